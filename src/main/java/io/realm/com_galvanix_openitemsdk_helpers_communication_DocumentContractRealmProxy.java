/*
 * Maps DocumentContract objects onto rows of a Realm table with seven columns, keyed by the string
 * column ID. Managed instances read and write their row through proxyState and the column keys
 * held in columnInfo. realm$injectObjectContext fills both from the thread's
 * BaseRealm.objectContext, so every path here that constructs a proxy sets that context first and
 * clears it afterwards. Static helpers bring data in from org.json objects, from a streaming
 * JsonReader, by copying objects (copyOrUpdate, copy, update), or by writing rows directly with
 * native table calls (insert, insertOrUpdate), while createDetachedCopy builds an unmanaged copy
 * of a managed object. Identity in hashCode and equals rests on realm path, table name and object
 * key, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.galvanix.openitemsdk.helpers.communication.DocumentContract;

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
 * Overrides each persisted accessor of DocumentContract so that values live in the realm row
 * rather than in Java fields. The static helpers cast both managed and unmanaged objects to the
 * proxy interface, so they can read and write fields through the same realmGet$ and realmSet$
 * calls whichever kind they hold.
 */
public class com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy extends DocumentContract
    implements RealmObjectProxy, com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface {

    /**
     * Holds the column key of each of the seven persisted fields, resolved by name from the
     * schema. Accessors and import helpers reach a column only through these keys and never by a
     * fixed position.
     */
    static final class DocumentContractColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; every lookup by ID in the helpers below searches this
         * column, with findFirstString or, for a null ID, findFirstNull.
         */
        long IDColKey;
        long TypeColKey;
        long DocumentColKey;
        long ValidFromColKey;
        long ValidToColKey;
        long DocumentTypeColKey;
        long ImageBase64ColKey;

        DocumentContractColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class is seven, one for each addColumnDetails call
            // below. Each column is registered under the same name twice, and the name must match
            // an entry of the DocumentContract object schema for the key to resolve.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DocumentContract");
            this.IDColKey = addColumnDetails("ID", "ID", objectSchemaInfo);
            this.TypeColKey = addColumnDetails("Type", "Type", objectSchemaInfo);
            this.DocumentColKey = addColumnDetails("Document", "Document", objectSchemaInfo);
            this.ValidFromColKey = addColumnDetails("ValidFrom", "ValidFrom", objectSchemaInfo);
            this.ValidToColKey = addColumnDetails("ValidTo", "ValidTo", objectSchemaInfo);
            this.DocumentTypeColKey = addColumnDetails("DocumentType", "DocumentType", objectSchemaInfo);
            this.ImageBase64ColKey = addColumnDetails("ImageBase64", "ImageBase64", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutable flag, then
         * copy(src, this) moves the seven keys across so both infos resolve the same columns.
         */
        DocumentContractColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DocumentContractColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DocumentContractColumnInfo src = (DocumentContractColumnInfo) rawSrc;
            final DocumentContractColumnInfo dst = (DocumentContractColumnInfo) rawDst;
            dst.IDColKey = src.IDColKey;
            dst.TypeColKey = src.TypeColKey;
            dst.DocumentColKey = src.DocumentColKey;
            dst.ValidFromColKey = src.ValidFromColKey;
            dst.ValidToColKey = src.ValidToColKey;
            dst.DocumentTypeColKey = src.DocumentTypeColKey;
            dst.ImageBase64ColKey = src.ImageBase64ColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo;
     * it describes the columns and types this proxy expects the stored schema to contain.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; all accessors index the row through it.
     */
    private DocumentContractColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row, and carries the construction flag, the accept-default
     * flag and the excluded fields that the setters consult. It stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<DocumentContract> proxyState;

    /**
     * By the time this body runs, proxyState must already be set by realm$injectObjectContext, and
     * each helper here that calls this constructor fills BaseRealm.objectContext first. Marking
     * construction finished switches the setters from their construction mode to ordinary row
     * writes.
     */
    com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DocumentContractColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DocumentContract>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IDColKey);
    }

    /**
     * ID can be set only while the object is being built, and even then the value is ignored,
     * because the key was supplied when the row was created through createObjectInternal,
     * createRowWithPrimaryKey or an object builder. After construction every call throws once the
     * realm passes its validity check.
     */
    public void realmSet$ID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field if defined should be ignored
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'ID' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$Type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TypeColKey);
    }

    /**
     * While the object is under construction, a value is written only if the object context
     * allowed default values; it then goes through the table by object key with the trailing flag
     * true. After construction the realm is checked and the row is written directly. The other
     * String and Date setters below follow this same two-mode pattern on their own columns.
     */
    public void realmSet$Type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null and non-null need separate calls: null is stored as an explicit null in the
            // column, not as an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.TypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.TypeColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        // Outside construction a closed or invalid realm makes checkIfValid throw before any write
        // reaches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.TypeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Document() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DocumentColKey);
    }

    /**
     * Same two-mode write as realmSet$Type, aimed at the Document column.
     */
    public void realmSet$Document(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DocumentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.DocumentColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DocumentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.DocumentColKey, value);
    }

    @SuppressWarnings("cast")
    public Date realmGet$ValidFrom() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ValidFromColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.ValidFromColKey);
    }

    /**
     * Dates go through setDate in both modes; null clears the column, after which
     * realmGet$ValidFrom returns null.
     */
    public void realmSet$ValidFrom(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ValidFromColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.ValidFromColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ValidFromColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.ValidFromColKey, value);
    }

    @SuppressWarnings("cast")
    public Date realmGet$ValidTo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ValidToColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.ValidToColKey);
    }

    /**
     * Same two-mode write as realmSet$ValidFrom, on the ValidTo column; null clears it.
     */
    public void realmSet$ValidTo(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ValidToColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.ValidToColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ValidToColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.ValidToColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$DocumentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DocumentTypeColKey);
    }

    /**
     * Same two-mode write as realmSet$Type, on the DocumentType column.
     */
    public void realmSet$DocumentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DocumentTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.DocumentTypeColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DocumentTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.DocumentTypeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ImageBase64() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ImageBase64ColKey);
    }

    /**
     * Same two-mode write as realmSet$Type, on the ImageBase64 column; the value is stored as
     * given, with no decoding or length check.
     */
    public void realmSet$ImageBase64(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ImageBase64ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ImageBase64ColKey, row.getObjectKey(), value, true);
            }

            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ImageBase64ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ImageBase64ColKey, value);
    }

    /**
     * Lists the seven persisted columns in the same order as DocumentContractColumnInfo, all of
     * type String or Date. ID is the only property that passes true in the first flag, which
     * matches its role as the primary key that realmSet$ID refuses to change.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 7 must stay equal to the number of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DocumentContract", false, 7, 0);
        builder.addPersistedProperty("", "ID", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "Type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "Document", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ValidFrom", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "ValidTo", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "DocumentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ImageBase64", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema built when the class was loaded; each caller receives the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys from the given schema into a new info object, which the accessors
     * and helpers then use.
     */
    public static DocumentContractColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DocumentContractColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name under which DocumentContractColumnInfo looks up the object schema.
     */
    public static String getSimpleClassName() {
        return "DocumentContract";
    }

    /**
     * Exposes that same table name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DocumentContract";
    }

    /**
     * With update set, a row whose ID matches the JSON is reused; otherwise a new row is created
     * with the JSON ID as its key. After that only keys present in the JSON are written, so absent
     * keys keep the row's current or default values, and explicit JSON nulls clear them. Example:
     * {"ID":"a","Type":null} with update over an existing row a clears Type and leaves Document
     * unchanged.
     */
    @SuppressWarnings("cast")
    public static DocumentContract createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DocumentContract obj = null;
        if (update) {
            Table table = realm.getTable(DocumentContract.class);
            long pkColumnKey = ((DocumentContractColumnInfo) realm.getSchema().getColumnInfo(DocumentContract.class)).IDColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is true both for a JSON null and for a missing key. A JSON object
            // without ID is therefore first matched against a row whose ID is null, and if no such
            // row exists it reaches the IllegalArgumentException below.
            if (json.isNull("ID")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("ID"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads its row from the thread's object context. The
                // finally block clears that context even if construction throws, so the next proxy
                // cannot pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DocumentContract.class), false, Collections.<String> emptyList());
                    obj = new com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is off or no row matched. The ID must be present as a key, while
            // a JSON null is accepted and becomes a null primary key.
            if (json.has("ID")) {
                if (json.isNull("ID")) {
                    obj = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy) realm.createObjectInternal(DocumentContract.class, null, true, excludeFields);
                } else {
                    obj = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy) realm.createObjectInternal(DocumentContract.class, json.getString("ID"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ID'.");
            }
        }

        // From here on, every write goes through the proxy setters. Construction has finished, so
        // they write straight to the row.
        final com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) obj;
        if (json.has("Type")) {
            if (json.isNull("Type")) {
                objProxy.realmSet$Type(null);
            } else {
                objProxy.realmSet$Type((String) json.getString("Type"));
            }
        }
        if (json.has("Document")) {
            if (json.isNull("Document")) {
                objProxy.realmSet$Document(null);
            } else {
                objProxy.realmSet$Document((String) json.getString("Document"));
            }
        }
        if (json.has("ValidFrom")) {
            if (json.isNull("ValidFrom")) {
                objProxy.realmSet$ValidFrom(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate; any other value is read as
                // milliseconds since the epoch, so 1000 gives one second after the epoch.
                Object timestamp = json.get("ValidFrom");
                if (timestamp instanceof String) {
                    objProxy.realmSet$ValidFrom(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$ValidFrom(new Date(json.getLong("ValidFrom")));
                }
            }
        }
        if (json.has("ValidTo")) {
            if (json.isNull("ValidTo")) {
                objProxy.realmSet$ValidTo(null);
            } else {
                // Same string-or-milliseconds rule as ValidFrom above.
                Object timestamp = json.get("ValidTo");
                if (timestamp instanceof String) {
                    objProxy.realmSet$ValidTo(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$ValidTo(new Date(json.getLong("ValidTo")));
                }
            }
        }
        // Like the other string fields, DocumentType changes only when its key is present.
        if (json.has("DocumentType")) {
            if (json.isNull("DocumentType")) {
                objProxy.realmSet$DocumentType(null);
            } else {
                objProxy.realmSet$DocumentType((String) json.getString("DocumentType"));
            }
        }
        if (json.has("ImageBase64")) {
            if (json.isNull("ImageBase64")) {
                objProxy.realmSet$ImageBase64(null);
            } else {
                objProxy.realmSet$ImageBase64((String) json.getString("ImageBase64"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged DocumentContract and then copies it in with
     * copyToRealmOrUpdate, so an existing row with the same ID is overwritten rather than
     * rejected. Setters on the unmanaged object touch no realm, so nothing is stored until that
     * final copy.
     */
    @SuppressWarnings("cast")
    public static DocumentContract createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DocumentContract obj = new DocumentContract();
        final com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ID")) {
                // A JSON null must be consumed with skipValue, because JsonReader.nextString does
                // not accept a null token; the field is then set to null explicitly.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ID(null);
                }
                // Set for a null ID as well; only the absence of the ID name fails the check
                // below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("Type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Type(null);
                }
            } else if (name.equals("Document")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Document((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Document(null);
                }
            } else if (name.equals("ValidFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ValidFrom(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$ValidFrom(new Date(timestamp));
                    }
                } else {
                    // Any other token, such as a string, is handed to JsonUtils.stringToDate.
                    objProxy.realmSet$ValidFrom(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("ValidTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ValidTo(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$ValidTo(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$ValidTo(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("DocumentType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DocumentType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$DocumentType(null);
                }
            } else if (name.equals("ImageBase64")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ImageBase64((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ImageBase64(null);
                }
            } else {
                // Unknown names have their values consumed so that the reader stays on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has already been consumed when a
        // missing ID throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ID'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread context, constructing the proxy and
     * clearing the context again. The accept-default flag is false, so any setter called during
     * construction writes nothing.
     */
    static com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DocumentContract.class), false, Collections.<String> emptyList());
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy obj = new com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already a live managed object of this realm file, and
     * refuses one managed by a realm on another thread. Otherwise the cache maps each source
     * object to a single managed result, and with update the ID decides between updating the
     * matching row and creating a new one. Frozen objects skip the first check and are treated
     * like unmanaged ones.
     */
    public static DocumentContract copyOrUpdate(Realm realm, DocumentContractColumnInfo columnInfo, DocumentContract object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // Thread identity is checked before the path, so an object from the same file but
                // opened on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier result, so repeated
        // references share one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DocumentContract) cachedRealmObject;
        }
        DocumentContract realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DocumentContract.class);
            long pkColumnKey = columnInfo.IDColKey;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) object).realmGet$ID();
            // A null ID is looked up like any other key, so a row stored with a null ID can also
            // be updated.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this ID, so the object falls through to copy, which creates the row.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy();
                    // Cached before update runs, so any later reference to the same source during
                    // this operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all seven values of the source and returns a managed proxy for it.
     * A source already copied in this operation returns the cached proxy instead, and no second
     * row is created.
     */
    public static DocumentContract copy(Realm realm, DocumentContractColumnInfo columnInfo, DocumentContract newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DocumentContract) cachedRealmObject;
        }

        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) newObject;

        Table table = realm.getTable(DocumentContract.class);
        // The flags travel with the builder, which applies the import options when it writes the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.IDColKey, realmObjectSource.realmGet$ID());
        builder.addString(columnInfo.TypeColKey, realmObjectSource.realmGet$Type());
        builder.addString(columnInfo.DocumentColKey, realmObjectSource.realmGet$Document());
        builder.addDate(columnInfo.ValidFromColKey, realmObjectSource.realmGet$ValidFrom());
        builder.addDate(columnInfo.ValidToColKey, realmObjectSource.realmGet$ValidTo());
        builder.addString(columnInfo.DocumentTypeColKey, realmObjectSource.realmGet$DocumentType());
        builder.addString(columnInfo.ImageBase64ColKey, realmObjectSource.realmGet$ImageBase64());

        // createNewObject inserts the collected values as one new row; newProxyInstance then wraps
        // that row.
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so that the same source met again in this operation maps to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row with native calls and returns its object key, without
     * creating a proxy. An object already managed by this realm file returns its own key and
     * nothing is written. An existing row with the same ID, null included, goes to
     * throwDuplicatePrimaryKeyException instead of being reused.
     */
    public static long insert(Realm realm, DocumentContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DocumentContract.class);
        long tableNativePtr = table.getNativePtr();
        DocumentContractColumnInfo columnInfo = (DocumentContractColumnInfo) realm.getSchema().getColumnInfo(DocumentContract.class);
        long pkColumnKey = columnInfo.IDColKey;
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface proxyDocumentContract = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = proxyDocumentContract.realmGet$ID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set, which is why realmSet$ID
            // ignores values during construction.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, so the map gives each source object its row key.
        cache.put(object, rowIndex);
        // Null fields are skipped because the row is new and holds no earlier value that would
        // need clearing.
        String realmGet$Type = proxyDocumentContract.realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TypeColKey, rowIndex, realmGet$Type, false);
        }
        String realmGet$Document = proxyDocumentContract.realmGet$Document();
        if (realmGet$Document != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentColKey, rowIndex, realmGet$Document, false);
        }
        java.util.Date realmGet$ValidFrom = proxyDocumentContract.realmGet$ValidFrom();
        if (realmGet$ValidFrom != null) {
            // Dates are stored as their getTime milliseconds, so a Date of 1000 ms is stored as
            // 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, realmGet$ValidFrom.getTime(), false);
        }
        java.util.Date realmGet$ValidTo = proxyDocumentContract.realmGet$ValidTo();
        if (realmGet$ValidTo != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidToColKey, rowIndex, realmGet$ValidTo.getTime(), false);
        }
        String realmGet$DocumentType = proxyDocumentContract.realmGet$DocumentType();
        if (realmGet$DocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
        }
        String realmGet$ImageBase64 = proxyDocumentContract.realmGet$ImageBase64();
        if (realmGet$ImageBase64 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, realmGet$ImageBase64, false);
        }
        return rowIndex;
    }

    /**
     * Does the same per-object work as the single insert, but resolves the table, column info and
     * key column once for the whole iterator. Objects already in the cache are skipped, so an
     * object repeated in the iterator is written once. A managed object of this realm file is only
     * recorded under its own key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DocumentContract.class);
        long tableNativePtr = table.getNativePtr();
        DocumentContractColumnInfo columnInfo = (DocumentContractColumnInfo) realm.getSchema().getColumnInfo(DocumentContract.class);
        long pkColumnKey = columnInfo.IDColKey;
        DocumentContract object = null;
        while (objects.hasNext()) {
            object = (DocumentContract) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface proxyDocumentContract = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = proxyDocumentContract.realmGet$ID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single insert, a second object with an ID that is already stored
                    // is reported as a duplicate rather than merged.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // New rows start empty, so only non-null values are written here as well.
                String realmGet$Type = proxyDocumentContract.realmGet$Type();
                if (realmGet$Type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TypeColKey, rowIndex, realmGet$Type, false);
                }
                String realmGet$Document = proxyDocumentContract.realmGet$Document();
                if (realmGet$Document != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DocumentColKey, rowIndex, realmGet$Document, false);
                }
                java.util.Date realmGet$ValidFrom = proxyDocumentContract.realmGet$ValidFrom();
                if (realmGet$ValidFrom != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, realmGet$ValidFrom.getTime(), false);
                }
                java.util.Date realmGet$ValidTo = proxyDocumentContract.realmGet$ValidTo();
                if (realmGet$ValidTo != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidToColKey, rowIndex, realmGet$ValidTo.getTime(), false);
                }
                String realmGet$DocumentType = proxyDocumentContract.realmGet$DocumentType();
                if (realmGet$DocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
                }
                String realmGet$ImageBase64 = proxyDocumentContract.realmGet$ImageBase64();
                if (realmGet$ImageBase64 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, realmGet$ImageBase64, false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a matching ID reuses the existing row instead of failing, and
     * every column is written. The returned key is the reused or newly created row's key.
     */
    public static long insertOrUpdate(Realm realm, DocumentContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DocumentContract.class);
        long tableNativePtr = table.getNativePtr();
        DocumentContractColumnInfo columnInfo = (DocumentContractColumnInfo) realm.getSchema().getColumnInfo(DocumentContract.class);
        long pkColumnKey = columnInfo.IDColKey;
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface proxyDocumentContract = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = proxyDocumentContract.realmGet$ID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Recorded under the source object whether the row was found or created.
        cache.put(object, rowIndex);
        String realmGet$Type = proxyDocumentContract.realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TypeColKey, rowIndex, realmGet$Type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TypeColKey, rowIndex, false);
        }
        String realmGet$Document = proxyDocumentContract.realmGet$Document();
        if (realmGet$Document != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentColKey, rowIndex, realmGet$Document, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DocumentColKey, rowIndex, false);
        }
        // Same set-or-clear rule for dates; a non-null Date is stored as its milliseconds.
        java.util.Date realmGet$ValidFrom = proxyDocumentContract.realmGet$ValidFrom();
        if (realmGet$ValidFrom != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, realmGet$ValidFrom.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, false);
        }
        java.util.Date realmGet$ValidTo = proxyDocumentContract.realmGet$ValidTo();
        if (realmGet$ValidTo != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidToColKey, rowIndex, realmGet$ValidTo.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ValidToColKey, rowIndex, false);
        }
        String realmGet$DocumentType = proxyDocumentContract.realmGet$DocumentType();
        if (realmGet$DocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, false);
        }
        String realmGet$ImageBase64 = proxyDocumentContract.realmGet$ImageBase64();
        if (realmGet$ImageBase64 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, realmGet$ImageBase64, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table and column keys are resolved once, and objects
     * already in the cache are skipped. Each remaining object reuses or creates the row for its
     * ID, then has all seven columns overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DocumentContract.class);
        long tableNativePtr = table.getNativePtr();
        DocumentContractColumnInfo columnInfo = (DocumentContractColumnInfo) realm.getSchema().getColumnInfo(DocumentContract.class);
        long pkColumnKey = columnInfo.IDColKey;
        DocumentContract object = null;
        while (objects.hasNext()) {
            object = (DocumentContract) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface proxyDocumentContract = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = proxyDocumentContract.realmGet$ID();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A matching row is reused, so two objects in the iterator with the same ID end up
                // in one row, holding the later object's values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$Type = proxyDocumentContract.realmGet$Type();
                if (realmGet$Type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.TypeColKey, rowIndex, realmGet$Type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.TypeColKey, rowIndex, false);
                }
                String realmGet$Document = proxyDocumentContract.realmGet$Document();
                if (realmGet$Document != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DocumentColKey, rowIndex, realmGet$Document, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DocumentColKey, rowIndex, false);
                }
                java.util.Date realmGet$ValidFrom = proxyDocumentContract.realmGet$ValidFrom();
                if (realmGet$ValidFrom != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, realmGet$ValidFrom.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ValidFromColKey, rowIndex, false);
                }
                java.util.Date realmGet$ValidTo = proxyDocumentContract.realmGet$ValidTo();
                if (realmGet$ValidTo != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.ValidToColKey, rowIndex, realmGet$ValidTo.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ValidToColKey, rowIndex, false);
                }
                String realmGet$DocumentType = proxyDocumentContract.realmGet$DocumentType();
                if (realmGet$DocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, false);
                }
                String realmGet$ImageBase64 = proxyDocumentContract.realmGet$ImageBase64();
                if (realmGet$ImageBase64 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, realmGet$ImageBase64, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ImageBase64ColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, returning null when the object is null or currentDepth exceeds
     * maxDepth, for example depth 3 with max 2. The cache keeps one copy per managed object along
     * with the smallest depth at which it was reached.
     */
    public static DocumentContract createDetachedCopy(DocumentContract realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DocumentContract unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, cached at depth 1 and reached now at depth 2 returns the copy as it
                // is, while cached at 2 and reached at 1 refills the same copy and lowers minDepth
                // to 1.
                return (DocumentContract)cachedObject.object;
            }
            unmanagedObject = (DocumentContract)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new DocumentContract();
            // Cached before the fields are filled, so the same managed object always maps to this
            // single copy.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface unmanagedCopy = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) unmanagedObject;
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface realmSource = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of ID
        unmanagedCopy.realmSet$ID(realmSource.realmGet$ID());

        // Deep copy of Type
        unmanagedCopy.realmSet$Type(realmSource.realmGet$Type());

        // Deep copy of Document
        unmanagedCopy.realmSet$Document(realmSource.realmGet$Document());

        // Deep copy of ValidFrom
        unmanagedCopy.realmSet$ValidFrom(realmSource.realmGet$ValidFrom());

        // Deep copy of ValidTo
        unmanagedCopy.realmSet$ValidTo(realmSource.realmGet$ValidTo());

        // Deep copy of DocumentType
        unmanagedCopy.realmSet$DocumentType(realmSource.realmGet$DocumentType());

        // Deep copy of ImageBase64
        unmanagedCopy.realmSet$ImageBase64(realmSource.realmGet$ImageBase64());

        // Only values are copied; the returned object has no link to the realm or row.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row matched by ID with the values of newObject, nulls
     * included, through a builder, then returns the already managed realmObject. The cache is not
     * consulted here; copyOrUpdate has cached realmObject before calling this.
     */
    static DocumentContract update(Realm realm, DocumentContractColumnInfo columnInfo, DocumentContract realmObject, DocumentContract newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface realmObjectTarget = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) realmObject;
        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxyInterface) newObject;
        Table table = realm.getTable(DocumentContract.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.IDColKey, realmObjectSource.realmGet$ID());
        builder.addString(columnInfo.TypeColKey, realmObjectSource.realmGet$Type());
        builder.addString(columnInfo.DocumentColKey, realmObjectSource.realmGet$Document());
        builder.addDate(columnInfo.ValidFromColKey, realmObjectSource.realmGet$ValidFrom());
        builder.addDate(columnInfo.ValidToColKey, realmObjectSource.realmGet$ValidTo());
        builder.addString(columnInfo.DocumentTypeColKey, realmObjectSource.realmGet$DocumentType());
        builder.addString(columnInfo.ImageBase64ColKey, realmObjectSource.realmGet$ImageBase64());
        // The builder finds the existing row through the ID it was given, so the ID added above
        // must be the row's own key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects give a fixed text without reading any field, because each read would
        // fail the realm validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field becomes {Name:value} in column order, with nulls shown as null, for example
        // DocumentContract = proxy[{ID:a},{Type:null},...]; dates appear through Date.toString.
        StringBuilder stringBuilder = new StringBuilder("DocumentContract = proxy[");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Type:");
        stringBuilder.append(realmGet$Type() != null ? realmGet$Type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Document:");
        stringBuilder.append(realmGet$Document() != null ? realmGet$Document() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ValidFrom:");
        stringBuilder.append(realmGet$ValidFrom() != null ? realmGet$ValidFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ValidTo:");
        stringBuilder.append(realmGet$ValidTo() != null ? realmGet$ValidTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DocumentType:");
        stringBuilder.append(realmGet$DocumentType() != null ? realmGet$DocumentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ImageBase64:");
        stringBuilder.append(realmGet$ImageBase64() != null ? realmGet$ImageBase64() : "null");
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
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy aDocumentContract = (com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy)o;

        final io.realm.BaseRealm otherRealm = aDocumentContract.proxyState.getRealm$realm();
        final io.realm.BaseRealm thisRealm = proxyState.getRealm$realm();
        final String otherRealmPath = otherRealm.getPath();
        final String realmPath = thisRealm.getPath();
        if (otherRealmPath != null ? !otherRealmPath.equals(realmPath) : realmPath != null) return false;

        // A frozen and a live view of the same row are unequal, and so are views at different
        // versions, because the version IDs must also match.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDocumentContract.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key decides last; different rows of the same table can hold identical values
        // and still be unequal.
        if (proxyState.getRow$realm().getObjectKey() !=  aDocumentContract.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
