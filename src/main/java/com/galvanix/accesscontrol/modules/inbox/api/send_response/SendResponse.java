/*
 * Sends the user's chosen response option for a message. It URL-encodes the option into the query
 * of the Contacts/ResponseOptionSelected URL, adds the default parameters and POSTs an empty form.
 * The JSON reply's ReturnCode decides the outcome: 200 gives a result holding the encoded option,
 * any other code gives a result wrapping the server Message. A transport error ends the Single
 * with an error.
 */
package com.galvanix.accesscontrol.modules.inbox.api.send_response;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import io.reactivex.Single;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendResponse implements ISendResponse {
    private String mURL = "";

    /**
     * Only the base URL is used; it is read once here.
     */
    public SendResponse(String appName) {
        mURL = AppData.getInstance().getBaseUrl();
    }

    @Override
    public Single<SendResponseResult> respond(String messageID, String responseOption) {
        String encodedResponseOption;
        try {
            // Encoding happens before the URL is built, so spaces and reserved characters in the
            // option cannot break the query; for example, "Yes please" becomes "Yes+please". A
            // null option makes encode throw, and that failure is returned as an error Single.
            encodedResponseOption = URLEncoder.encode(responseOption, "UTF-8");
        } catch (Exception ex) {
            return Single.error(ex);
        }
        Map<String, String> params = new HashMap<>();

        // MessageFormat places the message ID in the path and the encoded option as the
        // ResponseOptionSelected query value.
        String url = MessageFormat.format("{0}Contacts/ResponseOptionSelected/{1}?ResponseOptionSelected={2}", mURL, messageID, encodedResponseOption);
        url = APIHelper.appendDefaultParameters(url);
        return HttpClientHelper.volleyPOSTFormDataWithObservable(url, params)
                .flatMap(httpResponseResult -> {
                    if (httpResponseResult.Error == null) {
                        // Get data
                        JSONObject jsonObjectResult = httpResponseResult.JSONObjectResult;
                        // getInt and getString throw if a key is missing, and a null
                        // JSONObjectResult throws too; an exception thrown inside flatMap reaches
                        // the subscriber as onError.
                        int returnCode = jsonObjectResult.getInt("ReturnCode");
                        String message = jsonObjectResult.getString("Message");
                        if (returnCode == 200) {
                            // Success
                            SendResponseResult result = new SendResponseResult(encodedResponseOption);
                            return Single.just(result);
                        } else {
                            // Error
                            SendResponseResult result = new SendResponseResult(new Exception(message));
                            return Single.just(result);
                        }
                    } else {
                        return Single.error(httpResponseResult.Error);
                    }
                });
    }
}
