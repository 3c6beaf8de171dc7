/*
 * Outcome codes shared by enrollment and verification results, covering success, cancel, timeout,
 * failure and a missing enrollment.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

public enum BiometricResultCode {
    NOT_ENROLLED,
    CANCELLED,
    TIMEOUT,
    VERIFICATION_SUCCESSFUL,
    ENROLLMENT_SUCCESSFUL,
    FAILED
}
