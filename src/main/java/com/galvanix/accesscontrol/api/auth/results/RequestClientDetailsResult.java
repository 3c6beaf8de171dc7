/*
 * Pairs a client key with either the details JSON or an exception. Each constructor sets only one
 * of the two, so callers tell success from failure by which getter is non-null.
 */
package com.galvanix.accesscontrol.api.auth.results;

import org.json.JSONObject;

public class RequestClientDetailsResult {
    private Throwable mException;
    private JSONObject mDetails;
    private String mClientKey;
    public RequestClientDetailsResult(String clientKey, JSONObject details){
        mClientKey = clientKey;
        mDetails = details;
    }

    public RequestClientDetailsResult(String clientKey, Throwable exception){
        mClientKey= clientKey;
        mException = exception;
    }

    public Throwable getException() {
        return mException;
    }

    public JSONObject getDetails() {
        return mDetails;
    }

    public String getClientKey() {
        return mClientKey;
    }
}
