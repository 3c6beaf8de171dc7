/*
 * Contract for checks that take a trigger event and a context and asynchronously emit the event or
 * fail.
 */
package com.garbezo.openitemcore.lib.remotes.validators;

import android.content.Context;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import io.reactivex.Single;

/**
 * A validation strategy for remote validation.
 */
public interface IValidationStrategy {
    Single<IRemoteTriggerEvent> validate(Context activityContext, IRemoteTriggerEvent event);

    String getTag();
}
