package com.garbezo.openitemcore.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import io.reactivex.rxjava3.core.Single;

public class BitmapHelper {

    /**
     * Wraps the bitmap in a Drawable. When the context is finishing or null, or the bitmap is
     * missing or recycled, nothing is emitted, neither success nor error.
     */
    public static Single<Drawable> asDrawable(final Context ctx, final Bitmap bitmap) {
        return Single.create(emitter -> {
            try {
                // Returning without calling the emitter leaves subscribers waiting for good;
                // blockingGet would never return.
                if (UIHelper.isFinishingOrNull(ctx) || bitmap == null || bitmap.isRecycled())
                    return;
                emitter.onSuccess(new GlideBitmapDrawable(ctx.getResources(), bitmap));
            } catch (Exception e) {
                // Failures while building the Drawable reach subscribers as errors.
                emitter.onError(e);
            }
        });
    }
}
