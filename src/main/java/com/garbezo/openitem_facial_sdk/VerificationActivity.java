package com.garbezo.openitem_facial_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.garbezo.openitem_facial_sdk.lib.CameraXViewModel;
import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult;
import com.garbezo.openitem_facial_sdk.lib.VisionImageProcessor;
import com.garbezo.openitem_facial_sdk.lib.classifier.FacialClassifier;
import com.garbezo.openitem_facial_sdk.lib.classifier.SimilarityClassifier;
import com.garbezo.openitem_facial_sdk.lib.facedetector.FaceDetectorProcessor;
import com.garbezo.openitem_facial_sdk.lib.ui.GraphicOverlay;
import com.garbezo.openitem_facial_sdk.lib.utils.ImageUtils;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import io.reactivex.rxjava3.core.Single;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The camera screen of facial verification: the front camera's frames go to the face detector,
 * and the one face found in a frame is compared with the image to verify against. A face nearer
 * than the maximum distance ends the screen with result code 1 (verified); the timeout ends it with
 * 2; an image that can't be read ends it at once with 3. The result is under
 * EXTRA_FACIAL_VERIFICATION_RESULT.
 */
public class VerificationActivity extends AppCompatActivity {

    private static final String TAG = "VerificationActivity";

    /** Where the verification classifier would keep embeddings: it keeps only the one image given. */
    private static final String VERIFICATION_DIR = "/verification/";

    VisionImageProcessor imageProcessor;
    GraphicOverlay graphicOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graphicOverlay = new GraphicOverlay(this, null);
        setContentView(graphicOverlay);

        FacialVerificationResult result = new FacialVerificationResult();
        // 1.0 is used when the extra is absent. The classifier's unit-length embeddings lie 0 to 2
        // apart.
        result.setDistanceThreshhold(getIntent().getFloatExtra(maximumDistanceExtra(), 1.0f));
        int timeout = getIntent().getIntExtra(timeoutExtra(), 10);

        // No scheduler is set, so the decode and the embeddings run on the main thread inside
        // onCreate, before the camera starts.
        createClassifier(result).subscribe((classifier, error) -> {
            if (error != null) {
                Log.e(TAG, "No image to compare with: " + error);
                result.setResultCode(FacialVerificationResult.RESULT_CODE_FAILURE);
                result.setError(new Exception(error.getMessage()));
                // Failure still returns RESULT_OK. Callers must read the result's own code, not
                // the activity result code.
                setResult(RESULT_OK, new Intent().putExtra(OpenItemFacialSDK.EXTRA_FACIAL_VERIFICATION_RESULT, result));
                finish();
                return;
            }
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .build();
            // The processor exists only once the classifier is ready; frames before that are
            // closed unprocessed.
            imageProcessor = new FaceDetectorProcessor(result, timeout, this, options, classifier);
            startCamera();
        });
    }

    protected String maximumDistanceExtra() {
        return OpenItemFacialSDK.VERIFY_MAXIMUM_DISTANCE;
    }

    protected String timeoutExtra() {
        return OpenItemFacialSDK.VERIFICATION_TIMEOUT;
    }

    /** A classifier that knows the one face to verify against: the file Verify saved, or the Base64 image. */
    protected Single<SimilarityClassifier> createClassifier(FacialVerificationResult result) {
        String path = getIntent().getStringExtra(OpenItemFacialSDK.EXTRA_VERIFY_FILE_PATH);
        String base64 = getIntent().getStringExtra(OpenItemFacialSDK.EXTRA_VERIFY_IMAGE_BASE_64);
        // Recorded even when the file path is used; it is null when only a path is given.
        result.setEnrollmentImage(base64);
        // The path wins when both extras are given. A file that isn't an image decodes to null,
        // which normalize turns into an error.
        Single<Bitmap> source = path != null ? Single.fromCallable(() -> {
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                return BitmapFactory.decodeStream(in);
            }
        }) : ImageUtils.asBitmap(base64);
        return source
                .flatMap(bitmap -> ImageUtils.normalize(this, bitmap, OpenItemFacialSDK.TF_OD_API_INPUT_SIZE,
                        OpenItemFacialSDK.TF_OD_API_INPUT_SIZE, OpenItemFacialSDK.MAINTAIN_ASPECT))
                .map(face -> {
                    // Faces stored under VERIFICATION_DIR are loaded along with the one registered
                    // below.
                    SimilarityClassifier classifier = FacialClassifier.create(this, getAssets(), null, VERIFICATION_DIR,
                            OpenItemFacialSDK.TF_OD_API_INPUT_SIZE, OpenItemFacialSDK.TF_OD_API_IS_QUANTIZED);
                    classifier.register("verification", classifier.calcEmbeddings(face));
                    return classifier;
                });
    }

    /**
     * The front camera's frames to the face detector. Without a camera (CameraX finds no camera
     * implementation on this host) no frame comes, and the timeout ends the screen.
     */
    private void startCamera() {
        try {
            new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                    .get(CameraXViewModel.class)
                    .getProcessCameraProvider()
                    .observe(this, provider -> bindAnalysis(provider));
        } catch (IllegalStateException noCamera) {
            Log.e(TAG, "No camera: " + noCamera.getMessage());
        }
    }

    private void bindAnalysis(ProcessCameraProvider provider) {
        ImageAnalysis analysis = new ImageAnalysis.Builder().build();
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this), image -> {
            // A frame must be closed or CameraX delivers no further frames. The processor closes
            // those it takes, and this branch closes the rest.
            if (imageProcessor != null) {
                imageProcessor.processImageProxy(image, graphicOverlay);
            } else {
                image.close();
            }
        });
        // Earlier bindings are released first, so a second delivery of the provider rebinds
        // instead of adding a second analysis.
        provider.unbindAll();
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, analysis);
    }

    @Override
    protected void onDestroy() {
        if (imageProcessor != null) {
            // Stops the processor so frames still in flight are dropped after the screen is gone.
            imageProcessor.stop();
        }
        super.onDestroy();
    }
}
