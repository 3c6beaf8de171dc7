/*
 * Adapts a raw byte array to ImageSource, handing the bytes to Base64Helper.encode whenever
 * getData is called. The tag is read back wrapped in the class name.
 */
package com.garbezo.openitemcore.lib.coms.image.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.Base64Helper;

import io.reactivex.rxjava3.core.Single;

public class ByteArrayImageSource implements ImageSource {
    private byte[] mSource;
    private String mTAG;


    public ByteArrayImageSource(String TAG, byte[] source) {
        this.mTAG = TAG;
        this.mSource = source;
    }


    @Override
    public void setTAG(String TAG) {
        this.mTAG = TAG;
    }

    @Override
    public String getTAG() {
        return "{ ByteArrayImageSource: " + mTAG + " }";
    }

    @Override
    public Single<String> getData() {
        // A null array is reported as an error Single with NullPointerException, not thrown, so
        // the failure arrives through the subscriber's onError.
        if (mSource != null)
            return Base64Helper.encode(mSource);

        return Single.error(new NullPointerException());
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }
}
