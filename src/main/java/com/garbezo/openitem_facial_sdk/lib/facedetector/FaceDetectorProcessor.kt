/*
 * Detects faces with an ML Kit FaceDetector and, when a frame holds exactly one face, compares it
 * through a SimilarityClassifier to end verification. onSuccess crops the face box into a
 * 112-pixel square and asks the classifier for matches. It then Base64-encodes the crop, and if
 * the first match's distance is under the threshold in verificationResult, it fills that result
 * and finishes the activity with it. Every detected face is also drawn on the overlay, while the
 * frame flow and timeout come from VisionProcessorBase.
 */
package com.garbezo.openitem_facial_sdk.lib.facedetector

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult
import com.garbezo.openitem_facial_sdk.lib.VisionProcessorBase
import com.garbezo.openitem_facial_sdk.lib.classifier.SimilarityClassifier
import com.garbezo.openitem_facial_sdk.lib.ui.GraphicOverlay
import com.garbezo.openitem_facial_sdk.lib.utils.Base64Helper

import io.reactivex.rxjava3.disposables.CompositeDisposable

class FaceDetectorProcessor: VisionProcessorBase<List<Face>> {

    /**
     * Side length in pixels of the square crop given to the classifier.
     */
    private val TF_OD_API_INPUT_SIZE = 112
    private val detector: FaceDetector
    private lateinit var faceBitmap: Bitmap

    /**
     * Kept here because the base class holds these only as constructor parameters captured by its
     * timer.
     */
    private val verificationResult: FacialVerificationResult
    private val verificationTimeoutInSeconds: Int
    private var context: Activity

    private var classifier: SimilarityClassifier

    /**
     * Nullable so stop can drop it after disposing, which cancels any pending Base64 subscription.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    override fun stop() {
        super.stop()
        detector.close()
        // Only a live container is disposed and nulled; one already disposed is left in place.
        disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposables = null
            }
        }
    }

    override fun detectInImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun onSuccess(
        image: Bitmap?,
        faces: List<Face>,
        graphicOverlay: GraphicOverlay
    ) {

        Log.d("FacialVerification", "Faces Detected: " + faces.size)

        // Zero or several faces skip recognition but are still drawn by the loop below.
        if (faces.size == 1) {
            val face = faces[0]

            val boundingBox = face.boundingBox

            val rawFaceBoundingBox = RectF(boundingBox)

            // Scales each axis separately onto the full crop: a 224 by 448 box gives scaleW 0.5
            // and scaleH 0.25, so the aspect ratio is not kept.
            val scaleW = (TF_OD_API_INPUT_SIZE / rawFaceBoundingBox.width())
            val scaleH = (TF_OD_API_INPUT_SIZE / rawFaceBoundingBox.height())

            val transform = Matrix()

            // Translating first makes scaling start from the box's top-left. Image parts outside
            // the box land off the canvas and are clipped, and box areas outside the image stay
            // transparent.
            transform.postTranslate(-rawFaceBoundingBox.left, -rawFaceBoundingBox.top)
            transform.postScale(scaleW, scaleH)

            faceBitmap = Bitmap.createBitmap(
                TF_OD_API_INPUT_SIZE,
                TF_OD_API_INPUT_SIZE,
                Bitmap.Config.ARGB_8888
            )

            val faceCanvas = Canvas(faceBitmap)
            // image is asserted non-null here; it is the original camera frame passed from the
            // base class.
            faceCanvas.drawBitmap(image!!, transform, null)

            //compare image
            val resultsAux = classifier.recognizeImage(faceBitmap, true)

            if (resultsAux.isNotEmpty()) {

                // Only the first recognition is used.
                val result: SimilarityClassifier.Recognition = resultsAux[0]

                Log.d("FacialVerification", "Facial Recognition Distance: " + result.distance)

                val scoredistance: Float = result.distance

                Log.d("FacialVerification", "Saved Image: " + result.distance)

                // The encoded crop is stored even when no match follows; an encoding error is
                // ignored and leaves verificationResult unchanged.
                disposables?.add(
                    Base64Helper.fromBitmap(faceBitmap)
                        .subscribe ({ s ->

                            verificationResult.verificationImage = s
                            // The comparison is strict: with distanceThreshhold 1.0, a distance of
                            // 0.8 matches and 1.0 does not. The same distance is stored as both
                            // distance and confidence.
                            if (scoredistance < verificationResult.distanceThreshhold) {
                                val resultIntent = Intent()
                                verificationResult.resultCode = 1
                                verificationResult.distance = scoredistance
                                verificationResult.confidence = scoredistance
                                verificationResult.identifier = result.title
                                resultIntent.putExtra("EXTRA_FACIAL_VERIFICATION_RESULT", verificationResult)
                                context.setResult(Activity.RESULT_OK, resultIntent)
                                context.finish()
                            }}, {e ->
                        })
                )
            }

        }

        // The base class clears the overlay before this call and invalidates it afterwards.
        for (face in faces) {
            Log.d(TAG, "Euler Angle Y: " + face.headEulerAngleY)
            graphicOverlay.add(FaceGraphic(graphicOverlay, face))
        }


    }

    override fun onFailure(e: Exception) {
        Log.e(TAG, "Face detection failed $e")
    }

    companion object {

        private const val TAG = "FaceDetectorProcessor"
    }

    constructor(
        verificationResult: FacialVerificationResult,
        verificationTimeoutInSeconds: Int,
        context: Activity,
        detectorOptions: FaceDetectorOptions?,
        classifier: SimilarityClassifier
    ) : super(context, verificationResult, verificationTimeoutInSeconds) {
        // The super call has already started the timeout timer before the detector is created.
        detector = FaceDetection.getClient(detectorOptions)
        this.verificationResult = verificationResult
        this.verificationTimeoutInSeconds = verificationTimeoutInSeconds
        this.context = context
        this.classifier = classifier
    }
}
