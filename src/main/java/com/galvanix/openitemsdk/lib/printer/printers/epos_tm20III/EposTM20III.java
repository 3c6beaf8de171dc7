/*
 * Drives a networked receipt printer through the Epson ePOS2 SDK and exposes each step as an
 * RxJava stream. Discovery finds a printer by its stored address or by broadcast, then writes the
 * found address back into this object. Connect uses that address as the TCP target. Connect
 * creates and holds a single SDK Printer, print builds a receipt in that printer's command buffer
 * and sends it, and disconnect releases it. Calls are expected in the order discover or
 * setIPAddress, connect, print, disconnect. The address and the printer handle are mutable state
 * shared by every stream, including SDK callbacks.
 */
package com.galvanix.openitemsdk.lib.printer.printers.epos_tm20III;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.FilterOption;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterBusyException;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterConnectionException;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterDisabledException;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterOpenCoverException;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class EposTM20III implements IPrinter {

    // region Private Members
    private static final String TAG = "EposTM20III";
    /**
     * An address equal to this, compared ignoring case, makes IP-based discovery fail with
     * PrinterDisabledException instead of searching.
     */
    private static final String PRINTER_DISABLED_IP = "0.0.0.0";
    /**
     * Compared with the connection value in the status read after connecting; together with a zero
     * error status it counts as a successful connection.
     */
    private static final int CONNECTED = 1;
    // endregion

    // region Connection State
    private String mIPAddress;
    /**
     * The single SDK printer handle: replaced on every connect, used by print and disconnect, and
     * set to null when connect throws.
     */
    private Printer mPrinter;
    // endregion

    // region Timeouts
    private int mDiscoveryTimeout = 10000;
    /**
     * The discovery timeout above and this unit are read by discover; with the default 10000 ms
     * each of its two searches runs for half of it.
     */
    private TimeUnit mDiscoveryTimeoutUnit = TimeUnit.MILLISECONDS;

    private int mConnectionTimeout = 10000;
    private TimeUnit mConnectionTimeoutUnit = TimeUnit.MILLISECONDS;

    private int mPrintTimeout = 5000;
    private TimeUnit mPrintTimeoutUnit = TimeUnit.MILLISECONDS;
    // endregion

    public EposTM20III setIPAddress(String ipAddress) {
        // The discovery callback also calls this, so a found printer overwrites any address set
        // here; returns this for chaining.
        this.mIPAddress = ipAddress;
        return this;
    }

    // region Actions
    @Override
    public Observable<IPrinter> discover(Context context) {
        // With a stored address, an address-aimed search runs first for half the discovery time.
        // With the default 10000 ms it stops after 5000 ms, and if it emits nothing within 5000 +
        // 2000 = 7000 ms, or errors, the stream switches to a broadcast search of another 5000 ms.
        if (!StringHelper.isNullOrEmpty(mIPAddress)) {
            return _discover(context, mIPAddress, getDiscoveryTimeout() / 2)
                    .timeout(getDiscoveryTimeout() / 2 + 2000, getDiscoveryTimeoutUnit())
                    .onErrorResumeNext(_discover(context, null, getDiscoveryTimeout() / 2));
        } else {
            // Without an address, only the broadcast search runs, for the whole discovery timeout.
            return _discover(context, null, getDiscoveryTimeout());
        }
    }

    /**
     * Starts one SDK discovery with the given filter and stops it after timeout milliseconds on a
     * Timer thread; each found device is emitted as this printer with its address updated.
     */
    private Observable<IPrinter> _discover(Context context, String ip, int timeout) {
        return Observable.create(emitter -> {
            // The filter values are passed to the SDK as given; the broadcast target chosen below
            // decides whether one host or the whole local segment is searched.
            FilterOption filteringOption = new FilterOption();
            filteringOption.setDeviceType(0);
            filteringOption.setDeviceModel(1);
            filteringOption.setPortType(1);
            filteringOption.setEpsonFilter(1);

            if (!StringHelper.isNullOrEmpty(ip)) {
                Log.d(TAG, "QUEUE: IP Based Printer Discovery...");
                // Reporting the disabled address as an error ends this stream before any SDK
                // discovery starts.
                if (PRINTER_DISABLED_IP.equalsIgnoreCase(mIPAddress)) {
                    emitter.onError(new PrinterDisabledException());
                    return;
                }

                filteringOption.setBroadcast(mIPAddress);
            } else {
                Log.d(TAG, "QUEUE: Broadcast Based Printer Discovery...");
                filteringOption.setBroadcast("255.255.255.255");
            }

            try {
                Discovery.start(context, filteringOption, deviceInfo -> {
                    Log.d(TAG, "IN PROGRESS: Device Discovered -" + deviceInfo.getDeviceName() + ":" + deviceInfo.getDeviceType());
                    // Every emission is this same object, so subscribers see the latest discovered
                    // address through getIdentifier, and connect will target it.
                    emitter.onNext(setIPAddress(deviceInfo.getIpAddress())); // Set target back to self for chaining
                });
                // Discovery.start does not end by itself here; this one-shot Timer calls the
                // static stopDiscovery after timeout ms, and a failure to stop is only logged.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            stopDiscovery();
                        } catch (Exception e) {
                            Log.d(TAG, "EXCEPTION: Stopping Discovery");
                        }
                    }
                }, timeout);
            } catch (Epos2Exception e) {
                Log.d(TAG, "EXCEPTION: Failed Printer Discovery " + e.getErrorStatus() + " " + e.getMessage());
                // Discovery is stopped before the error is reported; if stopping also fails, both
                // exceptions are reported together in a CompositeException.
                try {
                    stopDiscovery();
                    emitter.onError(e); // Return the Original Exception
                } catch (Exception internalEx) {
                    Log.d(TAG, "EXCEPTION: Unable to stop printer discovery " + internalEx.toString());
                    emitter.onError(new CompositeException(e, internalEx));
                }
            }
        });
    }

    @Override
    public Single<IPrinter> connect(Activity activity) {
        // The work runs on subscription, so each subscription releases the previous handle and
        // builds a new one.
        return Single.create(emitter -> {
            try {
                // Releases any earlier connection before the handle is replaced; otherwise the old
                // one would stay connected with no reference left to it.
                disconnectQuietly();
                mPrinter = new Printer(6, Printer.MODEL_ANK, activity);

                // setConnectionEventListener logs changes in the connection to the printer
                mPrinter.setConnectionEventListener((device, connectionState) -> {
                    if (connectionState == 0) {
                        Log.d(TAG, "IN PROGRESS: Printer ( " + getIdentifier() + " ) Reconnecting");
                    } else if (connectionState == 1) {
                        Log.d(TAG, "IN PROGRESS: Printer ( " + getIdentifier() + " ) Reconnected");
                    } else if (connectionState == 2) {
                        Log.d(TAG, "IN PROGRESS: Printer ( " + getIdentifier() + " ) Disconnected");
                    } else {
                        Log.d(TAG, "IN PROGRESS: Printer ( " + getIdentifier() + " ) Received Unknown Connection State");
                    }
                });

                Log.d(TAG, "QUEUE: Printer ( " + getIdentifier() + " ) Connecting...");
                // Connects over TCP to the address in mIPAddress, so discover or setIPAddress must
                // have set it first.
                mPrinter.connect("TCP:" + getIdentifier(), Printer.PARAM_DEFAULT);

                // Success needs both a status connection value equal to CONNECTED and an error
                // status of 0; anything else fails with PrinterConnectionException and leaves the
                // new handle in place.
                PrinterStatusInfo status = mPrinter.getStatus();

                if (status.getConnection() == CONNECTED && status.getErrorStatus() == 0) {
                    Log.d(TAG, "COMPLETE: Printer ( " + getIdentifier() + " ) Connected");
                    emitter.onSuccess(this);
                } else {
                    Log.d(TAG, "EXCEPTION: Connection to Printer ( " + getIdentifier() + " ) Failed. Error Code: " + status.getErrorStatus());
                    emitter.onError(new PrinterConnectionException());
                }
            } catch (Exception e) {
                // Any SDK or construction error disconnects and drops the handle, so a later print
                // reports the null printer and a later connect starts fresh.
                disconnectQuietly();
                mPrinter = null; // Clear printer so it can be re-connected
                emitter.onError(e);
            }
        });
    }

    @Override
    public Single<IPrinter> print(IPrint toPrint) {
        // The result arrives asynchronously: the Single ends only when the SDK calls the receive
        // listener after sendData, not when the commands are queued.
        return Single.create(emitter -> {
            Log.d(TAG, "QUEUE: Printer ( " + getIdentifier() + " ) Printing...");
            if (mPrinter != null) {
                // The listener is set before sendData so the reply for this job is caught. Error
                // code 0 means success; 4 and 33 map to the open-cover and busy exceptions, and
                // any other code to a generic exception carrying the code.
                mPrinter.setReceiveEventListener((response, errorCode, status, printJobId) -> {
                    Log.d(TAG, "IN PROGRESS: Printer ( " + mIPAddress + " ) Connection Status: " + status.getConnection());
                    Log.d(TAG, "IN PROGRESS: Printer ( " + mIPAddress + " ) Is Online: " + status.getOnline());
                    if (errorCode == 0) {
                        Log.d(TAG, "COMPLETE: Print Completed...");
                        emitter.onSuccess(this);
                        return;
                    }

                    Log.d(TAG, "EXCEPTION: Failed to Print to Printer ( " + mIPAddress + " ) Exception Code: " + errorCode);
                    switch (errorCode) {
                        case 4:
                            emitter.onError(new PrinterOpenCoverException());
                            break;
                        case 33:
                            emitter.onError(new PrinterBusyException());
                            break;
                        default:
                            emitter.onError(new Exception("Printing Exception: Code - " + errorCode));
                    }

                });

                // Drop commands left from any earlier job so only this job is sent.
                mPrinter.clearCommandBuffer();

                // Add Header
                String header = toPrint.getHeader();
                // Sections are added in the fixed order header, body, barcode, footer, logo, and
                // each null or empty section is skipped; each sets its own alignment.
                if (!StringHelper.isNullOrEmpty(header)) {
                    mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                    // The header uses double width and height text, followed by one blank line.
                    mPrinter.addTextSize(2, 2);
                    mPrinter.addText(header);
                    mPrinter.addFeedLine(1);
                }

                // Add Body
                String body = toPrint.getBody();
                // The body uses the same double size but adds no feed of its own.
                if (!StringHelper.isNullOrEmpty(body)) {
                    mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                    mPrinter.addTextSize(2, 2);
                    mPrinter.addText(body);
                }

                // Add Barcode
                String barcode = toPrint.getBarcode();
                if (!StringHelper.isNullOrEmpty(barcode)) {
                    // The barcode is rendered to a square image with getImageBlockSize on each
                    // side and returned as Base64, which is decoded back into a Bitmap for the
                    // SDK.
                    String base64Barcode = ScanHelper.generateBarcodeBase64(barcode, toPrint.getImageBlockSize(), toPrint.getImageBlockSize());

                    mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                    mPrinter.addFeedLine(1);
                    Log.d(TAG, "Barcode: " + base64Barcode);
                    byte[] decodedString = Base64.decode(base64Barcode, Base64.DEFAULT);
                    Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // The image is placed from its top-left corner at the block size in both
                    // dimensions; the other arguments are SDK defaults or passed as given.
                    mPrinter.addImage(bmp, 0, 0, toPrint.getImageBlockSize(), toPrint.getImageBlockSize(), Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, 3.0, Printer.PARAM_DEFAULT);
                    mPrinter.addFeedLine(1);
                }

                // Add Footer
                String footer = toPrint.getFooter();
                if (!StringHelper.isNullOrEmpty(footer)) {
                    mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                    // Footer text is printed at normal size, 1 by 1, after the larger sections.
                    mPrinter.addTextSize(1, 1);
                    mPrinter.addText(toPrint.getFooter());
                }

                // Add Logo
                String logo = toPrint.getLogo();
                // Logo failures are only logged, so a bad logo is dropped but the receipt is still
                // cut and sent; a string that does not decode to an image yields a null Bitmap and
                // is skipped.
                try {
                    if (!StringHelper.isNullOrEmpty(logo)) {
                        mPrinter.addFeedLine(1);
                        mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                        mPrinter.addFeedLine(1);
                        byte[] decodedString = Base64.decode(logo, Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        if (bmp != null) {
                            mPrinter.addImage(bmp, 0, 0, toPrint.getImageBlockSize(), toPrint.getImageBlockSize(), Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, 3.0, Printer.PARAM_DEFAULT);
                        }

                        mPrinter.addFeedLine(1);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "" + e.toString());
                }

                // The cut is always queued last, then sendData sends the whole buffer; an
                // exception thrown here escapes the create block and reaches the subscriber as an
                // error.
                mPrinter.addCut(Printer.CUT_FEED);
                mPrinter.sendData(Printer.PARAM_DEFAULT);
            } else {
                Log.d(TAG, "EXCEPTION: Null Printer Exception");
                // Printing needs a successful connect first; without a handle the Single fails
                // with NullPointerException.
                emitter.onError(new NullPointerException());
            }
        });
    }

    /**
     * Stops the SDK discovery, which Discovery.start and stop manage as static calls rather than
     * per printer; used by the timer and the failure path in _discover, and errors pass to the
     * caller.
     */
    public static void stopDiscovery() throws Exception {
        Log.d(TAG, "QUEUE: Stop Discovery");
        Discovery.stop();
        Log.d(TAG, "COMPLETE: Discovery Stopped");
    }

    /**
     * Swallows and logs disconnect errors so connect and its failure path can always go on; the
     * handle itself is left for the caller to replace or clear.
     */
    private void disconnectQuietly() {
        if (mPrinter != null) {
            try {
                mPrinter.disconnect();
            } catch (Exception e) {
                Log.d(TAG, "EXCEPTION: Unable to disconnect printer " + e.toString());
            }
        }
    }

    @Override
    public Completable disconnect() {
        // Clears queued commands before disconnecting; with no handle it completes at once, and
        // only Epos2Exception is reported as an error.
        return Completable.create(emitter -> {
            try {
                if (mPrinter != null) {
                    Log.d(TAG, "QUEUE: Disconnecting Printer ( " + getIdentifier() +" )");
                    mPrinter.clearCommandBuffer();
                    mPrinter.disconnect();
                    Log.d(TAG, "COMPLETE: Printer ( " + getIdentifier() +" )  Disconnected");
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            } catch (Epos2Exception e) {
                Log.d(TAG, "EXCEPTION: Failed to Disconnect Printer ( " + getIdentifier() +" )");
                emitter.onError(e);
            }
        });
    }
    // endregion

    // region Getters
    @Override
    public String getModel() {
        // The model name is the log tag string.
        return TAG;
    }

    @Override
    public String getIdentifier() {
        // The stored address serves as both the identifier and the TCP connection target.
        return mIPAddress;
    }
    // endregion

    // region Setters
    @Override
    public IPrinter setDiscoveryTimeout(int timeout, TimeUnit unit) {
        // Returns this for chaining; discover halves this value for each of its two searches.
        this.mDiscoveryTimeout = timeout;
        this.mDiscoveryTimeoutUnit = unit;
        return this;
    }

    @Override
    public IPrinter setConnectionTimeout(int timeout, TimeUnit unit) {
        // Stores the value and unit and returns this for chaining.
        this.mConnectionTimeout = timeout;
        this.mConnectionTimeoutUnit = unit;
        return this;
    }

    @Override
    public IPrinter setPrintTimeout(int timeout, TimeUnit unit) {
        this.mPrintTimeout = timeout;
        this.mPrintTimeoutUnit = unit;
        return this;
    }

    @Override
    public int getDiscoveryTimeout() { return mDiscoveryTimeout; }
    @Override
    public TimeUnit getDiscoveryTimeoutUnit() { return mDiscoveryTimeoutUnit; }

    @Override
    public int getConnectionTimeout() { return mConnectionTimeout; }
    @Override
    public TimeUnit getConnectionTimeoutUnit() { return mConnectionTimeoutUnit; }

    @Override
    public int getPrintTimeout() { return mPrintTimeout; }
    @Override
    public TimeUnit getPrintTimeoutUnit() { return mPrintTimeoutUnit; }
    // endregion
}
