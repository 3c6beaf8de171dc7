/*
 * Contract for a biometric method: enroll launches an enrollment screen through a launcher, and
 * verify returns a Maybe of the implementation's result type. Both have an overload taking a
 * config that the implementation can consult before acting; FacialBiometrics implements this
 * interface.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.garbezo.openitemcore.lib.coms.biometrics.sources.IBiometricSource;

import io.reactivex.rxjava3.core.Maybe;

public interface IBiometric<T extends IBiometricResult> {

    void enroll(Context context, ActivityResultLauncher<Context> launcher);
    void enroll(Context context, ActivityResultLauncher<Context> launcher, IBiometricConfig config);
    io.reactivex.rxjava3.core.Maybe<T> verify(Context context, ActivityResultLauncher<String> launcher, IBiometricSource source);
    Maybe<T> verify(Context context, ActivityResultLauncher<String> launcher, IBiometricSource source, IBiometricConfig config);
}
