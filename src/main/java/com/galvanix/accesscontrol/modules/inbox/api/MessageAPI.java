package com.galvanix.accesscontrol.modules.inbox.api;

import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.ServerMessageException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static class to call APIs for messages.
 */
public class MessageAPI {
    private static final String TAG = "MessageAPI";

    /**
     * Request to fetch a list of messages from remote.
     * @param offset Offset
     * @param limit Limit
     * @param hideReceived Unused; the request always sends "false".
     * @param dateFormat Unused.
     * @param date Last modified date, or null.
     * @return List of inbox messages.
     */
    public static Single<List<InboxMessage>> requestMessages(final int offset, final int limit, final boolean hideReceived, final String dateFormat, final Date date) {
        // All parameters go in the POST form body, not the URL.
        String url = APIHelper.getBaseUrlWithPathString("Contacts/Messages");

        Map<String, String> params = new HashMap<>();
        // Offset and limit are sent as decimal strings, e.g. 20 and 10 become "20" and "10".
        params.put("start", "" + offset);
        params.put("limit", "" + limit);
        params.put("hideReceived", "false");
        // Restricts results to the message types in the user's notification tags.
        params.put("MessageTypes", AppData.getInstance().getUserNotificationTags());

        if (null != date) {
            // No time zone or milliseconds are sent; the date is formatted in the device's default
            // zone.
            String format = "yyyy-MM-dd'T'HH:mm:ss";
            // A new formatter per call, since SimpleDateFormat is not thread-safe.
            params.put("LastModifiedDate", new SimpleDateFormat(format).format(date));
        }

        // Turns the HTTP result into either one list or one error.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, params)
            .flatMap(result ->
                Single.<List<InboxMessage>>create(emitter -> {
                        if (result.Error == null) {
                            if (null != result.JSONArrayResult) {
                                List<InboxMessage> messages = new ArrayList<>();

                                // For each json object convert to message and append
                                for (int i = 0; i < result.JSONArrayResult.length(); i++) {
                                    // A bad entry is recorded and skipped, so one malformed item
                                    // never fails the whole list.
                                    try {
                                        JSONObject json = (JSONObject) result.JSONArrayResult.get(i);
                                        Log.d(TAG, json.toString() + "");

                                        messages.add(new InboxMessage(json));
                                    } catch (Exception e) {
                                        Crashlytics.getInstance().recordException(e);
                                        Log.e(TAG, e.toString());
                                    }
                                }

                                // Emit the results
                                emitter.onSuccess(messages);
                            } else {
                                // A reply with no connection error but no array is reported as a
                                // server error with its code and message.
                                emitter.onError(
                                    new ServerMessageException(
                                        result.getReturnCode(),
                                        result.getMessage()
                                    )
                                );
                            }
                        } else {
                            // Pass the connection exception.
                            emitter.onError(result.Error);
                        }
                    }
                )
            );
    }

    /**
     * Fetches a single message store on remote.
     *
     * @param messageGuid The GUID of the message to be fetched.
     */
    public static Single<HttpResponseResult> fetchMessage(String messageGuid) {
        // The GUID goes into the path as given, without URL encoding, and the body is empty.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
            MessageFormat.format("{0}Contacts/Message/{1}", AppData.getInstance().getBaseUrl(), messageGuid),
            new HashMap<>()
        );
    }

    /**
     * Sends a response related to a message.
     * @param messageGuid GUID for the message the response is being sent for.
     * @param responseSelected Response selection.
     */
    public static Single<HttpResponseResult> sendResponse(String messageGuid, String responseSelected) throws UnsupportedEncodingException {
        // Url
        String url = APIHelper.appendDefaultParameters(
            MessageFormat.format(
                "{0}Contacts/ResponseOptionSelected/{1}?ResponseOptionSelected={2}",
                AppData.getInstance().getBaseUrl(),
                messageGuid,
                URLEncoder.encode(responseSelected, "UTF-8")
            )
        );

        // The response choice is URL-encoded above because it travels in the query string.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
            url,
            new HashMap<>()
        );
    }

    /**
     * Deletes a message or multiple messages.
     *
     * @param messageGuids GUIDs of all the messages to be deleted comma separated between.
     *
     * @return Responses.
     */
    public static Single<HttpResponseResult> deleteMessage(String messageGuids) {
        // The trailing "?" lets the default parameters be appended as a query.
        String url = APIHelper.appendDefaultParameters(
            MessageFormat.format(
                "{0}Contacts/DeleteMessages?",
                AppData.getInstance().getBaseUrl()
            )
        );

        HashMap<String, String> params = new HashMap<>();
        params.put("ContactMessageGuids", messageGuids);
        params.put("ContactNumber", AppData.getInstance().getMemberNumber());

        // Timeout of 10000 ms for this request.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, params, 10000);
    }
}
