package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;

/**
 * STAND-IN for the Morpho fingerprint reader of Chainway's clip-on (C4000). The reader is a device and its vendor SDKs
 * (Chainway's device API, Morpho's) are not here, so neither the API nor the reader opens and
 * ScannerHelper finds no scanner, as on a device without one.
 */
public class ChainwayCliponScanner implements IFingerprintScanner {
    @Override
    public boolean getAPIInitialized() {
        // Both flags stay false, and both init methods do nothing, so the reader never counts as
        // opened.
        return false;
    }

    @Override
    public boolean getScannerInitialized() {
        return false;
    }

    @Override
    public void initAPI(Activity context) {
    }

    @Override
    public void initScanner(Activity context) {
    }

    @Override
    public FingerprintTemplate match(FingerprintTemplate[] templates, FingerTemplateType templateType) {
        // This always returns null, as when no finger is read.
        return null;
    }
}
