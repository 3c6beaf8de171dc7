/*
 * Declares an empty public result type with no fields or methods.
 */
package com.garbezo.openitem_facial_sdk.lib;

public class FacialResult {
}
