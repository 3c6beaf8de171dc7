/*
 * Asks the server for the configuration tied to this device and turns the HTTP reply into a
 * RequestClientConfigResult. An empty form POST goes through HttpClientHelper, and flatMap maps
 * the single HttpResponseResult to one outcome. Server-side failures are emitted as successes
 * carrying an exception, while a transport error or a null reply ends the Single through onError.
 */
package com.galvanix.accesscontrol.api.auth;

import com.galvanix.accesscontrol.api.auth.exceptions.ExpiredSessionException;
import com.galvanix.accesscontrol.api.auth.interfaces.IRequestClientConfig;
import com.galvanix.accesscontrol.api.auth.results.RequestClientConfigResult;
import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

public class RequestClientConfig implements IRequestClientConfig {
    private static final String TAG = "RequestClientConfig";

    @Override
    public Single<RequestClientConfigResult> requestClientConfig() {
        String urlPath;
        Single<RequestClientConfigResult> clientConfig;
        urlPath = APIHelper.getBaseUrlWithPathString("/Contacts/GetContactByDeviceToken");
        // No form fields are sent; the map is empty.
        Single<HttpResponseResult> result = HttpClientHelper.volleyPOSTFormDataWithObservable(urlPath, new HashMap<>());
        clientConfig = result.flatMap(result1 -> Single.create(new SingleOnSubscribe<RequestClientConfigResult>() {
            @Override
            public void subscribe(SingleEmitter<RequestClientConfigResult> emitter) throws Exception {
                if(result1 != null){
                    if(result1.Error == null){
                        int rcode = result1.getReturnCode();
                        String msg = result1.getMessage();
                        // Return code 702 is reported as ExpiredSessionException so callers can
                        // tell an expired session apart from other failures; any other non-200
                        // code, say 500, becomes a plain Exception holding the server's message.
                        if(rcode == 200){
                            emitter.onSuccess(new RequestClientConfigResult(result1.JSONObjectResult));
                        }else if(rcode == 702){
                            emitter.onSuccess(new RequestClientConfigResult(new ExpiredSessionException(msg)));
                        }else{
                            emitter.onSuccess(new RequestClientConfigResult(new Exception(msg)));
                        }
                    }else{
                        // A transport-level error on the response is passed on as the Single's
                        // error rather than wrapped in a result.
                        emitter.onError(result1.Error);
                    }
                }else{
                    emitter.onError(new InternalServerException("NullResultException"));
                }
            }
        }));

        return clientConfig;
    }
}
