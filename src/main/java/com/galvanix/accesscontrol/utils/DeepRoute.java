package com.galvanix.accesscontrol.utils;

import java.util.Map;

/**
 * Where a push message leads inside the app: the tag of the item it is about (e.g.
 * "SupportTicket") and its details: the tab that shows it ("tab"), the item's "url" and the
 * message's other fields.
 */
public class DeepRoute {
    private final String mTag;
    private final Map<String, Object> mDetails;

    public DeepRoute(String tag, Map<String, Object> details) {
        mTag = tag;
        // The map is kept as given, not copied, so later changes by the caller show through
        // getDetails.
        mDetails = details;
    }

    public String getTag() {
        return mTag;
    }

    public Map<String, Object> getDetails() {
        return mDetails;
    }
}
