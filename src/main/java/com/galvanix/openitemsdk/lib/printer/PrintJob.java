/*
 * Runs one print as a single reactive chain against an IPrinter. The chain discovers printers,
 * takes the first one found, connects, prints the IPrint and then disconnects. Each stage runs
 * under a timeout from the configured printer, with half-second pauses between stages. Progress
 * goes into a text log keyed by a per-run UUID, is reflected in a PrintStatus, and is reported to
 * an optional listener as PrintEvents. Any failure is caught at the end, recorded as the job's
 * error and status, and followed by a disconnect of the configured printer.
 */
package com.galvanix.openitemsdk.lib.printer;

import android.app.Activity;

import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;
import com.galvanix.openitemsdk.utils.printer.PrinterNotFoundException;

import io.reactivex.Completable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Driver for executing and handling PrintJob related tasks
 */

public class PrintJob implements  IPrintJob {
    private static final String TAG = "PrintJob";
    /**
     * Trace lines for getPrintTrace; it is never cleared, so repeated print calls on one job keep
     * adding to the same log.
     */
    private StringBuilder mLog;
    protected IPrinter mPrinter;
    protected IPrint mPrint;
    /**
     * Optional; every notification checks it for null before use.
     */
    private IPrintEventListener mListener;
    /**
     * Set only by the final error handler, so it stays null on a successful run.
     */
    private Throwable mError;
    private PrintStatus mStatus;
    /**
     * A new random UUID for each print call; null before the first call, and trace depends on it.
     */
    private UUID mTransaction;

    public PrintJob(IPrinter printer, IPrint print) {
        this.mPrint = print;
        this.mPrinter = printer;
        this.mLog = new StringBuilder();
        // A job stays PENDING if print is never called or finds no printer.
        this.setStatus(PrintStatus.PENDING);
    }

    @Override
    public PrintJob setPrintEventListener(IPrintEventListener listener) {
        mListener = listener;
        return (this);
    }

