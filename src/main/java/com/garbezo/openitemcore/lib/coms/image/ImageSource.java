/*
 * Abstracts an image origin behind a tag and asynchronous accessors for its string data and
 * drawable.
 */
package com.garbezo.openitemcore.lib.coms.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.reactivex.rxjava3.core.Single;

public interface ImageSource {
    void setTAG(String tag);

    String getTAG();

    Single<String> getData();

    Single<Drawable> getDrawable(Context context);
}
