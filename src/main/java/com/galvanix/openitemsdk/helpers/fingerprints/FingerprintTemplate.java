package com.galvanix.openitemsdk.helpers.fingerprints;

/**
 * One fingerprint template to match a scanned finger against, with the id that names its owner
 * ("<person id>_<index>").
 */
public class FingerprintTemplate {

    private final String mID;
    private final byte[] mTemplate;
    private final FingerType mFingerType;
    private final FingerTemplateType mTemplateType;

    public FingerprintTemplate(String id, byte[] template, FingerType fingerType, FingerTemplateType templateType) {
        mID = id;
        // The array is kept as given, not copied: getTemplate returns that same array, so changes
        // to it show through.
        mTemplate = template;
        mFingerType = fingerType;
        mTemplateType = templateType;
    }

    public String getID() {
        return mID;
    }

    public byte[] getTemplate() {
        return mTemplate;
    }
}
