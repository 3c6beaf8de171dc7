/*
 * Decides, for one work item, whether to prompt facial enrolment, and runs an asynchronous
 * enrolment check for facial verification. enroll reads the item's configuration flags, its prompt
 * flags and its earlier facial result. verify chains an image fetch into
 * OpenItemFacialSDK.isEnrolled through RxJava Singles. setState copies prompt flags from a map
 * onto the same work item, and setOverride forces enroll to agree whenever enrolment is
 * configured. The work item is mutable state shared with its owner: verify stores the image on it
 * and marks verification as prompted.
 */
package com.galvanix.openitemsdk.lib.coms.biometrics;

import android.content.Context;

import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricConfig;
import com.garbezo.openitemcore.lib.coms.biometrics.sources.IBiometricSource;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public class FacialBiometricConfig implements IBiometricConfig {

    private WorkItem wi;
    /**
     * Read by enroll; while true it skips the already-prompted check and returns true as soon as
     * enrolment is configured.
     */
    private boolean override;

    public FacialBiometricConfig(WorkItem wi) {
        this.wi = wi;
    }

    @Override
    public boolean enroll() {
        // Checks run in order: no item, enrolment not configured, already prompted without
        // override, then override. Example: enrolment and verification both configured, no
        // override, not yet prompted and facialResult code 5019 gives true.
        if (wi == null) {
            return false;
        }

        if (!wi.workItemListItem.shouldPerformFacialEnrolment()) {
            return false;
        }

        if (wi.hasPromptedFacialEnrollment && !override) {
            return false;
        }

        if (override) {
            return true;
        }

        if (wi.workItemListItem.shouldPerformFacialEnrolment() && wi.workItemListItem.shouldPerformFacialVerification()) {
            if (wi.facialResult == null) {
                return false;
            }

            // 5019: the candidate is not enrolled yet
            return wi.facialResult.ResultCode == 5019;
        } else if (wi.workItemListItem.shouldPerformFacialEnrolment() && !wi.workItemListItem.shouldPerformFacialVerification()) {
            return true;
        }

        return false;
    }

    @Override
    public synchronized Single<Boolean> verify(Context ctx, IBiometricSource img) {
        // Verification is wanted only if it was not prompted before and either a credential exists
        // with two-factor facial verification enabled, or no credential exists with facial
        // verification enabled.
        boolean performFacialVerification = false;
        if (!wi.hasPromptedFacialVerification) {
            if ((wi != null) && (wi.Credential != null) && wi.workItemListItem.shouldPerform2FactorFacialVerification()) {
                performFacialVerification = true;
            } else if ((wi.Credential == null) && wi.workItemListItem.shouldPerformFacialVerification()) {
                performFacialVerification = true;
            }
        }

        // Copied into a final local because the lambdas below can only capture effectively final
        // variables, and performFacialVerification is reassigned above.
        final boolean finalPerformFacialVerification = performFacialVerification;
        // Nothing below runs until the Single is subscribed; the eligibility flag above is fixed
        // when verify is called.
        Single<Boolean> result = img.getData().flatMap( i -> {
            if (wi != null) {
                // The fetched image is kept on the work item whatever the enrolment answer turns
                // out to be.
                wi.facialVerificationImage = i;
            }
            return OpenItemFacialSDK.isEnrolled(ctx, i);
        }).flatMap( b -> {
            // Emits true only for an enrolled face when verification is wanted. Any other case
            // marks verification as prompted and emits false, so a later verify call computes
            // false for the flag and also emits false.
            if (b && finalPerformFacialVerification) {
                return Single.just(true);
            }

            wi.hasPromptedFacialVerification = true;
            return Single.just(false);
        });

        return result;
    }

    @Override
    public void setState(Map<String, Object> state) {
        // A null map changes nothing, and each key is applied only when present with a non-null
        // value. A value that is not a Boolean makes the cast throw, and the catch leaves that
        // flag unchanged.
        if (state == null)
            return;

        if (state.containsKey("PROMPT_VERIFICATION")) {
            try {
                Object obj = state.get("PROMPT_VERIFICATION");
                if (obj != null) {
                    wi.hasPromptedFacialVerification = (boolean) obj;
                }
            } catch (Exception ex) {
            }
        }

        if (state.containsKey("PROMPT_ENROLLMENT")) {
            try {
                Object obj = state.get("PROMPT_ENROLLMENT");
                if (obj != null) {
                    wi.hasPromptedFacialEnrollment = (boolean) obj;
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void setOverride(boolean b) {
        override = b;
    }
}
