/*
 * Implements IUserRepository by handing the client-details, OTP and client-config calls to request
 * objects from the api.auth package and returning their Single unchanged. The URL given to the
 * constructor is kept for the client-details request. An OTP requester is held for the
 * repository's lifetime, while the other requesters are built on each call.
 */
package com.galvanix.accesscontrol.data.user;

import android.content.Context;

import com.galvanix.accesscontrol.api.auth.RequestClientConfig;
import com.galvanix.accesscontrol.api.auth.RequestClientDetails;
import com.galvanix.accesscontrol.api.auth.RequestOTP;
import com.galvanix.accesscontrol.api.auth.interfaces.IRequestOTP;
import com.galvanix.accesscontrol.api.auth.results.RequestClientConfigResult;
import com.galvanix.accesscontrol.api.auth.results.RequestClientDetailsResult;
import com.galvanix.accesscontrol.api.auth.results.RequestClientListResult;
import com.galvanix.accesscontrol.api.auth.results.RequestLoginResult;
import com.galvanix.accesscontrol.api.auth.results.RequestOTPResult;
import com.galvanix.accesscontrol.api.auth.results.RequestSignoutResult;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;

import io.reactivex.Single;

public class UserRepository implements IUserRepository {
    /**
     * Created once with the repository and reused by every requestOTP call, unlike
     * RequestClientDetails and RequestClientConfig, which are built fresh per call.
     */
    private final IRequestOTP RequestOTP = new RequestOTP();
    /**
     * Base URL fixed at construction; only requestClientDetails passes it on, to its
     * RequestClientDetails.
     */
    private final String mURL;
    public UserRepository(String s) { mURL = s; }
    public Single<RequestLoginResult> login() { return null; }
    public Single<RequestSignoutResult> signout() { return null; }
    public Single<RequestClientListResult> requestClients(Context context, String phonenumber) { return null; }
    /**
     * The Context argument is not forwarded; only the username and phone number reach the request.
     */
    public Single<RequestClientDetailsResult> requestClientDetails(Context context, String username, String phonenumber) { return new RequestClientDetails(mURL).requestClientDetails(username, phonenumber); }
    public Single<RequestOTPResult> requestOTP(Context context, String phonenumber, ClientDetails clientDetails) {
        return RequestOTP.requestOTP(context, phonenumber, clientDetails);
    }
    /**
     * Takes no URL from this repository, because RequestClientConfig is built with no arguments.
     */
    public Single<RequestClientConfigResult> requestClientConfig() { return new RequestClientConfig().requestClientConfig(); }
}
