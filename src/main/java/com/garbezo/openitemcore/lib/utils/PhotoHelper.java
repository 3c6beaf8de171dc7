/*
 * Converts images between Base64 text, bitmaps and compressed bytes, and shows them in views. The
 * slow steps are wrapped in RxJava Completables or Singles, so they run only on subscription and
 * report failure through onError. loadImage hands decoded Base64 to Glide, toBase64 encodes a
 * bitmap as PNG, compressImage re-encodes bytes as JPEG, and resize scales synchronously. Loader
 * chains several image-loading Completables into one fallback sequence.
 */
package com.garbezo.openitemcore.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbezo.openitemcore.lib.exceptions.UnhandledException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PhotoHelper {
    public static Completable loadImage(Context context, ImageView imageView, String data) {
        // Decoding runs when loadImage is called, not on subscribe, so malformed Base64 throws to
        // the caller instead of reaching the emitter.
        byte[] bytes = Base64.decode(data, 0);
        return Completable.create(emitter -> {
            try {
                // A null context or a finishing or destroyed Activity ends the Completable with
                // IllegalStateException instead of starting Glide.
                if (!UIHelper.isFinishingOrNull(context)) {
                    Glide.with(context)
                            .load(bytes)
                            .asBitmap()
                            .listener(new RequestListener<byte[], Bitmap>() {
                                @Override
                                public boolean onException(Exception e, byte[] model, Target<Bitmap> target, boolean isFirstResource) {
                                    emitter.onError(e);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, byte[] model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Returning false lets Glide still set the bitmap into the
                                    // ImageView; the Completable completes once the image is
                                    // ready.
                                    emitter.onComplete();
                                    return false;
                                }
                            })
                            .into(imageView);
                } else {
                    emitter.onError(new IllegalStateException("Can't Preform [loadImage] When Context is Null or Finishing"));
                }
            }catch (Exception e){
                emitter.onError(e);
            }
        });
    }

    /**
     * Loader - chains image loaders; each added loader runs only when the ones
     * added before it fail with an UnhandledException.
     */
    public static class Loader {
        @Nullable
        private Completable loader;

        @NonNull
        public Loader add(@Nullable Completable loader) {
            if (loader != null) {
                // The first non-null loader becomes the head of the chain; null arguments are
                // ignored, so callers can pass optional loaders.
                if (this.loader == null) {
                    this.loader = loader;
                } else {
                    // Wraps the existing chain so that an UnhandledException from it switches to
                    // this loader, while any other error is re-emitted and stops the chain.
                    // Example: add(a).add(b) runs b only if a fails with UnhandledException, and
                    // never if a completes.
                    this.loader = this.loader.onErrorResumeNext(throwable -> {
                        if (throwable instanceof UnhandledException) {
                            return loader;
                        }
                        return Completable.error(throwable);
                    });
                }
            }
            return this;
        }

        @NonNull
        public Completable load() {
            // With no loaders added, the result completes immediately.
            return this.loader != null ? this.loader : Completable.complete();
        }
    }

    @NonNull
    public static Single<String> toBase64(@Nullable Bitmap bitmap) {
        return Single.create(emitter -> {
            try {
                if (bitmap == null) {
                    emitter.onError(new IllegalArgumentException("Bitmap Can't be Null"));
                } else {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value here;
                    // Base64.DEFAULT output includes line breaks.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 99, outputStream);
                    emitter.onSuccess(Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
                }
            }catch (Exception e){
                emitter.onError(e);
            }
        });
    }

    @Nullable
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null)
            return null;
        // A zero or negative bound skips scaling and returns the input bitmap itself.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // Fits the bitmap inside the box, keeping its aspect ratio and scaling up as well as
            // down. Example: 400x200 (ratio 2.0) into 100x100 (ratio 1.0) takes the else branch,
            // so height = 100 / 2.0 = 50, giving 100x50.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
            return bitmap;
        } else {
            return bitmap;
        }
    }

    @NonNull
    public static Single<byte[]> compressImage(byte[] data, int quality){
        return Single.create(emitter -> {
            try {
                // Load the input bitmap
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality goes straight to JPEG encoding (0 to 100); undecodable input leaves bmp
                // null, and the resulting exception reaches onError through the catch.
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                byte[] byteArray = stream.toByteArray();

                // Close the stream and recycle the bitmap
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                }
                bmp.recycle();
                System.gc();
                emitter.onSuccess(byteArray);
            }catch (Exception e){
                emitter.onError(e);
            }
        });
    }
}
