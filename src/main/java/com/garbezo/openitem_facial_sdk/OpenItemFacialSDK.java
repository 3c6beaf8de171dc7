/*
 * Singleton facade over a TFLite face-embedding classifier built from the mobile_face_net model
 * with a 112-pixel input. init must run first: it creates the classifier from assets and makes
 * sure an embeddings folder exists under the app's external files directory. Enroll decodes a
 * Base64 string or takes a Bitmap, normalizes it to 112x112 and computes its embedding. It then
 * writes one CSV file per identifier and registers the embedding with the classifier. The instance
 * Identify compares a normalized image against registered faces by distance. Verify and the static
 * Identify instead launch activities whose outcome comes back through onActivityResult, where
 * getActivityResult reads the FacialVerificationResult.
 */
package com.garbezo.openitem_facial_sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult;
import com.garbezo.openitem_facial_sdk.lib.classifier.FacialClassifier;
import com.garbezo.openitem_facial_sdk.lib.classifier.SimilarityClassifier;
import com.garbezo.openitem_facial_sdk.lib.utils.ImageUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

public class OpenItemFacialSDK {

    /**
     * Stays null if FacialClassifier.create threw, because the constructor only logs the failure.
     */
    private SimilarityClassifier mClassifier;

    /**
     * Process-wide instance set once by init. Later init calls return it unchanged and ignore the
     * new activity.
     */
    private static OpenItemFacialSDK mInstance;

    /**
     * Reached only through init. The model is loaded from the APK assets as non-quantized with a
     * 112-pixel input.
     */
    private OpenItemFacialSDK(FragmentActivity activity){
        try {

            mClassifier =
                    FacialClassifier.create(
                            activity,
                            activity.getAssets(),
                            TF_OD_API_MODEL_FILE,
                            EMBEDDING_DIR,
                            TF_OD_API_INPUT_SIZE,
                            TF_OD_API_IS_QUANTIZED);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Unable to Initilze Classifer: ${ex.toString()}");
        }

    }

    public SimilarityClassifier getClassifier(){
        return mClassifier;
    }

    /**
     * Returns null until init has run. Enroll reports that case as InitException.
     */
    public static OpenItemFacialSDK getInstance(){
        return mInstance;
    }

    /**
     * Call this before any Enroll or instance Identify. The folder path is the external files
     * directory string followed directly by EMBEDDING_DIR.
     */
    public static OpenItemFacialSDK init(FragmentActivity activity){

        if(mInstance == null){

            mInstance = new OpenItemFacialSDK(activity);
            File embeddingsDir = new File(activity.getExternalFilesDir(null)+EMBEDDING_DIR);

            boolean created = false;
            try {
                // An existing folder also sets created to true, so the log covers both fresh
                // creation and reuse. A failed mkdirs only skips the log, and exceptions here are
                // swallowed.
                if (!embeddingsDir.exists()) {

                    created = embeddingsDir.mkdirs();

                } else {

                    created = true;

                }

                if(created) {

                    Log.d(TAG, "Directory Created: " + embeddingsDir.getAbsolutePath());
                    Log.d(TAG, "Initilize TFLITE MODEL");


                }

            } catch (Exception exception) {

            }

        }

        return mInstance;

    }

    /**
     * Only builds the intent; the caller starts it. The raw Base64 goes under
     * EXTRA_VERIFY_IMAGE_BASE_64, whereas Verify passes a saved file path under
     * EXTRA_VERIFY_FILE_PATH.
     */
    public static Intent getIntent(Context context, String image, float distance, int timeout){

        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra(EXTRA_VERIFY_IMAGE_BASE_64, image);
        intent.putExtra(VERIFICATION_TIMEOUT, timeout);
        intent.putExtra(VERIFY_MAXIMUM_DISTANCE, distance);
        return intent;

    }

