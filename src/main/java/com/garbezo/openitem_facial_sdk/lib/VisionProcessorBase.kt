/*
 * Runs ML Kit detection on bitmap, byte-buffer and camera-proxy frames and hands the results to a
 * subclass, while a once-per-second timer ends the host activity with a timeout result. Each entry
 * point builds an InputImage and goes through requestDetectInImage, which calls the subclass's
 * detectInImage and then onSuccess or onFailure through the main-thread executor. Byte-buffer
 * frames pass through a latest slot and a processing slot, so at most one of them is under
 * detection and only the newest waiting frame is kept. Only stop cancels the timer and shuts the
 * executor.
 */
package com.garbezo.openitem_facial_sdk.lib

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.widget.Toast

import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.garbezo.openitem_facial_sdk.lib.ui.GraphicOverlay

import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

/** Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onSuccess(Bitmap, T, GraphicOverlay)} to define what they want to with the detection
 * results and {@link #detectInImage(InputImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
abstract class VisionProcessorBase<T>(context: Activity, verificationResult: FacialVerificationResult, verificationTimeoutInSeconds: Int) :
    VisionImageProcessor {

    private var activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val fpsTimer: Timer = Timer()
    private val executor: ScopedExecutor =
        ScopedExecutor(TaskExecutors.MAIN_THREAD)

    /**
     * Set by stop; afterwards processLatestImage and processImageProxy start no new detection.
     */
    private var isShutdown = false
    private var framesPerSecond = 0
    private var frameProcessedInOneSecondInterval = 0
    private var numRuns = 0
    private var totalFrameMs = 0L
    private var maxFrameMs = 0L
    private var minFrameMs = java.lang.Long.MAX_VALUE
    private var totalDetectorMs = 0L
    private var maxDetectorMs = 0L
    private var minDetectorMs = java.lang.Long.MAX_VALUE
    private var verificationTimerInSeconds = 0

    /**
     * Newest byte-buffer frame waiting for detection; each new frame overwrites any waiting one,
     * so of the frames arriving during a detection only the last is processed.
     */
    private var latestImage: ByteBuffer? = null

    private var latestImageMetaData: FrameMetadata? = null
    /**
     * Frame under detection. While both processing fields are non-null, processByteBuffer only
     * queues.
     */
    private var processingImage: ByteBuffer? = null
    private var processingMetaData: FrameMetadata? = null

    override fun processBitmap(bitmap: Bitmap?, graphicOverlay: GraphicOverlay) {
        val frameStartMs = SystemClock.elapsedRealtime()
        // Bitmap input uses rotation 0 and passes no original camera image, so onSuccess receives
        // null for originalCameraImage.
        requestDetectInImage(
            InputImage.fromBitmap(bitmap!!, 0), graphicOverlay,  /* originalCameraImage= */null,  /* shouldShowFps= */
            false,
            frameStartMs
        )
    }

    @Synchronized
    override fun processByteBuffer(
        data: ByteBuffer?,
        frameMetadata: FrameMetadata?,
        graphicOverlay: GraphicOverlay
    ) {
        latestImage = data
        latestImageMetaData = frameMetadata
        // Starts work only when no frame is in flight. Otherwise the waiting frame is picked up
        // after the current detection finishes.
        if (processingImage == null && processingMetaData == null) {
            processLatestImage(graphicOverlay)
        }
    }

    @Synchronized
    private fun processLatestImage(graphicOverlay: GraphicOverlay) {
        // Moves the queued frame into the processing slot and empties the queue. When nothing was
        // queued, both processing fields become null, which lets the next processByteBuffer call
        // start work. After stop, the moved frame stays in the slot undetected, so later frames
        // are only queued.
        processingImage = latestImage
        processingMetaData = latestImageMetaData
        latestImage = null
        latestImageMetaData = null
        if (processingImage != null && processingMetaData != null && !isShutdown) {
            processImage(processingImage!!, processingMetaData!!, graphicOverlay)
        }
    }

    fun processImage(
        data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay
    ) {
        val frameStartMs = SystemClock.elapsedRealtime()

        // This converted bitmap becomes the originalCameraImage given to onSuccess, while the
        // InputImage below reads the same buffer as NV21 with the frame's width, height and
        // rotation.
        val bitmap

        = BitmapUtils.getBitmap(data, frameMetadata)

        val image = InputImage.fromByteBuffer(
            data,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation,
            InputImage.IMAGE_FORMAT_NV21
        )

        // Success and failure both call processLatestImage, so the processing slot is released
        // whatever the outcome; otherwise processByteBuffer would never start another frame.
        val task = requestDetectInImage(
            image, graphicOverlay, /* originalCameraImage= */
            bitmap,  /* shouldShowFps= */
            true, frameStartMs
        )

        // Pick up the next queued frame once this one has been processed.
        addOnFailureListener(
            addOnSuccessListener(
                task, executor
            ) { results ->
                processLatestImage(graphicOverlay)
            }, executor
        ) { e ->
            processLatestImage(graphicOverlay)
        }
    }

    override fun processImageProxy(
        image: ImageProxy,
        graphicOverlay: GraphicOverlay
    ) {
        val frameStartMs = SystemClock.elapsedRealtime()
        if (isShutdown) {
            return
        }

        val bitmap: Bitmap? = BitmapUtils.getBitmap(image)

        // image.image is asserted non-null, so a proxy without a backing media image throws here.
        val image2 = InputImage.fromMediaImage(
            image.image!!,
            image.getImageInfo().rotationDegrees
        )
        // Release the camera frame once detection has finished.
        requestDetectInImage(
            image2,
            graphicOverlay,
            bitmap,
            true,
            frameStartMs
        ).addOnCompleteListener { image.close() }
    }

    private fun requestDetectInImage(
        image: InputImage,
        graphicOverlay: GraphicOverlay,
        originalCameraImage: Bitmap?,
        shouldShowFps: Boolean,
        frameStartMs: Long
    ): Task<T> {
        val detectorStartMs = SystemClock.elapsedRealtime()
        // On success the overlay is cleared before onSuccess draws and invalidated after, so each
        // frame's graphics replace the previous ones. On failure it is cleared and invalidated
        // with nothing drawn, the error is shown as a long toast and printed, then onFailure runs.
        return addOnFailureListener(
            addOnSuccessListener(detectInImage(image), executor) { results ->
                graphicOverlay.clear()
                onSuccess(originalCameraImage, results, graphicOverlay)
                graphicOverlay.postInvalidate()
            }, executor
        ) { e ->
            graphicOverlay.clear()
            graphicOverlay.postInvalidate()
            val error =
                "Failed to process.\nError: " + e.localizedMessage + "\nCause: " + e.cause

            Toast.makeText(graphicOverlay.context, error, Toast.LENGTH_LONG).show()
            e.printStackTrace()
            onFailure(e)
        }
    }

    override fun stop() {
        // isShutdown blocks new detections, the counters reset, and cancelling fpsTimer stops the
        // timeout countdown.
        executor.shutdown()
        isShutdown = true
        numRuns = 0
        totalFrameMs = 0
        totalDetectorMs = 0
        fpsTimer.cancel()
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    /**
     * Callback that executes with a successful detection result.
     *
     * @param originalCameraImage hold the original image from camera, if any.
     */
    protected abstract fun onSuccess(
        originalCameraImage: Bitmap?,
        results: T,
        graphicOverlay: GraphicOverlay
    )

    protected abstract fun onFailure(e: Exception)

    companion object {

        private const val TAG = "VisionProcessorBase"

        /**
         * Hook for manual testing, to write a line of useful logs in their manual testing sessions.
         */
        const val MANUAL_TESTING_LOG = "VisionLibrary"
    }

    /**
     * Placed after all property initializers, so fpsTimer and the constructor values it captures
     * are ready when scheduling starts.
     */
    init {
        // The first run comes at delay 0 and then every 1000 ms, on the timer's thread, not the
        // main thread. With a timeout of 30, the first tick makes the counter 1, so the 30th tick,
        // about 29 seconds after construction, finishes the activity.
        fpsTimer.scheduleAtFixedRate(
            object : TimerTask() {
                // Runs on a different thread

                override fun run() {
                    framesPerSecond = frameProcessedInOneSecondInterval
                    frameProcessedInOneSecondInterval = 0
                    verificationTimerInSeconds++

                    if (verificationTimerInSeconds >= verificationTimeoutInSeconds) {
                        val resultIntent = Intent()
                        Log.d(TAG, "Verification Timeout")
                        // Result code 2 marks a timeout; the activity still returns RESULT_OK, so
                        // only resultCode in the extra tells it apart. The timer is not cancelled
                        // here and keeps ticking until stop.
                        verificationResult.resultCode = 2
                        resultIntent.putExtra("EXTRA_FACIAL_VERIFICATION_RESULT", verificationResult)
                        context.setResult(Activity.RESULT_OK, resultIntent)
                        context.finish()
                    } else {
                        // Logs the seconds left, for example 30 minus 12 ticks gives 18.
                        Log.d(TAG, "Verification Timeout: " + (verificationTimeoutInSeconds - verificationTimerInSeconds))
                    }

                }
            }, 0, 1000
        )


    }
}
