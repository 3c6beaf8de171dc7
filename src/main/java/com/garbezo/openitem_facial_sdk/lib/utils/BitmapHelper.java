/*
 * Wraps two bitmap conversions in RxJava Singles. One turns an in-memory Bitmap into a Glide
 * drawable bound to the context's resources. The other decodes an image file and re-encodes it as
 * JPEG bytes on the computation scheduler. Exceptions thrown inside either are delivered through
 * onError.
 */
package com.garbezo.openitem_facial_sdk.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garbezo.openitemcore.lib.utils.UIHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapHelper {


    /**
     * Has no subscribeOn, so the work runs on the subscribing thread.
     */
    public static Single<Drawable> asDrawable(final Context ctx, final Bitmap bitmap) {
        return Single.create(new SingleOnSubscribe<Drawable>() {
            @Override
            public void subscribe(SingleEmitter<Drawable> emitter) throws Throwable {
                try {
                    if(UIHelper.isFinishingOrNull(ctx) || bitmap == null || bitmap.isRecycled())
                        return;
                    emitter.onSuccess(new GlideBitmapDrawable(ctx.getResources(), bitmap));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    public static Single<byte[]> fromFile(final File file) {
        return Single.create(new SingleOnSubscribe<byte[]>() {
            @Override
            public void subscribe(SingleEmitter<byte[]> emitter) {
                try {
                    // decodeFile returns null for an unreadable or non-image file, so compress
                    // then throws, and the catch reports it through onError.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 keeps the most detail, but JPEG drops any alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    emitter.onSuccess(stream.toByteArray());
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation());
    }
}
