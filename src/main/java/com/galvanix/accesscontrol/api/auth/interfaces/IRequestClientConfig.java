/*
 * Contract for fetching the client configuration as a single asynchronous
 * RequestClientConfigResult.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

import com.galvanix.accesscontrol.api.auth.results.RequestClientConfigResult;

import io.reactivex.Single;

public interface IRequestClientConfig {
    public Single<RequestClientConfigResult> requestClientConfig();
}
