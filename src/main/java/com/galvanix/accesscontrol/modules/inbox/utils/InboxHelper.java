package com.galvanix.accesscontrol.modules.inbox.utils;

import android.content.Context;

import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.realm.Realm;

/**
 * The inbox's date text and read marks.
 */
public class InboxHelper {

    /** A message's date as the inbox shows it, also used in file names. */
    public static String dateString(Date date) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe. The device's
        // default locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** Marks the stored message as read, so the list shows it as read. */
    public static void sendReadReceipt(Context context, String messageGuid) {
        // try-with-resources closes the Realm instance. A missing message is skipped, and any
        // failure is recorded rather than thrown to the caller.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                InboxMessage message = r.where(InboxMessage.class).equalTo(InboxMessage.FIELD_MESSAGE_GUID, messageGuid).findFirst();
                if (message != null) message.setRead(true);
            });
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
    }
}
