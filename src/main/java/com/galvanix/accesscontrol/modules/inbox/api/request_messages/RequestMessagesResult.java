/*
 * Carries a list of fetched inbox messages together with any exceptions gathered along the way.
 * addException returns the same instance, so calls can be chained onto the constructor.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_messages;

import com.galvanix.openitemsdk.helpers.communication.InboxMessage;

import java.util.ArrayList;
import java.util.List;

public class RequestMessagesResult {
    /**
     * Initialised at declaration, so getExceptions() never returns null, even for the no-argument
     * constructor.
     */
    private List<Throwable> mExceptions = new ArrayList<>();

    private List<InboxMessage> mMessages;

    /**
     * Leaves mMessages null; only the list constructor sets it.
     */
    public RequestMessagesResult() {

    }

    public RequestMessagesResult(List<InboxMessage> messages) {
        this();
        // The list is stored as given, not copied, so changes made by the caller show through
        // getMessages().
        mMessages = messages;
    }

    public RequestMessagesResult addException(Throwable exception) {
        mExceptions.add(exception);
        return this;
    }

    public List<InboxMessage> getMessages() { return mMessages; }
    public List<Throwable> getExceptions() { return mExceptions; }
}
