package com.galvanix.accesscontrol.utils;

import java.util.Map;

/**
 * Where a push message leads inside the app: the tab that shows it, the tag of the item it is about
 * (e.g. "SupportTicket") and its details (e.g. its "url").
 */
public class DeepRoute {
    private final String mTab;
    private final String mTag;
    private final Map<String, Object> mDetails;

    public DeepRoute(String tab, String tag, Map<String, Object> details) {
        mTab = tab;
        mTag = tag;
        mDetails = details;
    }

    public String getTab() {
        return mTab;
    }

    public String getTag() {
        return mTag;
    }

    public Map<String, Object> getDetails() {
        return mDetails;
    }
}
