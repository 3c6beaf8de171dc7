package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for ML Kit's face detector (com.google.mlkit:face-detection is not served): there is no
 * face model here, so every image holds the faces the run set with FaceDetection.setFaces (none
 * unless set). A closed detector fails.
 */
public class FaceDetector {

    private boolean mClosed;

    public Task<List<Face>> process(InputImage image) {
        if (mClosed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed"));
        }
        return Tasks.forResult(new ArrayList<>(FaceDetection.faces));
    }

    public void close() {
        mClosed = true;
    }
}
