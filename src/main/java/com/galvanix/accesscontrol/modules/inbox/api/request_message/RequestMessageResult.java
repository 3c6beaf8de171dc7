/*
 * Outcome of a single-message fetch. Each constructor sets either the parsed message or the
 * throwable and leaves the other null, so callers tell the cases apart by which getter returns
 * non-null.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_message;

import com.galvanix.openitemsdk.helpers.communication.InboxMessage;

public class RequestMessageResult {
    private InboxMessage mMessage;
    private Throwable mException;

    public RequestMessageResult(InboxMessage message) {
        mMessage = message;
    }

    public RequestMessageResult(Throwable exception) {
        mException = exception;
    }

    public InboxMessage getMessage() { return mMessage; }

    public Throwable getException() { return mException; }
}
