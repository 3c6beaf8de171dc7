/*
 * Fetches the details for one client key by POSTing an empty form to the URL given at construction
 * with the key appended. The JSON reply is wrapped in a RequestClientDetailsResult that also keeps
 * the key.
 */
package com.galvanix.accesscontrol.api.auth;

import com.galvanix.accesscontrol.api.auth.interfaces.IRequestClientDetails;
import com.galvanix.accesscontrol.api.auth.results.RequestClientDetailsResult;
import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;

import java.util.HashMap;

public class RequestClientDetails implements IRequestClientDetails {
    private String mURL;

    public RequestClientDetails(String URL){
        mURL = URL;
    }

    @Override
    public Single<RequestClientDetailsResult> requestClientDetails(String clientId, String clientKey) {
        Single<RequestClientDetailsResult> details;
        // The key is appended directly with no separator, so a base ending in "/" followed by key
        // abc gives base/abc; the base URL must end exactly where the key starts.
        Single<HttpResponseResult> result = HttpClientHelper.volleyPOSTFormDataWithObservable(mURL + clientKey, new HashMap<>());
        details = result.flatMap(resultHttp -> Single.create(emitter -> {
            if(resultHttp != null){
                if(resultHttp.Error == null){
                    // Unlike RequestClientConfig, no return code is checked here. Only a missing
                    // JSON body, a transport error or a null response fail the Single, each
                    // through onError.
                    if(resultHttp.JSONObjectResult != null){
                        emitter.onSuccess(new RequestClientDetailsResult(clientKey, resultHttp.JSONObjectResult));
                    }else emitter.onError(new Exception("NullResultException"));
                }else emitter.onError(resultHttp.Error);
            }else emitter.onError(new InternalServerException("NullResultException"));
        }));

        return details;
    }
}
