/*
 * STAND-IN for the CipherLab barcode reader SDK (not served by any registry): how the reader hands
 * on its scans (keyboard emulation, enter key, prefix, suffix).
 */
package com.cipherlab.barcode.decoderparams;

import com.cipherlab.barcode.decoder.Enable_State;
import com.cipherlab.barcode.decoder.KeyboardEmulationType;
import com.cipherlab.barcode.decoder.OutputEnterChar;
import com.cipherlab.barcode.decoder.OutputEnterWay;

public class ReaderOutputConfiguration {
    public KeyboardEmulationType enableKeyboardEmulation = KeyboardEmulationType.InputMethod;
    public OutputEnterWay autoEnterWay = OutputEnterWay.SuffixData;
    public OutputEnterChar autoEnterChar = OutputEnterChar.Return;
    public Enable_State showCodeLen = Enable_State.FALSE;
    public Enable_State showCodeType = Enable_State.FALSE;
    public String szPrefixCode = "";
    public String szSuffixCode = "";
    public char useDelim = ':';

    public void copyFrom(ReaderOutputConfiguration other) {
        enableKeyboardEmulation = other.enableKeyboardEmulation;
        autoEnterWay = other.autoEnterWay;
        autoEnterChar = other.autoEnterChar;
        showCodeLen = other.showCodeLen;
        showCodeType = other.showCodeType;
        szPrefixCode = other.szPrefixCode;
        szSuffixCode = other.szSuffixCode;
        useDelim = other.useDelim;
    }
}