    @Override
    public Completable print(Activity activity) {
        // Without a printer, nothing below runs and the job returns the error at the end of this
        // method.
        if (mPrinter != null) {
            this.setStatus(PrintStatus.IN_PROGRESS);
            // trace prefixes each line with this UUID, so it must be assigned before the first
            // trace call.
            mTransaction = UUID.randomUUID();
            this.trace("Printing");

            // Fires as soon as print is called, whereas the chain below acts only once the
            // returned Completable is subscribed.
            if (mListener != null) {
                mListener.onPrintEvent(this, new PrintEvent(mPrinter, PrintEvent.PRINTER_DISCOVERY, "Preforming Printer Discovery..."));
            }

            // Every timeout is read from the configured mPrinter, even for stages that run on the
            // printer instance that discovery emitted.
            return (
                    mPrinter
                            .discover(activity)
                            .timeout(mPrinter.getDiscoveryTimeout(), mPrinter.getDiscoveryTimeoutUnit())
                            .doOnError(error -> {

                                // Only a discovery timeout is reported here; other discovery
                                // errors go straight to the final error handler without this
                                // event.
                                if (error instanceof TimeoutException) {
                                    this.trace("Failed to Discover Printer...");

                                    if (mListener != null) {
                                        mListener.onPrintEvent(this, new PrintEvent(mPrinter, PrintEvent.PRINT_FAILED, "Failed to Discover Printer...", error));
                                    }
                                }
                            })
                            .take(1)
                            .doOnNext(printer -> {
                                // The first discovered printer reaches here; the take(1) that
                                // follows the error handler lets through no later ones.
                                this.setStatus(PrintStatus.IN_PROGRESS);
                                String message =  "Printer (" + printer.getIdentifier() + ") Connecting...";
                                this.trace(message);

                                if (mListener != null) {
                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINTER_DISCOVERED, message));
                                }
                            })
                            .delay(500, TimeUnit.MILLISECONDS)
                            .flatMapSingle(printer -> (
                                    printer
                                            .connect(activity)
                                            .timeout(mPrinter.getConnectionTimeout(), mPrinter.getConnectionTimeoutUnit())
                                            .doOnError(error -> {
                                                // Connection failures are reported with the cause
                                                // attached; the error then continues to the final
                                                // handler, which reports it again as PRINT_FAILED.
                                                String message =  "Printer ( " + printer.getIdentifier() + " ) Connection Failure.";
                                                this.trace(message);

                                                if (mListener != null) {
                                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINTER_CONNECTION_EXCEPTION, message, error));
                                                }
                                            })
                            ))
                            .doOnNext(printer -> {
                                // delay runs on RxJava's computation scheduler by default, so this
                                // and every later callback, including listener calls, run off the
                                // subscribing thread.
                                this.setStatus(PrintStatus.IN_PROGRESS);
                                String connected =  "Printer (" + printer.getIdentifier() + ") Connected...";
                                String printing =  "Printer (" + printer.getIdentifier() + ") Printing...";
                                this.trace(connected);
                                this.trace(printing);

                                if (mListener != null) {
                                    // Both events carry PRINTER_CONNECTED; listeners can tell them
                                    // apart only by the message.
                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINTER_CONNECTED, connected));
                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINTER_CONNECTED, printing));
                                }
                            })
                            .delay(500, TimeUnit.MILLISECONDS)
                            .flatMapSingle(printer -> (
                                    printer
                                            .print(mPrint)
                                            .timeout(mPrinter.getPrintTimeout(), mPrinter.getPrintTimeoutUnit())
                                            .doOnError(error -> {
                                                // The error text is written to the trace; the
                                                // listener receives a fixed message with the error
                                                // attached.
                                                this.trace("Print Failed. " + error.toString());

                                                if (mListener != null) {
                                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINT_FAILED, "Print Failed.", error));
                                                }
                                            })
                            ))
                            .doOnNext(printer -> {
                                // The status becomes COMPLETE once printing succeeds, before the
                                // disconnect; a later disconnect failure changes it to EXCEPTION.
                                this.setStatus(PrintStatus.COMPLETE);
                                String message =  "Printer (" + printer.getIdentifier() + ") Disconnecting...";
                                this.trace("Printed Successfully...");
                                this.trace(message);

                                if (mListener != null) {
                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINT_SUCCESSFUL, "Printed Successfully..."));
                                    mListener.onPrintEvent(this, new PrintEvent(printer, PrintEvent.PRINTER_DISCONNECTING, message));
                                }
                            })
                            .delay(500, TimeUnit.MILLISECONDS)
                            .flatMapCompletable(printer -> (
                                    printer.disconnect()
                            ))
                            .onErrorResumeNext(error -> {
                                // Catches an error from any earlier stage. It records the error,
                                // then replaces it with a disconnect of the configured printer. If
                                // that disconnect completes, the returned Completable completes
                                // normally, so callers must read getStatus or getError to detect
                                // failure.
                                this.setStatus(PrintStatus.EXCEPTION);
                                mError = error;
                                String message =  "Printer Disconnecting: " + error.getMessage();
                                this.trace(message);

                                if (mListener != null) {
                                    // This event carries only the message; the error object is
                                    // kept on the job through getError.
                                    mListener.onPrintEvent(this, new PrintEvent(mPrinter, PrintEvent.PRINT_FAILED, message));
                                }

                                // Disconnects mPrinter, the configured printer, rather than the
                                // instance emitted by discovery.
                                return (mPrinter.disconnect());
                            })
                            .doOnComplete(() -> {
                                // Runs on both the success path and the recovered error path, so
                                // PRINTER_DISCONNECTED does not by itself mean the print
                                // succeeded.
                                this.trace("Printer Disconnected...");

                                if (mListener != null) {
                                    mListener.onPrintEvent(this, new PrintEvent(mPrinter, PrintEvent.PRINTER_DISCONNECTED, "Printer Disconnected..."));
                                }
                            })
            );
        }

        // In this case no transaction ID is assigned and the status stays PENDING.
        return (Completable.error(new PrinterNotFoundException()));
    }

    @Override
    public IPrinter getPrinter() {
        return mPrinter;
    }

    @Override
    public IPrint getPrint() {
        return mPrint;
    }

    @Override
    public UUID getTransactionID() {
        return mTransaction;
    }

    @Override
    public PrintStatus getStatus() {
        return mStatus;
    }

    private void setStatus(PrintStatus status) {
        mStatus = status;
    }

    @Override
    public Throwable getError() {
        return mError;
    }

    /**
     * Appends one line per call in the form "<uuid>: <message>"; for example trace("Printing")
     * adds the run's UUID, a colon, a space, Printing and a newline.
     */
    public IPrintJob trace(String message) {
        mLog.append(mTransaction.toString())
            .append(": ")
            .append(message)
            .append("\n");

        return (this);
    }

    @Override
    public String getPrintTrace() {
        return mLog.toString();
    }
}
