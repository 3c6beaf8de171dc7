package com.galvanix.openitemsdk.lib.identification.internationaldrivers;

import com.galvanix.openitemsdk.lib.identification.DocumentNumberCaptureFragment;

/**
 * Captures an international driving permit's number typed into a single field.
 */
public class InternationalDriversCaptureFragment extends DocumentNumberCaptureFragment {

    public InternationalDriversCaptureFragment() {
        // The label is the field's hint and error text; INTERNATIONALDRIVERS is the document type.
        super("International Driver's Permit Number", "INTERNATIONALDRIVERS");
    }
}
