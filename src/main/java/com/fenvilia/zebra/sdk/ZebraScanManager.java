/*
 * Wraps a Zebra EMDK barcode scanner and hands each decoded barcode to a listener on the main
 * thread. Construction asks EMDK for its manager asynchronously. onOpened then fetches the
 * BarcodeManager, lists the supported devices and starts a read on the device at list position 1.
 * Connection changes of that device rebuild or tear down the scanner, and each IDLE status with a
 * scanner held queues the next read, so reads repeat until the scanner is released. The host
 * forwards its lifecycle: onResume reacquires resources, onStop releases the barcode feature but
 * keeps the EMDK manager, and onDestroy releases everything.
 */
package com.fenvilia.zebra.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.annimon.stream.Stream;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for EMDK opening and closing, scanner connection changes,
 * decoded data and scanner state, so one instance receives every callback and they all share the
 * fields below.
 */
abstract class ZebraScanManager implements EMDKManager.EMDKListener, BarcodeManager.ScannerConnectionListener, Scanner.DataListener, Scanner.StatusListener {
    private static final String TAG = ZebraScanManager.class.getName();

    private EMDKManager emdkManager = null;
    private BarcodeManager barcodeManager = null;
    /**
     * The one open scanner, or null when none is held; initScanner creates it only while null, and
     * deInitScanner releases it and sets it back to null.
     */
    private Scanner scanner = null;
    /**
     * Starts empty, is replaced on each enumeration and is set to null by onStop.
     */
    private List<ScannerInfo> deviceList = null;

    /**
     * Selects the trigger type in setTrigger; nothing here changes it from 0, so the HARD branch
     * is the one taken.
     */
    private int triggerIndex = 0;
    private static final int defaultIndex = 0;
    /**
     * Position in deviceList of the device this class drives; a list with fewer than two entries
     * leaves no scanner to open.
     */
    private static final int scannerIndex = 1;

    private static final boolean isContinuousMode = true;

    /**
     * Latest scanner state text, set by onStatus and put in front of reports about other devices.
     */
    private String statusString = "Pre-init";

    private ZebraScanListener.BarcodeScannedListener listener = null;

    public ZebraScanManager(Context context, ZebraScanListener.BarcodeScannedListener listener) {
        try {
            this.listener = listener;
            deviceList = new ArrayList<ScannerInfo>();
            // The manager arrives later through onOpened; if the request fails it is only logged,
            // and emdkManager stays null until onResume asks again.
            initEMDK(context);
        } catch (Exception e) {
            Log.e(TAG, "ZebraScanManager: " + e.getMessage());
        }
    }

    /**
     * Success here only means onOpened will follow; the manager is not ready when this returns.
     */
    private void initEMDK(Context context) {
        // Get the EMDKManager object
        EMDKResults res = EMDKManager.getEMDKManager(context, this);
        if (res.statusCode != EMDKResults.STATUS_CODE.SUCCESS) {
            Log.e(TAG, "EMDKManager object request failed!");
        }
    }

    @Override
    public void onOpened(EMDKManager emdkManager) {
        Log.e(TAG, "onOpened");
        // This callback is received when the EMDKManager object is successfully
        // instantiated.
        this.emdkManager = emdkManager;
        // getInstance may return null, which is why the listener registration below is guarded.
        barcodeManager = (BarcodeManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);

        // Enumerate scanner devices
        enumerateScannerDevices();

        if (barcodeManager != null) {
            // Set connection listener
            barcodeManager.addConnectionListener(this);
        }
        // Opens the device at position 1 if the list allows and submits the first read; later
        // reads come from onStatus on IDLE. Unlike onResume, this path does not call setTrigger or
        // setDecoders.
        startScan();
    }

