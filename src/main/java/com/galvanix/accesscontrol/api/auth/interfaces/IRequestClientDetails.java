/*
 * Contract for fetching one client's details, keyed by clientKey, delivered as a single
 * RequestClientDetailsResult.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

import com.galvanix.accesscontrol.api.auth.results.RequestClientDetailsResult;

import io.reactivex.Single;

public interface IRequestClientDetails {
    public Single<RequestClientDetailsResult> requestClientDetails(String clientName, String clientKey);
}
