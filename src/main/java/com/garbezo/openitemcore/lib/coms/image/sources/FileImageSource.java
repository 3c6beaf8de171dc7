/*
 * Adapts a File to ImageSource, passing it to Base64Helper.fromFile to produce string data each
 * time getData is called. The tag is read back wrapped in the class name.
 */
package com.garbezo.openitemcore.lib.coms.image.sources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garbezo.openitemcore.lib.coms.image.ImageSource;
import com.garbezo.openitemcore.lib.utils.Base64Helper;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

public class FileImageSource implements ImageSource {
    private File mSource;
    private String mTAG;

    public FileImageSource(String TAG, File source) {
        this.mSource = source;
        this.mTAG = TAG;
    }

    @Override
    public void setTAG(String TAG) {
        this.mTAG = TAG;
    }

    @Override
    public String getTAG() {
        return "{ FileImageSource: " + mTAG + " }";
    }

    @Override
    public Single<String> getData() {
        // No null check here: the file, null or not, goes straight to Base64Helper.fromFile, which
        // decides how failures surface.
        return Base64Helper.fromFile(mSource);
    }

    @Override
    public Single<Drawable> getDrawable(Context context) {
        return null;
    }
}
