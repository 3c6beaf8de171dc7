package com.galvanix.accesscontrol.utils;

import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

/**
 * The outcome of one server call as a screen observes it: the server's answer, or the error that
 * stood in its place.
 */
public class NetworkResponse {
    private final HttpResponseResult mResult;
    private final Throwable mError;

    public NetworkResponse(HttpResponseResult result) {
        mResult = result;
        // A missing answer still gets an error, so didSucceed is false and getResult is null.
        mError = result == null ? new Exception("No answer from the server.") : result.Error;
    }

    public NetworkResponse(Throwable error) {
        mResult = null;
        mError = error;
    }

    public boolean didSucceed() {
        // Success depends on the error alone: a result whose Error is null succeeds, whatever else
        // it holds.
        return mError == null;
    }

    public HttpResponseResult getResult() {
        return mResult;
    }

    public Throwable getError() {
        return mError;
    }
}
