/*
 * Starts face enrollment and turns one picked image into a saved, fixed-size face image.
 * Enroll(Activity) and Enroll(Fragment) launch EnrollmentActivity for a result, and
 * getActivityResult later reads the image URI it returns. EnrollFromImage opens an image picker
 * instead, and the picked URI is handed to Enroll(Context, Uri). That method runs ML Kit face
 * detection, requires exactly one face and checks it with FacialTemplate. It then scales the frame
 * to 240x320, turns it upright when the head is strongly tilted, saves it as enrollment.png and
 * emits the result carrying that file's URI.
 */
package com.garbezo.openitem_facial_enrollment_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialTemplate;
import com.garbezo.openitem_facial_enrollment_sdk.lib.ImageUtils;
import com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions.MultipleFacesDetectedException;
import com.garbezo.openitem_facial_enrollment_sdk.lib.exceptions.NoFacesDetectedException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public class OpenItemFacialEnrollmentSDK {

    /**
     * Wrapper handed back by getActivityResult. Both getters delegate to mResult, so it must be
     * non-null; getActivityResult always supplies one.
     */
    public static final class ActivityResult {
        private FacialEnrollmentResult mResult;
        public ActivityResult(FacialEnrollmentResult result) {
          this.mResult = result;
        }

        public android.net.Uri getImageURI() {
            return this.mResult.getUri();
        }

        public Throwable getError() {
            return this.mResult.getError();
        }
    }

    /**
     * The outcome reaches the activity's onActivityResult under
     * RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT and is parsed with getActivityResult. Nothing happens
     * if the activity is null or finishing.
     */
    public static void Enroll(Activity activity) {

       if(activity != null && !activity.isFinishing()){

           Intent intent = new Intent(activity, EnrollmentActivity.class);
           activity.startActivityForResult(intent, RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT);

       }

    }

    /**
     * The result goes to the fragment's own onActivityResult. Unlike the Activity overload there
     * is no null check, so the fragment must be attached for getActivity() to return an activity.
     */
    public static void Enroll(Fragment fragment){


        if(!fragment.getActivity().isFinishing()){

            Intent intent = new Intent(fragment.getContext(), EnrollmentActivity.class);
            fragment.startActivityForResult(intent, RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT);


        }

    }

    /**
     * Gallery variant: the picked image arrives in the fragment's onActivityResult under
     * RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT_FROM_IMAGE; its data URI goes to Enroll(Context, Uri).
     */
    public static void EnrollFromImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT_FROM_IMAGE);
    }

    /**
     * Cold Single: each subscription loads the image, builds a detector and detects again. Zero or
     * several faces are emitted as a success whose result carries an exception. Only load failures
     * and detector failures reach onError.
     */
    public static Single<FacialEnrollmentResult> Enroll(Context context, Uri uri) {

        return Single.create(new SingleOnSubscribe<FacialEnrollmentResult>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<FacialEnrollmentResult> emitter) throws Throwable {

                try{


                    // An unreadable or missing URI makes fromFilePath throw, which the outer catch
                    // turns into onError.
                    InputImage image = InputImage.fromFilePath(context, uri);

                    // Landmarks and classification probabilities are requested so the Face given
                    // to FacialTemplate carries them.
                    FaceDetectorOptions options =
                            new FaceDetectorOptions.Builder()
                                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                                    .build();


                    FaceDetector detector = FaceDetection.getClient(options);

                    // process is asynchronous, so the emitter is completed later from one of these
                    // listeners, never from subscribe itself.
                    detector.process(image).addOnSuccessListener(faces -> {

                        if(faces.size() == 0){

                            emitter.onSuccess(new FacialEnrollmentResult(new NoFacesDetectedException()));

                        } else if(faces.size() > 1){

                            emitter.onSuccess(new FacialEnrollmentResult(new MultipleFacesDetectedException()));

                        } else {

                          // The validity outcome is kept, but cropping and saving below run
                          // regardless of it.
                          FacialEnrollmentResult result = new FacialTemplate(faces.get(0)).isValid();

                          int targetWidth = 240;
                          int targetHeight = 320;

                          // The decoded source bitmap's size sets the scale from frame to the
                          // 240x320 target.
                          int height = image.getBitmapInternal().getHeight();
                          int width = image.getBitmapInternal().getWidth();

                          // Scale the whole frame into the fixed-size enrollment bitmap.
                          Matrix frameToCropTransform = ImageUtils.getTransformationMatrix(
                                  width,
                                  height,
                                  targetWidth,
                                  targetHeight,
                                  0, // sensorOrientation,
                                  false);
                          Matrix cropToFrameTransform = new Matrix();
                          frameToCropTransform.invert(cropToFrameTransform);

                          Bitmap faceBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                          final Canvas canvas = new Canvas(faceBmp);

                          float angle = 0.0f;

                          canvas.drawBitmap(image.getBitmapInternal(), frameToCropTransform, null);
                          // Head roll (Euler Z) of 50 degrees or more rotates by 90, and -50 or
                          // less rotates by -90. For example, Z=62 gives 90, and Z=-30 leaves the
                          // image unrotated.
                          if(faces.get(0).getHeadEulerAngleZ() >= 50.0f){
                              angle = 90.0f;
                          } else if(faces.get(0).getHeadEulerAngleZ() <= -50.0f){
                              angle = -90.0f;
                          }

                          Bitmap rotateBmp = ImageUtils.rotateToPortrait(faceBmp, angle);
                          String path = ImageUtils.saveBitmap(context, rotateBmp, "enrollment.png");
                          android.net.Uri uriSaved = android.net.Uri.parse(path);


                          // The saved URI is attached only to a non-null validation result.
                          if(result != null){

                              result.setUri(uriSaved);

                          }


                          emitter.onSuccess(result);

                        }

                    }).addOnFailureListener(e -> {

                        // Detector task failures surface as Rx errors, unlike the face-count cases
                        // above.
                        emitter.onError(e);

                    });


                }

               catch (Exception ex) {

                    emitter.onError(ex);

                }

            }
        });

    }

    /**
     * Parse Data and return result
     */
    public static ActivityResult getActivityResult(Intent data){

        // Always returns a wrapper. When data is null, the URI simply stays unset.
        FacialEnrollmentResult result = new FacialEnrollmentResult();
        if (data != null) {

            android.net.Uri uri = data.getParcelableExtra(EXTRA_OUTPUT_IMAGE_URI);
            result.setUri(uri);

        }
        return new ActivityResult(result);

    }


    /**
     * Extra key that getActivityResult reads the output image URI from.
     */
    public static final String EXTRA_OUTPUT_IMAGE_URI = "EXTRA_OUTPUT_IMAGE_URI";

    /**
     * Request code used by both launcher overloads. Compare it in onActivityResult before calling
     * getActivityResult.
     */
    public static final int RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT = 20001;

    /** Request code of EnrollFromImage's image picker. */
    public static final int RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT_FROM_IMAGE = 20002;

}
