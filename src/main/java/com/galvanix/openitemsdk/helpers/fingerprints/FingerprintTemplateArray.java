/*
 * Collects fingerprint templates in a list, in the order added and keeping duplicates, and hands
 * them out as an array.
 */
package com.galvanix.openitemsdk.helpers.fingerprints;

import java.util.ArrayList;

/** The templates a scanned finger is matched against. */
public class FingerprintTemplateArray {
    private final ArrayList<FingerprintTemplate> templates = new ArrayList<>();

    public void add(FingerprintTemplate template) {
        templates.add(template);
    }

    public void clear() {
        templates.clear();
    }

    public boolean isEmpty() {
        return templates.isEmpty();
    }

    /**
     * Each call returns a fresh array, so later add or clear calls don't change it.
     */
    public FingerprintTemplate[] toFingerPrintTemplateArray() {
        return templates.toArray(new FingerprintTemplate[0]);
    }
}
