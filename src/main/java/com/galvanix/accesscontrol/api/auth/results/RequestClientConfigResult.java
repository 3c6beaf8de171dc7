/*
 * Holds either the configuration JSON or the exception from a config request. Each constructor
 * sets only one of them, so the other getter returns null.
 */
package com.galvanix.accesscontrol.api.auth.results;

import org.json.JSONObject;

public class RequestClientConfigResult {
    private JSONObject mClientConfig;
    private Throwable mException;

    public RequestClientConfigResult(JSONObject config){
        mClientConfig = config;
    }

    public RequestClientConfigResult(Throwable exception){
        mException = exception;
    }

    public JSONObject getClientConfig() {
        return mClientConfig;
    }

    public Throwable getException() {
        return mException;
    }
}
