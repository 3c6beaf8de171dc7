/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls: see Realm.java.
 * A configuration names the in-memory store by its directory and file name; nothing is written to disk,
 * so the encryption key, the migration flag and the UI-thread flag have nothing to act on.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final File directory;
    private final String name;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.name = builder.name;
    }

    public String getRealmFileName() {
        return name;
    }

    String key() {
        return (directory == null ? "" : directory.getAbsolutePath()) + "/" + name;
    }

    public static class Builder {
        private File directory;
        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder directory(File directory) {
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'dir' required.");
            }
            this.directory = directory;
            return this;
        }

        /**
         * The key is ignored; Realm itself rejects a key that is not 64 bytes long.
         */
        public Builder encryptionKey(byte[] key) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
