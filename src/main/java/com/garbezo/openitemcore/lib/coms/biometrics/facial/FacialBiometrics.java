/*
 * Drives facial enrollment and verification through activity result launchers, with an optional
 * config that decides whether each step runs. Enrollment asks config.enroll(), hands the config a
 * prompt flag map, then launches. Verification asks config.verify, sets the prompt flag, reads the
 * source data, asks the facial SDK whether that data is enrolled, and launches verification if so.
 * The real outcome arrives later through the launcher's callback, so the returned Maybe completes
 * empty after a launch and emits only for the not-enrolled and error cases.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;
import com.garbezo.openitemcore.lib.coms.biometrics.BiometricResultCode;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometric;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricConfig;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricResult;
import com.garbezo.openitemcore.lib.coms.biometrics.sources.IBiometricSource;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;

import java.util.HashMap;
import java.util.Map;

public class FacialBiometrics implements IBiometric<BiometricFacialResult> {



    /**
     * Keys put into the map passed to config.setState just before each step, always with the value
     * true.
     */
    public static final String STATE_PROMPT_ENROLLMENT = "PROMPT_ENROLLMENT";
    public static final String STATE_PROMPT_VERIFICATION = "PROMPT_VERIFICATION";

    /**
     * Static entry points; the class has no instance fields, so a new instance per call shares
     * nothing between calls.
     */
    public static void Enroll (Context context, ActivityResultLauncher<Context> launcher, IBiometricConfig config) {
        FacialBiometrics bio = new FacialBiometrics();
        bio.enroll(context, launcher, config);
    }

    public static Maybe<BiometricFacialResult> Verify (Context context, ActivityResultLauncher<String> launcher, IBiometricSource source, IBiometricConfig config){
        FacialBiometrics bio = new FacialBiometrics();
        return bio.verify(context, launcher, source, config);
    }

    @Override
    public void enroll(Context context, ActivityResultLauncher<Context> launcher) {
         // The enrollment result comes back through the launcher's registered callback, not from
         // this method.
         launcher.launch(context);
    }

    @Override
    public void enroll(Context context, ActivityResultLauncher<Context> launcher, IBiometricConfig config) {
        // When config.enroll() is false, nothing is launched and no state is passed to the config.
        if(config.enroll()) {
            Map<String, Object> prompts = new HashMap<>();
            prompts.put(STATE_PROMPT_ENROLLMENT, true);
            config.setState(prompts);
            enroll(context, launcher);
        }
    }

    @Override
    public Maybe<BiometricFacialResult> verify (
            Context context,
            ActivityResultLauncher<String> launcher,
            IBiometricSource source){
        // One result object serves both the not-enrolled branch and the error handler, so
        // whichever runs emits it.
        final BiometricFacialResult result = new BiometricFacialResult(BiometricFacialResult.TYPE_VERIFICATION);
        // The source value s is used both for the enrollment check and as the launcher's String
        // input. Any error from reading it, the SDK check or the launch becomes an emitted result
        // with the exception set; its code stays null because this setException does not set one.
        return source.getData().flatMapMaybe((s) -> {
            return OpenItemFacialSDK.isEnrolled(context, s).flatMapMaybe((e) -> {
                if(e) {
                    // Launching ends this chain empty; the verification outcome goes to the
                    // launcher's callback.
                    launcher.launch(s);
                    return Maybe.empty();
                }else{
                    // For example, source data with no enrollment emits a TYPE_VERIFICATION result
                    // with NOT_ENROLLED, and nothing is launched.
                    result.setResultCode(BiometricResultCode.NOT_ENROLLED);
                    return Maybe.just(result);
                }
            });
        })
        .onErrorResumeNext((e) -> Maybe.just(result.setException(e)));
    }

    @Override
    public Maybe<BiometricFacialResult> verify (
            Context context,
            ActivityResultLauncher<String> launcher,
            IBiometricSource source,
            IBiometricConfig config){
       // config.verify gates the whole step: false completes empty without reading the source, and
       // errors from config.verify are not caught here, so they reach the subscriber.
       return config.verify(context, source).flatMapMaybe((t) -> {
            if(t){
                Map<String, Object> prompts = new HashMap<>();
                prompts.put(STATE_PROMPT_VERIFICATION, true);
                // State is set before the source is read, so the config receives the verification
                // prompt even when the source later fails or is not enrolled.
                config.setState(prompts);
                return verify(context, launcher, source);
            }else{
                return Maybe.empty();
            }
        });
    }

    /**
     * Transformer for compose: each upstream source goes through the static Verify with the given
     * launcher and config, and an empty upstream stays empty.
     */
    public static MaybeTransformer<IBiometricSource, IBiometricResult> verify(
            Context context,
            ActivityResultLauncher<String> launcher,
            IBiometricConfig config) {
        return new MaybeTransformer<IBiometricSource, IBiometricResult>() {
            @Override
            public MaybeSource<IBiometricResult> apply(Maybe<IBiometricSource> upstream) {
                return upstream.flatMap((s) -> Verify(context, launcher, s, config));
            }
        };
    }

}
