/*
 * Stand-in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf), which is
 * not served here: only the member the app calls. There is no monitoring service, so the
 * connection is handed back as it is.
 */
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
