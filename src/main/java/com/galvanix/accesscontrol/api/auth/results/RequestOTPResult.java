/*
 * Outcome of an OTP request. Both constructors assign the customer number and client name, and
 * RequestOTP passes an exception only when the server returned a non-200 code, so a null
 * getException() means success.
 */
package com.galvanix.accesscontrol.api.auth.results;

public class RequestOTPResult {
    //fields needed
    // Customernumber
    // Clientname
    // Exception Message

    private String mCustomerNumber;
    private String mClientName;
    private Throwable mException;
    public RequestOTPResult(String customerNumber, String clientName, Throwable exception){
        // Delegating first keeps the number and name assignment in one place.
        this(customerNumber, clientName);
        mException = exception;
    }

    public RequestOTPResult(String customerNumber, String clientName){
        mCustomerNumber = customerNumber;
        mClientName = clientName;
    }

    public String getCustomerNumber() {
        return mCustomerNumber;
    }

    public String getClientName() {
        return mClientName;
    }

    public Throwable getException() {
        return mException;
    }
}
