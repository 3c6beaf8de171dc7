/*
 * Identification type for international identification cards. Its register() always returns true,
 * toString returns the label so lists show it, and every getFragment call creates a new
 * InternationalIdentifcationCaptureFragment instance.
 */
package com.galvanix.openitemsdk.lib.identification.internationalid;

import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

public class InternationalId implements IdentificationType {
    public InternationalId() {
        super();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }

    @Override
    public String getLabel() {
        return "International Identification Card";
    }

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public IdentificationCaptureFragment getFragment() {
        return new InternationalIdentifcationCaptureFragment();
    }
}
