/*
 * Picks and caches a fingerprint scanner for the current device, and provides an RxJava
 * transformer that powers a scanner off. detectScanner first tries to re-initialise the scanner
 * cached in the static field and returns it if it reports initialised. Otherwise it builds one of
 * two implementations chosen by device model. It calls initAPI only when the API is not yet up,
 * then initScanner, and caches the instance only when both report success. Exceptions are logged
 * and end in null.
 */
package com.galvanix.openitemsdk.helpers.fingerprints;

import android.app.Activity;
import android.content.Context;

import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.rscja.deviceapi.DeviceConfiguration;

import io.reactivex.rxjava3.core.SingleTransformer;

public class ScannerHelper {
    /**
     * Shared by every detectScanner call and written only after a successful initialisation; a
     * failed re-init or detection leaves the old value in place rather than clearing it.
     */
    private static IFingerprintScanner scanner;
    private static final String TAG = "Fingerprint ScannerHelper";

    public static boolean morphoSDKLoaded = false;

    public static IFingerprintScanner detectScanner(Activity context, ScannerBase.FingerprintType type) {
        if (type == ScannerBase.FingerprintType.NONE) {
            return null;
        }

        // If re-initialising the cached scanner throws or leaves it uninitialised, control falls
        // through to model detection, which builds a fresh instance.
        if (scanner != null) {
            try {
                scanner.initScanner(context);
                if (scanner.getScannerInitialized()) {
                    return scanner;
                }
            } catch (Exception ex) {
                Logger.w(TAG, "Reinit Scanner", ex);
            }

        }

        // The string is the first operand, so this comparison is false rather than throwing when
        // the model is null.
        if ("C4000".equals(BuildHelper.getDeviceModel())) {
            try {
                IFingerprintScanner newScanner = new ChainwayCliponScanner();
                // initAPI is skipped when the instance already reports its API ready, and
                // initScanner runs only once getAPIInitialized is true.
                if (!newScanner.getAPIInitialized()) {
                    newScanner.initAPI(context);
                }
                if (newScanner.getAPIInitialized()) {
                    newScanner.initScanner(context);
                    if (newScanner.getScannerInitialized()) {
                        scanner = newScanner;
                        Logger.d(TAG, "ChainwayCliponWithMorphoScanner initialised");
                        return newScanner;
                    }
                }
            } catch (Exception ex) {
                Logger.w(TAG, "ChainwayCliponWithMorphoScanner", ex);
            }
        } else if (BuildHelper.getDeviceModel().contains("C71")
                && ("C70_6735".equalsIgnoreCase(DeviceConfiguration.getModel())
                || "C71_6763".equalsIgnoreCase(DeviceConfiguration.getModel()))) {
            // Reached only when the build model contains "C71" and DeviceConfiguration reports one
            // of the two listed models, compared case-insensitively.
            try {
                IFingerprintScanner newScanner = new ChainwayMorphoScannerPKComp();
                if (!newScanner.getAPIInitialized()) {
                    newScanner.initAPI(context);
                }
                if (newScanner.getAPIInitialized()) {
                    newScanner.initScanner(context);
                    if (newScanner.getScannerInitialized()) {
                        scanner = newScanner;
                        Logger.d(TAG, "ChainwayMorphoScanner initialised");
                        return newScanner;
                    }
                }
            } catch (Exception ex) {
                Logger.w(TAG, "ChainwayMorphoScanner", ex);
            }
        }
        // Returned for unmatched models and for any failed initialisation, so callers must handle
        // null even when a type other than NONE was requested.
        return null;
    }

    /**
     * Acts on the ScannerBase argument, not the cached field; powerOff runs each time the
     * resulting Single is subscribed, before upstream does any work.
     */
    public static <T> SingleTransformer<T, T> powerOffScanner(Context context, ScannerBase scanner) {
        return upstream -> upstream.doOnSubscribe(ignored -> {
            scanner.powerOff();
        });
    }
}
