/*
 * Holds a Uri and a tag, and exposes the Uri as biometric data in string form.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;

import io.reactivex.rxjava3.core.Single;

public class BiometricUriSource implements IBiometricSource, ImageSource {

    private String mTAG;
    private Uri mSource;

    public BiometricUriSource(String tag, Uri uri) {
        mTAG = tag;
        mSource = uri;
    }

    @Override
    public Single<String> getData() {
        // A null Uri becomes an error Single instead of throwing here.
        if(mSource == null){
            return Single.error(new NullPointerException());
        }

        // Emits only the Uri's string form, not the content it points to.
        return Single.just(mSource.toString());
    }

    @Override
    public void setTAG(String tag) {
        mTAG = tag;
    }

    @Override
    public String getTAG() {
        // Prefixes the tag with the class name, so tag "left" gives "{ BiometricUriSource: left
        // }".
        return "{ BiometricUriSource: " + mTAG + " }";
    }

    @Override
    public String toString() {
        return mSource.toString();
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }
}
