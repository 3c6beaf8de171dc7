/*
 * Fetches a page of inbox messages, with paging, a search text and an optional modification-date
 * filter.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_messages;

import io.reactivex.Single;

import java.util.Date;

public interface IRequestMessages {
    Single<RequestMessagesResult> request(int page, int limit, String searchText, Date modifiedOnOrAfter);
}
