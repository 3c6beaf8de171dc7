/*
 * Stand-in for Firebase Analytics (its served AAR is empty; the class sits in Play services
 * measurement), with only the members the app calls. There is no analytics service: the user
 * properties and default event parameters are kept in memory.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;
    private final Map<String, String> mUserProperties = new HashMap<>();
    private Bundle mDefaultEventParameters = new Bundle();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public void setUserProperty(String name, String value) {
        mUserProperties.put(name, value);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        mDefaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }
}
