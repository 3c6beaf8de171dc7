package com.garbezo.openitem_facial_sdk.lib.classifier;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the TensorFlow Lite face embedding model that the SDK names (mobile_face_net.tflite):
 * no model ships with the project, so the embeddings of a face are its image scaled to 16x16 grey
 * values, centred on their mean and scaled to unit length. Matching is real: the faces enrolled
 * into the embeddings folder (one "facial_embedding_<id>.csv" file each: the id, then the values)
 * are loaded at creation, registered ones added, and a search returns the nearest by Euclidean
 * distance.
 */
public class FacialClassifier implements SimilarityClassifier {

    private static final String TAG = "FacialClassifier";
    private static final int SIDE = 16;

    /**
     * Keyed by title, so a repeated name replaces the earlier face; loaded files and registered
     * faces share this map.
     */
    private final Map<String, Recognition> registered = new HashMap<>();

    public static SimilarityClassifier create(Context context, AssetManager assets, String modelFile,
                                              String embeddingDir, int inputSize, boolean isQuantized) {
        FacialClassifier classifier = new FacialClassifier();
        // The folder name is appended as text, so it must begin with a separator, e.g.
        // "/verification/". A missing folder lists null and loads nothing.
        File[] files = new File(context.getExternalFilesDir(null) + embeddingDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("facial_embedding_")) {
                    classifier.load(file);
                }
            }
        }
        return classifier;
    }

    private void load(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line is read. An empty file or a value that won't parse throws, is
            // logged, and skips that file.
            String[] values = reader.readLine().split(",");
            float[] embeddings = new float[values.length - 1];
            for (int i = 1; i < values.length; i++) {
                embeddings[i - 1] = Float.parseFloat(values[i]);
            }
            registered.put(values[0], new Recognition(values[0], embeddings, 0f));
        } catch (Exception e) {
            Log.e(TAG, "Unreadable embeddings: " + file, e);
        }
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap, boolean storeExtra) {
        float[] embeddings = calcEmbeddings(bitmap).getEmbeddings();
        List<Recognition> results = new ArrayList<>();
        // Every registered face is returned, sorted, and the caller applies any threshold. With
        // none registered the list is empty.
        for (Recognition face : registered.values()) {
            results.add(new Recognition(face.getTitle(), face.getEmbeddings(), distance(embeddings, face.getEmbeddings())));
        }
        results.sort((a, b) -> Float.compare(a.getDistance(), b.getDistance()));
        return results;
    }

    @Override
    public Recognition calcEmbeddings(Bitmap bitmap) {
        // 16x16 gives 256 values.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, SIDE, SIDE, true);
        float[] values = new float[SIDE * SIDE];
        float mean = 0;
        for (int i = 0; i < values.length; i++) {
            int pixel = small.getPixel(i % SIDE, i / SIDE);
            // Grey value in 0..1, e.g. white is 765/765 = 1.0.
            values[i] = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 765f;
            // Each value adds its share, so the sum ends as the mean.
            mean += values[i] / values.length;
        }
        float length = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] -= mean;
            length += values[i] * values[i];
        }
        length = (float) Math.sqrt(length);
        // A uniform image has length 0 and stays all zeros instead of NaN. It then lies 1 from
        // every unit-length face.
        for (int i = 0; i < values.length && length > 0; i++) {
            values[i] /= length;
        }
        return new Recognition(null, values, 0f);
    }

    @Override
    public void register(String name, Recognition recognition) {
        registered.put(name, recognition);
    }

    private static float distance(float[] a, float[] b) {
        if (a.length != b.length) {
            // Embeddings of different lengths never match.
            return Float.MAX_VALUE;
        }
        float sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return (float) Math.sqrt(sum);
    }
}
