/*
 * The kinds a descriptor can be classified as, with Unknown as the no-match result.
 */
package com.garbezo.openitemcore.lib.utils.types;

public enum FileType {
    PDF,
    JPEG,
    PNG,
    LINK,
    Unknown
}
