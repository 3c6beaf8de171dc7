package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;

/**
 * Reads fingers on the reader, off the main thread, one after another (a match does not end it:
 * the next person's finger comes after); the listener hears each result on the main thread:
 * FINGER_MATCHED with the template matched, or INVALID_FINGER. Kill() stops it: the read waiting
 * is dropped and none is reported after that.
 */
public class ScanFingerprintTask {
    private final IFingerprintScanner scanner;
    private final Activity activity;
    private final ScanFingerprintTaskAction action;
    private final FingerprintTemplate[] templates;
    private final FingerprintScannerEventListener.FingerprintScannedListener listener;
    private final FingerTemplateType templateType;
    /**
     * Volatile so the reader thread sees Kill at once.
     */
    private volatile boolean killed;
    private Thread reader;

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
        // No scanner means no thread and no message to the listener.
        if (scanner == null) return;
        activity.runOnUiThread(() -> listener.onFingerprintMessage("Place a finger on the reader"));
        reader = new Thread(() -> {
            while (!killed) {
                final FingerprintTemplate result;
                try {
                    // Blocks until a finger is read. The interrupt from Kill is expected to end
                    // this wait by throwing.
                    result = scanner.match(templates, templateType);
                } catch (Exception ex) {
                    // The message is null when the exception has none. After Kill, the throw
                    // caused by the interrupt is not reported.
                    if (!killed) activity.runOnUiThread(() -> listener.onFingerprintMessage(ex.getMessage()));
                    // Any error ends the reading for good.
                    return;
                }
                activity.runOnUiThread(() -> {
                    // Checked again on the main thread: a result read just before Kill can arrive
                    // after it.
                    if (!killed) listener.onFingerprintScanned(result != null ? FingerEventType.FINGER_MATCHED : FingerEventType.INVALID_FINGER, result);
                });
            }
        }, "ScanFingerprintTask");
        reader.start();
    }

    public void Kill() {
        // Kill before execute leaves reader null. execute then still posts its prompt, but its
        // loop ends at once.
        killed = true;
        if (reader != null) reader.interrupt();
    }
}
