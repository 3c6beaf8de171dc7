package com.galvanix.accesscontrol.modules.inbox.api.delete_messages;

import com.galvanix.openitemsdk.helpers.communication.InboxMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to represent result of delete messages request.
 */
public class DeleteMessagesResult {
    // Deleted messages.
    private List<InboxMessage> mDeleteMessages;

    // Exception.
    private Throwable mException;

    /**
     * Constructs a delete messages result.
     */
    public DeleteMessagesResult() {
        // An empty list, not null, for the nothing-to-delete case.
        mDeleteMessages = new ArrayList<>();
    }

    public DeleteMessagesResult(List<InboxMessage> mDeleteMessages) {
        // Keeps the caller's list itself.
        this.mDeleteMessages = mDeleteMessages;
    }

    public DeleteMessagesResult(Throwable exception) {
        // The message list stays null with this constructor.
        this.mException = exception;
    }
}
