package com.garbezo.openitem_facial_sdk.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garbezo.openitemcore.lib.utils.PhotoHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class Base64Helper {
    /**
     * decode a Base64 String to an array of bytes
     * @param imageBase64 the Base64 String which contains
     *                    the image data
     * @return byte [] of the image
     */
    public static Single<byte []> decode(final String imageBase64) {
        return Single.create(new SingleOnSubscribe<byte []>() {
            @Override
            public void subscribe(SingleEmitter<byte[]> emitter) throws Throwable {
                // Null or empty input fails with NullPointerException instead of yielding an empty
                // array.
                if(!StringHelper.isNullOrEmpty(imageBase64))
                    emitter.onSuccess(Base64.decode(imageBase64, Base64.DEFAULT));
                else
                    emitter.onError(new NullPointerException("NulLBase64String"));
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * encodes an image to its' Base64 String representation
     * @param imageBase64AsByteArray the byte[] of the image to encode
     * @return the Base64 String of the image
     */
    public static Single<String> encode(final byte [] imageBase64AsByteArray) {
        // The emitted string is built from the input bytes. compressImage must still succeed
        // before anything is emitted, and its failure becomes this Single's error.
        return PhotoHelper.compressImage(imageBase64AsByteArray, 100).flatMap(compressed -> Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Throwable {
                try {
                    emitter.onSuccess(Base64.encodeToString(imageBase64AsByteArray, Base64.DEFAULT));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })).subscribeOn(Schedulers.computation());
    }

    /**
     * Gets a bitmap from a compressed Base64 image.string
     * @param imageBase64 The compressed Base64 image.string
     * @return Bitmap
     */
    public static Single<Bitmap> asBitmap(final String imageBase64) {
        return Base64Helper.decode(imageBase64).flatMap(bytes -> Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) throws Throwable {
                try {
                    // decodeByteArray returns null for bytes it cannot decode. RxJava 3 turns a
                    // null onSuccess into a NullPointerException error.
                    emitter.onSuccess(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })).subscribeOn(Schedulers.computation());
    }

    /**
     * gets a Base64 image String from a Bitmap
     * @param bitmap the Bitmap to get the image string from
     * @return String The Base64 representation of the image
     */
    public static Single<String> fromBitmap(Bitmap bitmap) {
        return PhotoHelper.toBase64(bitmap);
    }

    /**
     * gets a Base64 String from a file
     * @param file the image file
     * @return the equivalent Base64 String of the image
     */
    public static Single<String> fromFile(File file) {
        // The file is read back as JPEG bytes at quality 100 and then Base64-encoded.
        return BitmapHelper.fromFile(file).flatMap(new Function<byte[], SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(byte[] bytes) throws Throwable {
                return Base64Helper.encode(bytes);
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * gets an Android Drawable from a Base64 String
     * @param ctx the context to get the resources
     * @param imageBase64 the Base64 image String to get the Drawable from
     * @return Drawable of the image passed in
     */
    public static Single<Drawable> asDrawable(final Context ctx, final String imageBase64) {
        // No subscribeOn is set here, so this step runs on whichever thread the upstream bitmap is
        // delivered on.
        return Base64Helper.asBitmap(imageBase64).flatMap(bitmap -> Single.create(new SingleOnSubscribe<Drawable>() {
            @Override
            public void subscribe(SingleEmitter<Drawable> emitter) throws Throwable {
                try {
                    // When the context is finishing or null, or the bitmap is missing or recycled,
                    // this returns without emitting. The subscriber then receives neither success
                    // nor error.
                    if(UIHelper.isFinishingOrNull(ctx) || bitmap == null || bitmap.isRecycled())
                        return;
                    emitter.onSuccess(new GlideBitmapDrawable(ctx.getResources(), bitmap));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }));
    }
}
