package com.galvanix.accesscontrol.modules.remote.lib.triggers;

import android.content.Context;

import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;

import io.reactivex.Single;

/**
 * One way of opening a remote (over BLE, through the server).
 */
public interface ITriggerStrategy {
    /**
     * Emits one result, or fails with the reason the remote could not be opened.
     */
    Single<RemoteTriggerResult> Trigger(Context context, Remote remote);

    String getTag();
}
