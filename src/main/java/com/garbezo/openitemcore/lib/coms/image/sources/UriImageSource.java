/*
 * Carries a Uri as an image reference; getData emits the Uri's string form rather than encoded
 * image content, and the tag is read back wrapped in the class name.
 */
package com.garbezo.openitemcore.lib.coms.image.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;

import io.reactivex.rxjava3.core.Single;

public class UriImageSource implements ImageSource {
    private Uri mSource;
    private String mTAG;

    public UriImageSource(String TAG, Uri source) {
        this.mTAG = TAG;
        this.mSource = source;
    }

    @Override
    public Single<String> getData() {
        // A null Uri becomes an error Single with NullPointerException; otherwise the emitted
        // value is exactly Uri.toString(), with no reading of the content behind it.
        if (mSource != null)
            return Single.just(mSource.toString());

        return Single.error(new NullPointerException());
    }

    @Override
    public void setTAG(String TAG) {
        this.mTAG = TAG;
    }

    @Override
    public String getTAG() {
        return "{ UriImageSource: " + mTAG + " }";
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
