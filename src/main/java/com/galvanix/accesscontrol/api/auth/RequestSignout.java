/*
 * Implements IRequestSignout; signout takes no arguments and the class holds no state.
 */
package com.galvanix.accesscontrol.api.auth;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestSignout;
import com.galvanix.accesscontrol.api.auth.results.RequestSignoutResult;

import io.reactivex.Single;

public class RequestSignout implements IRequestSignout {
    @Override
    public Single<RequestSignoutResult> signout() {
        return null;
    }
}
