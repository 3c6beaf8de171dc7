/*
 * Holds the URL passed to its constructor for requesting the client list through IRequestClients.
 */
package com.galvanix.accesscontrol.api.auth;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestClients;
import com.galvanix.accesscontrol.api.auth.results.RequestClientListResult;

import io.reactivex.Single;

public class RequestClients implements IRequestClients {
    /**
     * Base URL supplied by the caller at construction.
     */
    private String mURL;

    public RequestClients(String URL){
        mURL = URL;
    }

    @Override
    public Single<RequestClientListResult> requestClients(String clientId) {
        return null;
    }
}
