/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls.
 *
 * Objects are kept in memory per configuration (its directory and name) and per class, for the life of
 * the process. copyToRealm/copyToRealmOrUpdate store a copy of the object graph (models it refers to and
 * RealmList fields included; @Ignore, static and transient fields are left out) and return the stored
 * object; copyToRealmOrUpdate updates the object whose @PrimaryKey field holds the same value in place.
 * copyFromRealm returns unmanaged copies. Writes take the configuration's write lock between
 * beginTransaction and commitTransaction; a cancelled transaction keeps what it wrote (nothing is rolled
 * back). After a commit, the change listeners of results and objects run on the looper of the thread that
 * added them. The asynchronous calls run in place; their callbacks follow on the caller's looper.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Backs every Realm opened on one configuration with a single shared Store, found through STORES
 * by the configuration's key, so separate instances see the same per-class tables, write lock and
 * listener list. The copy, query and delete paths all go through the reflective field helpers at
 * the end of the class, which RealmQuery also calls.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one configuration. */
    static final class Store {
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        final List<Listener> listeners = new CopyOnWriteArrayList<>();
        volatile int version;

        synchronized List<RealmModel> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }

        synchronized List<RealmModel> snapshot(Class<?> clazz) {
            return new ArrayList<>(table(clazz));
        }
    }

    /** A change listener, run on the looper of the thread that added it. */
    static final class Listener {
        final Realm realm;
        final Object owner;
        final Runnable action;
        final Looper looper;

        Listener(Realm realm, Object owner, Runnable action) {
            this.realm = realm;
            this.owner = owner;
            this.action = action;
            this.looper = Looper.myLooper();
        }
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final Store store;
    private volatile boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            this.store = STORES.computeIfAbsent(configuration.key(), k -> new Store());
        }
    }

    /**
     * The context is never read, so even null is accepted, while Realm's own init rejects a null
     * context.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new instance with its own transaction flag, whereas Realm hands back
        // the thread's cached, reference-counted instance for the same configuration.
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.listeners.removeIf(l -> l.realm == this);
    }

    /**
     * Only closing is checked: there is no thread check, while Realm throws when an instance is
     * used on a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    // --- transactions ---

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.version++;
        store.writeLock.unlock();
        notifyListeners();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Nothing is returned here, whereas Realm returns a RealmAsyncTask for the running
     * transaction; an Error thrown by the transaction is not caught, so it reaches the caller
     * instead of onError.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        Throwable failure = null;
        try (Realm background = new Realm(configuration)) {
            background.executeTransaction(transaction);
        } catch (RuntimeException e) {
            failure = e;
        }
        final Throwable error = failure;
        Runnable callback = () -> {
            if (error == null && onSuccess != null) {
                onSuccess.onSuccess();
            } else if (error != null && onError != null) {
                onError.onError(error);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(callback);
        } else {
            callback.run();
        }
    }

    // --- listeners ---

    void addListener(Object owner, Runnable action) {
        checkOpen();
        store.listeners.add(new Listener(this, owner, action));
    }

    void removeListeners(Object owner) {
        store.listeners.removeIf(l -> l.owner == owner);
    }

    private void notifyListeners() {
        for (Listener listener : store.listeners) {
            Runnable run = () -> {
                if (!listener.realm.isClosed() && store.listeners.contains(listener)) {
                    listener.action.run();
                }
            };
            if (listener.looper != null) {
                new Handler(listener.looper).post(run);
            } else {
                run.run();
            }
        }
    }

    // --- writes ---

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().getSimpleName());
        }
        return store(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        List<RealmModel> removed;
        synchronized (store) {
            List<RealmModel> table = store.table(clazz);
            removed = new ArrayList<>(table);
            table.clear();
        }
        for (RealmModel object : removed) {
            markDeleted(object);
        }
        unlink();
    }

    void deleteObject(RealmModel object) {
        checkInTransaction();
        synchronized (store) {
            Iterator<RealmModel> it = store.table(object.getClass()).iterator();
            while (it.hasNext()) {
                if (it.next() == object) {
                    it.remove();
                }
            }
        }
        markDeleted(object);
        unlink();
    }

    /** As Realm does, the links to deleted objects become null and the lists drop them. */
    private void unlink() {
        synchronized (store) {
            for (List<RealmModel> table : store.tables.values()) {
                for (RealmModel object : table) {
                    for (Field field : fields(object.getClass())) {
                        Object value = read(field, object);
                        if (value instanceof RealmList) ((RealmList<?>) value).removeIf(e -> e instanceof RealmObject && ((RealmObject) e).deleted);
                        else if (value instanceof RealmObject && ((RealmObject) value).deleted) write(field, object, null);
                    }
                }
            }
        }
    }

    private static void markDeleted(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleted = true;
        }
    }

    /** Marks an object that a query of this Realm hands out as belonging to this instance. */
    <E extends RealmModel> E attach(E object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
        return object;
    }

    boolean isStored(RealmModel object) {
        synchronized (store) {
            for (RealmModel stored : store.table(object.getClass())) {
                if (stored == object) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object, boolean update, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        if (isStored(object)) {
            return attach(object);
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        E target = null;
        if (key != null) {
            Object id = read(key, object);
            synchronized (store) {
                for (RealmModel stored : store.table(clazz)) {
                    if (RealmQuery.same(read(key, stored), id)) {
                        target = (E) stored;
                        break;
                    }
                }
            }
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + id);
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = (E) newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            write(field, target, storedValue(read(field, object), update, done));
        }
        if (isNew) {
            synchronized (store) {
                store.table(clazz).add(target);
            }
        }
        return attach(target);
    }

    private Object storedValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(storedValue(element, update, done));
            }
            return list;
        }
        return plainCopy(value);
    }

    // --- reads ---

    public <E extends RealmModel> E copyFromRealm(E object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged()
                || ((RealmObject) object).deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return unmanagedCopy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static <E> E unmanagedCopy(E object, Map<Object, Object> done) {
        if (object == null || done.containsKey(object)) {
            return object == null ? null : (E) done.get(object);
        }
        if (object instanceof RealmModel) {
            Object copy = newInstance(object.getClass());
            done.put(object, copy);
            for (Field field : fields(object.getClass())) {
                write(field, copy, unmanagedCopy(read(field, object), done));
            }
            return (E) copy;
        }
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) object) {
                list.add(unmanagedCopy(element, done));
            }
            return (E) list;
        }
        return (E) plainCopy(object);
    }

    private static Object plainCopy(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    // --- reflection over the models' stored fields ---

    /** The stored fields of a model: its own and its superclasses' below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            if (value != null || !field.getType().isPrimitive()) {
                field.set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(clazz.getName() + " needs a constructor without arguments: " + e);
        }
    }
}
