/*
 * Outcome of removing a visitor's schedule, keyed by visitor GUID; the one-argument constructor
 * leaves the error null, and the two-argument constructor records why removal failed.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class RemoveScheduleResult {
    private String mGUID;
    private Throwable mException;
    public RemoveScheduleResult(String visitorGUID) {mGUID = visitorGUID; }
    public RemoveScheduleResult(String visitorGUID, Throwable exception) {
        mGUID = visitorGUID;
        mException = exception;
    }
    public Throwable getError() { return mException;}
    public String getVisitorGUID() {
        return mGUID;
    }
}
