/*
 * Wraps an in-memory Bitmap and a tag. getData encodes the bitmap to base64 through PhotoHelper,
 * and getDrawable converts it through BitmapHelper.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.sources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.BitmapHelper;
import com.garbezo.openitemcore.lib.utils.PhotoHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BiometricBitmapSource implements IBiometricSource, ImageSource {

    private String mTAG;
    private Bitmap mBitmap;

    public BiometricBitmapSource(String tag, Bitmap bitmap) {
        mTAG = tag;
        mBitmap = bitmap;
    }

    @Override
    public void setTAG(String tag) {
        mTAG = tag;
    }

    @Override
    public String getTAG() {
        // Prefixes the tag with the class name, so tag "left" gives "{ BiometricBitmapSource: left
        // }".
        return "{ BiometricBitmapSource: " + mTAG + " }";
    }

    @Override
    public Single<String> getData() {
        // subscribeOn moves the subscription, and whatever work the returned Single does on
        // subscribe, onto the computation scheduler.
        return PhotoHelper
                .toBase64(mBitmap)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return BitmapHelper.asDrawable(context, mBitmap);
    }
}
