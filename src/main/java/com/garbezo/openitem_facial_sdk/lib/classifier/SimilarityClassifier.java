package com.garbezo.openitem_facial_sdk.lib.classifier;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Turns a face image into embeddings and finds the registered face nearest to it.
 */
public interface SimilarityClassifier {

    /** The registered faces nearest to the image, nearest first; empty when none is registered. */
    List<Recognition> recognizeImage(Bitmap bitmap, boolean storeExtra);

    /** The image's embeddings, untitled. */
    Recognition calcEmbeddings(Bitmap bitmap);

    /**
     * Adds the face under name, replacing any face of that name.
     */
    void register(String name, Recognition recognition);

    /** A face: its title (the identifier), its embeddings and its distance to a searched image. */
    class Recognition {
        private String title;
        private final float[] embeddings;
        private final float distance;

        /**
         * Holds the embeddings array as given. Faces not produced by a search have distance 0.
         */
        public Recognition(String title, float[] embeddings, float distance) {
            this.title = title;
            this.embeddings = embeddings;
            this.distance = distance;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public float[] getEmbeddings() {
            return embeddings;
        }

        public float getDistance() {
            return distance;
        }

        @Override
        public String toString() {
            return title + " (" + distance + ")";
        }
    }
}
