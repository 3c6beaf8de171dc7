package com.galvanix.accesscontrol.modules.remote.lib;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.DeviceTokenExpiryException;
import com.galvanix.accesscontrol.lib.system.SystemManager;
import com.galvanix.accesscontrol.lib.exceptions.VersionException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.RemoteConcurrencyException;

import io.reactivex.Single;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the triggers of every remote, one at a time: a trigger asked for while another runs fails
 * with RemoteConcurrencyException. An app below the estate's minimum version, or whose last
 * verification with the server (its device access token) is older than a day, is refused before
 * the remote is tried.
 */
public class RemoteController {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long DEVICE_TOKEN_LIFETIME_MS = 24 * 60 * 60 * 1000L;

    private static final AtomicBoolean sTriggering = new AtomicBoolean(false);

    public static Single<RemoteTriggerResult> Trigger(Context context, Remote remote) {
        // Deferred so the checks run at each subscription, not when Trigger is called.
        return Single.defer(() -> {
            if (SystemManager.isAppBelowMinimumClientVersion())
                return Single.error(new VersionException());
            Date verified = AppData.getInstance().getContactByDeviceTokenTimestamp();
            // A missing timestamp counts as expired. The comparison is strict, so exactly 24 hours
            // still passes.
            if (verified == null || System.currentTimeMillis() - verified.getTime() > DEVICE_TOKEN_LIFETIME_MS)
                return Single.error(new DeviceTokenExpiryException());
            // The version and token checks above fail without taking the flag, so nothing has to
            // release it.
            if (!sTriggering.compareAndSet(false, true))
                return Single.error(new RemoteConcurrencyException());
            remote.resetRetryDuration();
            // doFinally frees the flag on success, error or disposal, so the next trigger can run.
            return remote.Trigger(context).doFinally(() -> sTriggering.set(false));
        });
    }

    /**
     * Scans are their subscribers' own: disposing one stops its radio scan. The controller keeps
     * none running between triggers, so there is nothing more to stop.
     */
    public static void stopDiscovery() {
    }
}
