/*
 * Serves a file on disk as biometric data by reading it into a base64 string through FileHelper.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.FileHelper;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

public class BiometricFileSource implements IBiometricSource, ImageSource {

    private String mTAG;
    private File mFile;

    public BiometricFileSource(String tag, File file) {
        mTAG = tag;
        mFile = file;
    }

    @Override
    public void setTAG(String tag) {
        mTAG = tag;
    }

    @Override
    public String getTAG() {
        return "{ BiometricFileSource: " + mTAG + " }";
    }

    @Override
    public Single<String> getData() {
        // The check runs when getData is called, not on subscription. A null or missing file gives
        // an error Single instead of a thrown exception, and null is tested first so exists() is
        // never called on null.
        if(mFile == null || !mFile.exists()){
            return Single.error(new NullPointerException());
        }
        return FileHelper.toBase64(mFile.getPath());
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }
}
