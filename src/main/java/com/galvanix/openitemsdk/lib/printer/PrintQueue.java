/*
 * Lazily created singleton that lets only one print job run at a time by using a one-permit
 * semaphore. A job may start only if it takes the permit at once. The permit is returned when the
 * job's Completable terminates, or straight away if building that Completable throws.
 */
package com.galvanix.openitemsdk.lib.printer;

import android.app.Activity;

import com.galvanix.openitemsdk.lib.printer.exceptions.FullPrintQueueException;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;

import io.reactivex.Completable;

import java.util.concurrent.Semaphore;

public class PrintQueue {
    private static PrintQueue mInstance;
    private Semaphore mPrintQueue;

    private PrintQueue () {
        mPrintQueue = new Semaphore(1); /// Only one print job may run at a time
    }

    public static PrintQueue getInstance() {
        if (mInstance == null) {
            mInstance = new PrintQueue();
        }

        return (mInstance);
    }

    public Completable print(Activity activity, IPrintJob job) {

        if (job != null) {
            try {
                // tryAcquire does not wait: while another job holds the permit, this call fails at
                // once with FullPrintQueueException.
                if(mPrintQueue.tryAcquire()) {
                    try {
                        // doFinally releases the permit on completion, error or disposal; if the
                        // returned Completable is never subscribed, the permit stays held.
                        return (job.print(activity).doFinally(() -> mPrintQueue.release()));
                    } catch (Exception error) {
                        // Frees the permit and rethrows, and the outer catch turns the exception
                        // into an error Completable.
                        mPrintQueue.release();
                        throw error;
                    }
                }

                return (Completable.error(new FullPrintQueueException()));
            } catch (Exception error) {
                return (Completable.error(error));
            }
        }

        // A null job is rejected with NullPointerException, and the permit is not touched.
        return (Completable.error(new NullPointerException()));
    }
}
