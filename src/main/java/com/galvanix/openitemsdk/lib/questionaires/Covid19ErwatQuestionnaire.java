/*
 * Checks the questionnaire screen of an activity. When the activity is usable, it reports success
 * with an empty message to the optional listener and returns true. Otherwise it returns false and
 * does not call the listener.
 */
package com.galvanix.openitemsdk.lib.questionaires;

import android.app.Activity;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemRadioButton;
import com.galvanix.openitemsdk.helpers.UIHelper;

public class Covid19ErwatQuestionnaire implements IQuestionnaire {
    @Override
    public boolean validate(Activity activity, onValidation listener) {
        // The view lookups below need a live, non-null activity, so this guard comes first.
        if (!UIHelper.isFinishingOrNull(activity)) {
            final OpenItemRadioButton Travel, DirectContact, TravelContact,Colds;
            final OpenItemInputControl Hospitalized;

             Travel = (OpenItemRadioButton) activity.findViewById(R.id.Travel);
             DirectContact = (OpenItemRadioButton) activity.findViewById(R.id.DirectContact);
             TravelContact = (OpenItemRadioButton) activity.findViewById(R.id.TravelContact);
             Colds = (OpenItemRadioButton) activity.findViewById(R.id.Colds);
             Hospitalized = (OpenItemInputControl) activity.findViewById(R.id.Hospitalized);

            if (listener != null) {
                listener.onValidate(true, "");
            }
            return true;
        }
        return false;
    }
}
