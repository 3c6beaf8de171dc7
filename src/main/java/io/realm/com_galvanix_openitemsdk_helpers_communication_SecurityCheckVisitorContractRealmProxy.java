/*
 * Maps the SecurityCheckVisitorContract model onto a Realm table of 20 columns: a nullable string
 * primary key, thirteen other strings, two dates, two required booleans and two nullable booleans.
 * Column keys are resolved once into a column info object, and each proxy instance reads and
 * writes its row directly through those keys. A proxy gets its Realm, row and construction flags
 * from a thread-local object context, which the static factories set just before calling the
 * constructor and clear right after. The static methods bring data in from a JSON object or
 * stream, copy or update an unmanaged object through OsObjectBuilder, or bulk insert through
 * native table calls. In each path a primary key lookup decides between a new row and an existing
 * one, and createDetachedCopy turns a managed row back into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Managed view of one SecurityCheckVisitorContract row: every accessor of the model is overridden
 * to go through the row, so a proxy holds no field values of its own and always shows what is
 * stored. Instances are built only by this class's static factories after they set the thread's
 * object context.
 */
public class com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy extends SecurityCheckVisitorContract
    implements RealmObjectProxy, com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface {

    /**
     * Per-schema cache of column keys, one field per persisted property, so accessors never look a
     * column up by name at run time. The set of fields here, the addColumnDetails calls and the
     * copy method must stay in step whenever a property is added or removed.
     */
    static final class SecurityCheckVisitorContractColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key of the column with the same name, resolved against the opened
         * schema; accessors, builders and native setters all pass these keys rather than names.
         */
        long SecurityChecksVisitorUniqueKeyColKey;
        long SecurityCheckIDColKey;
        long AccessEventGuidColKey;
        long CreationDateColKey;
        long EventTimeColKey;
        long EventNameColKey;
        long VisitorGuidColKey;
        long VisitorNameColKey;
        long PersonIdentifierColKey;
        long ContactNumberColKey;
        long DocumentTypeColKey;
        long FacialImageColKey;
        long TagBarcodeColKey;
        long DateTimeAttendedColKey;
        long CaseIdColKey;
        long FacialEnrollmentColKey;
        long FacialVerificationColKey;
        long UndesiredColKey;
        long BlockedColKey;
        long DisplayNameColKey;

        /**
         * Resolves all 20 keys from the schema entry named SecurityCheckVisitorContract; the
         * capacity passed to the base class is sized for the 20 addColumnDetails calls that
         * follow, one per declared property.
         */
        SecurityCheckVisitorContractColumnInfo(OsSchemaInfo schemaInfo) {
            super(20);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SecurityCheckVisitorContract");
            // Both name arguments are the same string for every column, so the Java field name and
            // the stored column name are identical throughout this table.
            this.SecurityChecksVisitorUniqueKeyColKey = addColumnDetails("SecurityChecksVisitorUniqueKey", "SecurityChecksVisitorUniqueKey", objectSchemaInfo);
            this.SecurityCheckIDColKey = addColumnDetails("SecurityCheckID", "SecurityCheckID", objectSchemaInfo);
            this.AccessEventGuidColKey = addColumnDetails("AccessEventGuid", "AccessEventGuid", objectSchemaInfo);
            this.CreationDateColKey = addColumnDetails("CreationDate", "CreationDate", objectSchemaInfo);
            this.EventTimeColKey = addColumnDetails("EventTime", "EventTime", objectSchemaInfo);
            this.EventNameColKey = addColumnDetails("EventName", "EventName", objectSchemaInfo);
            this.VisitorGuidColKey = addColumnDetails("VisitorGuid", "VisitorGuid", objectSchemaInfo);
            this.VisitorNameColKey = addColumnDetails("VisitorName", "VisitorName", objectSchemaInfo);
            this.PersonIdentifierColKey = addColumnDetails("PersonIdentifier", "PersonIdentifier", objectSchemaInfo);
            this.ContactNumberColKey = addColumnDetails("ContactNumber", "ContactNumber", objectSchemaInfo);
            this.DocumentTypeColKey = addColumnDetails("DocumentType", "DocumentType", objectSchemaInfo);
            this.FacialImageColKey = addColumnDetails("FacialImage", "FacialImage", objectSchemaInfo);
            this.TagBarcodeColKey = addColumnDetails("TagBarcode", "TagBarcode", objectSchemaInfo);
            this.DateTimeAttendedColKey = addColumnDetails("DateTimeAttended", "DateTimeAttended", objectSchemaInfo);
            this.CaseIdColKey = addColumnDetails("CaseId", "CaseId", objectSchemaInfo);
            this.FacialEnrollmentColKey = addColumnDetails("FacialEnrollment", "FacialEnrollment", objectSchemaInfo);
            this.FacialVerificationColKey = addColumnDetails("FacialVerification", "FacialVerification", objectSchemaInfo);
            this.UndesiredColKey = addColumnDetails("Undesired", "Undesired", objectSchemaInfo);
            this.BlockedColKey = addColumnDetails("Blocked", "Blocked", objectSchemaInfo);
            this.DisplayNameColKey = addColumnDetails("DisplayName", "DisplayName", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the source and the
         * mutability flag, and copy(src, this) then transfers the 20 typed keys, which the base
         * constructor cannot know about.
         */
        SecurityCheckVisitorContractColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Hook the base class calls to duplicate this info; delegating to the copy constructor
         * keeps the result of this subclass type so the typed key fields survive.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SecurityCheckVisitorContractColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to this subclass, so a column info for another model fails here with
         * ClassCastException; any key field left out of this list would keep its unset value in
         * the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SecurityCheckVisitorContractColumnInfo src = (SecurityCheckVisitorContractColumnInfo) rawSrc;
            final SecurityCheckVisitorContractColumnInfo dst = (SecurityCheckVisitorContractColumnInfo) rawDst;
            dst.SecurityChecksVisitorUniqueKeyColKey = src.SecurityChecksVisitorUniqueKeyColKey;
            dst.SecurityCheckIDColKey = src.SecurityCheckIDColKey;
            dst.AccessEventGuidColKey = src.AccessEventGuidColKey;
            dst.CreationDateColKey = src.CreationDateColKey;
            dst.EventTimeColKey = src.EventTimeColKey;
            dst.EventNameColKey = src.EventNameColKey;
            dst.VisitorGuidColKey = src.VisitorGuidColKey;
            dst.VisitorNameColKey = src.VisitorNameColKey;
            dst.PersonIdentifierColKey = src.PersonIdentifierColKey;
            dst.ContactNumberColKey = src.ContactNumberColKey;
            dst.DocumentTypeColKey = src.DocumentTypeColKey;
            dst.FacialImageColKey = src.FacialImageColKey;
            dst.TagBarcodeColKey = src.TagBarcodeColKey;
            dst.DateTimeAttendedColKey = src.DateTimeAttendedColKey;
            dst.CaseIdColKey = src.CaseIdColKey;
            dst.FacialEnrollmentColKey = src.FacialEnrollmentColKey;
            dst.FacialVerificationColKey = src.FacialVerificationColKey;
            dst.UndesiredColKey = src.UndesiredColKey;
            dst.BlockedColKey = src.BlockedColKey;
            dst.DisplayNameColKey = src.DisplayNameColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so
     * every caller shares one description of the layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context; every getter and setter
     * takes its column keys from here.
     */
    private SecurityCheckVisitorContractColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the default-value flags for this managed instance; it stays
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<SecurityCheckVisitorContract> proxyState;

    /**
     * Package-private so only the static factories here build proxies. proxyState must already
     * have been set by realm$injectObjectContext before this body runs, or this call throws
     * NullPointerException; until it runs, the setters treat assignments as construction-time
     * defaults.
     */
    com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the thread's current object context; it is the only
     * place columnInfo and proxyState are assigned.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a proxy that already has state is never rebound to
        // another row or Realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
        // set on this thread just before they construct a proxy; those callers clear it afterwards
        // so the next proxy cannot pick up this row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this model's column info, which every
        // factory here does by passing getColumnInfo(SecurityCheckVisitorContract.class) or a
        // column info already of this type.
        this.columnInfo = (SecurityCheckVisitorContractColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<SecurityCheckVisitorContract>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction store their value;
        // excludeFields is carried along unchanged from the context.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$SecurityChecksVisitorUniqueKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SecurityChecksVisitorUniqueKeyColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the assignment is dropped
     * whatever acceptDefaultValue says, since the row was created with its key already in place;
     * afterwards every call, even with the current value, throws, so changing a key means creating
     * a new object.
     */
    @Override
    public void realmSet$SecurityChecksVisitorUniqueKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed (@PrimaryKey) when managed.
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so a closed or foreign-thread Realm reports that problem
        // before the primary key message.
        throw new RealmException("Primary key field 'SecurityChecksVisitorUniqueKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$SecurityCheckID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SecurityCheckIDColKey);
    }

    /**
     * Two write paths. Under construction the value goes straight to the table with the default
     * flag set, and only when the context accepted defaults, so a field initializer is either
     * stored as a default or silently dropped. After construction the write goes through the row,
     * which needs an active write transaction on this thread.
     */
    @Override
    public void realmSet$SecurityCheckID(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the lookup branches of copyOrUpdate and
            // createOrUpdateUsingJsonObject pass false here, so field initializers in the model
            // can never overwrite a row that already holds data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Null and non-null values take different table calls; both are allowed because
            // SecurityCheckID is declared not REQUIRED in the schema.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.SecurityCheckIDColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.SecurityCheckIDColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        // Past construction, the Realm is validated before any write so a closed instance fails
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SecurityCheckIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SecurityCheckIDColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$AccessEventGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.AccessEventGuidColKey);
    }

    /**
     * Same two-phase write as SecurityCheckID; the index on this column is maintained by the table
     * on each write, with no extra work in the setter.
     */
    @Override
    public void realmSet$AccessEventGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.AccessEventGuidColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.AccessEventGuidColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AccessEventGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.AccessEventGuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$CreationDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.CreationDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.CreationDateColKey);
    }

    /**
     * Dates go through setDate on both paths; a null input clears the cell, which the nullable
     * DATE declaration allows.
     */
    @Override
    public void realmSet$CreationDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Under construction with defaults accepted, a null initializer writes an explicit
            // null default rather than leaving the cell untouched.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.CreationDateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.CreationDateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreationDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.CreationDateColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$EventTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.EventTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.EventTimeColKey);
    }

    /**
     * Writes follow the CreationDate pattern, with a null input clearing the stored time.
     */
    @Override
    public void realmSet$EventTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.EventTimeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.EventTimeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EventTimeColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.EventTimeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$EventName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.EventNameColKey);
    }

    /**
     * Same construction and managed write paths as the other nullable strings; EventName has no
     * index and no other rule in the schema.
     */
    @Override
    public void realmSet$EventName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.EventNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.EventNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EventNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EventNameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$VisitorGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.VisitorGuidColKey);
    }

    /**
     * Stores the value exactly as given, so a caller wanting a canonical format must normalise it
     * before calling.
     */
    @Override
    public void realmSet$VisitorGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.VisitorGuidColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.VisitorGuidColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.VisitorGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.VisitorGuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$VisitorName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.VisitorNameColKey);
    }

    /**
     * Two-phase string write; null clears the column after construction, or is written as a
     * default during construction when defaults are accepted.
     */
    @Override
    public void realmSet$VisitorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.VisitorNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.VisitorNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.VisitorNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.VisitorNameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$PersonIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PersonIdentifierColKey);
    }

    /**
     * Same write paths; the value is stored as given, without trimming or validation.
     */
    @Override
    public void realmSet$PersonIdentifier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.PersonIdentifierColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.PersonIdentifierColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PersonIdentifierColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PersonIdentifierColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ContactNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ContactNumberColKey);
    }

    /**
     * Two-phase nullable string write.
     */
    @Override
    public void realmSet$ContactNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.ContactNumberColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.ContactNumberColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ContactNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ContactNumberColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$DocumentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DocumentTypeColKey);
    }

    /**
     * Stored as free text; nothing in this class restricts it to a set of values.
     */
    @Override
    public void realmSet$DocumentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.DocumentTypeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.DocumentTypeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DocumentTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.DocumentTypeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$FacialImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FacialImageColKey);
    }

    /**
     * Same write paths; the full string is stored in the row, however long it is.
     */
    @Override
    public void realmSet$FacialImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.FacialImageColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.FacialImageColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FacialImageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FacialImageColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$TagBarcode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TagBarcodeColKey);
    }

    /**
     * Two-phase nullable string write.
     */
    @Override
    public void realmSet$TagBarcode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.TagBarcodeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.TagBarcodeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TagBarcodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.TagBarcodeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$DateTimeAttended() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DateTimeAttendedColKey);
    }

    /**
     * Stored as given; the JSON readers also treat it as a string, so no timestamp conversion ever
     * applies to this column.
     */
    @Override
    public void realmSet$DateTimeAttended(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.DateTimeAttendedColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.DateTimeAttendedColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DateTimeAttendedColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.DateTimeAttendedColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$CaseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CaseIdColKey);
    }

    /**
     * Two-phase nullable string write.
     */
    @Override
    public void realmSet$CaseId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.CaseIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.CaseIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CaseIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CaseIdColKey, value);
        }
    }

    @Override
    public boolean realmGet$FacialEnrollment() {
        // FacialEnrollment is a REQUIRED boolean, so there is no isNull check and the primitive
        // always holds true or false.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.FacialEnrollmentColKey);
    }

    /**
     * Takes a primitive, so there is no null branch; both JSON readers throw before calling this
     * when the JSON value is null.
     */
    @Override
    public void realmSet$FacialEnrollment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // During construction an initializer such as FacialEnrollment = true is stored as a
            // default only if the context accepted defaults.
            row$realm.getTable().setBoolean(columnInfo.FacialEnrollmentColKey, row$realm.getObjectKey(), value, true);
            return;
        }

            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.FacialEnrollmentColKey, value);
    }

    @Override
    public boolean realmGet$FacialVerification() {
        // Required boolean read, same as FacialEnrollment.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.FacialVerificationColKey);
    }

    /**
     * Primitive setter with no null handling; the column is REQUIRED in the schema.
     */
    @Override
    public void realmSet$FacialVerification(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.FacialVerificationColKey, row$realm.getObjectKey(), value, true);
            return;
        }

            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.FacialVerificationColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$Undesired() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.UndesiredColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.UndesiredColKey);
    }

    /**
     * Nullable boolean write: null clears the cell, any other value is unboxed into setBoolean.
     */
    @Override
    public void realmSet$Undesired(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.UndesiredColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setBoolean(columnInfo.UndesiredColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UndesiredColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.UndesiredColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$Blocked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.BlockedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.BlockedColKey);
    }

    /**
     * Null clears Blocked; true or false is stored through setBoolean.
     */
    @Override
    public void realmSet$Blocked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.BlockedColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setBoolean(columnInfo.BlockedColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.BlockedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.BlockedColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$DisplayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DisplayNameColKey);
    }

    /**
     * Two-phase nullable string write, the last property in column order.
     */
    @Override
    public void realmSet$DisplayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.DisplayNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.DisplayNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DisplayNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.DisplayNameColKey, value);
        }
    }

    /**
     * Declares the expected table layout in the same order as the column info. Each call gives the
     * property name, type, primary key flag, index flag and whether a value is required; the
     * builder is sized for 20 persisted and 0 computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SecurityCheckVisitorContract", false, 20, 0);
        // The string primary key is declared not REQUIRED, which is why every lookup below handles
        // a null key and the JSON paths accept an explicit null for it.
        builder.addPersistedProperty(NO_ALIAS, "SecurityChecksVisitorUniqueKey", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "SecurityCheckID", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        // The only non-key property marked INDEXED.
        builder.addPersistedProperty(NO_ALIAS, "AccessEventGuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "CreationDate", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "EventTime", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "EventName", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "VisitorGuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "VisitorName", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "PersonIdentifier", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "ContactNumber", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "DocumentType", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "FacialImage", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "TagBarcode", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        // DateTimeAttended is declared as STRING, not DATE, which matches its String accessors.
        builder.addPersistedProperty(NO_ALIAS, "DateTimeAttended", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "CaseId", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        // FacialEnrollment and FacialVerification are REQUIRED booleans, which matches their
        // primitive accessors and the exceptions the JSON readers throw on null.
        builder.addPersistedProperty(NO_ALIAS, "FacialEnrollment", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "FacialVerification", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        // Undesired and Blocked are not REQUIRED, which is why they use Boolean accessors and can
        // store null.
        builder.addPersistedProperty(NO_ALIAS, "Undesired", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "Blocked", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "DisplayName", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single shared schema description built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info by resolving every key against the given schema; the caller owns
     * the result.
     */
    public static SecurityCheckVisitorContractColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SecurityCheckVisitorContractColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object filled from json. With update true it first wraps an existing row
     * with the same key; otherwise a row is created with that key. Only fields present in json are
     * written, so a missing field keeps its stored or default value while an explicit null clears
     * a nullable one. Must run inside a write transaction.
     */
    public static SecurityCheckVisitorContract createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SecurityCheckVisitorContract.class);
            SecurityCheckVisitorContractColumnInfo columnInfo = (SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class);
            long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a JSON object with no key
            // at all searches for a row whose key is null; if none exists, the check further down
            // throws.
            if (json.isNull("SecurityChecksVisitorUniqueKey")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getString coerces a numeric key, so {"SecurityChecksVisitorUniqueKey": 7} looks
                // for the string "7".
                rowIndex = table.findFirstString(pkColumnKey, json.getString("SecurityChecksVisitorUniqueKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused for the wrapped row, so field initializers in the model
                    // cannot overwrite stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // has() is false only when the key is absent; an explicit null passes and creates the
            // object with a null key, while a missing key throws.
            if (!json.has("SecurityChecksVisitorUniqueKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'SecurityChecksVisitorUniqueKey'.");
            }
            if (json.isNull("SecurityChecksVisitorUniqueKey")) {
                // createObjectInternal is asked to accept defaults, so the model's field
                // initializers are stored on the new row before the JSON values are applied below.
                obj = (io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy) realm.createObjectInternal(SecurityCheckVisitorContract.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy) realm.createObjectInternal(SecurityCheckVisitorContract.class, json.getString("SecurityChecksVisitorUniqueKey"), true, excludeFields);
            }
        }

        // From here obj is managed, so every setter call writes straight to the row through the
        // managed path.
        final com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) obj;
        // Each block follows one rule: has() false skips the field, isNull() true writes null,
        // otherwise the value is read; getString coerces non-strings, so {"SecurityCheckID": 42}
        // stores "42".
        if (json.has("SecurityCheckID")) {
            if (json.isNull("SecurityCheckID")) {
                objProxy.realmSet$SecurityCheckID(null);
            } else {
                objProxy.realmSet$SecurityCheckID((String) json.getString("SecurityCheckID"));
            }
        }
        if (json.has("AccessEventGuid")) {
            if (json.isNull("AccessEventGuid")) {
                objProxy.realmSet$AccessEventGuid(null);
            } else {
                objProxy.realmSet$AccessEventGuid((String) json.getString("AccessEventGuid"));
            }
        }
        if (json.has("CreationDate")) {
            if (json.isNull("CreationDate")) {
                objProxy.realmSet$CreationDate(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; anything else is read with
                // getLong as milliseconds since the epoch, so {"CreationDate": 86400000} stores
                // the instant one day after the epoch.
                Object timestamp = json.get("CreationDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$CreationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$CreationDate(new Date(json.getLong("CreationDate")));
                }
            }
        }
        if (json.has("EventTime")) {
            if (json.isNull("EventTime")) {
                objProxy.realmSet$EventTime(null);
            } else {
                // Same string-or-number handling as CreationDate.
                Object timestamp = json.get("EventTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$EventTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$EventTime(new Date(json.getLong("EventTime")));
                }
            }
        }
        if (json.has("EventName")) {
            if (json.isNull("EventName")) {
                objProxy.realmSet$EventName(null);
            } else {
                objProxy.realmSet$EventName((String) json.getString("EventName"));
            }
        }
        if (json.has("VisitorGuid")) {
            if (json.isNull("VisitorGuid")) {
                objProxy.realmSet$VisitorGuid(null);
            } else {
                objProxy.realmSet$VisitorGuid((String) json.getString("VisitorGuid"));
            }
        }
        if (json.has("VisitorName")) {
            if (json.isNull("VisitorName")) {
                objProxy.realmSet$VisitorName(null);
            } else {
                objProxy.realmSet$VisitorName((String) json.getString("VisitorName"));
            }
        }
        if (json.has("PersonIdentifier")) {
            if (json.isNull("PersonIdentifier")) {
                objProxy.realmSet$PersonIdentifier(null);
            } else {
                objProxy.realmSet$PersonIdentifier((String) json.getString("PersonIdentifier"));
            }
        }
        if (json.has("ContactNumber")) {
            if (json.isNull("ContactNumber")) {
                objProxy.realmSet$ContactNumber(null);
            } else {
                objProxy.realmSet$ContactNumber((String) json.getString("ContactNumber"));
            }
        }
        if (json.has("DocumentType")) {
            if (json.isNull("DocumentType")) {
                objProxy.realmSet$DocumentType(null);
            } else {
                objProxy.realmSet$DocumentType((String) json.getString("DocumentType"));
            }
        }
        if (json.has("FacialImage")) {
            if (json.isNull("FacialImage")) {
                objProxy.realmSet$FacialImage(null);
            } else {
                objProxy.realmSet$FacialImage((String) json.getString("FacialImage"));
            }
        }
        if (json.has("TagBarcode")) {
            if (json.isNull("TagBarcode")) {
                objProxy.realmSet$TagBarcode(null);
            } else {
                objProxy.realmSet$TagBarcode((String) json.getString("TagBarcode"));
            }
        }
        // DateTimeAttended is read with getString even though its name suggests a time, because
        // the column is a STRING.
        if (json.has("DateTimeAttended")) {
            if (json.isNull("DateTimeAttended")) {
                objProxy.realmSet$DateTimeAttended(null);
            } else {
                objProxy.realmSet$DateTimeAttended((String) json.getString("DateTimeAttended"));
            }
        }
        if (json.has("CaseId")) {
            if (json.isNull("CaseId")) {
                objProxy.realmSet$CaseId(null);
            } else {
                objProxy.realmSet$CaseId((String) json.getString("CaseId"));
            }
        }
        // A non-nullable boolean rejects an explicit null with IllegalArgumentException, while an
        // absent key simply leaves the current value; getBoolean also coerces the strings "true"
        // and "false".
        if (json.has("FacialEnrollment")) {
            if (json.isNull("FacialEnrollment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FacialEnrollment' to null.");
            } else {
                objProxy.realmSet$FacialEnrollment((boolean) json.getBoolean("FacialEnrollment"));
            }
        }
        // Same required-boolean rule as FacialEnrollment.
        if (json.has("FacialVerification")) {
            if (json.isNull("FacialVerification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FacialVerification' to null.");
            } else {
                objProxy.realmSet$FacialVerification((boolean) json.getBoolean("FacialVerification"));
            }
        }
        // Nullable booleans accept an explicit null and clear the column.
        if (json.has("Undesired")) {
            if (json.isNull("Undesired")) {
                objProxy.realmSet$Undesired(null);
            } else {
                objProxy.realmSet$Undesired((boolean) json.getBoolean("Undesired"));
            }
        }
        if (json.has("Blocked")) {
            if (json.isNull("Blocked")) {
                objProxy.realmSet$Blocked(null);
            } else {
                objProxy.realmSet$Blocked((boolean) json.getBoolean("Blocked"));
            }
        }
        if (json.has("DisplayName")) {
            if (json.isNull("DisplayName")) {
                objProxy.realmSet$DisplayName(null);
            } else {
                objProxy.realmSet$DisplayName((String) json.getString("DisplayName"));
            }
        }
        // The returned object is managed and reflects every value written above.
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged instance, then passes it to copyToRealmOrUpdate,
     * so an existing row with the same key gets every field overwritten, including fields the
     * stream never mentioned, which take the unmanaged object's initial values. Unknown names are
     * skipped. The reader must be positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    public static SecurityCheckVisitorContract createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks presence of the key by name, not value, so an explicit null key counts as
        // present.
        boolean jsonHasPrimaryKey = false;
        // The plain model class is instantiated here, not the proxy, so no Realm row exists for
        // this object until the copy at the end.
        final SecurityCheckVisitorContract obj = new SecurityCheckVisitorContract();
        final com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("SecurityChecksVisitorUniqueKey")) {
                // A null token must still be consumed with skipValue, otherwise the reader stays
                // on the value and the next nextName call fails.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$SecurityChecksVisitorUniqueKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$SecurityChecksVisitorUniqueKey(null);
                }
                // Set for an explicit null too, so {"SecurityChecksVisitorUniqueKey": null} passes
                // the final check and is stored with a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("SecurityCheckID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$SecurityCheckID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$SecurityCheckID(null);
                }
            } else if (name.equals("AccessEventGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$AccessEventGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$AccessEventGuid(null);
                }
            } else if (name.equals("CreationDate")) {
                // Three cases in order: a null token clears the date, a number is taken as epoch
                // milliseconds, anything else is parsed as a date string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$CreationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A numeric timestamp is stored only when above -1: 0 gives the epoch itself,
                    // while -1 or anything smaller is consumed but leaves CreationDate as it was.
                    if (timestamp > -1) {
                        objProxy.realmSet$CreationDate(new Date(timestamp));
                    }
                } else {
                    // nextString also accepts other scalar tokens, and the text is then handed to
                    // JsonUtils.stringToDate for parsing.
                    objProxy.realmSet$CreationDate(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("EventTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$EventTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same cut-off as CreationDate: EventTime is set only for numeric values of 0
                    // or more.
                    if (timestamp > -1) {
                        objProxy.realmSet$EventTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$EventTime(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("EventName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$EventName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$EventName(null);
                }
            } else if (name.equals("VisitorGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$VisitorGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$VisitorGuid(null);
                }
            } else if (name.equals("VisitorName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$VisitorName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$VisitorName(null);
                }
            } else if (name.equals("PersonIdentifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$PersonIdentifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$PersonIdentifier(null);
                }
            } else if (name.equals("ContactNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ContactNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ContactNumber(null);
                }
            } else if (name.equals("DocumentType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DocumentType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$DocumentType(null);
                }
            } else if (name.equals("FacialImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$FacialImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$FacialImage(null);
                }
            } else if (name.equals("TagBarcode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$TagBarcode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$TagBarcode(null);
                }
            } else if (name.equals("DateTimeAttended")) {
                // Read as a string because the column is STRING; no timestamp handling applies
                // here.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DateTimeAttended((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$DateTimeAttended(null);
                }
            } else if (name.equals("CaseId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CaseId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CaseId(null);
                }
            } else if (name.equals("FacialEnrollment")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader is past the value when
                    // the exception leaves this method.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'FacialEnrollment' to null.");
                } else {
                    // nextBoolean requires a boolean token; a quoted "true" makes JsonReader throw
                    // IllegalStateException rather than being coerced as in the JSONObject path.
                    objProxy.realmSet$FacialEnrollment((boolean) reader.nextBoolean());
                }
            } else if (name.equals("FacialVerification")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'FacialVerification' to null.");
                } else {
                    objProxy.realmSet$FacialVerification((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Undesired")) {
                // Nullable boolean: a null token clears it, a boolean token sets it.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Undesired((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Undesired(null);
                }
            } else if (name.equals("Blocked")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Blocked((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Blocked(null);
                }
            } else if (name.equals("DisplayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$DisplayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$DisplayName(null);
                }
            } else {
                // Names this model does not know are skipped along with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        // Checked only after the whole object is read, so the key may appear anywhere among the
        // fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'SecurityChecksVisitorUniqueKey'.");
        }
        // Performs the actual write; it needs an active write transaction and returns the managed
        // object, not the unmanaged one built here.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: the context is set, the constructor reads it through
     * realm$injectObjectContext, and the context is cleared so the next proxy built on this thread
     * does not see this row. Defaults are refused so model initializers cannot overwrite the row.
     */
    static com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class), false, Collections.<String>emptyList());
        io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy obj = new io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy();
        // Cleared without finally, so an exception in the constructor would leave this row in the
        // thread's context.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides how an object enters this Realm. An object managed by this same Realm file is
     * returned as is; one already handled in this operation comes from cache; otherwise update
     * with a matching key goes to update, everything else to copy. Example: update true and key
     * "A" stored means row "A" is overwritten; key "B" not stored means a new row.
     */
    public static SecurityCheckVisitorContract copyOrUpdate(Realm realm, SecurityCheckVisitorContractColumnInfo columnInfo, SecurityCheckVisitorContract object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so even a frozen object from this same file is copied or
        // updated as if it were detached.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A live object owned by another thread's Realm instance cannot be read here, so
                // it is rejected before any copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already managed here, so nothing
                // is copied and the same instance comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies made earlier in the same operation, so one
        // source is never written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SecurityCheckVisitorContract) cachedRealmObject;
        }

        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SecurityCheckVisitorContract.class);
            long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
            String value = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityChecksVisitorUniqueKey();
            long rowIndex = Table.NO_MATCH;
            // A null key is matched against a row with a null key, which the nullable primary key
            // column allows.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No matching row turns the request into a plain copy even though update was asked
            // for.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy();
                    // The proxy is cached before update runs, so any later reference to the same
                    // source in this operation maps to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from an unmanaged object: all 20 values are collected into an
     * OsObjectBuilder, written in one createNewObject call, and the row is wrapped by
     * newProxyInstance. A source already copied in this operation returns its cached proxy
     * instead.
     */
    public static SecurityCheckVisitorContract copy(Realm realm, SecurityCheckVisitorContractColumnInfo columnInfo, SecurityCheckVisitorContract newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SecurityCheckVisitorContract) cachedRealmObject;
        }

        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface unmanagedSource = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) newObject;

        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        // The caller's import flags are handed to the builder, which applies them when it writes.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.SecurityChecksVisitorUniqueKeyColKey, unmanagedSource.realmGet$SecurityChecksVisitorUniqueKey());
        builder.addString(columnInfo.SecurityCheckIDColKey, unmanagedSource.realmGet$SecurityCheckID());
        builder.addString(columnInfo.AccessEventGuidColKey, unmanagedSource.realmGet$AccessEventGuid());
        // A null Date is passed through to the builder, which stores it as null in the nullable
        // column.
        builder.addDate(columnInfo.CreationDateColKey, unmanagedSource.realmGet$CreationDate());
        builder.addDate(columnInfo.EventTimeColKey, unmanagedSource.realmGet$EventTime());
        builder.addString(columnInfo.EventNameColKey, unmanagedSource.realmGet$EventName());
        builder.addString(columnInfo.VisitorGuidColKey, unmanagedSource.realmGet$VisitorGuid());
        builder.addString(columnInfo.VisitorNameColKey, unmanagedSource.realmGet$VisitorName());
        builder.addString(columnInfo.PersonIdentifierColKey, unmanagedSource.realmGet$PersonIdentifier());
        builder.addString(columnInfo.ContactNumberColKey, unmanagedSource.realmGet$ContactNumber());
        builder.addString(columnInfo.DocumentTypeColKey, unmanagedSource.realmGet$DocumentType());
        builder.addString(columnInfo.FacialImageColKey, unmanagedSource.realmGet$FacialImage());
        builder.addString(columnInfo.TagBarcodeColKey, unmanagedSource.realmGet$TagBarcode());
        builder.addString(columnInfo.DateTimeAttendedColKey, unmanagedSource.realmGet$DateTimeAttended());
        builder.addString(columnInfo.CaseIdColKey, unmanagedSource.realmGet$CaseId());
        // The required booleans always pass a primitive, while Undesired and Blocked below may
        // pass null.
        builder.addBoolean(columnInfo.FacialEnrollmentColKey, unmanagedSource.realmGet$FacialEnrollment());
        builder.addBoolean(columnInfo.FacialVerificationColKey, unmanagedSource.realmGet$FacialVerification());
        builder.addBoolean(columnInfo.UndesiredColKey, unmanagedSource.realmGet$Undesired());
        builder.addBoolean(columnInfo.BlockedColKey, unmanagedSource.realmGet$Blocked());
        builder.addString(columnInfo.DisplayNameColKey, unmanagedSource.realmGet$DisplayName());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is built only after the row exists, because it must be bound to the row's key.
        io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the result lets later references to newObject in the same operation resolve to
        // this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts without creating proxies and returns the new row's object key. An object already
     * managed by this Realm file returns its existing key untouched. If a row with the same key
     * already exists, throwDuplicatePrimaryKeyException aborts the insert.
     */
    public static long insert(Realm realm, SecurityCheckVisitorContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Unlike copyOrUpdate, there is no thread check here; only the Realm file path is
            // compared.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        // The native pointer lets the loop below write columns through static Table calls without
        // a Row or proxy per field.
        long tableNativePtr = table.getNativePtr();
        SecurityCheckVisitorContractColumnInfo columnInfo = (SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class);
        long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityChecksVisitorUniqueKey();
        // A null key is looked up with the null-specific search, matching the nullable key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created already holding its key, and the returned key addresses every
            // write that follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Reached only when the key is already stored, so plain insert never overwrites an
            // existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, so other inserts in the same operation can find this
        // row by its source object.
        cache.put(object, rowIndex);
        // Null values are skipped rather than written, because a freshly created row keeps its
        // initial value for any column not set here.
        String realmGet$SecurityCheckID = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityCheckID();
        if (realmGet$SecurityCheckID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, realmGet$SecurityCheckID, false);
        }
        String realmGet$AccessEventGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$AccessEventGuid();
        if (realmGet$AccessEventGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, realmGet$AccessEventGuid, false);
        }
        Date realmGet$CreationDate = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CreationDate();
        if (realmGet$CreationDate != null) {
            // Dates are stored from getTime, the milliseconds since the epoch held by the Date.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, realmGet$CreationDate.getTime(), false);
        }
        Date realmGet$EventTime = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventTime();
        if (realmGet$EventTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, realmGet$EventTime.getTime(), false);
        }
        String realmGet$EventName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventName();
        if (realmGet$EventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EventNameColKey, rowIndex, realmGet$EventName, false);
        }
        String realmGet$VisitorGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorGuid();
        if (realmGet$VisitorGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, realmGet$VisitorGuid, false);
        }
        String realmGet$VisitorName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorName();
        if (realmGet$VisitorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
        }
        String realmGet$PersonIdentifier = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$PersonIdentifier();
        if (realmGet$PersonIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
        }
        String realmGet$ContactNumber = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$ContactNumber();
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
        }
        String realmGet$DocumentType = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DocumentType();
        if (realmGet$DocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
        }
        String realmGet$FacialImage = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialImage();
        if (realmGet$FacialImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, realmGet$FacialImage, false);
        }
        String realmGet$TagBarcode = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$TagBarcode();
        if (realmGet$TagBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, realmGet$TagBarcode, false);
        }
        String realmGet$DateTimeAttended = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DateTimeAttended();
        if (realmGet$DateTimeAttended != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, realmGet$DateTimeAttended, false);
        }
        String realmGet$CaseId = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CaseId();
        if (realmGet$CaseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, realmGet$CaseId, false);
        }
        // Required booleans are written unconditionally, since their getters return primitives.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialEnrollmentColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialEnrollment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialVerificationColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialVerification(), false);
        Boolean realmGet$Undesired = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Undesired();
        // Nullable booleans are written only when present, matching the skip-on-null rule for new
        // rows.
        if (realmGet$Undesired != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, realmGet$Undesired, false);
        }
        Boolean realmGet$Blocked = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Blocked();
        if (realmGet$Blocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.BlockedColKey, rowIndex, realmGet$Blocked, false);
        }
        String realmGet$DisplayName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DisplayName();
        if (realmGet$DisplayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, realmGet$DisplayName, false);
        }
        // The returned value is the row's object key, not a position in the table.
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer, column info and key column are resolved once
     * before the loop. Objects already in cache and objects managed by this Realm file are not
     * written again, the latter only recording their key. A duplicate key still throws and stops
     * the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        long tableNativePtr = table.getNativePtr();
        SecurityCheckVisitorContractColumnInfo columnInfo = (SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class);
        long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
        SecurityCheckVisitorContract object = null;
        while (objects.hasNext()) {
            object = (SecurityCheckVisitorContract) objects.next();
            // Skips an object seen earlier in this batch or in a related insert sharing the same
            // cache, so listing it twice writes it once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file only records its existing key so later lookups
                    // in the cache succeed.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityChecksVisitorUniqueKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A key already stored, including one written earlier in this same batch by a
                // different object, ends the whole batch with an exception.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before field writes, as in the single-object insert.
            cache.put(object, rowIndex);
            String realmGet$SecurityCheckID = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityCheckID();
            if (realmGet$SecurityCheckID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, realmGet$SecurityCheckID, false);
            }
            String realmGet$AccessEventGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$AccessEventGuid();
            if (realmGet$AccessEventGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, realmGet$AccessEventGuid, false);
            }
            Date realmGet$CreationDate = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CreationDate();
            if (realmGet$CreationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, realmGet$CreationDate.getTime(), false);
            }
            Date realmGet$EventTime = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventTime();
            if (realmGet$EventTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, realmGet$EventTime.getTime(), false);
            }
            String realmGet$EventName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventName();
            if (realmGet$EventName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EventNameColKey, rowIndex, realmGet$EventName, false);
            }
            String realmGet$VisitorGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorGuid();
            if (realmGet$VisitorGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, realmGet$VisitorGuid, false);
            }
            String realmGet$VisitorName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorName();
            if (realmGet$VisitorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
            }
            String realmGet$PersonIdentifier = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$PersonIdentifier();
            if (realmGet$PersonIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
            }
            String realmGet$ContactNumber = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$ContactNumber();
            if (realmGet$ContactNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
            }
            String realmGet$DocumentType = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DocumentType();
            if (realmGet$DocumentType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
            }
            String realmGet$FacialImage = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialImage();
            if (realmGet$FacialImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, realmGet$FacialImage, false);
            }
            String realmGet$TagBarcode = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$TagBarcode();
            if (realmGet$TagBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, realmGet$TagBarcode, false);
            }
            String realmGet$DateTimeAttended = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DateTimeAttended();
            if (realmGet$DateTimeAttended != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, realmGet$DateTimeAttended, false);
            }
            String realmGet$CaseId = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CaseId();
            if (realmGet$CaseId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, realmGet$CaseId, false);
            }
            // Required booleans are always written for each new row.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialEnrollmentColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialEnrollment(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialVerificationColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialVerification(), false);
            Boolean realmGet$Undesired = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Undesired();
            if (realmGet$Undesired != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, realmGet$Undesired, false);
            }
            Boolean realmGet$Blocked = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Blocked();
            if (realmGet$Blocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.BlockedColKey, rowIndex, realmGet$Blocked, false);
            }
            String realmGet$DisplayName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DisplayName();
            if (realmGet$DisplayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, realmGet$DisplayName, false);
            }
        }
    }

    /**
     * Like insert, but a matching key reuses the existing row instead of throwing, and every
     * nullable column is written, with nativeSetNull for nulls, so the row ends up matching the
     * object. Example: stored ContactNumber "123" with the object's value null becomes null here,
     * while insert would throw on that existing key.
     */
    public static long insertOrUpdate(Realm realm, SecurityCheckVisitorContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        long tableNativePtr = table.getNativePtr();
        SecurityCheckVisitorContractColumnInfo columnInfo = (SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class);
        long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityChecksVisitorUniqueKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row is silently reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$SecurityCheckID = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityCheckID();
        if (realmGet$SecurityCheckID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, realmGet$SecurityCheckID, false);
        } else {
            // Writing null explicitly is what clears values left over from the row's earlier
            // contents.
            Table.nativeSetNull(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, false);
        }
        String realmGet$AccessEventGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$AccessEventGuid();
        if (realmGet$AccessEventGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, realmGet$AccessEventGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, false);
        }
        Date realmGet$CreationDate = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CreationDate();
        if (realmGet$CreationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, realmGet$CreationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, false);
        }
        Date realmGet$EventTime = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventTime();
        if (realmGet$EventTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, realmGet$EventTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, false);
        }
        String realmGet$EventName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventName();
        if (realmGet$EventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EventNameColKey, rowIndex, realmGet$EventName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EventNameColKey, rowIndex, false);
        }
        String realmGet$VisitorGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorGuid();
        if (realmGet$VisitorGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, realmGet$VisitorGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, false);
        }
        String realmGet$VisitorName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorName();
        if (realmGet$VisitorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, false);
        }
        String realmGet$PersonIdentifier = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$PersonIdentifier();
        if (realmGet$PersonIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, false);
        }
        String realmGet$ContactNumber = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$ContactNumber();
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, false);
        }
        String realmGet$DocumentType = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DocumentType();
        if (realmGet$DocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, false);
        }
        String realmGet$FacialImage = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialImage();
        if (realmGet$FacialImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, realmGet$FacialImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, false);
        }
        String realmGet$TagBarcode = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$TagBarcode();
        if (realmGet$TagBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, realmGet$TagBarcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, false);
        }
        String realmGet$DateTimeAttended = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DateTimeAttended();
        if (realmGet$DateTimeAttended != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, realmGet$DateTimeAttended, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, false);
        }
        String realmGet$CaseId = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CaseId();
        if (realmGet$CaseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, realmGet$CaseId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, false);
        }
        // Required booleans are overwritten on every call, whether the row was new or reused.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialEnrollmentColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialEnrollment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialVerificationColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialVerification(), false);
        Boolean realmGet$Undesired = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Undesired();
        if (realmGet$Undesired != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, realmGet$Undesired, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, false);
        }
        Boolean realmGet$Blocked = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Blocked();
        if (realmGet$Blocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.BlockedColKey, rowIndex, realmGet$Blocked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.BlockedColKey, rowIndex, false);
        }
        String realmGet$DisplayName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DisplayName();
        if (realmGet$DisplayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, realmGet$DisplayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules; setup is done once, and objects
     * already cached or managed by this file are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        long tableNativePtr = table.getNativePtr();
        SecurityCheckVisitorContractColumnInfo columnInfo = (SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(SecurityCheckVisitorContract.class);
        long pkColumnKey = columnInfo.SecurityChecksVisitorUniqueKeyColKey;
        SecurityCheckVisitorContract object = null;
        while (objects.hasNext()) {
            object = (SecurityCheckVisitorContract) objects.next();
            // Guards against writing the same source object twice when it appears more than once
            // in the iterator.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityChecksVisitorUniqueKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // A repeated key within the batch makes the later object overwrite the row the earlier
            // one wrote.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$SecurityCheckID = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$SecurityCheckID();
            if (realmGet$SecurityCheckID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, realmGet$SecurityCheckID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.SecurityCheckIDColKey, rowIndex, false);
            }
            String realmGet$AccessEventGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$AccessEventGuid();
            if (realmGet$AccessEventGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, realmGet$AccessEventGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.AccessEventGuidColKey, rowIndex, false);
            }
            Date realmGet$CreationDate = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CreationDate();
            if (realmGet$CreationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, realmGet$CreationDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CreationDateColKey, rowIndex, false);
            }
            Date realmGet$EventTime = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventTime();
            if (realmGet$EventTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, realmGet$EventTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.EventTimeColKey, rowIndex, false);
            }
            String realmGet$EventName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$EventName();
            if (realmGet$EventName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EventNameColKey, rowIndex, realmGet$EventName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.EventNameColKey, rowIndex, false);
            }
            String realmGet$VisitorGuid = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorGuid();
            if (realmGet$VisitorGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, realmGet$VisitorGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.VisitorGuidColKey, rowIndex, false);
            }
            String realmGet$VisitorName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$VisitorName();
            if (realmGet$VisitorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, false);
            }
            String realmGet$PersonIdentifier = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$PersonIdentifier();
            if (realmGet$PersonIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, false);
            }
            String realmGet$ContactNumber = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$ContactNumber();
            if (realmGet$ContactNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, false);
            }
            String realmGet$DocumentType = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DocumentType();
            if (realmGet$DocumentType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, realmGet$DocumentType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.DocumentTypeColKey, rowIndex, false);
            }
            String realmGet$FacialImage = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialImage();
            if (realmGet$FacialImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, realmGet$FacialImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.FacialImageColKey, rowIndex, false);
            }
            String realmGet$TagBarcode = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$TagBarcode();
            if (realmGet$TagBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, realmGet$TagBarcode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.TagBarcodeColKey, rowIndex, false);
            }
            String realmGet$DateTimeAttended = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DateTimeAttended();
            if (realmGet$DateTimeAttended != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, realmGet$DateTimeAttended, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.DateTimeAttendedColKey, rowIndex, false);
            }
            String realmGet$CaseId = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$CaseId();
            if (realmGet$CaseId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, realmGet$CaseId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CaseIdColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialEnrollmentColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialEnrollment(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FacialVerificationColKey, rowIndex, ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$FacialVerification(), false);
            Boolean realmGet$Undesired = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Undesired();
            if (realmGet$Undesired != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, realmGet$Undesired, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.UndesiredColKey, rowIndex, false);
            }
            Boolean realmGet$Blocked = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$Blocked();
            if (realmGet$Blocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.BlockedColKey, rowIndex, realmGet$Blocked, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.BlockedColKey, rowIndex, false);
            }
            String realmGet$DisplayName = ((com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) object).realmGet$DisplayName();
            if (realmGet$DisplayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, realmGet$DisplayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.DisplayNameColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object for use after the Realm is closed. Returns null
     * for a null input or when currentDepth exceeds maxDepth; with maxDepth 0, the top object at
     * depth 0 is still copied. cache maps each managed object to its copy and the smallest depth
     * it was reached at.
     */
    public static SecurityCheckVisitorContract createDetachedCopy(SecurityCheckVisitorContract realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The raw CacheData cast is needed because the map holds CacheData of the general
        // RealmModel type.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        SecurityCheckVisitorContract unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SecurityCheckVisitorContract();
            // The new copy is cached before its fields are filled, so a reference back to this
            // object during the copy would find it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a greater depth than before: the earlier copy is returned
                // as is. Example: cached at depth 1 and reached again at depth 2 returns here,
                // while reaching it at depth 0 falls through.
                return (SecurityCheckVisitorContract)cachedObject.object;
            }
            // Reached at a smaller depth: the same instance is refilled and minDepth lowered, so
            // one managed object always maps to one unmanaged copy.
            unmanagedObject = (SecurityCheckVisitorContract)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface unmanagedCopy = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) unmanagedObject;
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface realmSource = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) realmObject;
        Realm realmSourceRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // The key is set on the plain model object, whose setter is not this proxy's, so it is not
        // rejected the way a managed key change is.
        unmanagedCopy.realmSet$SecurityChecksVisitorUniqueKey(realmSource.realmGet$SecurityChecksVisitorUniqueKey());
        unmanagedCopy.realmSet$SecurityCheckID(realmSource.realmGet$SecurityCheckID());
        unmanagedCopy.realmSet$AccessEventGuid(realmSource.realmGet$AccessEventGuid());
        unmanagedCopy.realmSet$CreationDate(realmSource.realmGet$CreationDate());
        unmanagedCopy.realmSet$EventTime(realmSource.realmGet$EventTime());
        unmanagedCopy.realmSet$EventName(realmSource.realmGet$EventName());
        unmanagedCopy.realmSet$VisitorGuid(realmSource.realmGet$VisitorGuid());
        unmanagedCopy.realmSet$VisitorName(realmSource.realmGet$VisitorName());
        unmanagedCopy.realmSet$PersonIdentifier(realmSource.realmGet$PersonIdentifier());
        unmanagedCopy.realmSet$ContactNumber(realmSource.realmGet$ContactNumber());
        unmanagedCopy.realmSet$DocumentType(realmSource.realmGet$DocumentType());
        unmanagedCopy.realmSet$FacialImage(realmSource.realmGet$FacialImage());
        unmanagedCopy.realmSet$TagBarcode(realmSource.realmGet$TagBarcode());
        unmanagedCopy.realmSet$DateTimeAttended(realmSource.realmGet$DateTimeAttended());
        unmanagedCopy.realmSet$CaseId(realmSource.realmGet$CaseId());
        // Every value is read from the managed source, so each read checks the source Realm and
        // fails if it was closed before this copy.
        unmanagedCopy.realmSet$FacialEnrollment(realmSource.realmGet$FacialEnrollment());
        unmanagedCopy.realmSet$FacialVerification(realmSource.realmGet$FacialVerification());
        unmanagedCopy.realmSet$Undesired(realmSource.realmGet$Undesired());
        unmanagedCopy.realmSet$Blocked(realmSource.realmGet$Blocked());
        unmanagedCopy.realmSet$DisplayName(realmSource.realmGet$DisplayName());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with all 20 values of newObject, nulls included, so
     * unlike the JSON object path no field can be left out. realmObject is returned as the result.
     * The key is added too, and it equals the stored key because copyOrUpdate found the row by it.
     */
    static SecurityCheckVisitorContract update(Realm realm, SecurityCheckVisitorContractColumnInfo columnInfo, SecurityCheckVisitorContract realmObject, SecurityCheckVisitorContract newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface realmObjectTarget = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) realmObject;
        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxyInterface) newObject;
        Table table = realm.getTable(SecurityCheckVisitorContract.class);
        // The caller's import flags are passed to the builder, which applies them when writing
        // over the existing values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.SecurityChecksVisitorUniqueKeyColKey, realmObjectSource.realmGet$SecurityChecksVisitorUniqueKey());
        builder.addString(columnInfo.SecurityCheckIDColKey, realmObjectSource.realmGet$SecurityCheckID());
        builder.addString(columnInfo.AccessEventGuidColKey, realmObjectSource.realmGet$AccessEventGuid());
        builder.addDate(columnInfo.CreationDateColKey, realmObjectSource.realmGet$CreationDate());
        builder.addDate(columnInfo.EventTimeColKey, realmObjectSource.realmGet$EventTime());
        builder.addString(columnInfo.EventNameColKey, realmObjectSource.realmGet$EventName());
        builder.addString(columnInfo.VisitorGuidColKey, realmObjectSource.realmGet$VisitorGuid());
        builder.addString(columnInfo.VisitorNameColKey, realmObjectSource.realmGet$VisitorName());
        builder.addString(columnInfo.PersonIdentifierColKey, realmObjectSource.realmGet$PersonIdentifier());
        builder.addString(columnInfo.ContactNumberColKey, realmObjectSource.realmGet$ContactNumber());
        builder.addString(columnInfo.DocumentTypeColKey, realmObjectSource.realmGet$DocumentType());
        builder.addString(columnInfo.FacialImageColKey, realmObjectSource.realmGet$FacialImage());
        builder.addString(columnInfo.TagBarcodeColKey, realmObjectSource.realmGet$TagBarcode());
        builder.addString(columnInfo.DateTimeAttendedColKey, realmObjectSource.realmGet$DateTimeAttended());
        builder.addString(columnInfo.CaseIdColKey, realmObjectSource.realmGet$CaseId());
        builder.addBoolean(columnInfo.FacialEnrollmentColKey, realmObjectSource.realmGet$FacialEnrollment());
        builder.addBoolean(columnInfo.FacialVerificationColKey, realmObjectSource.realmGet$FacialVerification());
        builder.addBoolean(columnInfo.UndesiredColKey, realmObjectSource.realmGet$Undesired());
        builder.addBoolean(columnInfo.BlockedColKey, realmObjectSource.realmGet$Blocked());
        builder.addString(columnInfo.DisplayNameColKey, realmObjectSource.realmGet$DisplayName());
        // Writes all collected values onto the existing row in one call instead of one setter per
        // column.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every column as {name:value} joined by commas inside proxy[...]; for example a row
     * with key "K1" and no SecurityCheckID starts with SecurityCheckVisitorContract =
     * proxy[{SecurityChecksVisitorUniqueKey:K1},{SecurityCheckID:null}. Each getter is called
     * twice for non-null values, once for the test and once to append.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row was deleted or whose Realm was closed prints "Invalid object"
        // instead of throwing from the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SecurityCheckVisitorContract = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("SecurityChecksVisitorUniqueKey");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$SecurityChecksVisitorUniqueKey() != null ? realmGet$SecurityChecksVisitorUniqueKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("SecurityCheckID");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$SecurityCheckID() != null ? realmGet$SecurityCheckID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("AccessEventGuid");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$AccessEventGuid() != null ? realmGet$AccessEventGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("CreationDate");
        stringBuilder.append(":");
        // A Date is appended through its own toString, in the device's default time zone.
        stringBuilder.append(realmGet$CreationDate() != null ? realmGet$CreationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("EventTime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$EventTime() != null ? realmGet$EventTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("EventName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$EventName() != null ? realmGet$EventName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("VisitorGuid");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$VisitorGuid() != null ? realmGet$VisitorGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("VisitorName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$VisitorName() != null ? realmGet$VisitorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("PersonIdentifier");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$PersonIdentifier() != null ? realmGet$PersonIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ContactNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$ContactNumber() != null ? realmGet$ContactNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("DocumentType");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$DocumentType() != null ? realmGet$DocumentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("FacialImage");
        stringBuilder.append(":");
        // FacialImage is appended in full, so the text can be as long as the stored string.
        stringBuilder.append(realmGet$FacialImage() != null ? realmGet$FacialImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("TagBarcode");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$TagBarcode() != null ? realmGet$TagBarcode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("DateTimeAttended");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$DateTimeAttended() != null ? realmGet$DateTimeAttended() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("CaseId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$CaseId() != null ? realmGet$CaseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("FacialEnrollment");
        stringBuilder.append(":");
        // Required booleans are appended directly as true or false, with no null test.
        stringBuilder.append(realmGet$FacialEnrollment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("FacialVerification");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$FacialVerification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Undesired");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$Undesired() != null ? realmGet$Undesired() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Blocked");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$Blocked() != null ? realmGet$Blocked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("DisplayName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$DisplayName() != null ? realmGet$DisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the proxy state so the static helpers can reach another object's Realm and row.
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key. Example: the key 4294967297 (2^32 +
     * 1) gives 4294967297 ^ 1 = 4294967296, which casts to int 0, so keys that differ only in a
     * way that cancels in the high and low halves hash alike. Objects that compare equal always
     * share path, table and key, so their hashes agree.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts from 17 and multiplies by 31 before each part, so the same parts in another order
        // give a different value.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain model instance never equals a proxy even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy aSecurityCheckVisitorContract = (com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSecurityCheckVisitorContract.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Different Realm files are never equal; a null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live one are never equal, even for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both objects must also be at the same Realm version, so the same row seen at two
        // versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSecurityCheckVisitorContract.proxyState.getRow$realm().getTable().getName();
        // Same table name check, with nulls handled the same way as the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row itself is compared by object key.
        return proxyState.getRow$realm().getObjectKey() == aSecurityCheckVisitorContract.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Returns the model name used for this class's table in the schema.
     */
    public static String getSimpleClassName() {
        return "SecurityCheckVisitorContract";
    }

    /**
     * Holds the same model name as a compile-time constant for code that needs it without calling
     * a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SecurityCheckVisitorContract";
    }
}
