/*
 * Sends the response option chosen for an inbox message and returns the outcome asynchronously.
 */
package com.galvanix.accesscontrol.modules.inbox.api.send_response;

import io.reactivex.Single;

public interface ISendResponse {
    Single<SendResponseResult> respond(String messageGuid, String responseOption);
}
