package com.galvanix.accesscontrol.modules.registration.lib.client;

/**
 * An OTP that the server sent to a phone number enrolled with an estate.
 */
public class OTPRequest {
    private final String mPhoneNumber;
    private final String mClientName;

    /**
     * The number is the customer number the server returned, which need not match what the user
     * typed.
     */
    public OTPRequest(String phoneNumber, String clientName) {
        mPhoneNumber = phoneNumber;
        mClientName = clientName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getClientName() {
        return mClientName;
    }
}
