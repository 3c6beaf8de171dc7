/*
 * Identification type for asylum papers. Its register() always returns true, toString returns the
 * label for list display, and each getFragment call creates a new AsylumPaperCaptureFragment.
 */
package com.galvanix.openitemsdk.lib.identification.asylum;

import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

public class AsylumPapers implements IdentificationType {
    public AsylumPapers() {
        super();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }

    @Override
    public String getLabel() {
        return "Asylum Papers";
    }

    @Override
    public boolean register() {
        return true;
    }

    @Override
    public IdentificationCaptureFragment getFragment() {
        return new AsylumPaperCaptureFragment();
    }
}
