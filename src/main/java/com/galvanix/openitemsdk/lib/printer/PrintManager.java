/*
 * Singleton entry point for printing. discover runs a printer's discovery under its own timeout
 * and resolves with the first printer found. The static print method checks that the activity is
 * usable, then hands the job to the shared PrintQueue. That queue lets only one job run at a time.
 */
package com.galvanix.openitemsdk.lib.printer;

import android.app.Activity;
import android.content.Context;

import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterException;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;

import io.reactivex.Completable;
import io.reactivex.Single;

public class PrintManager {
    private static PrintManager mInstance;
    private PrintQueue mQueue;

    private PrintManager() {
        mQueue = PrintQueue.getInstance();
    }

    public static PrintManager getInstance() {
        if (mInstance == null) {
            mInstance = new PrintManager();
        }

        return (mInstance);
    }

    public Single<IPrinter> discover(Context context, IPrinter printer) {

        // Both arguments are required; a missing one yields a PrinterException error.
        if ((printer != null) && (context != null)) {
            // The timeout is applied before firstOrError, so a silent discovery fails with
            // TimeoutException. A discovery that ends without emitting fails with
            // NoSuchElementException.
            return (
                    printer
                            .discover(context)
                            .timeout(printer.getDiscoveryTimeout(), printer.getDiscoveryTimeoutUnit())
                            .firstOrError()
                    );
        }

        return (
                Single.error(new PrinterException())
        );
    }

    public static Completable print(Activity activity, IPrintJob job) {

        // Creates the singleton, and with it the queue, before the queue field is read.
        if (mInstance == null) {
            getInstance();
        }

        // A finishing or null activity gives a PrinterException and the job is not queued.
        if (!UIHelper.isFinishingOrNull(activity)) {
            return (mInstance.mQueue.print(activity, job));
        }

        return (
                Completable.error(new PrinterException())
        );
    }
}
