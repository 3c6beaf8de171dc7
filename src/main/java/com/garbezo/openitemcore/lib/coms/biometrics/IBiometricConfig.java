/*
 * Caller hooks used around biometric steps: enroll says whether enrollment proceeds, verify emits
 * whether verification proceeds, and setState receives a map of prompt flags before a launch.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

import android.content.Context;

import com.garbezo.openitemcore.lib.coms.biometrics.sources.IBiometricSource;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface IBiometricConfig {

    boolean enroll();
    void setState(Map<String, Object> state);
    void setOverride(boolean override);
    Single<Boolean> verify(Context context, IBiometricSource sendSource);
}
