/*
 * Drives a device printer by delegating to a ScannerBase object. discover checks the device model
 * and serial and emits this instance with its serial set. connect obtains a ScannerBase from
 * ScanHelper and stores it. print hands the IPrint's raw JSON to that object on the Android main
 * thread. The scanner reference is shared state: the constructor sets it, connect replaces it, and
 * print fails while it is null. Timeouts are only stored and returned here; no shown method uses
 * them.
 */
package com.galvanix.openitemsdk.lib.printer.printers.chainway_c75;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.lib.printer.exceptions.PrinterConnectionException;
import com.galvanix.openitemsdk.lib.printer.exceptions.UnsupportedHardwarePrinterException;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ChainwayC75 implements IPrinter {
    private static final String TAG = "ChainwayC75";
    /**
     * Set only through setSerial, which discover calls with the uppercased device serial; null
     * until then.
     */
    private String mSerial;
    /**
     * May be null from the constructor, in which case print errors until connect succeeds.
     */
    private ScannerBase mHardware;
    //
    //Timeout Values
    private int mDiscoveryTimeout = 5000;
    /**
     * All three phases default to 5000 milliseconds; each setter replaces value and unit together.
     */
    private TimeUnit mDiscoveryTimeUnit = TimeUnit.MILLISECONDS;
    private int mConnectionTimeout = 5000;
    private TimeUnit mConnectionTimeUnit = TimeUnit.MILLISECONDS;
    private int mPrintTimeout = 5000;
    private TimeUnit mPrintTimeUnit = TimeUnit.MILLISECONDS;

    //Ctor
    public ChainwayC75(ScannerBase scanner){
        this.mHardware = scanner;
    }

    @Override
    public Observable<IPrinter> discover(Context context) {
        return Observable.create(emitter -> {
            // Read on every subscription because the work runs inside create; a null model throws
            // at contains below, and Observable.create turns that into onError.
            String cBrand = BuildHelper.getDeviceModel();
            String cSerial = BuildHelper.getDeviceSerial();
            // A null serial becomes empty so that the uppercase and startsWith calls cannot fail.
            cSerial = StringHelper.isNullOrEmpty(cSerial) ? "" : cSerial;
            cSerial = cSerial.toUpperCase();
            // Either test suffices, e.g. serial hc75a1 becomes HC75A1 and matches even if the
            // model lacks C75.
            if(cBrand.contains("C75") || cSerial.startsWith("HC75")){
                ChainwayC75.this.setSerial(cSerial);
                // Emits once and then completes.
                emitter.onNext(ChainwayC75.this);
                emitter.onComplete();
            }else{
                // Non-matching devices get an error rather than an empty completion, so
                // subscribers must handle onError.
                emitter.onError(new UnsupportedHardwarePrinterException());
            }
        });
    }

    @Override
    public Single<IPrinter> connect(Activity activity) {
        return Single.create(emitter -> {
            // Requests no RFID or NFC support; a non-null result replaces any scanner given to the
            // constructor.
            ScannerBase scanner = ScanHelper.getHardwareScanner(null, activity, OpenItemSDK.getContext(), false, ScannerBase.RFIDType.NONE, ScannerBase.NfcType.NONE, null, false);
            if (scanner != null) {
                mHardware = scanner;
                emitter.onSuccess(ChainwayC75.this);
            }else{
                // A null result leaves the earlier mHardware in place.
                emitter.onError(new PrinterConnectionException("Unable to create link to underlying Printer Hardware"));
            }
        });
    }

    @Override
    public Single<IPrinter> print(IPrint print) {
        // The subscribeOn below runs this body, and so the hardware call, on Android's main
        // thread.
        return Single.create(
                new SingleOnSubscribe<IPrinter>() {
                    @Override
                    public void subscribe(SingleEmitter<IPrinter> emitter) throws Exception {
                        try {
                            if (mHardware != null) {
                                Log.d(TAG, "[print] PrintJob: " + print.getRawPrint());
                                LogHelper.log(OpenItemData.getInstance().getMemberNumber(), 0, "Printing", TAG, "Hardware (" + mHardware + ") " + print.getRawPrint().toString());
                                // Success is signalled as soon as this returns; anything it throws
                                // goes to onError through the catch below.
                                mHardware.printToPrinter(print.getRawPrint());
                                emitter.onSuccess(ChainwayC75.this);
                            }else{
                                Log.d(TAG, "[print] Printer Hardware Unavailable");
                                emitter.onError(new Exception("Printer Hardware Unavailable"));
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "[print]Exception: " + e.toString());
                            emitter.onError(e);
                        }
                    }
                }
        ).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completes at once and keeps mHardware, so print still works after disconnect.
     */
    @Override
    public Completable disconnect() {
        //Nothing to close.
        return Completable.complete();
    }

    //1. Discovery
    @Override
    public int getDiscoveryTimeout() {
        return mDiscoveryTimeout;
    }

    @Override
    public TimeUnit getDiscoveryTimeoutUnit() {
        return mDiscoveryTimeUnit;
    }

    @Override
    public IPrinter setDiscoveryTimeout(int timeout, TimeUnit units) {
        // No checks: zero, negative values or a null unit are stored as given.
        this.mDiscoveryTimeout = timeout;
        this.mDiscoveryTimeUnit = units;
        return this;
    }
    //
    //2. Connection.
    @Override
    public int getConnectionTimeout() {
        return this.mConnectionTimeout;
    }

    @Override
    public TimeUnit getConnectionTimeoutUnit() {
        return this.mConnectionTimeUnit;
    }

    @Override
    public IPrinter setConnectionTimeout(int timeout, TimeUnit units) {
        this.mConnectionTimeout = timeout;
        this.mConnectionTimeUnit = units;
        return this;
    }
    //
    //3. Print.
    @Override
    public int getPrintTimeout() {
        return this.mPrintTimeout;
    }

    @Override
    public TimeUnit getPrintTimeoutUnit() {
        return this.mPrintTimeUnit;
    }

    @Override
    public IPrinter setPrintTimeout(int timeout, TimeUnit units) {
        this.mPrintTimeout = timeout;
        this.mPrintTimeUnit = units;
        return this;
    }

    //
    //Getters
    @Override
    public String getIdentifier() {
        // Null until discover has matched the device or setSerial was called.
        return mSerial;
    }
    /**
     * Returns this for chaining; discover calls it with the uppercased serial.
     */
    public IPrinter setSerial(String serial) {
        this.mSerial = serial;
        return this;
    }

    @Override
    public String getModel() {
        // Fixed string, independent of what discover detected.
        return "ChainwayC75";
    }
}
