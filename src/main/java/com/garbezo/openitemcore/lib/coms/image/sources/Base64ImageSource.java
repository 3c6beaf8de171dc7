/*
 * Wraps an already-encoded image string as an ImageSource, so getData and toString both hand back
 * that same string without converting it.
 */
package com.garbezo.openitemcore.lib.coms.image.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;

import io.reactivex.rxjava3.core.Single;

public class Base64ImageSource implements ImageSource {
    private String mSource, mTAG;

    public Base64ImageSource(String TAG, String source) {
        this.mTAG = TAG;
        this.mSource = source;
    }

    @Override
    public void setTAG(String TAG) {
        this.mTAG = TAG;
    }

    @Override
    public String getTAG() {
        // The stored tag is wrapped with the class name, so getTAG never returns exactly what
        // setTAG stored; e.g. tag "x" reads back as "{ Base64ImageSource: x}".
        return "{ Base64ImageSource: " + this.mTAG + "}";
    }

    @Override
    public Single<String> getData() {
        return Single.just(mSource);
    }

    @Override
    public String toString() {
        return mSource;
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }


}
