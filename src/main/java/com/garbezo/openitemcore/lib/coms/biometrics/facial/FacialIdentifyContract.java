/*
 * Empty class with no members.
 */
package com.garbezo.openitemcore.lib.coms.biometrics.facial;

public class FacialIdentifyContract {

}
