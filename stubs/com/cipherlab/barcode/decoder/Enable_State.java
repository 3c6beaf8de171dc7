/*
 * STAND-IN for the CipherLab barcode reader SDK (not served by any registry): a reader output setting.
 */
package com.cipherlab.barcode.decoder;

public enum Enable_State {
    FALSE, TRUE
}
