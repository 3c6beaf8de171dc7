package com.galvanix.openitemsdk.helpers.scanners;

import com.galvanix.openitemsdk.helpers.fingerprints.IFingerprintScanner;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A device's built-in barcode scanner: it hands each scan to its listener while the screen that
 * uses it is resumed. Devices with a fingerprint reader, NFC, RFID or a printer add those.
 */
public abstract class ScannerBase {

    public enum FingerprintType { NONE, MORPHO }

    public enum NfcType { NONE }

    public enum RFIDType { NONE }

    private static final String TAG = "ScannerBase";

    /**
     * Held weakly, so a scanner that outlives its screen does not keep the listener or the
     * activity from being collected.
     */
    protected WeakReference<ScannerEventListener.BarcodeScannedListener> listener;
    protected WeakReference<Activity> activity;
    /** The device's fingerprint reader; null on a device without one. */
    public IFingerprintScanner fingerprintScanner;

    /**
     * Without an activity, activity stays null.
     */
    public ScannerBase(ScannerEventListener.BarcodeScannedListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public ScannerBase(ScannerEventListener.BarcodeScannedListener listener, Activity activity, Context context) {
        this(listener);
        this.activity = new WeakReference<>(activity);
    }

    /** Registers the receiver on the activity and unregisters it when that activity is destroyed. */
    protected static void registerReceiverUntilDestroyed(Activity host, BroadcastReceiver receiver, IntentFilter filter) {
        host.registerReceiver(receiver, filter);
        // These callbacks see every activity of the app, so only the host's own destruction
        // unregisters the receiver. They then remove themselves so they stop running for later
        // activities.
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {
                if (a == host) {
                    host.unregisterReceiver(receiver);
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void setBarcodeScannedListener(ScannerEventListener.BarcodeScannedListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /** Starts a read from the screen's scan button; a scanner read by its own trigger does nothing. */
    public void scanBarcode() {
    }

    public void onResume(Context context) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Once cleared, the listener reference yields null, so a scan after destroy reaches no
        // one.
        listener.clear();
    }

    /** Switches the scanner hardware off; a scanner without power control does nothing. */
    public void powerOff() {
    }

    /** Prints on the device's own printer; a device without one logs that it has none. */
    public void printToPrinter(String text) {
        // This only logs, so callers get no failure to act on.
        Log.w(TAG, getClass().getSimpleName() + " has no printer: " + text);
    }

    public void printToPrinter(JSONObject print) {
        // A null object prints as the text "null".
        printToPrinter(String.valueOf(print));
    }
}
