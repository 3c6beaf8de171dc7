package com.galvanix.accesscontrol.lib.notifications.messages;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * A push message from Firebase: its title and text (from the notification part, else the data
 * fields "title" and "body") and its data, which may name a route: "tab", "tag" and "url".
 */
public class FCMRemoteMessage {
    private final String mTitle;
    private final String mBody;
    private final Map<String, String> mData;

    /**
     * Either title or body may end up null when neither source has it.
     */
    public FCMRemoteMessage(RemoteMessage message) {
        mData = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        // A notification part wins only if it has a non-null title; otherwise the data field is
        // used.
        mTitle = notification != null && notification.getTitle() != null ? notification.getTitle() : mData.get("title");
        mBody = notification != null && notification.getBody() != null ? notification.getBody() : mData.get("body");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
