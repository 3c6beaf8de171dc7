/*
 * Identification type for passports. Its register() always returns true, toString returns the
 * label for list display, and each getFragment call creates a new PassportCaptureFragment.
 */
package com.galvanix.openitemsdk.lib.identification.passport;

import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

public class Passport implements IdentificationType {
    public Passport() {
        super();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }

    @Override
    public String getLabel() {
        return "Passport";
    }

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public IdentificationCaptureFragment getFragment() {
        return new PassportCaptureFragment();
    }
}
