/*
 * Requests a page of inbox messages by POSTing form parameters to the Contacts/Messages URL. The
 * URL and the message-type tags are read once in the constructor. The JSON array in the response
 * is parsed into InboxMessage objects; elements that fail to parse are logged and skipped. A
 * missing array becomes a ServerMessageException carrying the server's return code and message,
 * and a transport error is passed through as the Single's error.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_messages;

import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.ServerMessageException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestMessages implements IRequestMessages {
    private String TAG = "RequestMessages";
    /**
     * Both mURL and mTypes are fixed at construction, so later changes in AppData are not seen by
     * this instance.
     */
    private String mURL                     = "";
    /**
     * Stays false in this class, so every request sends hideReceived=false.
     */
    private boolean hideReceivedOverride    = false;
    private String mTypes                   = "";


    public RequestMessages() {
        mURL = APIHelper.getBaseUrlWithPathString("Contacts/Messages");
        mTypes = AppData.getInstance().getUserNotificationTags();
    }

    @Override
    public Single<RequestMessagesResult> request(int page, int limit, String searchText, Date modifiedOnOrAfter) {
        Map<String, String> params = new HashMap<>();

        // The page argument is sent under the form key "start"; both numbers are turned into
        // decimal text by concatenation.
        params.put("start", "" + page);
        params.put("limit", "" + limit);
        params.put("hideReceived", hideReceivedOverride ? "true" : "false");
        params.put("MessageTypes", mTypes);

        // When the date is null, LastModifiedDate is omitted and no date filter is sent.
        if (modifiedOnOrAfter != null) {
            // A new formatter per call avoids sharing one, since SimpleDateFormat is not
            // thread-safe. It uses the device's default time zone and writes no zone suffix,
            // giving text shaped like yyyy-MM-ddTHH:mm:ss.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            params.put("LastModifiedDate", dateFormat.format(modifiedOnOrAfter));
        }

        return HttpClientHelper.volleyPOSTFormDataWithObservable(mURL, params)
                .flatMap(httpResponseResult -> Single.create((SingleEmitter<RequestMessagesResult> emitter) -> {
                    if (httpResponseResult.Error == null) {
                        if (httpResponseResult.JSONArrayResult != null) {
                            List<InboxMessage> inboxMessages = new ArrayList<>();

                            // Parse Messages
                            for (int i = 0; i < httpResponseResult.JSONArrayResult.length(); ++i) {
                                try {
                                    // The cast throws for an element that is not a JSON object;
                                    // the catch below logs it and moves on to the next element.
                                    JSONObject jsonObject = (JSONObject) httpResponseResult.JSONArrayResult.get(i);
                                    InboxMessage message = new InboxMessage(jsonObject);
                                    inboxMessages.add(message);
                                } catch (Exception ex) {
                                    // Skipped elements are only logged; they are not added to the
                                    // result's exception list. A 10-element array with one bad
                                    // entry therefore yields 9 messages and no reported error.
                                    Crashlytics.getInstance().recordException(ex);
                                    Log.e(TAG, ex.toString());
                                }
                            }
                            // Create result
                            RequestMessagesResult result = new RequestMessagesResult(inboxMessages);
                            emitter.onSuccess(result);
                        } else {
                            // Invalid...
                            emitter.onError(new ServerMessageException(httpResponseResult.getReturnCode(), httpResponseResult.getMessage()));
                        }
                    } else {
                        emitter.onError(httpResponseResult.Error);
                    }
                }));
    }
}
