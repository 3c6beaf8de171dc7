/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls: see Realm.java.
 */
package io.realm;

/** Whether string conditions of a RealmQuery match letters regardless of case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
