/*
 * Posts a contact number and this device's Android ID to the enroll endpoint and reports the
 * outcome as a RequestOTPResult carrying the number and the client's name. As in the other
 * requests, a non-200 return code is emitted as a success with an exception attached. Only
 * transport errors or a null response reach onError.
 */
package com.galvanix.accesscontrol.api.auth;

import android.content.Context;
import android.provider.Settings;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestOTP;
import com.galvanix.accesscontrol.api.auth.results.RequestOTPResult;
import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class RequestOTP implements IRequestOTP {
    @Override
    public Single<RequestOTPResult> requestOTP(Context context, String customerNumber, ClientDetails clientDetails) {
        Single<RequestOTPResult> result;
        String URL = APIHelper.getBaseUrlWithPathString("/Contacts/Enroll");
        Map<String, String> template = new HashMap<>();
        template.put("ContactNumber", customerNumber);
        // The Android ID is read through the given Context's ContentResolver, so context must not
        // be null, and it is sent under the DeviceToken field.
        String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        template.put("DeviceToken", androidid);

        Single<HttpResponseResult> HttpResult = HttpClientHelper.volleyPOSTFormDataWithObservable(URL, template);
        result = HttpResult.flatMap(httpResult -> Single.create(emitter -> {
            if(httpResult != null){
                if(httpResult.Error == null){
                    //check if rc is not ok
                    int rc = httpResult.getReturnCode();
                    String msg = httpResult.getMessage();

                    if(rc == 200){
                        // clientDetails is only dereferenced here, after the response arrives, so
                        // a null clientDetails surfaces as an error of the Single rather than at
                        // call time.
                        emitter.onSuccess(new RequestOTPResult(customerNumber, clientDetails.getClientName()));
                    }else{
                        // Any code other than 200 keeps the number and client name and attaches
                        // the server's message as a plain Exception.
                        emitter.onSuccess(new RequestOTPResult(customerNumber, clientDetails.getClientName(), new Exception(msg)));
                    }
                }else{
                    emitter.onError(httpResult.Error);
                }
            }else{
                emitter.onError(new InternalServerException("NullResponseException"));
            }
        }));

        return result;
    }
}
