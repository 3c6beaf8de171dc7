package com.garbezo.rosetta.lib.license;

import com.garbezo.licenseserver.LicenseServer;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Single;

/**
 * Holds which clients' licences the licence server has granted on this device. Only the server's
 * answer activates a licence; nothing is kept across starts, so each start asks the server again.
 */
public class LicenseManager {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static LicenseManager mInstance;

    private final LicenseServer mServer = new LicenseServer();
    /**
     * Keys are only ever added, by a successful activate(); nothing here removes one.
     */
    private final Set<String> mActive = new HashSet<>();

    public static LicenseManager getInstance() {
        if (mInstance == null) {
            mInstance = new LicenseManager();
        }
        return mInstance;
    }

    public boolean isActive(String clientConfigKey) {
        return mActive.contains(clientConfigKey);
    }

    /** The number of licences the server granted; 0 is a refusal and leaves the licence inactive. */
    public Single<Integer> activate(String deviceId, String clientConfigKey, String licenseKey) {
        // Only a granted count above zero adds the key; an error or 0 leaves isActive as it was,
        // so an earlier grant stays.
        return mServer.activate(deviceId, clientConfigKey, licenseKey).doOnSuccess(granted -> {
            if (granted > 0) {
                mActive.add(clientConfigKey);
            }
        });
    }
}
