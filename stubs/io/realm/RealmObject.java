/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls: see Realm.java.
 * An object is managed once a Realm stores it (copyToRealm*) or hands it out (queries); its fields are
 * read and written directly. The bookkeeping fields are transient, so Gson and copies skip them.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;
    transient boolean deleted;

    public boolean isManaged() {
        return realm != null;
    }

    /** The Realm that handed this object out last, or null while it is unmanaged. */
    public Realm getRealm() {
        return realm;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.deleteObject(this);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        realm.addListener(listener, () -> {
            if (!deleted) {
                listener.onChange((E) this);
            }
        });
    }
}
