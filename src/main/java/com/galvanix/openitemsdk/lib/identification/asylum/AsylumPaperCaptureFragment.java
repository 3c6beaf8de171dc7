package com.galvanix.openitemsdk.lib.identification.asylum;

import com.galvanix.openitemsdk.lib.identification.DocumentNumberCaptureFragment;

/**
 * Captures an asylum seeker's permit number typed into a single field.
 */
public class AsylumPaperCaptureFragment extends DocumentNumberCaptureFragment {

    public AsylumPaperCaptureFragment() {
        // The label is the hint and error text; ASYLUMPAPERS is the document type.
        super("Asylum Permit Number", "ASYLUMPAPERS");
    }
}
