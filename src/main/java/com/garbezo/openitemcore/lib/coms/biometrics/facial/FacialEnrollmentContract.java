/*
 * Activity result contract for facial enrollment: createIntent opens the enrollment SDK activity,
 * and parseResult turns its reply into an enrollment result whose result string is the captured
 * image file converted by Base64Helper.fromFile.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.garbezo.openitem_facial_enrollment_sdk.EnrollmentActivity;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitemcore.lib.coms.biometrics.BiometricResultCode;
import com.garbezo.openitemcore.lib.utils.Base64Helper;

public class FacialEnrollmentContract extends ActivityResultContract<Context, BiometricFacialResult> {

    private final static String TAG = "BiometricFacialEnrollment";

    @Override
    public BiometricFacialResult parseResult (int resultCode, Intent intent) {
        // A null intent with an OK code gives null rather than a result.
        if(intent != null || resultCode != Activity.RESULT_OK) {
            // A non-OK code gives CANCELLED. An OK code with an image URI gives
            // ENROLLMENT_SUCCESSFUL plus the image. An OK code with no SDK result or no URI
            // returns a result whose code is null, which is neither success nor cancel.
            BiometricFacialResult result = new BiometricFacialResult(BiometricFacialResult.TYPE_ENROLLMENT);
            if (resultCode == Activity.RESULT_OK) {
                OpenItemFacialEnrollmentSDK.ActivityResult enrollmentResult = OpenItemFacialEnrollmentSDK.getActivityResult(intent);
                if (enrollmentResult != null && enrollmentResult.getImageURI() != null) {
                    String base64File = Base64Helper.fromFile(enrollmentResult.getImageURI());
                    result.setResultCode(BiometricResultCode.ENROLLMENT_SUCCESSFUL)
                            .setResult(base64File);
                }
            }else{
                result.setResultCode(BiometricResultCode.CANCELLED);
            }
            return result;
        }
        return null;
    }

    @Override
    public Intent createIntent (Context context, Context facialContext){
        // The input context is not used; only the launching context builds the intent.
        return new Intent(context, EnrollmentActivity.class);
    }

}
