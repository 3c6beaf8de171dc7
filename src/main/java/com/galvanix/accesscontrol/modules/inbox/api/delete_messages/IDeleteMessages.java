package com.galvanix.accesscontrol.modules.inbox.api.delete_messages;

import com.galvanix.openitemsdk.helpers.communication.InboxMessage;

import io.reactivex.Single;

import java.util.List;

/**
 * Interface to handle deleting messages.
 */
public interface IDeleteMessages {

    /**
     * Deletes messages.
     *
     * @param messages A list of messages to be deleted.
     *
     * @return
     *      A result holding the deleted messages.
     */
    Single<DeleteMessagesResult> delete(List<InboxMessage> messages);
}
