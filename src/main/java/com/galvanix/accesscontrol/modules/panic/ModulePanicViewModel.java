package com.galvanix.accesscontrol.modules.panic;

import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Which kinds of help the SOS screen offers, from the estate's configuration: a security panic
 * always, medical and roadside assistance where the estate gives their numbers. With neither of
 * those the screen is the single panic button.
 */
public class ModulePanicViewModel extends ViewModel {

    /**
     * A security panic is offered whatever the estate's configuration is.
     */
    public boolean supportsPanicAssistance() {
        return true;
    }

    public boolean supportsMedicalAssistance() {
        // A null or empty number hides the medical option.
        return !StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppSOSMedicalNumber());
    }

    public boolean supportsRoadsideAssistance() {
        return !StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppSOSRoadsideNumber());
    }

    /**
     * The panic itself doesn't count here; it is always offered.
     */
    public boolean isPanicOnly() {
        return !supportsMedicalAssistance() && !supportsRoadsideAssistance();
    }
}
