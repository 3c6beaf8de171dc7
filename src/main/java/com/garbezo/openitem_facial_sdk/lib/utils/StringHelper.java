package com.garbezo.openitem_facial_sdk.lib.utils;

/**
 * Text checks of the facial SDK.
 */
public class StringHelper {

    /**
     * Null and "" both count as empty; whitespace does not.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
