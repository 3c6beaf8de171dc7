package com.garbezo.licenseserver;

import io.reactivex.rxjava3.core.Single;

/**
 * STAND-IN for the Rosetta licence server (outside code, not here). It refuses every activation:
 * it answers 0 licences granted, whatever device, client or key is asked for.
 */
public class LicenseServer {

    public Single<Integer> activate(String deviceId, String clientConfigKey, String licenseKey) {
        return Single.just(0);
    }
}
