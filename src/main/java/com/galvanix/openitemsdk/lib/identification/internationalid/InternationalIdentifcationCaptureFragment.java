package com.galvanix.openitemsdk.lib.identification.internationalid;

import com.galvanix.openitemsdk.lib.identification.DocumentNumberCaptureFragment;

/**
 * Captures a foreign identity document's number typed into a single field.
 */
public class InternationalIdentifcationCaptureFragment extends DocumentNumberCaptureFragment {

    public InternationalIdentifcationCaptureFragment() {
        // The label is the hint and error text; INTERNATIONALID is the document type.
        super("International ID Number", "INTERNATIONALID");
    }
}
