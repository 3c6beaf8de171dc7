/*
 * Wraps an image already encoded as base64, together with a tag, so it can serve as biometric data
 * and as an image source. getData emits the stored string unchanged, and getDrawable hands it to
 * Base64Helper for decoding.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.Base64Helper;

import io.reactivex.rxjava3.core.Single;

public class BiometricBase64Source implements IBiometricSource, ImageSource {

    private String mTAG;
    private String mImageAsBase64;

    public BiometricBase64Source(String tag, String imageAsBase64) {
        mTAG = tag;
        mImageAsBase64 = imageAsBase64;
    }

    @Override
    public void setTAG(String tag) {
        mTAG = tag;
    }

    @Override
    public String getTAG() {
        return "{ BiometricBase64Source: " + mTAG + " }";
    }

    @Override
    public Single<String> getData() {
        // Single.just rejects null, so a null string throws here instead of emitting an error.
        return Single.just(this.mImageAsBase64);
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return Base64Helper.asDrawable(context, mImageAsBase64);
    }
}
