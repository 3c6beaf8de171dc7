/*
 * Turns camera frames, either a raw NV21 buffer with its size and rotation or a CameraX
 * YUV_420_888 image, into upright ARGB_8888 bitmaps. Both getBitmap paths first build a single
 * NV21 byte array. The first copies the buffer as it is. The second repacks the image's planes,
 * following their row and pixel strides. fromNv21 then converts each pixel to RGB, and rotate
 * turns the result by the frame's rotation. All methods are static and share no state.
 */
package com.garbezo.openitem_facial_sdk.lib;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Camera frames as upright ARGB bitmaps.
 */
public class BitmapUtils {

    /** An NV21 frame (the luma plane, then V and U interleaved at half resolution). */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        // Rewinding sets the position back to zero, so the copy starts at the first byte even if
        // an earlier reader advanced the buffer.
        data.rewind();
        byte[] nv21 = new byte[data.limit()];
        data.get(nv21);
        return rotate(fromNv21(nv21, metadata.getWidth(), metadata.getHeight()), metadata.getRotation());
    }

    /** A CameraX frame in YUV_420_888; null for other formats. */
    public static Bitmap getBitmap(ImageProxy image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 holds a full-size luma plane plus half as many chroma bytes; a 640x480 frame gives
        // 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Rows can be padded and samples spaced apart, so each byte is located by row
                // stride and pixel stride rather than by width.
                nv21[row * width + col] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int chroma = width * height;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // NV21 interleaves V before U, so the V plane is read first for each chroma pair.
                nv21[chroma++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[chroma++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return rotate(fromNv21(nv21, width, height), image.getImageInfo().getRotationDegrees());
    }

    private static Bitmap fromNv21(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int luma = nv21[row * width + col] & 0xFF;
                // Each two rows share one chroma row of width bytes, and col & ~1 picks the even V
                // byte of the pair. For width 4, row 3, col 3 this gives frameSize + 4 + 2, with V
                // at +6 and U at +7.
                int uv = frameSize + (row / 2) * width + (col & ~1);
                int v = (nv21[uv] & 0xFF) - 128;
                int u = (nv21[uv + 1] & 0xFF) - 128;
                // These are the full-range BT.601 YUV-to-RGB coefficients.
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                // The alpha byte is forced to 0xFF, so every pixel is opaque.
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        // Rounds first and then limits to 0..255, so 300.4 becomes 255 and -5.2 becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps the output's width and height; filtering smooths any angle
        // that is not a multiple of 90.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
