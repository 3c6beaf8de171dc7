/*
 * Defines validation of a questionnaire against an activity, with an optional callback that
 * receives a success flag and a message.
 */
package com.galvanix.openitemsdk.lib.questionaires;

import android.app.Activity;

public interface IQuestionnaire {
    interface onValidation {
        void onValidate(boolean success, String message);
    }

    boolean validate(Activity activity, IQuestionnaire.onValidation listener);
}
