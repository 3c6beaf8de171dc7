/*
 * Checks the image sources' two outputs: getData, which gives a single base64 string of the image,
 * and getDrawable for a base64 face. Bytes come back unchanged through base64, and a file's PNG
 * decodes to its original size. Null, missing or unreadable input fails with NullPointerException.
 */
package com.garbezo.openitemcore.lib.coms.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.garbezo.openitemcore.lib.coms.biometrics.sources.BiometricBase64Source;
import com.garbezo.openitemcore.lib.coms.biometrics.sources.BiometricFileSource;
import com.garbezo.openitemcore.lib.coms.image.sources.ByteArrayImageSource;
import com.garbezo.openitemcore.lib.coms.image.sources.FileImageSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSourcesTest {

    /**
     * Encodes a solid blue bitmap as lossless PNG, so its size and bytes are known exactly.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void imageBytesAndFilesBecomeBase64() throws Exception {
        byte[] image = png(40, 30);
        // Round trip: decoding the base64 gives back the very bytes passed in.
        assertArrayEquals(image, Base64.decode(new ByteArrayImageSource("photo", image).getData().blockingGet(), Base64.DEFAULT));

        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        // The image is read back from disk, so getting 40 by 30 shows the PNG survived both the
        // file write and base64.
        Bitmap fromFile = decode(new FileImageSource("photo", file).getData().blockingGet());
        assertEquals(40, fromFile.getWidth());
        assertEquals(30, fromFile.getHeight());
    }

    @Test
    public void missingOrUnreadableImagesFail() throws Exception {
        // A null array fails without await, so its error is already there when the test
        // subscribes.
        new ByteArrayImageSource("photo", null).getData().test().assertError(NullPointerException.class);
        // Bytes that are not an image fail only after await, so that error arrives asynchronously.
        new ByteArrayImageSource("photo", "not an image".getBytes()).getData().test().await().assertError(NullPointerException.class);
        // A file that does not exist fails the same way as unreadable bytes.
        new BiometricFileSource("face", new File("/nowhere/face.jpg")).getData().test().assertError(NullPointerException.class);
    }

    @Test
    public void aBase64FaceShowsAsADrawable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String face = Base64.encodeToString(png(24, 24), Base64.DEFAULT);
        Drawable drawable = new BiometricBase64Source("face", face).getDrawable(activity).blockingGet();
        assertEquals(24, drawable.getIntrinsicWidth());
        // Only the width is checked exactly; the height is only required to be positive.
        assertTrue(drawable.getIntrinsicHeight() > 0);
    }
}
