/*
 * Contract for signing out, delivering one RequestSignoutResult through a Single.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

import com.galvanix.accesscontrol.api.auth.results.RequestSignoutResult;

import io.reactivex.Single;

public interface IRequestSignout {
    public Single<RequestSignoutResult> signout();
}
