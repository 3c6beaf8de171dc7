package com.galvanix.accesscontrol.modules.inbox.api.delete_messages;

import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.garbezo.openitemcore.lib.coms.network.exceptions.InternalServerException;

import io.reactivex.Single;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Handles deleting messages from the inbox.
 */
public class DeleteMessages implements IDeleteMessages {
    private static final String TAG = "DeleteMessages";

    private String mURL;
    private String mUser;
    private int mTimeout;

    /**
     * Constructs an instance of DeleteMessages for the current member.
     */
    public DeleteMessages(String url, String user) {
        // Always uses the current member number and a 10000 ms timeout.
        this(url, AppData.getInstance().getMemberNumber(), 10000);
    }

    /**
     * The URL always comes from AppData's base URL.
     */
    public DeleteMessages(String url, String user, int timeout) {
        // Set url.
        mURL = AppData.getInstance().getBaseUrl();

        // Set timeout.
        mTimeout = timeout;

        // Set user
        mUser = user;
    }

    /**
     * Deletes messages on remote.
     *
     * @param messages A list of messages to be deleted.
     *
     * @return
     *      A result holding the deleted messages.
     */
    @Override
    public Single<DeleteMessagesResult> delete(List<InboxMessage> messages) {
        // Check there is messages to delete.
        if(messages != null && messages.size() > 0) {
            // Url
            String deleteMessageURL = APIHelper.appendDefaultParameters(
                MessageFormat.format(
                    "{0}Contacts/DeleteMessages?",
                    mURL
                )
            );

            // Create comma separated String of GUID's.
            String sGuid = "";
            // Joins GUIDs with commas and no trailing comma, e.g. three messages give "a,b,c".
            int count = 0;

            // Iterate the messages to append the GUID to the String.
            for (InboxMessage message : messages) {
                // Append comma if not first message.
                sGuid += (count == 0) ? message.getMessageGuid() : ("," + message.getMessageGuid());

                // Increment count.
                count++;
            }

            // HttpParams
            HashMap<String, String> params = new HashMap<>();
            // Same form fields as MessageAPI.deleteMessage, so the server sees one request shape.
            params.put("ContactMessageGuids", sGuid);
            // A reply without an error counts as success and returns the messages passed in.
            params.put("ContactNumber", mUser);

            // Construct observable to perform request.
            return HttpClientHelper.volleyPOSTFormDataWithObservable(
                deleteMessageURL,
                params,
                mTimeout
            ).flatMap(result -> {
                // Check if result was null.
                if (result != null) {
                    // A connection or server error is passed on: the messages were not deleted.
                    if (result.Error != null) {
                        return Single.error(result.Error);
                    }

                    // Emit result.
                    return Single.just(
                        // Construct the deleted messages result.
                        new DeleteMessagesResult(
                            messages
                        )
                    );
                } else {
                    // Emit null result exception.
                    return Single.error(
                        new InternalServerException(
                            "NullResultException"
                        )
                    );
                }
            });
        } else {
            // Log there is nothing to delete.
            Log.d(TAG, "[delete](onException) No Messages to Delete");

            // Return empty result.
            return Single.just(new DeleteMessagesResult());
        }
    }
}
