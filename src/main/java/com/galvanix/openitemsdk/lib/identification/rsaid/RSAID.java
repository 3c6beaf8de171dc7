package com.galvanix.openitemsdk.lib.identification.rsaid;

import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

/**
 * South African ID entry, and the manager's default type; toString() returns the label.
 */
public class RSAID implements IdentificationType {
    public RSAID() {
        super();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }

    @Override
    public String getLabel() {
        return "South African ID Number";
    }

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public IdentificationCaptureFragment getFragment() {
        return new RSAIdCaptureFragment();
    }
}
