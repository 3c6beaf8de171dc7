/*
 * Contract for a capture document type: registration opt-in, capture fragment and display label.
 */
package com.galvanix.openitemsdk.lib.identification;

public interface IdentificationType {
    public boolean register();
    public IdentificationCaptureFragment getFragment();
    public String getLabel();
}
