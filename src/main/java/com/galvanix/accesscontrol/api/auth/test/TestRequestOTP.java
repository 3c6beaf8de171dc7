/*
 * Alternative IRequestOTP implementation in the test package. It takes no dependencies and keeps
 * no state, so it can be used wherever an IRequestOTP is expected.
 */
package com.galvanix.accesscontrol.api.auth.test;

import android.content.Context;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestOTP;
import com.galvanix.accesscontrol.api.auth.results.RequestOTPResult;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;

import io.reactivex.Single;

public class TestRequestOTP  implements IRequestOTP {
    @Override
    public Single<RequestOTPResult> requestOTP(Context context, String emailAddress, ClientDetails details) {
        return null;
    }
}
