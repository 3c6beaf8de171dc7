/*
 * Contract for biometric sources: getData emits the data as a String, and getDrawable supplies a
 * Drawable.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.reactivex.rxjava3.core.Single;

public interface IBiometricSource {
    Single<String> getData();
    Single<Drawable> getDrawable(Context context);
}
