/*
 * Activity result contract for facial verification: the input string, which
 * FacialBiometrics.verify passes from its source, goes into the facial SDK's intent, and
 * parseResult maps the SDK reply to a BiometricFacialResult. Every path returns a result, never
 * null. A missing intent, a missing SDK result or a non-OK code ends as CANCELLED, carrying
 * whatever images are available.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;
import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult;
import com.garbezo.openitemcore.lib.coms.biometrics.BiometricResultCode;

public class FacialVerificationContract extends ActivityResultContract<String, BiometricFacialResult> {

    private final static String TAG = "BiometricFacialVerification";

    @Override
    public Intent createIntent(Context context, String sourceImage) {
        // Both numeric arguments are fixed, so every verification launched here uses the same SDK
        // settings.
        return OpenItemFacialSDK.getIntent(context,sourceImage, 1.0F,10);
    }

    @Override
    public BiometricFacialResult parseResult(int resultCode, Intent intent) {
        // The literal tag differs from TYPE_VERIFICATION, so results from this path carry a
        // different tag than the NOT_ENROLLED or error results built in FacialBiometrics.
        BiometricFacialResult result = new BiometricFacialResult("BiometricFacialVerification");
        if(intent != null) {
            // Both the SDK activity result and its inner verification result must exist; otherwise
            // the reply is handled as a cancel below.
            if (OpenItemFacialSDK.getActivityResult(intent) != null && OpenItemFacialSDK.getActivityResult(intent).getResult() != null) {
                FacialVerificationResult verificationResult = OpenItemFacialSDK.getActivityResult(intent).getResult();
                // An SDK code other than 1, 2 or 3 matches no case and leaves the result code
                // null, with no images set.
                if (resultCode == Activity.RESULT_OK) {
                    // SDK status codes: 1 successful, 2 timeout, 3 failed
                    switch (verificationResult.getResultCode()) {
                        // On success both images and all metrics are copied; for example, SDK code
                        // 1 with distance 0.4 yields VERIFICATION_SUCCESSFUL and getDistance()
                        // 0.4.
                        case 1:
                            result = result.setResultCode(BiometricResultCode.VERIFICATION_SUCCESSFUL)
                                    .setSource(verificationResult.getEnrollmentImage())
                                    .setResult(verificationResult.getVerificationImage())
                                    .setDistance(verificationResult.getDistance())
                                    .setConfidence(verificationResult.getConfidence())
                                    .setThreshold(verificationResult.getDistanceThreshhold());
                            break;
                        // Timeout and failure keep both images but leave distance, confidence and
                        // threshold at 0.
                        case 2:
                            result = result.setResultCode(BiometricResultCode.TIMEOUT)
                                    .setSource(verificationResult.getEnrollmentImage())
                                    .setResult(verificationResult.getVerificationImage());
                            break;
                        case 3:
                            result = result.setResultCode(BiometricResultCode.FAILED)
                                    .setSource(verificationResult.getEnrollmentImage())
                                    .setResult(verificationResult.getVerificationImage());
                            break;
                    }
                } else {
                    // A non-OK code with a complete SDK result counts as a cancel that still keeps
                    // both images.
                    result
                            .setResultCode(BiometricResultCode.CANCELLED)
                            .setSource(verificationResult.getEnrollmentImage())
                            .setResult(verificationResult.getVerificationImage());
                }
            } else {
                // Without an SDK result, the only image kept is the intent's own extra, stored as
                // the source.
                result.setResultCode(BiometricResultCode.CANCELLED)
                        .setSource(intent.getStringExtra("EXTRA_VERIFY_IMAGE_BASE_64"));
            }
        }else{
            // No intent at all gives CANCELLED with no images.
            result.setResultCode(BiometricResultCode.CANCELLED);
        }
        return result;
    }

}
