/*
 * Pin verification failure for a pin already used for both entry and exit; getMessage builds its
 * text from the pin and the status code.
 */
package com.galvanix.openitemsdk.lib.cases.exceptions;

public class PinPassbackException extends PinVerificationException {

    private String mPin;
    private String mStatusCode;

    public PinPassbackException(String pin, String status) {
        mPin = pin;
        mStatusCode = status;
    }

    @Override
    public String getMessage(){
        return "The entered PIN ("+mPin+") was already used for an Entry and Exit. Please try another pin. Status: "+mStatusCode;
    }
}
