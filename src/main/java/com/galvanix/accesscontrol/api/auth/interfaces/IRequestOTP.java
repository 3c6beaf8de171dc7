/*
 * Contract for requesting an OTP for a customer number. The Context lets implementations read
 * device settings, and ClientDetails supplies the client name.
 */
package com.galvanix.accesscontrol.api.auth.interfaces;

import android.content.Context;

import com.galvanix.accesscontrol.api.auth.results.RequestOTPResult;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;

import io.reactivex.Single;

public interface IRequestOTP {
    public Single<RequestOTPResult> requestOTP(Context context, String customerNumber, ClientDetails clientDetails);
}
