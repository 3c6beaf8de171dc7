/*
 * Fetches one inbox message by POSTing an empty form to the Contacts/Message endpoint under the
 * base URL read at construction. The response is turned into a Single: a JSON object becomes a
 * result holding the parsed InboxMessage. A successful response with no object still succeeds, but
 * carries a MessageNotFoundException inside the result. A reported error, or a null response, ends
 * the Single with an error.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_message;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import io.reactivex.Single;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestMessage implements IRequestMessage {
    /**
     * Captured once in the constructor, so a later change to the base URL in AppData does not
     * affect an existing instance.
     */
    private String mURL = "";


    public RequestMessage(String messageTag) {
        mURL = AppData.getInstance().getBaseUrl();
    }

    @Override
    public Single<RequestMessageResult> request(String messageID) {
        // No form fields are sent; the message ID travels only in the URL path.
        Map<String, String> params = new HashMap<>();

        // No separator is inserted, so the base URL must end with "/"; for example, base "X/" and
        // ID "42" give "X/Contacts/Message/42".
        String url = MessageFormat.format("{0}Contacts/Message/{1}", mURL, messageID);
        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, params)
                .flatMap(httpResponseResult -> {
                    if (httpResponseResult != null) {
                        if (httpResponseResult.Error == null) {
                            if (httpResponseResult.JSONObjectResult != null) {
                                JSONObject jsonObjectResult = httpResponseResult.JSONObjectResult;
                                InboxMessage inboxMessage = new InboxMessage(jsonObjectResult);
                                RequestMessageResult result = new RequestMessageResult(inboxMessage);
                                return Single.just(result);
                            } else {
                                // No message?
                                RequestMessageResult result = new RequestMessageResult(new MessageNotFoundException(messageID));
                                return Single.just(result);
                            }
                        } else {
                            return Single.error(httpResponseResult.Error);
                        }
                    } else {
                        // A null response is mapped to an error Single rather than to a result.
                        return Single.error(new InternalServerException("NullResultException"));
                    }
                });
    }
}
