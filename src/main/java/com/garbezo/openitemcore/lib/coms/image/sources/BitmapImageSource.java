/*
 * Adapts an in-memory Bitmap to ImageSource, turning it into string data through Base64Helper each
 * time getData is called. The tag is kept separately and read back wrapped in the class name.
 */
package com.garbezo.openitemcore.lib.coms.image.sources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.Base64Helper;

import io.reactivex.rxjava3.core.Single;

public class BitmapImageSource implements ImageSource {
    private String mTAG;
    private Bitmap bitmap;

    public BitmapImageSource(String TAG, Bitmap bitmap) {
        this.mTAG = TAG;
        this.bitmap = bitmap;
    }

    @Override
    public void setTAG(String TAG) {
        this.mTAG = TAG;
    }

    @Override
    public String getTAG() {
        return "{ BitmapImageSource: " + mTAG + "}";
    }

    @Override
    public Single<String> getData() {
        // A null bitmap yields an error Single carrying NullPointerException rather than throwing,
        // so callers see it in onError instead of at the call site.
        if (bitmap != null)
            return Base64Helper.fromBitmap(bitmap);

        return Single.error(new NullPointerException());
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }
}
