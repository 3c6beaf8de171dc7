/*
 * Annotation with no members, retained only in source and dropped at compile time.
 */
package com.garbezo.pinentryview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccentType {
}
