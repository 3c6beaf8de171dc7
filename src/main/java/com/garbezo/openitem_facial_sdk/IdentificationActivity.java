package com.garbezo.openitem_facial_sdk;

import com.garbezo.openitem_facial_sdk.lib.FacialVerificationResult;
import com.garbezo.openitem_facial_sdk.lib.classifier.SimilarityClassifier;

import io.reactivex.rxjava3.core.Single;

/**
 * The camera screen of facial identification: as verification, but the camera's face is searched
 * among the faces enrolled with OpenItemFacialSDK.Enroll; the one found is the result's identifier.
 * It needs OpenItemFacialSDK.init first, else it ends at once with result code 3.
 */
public class IdentificationActivity extends VerificationActivity {

    /**
     * Identification reads its own extras; the defaults (1.0 and 10) are the ones
     * VerificationActivity applies.
     */
    @Override
    protected String maximumDistanceExtra() {
        return OpenItemFacialSDK.OPERATION_VALID_MAXIMUM_DISTANCE;
    }

    @Override
    protected String timeoutExtra() {
        return OpenItemFacialSDK.OPERATION_TIMEOUT;
    }

    @Override
    protected Single<SimilarityClassifier> createClassifier(FacialVerificationResult result) {
        // Without init there are no enrolled faces to search. The error makes onCreate end with
        // the failure code.
        if (OpenItemFacialSDK.getInstance() == null) {
            return Single.error(new Exception("InitException"));
        }
        // Uses the shared classifier of enrolled faces; no enrolment image is set on the result.
        return Single.just(OpenItemFacialSDK.getInstance().getClassifier());
    }
}
