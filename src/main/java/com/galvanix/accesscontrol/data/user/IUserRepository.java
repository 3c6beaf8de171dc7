/*
 * Declares the user operations a repository must supply: login, sign-out, listing clients for a
 * phone number, fetching one client's details, requesting an OTP for a chosen client, and fetching
 * client configuration. Every method returns an RxJava Single, so callers receive either one typed
 * result object or an error. The Context parameters let implementations reach Android services.
 */
package com.galvanix.accesscontrol.data.user;

import android.content.Context;

import com.galvanix.accesscontrol.api.auth.results.RequestClientConfigResult;
import com.galvanix.accesscontrol.api.auth.results.RequestClientDetailsResult;
import com.galvanix.accesscontrol.api.auth.results.RequestClientListResult;
import com.galvanix.accesscontrol.api.auth.results.RequestLoginResult;
import com.galvanix.accesscontrol.api.auth.results.RequestOTPResult;
import com.galvanix.accesscontrol.api.auth.results.RequestSignoutResult;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;

import io.reactivex.Single;

public interface IUserRepository {
    Single<RequestLoginResult> login();
    Single<RequestSignoutResult> signout();
    Single<RequestClientListResult> requestClients(Context context, String phonenumber);
    Single<RequestClientDetailsResult> requestClientDetails(Context context, String username, String phoneNumber);
    Single<RequestOTPResult> requestOTP(Context context, String phonenumber, ClientDetails clientDetails);
    Single<RequestClientConfigResult> requestClientConfig();
}
