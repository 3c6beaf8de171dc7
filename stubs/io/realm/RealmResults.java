/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls: see Realm.java.
 * Results are live: they run their query again whenever a write has been committed since they last did.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> predicate;
    private final Comparator<Object> order;
    private List<E> rows;
    private int version = -1;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> predicate, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.predicate = predicate;
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> evaluate(Realm realm, Class<E> clazz, Predicate<Object> predicate,
                                                   Comparator<Object> order) {
        List<E> found = new ArrayList<>();
        for (RealmModel object : realm.store.snapshot(clazz)) {
            if (predicate.test(object)) {
                found.add(realm.attach((E) object));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    /**
     * Any thread may read these rows, unlike Realm, whose results throw IllegalStateException when
     * used off the thread that made them.
     */
    private synchronized List<E> rows() {
        int current = realm.store.version;
        if (rows == null || version != current) {
            rows = evaluate(realm, clazz, predicate, order);
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, predicate);
    }

    public boolean deleteAllFromRealm() {
        List<E> objects = new ArrayList<>(rows());
        for (E object : objects) {
            realm.deleteObject(object);
        }
        return !objects.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        realm.addListener(listener, () -> listener.onChange(this, new OrderedCollectionChangeSet() {
        }));
    }

    void addChangeListener(Object owner, Runnable action) {
        realm.addListener(owner, action);
    }

    void removeChangeListeners(Object owner) {
        realm.removeListeners(owner);
    }
}
