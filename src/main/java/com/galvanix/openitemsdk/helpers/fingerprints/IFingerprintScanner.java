package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;

/**
 * A fingerprint reader built into or clipped onto the device: its vendor API is loaded first
 * (initAPI), then the reader itself is opened (initScanner).
 */
public interface IFingerprintScanner {
    boolean getAPIInitialized();

    boolean getScannerInitialized();

    /**
     * ScanFingerprintTask only calls match, repeatedly and on its own thread, so both init steps
     * belong before a task starts.
     */
    void initAPI(Activity context);

    void initScanner(Activity context);

    /**
     * Reads a finger (waiting for one) and gives the template it matches, or null when it matches
     * none of them.
     */
    FingerprintTemplate match(FingerprintTemplate[] templates, FingerTemplateType templateType) throws Exception;
}
