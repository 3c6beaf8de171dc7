/*
 * Keeps a list of views, each paired with a validation callback, and checks them all in one pass.
 * Views are held through weak references, so a view that has been garbage-collected is skipped and
 * counts as valid. validate() calls each remaining callback, and any non-null, non-empty string it
 * returns marks that field as failed. The loop does not stop at the first failure, so every
 * invalid field is reported. It returns true only when no live view failed.
 */
package com.galvanix.accesscontrol.modules.visitors.utils;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UIForm {
    ArrayList<FormElement> mElements;
    public UIForm() {
        mElements = new ArrayList<>();
    }

    /**
     * Returns this so several append calls can be chained while building one form.
     */
    public UIForm append(View view, OnValidate validate) {
        mElements.add(new FormElement(view, validate));
        return this;
    }

    public boolean validate() {
        boolean valid = true;

        for (FormElement element : mElements) {
            if (element.mView == null || element.mView.get() == null) {
                continue;
            }

            String error = element.mOnValidate.validate(element.mView.get());

            // A null or empty string means the field passed. TextInputEditText is a subclass of
            // EditText, so it has to be tested first or it would fall into the setError branch. A
            // failing view of any other type still makes the result false, but nothing is shown or
            // logged for it.
            if (!StringHelper.isNullOrEmpty(error)) {
                valid = false;
                // TextInputEditText only logs the error; plain EditText also shows it
                if (element.mView.get() instanceof TextInputEditText) {
                    Log.d("UIFORM", "Error Validating Form: " + error);
                } else if (element.mView.get() instanceof EditText) {
                    ((EditText) element.mView.get()).setError(error);
                    Log.d("UIFORM", "Error Validating Form: " + error);
                }
            }
        }
        return valid;
    }


    private class FormElement {
        private WeakReference<View> mView;
        private OnValidate mOnValidate;

        public FormElement(View view, OnValidate validate) {
            // Holding the view weakly means the form does not keep a closed screen's views in
            // memory.
            mView = new WeakReference<>(view);
            mOnValidate = validate;
        }
    }

    public interface OnValidate {
        String validate(View view);
    }
}
