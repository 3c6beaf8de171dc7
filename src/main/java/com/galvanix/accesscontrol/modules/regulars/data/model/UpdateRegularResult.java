/*
 * Outcome of updating a regular visitor. The three-string constructor stores the visitor GUID,
 * phone number and message for success; the throwable constructor stores only the failure, leaving
 * those strings null.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class UpdateRegularResult {
    private String mVisitorGUID;
    private String mPhoneNumber;
    private String mMessage;
    private Throwable mException;

    public UpdateRegularResult(String mResult, String Phonenumber, String message) {
        mVisitorGUID = mResult;
        mPhoneNumber = Phonenumber;
        mMessage = message;
    }
    public UpdateRegularResult(Throwable exception) {mException = exception;}
    public String getVisitorGUID() { return mVisitorGUID; }
    public String getPhoneNumber() { return mPhoneNumber; }
    public String getMessage() { return mMessage; }
    public Throwable getException() { return mException; }
}
