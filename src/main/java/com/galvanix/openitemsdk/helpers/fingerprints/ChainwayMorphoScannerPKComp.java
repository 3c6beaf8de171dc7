package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * STAND-IN for the Morpho fingerprint reader built into Chainway's C70/C71, reading PK_COMP
 * templates. The reader is a device and its vendor SDKs (Chainway's device API, Morpho's) are not
 * here: on a C70/C71 it opens, and each finger read is the template a run places on it
 * (placeFinger); a read matches the template with the same bytes.
 */
public class ChainwayMorphoScannerPKComp implements IFingerprintScanner {
    private static final BlockingQueue<byte[]> FINGERS = new LinkedBlockingQueue<>();
    private boolean apiInitialized;
    private boolean scannerInitialized;

    /** A finger placed on the reader: the template its next read gives. */
    public static void placeFinger(byte[] template) {
        FINGERS.add(template);
    }

    @Override
    public boolean getAPIInitialized() {
        return apiInitialized;
    }

    @Override
    public boolean getScannerInitialized() {
        return scannerInitialized;
    }

    @Override
    public void initAPI(Activity context) {
        apiInitialized = true;
    }

    @Override
    public void initScanner(Activity context) {
        scannerInitialized = apiInitialized;
    }

    /** Waits until a finger is placed (an interrupt ends the wait); null when it matches no template. */
    @Override
    public FingerprintTemplate match(FingerprintTemplate[] templates, FingerTemplateType templateType) throws InterruptedException {
        byte[] finger = FINGERS.take();
        if (finger == null) return null;
        for (FingerprintTemplate template : templates) {
            if (Arrays.equals(template.getTemplate(), finger)) return template;
        }
        return null;
    }
}
