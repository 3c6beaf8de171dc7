package com.galvanix.accesscontrol.modules.remote.lib;

import android.content.Context;

import com.galvanix.accesscontrol.modules.remote.lib.triggers.ITriggerStrategy;

import io.reactivex.Single;

/**
 * The strategy a Remote is built with: it hands the trigger to its way of opening the remote.
 */
public class RemoteStrategy {
    private final ITriggerStrategy mStrategy;

    public RemoteStrategy(ITriggerStrategy strategy) {
        mStrategy = strategy;
    }

    public Single<RemoteTriggerResult> doTrigger(Context context, Remote remote) {
        // Logs the strategy's tag before each trigger, so the remote's log shows which way it was
        // opened.
        remote.log("Strategy: " + mStrategy.getTag());
        return mStrategy.Trigger(context, remote);
    }
}