    @Override
    public void onClosed() {
        Log.e(TAG, "onClosed");
        // This callback is received when the EMDKManager object is closing.
        if (emdkManager != null) {
            // Remove connection listener
            if (barcodeManager != null) {
                barcodeManager.removeConnectionListener(this);
                barcodeManager = null;
            }

            // Release the EMDKManager object.
            emdkManager.release();
            emdkManager = null;
        }
        Log.e(TAG, "EMDK closed unexpectedly! Please close and restart the application.");
    }

    private void enumerateScannerDevices() {
        if (barcodeManager != null) {
            // With no BarcodeManager the previous list is kept.
            deviceList = barcodeManager.getSupportedDevicesInfo();
        }

        if (deviceList.isEmpty()) {
            Log.e(TAG, "Failed to get the list of supported scanner devices! Please close and restart the application.");
        } else {
            String[] deviceNames = Stream.of(deviceList)
                    .map(ScannerInfo::getFriendlyName)
                    .toArray(String[]::new);

            Log.d(TAG, "Scanners available: " + TextUtils.join(", ", deviceNames));
        }
    }

    @Override
    public void onConnectionChange(ScannerInfo scannerInfo, BarcodeManager.ConnectionState connectionState) {
        Log.d(TAG, "onConnectionChange");
        // The connection state of a scanner device has changed.
        String statusExtScanner = connectionState.toString();
        String scannerNameExtScanner = scannerInfo.getFriendlyName();
        // Empty when the list holds fewer than two entries.
        String scannerName = deviceList.size() > scannerIndex ? deviceList.get(scannerIndex).getFriendlyName() : "";

        if (scannerName.equalsIgnoreCase(scannerNameExtScanner)) {
            switch (connectionState) {
                case CONNECTED:
                {
                    // Releases any held scanner first, because initScanner acts only while scanner
                    // is null; this makes initScanner open a fresh one for the reconnected device.
                    deInitScanner();
                    initScanner();
                    setTrigger();
                    setDecoders();
                }
                break;

                case DISCONNECTED:
                {
                    deInitScanner();
                }
                break;
            }  // end switch

            reportStatus(scannerNameExtScanner + ":" + statusExtScanner);
        } else {
            // Events for other devices are logged after the current state text.
            reportStatus(statusString + " " + scannerNameExtScanner + ":" + statusExtScanner);
        }
    }

    private void deInitScanner() {
        if (scanner != null) {
            // Cancels and disables before releasing. An exception here is logged and teardown
            // continues, so the listeners are still removed and the scanner still released.
            try {
                scanner.cancelRead();
                scanner.disable();
            } catch (ScannerException e) {
                Log.e(TAG, "deInitScanner: " + e.getMessage());
            }

            scanner.removeDataListener(this);
            scanner.removeStatusListener(this);

            try {
                scanner.release();
            } catch (ScannerException e) {
                Log.e(TAG, "deInitScanner: " + e.getMessage());
            }
            scanner = null;
        }
    }

    private void initScanner() {
        if (scanner == null) {
            // Requires at least two listed devices, since the driven one sits at position 1.
            if ((deviceList != null) && (deviceList.size() > scannerIndex)) {
                scanner = barcodeManager.getDevice(deviceList.get(scannerIndex));
            } else {
                Log.e(TAG, "Failed to get the specified scanner device! Please close and restart the application.");
                return;
            }

            if (scanner != null) {
                scanner.addDataListener(this);
                scanner.addStatusListener(this);

                try {
                    // A failure to enable is logged, but the scanner stays held with its listeners
                    // attached. setDecoders and startScan check isEnabled before acting.
                    scanner.enable();
                } catch (ScannerException e) {
                    Log.e(TAG, "initScanner: " + e.getMessage());
                }
            } else {
                Log.e(TAG, "Failed to initialize the scanner device.");
            }
        }
    }

