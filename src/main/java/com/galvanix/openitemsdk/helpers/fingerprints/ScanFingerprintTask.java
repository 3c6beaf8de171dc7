package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;

/**
 * Reads one finger on the reader, off the main thread, and matches it against the templates given;
 * the listener hears the result on the main thread: FINGER_MATCHED with the template matched, or
 * INVALID_FINGER. Kill() stops it: a read that ends after that is not reported.
 */
public class ScanFingerprintTask {
    private final IFingerprintScanner scanner;
    private final Activity activity;
    private final ScanFingerprintTaskAction action;
    private final FingerprintTemplate[] templates;
    private final FingerprintScannerEventListener.FingerprintScannedListener listener;
    private final FingerTemplateType templateType;
    private volatile boolean killed;

    public ScanFingerprintTask(IFingerprintScanner scanner, Activity activity, ScanFingerprintTaskAction action, FingerprintTemplate[] templates,
                               FingerprintScannerEventListener.FingerprintScannedListener listener, FingerTemplateType templateType) {
        this.scanner = scanner;
        this.activity = activity;
        this.action = action;
        this.templates = templates;
        this.listener = listener;
        this.templateType = templateType;
    }

    public void execute() {
        if (scanner == null) return;
        activity.runOnUiThread(() -> listener.onFingerprintMessage("Place a finger on the reader"));
        new Thread(() -> {
            FingerprintTemplate matched = null;
            try {
                matched = scanner.match(templates, templateType);
            } catch (Exception ex) {
                if (!killed) activity.runOnUiThread(() -> listener.onFingerprintMessage(ex.getMessage()));
            }
            final FingerprintTemplate result = matched;
            if (!killed) {
                activity.runOnUiThread(() -> {
                    if (!killed) listener.onFingerprintScanned(result != null ? FingerEventType.FINGER_MATCHED : FingerEventType.INVALID_FINGER, result);
                });
            }
        }, "ScanFingerprintTask").start();
    }

    public void Kill() {
        killed = true;
    }
}
