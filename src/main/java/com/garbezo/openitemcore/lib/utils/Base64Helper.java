package com.garbezo.openitemcore.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Base64Helper {

    /**
     * Encodes image bytes to Base64. The bytes must decode as an image: otherwise the Single
     * fails.
     */
    public static Single<String> encode(final byte[] imageAsByteArray) {
        return PhotoHelper.compressImage(imageAsByteArray, 100)
                .map(compressed -> Base64.encodeToString(imageAsByteArray, Base64.DEFAULT))
                .subscribeOn(Schedulers.computation());
    }

    public static Single<String> fromBitmap(Bitmap bitmap) {
        return PhotoHelper.toBase64(bitmap);
    }

    /**
     * Reads an image file, re-encodes it as JPEG at quality 100 and returns its Base64 string.
     */
    public static Single<String> fromFile(final File file) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // decodeFile gives null for an unreadable or non-image file; compress then throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        }).flatMap(Base64Helper::encode).subscribeOn(Schedulers.computation());
    }

    /**
     * Blocking form of fromFile for a file URI.
     */
    public static String fromFile(Uri fileUri) {
        return fromFile(new File(fileUri.getPath())).blockingGet();
    }

    /**
     * Decodes the Base64 image to a Drawable. Nothing is emitted when the context is finishing or
     * null.
     */
    public static Single<Drawable> asDrawable(final Context ctx, final String imageBase64) {
        return Single.fromCallable(() -> {
            if (StringHelper.isNullOrEmpty(imageBase64))
                throw new NullPointerException("NullBase64String");
            byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }).subscribeOn(Schedulers.computation()).flatMap(bitmap -> BitmapHelper.asDrawable(ctx, bitmap));
    }
}