    private void setTrigger() {
        if (scanner == null) {
            initScanner();
        }

        if (scanner != null) {
            // Example: triggerIndex 0 equals defaultIndex, so triggerType becomes HARD. A value of
            // 1 selects SOFT_ALWAYS, and any other value leaves the type unchanged.
            switch (triggerIndex) {
                case defaultIndex:
                    // Use hard trigger.
                    scanner.triggerType = Scanner.TriggerType.HARD;
                    break;

                case 1:
                    // Use soft trigger.
                    scanner.triggerType = Scanner.TriggerType.SOFT_ALWAYS;
                    break;
            } // end switch
        }
    }

    private void setDecoders() {
        if (scanner == null) {
            initScanner();
        }

        // Configuration is changed only on an enabled scanner.
        if ((scanner != null) && (scanner.isEnabled())) {
            try {
                // Set EAN8
                ScannerConfig config = scanner.getConfig();
                config.decoderParams.ean8.enabled = true;
                // Set EAN13
                config.decoderParams.ean13.enabled = true;
                // Set Code39
                config.decoderParams.code39.enabled = true;
                //Set Code128
                config.decoderParams.code128.enabled = true;
                // Set Code Scanning Config
                scanner.setConfig(config);
            } catch (ScannerException e) {
                Log.e(TAG, "setDecoders: " + e.getMessage());
            }
        }
    }

    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        // Collections without a SUCCESS result are dropped without notifying the listener.
        if ((scanDataCollection != null) && (scanDataCollection.getResult() == ScannerResults.SUCCESS)) {
            ArrayList<ScanDataCollection.ScanData> scanData = scanDataCollection.getScanData();
            for(ScanDataCollection.ScanData data : scanData) {
                String barcodeData = "";
                try {
                    // If text extraction throws, the text stays empty.
                    barcodeData = data.getData();
                } catch (Exception e) {}

                Log.d(TAG, "onData: " + barcodeData);

                byte[] rawData = null;
                try {
                    // Raw data is only available on SDK versions that provide getRawData()
                    data.getClass().getMethod("getRawData");
                    rawData = data.getRawData();
                } catch (Exception e) {}

                // Falls back to the UTF-8 bytes of the text; for example "ABC" gives 0x41 0x42
                // 0x43. Empty text leaves rawData null, so the listener can receive null bytes
                // with an empty string.
                if (rawData == null) {
                    try {
                        if (!TextUtils.isEmpty(barcodeData)) {
                            rawData = barcodeData.getBytes("UTF-8");
                        }
                    } catch (UnsupportedEncodingException uee) {
                        Log.e(TAG, "onData: Could not convert to raw data. " + uee.getMessage());
                    }
                }

                // Each item is posted separately to the main looper, so the listener runs on the
                // UI thread rather than on the thread that delivers scan callbacks.
                if (listener != null) {
                    // Final copies let the lambda capture this item's values.
                    final byte[] rawDataFinal = rawData;
                    final String barcodeDataFinal = barcodeData;
                    (new Handler(Looper.getMainLooper())).post(() -> listener.onBarcodeData(rawDataFinal, barcodeDataFinal));
                }
            }
        }
    }

    @Override
    public void onStatus(StatusData statusData) {
        Log.d(TAG, "onStatus");
        // The status of the scanner has changed.
        StatusData.ScannerStates state = statusData.getState();
        switch(state) {
            case IDLE:
                // Scanner is idle and ready to change configuration and take scans.
                statusString = statusData.getFriendlyName() + " is enabled and idle...";
                // The 100 ms sleep blocks the status callback thread. If it is interrupted, the
                // stack trace is printed and the read is still submitted.
                try {
                    // To ensure a continuous read, enqueue the new read only when
                    // the current one is complete.
                    try {
                        //wait for 0.1s
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "Continuous scanner read starting...");

                    // A failed read is not retried. Its message becomes the status text instead.
                    // The scanner may have been torn down during the wait, so a null one is skipped.
                    Scanner currentScanner = scanner;
                    if (currentScanner != null) {
                        currentScanner.read();
                    }
                } catch (ScannerException scannerException ) {
                    // The exception message replaces the idle text and is reported below.
                    statusString = scannerException.getMessage();
                }
                break;
            case WAITING:
                // Scanner is waiting for an external trigger (such as
                // a hard button or virtual soft trigger) to begin scanning.
                statusString = "Scanner is waiting for trigger press...";
                break;
            case SCANNING:
                // Scanner is scanning.
                statusString = "Scanning...";
                break;
            case DISABLED:
                // Scanner is disabled.
                statusString = statusData.getFriendlyName() + " is disabled.";
                break;
            case ERROR:
                // Error has occurred during the scan.
                statusString = "An error has occurred.";
                break;
            default:
                break;
        }
        // Skips empty or null text, which a ScannerException with no message would leave behind.
        reportStatus();
    }

    private void reportStatus() {
        if(TextUtils.isEmpty(statusString)) {
            return;
        }
        reportStatus(statusString);
    }

    /**
     * Status reports go only to the debug log; nothing reaches the barcode listener.
     */
    private void reportStatus(String status) {
        if(TextUtils.isEmpty(status)) {
            return;
        }
        Log.d(TAG, "Status: " + status);
    }

    private void startScan() {
        if (scanner == null) {
            initScanner();
        }

        if ((scanner != null)) {
            Log.d(TAG, "startScan");
            try {
                // A read is never submitted to a disabled scanner; only an error is logged.
                if (scanner.isEnabled()) {
                    // Submits a read.
                    scanner.read();
                } else {
                    Log.e(TAG, "Scanner is not enabled.");
                }
            } catch (ScannerException e) {
               Log.e(TAG, "startScan: " + e.getMessage());
            }
        }
    }

    private void stopScan() {
        // Stop a pending read.
        if (scanner != null) {
            Log.d(TAG, "stopScan");
            try {
                scanner.cancelRead();
            } catch (ScannerException e) {
                Log.e(TAG, "startScan: " + e.getMessage());
            }
        }
    }

    /**
     * With a live manager, rebuilds everything from the BarcodeManager. Without one, it requests
     * the manager again, and onOpened finishes setup once EMDK answers.
     */
    public void onResume(Context context) {
        Log.d(TAG, "onResume");
        // The application is in foreground
        if (emdkManager != null) {
            // Acquire the barcode manager resources
            barcodeManager = (BarcodeManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);

            // Enumerate scanner devices
            enumerateScannerDevices();

            if (barcodeManager != null) {
                // Set connection listener
                barcodeManager.addConnectionListener(this);
            }

            // After onStop has released the scanner, this opens a new one from the freshly listed
            // devices before the trigger and decoders are set.
            initScanner();
            setTrigger();
            setDecoders();
        } else {
            // Get the EMDKManager object
            initEMDK(context);
        }
        // Runs on both paths. On the request path, onOpened also calls startScan once the manager
        // arrives.
        startScan();
    }

    public void onStop() {
        Log.d(TAG, "onStop");
        // The application is going to background
        stopScan();
        // deInitScanner cancels the read again, so a cancel failure above does not stop the
        // release.
        deInitScanner();
        // Release the barcode manager resources
        if (barcodeManager != null) {
            barcodeManager.removeConnectionListener(this);
            barcodeManager = null;
            // Cleared together with the BarcodeManager, so the device list is rebuilt on the next
            // enumeration.
            deviceList = null;
        }

        // Releases only the barcode feature; emdkManager stays set, so onResume takes the rebuild
        // path instead of requesting a new manager.
        if (emdkManager != null) {
            // Release the barcode feature resources
            emdkManager.release(EMDKManager.FEATURE_TYPE.BARCODE);
        }
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        deInitScanner();

        // Release the barcode manager resources
        if (barcodeManager != null) {
            barcodeManager.removeConnectionListener(this);
            barcodeManager = null;
        }

        if (emdkManager != null) {
            // Release all the resources
            emdkManager.release();
            // Clearing the field makes a later onResume request a new manager.
            emdkManager = null;
        }
    }
}
