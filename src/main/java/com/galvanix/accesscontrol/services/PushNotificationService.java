/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token goes through savePushToken,
 * which stores it in AppData, subscribes to the topics, and records a success flag and a
 * diagnostic message in the default SharedPreferences. Each incoming message is wrapped in
 * FCMRemoteMessage and handed to NotificationManager. Both entry points are static, so code
 * outside the service can call them with any Context.
 */
package com.galvanix.accesscontrol.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.notifications.NotificationManager;
import com.galvanix.accesscontrol.lib.notifications.messages.FCMRemoteMessage;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class PushNotificationService extends FirebaseMessagingService {

    private static final String TAG = "PushNotificationService";
    private static final String CHANNEL_ID = "openitem";
    /**
     * Every topic listed here is subscribed each time a token is saved.
     */
    private static final String[] FCM_TOPICS = {"global"};
    /**
     * Also used as the lock in savePushToken. String literals are interned, so any code in the
     * process that synchronizes on the same literal shares this lock.
     */
    private static final String FCM_TAG = "FcmService";

    /**
     * Lifecycle
     **/

    @Override
    public void onNewToken(@NonNull final String newToken) {
        super.onNewToken(newToken);
        Crashlytics.getInstance().log("[PushNotificationService][onNewToken] Attempting to Create a New Push Token");
        Log.d(TAG, "[onNewToken] Attempting to Create New Token");

        savePushToken(this, newToken);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        messageReceived(remoteMessage);
    }

    public static void savePushToken(Context currentActivity, @NonNull final String newToken) {
        /**
         * Token Persistance
         **/
        SharedPreferences droidSettings = PreferenceManager.getDefaultSharedPreferences(currentActivity);

        try {
            // Serializes concurrent token saves, so the AppData write, the topic subscriptions and
            // the flag update from one save are not interleaved with another.
            synchronized (FCM_TAG) {
                Logger.i(FCM_TAG, "FCM Registration Token received");
                Log.d(TAG, "FCM Token received");
                // The token is stored with the fcm_ prefix; for example, a token abc is stored as
                // fcm_abc.
                AppData.getInstance().setPushToken("fcm_" + newToken);
                subscribeTopics();
                // subscribeToTopic runs asynchronously, so the flag becomes true once the
                // subscriptions are requested, not once they complete.
                droidSettings.edit().putBoolean("sentTokenToServer", true).apply();
                // The previous token is read from the pushToken key and falls back to an empty
                // string when that key is absent.
                setServerMessage(currentActivity, " [New Token] fcm_" + newToken + " [Old Token] " + droidSettings.getString("pushToken", ""));
            }
        } catch (Exception ex) {
            Logger.e(FCM_TAG, "Failed to complete token refresh", ex);
            droidSettings.edit().putBoolean("sentTokenToServer", false).apply();
            Crashlytics.getInstance().recordException(ex);
            setServerMessage(currentActivity, " [New Token] fcm_" + newToken + " [Old Token] " + droidSettings.getString("pushToken", "") + " [Message] Failed to Save Push Token: " + ex.toString());
        }
    }

    private static void setServerMessage(Context currentActivity, String message) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);

        // apply() writes asynchronously, and each call replaces the previous message, so only the
        // latest one is kept.
        prefs.edit().putString("PUSH_TOKEN_SERVER_MESSAGE", message).apply();
    }

    /**
     * Subscribe to the FCM topics
     */

    private static void subscribeTopics() {
        for (String topic : FCM_TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    /**
     * Receive Push Messages
     **/
    public static void messageReceived(RemoteMessage fcmMessage) {
        NotificationManager.pushNotification(new FCMRemoteMessage(fcmMessage));
    }
}
