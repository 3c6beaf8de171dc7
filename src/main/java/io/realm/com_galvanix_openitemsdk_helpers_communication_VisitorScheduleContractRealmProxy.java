/*
 * Maps the VisitorScheduleContract model onto a Realm table of 28 columns, with a proxy subclass
 * that reads and writes every field directly in its bound database row. A nested column-info type
 * resolves each property name to a column key once per schema, and every accessor takes its key
 * from there. Objects reach the table by several routes, all keyed on the VisitorScheduleGuid
 * primary key: JSON objects and streams, copyOrUpdate/copy/update through OsObjectBuilder, and
 * insert/insertOrUpdate through direct native table calls. A proxy is bound to its row through a
 * thread-local object context that is filled before construction and cleared after it, and setters
 * behave differently while construction is still under way. createDetachedCopy goes the other way,
 * copying a managed row into a plain model object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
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
 * Managed form of VisitorScheduleContract. It extends the model so it can stand in for it
 * anywhere, but overrides each realmGet$/realmSet$ accessor so that values are read from and
 * written to the row held by proxyState.
 */
public class com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy extends VisitorScheduleContract
    implements RealmObjectProxy, com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface {

    /**
     * Holds the column key of each of the 28 persisted properties for one schema, so accessors
     * index the row by a precomputed long instead of resolving names on every read or write. A
     * proxy receives it through its columnInfo field, taken from the thread-local object context.
     */
    static final class VisitorScheduleContractColumnInfo extends ColumnInfo {
        /**
         * One key per property, filled by name in the schema constructor and carried over one
         * field at a time in copy. A new property needs a field here, an addColumnDetails line and
         * a copy line; without them its key is left at the long default of 0.
         */
        long VisitorScheduleGuidColKey;
        long CustomerIDColKey;
        long CustomerNameColKey;
        long CustomerDisplayNameColKey;
        long VisitorNameColKey;
        long ContactNumberColKey;
        long StartDateColKey;
        long EndDateColKey;
        long RepeatColKey;
        long AfterHoursColKey;
        long MondayColKey;
        long TuesdayColKey;
        long WednesdayColKey;
        long ThursdayColKey;
        long FridayColKey;
        long SaturdayColKey;
        long SundayColKey;
        long MaxEntriesPerDayColKey;
        long IsValidColKey;
        long ValidationMessageColKey;
        long FacialTemplatePhotoGuidColKey;
        long VehicleRegNoColKey;
        long ReferenceNumberColKey;
        long PINColKey;
        long PersonIdentifierColKey;
        long PurposeOfVisitColKey;
        long BiometricColKey;
        long ProductCodeColKey;

        /**
         * Resolves every key from the live schema entry for the internal class name. Both name
         * arguments are identical for every property, so each column is looked up under its own
         * property name.
         */
        VisitorScheduleContractColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the superclass's per-column storage for the 28 addColumnDetails calls that
            // follow.
            super(28);
            // Looks up "VisitorScheduleContract", the same string that getSimpleClassName and
            // ClassNameHelper return, so these three must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VisitorScheduleContract");
            this.VisitorScheduleGuidColKey = addColumnDetails("VisitorScheduleGuid", "VisitorScheduleGuid", objectSchemaInfo);
            this.CustomerIDColKey = addColumnDetails("CustomerID", "CustomerID", objectSchemaInfo);
            this.CustomerNameColKey = addColumnDetails("CustomerName", "CustomerName", objectSchemaInfo);
            this.CustomerDisplayNameColKey = addColumnDetails("CustomerDisplayName", "CustomerDisplayName", objectSchemaInfo);
            this.VisitorNameColKey = addColumnDetails("VisitorName", "VisitorName", objectSchemaInfo);
            this.ContactNumberColKey = addColumnDetails("ContactNumber", "ContactNumber", objectSchemaInfo);
            this.StartDateColKey = addColumnDetails("StartDate", "StartDate", objectSchemaInfo);
            this.EndDateColKey = addColumnDetails("EndDate", "EndDate", objectSchemaInfo);
            this.RepeatColKey = addColumnDetails("Repeat", "Repeat", objectSchemaInfo);
            this.AfterHoursColKey = addColumnDetails("AfterHours", "AfterHours", objectSchemaInfo);
            this.MondayColKey = addColumnDetails("Monday", "Monday", objectSchemaInfo);
            this.TuesdayColKey = addColumnDetails("Tuesday", "Tuesday", objectSchemaInfo);
            this.WednesdayColKey = addColumnDetails("Wednesday", "Wednesday", objectSchemaInfo);
            this.ThursdayColKey = addColumnDetails("Thursday", "Thursday", objectSchemaInfo);
            this.FridayColKey = addColumnDetails("Friday", "Friday", objectSchemaInfo);
            this.SaturdayColKey = addColumnDetails("Saturday", "Saturday", objectSchemaInfo);
            this.SundayColKey = addColumnDetails("Sunday", "Sunday", objectSchemaInfo);
            this.MaxEntriesPerDayColKey = addColumnDetails("MaxEntriesPerDay", "MaxEntriesPerDay", objectSchemaInfo);
            this.IsValidColKey = addColumnDetails("IsValid", "IsValid", objectSchemaInfo);
            this.ValidationMessageColKey = addColumnDetails("ValidationMessage", "ValidationMessage", objectSchemaInfo);
            this.FacialTemplatePhotoGuidColKey = addColumnDetails("FacialTemplatePhotoGuid", "FacialTemplatePhotoGuid", objectSchemaInfo);
            this.VehicleRegNoColKey = addColumnDetails("VehicleRegNo", "VehicleRegNo", objectSchemaInfo);
            this.ReferenceNumberColKey = addColumnDetails("ReferenceNumber", "ReferenceNumber", objectSchemaInfo);
            this.PINColKey = addColumnDetails("PIN", "PIN", objectSchemaInfo);
            this.PersonIdentifierColKey = addColumnDetails("PersonIdentifier", "PersonIdentifier", objectSchemaInfo);
            this.PurposeOfVisitColKey = addColumnDetails("PurposeOfVisit", "PurposeOfVisit", objectSchemaInfo);
            this.BiometricColKey = addColumnDetails("Biometric", "Biometric", objectSchemaInfo);
            this.ProductCodeColKey = addColumnDetails("ProductCode", "ProductCode", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own state, and
         * copy(src, this) then transfers the 28 key fields, which exist only in this subclass and
         * so cannot be copied by the superclass.
         */
        VisitorScheduleContractColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance with the same keys. The mutable flag is passed to the
         * superclass unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VisitorScheduleContractColumnInfo(this, mutable);
        }

        /**
         * Transfers every key field one at a time. Both arguments must be instances of this nested
         * class, or the casts below throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VisitorScheduleContractColumnInfo src = (VisitorScheduleContractColumnInfo) rawSrc;
            final VisitorScheduleContractColumnInfo dst = (VisitorScheduleContractColumnInfo) rawDst;
            dst.VisitorScheduleGuidColKey = src.VisitorScheduleGuidColKey;
            dst.CustomerIDColKey = src.CustomerIDColKey;
            dst.CustomerNameColKey = src.CustomerNameColKey;
            dst.CustomerDisplayNameColKey = src.CustomerDisplayNameColKey;
            dst.VisitorNameColKey = src.VisitorNameColKey;
            dst.ContactNumberColKey = src.ContactNumberColKey;
            dst.StartDateColKey = src.StartDateColKey;
            dst.EndDateColKey = src.EndDateColKey;
            dst.RepeatColKey = src.RepeatColKey;
            dst.AfterHoursColKey = src.AfterHoursColKey;
            dst.MondayColKey = src.MondayColKey;
            dst.TuesdayColKey = src.TuesdayColKey;
            dst.WednesdayColKey = src.WednesdayColKey;
            dst.ThursdayColKey = src.ThursdayColKey;
            dst.FridayColKey = src.FridayColKey;
            dst.SaturdayColKey = src.SaturdayColKey;
            dst.SundayColKey = src.SundayColKey;
            dst.MaxEntriesPerDayColKey = src.MaxEntriesPerDayColKey;
            dst.IsValidColKey = src.IsValidColKey;
            dst.ValidationMessageColKey = src.ValidationMessageColKey;
            dst.FacialTemplatePhotoGuidColKey = src.FacialTemplatePhotoGuidColKey;
            dst.VehicleRegNoColKey = src.VehicleRegNoColKey;
            dst.ReferenceNumberColKey = src.ReferenceNumberColKey;
            dst.PINColKey = src.PINColKey;
            dst.PersonIdentifierColKey = src.PersonIdentifierColKey;
            dst.PurposeOfVisitColKey = src.PurposeOfVisitColKey;
            dst.BiometricColKey = src.BiometricColKey;
            dst.ProductCodeColKey = src.ProductCodeColKey;
        }
    }

    /**
     * Passed as the alias argument for the class and for each property in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo. NO_ALIAS is a compile-time constant, so its value is already
     * fixed when this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Key table for this proxy's schema, set once in realm$injectObjectContext. Every accessor
     * reads its column key from here.
     */
    private VisitorScheduleContractColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and that method then treats a non-null value as the sign that injection already happened.
     */
    private ProxyState<VisitorScheduleContract> proxyState;

    /**
     * Expects realm$injectObjectContext to have run before this body, because the first statement
     * dereferences proxyState. Callers fill the thread-local object context beforehand and clear
     * it afterwards.
     */
    com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy() {
        // Ends the construction phase. From here on, setters write through the row and the
        // primary-key setter throws instead of ignoring its value. Any setter called earlier, for
        // example from the superclass constructor, which Java runs before this body, took the
        // construction branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value policy and excluded fields from the current
     * thread's object context into a new ProxyState. Only the first call has any effect, so at
     * that moment the context must hold this object's row.
     */
    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means the context was already taken. Returning here stops a second
        // call from rebinding this proxy to whatever row the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so a row chosen by a caller on one thread cannot end up in a
        // proxy constructed on another.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds only if the context was filled with this class's column info, as
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
        this.columnInfo = (VisitorScheduleContractColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction store their value as a default or
        // drop it. The callers in this class that bind an already existing row pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key directly from the row. The schema does not mark this column
     * required, so a null key can exist and is returned as null.
     */
    @Override
    public String realmGet$VisitorScheduleGuid() {
        // Every accessor checks its Realm before touching the native row, so a proxy whose Realm
        // can no longer be used fails at this point.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.VisitorScheduleGuidColKey);
    }

    /**
     * The key is fixed once the row exists. During construction the call does nothing, because the
     * key was supplied when the row was created. After construction, every call throws
     * RealmException, even one that passes the current value.
     */
    @Override
    public void realmSet$VisitorScheduleGuid(String value) {
        if (!proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'VisitorScheduleGuid' cannot be changed after object was created.");
        }
    }

    /**
     * Reads CustomerID from its nullable string column.
     */
    @Override
    public String realmGet$CustomerID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CustomerIDColKey);
    }

    /**
     * Pattern shared by every nullable setter here. During construction the value is written
     * through the table as a default, or dropped when defaults are refused. After construction it
     * is written through the row, with a Java null mapped to setNull.
     */
    @Override
    public void realmSet$CustomerID(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refused defaults, as for a proxy wrapping an existing row, the
            // value is dropped so that an assignment made during construction cannot overwrite
            // what is stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table with the row's object key, and
            // the trailing true marks it as a default-value write.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CustomerIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.CustomerIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction the Realm is checked first, then the row itself is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CustomerIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CustomerIDColKey, value);
        }
    }

    /**
     * Reads CustomerName. Returns null when the column holds null.
     */
    @Override
    public String realmGet$CustomerName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CustomerNameColKey);
    }

    /**
     * Same three-way logic as realmSet$CustomerID, applied to the CustomerName column.
     */
    @Override
    public void realmSet$CustomerName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CustomerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.CustomerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CustomerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CustomerNameColKey, value);
        }
    }

    /**
     * Reads CustomerDisplayName from the row. It is nullable like the other customer fields.
     */
    @Override
    public String realmGet$CustomerDisplayName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CustomerDisplayNameColKey);
    }

    /**
     * CustomerDisplayName setter. It follows the construction, refused-default and row-write
     * phases of realmSet$CustomerID.
     */
    @Override
    public void realmSet$CustomerDisplayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CustomerDisplayNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.CustomerDisplayNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CustomerDisplayNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CustomerDisplayNameColKey, value);
        }
    }

    /**
     * Reads VisitorName. May return null.
     */
    @Override
    public String realmGet$VisitorName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.VisitorNameColKey);
    }

    /**
     * VisitorName setter. A null value clears the column with setNull in both phases.
     */
    @Override
    public void realmSet$VisitorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.VisitorNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.VisitorNameColKey, row.getObjectKey(), value, true);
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

    /**
     * Reads ContactNumber from its nullable string column.
     */
    @Override
    public String realmGet$ContactNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ContactNumberColKey);
    }

    /**
     * ContactNumber setter. During construction with defaults refused, the value never reaches the
     * row.
     */
    @Override
    public void realmSet$ContactNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ContactNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ContactNumberColKey, row.getObjectKey(), value, true);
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

    /**
     * StartDate is a nullable date column. The isNull check returns null for an empty column
     * instead of calling getDate on it.
     */
    @Override
    public Date realmGet$StartDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.StartDateColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.StartDateColKey);
    }

    /**
     * Date setter with the same phases as the string setters. A non-null Date goes to setDate, a
     * null one to setNull.
     */
    @Override
    public void realmSet$StartDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StartDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.StartDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.StartDateColKey, value);
        }
    }

    /**
     * EndDate reads like StartDate: an empty column comes back as null.
     */
    @Override
    public Date realmGet$EndDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.EndDateColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.EndDateColKey);
    }

    /**
     * EndDate setter, built the same way as realmSet$StartDate.
     */
    @Override
    public void realmSet$EndDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.EndDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.EndDateColKey, value);
        }
    }

    /**
     * Repeat is a required boolean in the schema, so there is no null check and the primitive is
     * returned as stored.
     */
    @Override
    public boolean realmGet$Repeat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.RepeatColKey);
    }

    /**
     * Boolean setters have no null branch because a primitive parameter cannot be null. During
     * construction the value is still dropped when defaults are refused.
     */
    @Override
    public void realmSet$Repeat(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.RepeatColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.RepeatColKey, value);
    }

    /**
     * AfterHours is a required boolean, read directly from the row.
     */
    @Override
    public boolean realmGet$AfterHours() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.AfterHoursColKey);
    }

    /**
     * AfterHours setter, with the same two-phase rule as realmSet$Repeat.
     */
    @Override
    public void realmSet$AfterHours(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.AfterHoursColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.AfterHoursColKey, value);
    }

    /**
     * Monday flag. The seven weekday columns are independent required booleans with identical
     * accessors.
     */
    @Override
    public boolean realmGet$Monday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.MondayColKey);
    }

    /**
     * Monday setter. During construction it writes a default through the table, and afterwards it
     * writes through the row.
     */
    @Override
    public void realmSet$Monday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.MondayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.MondayColKey, value);
    }

    /**
     * Tuesday flag, read without a null check because the column is required.
     */
    @Override
    public boolean realmGet$Tuesday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.TuesdayColKey);
    }

    /**
     * Tuesday setter. The construction branch returns early without writing when defaults are
     * refused.
     */
    @Override
    public void realmSet$Tuesday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.TuesdayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.TuesdayColKey, value);
    }

    /**
     * Wednesday flag, a required boolean column.
     */
    @Override
    public boolean realmGet$Wednesday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.WednesdayColKey);
    }

    /**
     * Wednesday setter. It follows the boolean setter pattern of realmSet$Repeat.
     */
    @Override
    public void realmSet$Wednesday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.WednesdayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.WednesdayColKey, value);
    }

    /**
     * Thursday flag, read directly from the row.
     */
    @Override
    public boolean realmGet$Thursday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.ThursdayColKey);
    }

    /**
     * Thursday setter. It marks construction-time writes as defaults through the table.
     */
    @Override
    public void realmSet$Thursday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.ThursdayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.ThursdayColKey, value);
    }

    /**
     * Friday flag, a required boolean column.
     */
    @Override
    public boolean realmGet$Friday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.FridayColKey);
    }

    /**
     * Friday setter. After construction it checks the Realm, then calls setBoolean on the row.
     */
    @Override
    public void realmSet$Friday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.FridayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.FridayColKey, value);
    }

    /**
     * Saturday flag, read without a null check.
     */
    @Override
    public boolean realmGet$Saturday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.SaturdayColKey);
    }

    /**
     * Saturday setter, built the same way as the other weekday setters.
     */
    @Override
    public void realmSet$Saturday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.SaturdayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.SaturdayColKey, value);
    }

    /**
     * Sunday flag, the last of the seven weekday columns.
     */
    @Override
    public boolean realmGet$Sunday() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.SundayColKey);
    }

    /**
     * Sunday setter. During construction a refused default leaves the row untouched.
     */
    @Override
    public void realmSet$Sunday(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.SundayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.SundayColKey, value);
    }

    /**
     * MaxEntriesPerDay is stored as a 64-bit integer column and narrowed to int here. A stored
     * value outside the int range wraps: for example, 4294967301 (2^32 + 5) reads back as 5.
     */
    @Override
    public int realmGet$MaxEntriesPerDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.MaxEntriesPerDayColKey);
    }

    /**
     * The int widens to long on write, so every int value round-trips unchanged. During
     * construction the write is a default through the table.
     */
    @Override
    public void realmSet$MaxEntriesPerDay(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.MaxEntriesPerDayColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.MaxEntriesPerDayColKey, value);
    }

    /**
     * IsValid is a required boolean column, read directly from the row.
     */
    @Override
    public boolean realmGet$IsValid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.IsValidColKey);
    }

    /**
     * IsValid setter. It follows the same construction and row-write phases as the weekday
     * setters.
     */
    @Override
    public void realmSet$IsValid(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.IsValidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsValidColKey, value);
    }

    /**
     * Reads ValidationMessage, a nullable string.
     */
    @Override
    public String realmGet$ValidationMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ValidationMessageColKey);
    }

    /**
     * ValidationMessage setter. A null value becomes setNull, otherwise setString.
     */
    @Override
    public void realmSet$ValidationMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ValidationMessageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ValidationMessageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ValidationMessageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ValidationMessageColKey, value);
        }
    }

    /**
     * Reads FacialTemplatePhotoGuid from its nullable string column.
     */
    @Override
    public String realmGet$FacialTemplatePhotoGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.FacialTemplatePhotoGuidColKey);
    }

    /**
     * FacialTemplatePhotoGuid setter. It follows the nullable-string pattern of
     * realmSet$CustomerID.
     */
    @Override
    public void realmSet$FacialTemplatePhotoGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FacialTemplatePhotoGuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.FacialTemplatePhotoGuidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FacialTemplatePhotoGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FacialTemplatePhotoGuidColKey, value);
        }
    }

    /**
     * Reads VehicleRegNo. May return null.
     */
    @Override
    public String realmGet$VehicleRegNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.VehicleRegNoColKey);
    }

    /**
     * VehicleRegNo setter. During construction the value is written as a default only when the
     * context accepts defaults.
     */
    @Override
    public void realmSet$VehicleRegNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.VehicleRegNoColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.VehicleRegNoColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.VehicleRegNoColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.VehicleRegNoColKey, value);
        }
    }

    /**
     * Reads ReferenceNumber from its nullable string column.
     */
    @Override
    public String realmGet$ReferenceNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ReferenceNumberColKey);
    }

    /**
     * ReferenceNumber setter. After construction it writes through the row once the Realm check
     * passes.
     */
    @Override
    public void realmSet$ReferenceNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ReferenceNumberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ReferenceNumberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ReferenceNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ReferenceNumberColKey, value);
        }
    }

    /**
     * Reads PIN. It is stored as an ordinary nullable string column.
     */
    @Override
    public String realmGet$PIN() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PINColKey);
    }

    /**
     * PIN setter, with the same nullable-string phases as the other string setters.
     */
    @Override
    public void realmSet$PIN(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PINColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.PINColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PINColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PINColKey, value);
        }
    }

    /**
     * Reads PersonIdentifier. May return null.
     */
    @Override
    public String realmGet$PersonIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PersonIdentifierColKey);
    }

    /**
     * PersonIdentifier setter. A null value clears the column in both phases.
     */
    @Override
    public void realmSet$PersonIdentifier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PersonIdentifierColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.PersonIdentifierColKey, row.getObjectKey(), value, true);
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

    /**
     * Reads PurposeOfVisit from its nullable string column.
     */
    @Override
    public String realmGet$PurposeOfVisit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PurposeOfVisitColKey);
    }

    /**
     * PurposeOfVisit setter. It follows the construction, refused-default and row-write pattern.
     */
    @Override
    public void realmSet$PurposeOfVisit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PurposeOfVisitColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.PurposeOfVisitColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PurposeOfVisitColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PurposeOfVisitColKey, value);
        }
    }

    /**
     * Biometric is the only boolean column not marked required, hence the Boolean return type and
     * the isNull check before getBoolean.
     */
    @Override
    public Boolean realmGet$Biometric() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.BiometricColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.BiometricColKey);
    }

    /**
     * Nullable boolean setter. Null goes to setNull; any other value is unboxed into setBoolean,
     * in both the construction phase and the normal phase.
     */
    @Override
    public void realmSet$Biometric(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.BiometricColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.BiometricColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.BiometricColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.BiometricColKey, value);
        }
    }

    /**
     * Reads ProductCode, the last column in the schema order.
     */
    @Override
    public String realmGet$ProductCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ProductCodeColKey);
    }

    /**
     * ProductCode setter. It follows the nullable-string pattern shared by every string setter
     * here.
     */
    @Override
    public void realmSet$ProductCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ProductCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ProductCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ProductCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ProductCodeColKey, value);
        }
    }

    /**
     * Describes the table this class expects: 28 persisted properties in the same order as the
     * column-info keys. The builder capacity of 28 matches the number of addPersistedProperty
     * calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Flags per property: primary key, indexed, required
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "VisitorScheduleContract", false, 28, 0);
        // Only VisitorScheduleGuid carries the primary-key flag. It is a string column not marked
        // required, which is why every lookup by key also handles a null key.
        builder.addPersistedProperty(NO_ALIAS, "VisitorScheduleGuid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "CustomerID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "CustomerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "CustomerDisplayName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "VisitorName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ContactNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "StartDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "EndDate", RealmFieldType.DATE, false, false, false);
        // Repeat through IsValid, including MaxEntriesPerDay, are marked required. This matches
        // the getters that read them without a null check and the JSON readers that reject null
        // for them.
        builder.addPersistedProperty(NO_ALIAS, "Repeat", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "AfterHours", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Monday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Tuesday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Wednesday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Thursday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Friday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Saturday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "Sunday", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "MaxEntriesPerDay", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "IsValid", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ValidationMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "FacialTemplatePhotoGuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "VehicleRegNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ReferenceNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "PIN", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "PersonIdentifier", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "PurposeOfVisit", RealmFieldType.STRING, false, false, false);
        // Biometric is left optional, unlike every other boolean, which matches its Boolean-typed
        // accessors.
        builder.addPersistedProperty(NO_ALIAS, "Biometric", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ProductCode", RealmFieldType.STRING, false, false, false);
        // The result is kept in expectedObjectSchemaInfo, so this method runs once per class
        // initialization.
        return builder.build();
    }

    /**
     * Returns the instance built at class initialization. All callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new key table for the given schema on each call. Nothing in this class caches it.
     */
    public static VisitorScheduleContractColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VisitorScheduleContractColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name that the schema lookups and ClassNameHelper use.
     */
    public static String getSimpleClassName() {
        return "VisitorScheduleContract";
    }

    /**
     * Exposes the internal table class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VisitorScheduleContract";
    }

    /**
     * Loads one JSONObject into a managed object. With update true, it first looks for a row with
     * the same VisitorScheduleGuid and binds a proxy to it; otherwise, or when none matches, it
     * creates a new row. Each field present in the JSON is then written through the setters, and
     * keys absent from the JSON leave their columns unchanged.
     */
    @SuppressWarnings("cast")
    public static VisitorScheduleContract createOrUpdateUsingJsonObject(Realm realm,
        JSONObject json, boolean update)
        throws JSONException {
        // Empty, so no field is excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String>emptyList();
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy obj = null;
        if (update) {
            // The key lookup runs only when update is true.
            Table table = realm.getTable(VisitorScheduleContract.class);
            VisitorScheduleContractColumnInfo columnInfo = (VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(VisitorScheduleContract.class);
            long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. So with update true, a JSON
            // object without VisitorScheduleGuid searches for a row whose key is null. If such a
            // row exists, it is updated and the missing-key check further down is never reached.
            if (json.isNull("VisitorScheduleGuid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("VisitorScheduleGuid"));
            }
            // A row was found and is wrapped in a proxy. The false passed to the context refuses
            // defaults, so assignments made while the proxy is constructed do not overwrite stored
            // values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Same binding as newProxyInstance, here wrapped in try/finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VisitorScheduleContract.class), false, Collections.<String> emptyList());
                    obj = new com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy();
                } finally {
                    // The finally clears the thread-local context even when construction throws,
                    // so a later proxy on this thread cannot pick up this row.
                    objectContext.clear();
                }
            }
        }
        // Reached when no existing row matched or update was false. The key must then be present
        // in the JSON, either explicitly null or a string, for the row to be created.
        if (obj == null) {
            if (json.has("VisitorScheduleGuid")) {
                if (json.isNull("VisitorScheduleGuid")) {
                    // An explicit JSON null creates the row with a null primary key value.
                    obj = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy) realm.createObjectInternal(VisitorScheduleContract.class, null, true, excludeFields);
                } else {
                    obj = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy) realm.createObjectInternal(VisitorScheduleContract.class, json.getString("VisitorScheduleGuid"), true, excludeFields);
                }
            } else {
                // Thrown only when the key is entirely absent and no existing row was bound.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'VisitorScheduleGuid'.");
            }
        }
        // Found and newly created objects are both proxies whose construction has finished, so the
        // setters below write through the row.
        final com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) obj;
        // Pattern for each field: an absent key leaves the column unchanged, JSON null writes
        // null, and any other value is converted and written.
        if (json.has("CustomerID")) {
            if (json.isNull("CustomerID")) {
                objProxy.realmSet$CustomerID(null);
            } else {
                objProxy.realmSet$CustomerID((String) json.getString("CustomerID"));
            }
        }
        if (json.has("CustomerName")) {
            if (json.isNull("CustomerName")) {
                objProxy.realmSet$CustomerName(null);
            } else {
                objProxy.realmSet$CustomerName((String) json.getString("CustomerName"));
            }
        }
        if (json.has("CustomerDisplayName")) {
            if (json.isNull("CustomerDisplayName")) {
                objProxy.realmSet$CustomerDisplayName(null);
            } else {
                objProxy.realmSet$CustomerDisplayName((String) json.getString("CustomerDisplayName"));
            }
        }
        if (json.has("VisitorName")) {
            if (json.isNull("VisitorName")) {
                objProxy.realmSet$VisitorName(null);
            } else {
                objProxy.realmSet$VisitorName((String) json.getString("VisitorName"));
            }
        }
        if (json.has("ContactNumber")) {
            if (json.isNull("ContactNumber")) {
                objProxy.realmSet$ContactNumber(null);
            } else {
                objProxy.realmSet$ContactNumber((String) json.getString("ContactNumber"));
            }
        }
        // Date fields accept either a string or a number.
        if (json.has("StartDate")) {
            if (json.isNull("StartDate")) {
                objProxy.realmSet$StartDate(null);
            } else {
                Object timestamp = json.get("StartDate");
                // Strings go through JsonUtils.stringToDate. Any other non-null value is read with
                // getLong as milliseconds, so 1500 gives a Date whose getTime() is 1500.
                if (timestamp instanceof String) {
                    objProxy.realmSet$StartDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$StartDate(new Date(json.getLong("StartDate")));
                }
            }
        }
        if (json.has("EndDate")) {
            if (json.isNull("EndDate")) {
                objProxy.realmSet$EndDate(null);
            } else {
                Object timestamp = json.get("EndDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$EndDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$EndDate(new Date(json.getLong("EndDate")));
                }
            }
        }
        // Required columns reject an explicit null with IllegalArgumentException. Fields already
        // written above stay written, because nothing in this method undoes them.
        if (json.has("Repeat")) {
            if (json.isNull("Repeat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Repeat' to null.");
            } else {
                objProxy.realmSet$Repeat((boolean) json.getBoolean("Repeat"));
            }
        }
        if (json.has("AfterHours")) {
            if (json.isNull("AfterHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'AfterHours' to null.");
            } else {
                objProxy.realmSet$AfterHours((boolean) json.getBoolean("AfterHours"));
            }
        }
        if (json.has("Monday")) {
            if (json.isNull("Monday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Monday' to null.");
            } else {
                objProxy.realmSet$Monday((boolean) json.getBoolean("Monday"));
            }
        }
        if (json.has("Tuesday")) {
            if (json.isNull("Tuesday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Tuesday' to null.");
            } else {
                objProxy.realmSet$Tuesday((boolean) json.getBoolean("Tuesday"));
            }
        }
        if (json.has("Wednesday")) {
            if (json.isNull("Wednesday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Wednesday' to null.");
            } else {
                objProxy.realmSet$Wednesday((boolean) json.getBoolean("Wednesday"));
            }
        }
        if (json.has("Thursday")) {
            if (json.isNull("Thursday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Thursday' to null.");
            } else {
                objProxy.realmSet$Thursday((boolean) json.getBoolean("Thursday"));
            }
        }
        if (json.has("Friday")) {
            if (json.isNull("Friday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Friday' to null.");
            } else {
                objProxy.realmSet$Friday((boolean) json.getBoolean("Friday"));
            }
        }
        if (json.has("Saturday")) {
            if (json.isNull("Saturday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Saturday' to null.");
            } else {
                objProxy.realmSet$Saturday((boolean) json.getBoolean("Saturday"));
            }
        }
        if (json.has("Sunday")) {
            if (json.isNull("Sunday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Sunday' to null.");
            } else {
                objProxy.realmSet$Sunday((boolean) json.getBoolean("Sunday"));
            }
        }
        // MaxEntriesPerDay is read with getInt and passed to the int setter. Null is rejected like
        // the required booleans.
        if (json.has("MaxEntriesPerDay")) {
            if (json.isNull("MaxEntriesPerDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'MaxEntriesPerDay' to null.");
            } else {
                objProxy.realmSet$MaxEntriesPerDay((int) json.getInt("MaxEntriesPerDay"));
            }
        }
        if (json.has("IsValid")) {
            if (json.isNull("IsValid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'IsValid' to null.");
            } else {
                objProxy.realmSet$IsValid((boolean) json.getBoolean("IsValid"));
            }
        }
        if (json.has("ValidationMessage")) {
            if (json.isNull("ValidationMessage")) {
                objProxy.realmSet$ValidationMessage(null);
            } else {
                objProxy.realmSet$ValidationMessage((String) json.getString("ValidationMessage"));
            }
        }
        if (json.has("FacialTemplatePhotoGuid")) {
            if (json.isNull("FacialTemplatePhotoGuid")) {
                objProxy.realmSet$FacialTemplatePhotoGuid(null);
            } else {
                objProxy.realmSet$FacialTemplatePhotoGuid((String) json.getString("FacialTemplatePhotoGuid"));
            }
        }
        if (json.has("VehicleRegNo")) {
            if (json.isNull("VehicleRegNo")) {
                objProxy.realmSet$VehicleRegNo(null);
            } else {
                objProxy.realmSet$VehicleRegNo((String) json.getString("VehicleRegNo"));
            }
        }
        if (json.has("ReferenceNumber")) {
            if (json.isNull("ReferenceNumber")) {
                objProxy.realmSet$ReferenceNumber(null);
            } else {
                objProxy.realmSet$ReferenceNumber((String) json.getString("ReferenceNumber"));
            }
        }
        if (json.has("PIN")) {
            if (json.isNull("PIN")) {
                objProxy.realmSet$PIN(null);
            } else {
                objProxy.realmSet$PIN((String) json.getString("PIN"));
            }
        }
        if (json.has("PersonIdentifier")) {
            if (json.isNull("PersonIdentifier")) {
                objProxy.realmSet$PersonIdentifier(null);
            } else {
                objProxy.realmSet$PersonIdentifier((String) json.getString("PersonIdentifier"));
            }
        }
        if (json.has("PurposeOfVisit")) {
            if (json.isNull("PurposeOfVisit")) {
                objProxy.realmSet$PurposeOfVisit(null);
            } else {
                objProxy.realmSet$PurposeOfVisit((String) json.getString("PurposeOfVisit"));
            }
        }
        // Biometric is the optional boolean, so unlike the others it accepts JSON null and writes
        // null.
        if (json.has("Biometric")) {
            if (json.isNull("Biometric")) {
                objProxy.realmSet$Biometric(null);
            } else {
                objProxy.realmSet$Biometric((boolean) json.getBoolean("Biometric"));
            }
        }
        if (json.has("ProductCode")) {
            if (json.isNull("ProductCode")) {
                objProxy.realmSet$ProductCode(null);
            } else {
                objProxy.realmSet$ProductCode((String) json.getString("ProductCode"));
            }
        }
        // Returned as the model type, but the object is a proxy bound to its row.
        return obj;
    }

    /**
     * Reads one object from a JsonReader into a plain, unmanaged VisitorScheduleContract, then
     * passes it to copyToRealmOrUpdate, so a row with the same key is updated and otherwise a new
     * one is created. Names not in the model are skipped.
     */
    @SuppressWarnings("cast")
    public static VisitorScheduleContract createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy. The realmSet$ calls below go to the model's own
        // accessors and touch no database until the final copy.
        VisitorScheduleContract obj = new VisitorScheduleContract();
        final com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) obj;
        // The stream must be positioned at the start of a JSON object. beginObject and endObject
        // bracket the loop.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The key may appear at any position in the object. Here its presence is only
            // recorded; the check happens after the whole object has been read.
            if (name.equals("VisitorScheduleGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$VisitorScheduleGuid((String) reader.nextString());
                } else {
                    // A JSON null is consumed with skipValue so that the reader moves past it
                    // before the next name is read.
                    reader.skipValue();
                    objProxy.realmSet$VisitorScheduleGuid(null);
                }
                // Set for a null key too, so an explicit null passes the final check and is copied
                // as a null primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("CustomerID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CustomerID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CustomerID(null);
                }
            } else if (name.equals("CustomerName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CustomerName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CustomerName(null);
                }
            } else if (name.equals("CustomerDisplayName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CustomerDisplayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CustomerDisplayName(null);
                }
            } else if (name.equals("VisitorName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$VisitorName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$VisitorName(null);
                }
            } else if (name.equals("ContactNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ContactNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ContactNumber(null);
                }
            } else if (name.equals("StartDate")) {
                // A date may be null, a number of milliseconds, or any other token, which is read
                // as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$StartDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative millisecond values are applied. For example, 0 or 1500 set
                    // the date, while -1 or -5000 are consumed and leave StartDate as the model
                    // had it.
                    if (timestamp > -1) {
                        objProxy.realmSet$StartDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$StartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("EndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$EndDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$EndDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$EndDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("Repeat")) {
                // For required fields the null is consumed, then IllegalArgumentException aborts
                // the import before anything is written to the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Repeat' to null.");
                } else {
                    objProxy.realmSet$Repeat((boolean) reader.nextBoolean());
                }
            } else if (name.equals("AfterHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'AfterHours' to null.");
                } else {
                    objProxy.realmSet$AfterHours((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Monday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Monday' to null.");
                } else {
                    objProxy.realmSet$Monday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Tuesday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Tuesday' to null.");
                } else {
                    objProxy.realmSet$Tuesday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Wednesday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Wednesday' to null.");
                } else {
                    objProxy.realmSet$Wednesday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Thursday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Thursday' to null.");
                } else {
                    objProxy.realmSet$Thursday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Friday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Friday' to null.");
                } else {
                    objProxy.realmSet$Friday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Saturday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Saturday' to null.");
                } else {
                    objProxy.realmSet$Saturday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Sunday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Sunday' to null.");
                } else {
                    objProxy.realmSet$Sunday((boolean) reader.nextBoolean());
                }
            } else if (name.equals("MaxEntriesPerDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'MaxEntriesPerDay' to null.");
                } else {
                    // nextInt reads the number token, and the value goes to the int setter.
                    objProxy.realmSet$MaxEntriesPerDay((int) reader.nextInt());
                }
            } else if (name.equals("IsValid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'IsValid' to null.");
                } else {
                    objProxy.realmSet$IsValid((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ValidationMessage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ValidationMessage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ValidationMessage(null);
                }
            } else if (name.equals("FacialTemplatePhotoGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$FacialTemplatePhotoGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$FacialTemplatePhotoGuid(null);
                }
            } else if (name.equals("VehicleRegNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$VehicleRegNo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$VehicleRegNo(null);
                }
            } else if (name.equals("ReferenceNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ReferenceNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ReferenceNumber(null);
                }
            } else if (name.equals("PIN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$PIN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$PIN(null);
                }
            } else if (name.equals("PersonIdentifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$PersonIdentifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$PersonIdentifier(null);
                }
            } else if (name.equals("PurposeOfVisit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$PurposeOfVisit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$PurposeOfVisit(null);
                }
            } else if (name.equals("Biometric")) {
                // Biometric is the one boolean that may be null in the stream.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Biometric((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Biometric(null);
                }
            } else if (name.equals("ProductCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ProductCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ProductCode(null);
                }
            } else {
                // Unknown names have their value skipped whatever its shape, so nested objects or
                // arrays under unrelated keys do not break the loop.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so a missing key is reported only after the
        // reader has consumed the whole object.
        reader.endObject();
        // A missing key throws. Nothing has been written to the Realm at this point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'VisitorScheduleGuid'.");
        }
        // Copies the unmanaged instance into the Realm, or updates the row with the same key, and
        // returns the managed result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: it fills the thread-local context, constructs the proxy,
     * which reads that context through realm$injectObjectContext, and then clears it. Defaults are
     * refused, so construction does not overwrite the row.
     */
    static com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VisitorScheduleContract.class), false, Collections.<String> emptyList());
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy obj = new com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy();
        // Clearing is needed so that the next proxy built on this thread does not bind to this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a model object into the Realm. A live object already in a Realm at
     * the same path is returned unchanged. With update true and an existing row that has the same
     * key, that row is overwritten through update; in every other case copy builds a new row. The
     * cache maps each source object to its managed result for one operation.
     */
    public static VisitorScheduleContract copyOrUpdate(Realm realm, VisitorScheduleContractColumnInfo columnInfo, VisitorScheduleContract object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied, as are unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes first, so an object from another thread's Realm is
                // rejected even when the paths match.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file means the object is already managed here, so there is nothing to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier result, so reaching the
        // same object twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VisitorScheduleContract) cachedRealmObject;
        }

        VisitorScheduleContract realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the key, which
        // sends the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VisitorScheduleContract.class);
            long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) object).realmGet$VisitorScheduleGuid();
            // A null key is matched against rows whose key is null.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row with defaults refused, so constructing the proxy leaves
                    // the stored fields as they are until update rewrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy();
                    // Cached before update runs, so meeting the same source again returns this
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // canUpdate is true only when a matching row was found and bound above.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all 28 field values of newObject and returns a proxy for it.
     * newObject may be unmanaged, frozen, or from a Realm at another path, because copyOrUpdate
     * returns early only for live objects at the same path. Its values are read through its own
     * accessors.
     */
    public static VisitorScheduleContract copy(Realm realm, VisitorScheduleContractColumnInfo columnInfo, VisitorScheduleContract newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Prevents one source from being copied twice in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VisitorScheduleContract) cachedRealmObject;
        }

        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface unmanagedSource = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) newObject;

        Table table = realm.getTable(VisitorScheduleContract.class);
        // Values are collected in the builder and written in one step by createNewObject. The
        // flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.VisitorScheduleGuidColKey, unmanagedSource.realmGet$VisitorScheduleGuid());
        // Every column is added, the primary key included, in schema order. Nullable values are
        // passed as they are.
        builder.addString(columnInfo.CustomerIDColKey, unmanagedSource.realmGet$CustomerID());
        builder.addString(columnInfo.CustomerNameColKey, unmanagedSource.realmGet$CustomerName());
        builder.addString(columnInfo.CustomerDisplayNameColKey, unmanagedSource.realmGet$CustomerDisplayName());
        builder.addString(columnInfo.VisitorNameColKey, unmanagedSource.realmGet$VisitorName());
        builder.addString(columnInfo.ContactNumberColKey, unmanagedSource.realmGet$ContactNumber());
        // Dates are added as Date objects, which may be null.
        builder.addDate(columnInfo.StartDateColKey, unmanagedSource.realmGet$StartDate());
        builder.addDate(columnInfo.EndDateColKey, unmanagedSource.realmGet$EndDate());
        builder.addBoolean(columnInfo.RepeatColKey, unmanagedSource.realmGet$Repeat());
        builder.addBoolean(columnInfo.AfterHoursColKey, unmanagedSource.realmGet$AfterHours());
        builder.addBoolean(columnInfo.MondayColKey, unmanagedSource.realmGet$Monday());
        builder.addBoolean(columnInfo.TuesdayColKey, unmanagedSource.realmGet$Tuesday());
        builder.addBoolean(columnInfo.WednesdayColKey, unmanagedSource.realmGet$Wednesday());
        builder.addBoolean(columnInfo.ThursdayColKey, unmanagedSource.realmGet$Thursday());
        builder.addBoolean(columnInfo.FridayColKey, unmanagedSource.realmGet$Friday());
        builder.addBoolean(columnInfo.SaturdayColKey, unmanagedSource.realmGet$Saturday());
        builder.addBoolean(columnInfo.SundayColKey, unmanagedSource.realmGet$Sunday());
        // The int widens to the integer column's long type.
        builder.addInteger(columnInfo.MaxEntriesPerDayColKey, unmanagedSource.realmGet$MaxEntriesPerDay());
        builder.addBoolean(columnInfo.IsValidColKey, unmanagedSource.realmGet$IsValid());
        builder.addString(columnInfo.ValidationMessageColKey, unmanagedSource.realmGet$ValidationMessage());
        builder.addString(columnInfo.FacialTemplatePhotoGuidColKey, unmanagedSource.realmGet$FacialTemplatePhotoGuid());
        builder.addString(columnInfo.VehicleRegNoColKey, unmanagedSource.realmGet$VehicleRegNo());
        builder.addString(columnInfo.ReferenceNumberColKey, unmanagedSource.realmGet$ReferenceNumber());
        builder.addString(columnInfo.PINColKey, unmanagedSource.realmGet$PIN());
        builder.addString(columnInfo.PersonIdentifierColKey, unmanagedSource.realmGet$PersonIdentifier());
        builder.addString(columnInfo.PurposeOfVisitColKey, unmanagedSource.realmGet$PurposeOfVisit());
        // Biometric is passed as a Boolean that may be null.
        builder.addBoolean(columnInfo.BiometricColKey, unmanagedSource.realmGet$Biometric());
        builder.addString(columnInfo.ProductCodeColKey, unmanagedSource.realmGet$ProductCode());

        // Creates the row with all collected values set at once.
        UncheckedRow row = builder.createNewObject();
        // Wraps the new row with defaults refused, so constructing the proxy keeps the values just
        // written.
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy managedCopy = newProxyInstance(realm, row);
        // Cached so that later references to the same source in this operation reuse this proxy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts one object with raw native table calls and returns its object key, without creating
     * a proxy. It throws through throwDuplicatePrimaryKeyException when a row with the same key
     * exists. Null fields are not written on the new row.
     */
    public static long insert(Realm realm, VisitorScheduleContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // An object already live in this same Realm file is not inserted again; its existing
            // key is returned instead.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VisitorScheduleContract.class);
        // The native pointer is fetched once and reused by every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        VisitorScheduleContractColumnInfo columnInfo = (VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(VisitorScheduleContract.class);
        long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objectRealmProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = objectRealmProxy.realmGet$VisitorScheduleGuid();
        // A null key is matched against null-key rows, as in copyOrUpdate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // The row is created holding only its primary key, and the other columns are then filled
        // one by one.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing key throws, so the existing row is left untouched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the new key under the source object so that batch inserts skip it if it appears
        // again.
        cache.put(object, rowIndex);
        String realmGet$CustomerID = objectRealmProxy.realmGet$CustomerID();
        // Null strings are skipped rather than written, leaving the column as the new row was
        // created.
        if (realmGet$CustomerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, realmGet$CustomerID, false);
        }
        String realmGet$CustomerName = objectRealmProxy.realmGet$CustomerName();
        if (realmGet$CustomerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, realmGet$CustomerName, false);
        }
        String realmGet$CustomerDisplayName = objectRealmProxy.realmGet$CustomerDisplayName();
        if (realmGet$CustomerDisplayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, realmGet$CustomerDisplayName, false);
        }
        String realmGet$VisitorName = objectRealmProxy.realmGet$VisitorName();
        if (realmGet$VisitorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
        }
        String realmGet$ContactNumber = objectRealmProxy.realmGet$ContactNumber();
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
        }
        java.util.Date realmGet$StartDate = objectRealmProxy.realmGet$StartDate();
        if (realmGet$StartDate != null) {
            // Dates are stored as the milliseconds from getTime(). For example, a Date with
            // getTime() 1500 writes 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.StartDateColKey, rowIndex, realmGet$StartDate.getTime(), false);
        }
        java.util.Date realmGet$EndDate = objectRealmProxy.realmGet$EndDate();
        if (realmGet$EndDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.EndDateColKey, rowIndex, realmGet$EndDate.getTime(), false);
        }
        // Required booleans and the integer are written without a null check. The trailing false
        // marks each write as not a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.RepeatColKey, rowIndex, objectRealmProxy.realmGet$Repeat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.AfterHoursColKey, rowIndex, objectRealmProxy.realmGet$AfterHours(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.MondayColKey, rowIndex, objectRealmProxy.realmGet$Monday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.TuesdayColKey, rowIndex, objectRealmProxy.realmGet$Tuesday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.WednesdayColKey, rowIndex, objectRealmProxy.realmGet$Wednesday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ThursdayColKey, rowIndex, objectRealmProxy.realmGet$Thursday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FridayColKey, rowIndex, objectRealmProxy.realmGet$Friday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SaturdayColKey, rowIndex, objectRealmProxy.realmGet$Saturday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SundayColKey, rowIndex, objectRealmProxy.realmGet$Sunday(), false);
        // The int widens to long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.MaxEntriesPerDayColKey, rowIndex, objectRealmProxy.realmGet$MaxEntriesPerDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsValidColKey, rowIndex, objectRealmProxy.realmGet$IsValid(), false);
        String realmGet$ValidationMessage = objectRealmProxy.realmGet$ValidationMessage();
        if (realmGet$ValidationMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, realmGet$ValidationMessage, false);
        }
        String realmGet$FacialTemplatePhotoGuid = objectRealmProxy.realmGet$FacialTemplatePhotoGuid();
        if (realmGet$FacialTemplatePhotoGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, realmGet$FacialTemplatePhotoGuid, false);
        }
        String realmGet$VehicleRegNo = objectRealmProxy.realmGet$VehicleRegNo();
        if (realmGet$VehicleRegNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, realmGet$VehicleRegNo, false);
        }
        String realmGet$ReferenceNumber = objectRealmProxy.realmGet$ReferenceNumber();
        if (realmGet$ReferenceNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, realmGet$ReferenceNumber, false);
        }
        String realmGet$PIN = objectRealmProxy.realmGet$PIN();
        if (realmGet$PIN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PINColKey, rowIndex, realmGet$PIN, false);
        }
        String realmGet$PersonIdentifier = objectRealmProxy.realmGet$PersonIdentifier();
        if (realmGet$PersonIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
        }
        String realmGet$PurposeOfVisit = objectRealmProxy.realmGet$PurposeOfVisit();
        if (realmGet$PurposeOfVisit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, realmGet$PurposeOfVisit, false);
        }
        Boolean realmGet$Biometric = objectRealmProxy.realmGet$Biometric();
        // Checked for null before unboxing into nativeSetBoolean, so a null Biometric leaves the
        // column as created instead of throwing NullPointerException.
        if (realmGet$Biometric != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.BiometricColKey, rowIndex, realmGet$Biometric, false);
        }
        String realmGet$ProductCode = objectRealmProxy.realmGet$ProductCode();
        if (realmGet$ProductCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, realmGet$ProductCode, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, pointer and column info are looked up once, and each object
     * then goes through the same steps. A duplicate key still throws part-way through, after
     * earlier objects from the iterator have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VisitorScheduleContract.class);
        long tableNativePtr = table.getNativePtr();
        VisitorScheduleContractColumnInfo columnInfo = (VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(VisitorScheduleContract.class);
        long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
        VisitorScheduleContract object = null;
        while (objects.hasNext()) {
            object = (VisitorScheduleContract) objects.next();
            // Objects already in the cache are skipped, so the same instance listed twice is
            // inserted once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                // Objects already live in this Realm file are not inserted; their key is cached
                // instead.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objectRealmProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) object;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = objectRealmProxy.realmGet$VisitorScheduleGuid();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // A different object with an existing key, including one inserted earlier in this
            // loop, reaches the duplicate-key exception.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached right after the row is created, before its fields are filled.
            cache.put(object, rowIndex);
            String realmGet$CustomerID = objectRealmProxy.realmGet$CustomerID();
            if (realmGet$CustomerID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, realmGet$CustomerID, false);
            }
            String realmGet$CustomerName = objectRealmProxy.realmGet$CustomerName();
            if (realmGet$CustomerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, realmGet$CustomerName, false);
            }
            String realmGet$CustomerDisplayName = objectRealmProxy.realmGet$CustomerDisplayName();
            if (realmGet$CustomerDisplayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, realmGet$CustomerDisplayName, false);
            }
            String realmGet$VisitorName = objectRealmProxy.realmGet$VisitorName();
            if (realmGet$VisitorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
            }
            String realmGet$ContactNumber = objectRealmProxy.realmGet$ContactNumber();
            if (realmGet$ContactNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
            }
            java.util.Date realmGet$StartDate = objectRealmProxy.realmGet$StartDate();
            if (realmGet$StartDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.StartDateColKey, rowIndex, realmGet$StartDate.getTime(), false);
            }
            java.util.Date realmGet$EndDate = objectRealmProxy.realmGet$EndDate();
            if (realmGet$EndDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.EndDateColKey, rowIndex, realmGet$EndDate.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.RepeatColKey, rowIndex, objectRealmProxy.realmGet$Repeat(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AfterHoursColKey, rowIndex, objectRealmProxy.realmGet$AfterHours(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.MondayColKey, rowIndex, objectRealmProxy.realmGet$Monday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.TuesdayColKey, rowIndex, objectRealmProxy.realmGet$Tuesday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.WednesdayColKey, rowIndex, objectRealmProxy.realmGet$Wednesday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ThursdayColKey, rowIndex, objectRealmProxy.realmGet$Thursday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FridayColKey, rowIndex, objectRealmProxy.realmGet$Friday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.SaturdayColKey, rowIndex, objectRealmProxy.realmGet$Saturday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.SundayColKey, rowIndex, objectRealmProxy.realmGet$Sunday(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.MaxEntriesPerDayColKey, rowIndex, objectRealmProxy.realmGet$MaxEntriesPerDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsValidColKey, rowIndex, objectRealmProxy.realmGet$IsValid(), false);
            String realmGet$ValidationMessage = objectRealmProxy.realmGet$ValidationMessage();
            if (realmGet$ValidationMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, realmGet$ValidationMessage, false);
            }
            String realmGet$FacialTemplatePhotoGuid = objectRealmProxy.realmGet$FacialTemplatePhotoGuid();
            if (realmGet$FacialTemplatePhotoGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, realmGet$FacialTemplatePhotoGuid, false);
            }
            String realmGet$VehicleRegNo = objectRealmProxy.realmGet$VehicleRegNo();
            if (realmGet$VehicleRegNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, realmGet$VehicleRegNo, false);
            }
            String realmGet$ReferenceNumber = objectRealmProxy.realmGet$ReferenceNumber();
            if (realmGet$ReferenceNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, realmGet$ReferenceNumber, false);
            }
            String realmGet$PIN = objectRealmProxy.realmGet$PIN();
            if (realmGet$PIN != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PINColKey, rowIndex, realmGet$PIN, false);
            }
            String realmGet$PersonIdentifier = objectRealmProxy.realmGet$PersonIdentifier();
            if (realmGet$PersonIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
            }
            String realmGet$PurposeOfVisit = objectRealmProxy.realmGet$PurposeOfVisit();
            if (realmGet$PurposeOfVisit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, realmGet$PurposeOfVisit, false);
            }
            Boolean realmGet$Biometric = objectRealmProxy.realmGet$Biometric();
            if (realmGet$Biometric != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.BiometricColKey, rowIndex, realmGet$Biometric, false);
            }
            String realmGet$ProductCode = objectRealmProxy.realmGet$ProductCode();
            if (realmGet$ProductCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, realmGet$ProductCode, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected. Every nullable
     * column is written, with setNull for null values, so the stored row ends up matching the
     * object field for field.
     */
    public static long insertOrUpdate(Realm realm, VisitorScheduleContract object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VisitorScheduleContract.class);
        long tableNativePtr = table.getNativePtr();
        VisitorScheduleContractColumnInfo columnInfo = (VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(VisitorScheduleContract.class);
        long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objectRealmProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = objectRealmProxy.realmGet$VisitorScheduleGuid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row. An existing row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached so that batch calls skip this object later.
        cache.put(object, rowIndex);
        String realmGet$CustomerID = objectRealmProxy.realmGet$CustomerID();
        if (realmGet$CustomerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, realmGet$CustomerID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, false);
        }
        String realmGet$CustomerName = objectRealmProxy.realmGet$CustomerName();
        if (realmGet$CustomerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, realmGet$CustomerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, false);
        }
        String realmGet$CustomerDisplayName = objectRealmProxy.realmGet$CustomerDisplayName();
        if (realmGet$CustomerDisplayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, realmGet$CustomerDisplayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, false);
        }
        String realmGet$VisitorName = objectRealmProxy.realmGet$VisitorName();
        if (realmGet$VisitorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, false);
        }
        String realmGet$ContactNumber = objectRealmProxy.realmGet$ContactNumber();
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, false);
        }
        java.util.Date realmGet$StartDate = objectRealmProxy.realmGet$StartDate();
        if (realmGet$StartDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.StartDateColKey, rowIndex, realmGet$StartDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StartDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$EndDate = objectRealmProxy.realmGet$EndDate();
        if (realmGet$EndDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.EndDateColKey, rowIndex, realmGet$EndDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndDateColKey, rowIndex, false);
        }
        // Required booleans and the integer are overwritten without a null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.RepeatColKey, rowIndex, objectRealmProxy.realmGet$Repeat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.AfterHoursColKey, rowIndex, objectRealmProxy.realmGet$AfterHours(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.MondayColKey, rowIndex, objectRealmProxy.realmGet$Monday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.TuesdayColKey, rowIndex, objectRealmProxy.realmGet$Tuesday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.WednesdayColKey, rowIndex, objectRealmProxy.realmGet$Wednesday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ThursdayColKey, rowIndex, objectRealmProxy.realmGet$Thursday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.FridayColKey, rowIndex, objectRealmProxy.realmGet$Friday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SaturdayColKey, rowIndex, objectRealmProxy.realmGet$Saturday(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SundayColKey, rowIndex, objectRealmProxy.realmGet$Sunday(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.MaxEntriesPerDayColKey, rowIndex, objectRealmProxy.realmGet$MaxEntriesPerDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsValidColKey, rowIndex, objectRealmProxy.realmGet$IsValid(), false);
        String realmGet$ValidationMessage = objectRealmProxy.realmGet$ValidationMessage();
        if (realmGet$ValidationMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, realmGet$ValidationMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, false);
        }
        String realmGet$FacialTemplatePhotoGuid = objectRealmProxy.realmGet$FacialTemplatePhotoGuid();
        if (realmGet$FacialTemplatePhotoGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, realmGet$FacialTemplatePhotoGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, false);
        }
        String realmGet$VehicleRegNo = objectRealmProxy.realmGet$VehicleRegNo();
        if (realmGet$VehicleRegNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, realmGet$VehicleRegNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, false);
        }
        String realmGet$ReferenceNumber = objectRealmProxy.realmGet$ReferenceNumber();
        if (realmGet$ReferenceNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, realmGet$ReferenceNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, false);
        }
        String realmGet$PIN = objectRealmProxy.realmGet$PIN();
        if (realmGet$PIN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PINColKey, rowIndex, realmGet$PIN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PINColKey, rowIndex, false);
        }
        String realmGet$PersonIdentifier = objectRealmProxy.realmGet$PersonIdentifier();
        if (realmGet$PersonIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, false);
        }
        String realmGet$PurposeOfVisit = objectRealmProxy.realmGet$PurposeOfVisit();
        if (realmGet$PurposeOfVisit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, realmGet$PurposeOfVisit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, false);
        }
        Boolean realmGet$Biometric = objectRealmProxy.realmGet$Biometric();
        if (realmGet$Biometric != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.BiometricColKey, rowIndex, realmGet$Biometric, false);
        } else {
            // A null Biometric is cleared with nativeSetNull instead of being left as it was.
            Table.nativeSetNull(tableNativePtr, columnInfo.BiometricColKey, rowIndex, false);
        }
        String realmGet$ProductCode = objectRealmProxy.realmGet$ProductCode();
        if (realmGet$ProductCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, realmGet$ProductCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate. It looks up the table and keys once, then applies the same
     * find-or-create and full overwrite to each object. Two different objects with the same key
     * both write to one row, and the later object's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VisitorScheduleContract.class);
        long tableNativePtr = table.getNativePtr();
        VisitorScheduleContractColumnInfo columnInfo = (VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(VisitorScheduleContract.class);
        long pkColumnKey = columnInfo.VisitorScheduleGuidColKey;
        VisitorScheduleContract object = null;
        while (objects.hasNext()) {
            object = (VisitorScheduleContract) objects.next();
            // Skips instances already handled in this call or an earlier one that shares the
            // cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                // For an object already live in this file, the key is cached and nothing is
                // written.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface objectRealmProxy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) object;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = objectRealmProxy.realmGet$VisitorScheduleGuid();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Reuses or creates the row; an existing key never throws here.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Cached before the fields are written, as in the single-object form.
            cache.put(object, rowIndex);
            String realmGet$CustomerID = objectRealmProxy.realmGet$CustomerID();
            if (realmGet$CustomerID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, realmGet$CustomerID, false);
            } else {
                // A null value clears the column, so a reused row loses any older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.CustomerIDColKey, rowIndex, false);
            }
            String realmGet$CustomerName = objectRealmProxy.realmGet$CustomerName();
            if (realmGet$CustomerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, realmGet$CustomerName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CustomerNameColKey, rowIndex, false);
            }
            String realmGet$CustomerDisplayName = objectRealmProxy.realmGet$CustomerDisplayName();
            if (realmGet$CustomerDisplayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, realmGet$CustomerDisplayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CustomerDisplayNameColKey, rowIndex, false);
            }
            String realmGet$VisitorName = objectRealmProxy.realmGet$VisitorName();
            if (realmGet$VisitorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, realmGet$VisitorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.VisitorNameColKey, rowIndex, false);
            }
            String realmGet$ContactNumber = objectRealmProxy.realmGet$ContactNumber();
            if (realmGet$ContactNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, realmGet$ContactNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberColKey, rowIndex, false);
            }
            java.util.Date realmGet$StartDate = objectRealmProxy.realmGet$StartDate();
            if (realmGet$StartDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.StartDateColKey, rowIndex, realmGet$StartDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.StartDateColKey, rowIndex, false);
            }
            java.util.Date realmGet$EndDate = objectRealmProxy.realmGet$EndDate();
            if (realmGet$EndDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.EndDateColKey, rowIndex, realmGet$EndDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.EndDateColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.RepeatColKey, rowIndex, objectRealmProxy.realmGet$Repeat(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AfterHoursColKey, rowIndex, objectRealmProxy.realmGet$AfterHours(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.MondayColKey, rowIndex, objectRealmProxy.realmGet$Monday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.TuesdayColKey, rowIndex, objectRealmProxy.realmGet$Tuesday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.WednesdayColKey, rowIndex, objectRealmProxy.realmGet$Wednesday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ThursdayColKey, rowIndex, objectRealmProxy.realmGet$Thursday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.FridayColKey, rowIndex, objectRealmProxy.realmGet$Friday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.SaturdayColKey, rowIndex, objectRealmProxy.realmGet$Saturday(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.SundayColKey, rowIndex, objectRealmProxy.realmGet$Sunday(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.MaxEntriesPerDayColKey, rowIndex, objectRealmProxy.realmGet$MaxEntriesPerDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsValidColKey, rowIndex, objectRealmProxy.realmGet$IsValid(), false);
            String realmGet$ValidationMessage = objectRealmProxy.realmGet$ValidationMessage();
            if (realmGet$ValidationMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, realmGet$ValidationMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ValidationMessageColKey, rowIndex, false);
            }
            String realmGet$FacialTemplatePhotoGuid = objectRealmProxy.realmGet$FacialTemplatePhotoGuid();
            if (realmGet$FacialTemplatePhotoGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, realmGet$FacialTemplatePhotoGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.FacialTemplatePhotoGuidColKey, rowIndex, false);
            }
            String realmGet$VehicleRegNo = objectRealmProxy.realmGet$VehicleRegNo();
            if (realmGet$VehicleRegNo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, realmGet$VehicleRegNo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.VehicleRegNoColKey, rowIndex, false);
            }
            String realmGet$ReferenceNumber = objectRealmProxy.realmGet$ReferenceNumber();
            if (realmGet$ReferenceNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, realmGet$ReferenceNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ReferenceNumberColKey, rowIndex, false);
            }
            String realmGet$PIN = objectRealmProxy.realmGet$PIN();
            if (realmGet$PIN != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PINColKey, rowIndex, realmGet$PIN, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PINColKey, rowIndex, false);
            }
            String realmGet$PersonIdentifier = objectRealmProxy.realmGet$PersonIdentifier();
            if (realmGet$PersonIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, realmGet$PersonIdentifier, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PersonIdentifierColKey, rowIndex, false);
            }
            String realmGet$PurposeOfVisit = objectRealmProxy.realmGet$PurposeOfVisit();
            if (realmGet$PurposeOfVisit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, realmGet$PurposeOfVisit, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PurposeOfVisitColKey, rowIndex, false);
            }
            Boolean realmGet$Biometric = objectRealmProxy.realmGet$Biometric();
            if (realmGet$Biometric != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.BiometricColKey, rowIndex, realmGet$Biometric, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.BiometricColKey, rowIndex, false);
            }
            String realmGet$ProductCode = objectRealmProxy.realmGet$ProductCode();
            if (realmGet$ProductCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, realmGet$ProductCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ProductCodeColKey, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged VisitorScheduleContract. The schema has only
     * plain columns and no links, so depth decides only whether a copy is made at all, and the
     * cache makes each source yield one copy.
     */
    public static VisitorScheduleContract createDetachedCopy(VisitorScheduleContract realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or with no source, the result is null. For example, with maxDepth 0 a
        // call at depth 0 copies, and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VisitorScheduleContract unmanagedObject;
        // On first sighting, a new instance is cached with the depth at which it was reached.
        if (cachedObject == null) {
            unmanagedObject = new VisitorScheduleContract();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // If the source was seen before at the same or a shallower depth, the earlier copy
                // is returned unchanged.
                return (VisitorScheduleContract)cachedObject.object;
            }
            unmanagedObject = (VisitorScheduleContract)cachedObject.object;
            // If the source was seen before only at a greater depth, the same instance is refilled
            // and its recorded depth lowered. For example, cached at 2 and now reached at 1,
            // minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface unmanagedCopy = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) unmanagedObject;
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface realmSource = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of all fields
        unmanagedCopy.realmSet$VisitorScheduleGuid(realmSource.realmGet$VisitorScheduleGuid());
        // The copy's setters are the plain model's, so the primary key above and every other value
        // are assigned without database involvement. Reads through realmSource go through the
        // proxy's row.
        unmanagedCopy.realmSet$CustomerID(realmSource.realmGet$CustomerID());
        unmanagedCopy.realmSet$CustomerName(realmSource.realmGet$CustomerName());
        unmanagedCopy.realmSet$CustomerDisplayName(realmSource.realmGet$CustomerDisplayName());
        unmanagedCopy.realmSet$VisitorName(realmSource.realmGet$VisitorName());
        unmanagedCopy.realmSet$ContactNumber(realmSource.realmGet$ContactNumber());
        // Date values are passed on as returned by the getter.
        unmanagedCopy.realmSet$StartDate(realmSource.realmGet$StartDate());
        unmanagedCopy.realmSet$EndDate(realmSource.realmGet$EndDate());
        unmanagedCopy.realmSet$Repeat(realmSource.realmGet$Repeat());
        unmanagedCopy.realmSet$AfterHours(realmSource.realmGet$AfterHours());
        unmanagedCopy.realmSet$Monday(realmSource.realmGet$Monday());
        unmanagedCopy.realmSet$Tuesday(realmSource.realmGet$Tuesday());
        unmanagedCopy.realmSet$Wednesday(realmSource.realmGet$Wednesday());
        unmanagedCopy.realmSet$Thursday(realmSource.realmGet$Thursday());
        unmanagedCopy.realmSet$Friday(realmSource.realmGet$Friday());
        unmanagedCopy.realmSet$Saturday(realmSource.realmGet$Saturday());
        unmanagedCopy.realmSet$Sunday(realmSource.realmGet$Sunday());
        unmanagedCopy.realmSet$MaxEntriesPerDay(realmSource.realmGet$MaxEntriesPerDay());
        unmanagedCopy.realmSet$IsValid(realmSource.realmGet$IsValid());
        unmanagedCopy.realmSet$ValidationMessage(realmSource.realmGet$ValidationMessage());
        unmanagedCopy.realmSet$FacialTemplatePhotoGuid(realmSource.realmGet$FacialTemplatePhotoGuid());
        unmanagedCopy.realmSet$VehicleRegNo(realmSource.realmGet$VehicleRegNo());
        unmanagedCopy.realmSet$ReferenceNumber(realmSource.realmGet$ReferenceNumber());
        unmanagedCopy.realmSet$PIN(realmSource.realmGet$PIN());
        unmanagedCopy.realmSet$PersonIdentifier(realmSource.realmGet$PersonIdentifier());
        unmanagedCopy.realmSet$PurposeOfVisit(realmSource.realmGet$PurposeOfVisit());
        unmanagedCopy.realmSet$Biometric(realmSource.realmGet$Biometric());
        unmanagedCopy.realmSet$ProductCode(realmSource.realmGet$ProductCode());

        // Returns the same instance that is held in the cache for this source.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with all values from newObject and returns realmObject.
     */
    static VisitorScheduleContract update(Realm realm, VisitorScheduleContractColumnInfo columnInfo, VisitorScheduleContract realmObject, VisitorScheduleContract newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface realmObjectTarget = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) realmObject;
        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface realmObjectSource = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxyInterface) newObject;
        Table table = realm.getTable(VisitorScheduleContract.class);
        // The builder is never given realmObject, so the row it rewrites is identified from the
        // values added, which include the primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is added with the rest. copyOrUpdate found realmObject by this same key
        // value, so it matches the target row.
        builder.addString(columnInfo.VisitorScheduleGuidColKey, realmObjectSource.realmGet$VisitorScheduleGuid());
        builder.addString(columnInfo.CustomerIDColKey, realmObjectSource.realmGet$CustomerID());
        builder.addString(columnInfo.CustomerNameColKey, realmObjectSource.realmGet$CustomerName());
        builder.addString(columnInfo.CustomerDisplayNameColKey, realmObjectSource.realmGet$CustomerDisplayName());
        builder.addString(columnInfo.VisitorNameColKey, realmObjectSource.realmGet$VisitorName());
        builder.addString(columnInfo.ContactNumberColKey, realmObjectSource.realmGet$ContactNumber());
        builder.addDate(columnInfo.StartDateColKey, realmObjectSource.realmGet$StartDate());
        builder.addDate(columnInfo.EndDateColKey, realmObjectSource.realmGet$EndDate());
        builder.addBoolean(columnInfo.RepeatColKey, realmObjectSource.realmGet$Repeat());
        builder.addBoolean(columnInfo.AfterHoursColKey, realmObjectSource.realmGet$AfterHours());
        builder.addBoolean(columnInfo.MondayColKey, realmObjectSource.realmGet$Monday());
        builder.addBoolean(columnInfo.TuesdayColKey, realmObjectSource.realmGet$Tuesday());
        builder.addBoolean(columnInfo.WednesdayColKey, realmObjectSource.realmGet$Wednesday());
        builder.addBoolean(columnInfo.ThursdayColKey, realmObjectSource.realmGet$Thursday());
        builder.addBoolean(columnInfo.FridayColKey, realmObjectSource.realmGet$Friday());
        builder.addBoolean(columnInfo.SaturdayColKey, realmObjectSource.realmGet$Saturday());
        builder.addBoolean(columnInfo.SundayColKey, realmObjectSource.realmGet$Sunday());
        builder.addInteger(columnInfo.MaxEntriesPerDayColKey, realmObjectSource.realmGet$MaxEntriesPerDay());
        builder.addBoolean(columnInfo.IsValidColKey, realmObjectSource.realmGet$IsValid());
        builder.addString(columnInfo.ValidationMessageColKey, realmObjectSource.realmGet$ValidationMessage());
        builder.addString(columnInfo.FacialTemplatePhotoGuidColKey, realmObjectSource.realmGet$FacialTemplatePhotoGuid());
        builder.addString(columnInfo.VehicleRegNoColKey, realmObjectSource.realmGet$VehicleRegNo());
        builder.addString(columnInfo.ReferenceNumberColKey, realmObjectSource.realmGet$ReferenceNumber());
        builder.addString(columnInfo.PINColKey, realmObjectSource.realmGet$PIN());
        builder.addString(columnInfo.PersonIdentifierColKey, realmObjectSource.realmGet$PersonIdentifier());
        builder.addString(columnInfo.PurposeOfVisitColKey, realmObjectSource.realmGet$PurposeOfVisit());
        builder.addBoolean(columnInfo.BiometricColKey, realmObjectSource.realmGet$Biometric());
        builder.addString(columnInfo.ProductCodeColKey, realmObjectSource.realmGet$ProductCode());
        // Writes all collected values into the existing object in one step.
        builder.updateExistingTopLevelObject();
        // Returned as the handle to the updated row. Its construction finished before this call,
        // so reads through it see the new values.
        return realmObject;
    }

    /**
     * Lists every field as {Name:value} pairs inside "VisitorScheduleContract = proxy[...]",
     * printing null values as the word null. A proxy that is no longer valid prints "Invalid
     * object" without reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that none of the getters below runs against an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VisitorScheduleContract = proxy[");
        stringBuilder.append("{VisitorScheduleGuid:");
        // Nullable fields are read once for the null test and once more for the value.
        stringBuilder.append(realmGet$VisitorScheduleGuid() != null ? realmGet$VisitorScheduleGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CustomerID:");
        stringBuilder.append(realmGet$CustomerID() != null ? realmGet$CustomerID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CustomerName:");
        stringBuilder.append(realmGet$CustomerName() != null ? realmGet$CustomerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CustomerDisplayName:");
        stringBuilder.append(realmGet$CustomerDisplayName() != null ? realmGet$CustomerDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{VisitorName:");
        stringBuilder.append(realmGet$VisitorName() != null ? realmGet$VisitorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ContactNumber:");
        stringBuilder.append(realmGet$ContactNumber() != null ? realmGet$ContactNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDate:");
        stringBuilder.append(realmGet$StartDate() != null ? realmGet$StartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndDate:");
        stringBuilder.append(realmGet$EndDate() != null ? realmGet$EndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Repeat:");
        // Primitive fields are appended directly; only the nullable ones need the null
        // substitution.
        stringBuilder.append(realmGet$Repeat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AfterHours:");
        stringBuilder.append(realmGet$AfterHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Monday:");
        stringBuilder.append(realmGet$Monday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Tuesday:");
        stringBuilder.append(realmGet$Tuesday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Wednesday:");
        stringBuilder.append(realmGet$Wednesday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Thursday:");
        stringBuilder.append(realmGet$Thursday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Friday:");
        stringBuilder.append(realmGet$Friday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Saturday:");
        stringBuilder.append(realmGet$Saturday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Sunday:");
        stringBuilder.append(realmGet$Sunday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MaxEntriesPerDay:");
        stringBuilder.append(realmGet$MaxEntriesPerDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsValid:");
        stringBuilder.append(realmGet$IsValid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ValidationMessage:");
        stringBuilder.append(realmGet$ValidationMessage() != null ? realmGet$ValidationMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FacialTemplatePhotoGuid:");
        stringBuilder.append(realmGet$FacialTemplatePhotoGuid() != null ? realmGet$FacialTemplatePhotoGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{VehicleRegNo:");
        stringBuilder.append(realmGet$VehicleRegNo() != null ? realmGet$VehicleRegNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ReferenceNumber:");
        stringBuilder.append(realmGet$ReferenceNumber() != null ? realmGet$ReferenceNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PIN:");
        stringBuilder.append(realmGet$PIN() != null ? realmGet$PIN() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PersonIdentifier:");
        stringBuilder.append(realmGet$PersonIdentifier() != null ? realmGet$PersonIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PurposeOfVisit:");
        stringBuilder.append(realmGet$PurposeOfVisit() != null ? realmGet$PurposeOfVisit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Biometric:");
        // Biometric uses the null substitution because it is the optional boolean.
        stringBuilder.append(realmGet$Biometric() != null ? realmGet$Biometric() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductCode:");
        stringBuilder.append(realmGet$ProductCode() != null ? realmGet$ProductCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's Realm and row. copyOrUpdate, insert and insertOrUpdate call it on a
     * source object to check whether it already belongs to the target Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key with the 17/31 scheme. It agrees with equals,
     * which compares those three values along with others; leaving out the version and frozen
     * state only means more objects share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        // The object key is a long, so it is folded to an int below.
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts from 17, and each component is mixed in by multiplying the running result by 31.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high and low 32 bits. Key 5 contributes 5, while key 4294967297 (2^32 + 1)
        // becomes 4294967296 and then casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same object key in the
     * same table, in a Realm with the same path, frozen state and version. Field values are never
     * compared.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain VisitorScheduleContract never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy aVisitorScheduleContract = (com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy)o;

        BaseRealm otherRealm = aVisitorScheduleContract.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Compares paths with a null check on either side.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen view and a live view of the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Views of the same row at different Realm versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVisitorScheduleContract.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with a null check, like the paths.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // The final check: both proxies must point at the same object key.
        if (proxyState.getRow$realm().getObjectKey() != aVisitorScheduleContract.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
