package com.garbezo.openitem_facial_sdk.lib

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.Executor

/** The task with the listener added, called on the executor with the task's result. */
fun <T> addOnSuccessListener(task: Task<T>, executor: Executor, listener: (T) -> Unit): Task<T> =
    task.addOnSuccessListener(executor, OnSuccessListener { result -> listener(result) })

/** The task with the listener added, called on the executor with the task's failure. */
fun <T> addOnFailureListener(task: Task<T>, executor: Executor, listener: (Exception) -> Unit): Task<T> =
    task.addOnFailureListener(executor, OnFailureListener { e -> listener(e) })
