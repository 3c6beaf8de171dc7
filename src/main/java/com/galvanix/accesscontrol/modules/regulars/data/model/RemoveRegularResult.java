/*
 * Outcome of removing a regular visitor: the visitor GUID plus the throwable that stopped the
 * removal, which may be null.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class RemoveRegularResult {
    private String mVisitorGUID;
    private Throwable mException;

    public RemoveRegularResult(String visitorGuid, Throwable exception) {
        mVisitorGUID = visitorGuid;
        mException = exception;
    }

    public String getVisitorGUID() { return mVisitorGUID; }
    public Throwable getError() { return mException; }
}
