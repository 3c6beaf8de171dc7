/*
 * Turns a push message into a system notification. It makes sure the high-importance channel
 * exists on Android 8 and later, then builds an intent to MainActivity carrying the title, the
 * body and every data field as extras. That intent is wrapped in a PendingIntent with a fresh
 * request code, and the notification is posted under the same number.
 */
package com.galvanix.accesscontrol.lib.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.notifications.messages.FCMRemoteMessage;

import java.util.Map;

/**
 * Shows push messages as notifications; opening one takes the user to the main screen with the
 * message's route.
 */
public class NotificationManager {
    private static final String CHANNEL_ID = "openitem";
    /**
     * Shared across calls and incremented before use, so the first notification gets
     * INTENT_NOTIFICATION + 1.
     */
    private static int sNotificationId = AppData.INTENT_NOTIFICATION;

    public static void pushNotification(FCMRemoteMessage message) {
        Context context = AccessControlApplication.getAppContext();
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this runs on every push.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_HIGH));
        }

        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity, which then receives these
        // extras through onNewIntent instead of a new copy starting.
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(AppData.MESSAGE_TITLE_EXTRA, message.getTitle())
                .putExtra(AppData.MESSAGE_BODY_EXTRA, message.getBody());
        // Data fields are added after title and body, so a field with the same name as either
        // extra replaces it.
        for (Map.Entry<String, String> field : message.getData().entrySet()) {
            open.putExtra(field.getKey(), field.getValue());
        }
        // A distinct request code per notification keeps PendingIntents apart; with one shared
        // code, UPDATE_CURRENT would rewrite the extras of earlier notifications.
        int id = ++sNotificationId;
        PendingIntent pending = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
