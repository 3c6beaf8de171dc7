package com.galvanix.openitemsdk.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.Locale;

/**
 * The one text-to-speech engine of the app (guards hear scan results spoken).
 */
public class TextToSpeechHelper {

    /**
     * The single engine. create replaces it and close releases it.
     */
    private static TextToSpeech mTextToSpeech;

    /**
     * Starts the engine in the phone's language: onReady runs when it can speak, onMissingData
     * when the engine or that language's data is missing.
     */
    public static synchronized void create(Context context, Runnable onReady, Runnable onMissingData) {
        // The previous engine is shut down before a new one starts.
        close();
        // The application context keeps the engine from holding an activity.
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            // A failed start, or an engine closed before this runs, counts as missing data.
            int language = status == TextToSpeech.SUCCESS && mTextToSpeech != null
                    ? mTextToSpeech.setLanguage(Locale.getDefault()) : TextToSpeech.LANG_NOT_SUPPORTED;
            // Every other result, such as the language or country being available, counts as
            // ready.
            if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (onMissingData != null) onMissingData.run();
            } else if (onReady != null) {
                onReady.run();
            }
        });
    }

    /** Asks the engine to check its voice data; the answer comes back with requestCode. */
    public static void startTtsCheckIntent(Activity activity, int requestCode) {
        // A null or finishing activity gets no check.
        if (UIHelper.isFinishingOrNull(activity)) return;
        try {
            activity.startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), requestCode);
        } catch (Exception e) {
            Crashlytics.getInstance().recordException("TextToSpeechHelper", "[startTtsCheckIntent] " + e.getMessage(), e);
        }
    }

    public static synchronized void close() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            // Cleared so close can run twice and the next create starts fresh.
            mTextToSpeech = null;
        }
    }
}
