/*
 * Carries the outcome of adding a visitor schedule, keyed by visitor GUID. The three-string
 * constructor records success with a message and phone number, while the two-argument constructor
 * records the failure throwable.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class AddScheduleResult {
    private String mVisitorGUID;
    private Throwable mException;

    private String mMessage;

    private String mPhonenumber;

    public AddScheduleResult(String visitorGuid, String message, String phonenumber) {
        mVisitorGUID = visitorGuid;
        mMessage = message;
        mPhonenumber = phonenumber;
    }
    public AddScheduleResult(String visitorGuid, Throwable exception) {
        mVisitorGUID = visitorGuid;
        mException = exception;
    }

    public String getVisitorGUID() { return mVisitorGUID; }
    public Throwable getError() { return mException; }
}