    /**
     * Completes as soon as VerificationActivity is launched, not when verification ends. The
     * verdict arrives in onActivityResult under RESULT_CODE_OPENITEM_FACIAL_VERIFICATION and is
     * read with getActivityResult.
     */
    public static Completable Verify(FragmentActivity activity, String image, float distance, int timeout){
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull CompletableEmitter emitter) throws Throwable {

                Log.d(TAG, "Verify: " + image);
                try {

                    // Malformed Base64 makes decode throw IllegalArgumentException, which the
                    // catch below turns into onError.
                    byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                    Bitmap bitmap =BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);


                    // The BiConsumer receives either the normalized bitmap or a throwable, never
                    // both, so exactly one of the two branches settles the emitter.
                    ImageUtils.normalize(activity,
                            bitmap,
                            TF_OD_API_INPUT_SIZE,
                            TF_OD_API_INPUT_SIZE, MAINTAIN_ASPECT).subscribe((bitmap1, throwable) -> {
                        Log.d(TAG, "On Image Normalized");
                        if(throwable == null){

                            // The normalized 112x112 image is written to a file and only its path
                            // goes into the intent, keeping the bitmap out of the intent extras.
                            String filePath = ImageUtils.saveBitmap(activity, bitmap1, "enroll.png");

                            final Intent intent = new Intent(activity, VerificationActivity.class);
                            intent.putExtra(EXTRA_VERIFY_FILE_PATH, filePath);
                            intent.putExtra(VERIFICATION_TIMEOUT, timeout);
                            intent.putExtra(VERIFY_MAXIMUM_DISTANCE, distance);

                            Log.d(TAG, "Starting Activity");
                            activity.startActivityForResult(intent, RESULT_CODE_OPENITEM_FACIAL_VERIFICATION);

                            emitter.onComplete();

                        } else {

                            Log.e(TAG, "Exception: " + throwable.toString());
                            emitter.onError(throwable);

                        }


                    });

                } catch (Exception ex) {

                    Log.d(TAG, "Exception: " + ex.toString());
                    emitter.onError(ex);

                }

            }
        });

    }

    /**
     * Fire-and-forget launch of IdentificationActivity. The threshold and timeout travel under the
     * OPERATION_* keys, and the outcome returns with RESULT_CODE_OPENITEM_FACIAL_IDENTIFICATION.
     */
    public static void Identify(FragmentActivity activity, float distance, int timeout){

        final Intent intent = new Intent(activity, IdentificationActivity.class);
        intent.putExtra(OPERATION_TIMEOUT, timeout);
        intent.putExtra(OPERATION_VALID_MAXIMUM_DISTANCE, distance);
        activity.startActivityForResult(intent, RESULT_CODE_OPENITEM_FACIAL_IDENTIFICATION);

    }

    /**
     * In-process pipeline: decode, then normalize to 112x112, then recognizeImage. It succeeds
     * only when the first recognition's distance is strictly below the threshold. For example,
     * with distance 1.0 a match at 0.8 is emitted, while one at exactly 1.0 errors as
     * IdentificationNotFoundException.
     */
    public Single<SimilarityClassifier.Recognition> Identify(FragmentActivity activity, String image, float distance){

        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<Bitmap> emitter) throws Throwable {
                try {

                    byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                    Bitmap bitmap =BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    emitter.onSuccess(bitmap);

                } catch (Exception ex) {

                    emitter.onError(ex);

                }
            }
        }).flatMap(bitmap -> {

            return ImageUtils.normalize(activity, bitmap,
                    TF_OD_API_INPUT_SIZE,
                    TF_OD_API_INPUT_SIZE, MAINTAIN_ASPECT);

        }).flatMap(bitmap -> {

            return Single.<SimilarityClassifier.Recognition>create(emitter -> {

                // Uses the singleton's classifier rather than this instance's, so init must have
                // run.
                final List<SimilarityClassifier.Recognition> results = OpenItemFacialSDK.getInstance().getClassifier().recognizeImage(bitmap, false);

                // An empty list yields the same error as a distance miss, so callers cannot tell
                // the two apart.
                if(results.size() > 0){

                    // Only the first recognition is tested against the threshold.
                    SimilarityClassifier.Recognition first = results.get(0);
                    Log.d("Identify", "Recognitions: " + results.size());
                    if(first.getDistance() < distance){

                        Log.d("Identify", "Identification Found: " + first);
                        emitter.onSuccess(first);

                    } else {

                        Log.d("Identify", "IdentificationNotFound");
                        emitter.onError(new Exception("IdentificationNotFoundException"));

                    }

                } else {

                    emitter.onError(new Exception("IdentificationNotFoundException"));

                }

            });

        });

    }

    /**
     * Emits true whenever decoding and normalization both succeed; no classifier lookup is made. A
     * failure in either step arrives as an error.
     */
    public static Single<Boolean> isEnrolled(Context context, String image){

        return ImageUtils.asBitmap(image).flatMap(bitmap -> {

            return ImageUtils.normalize(context, bitmap, TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, MAINTAIN_ASPECT);

        }).flatMap(bitmap -> {

            return Single.just(true);

        });

    }

    /**
     * A null or empty identifier fails at once with InvalidIdentifierException, before any
     * decoding. Otherwise the steps are decode, normalize, embed, write the CSV, then register.
     */
    public static Completable Enroll(Context context, String identifier, String image){

        if(identifier != null && !"".equalsIgnoreCase(identifier)){

            return Single.create(new SingleOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<Bitmap> emitter) throws Throwable {
                    try {

                        byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                        Bitmap bitmap =BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        emitter.onSuccess(bitmap);

                    } catch (Exception ex) {

                        emitter.onError(ex);

                    }
                }
            })
                    .flatMap(bitmap -> {

                        return ImageUtils.normalize(context, bitmap, TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, MAINTAIN_ASPECT);

                    })
                    .flatMapCompletable(new io.reactivex.rxjava3.functions.Function<Object, CompletableSource>() {
                        @Override
                        public CompletableSource apply(@io.reactivex.rxjava3.annotations.NonNull Object o) throws Throwable {

                            // The init check runs at emission time, after decoding and normalizing
                            // have already happened.
                            if(getInstance() == null) {

                                return Completable.error(new Exception("InitException"));

                            } else {

                                return Completable.create(emitter -> {

                                    // flatMapCompletable is typed on Object here, so the
                                    // normalized bitmap must be cast back.
                                    Bitmap returnedImage = (Bitmap) o;


                                    final SimilarityClassifier.Recognition recognition = getInstance().getClassifier().calcEmbeddings(returnedImage);
                                    // The title is set before registration so the stored
                                    // recognition carries the identifier.
                                    recognition.setTitle(identifier);


                                    float[] data  = recognition.getEmbeddings();
                                    // An empty embedding writes nothing and fails with
                                    // InvalidEmbeddingsException.
                                    if(data.length> 0) {

                                        // One file per identifier, with the identifier used
                                        // verbatim in the name. FileWriter(File) truncates, so
                                        // enrolling the same identifier again replaces the file.
                                        String fileName = "facial_embedding_" + identifier + ".csv";

                                        try {

                                            // Must match the folder init creates. If that folder
                                            // is missing, the call fails with
                                            // InvalidDirectoryException rather than creating it.
                                            File embeddingsDir = new File(context.getExternalFilesDir(null)+EMBEDDING_DIR);
                                            if(embeddingsDir.exists()) {

                                                try {

                                                    File embeddingsFile= new File(embeddingsDir, fileName);
                                                    FileWriter embeddingsFileWriter= new FileWriter(embeddingsFile);

                                                    // Line layout is the identifier followed by each
                                                    // value, comma-separated, with no trailing newline.
                                                    // For example, identifier u1 with [0.5, -1.25]
                                                    // becomes "u1,0.5,-1.25".
                                                    StringBuilder values = new StringBuilder();
                                                    values.append(identifier);
                                                    for(float embedding : data) {

                                                        values.append("," + embedding);

                                                    }
                                                    embeddingsFileWriter.write(values.toString());
                                                    embeddingsFileWriter.flush();
                                                    embeddingsFileWriter.close();

                                                    Log.d("Enroll", "Successfully Written Embedding: " + embeddingsFile.getAbsolutePath());

                                                    // Registration happens only after the file is
                                                    // written, so a write failure leaves the classifier
                                                    // unchanged.
                                                    getInstance().getClassifier().register(identifier, recognition);
                                                    emitter.onComplete();

                                                } catch (Exception writeException) {
                                                    emitter.onError(writeException);
                                                }

                                            } else {

                                                emitter.onError(new Exception("InvalidDirectoryException"));

                                            }

                                        } catch (Exception exception) {

                                            emitter.onError(exception);

                                        }

                                    } else {

                                        emitter.onError(new Exception("InvalidEmbeddingsException"));

                                    }

                                });

                            }

                        }
                    });

        } else {

            return Completable.error(new Exception("InvalidIdentifierException"));

        }



    }

    /**
     * Same steps as the Base64 overload minus decoding. No identifier check is made here, so a
     * null or empty identifier goes straight into the title and file name.
     */
    public static Completable Enroll(Context context, String identifier, Bitmap bitmap){

        return ImageUtils.normalize(context, bitmap, TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, MAINTAIN_ASPECT)
                    .flatMapCompletable(new io.reactivex.rxjava3.functions.Function<Object, CompletableSource>() {
                        @Override
                        public CompletableSource apply(@io.reactivex.rxjava3.annotations.NonNull Object o) throws Throwable {

                            if(getInstance() == null) {

                                return Completable.error(new Exception("InitException"));

                            } else {

                                return Completable.create(emitter -> {

                                    Bitmap returnedImage = (Bitmap) o;


                                    final SimilarityClassifier.Recognition recognition = getInstance().getClassifier().calcEmbeddings(returnedImage);
                                    recognition.setTitle(identifier);


                                    float[] data  = recognition.getEmbeddings();
                                    if(data.length> 0) {

                                        String fileName = "facial_embedding_" + identifier + ".csv";

                                        try {

                                            File embeddingsDir = new File(context.getExternalFilesDir(null)+EMBEDDING_DIR);
                                            if(embeddingsDir.exists()) {

                                                try {

                                                    File embeddingsFile= new File(embeddingsDir, fileName);
                                                    FileWriter embeddingsFileWriter= new FileWriter(embeddingsFile);

                                                    StringBuilder values = new StringBuilder();
                                                    values.append(identifier);
                                                    for(float embedding : data) {

                                                        values.append("," + embedding);

                                                    }
                                                    embeddingsFileWriter.write(values.toString());
                                                    embeddingsFileWriter.flush();
                                                    embeddingsFileWriter.close();

                                                    Log.d("Enroll", "Successfully Written Embedding: " + embeddingsFile.getAbsolutePath());

                                                    getInstance().getClassifier().register(identifier, recognition);
                                                    emitter.onComplete();

                                                } catch (Exception writeException) {
                                                    emitter.onError(writeException);
                                                }

                                            } else {

                                                emitter.onError(new Exception("InvalidDirectoryException"));
                                            }

                                        } catch (Exception exception) {

                                            emitter.onError(exception);
                                        }

                                    } else {

                                        emitter.onError(new Exception("InvalidEmbeddingsException"));

                                    }

                                });

                            }

                        }
                    });



    }

    /**
     * Returns null for null data. Otherwise it returns a wrapper whose getResult may still be null
     * if the extra is absent.
     */
    public static ActivityResult getActivityResult(Intent data){

        if(data != null){

            return new ActivityResult(data);

        } else {

            return null;

        }

    }

    public static class ActivityResult {

        private FacialVerificationResult mResult;
        public ActivityResult(Intent data){

            // mResult is assigned only when the parcelable extra is present, otherwise it stays
            // null.
            if(data!= null && data.getParcelableExtra(EXTRA_FACIAL_VERIFICATION_RESULT) != null) {

                mResult = data.getParcelableExtra(EXTRA_FACIAL_VERIFICATION_RESULT);

            }
        }

        public FacialVerificationResult getResult() {
            return mResult;
        }
    }
    public static final String EXTRA_VERIFY_IMAGE_BASE_64 = "EXTRA_VERIFY_IMAGE_BASE_64";
    /**
     * The key's value differs from the constant's name, so the receiving activity must read it
     * through this constant.
     */
    public static final String EXTRA_VERIFY_FILE_PATH = "VERIFY_FILE_PATH";
    public static final String EXTRA_FACIAL_VERIFICATION_RESULT = "EXTRA_FACIAL_VERIFICATION_RESULT";

    public static final String EXTRA_VERIFICATION_EXCEPTION = "EXTRA_VERIFICATION_EXCEPTION";

    public static final String VERIFY_MAXIMUM_DISTANCE = "VERIFY_MAXIMUM_DISTANCE";
    public static final String VERIFICATION_TIMEOUT = "VERIFICATION_TIMEOUT";

    /**
     * Request Code For Starting Verification Activity
     */
    public static final int RESULT_CODE_OPENITEM_FACIAL_VERIFICATION = 2002;

    /**
     * Request Code For Starting Identification Activity
     */
    public static final int RESULT_CODE_OPENITEM_FACIAL_IDENTIFICATION = 2003;

    /**
     * Appended to the getExternalFilesDir string by both init and Enroll. The leading slash
     * supplies the separator that plain string concatenation lacks.
     */
    private static final String EMBEDDING_DIR = "/embeddings/";


    private static final String TAG = "OpenItemFacialSDK";
    public static final String OPERATION_VALID_MAXIMUM_DISTANCE = "OPERATION_VALID_MAXIMUM_DISTANCE";
    public static final String OPERATION_TIMEOUT = "OPERATION_TIMEOUT";

    /**
     * Every image is normalized to 112x112 before reaching the classifier, matching the model
     * input.
     */
    public static final int TF_OD_API_INPUT_SIZE = 112;
    public static final boolean TF_OD_API_IS_QUANTIZED = false;
    private static final String TF_OD_API_MODEL_FILE = "mobile_face_net.tflite";

    /**
     * Public and mutable, and read on every normalize call, so changing it affects every later
     * enroll, verify and identify.
     */
    public static boolean MAINTAIN_ASPECT = false;

}
