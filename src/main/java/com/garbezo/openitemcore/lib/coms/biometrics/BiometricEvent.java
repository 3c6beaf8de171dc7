/*
 * Empty class with no fields or methods.
 */
package com.garbezo.openitemcore.lib.coms.biometrics;

public class BiometricEvent {

}
