/*
 * Pin verification failure that keeps the pin and reports it, e.g. pin 1234 gives
 * "NullCaseException: (Pin: 1234)".
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class NullCaseContractException extends PinVerificationException {
    private String mPin;
    public NullCaseContractException(String pin) {
        mPin = pin;
    }
    @Override
    public String getMessage(){
        return "NullCaseException: (Pin: "+mPin+")";
    }
}
