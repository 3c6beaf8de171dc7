/*
 * Identification type for international driver's licences. Its register() always returns true,
 * toString returns the label so lists show it, and every getFragment call creates a new
 * InternationalDriversCaptureFragment instance.
 */
package com.galvanix.openitemsdk.lib.identification.internationaldrivers;

import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

public class InternationalDrivers implements IdentificationType {
    public InternationalDrivers() {
        super();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }

    @Override
    public String getLabel() {
        return "International Drivers License";
    }

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public IdentificationCaptureFragment getFragment() {
        return new InternationalDriversCaptureFragment();
    }
}
