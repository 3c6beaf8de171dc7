/*
 * Maps the Syncable model onto a Realm table whose rows are keyed by a className string and hold a
 * nullable lastSync date. Proxy instances read and write one row through proxyState and the column
 * keys in SyncableColumnInfo, and both must be bound before any accessor runs. The static methods
 * bring data in from JSON objects, JSON streams and unmanaged Syncable instances, or write rows
 * directly into native tables; each looks the row up by className first. createDetachedCopy copies
 * data back out into plain objects. equals and hashCode identify a proxy by its Realm path, table
 * and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.galvanix.openitemsdk.data.syncable.Syncable;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Syncable whose getters and setters work on the row held in proxyState
 * instead of Java fields; className acts as the primary key and can only be set while the object
 * is being built.
 */
@SuppressWarnings("all")
public class com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy extends Syncable
    implements RealmObjectProxy, com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface {

    /**
     * Holds the native column keys for the two persisted fields, resolved by name against the
     * "Syncable" schema, so accessors and bulk inserts use stored keys instead of looking columns
     * up on every call.
     */
    static final class SyncableColumnInfo extends ColumnInfo {
        long classNameColKey;
        long lastSyncColKey;

        SyncableColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two columns registered below; adding a field means raising it and
            // adding another addColumnDetails call and another line in copy.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Syncable");
            this.classNameColKey = addColumnDetails("className", "className", objectSchemaInfo);
            this.lastSyncColKey = addColumnDetails("lastSync", "lastSync", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean); copy(src, this) carries over the two keys held in this subclass.
         */
        SyncableColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SyncableColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SyncableColumnInfo src = (SyncableColumnInfo) rawSrc;
            final SyncableColumnInfo dst = (SyncableColumnInfo) rawDst;
            dst.classNameColKey = src.classNameColKey;
            dst.lastSyncColKey = src.lastSyncColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs, and the
     * accessors dereference them without checks.
     */
    private SyncableColumnInfo columnInfo;
    private ProxyState<Syncable> proxyState;

    /**
     * The body expects proxyState to be set already; each creation site in this class fills
     * BaseRealm.objectContext before calling new, and realm$injectObjectContext builds proxyState
     * from that context.
     */
    com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early means a second call cannot rebind a proxy to a different row or Realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that creation sites fill with objectContext.set just
        // before constructing a proxy and clear right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SyncableColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Syncable>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$className() {
        // The Realm is checked before every read, so access through a Realm that is no longer
        // valid fails here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.classNameColKey);
    }

    public void realmSet$className(String value) {
        // During construction the call is ignored, so the key already stored in the row is kept.
        // Any later call throws, because the primary key cannot change once the row exists.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'className' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastSync() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column yields null instead of a Date.
        if (proxyState.getRow$realm().isNull(columnInfo.lastSyncColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastSyncColKey);
    }

    public void realmSet$lastSync(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            // While under construction the value is written only when the context allows default
            // values. Otherwise it is dropped and the row keeps what it already holds;
            // newProxyInstance relies on this when it wraps an existing row.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table by object key with true as the final flag, unlike the row
            // setters used after construction.
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastSyncColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.lastSyncColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction a write needs a valid Realm; null clears the column and any other
        // Date is stored as given.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastSyncColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastSyncColKey, (java.util.Date) value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes a table named "Syncable" with two persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Syncable", false, 2, 0);
        // className is flagged as the primary key through the first true flag; lastSync below is
        // not.
        builder.addPersistedProperty("", "className", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "lastSync", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh SyncableColumnInfo, looking both columns up by name in the given schema.
     */
    public static SyncableColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SyncableColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Syncable filled from json. With update set, a row that has the same
     * className is reused. Otherwise a new object is created with that key.
     */
    public static Syncable createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                         boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        Syncable obj = null;
        // A JSON null className matches the first row whose key is null, and a string matches the
        // first row with that exact key.
        if (update) {
            Table table = realm.getTable(Syncable.class);
            long pkColumnKey = ((SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class)).classNameColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("className")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("className"));
            }
            // On a match the proxy is bound to that row through the thread-local context. The
            // context is cleared in finally, so a failed construction cannot leave a stale row for
            // the next proxy built on this thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Syncable.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A JSON object with no className key at
        // all is rejected, while an explicit null becomes a null key.
        if (obj == null) {
            if (json.has("className")) {
                if (json.isNull("className")) {
                    obj = (io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy) realm.createObjectInternal(Syncable.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy) realm.createObjectInternal(Syncable.class, json.getString("className"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'className'.");
            }
        }
        final com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface objProxy = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) obj;
        // lastSync changes only when the key is present; if it is absent, an updated row keeps its
        // old value. A string is parsed with JsonUtils.stringToDate and anything else is read as
        // epoch milliseconds, so {"lastSync":1000} gives a Date one second after the epoch.
        if (json.has("lastSync")) {
            if (json.isNull("lastSync")) {
                objProxy.realmSet$lastSync(null);
            } else {
                Object timestamp = json.get("lastSync");
                if (timestamp instanceof String) {
                    objProxy.realmSet$lastSync(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$lastSync(new Date(json.getLong("lastSync")));
                }
            }
        }
        return obj;
    }

    /**
     * Reads the stream into an unmanaged Syncable first and then stores it with
     * copyToRealmOrUpdate, so an existing className updates that row instead of failing. Unknown
     * names are skipped, and the primary key must appear, even as null; that check runs only after
     * the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static Syncable createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Syncable obj = new Syncable();
        final com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface objProxy = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("className")) {
                // A JSON null is consumed with skipValue before the null key is set, which keeps
                // the reader positioned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$className((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$className(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastSync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastSync(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$lastSync(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$lastSync((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'className'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy. acceptDefaultValue is false in the context, so setter
     * calls made during construction leave the row's stored values untouched.
     */
    static com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Syncable.class), false, Collections.<String> emptyList());
        io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy obj = new io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Syncable for object. A live proxy from the same Realm file is returned as
     * is, and one from a Realm on another thread is rejected. A source already handled in this
     * call comes from cache. Frozen proxies skip the first check and are treated like unmanaged
     * objects.
     */
    public static Syncable copyOrUpdate(Realm realm, SyncableColumnInfo columnInfo, Syncable object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Syncable) cachedRealmObject;
        }

        Syncable realmObject = null;
        // With update set, a row that has the same className is reused and overwritten by update.
        // If no row matches, canUpdate becomes false and copy makes a new row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Syncable.class);
            long pkColumnKey = columnInfo.classNameColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$className();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy();
                    // Caching before update means later references to the same source object in
                    // this call get the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's two field values through OsObjectBuilder, wraps it with
     * newProxyInstance, and caches it by source object. Repeated references within one call
     * therefore map to one row.
     */
    public static Syncable copy(Realm realm, SyncableColumnInfo columnInfo, Syncable newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Syncable) cachedRealmObject;
        }

        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) newObject;

        Table table = realm.getTable(Syncable.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.classNameColKey, realmObjectSource.realmGet$className());
        builder.addDate(columnInfo.lastSyncColKey, realmObjectSource.realmGet$lastSync());

        // Create the underlying object and cache it
        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the native table and returns its object key without making a
     * proxy. A proxy already in this Realm file just returns its own key. A className that already
     * exists throws through throwDuplicatePrimaryKeyException. A null lastSync is not written, so
     * the new row keeps whatever the column holds after creation.
     */
    public static long insert(Realm realm, Syncable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Syncable.class);
        long tableNativePtr = table.getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.classNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$className();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before fields are set, in the same order as the bulk version.
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastSync = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$lastSync();
        if (realmGet$lastSync != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, realmGet$lastSync.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each object, resolving the table, native pointer
     * and column info only once. Objects already in cache are skipped, so an object listed twice
     * in the iterator is written once instead of raising a duplicate-key error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Syncable.class);
        long tableNativePtr = table.getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.classNameColKey;
        Syncable object = null;
        while (objects.hasNext()) {
            object = (Syncable) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already in this Realm only records its key, and nothing is
                        // written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$className();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$lastSync = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$lastSync();
                if (realmGet$lastSync != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, realmGet$lastSync.getTime(), false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same className is reused and overwritten
     * instead of causing an error. lastSync is always written, null included, so a stored date is
     * cleared when the object's value is null.
     */
    public static long insertOrUpdate(Realm realm, Syncable object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Syncable.class);
        long tableNativePtr = table.getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.classNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$className();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastSync = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$lastSync();
        if (realmGet$lastSync != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, realmGet$lastSync.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object rules, resolving the table and column
     * info once and skipping objects already in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Syncable.class);
        long tableNativePtr = table.getNativePtr();
        SyncableColumnInfo columnInfo = (SyncableColumnInfo) realm.getSchema().getColumnInfo(Syncable.class);
        long pkColumnKey = columnInfo.classNameColKey;
        Syncable object = null;
        while (objects.hasNext()) {
            object = (Syncable) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$className();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$lastSync = ((com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) object).realmGet$lastSync();
                if (realmGet$lastSync != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, realmGet$lastSync.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastSyncColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Syncable into a new unmanaged one, returning null past maxDepth or for null
     * input. cache maps each source to its copy and the shallowest depth it was reached at, so one
     * source always yields one copy.
     */
    public static Syncable createDetachedCopy(Syncable realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Syncable unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Syncable();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first cached at depth 2 and met again at depth 3 is returned
                // as is; met again at depth 1, it is refilled below and minDepth drops to 1.
                return (Syncable)cachedObject.object;
            }
            unmanagedObject = (Syncable)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface unmanagedCopy = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) unmanagedObject;
        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface realmSource = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of className
        unmanagedCopy.realmSet$className(realmSource.realmGet$className());
        // Deep copy of lastSync
        unmanagedCopy.realmSet$lastSync(realmSource.realmGet$lastSync());
        return unmanagedObject;
    }

    /**
     * Writes both fields of newObject onto the row already bound to realmObject in one builder
     * call and returns realmObject. className goes through the builder rather than
     * realmSet$className, and copyOrUpdate found this row by that same key, so the stored value
     * does not change.
     */
    static Syncable update(Realm realm, SyncableColumnInfo columnInfo, Syncable realmObject, Syncable newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface realmObjectTarget = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) realmObject;
        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxyInterface) newObject;
        Table table = realm.getTable(Syncable.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.classNameColKey, realmObjectSource.realmGet$className());
        builder.addDate(columnInfo.lastSyncColKey, realmObjectSource.realmGet$lastSync());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or otherwise invalid object prints a fixed marker instead of reading columns;
        // a valid one prints, for example, Syncable = proxy[{className:Item},{lastSync:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Syncable = proxy[");
        stringBuilder.append("{className:");
        stringBuilder.append(realmGet$className() != null ? realmGet$className() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSync:");
        stringBuilder.append(realmGet$lastSync() != null ? realmGet$lastSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Mixes path, table name and object key with the usual 17 and 31 factors. The key is
        // folded to 32 bits by XOR with its upper half, so key 5 adds 5, while key 4294967297 (two
        // to the 32nd plus one) folds to 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only if they share the Realm path, frozen state, Realm version,
        // table name and object key.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy aSyncable = (com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy)o;

        BaseRealm otherRealm = aSyncable.proxyState.getRealm$realm();
        BaseRealm ourRealm = proxyState.getRealm$realm();
        String path = ourRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (ourRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different Realm versions are unequal even when they point at the same
        // row.
        if (!ourRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSyncable.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSyncable.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the schema's name for this model, the same "Syncable" used as the table name in
     * createExpectedObjectSchemaInfo and SyncableColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Syncable";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Syncable";
    }
}
