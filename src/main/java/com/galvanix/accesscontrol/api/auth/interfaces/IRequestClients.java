/*
 * Contract for requesting the list of clients for a client id as a single result.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

import com.galvanix.accesscontrol.api.auth.results.RequestClientListResult;

import io.reactivex.Single;

public interface IRequestClients {
    public Single<RequestClientListResult> requestClients(String clientId);
}
