/*
 * Contract for one print job. It exposes the job's print, printer, transaction ID, status, trace
 * and error, and lets a single listener receive PrintEvent notifications. print runs the job
 * against an Activity and reports through a Completable.
 */
package com.galvanix.openitemsdk.lib.printer.interfaces;

import android.app.Activity;

import com.galvanix.openitemsdk.lib.printer.PrintEvent;
import com.galvanix.openitemsdk.lib.printer.PrintStatus;

import io.reactivex.Completable;

import java.util.UUID;

public interface IPrintJob {
    //Listener
    interface IPrintEventListener{
        void onPrintEvent(IPrintJob print, PrintEvent event);
    }

    //Getters
    Throwable getError();
    IPrint getPrint();
    IPrinter getPrinter();
    UUID getTransactionID();
    PrintStatus getStatus();
    String getPrintTrace();

    //Setters
    IPrintJob setPrintEventListener(IPrintEventListener listener);

    //Utils
    Completable print(final Activity context);
}
