package com.garbezo.rosetta;

import android.content.Context;

import com.garbezo.rosetta.lib.decoders.sadl.SADLCardInfo;
import com.garbezo.rosetta.lib.decoders.sadl.SADLParser;
import com.garbezo.rosetta.lib.exceptions.InitializationException;
import com.garbezo.rosetta.lib.license.LicenseManager;

import io.reactivex.rxjava3.core.Single;

/**
 * The licensed document decoder. init once per client and device, activate the licence, then
 * decode: decoding refuses while the client's licence is not active.
 */
public class Rosetta {

    public enum State { NOT_SUPPORTED, DISABLED, INACTIVE, ACTIVE, VERIFIED }

    private static Rosetta mInstance;

    private final String mClientConfigKey;

    private Rosetta(String clientConfigKey) {
        mClientConfigKey = clientConfigKey;
    }

    /**
     * context and deviceId are not used. A second call replaces the instance and its key.
     */
    public static void init(Context context, String clientConfigKey, String deviceId) {
        mInstance = new Rosetta(clientConfigKey);
    }

    public static Rosetta getInstance() throws InitializationException {
        if (mInstance == null) {
            throw new InitializationException("Rosetta is not initialised");
        }
        return mInstance;
    }

    /** DISABLED without a client to license; otherwise whether its licence is active. */
    public static State getState(Context context, String clientConfigKey) {
        if (clientConfigKey == null || clientConfigKey.isEmpty()) {
            return State.DISABLED;
        }
        // Only DISABLED, ACTIVE and INACTIVE come from here. context is not used.
        return LicenseManager.getInstance().isActive(clientConfigKey) ? State.ACTIVE : State.INACTIVE;
    }

    public Single<Integer> activate(Context context, String deviceId, String clientConfigKey, String licenseKey) throws InitializationException {
        // Thrown at the call, before any Single exists.
        if (clientConfigKey == null || clientConfigKey.isEmpty()) {
            throw new InitializationException("No client to license");
        }
        return LicenseManager.getInstance().activate(deviceId, clientConfigKey, licenseKey);
    }

    /** The driving licence the scanned bytes hold, as SADLCardInfo. */
    public Single<Object> decode(byte[] data) throws InitializationException {
        // The licence is checked when decode is called, not on subscription, and the failure is
        // thrown directly.
        if (!LicenseManager.getInstance().isActive(mClientConfigKey)) {
            throw new InitializationException("Licence is not active");
        }
        // Parsing waits for subscription; parse failures reach subscribers as errors.
        return Single.fromCallable(() -> new SADLCardInfo(SADLParser.getInstance().parse(data)));
    }
}
