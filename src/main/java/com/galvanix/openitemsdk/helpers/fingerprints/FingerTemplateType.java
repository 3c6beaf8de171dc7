package com.galvanix.openitemsdk.helpers.fingerprints;

/**
 * The format of a fingerprint template.
 */
public enum FingerTemplateType {
    /**
     * This is the only format, and ChainwayMorphoScannerPKComp.match never reads it.
     */
    Morpho_PkCompV2
}
