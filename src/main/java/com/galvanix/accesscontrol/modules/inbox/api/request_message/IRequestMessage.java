/*
 * Fetches one inbox message by its ID as an asynchronous Single.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_message;

import io.reactivex.Single;

public interface IRequestMessage {
    Single<RequestMessageResult> request(String messageID);
}
