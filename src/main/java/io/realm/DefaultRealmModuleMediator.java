/*
 * Maps each of 35 persisted model classes to its matching proxy class. Every schema, name lookup,
 * object creation, copy, insert and JSON import request is forwarded to that proxy's static
 * method. Most request methods compare the incoming class, or the class recovered from an object,
 * against one fixed list in the same order and act on the first equal branch; a class not in the
 * list ends in the base class's missing-proxy exception. The only long-lived state is the
 * immutable MODEL_CLASSES set, built once in the static block; every map, cache and context value
 * below is created or filled per call. newInstance stages its arguments in the object context
 * before constructing a proxy and clears them in a finally block, and the collection inserts
 * choose the proxy from the first element only.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RealmProxyMediator, so each method below overrides a base method and can be reached
 * through a RealmProxyMediator reference. The class declares no instance fields, so one instance
 * can serve any number of calls without carrying state between them. When a model class is added
 * or removed, it has to be changed in step in the set, the schema map, both name mappings, the
 * primary-key test and every dispatch chain; otherwise some operations accept the class while
 * others end in the missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 35 model classes this mediator handles. It is assigned once in the static
     * block and never reassigned, and its unmodifiable wrapper lets getModelClasses hand out this
     * same instance without copying it. Membership here should match the branch lists in the
     * dispatch methods. A class present here but absent from a chain would be advertised by
     * getModelClasses yet rejected by that method with the missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 35 equals the number of add calls below. A HashSet is backed by
        // a HashMap whose table size rounds 35 up to the next power of two, 64. At the default
        // load factor of 0.75 that gives a resize threshold of 64 × 0.75 = 48, so all 35 entries
        // go in without rehashing, and up to 13 more classes could be added before the table would
        // grow.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(35);
        // Syncable is the only entry from the data.syncable package. The next two come from the
        // models package and the remaining 32 from the communication helpers package. HashSet
        // iteration order is not insertion order, so the order of these add calls has no effect on
        // what getModelClasses yields when iterated. It also has no link to the order of the
        // dispatch chains below, which is fixed by their own if statements.
        modelClasses.add(com.galvanix.openitemsdk.data.syncable.Syncable.class);
        // RegularVisitorScheduleContract and RegularVisitorContract sit in the models package,
        // while similarly named classes such as VisitorScheduleContract and RegularContract sit in
        // the communication package. Each Class object is a distinct set member, so all four count
        // separately toward the 35 entries.
        modelClasses.add(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class);
        modelClasses.add(com.galvanix.openitemsdk.models.RegularVisitorContract.class);
        // Each add stores a Class object, and a HashSet ignores a second add of an element it
        // already holds. If a line were duplicated, the set would still hold one entry for that
        // class, and the count would fall below the number of add lines.
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.ContactContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.RegularContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.UserContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.CaseContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.BookingPin.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.AssetContract.class);
        // TransactionContract is a member here and has a branch in every dispatch chain, but it is
        // the one member that hasPrimaryKeyImpl does not test. hasPrimaryKeyImpl therefore returns
        // false for it, while each of the other 34 members yields true there.
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class);
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class);
        // Geofence is the last of the 35 entries, and it is also the last branch in each equality
        // chain below. A Geofence request therefore runs through 34 failed comparisons before its
        // own branch matches, while a Syncable request matches on the first comparison.
        modelClasses.add(com.galvanix.openitemsdk.helpers.communication.Geofence.class);
        // Wrapping in Collections.unmodifiableSet makes add, remove and clear throw
        // UnsupportedOperationException for any holder of the field. The local modelClasses
        // variable goes out of scope when the static block ends, so no code keeps a writable
        // reference to the backing set. From then on the contents cannot change.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema description its
     * proxy class reports from its static getExpectedObjectSchemaInfo. Nothing is cached, so two
     * calls return two distinct HashMap instances, and a caller that edits one affects neither the
     * other nor MODEL_CLASSES. The key set is the same 35 classes as MODEL_CLASSES. A class added
     * to only one of the two would leave the expected schema and the advertised model set out of
     * step.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 35 rounds up to a 64-slot table with a threshold of 48 at the default load
        // factor. The 35 put calls below therefore fill the map without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(35);
        // Keys are the model classes, not the proxy classes. A lookup by Syncable.class finds this
        // entry, while a lookup by the Syncable proxy's own Class object finds nothing.
        // HashMap.put replaces the value when a key is already present. If a class were listed
        // twice, only the later schema info would survive, and the map would hold fewer than 35
        // keys.
        infoMap.put(com.galvanix.openitemsdk.data.syncable.Syncable.class, io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class, io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.models.RegularVisitorContract.class, io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class, io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class, io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.ContactContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.RegularContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.UserContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.CaseContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.BookingPin.class, io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class, io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.AssetContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.getExpectedObjectSchemaInfo());
        // TransactionContract gets its expected schema from its proxy exactly like every other
        // member. This method does not check that schema against hasPrimaryKeyImpl, which reports
        // false for this class; whatever the schema info says about keys comes entirely from the
        // proxy.
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class, io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.getExpectedObjectSchemaInfo());
        // The last put, for Geofence, brings the map to 35 entries, one per member of
        // MODEL_CLASSES, with no key repeated in the list above.
        infoMap.put(com.galvanix.openitemsdk.helpers.communication.Geofence.class, io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the modifiable HashMap itself, not an unmodifiable view as getModelClasses does.
        // A caller that changes it only changes the map created for its own call.
        return infoMap;
    }

    /**
     * Validates the class first, then returns the column description that the class's proxy builds
     * from the supplied schema info. The result is each proxy's own ColumnInfo subclass.
     * copyOrUpdate casts the column info it gets from the realm's schema to these same
     * proxy-specific types, so the two must agree. Worked case: for CaseContract.class the chain
     * fails 12 comparisons, matches the 13th and returns whatever the CaseContract proxy's
     * createColumnInfo gives for schemaInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so whatever it rejects never reaches the chain. A
        // class it lets through that matches no branch still ends at the throw after the last
        // branch.
        checkClass(clazz);

        // Class objects are compared with equals, which Class does not override, so it is an
        // identity test. Only the exact model class matches. A subclass of Syncable, or the
        // Syncable proxy class itself, does not match this branch and falls through to the next
        // test.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.createColumnInfo(schemaInfo);
        }
        // Each branch returns at once, so at most one proxy's createColumnInfo runs per call. The
        // schemaInfo argument is passed on unchanged, and this method adds nothing to it.
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.createColumnInfo(schemaInfo);
        }
        // RegularContract, RegularVisitorContract and PossibleRegularContract are separate classes
        // with separate branches. Because matching is exact equality, the order of these similarly
        // named branches does not change which proxy is chosen; it only changes how many
        // comparisons run first.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.createColumnInfo(schemaInfo);
        }
        // VisitorRealmContract, VisitorTypeContract, VisitorScheduleContract and
        // SecurityCheckVisitorContract each have their own branch. Their names share a word, but
        // the equality test treats them as unrelated classes, so none of them can reach another
        // one's proxy.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.createColumnInfo(schemaInfo);
        }
        // A TransactionContract request reaches this branch after 29 failed comparisons. Its
        // column info is built here in the same way as for every other member.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.createColumnInfo(schemaInfo);
        }
        // Geofence is the 35th and last branch. A Geofence request makes 34 failed comparisons
        // before this one matches.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when none of the 35 equality tests matched, such as a class that passed
        // checkClass but has no branch. The base class's helper builds the exception for this
        // class and it is thrown here, so the method has no fallback result for unknown classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the bare class name stored for a model, the inverse of getClazzImpl.
     * getSimpleClassNameImpl(Geofence.class) gives "Geofence", and getClazzImpl("Geofence") gives
     * Geofence.class back. The strings carry no package part, so the 35 names must stay distinct.
     * In this list they are, including RegularVisitorScheduleContract and VisitorScheduleContract,
     * which differ as whole strings.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, the class is validated before any comparison, and a class that
        // passes the check but has no branch ends at the throw at the end of the chain.
        checkClass(clazz);

        // The returned text is exactly the Java simple name of the class. If a model class were
        // renamed in code without updating this literal and the matching getClazzImpl literal, the
        // two mappings would no longer round-trip.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return "Syncable";
        }
        // RegularVisitorScheduleContract lives in the models package, while most other Contract
        // classes are in the communication package. The returned name drops that difference. A new
        // class in any package therefore must not reuse a name already returned here, or both
        // mappings would become ambiguous.
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return "RegularVisitorScheduleContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return "RegularVisitorContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return "InboxMessage";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return "TransporterContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return "FirearmTypeContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return "CustomerContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return "SupportTicket";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return "ContactContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return "WorkItemContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return "RegularContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return "UserContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return "CaseContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return "PrincipalContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return "RemoteContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return "LookupItemContract";
        }
        // The literal keeps every part of the class name, so "VisitorRealmContract" and
        // "VisitorTypeContract" differ well before their common suffix, and each maps back to its
        // own class in getClazzImpl.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return "VisitorRealmContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return "FingerPrintTemplateContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return "FirearmContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return "BookingPin";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return "CustomerContactContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return "AccessEventContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return "AccessContracts";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return "PossibleRegularContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return "CheckPointContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return "FirearmStatusContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return "DocumentContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return "VehicleContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return "AssetContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            return "TransactionContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return "VisitorTypeContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return "VisitorScheduleContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return "SecurityCheckVisitorContract";
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return "TombstoneContract";
        }
        // Geofence is the last name in the chain, in the same position it holds in getClazzImpl.
        // Both mappings list the classes in one order, which keeps them easy to compare side by
        // side.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return "Geofence";
        }
        // A class with no branch gets the same missing-proxy exception as in createColumnInfo,
        // built from the Class object.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a stored name back to its model class with a chain of String.equals tests in the same
     * order as getSimpleClassNameImpl. Matching is exact and case-sensitive: "geofence", or
     * "Geofence" with a trailing space, matches nothing and reaches the throw. checkClassName runs
     * first, so any input it rejects never reaches the comparisons.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // Each literal must equal the string returned for the same class in
        // getSimpleClassNameImpl. For Syncable both sides use "Syncable", so the round trip class
        // to name to class returns the starting Class object.
        if (className.equals("Syncable")) {
            return com.galvanix.openitemsdk.data.syncable.Syncable.class;
        }
        // Classes from the models package are found by the same bare names as the rest. With no
        // package in the key, two classes with the same simple name in different packages could
        // not both be mapped here.
        if (className.equals("RegularVisitorScheduleContract")) {
            return com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class;
        }
        if (className.equals("RegularVisitorContract")) {
            return com.galvanix.openitemsdk.models.RegularVisitorContract.class;
        }
        if (className.equals("InboxMessage")) {
            return com.galvanix.openitemsdk.helpers.communication.InboxMessage.class;
        }
        if (className.equals("TransporterContract")) {
            return com.galvanix.openitemsdk.helpers.communication.TransporterContract.class;
        }
        if (className.equals("FirearmTypeContract")) {
            return com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class;
        }
        if (className.equals("CustomerContract")) {
            return com.galvanix.openitemsdk.helpers.communication.CustomerContract.class;
        }
        if (className.equals("SupportTicket")) {
            return com.galvanix.openitemsdk.helpers.communication.SupportTicket.class;
        }
        if (className.equals("ContactContract")) {
            return com.galvanix.openitemsdk.helpers.communication.ContactContract.class;
        }
        if (className.equals("WorkItemContract")) {
            return com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class;
        }
        if (className.equals("RegularContract")) {
            return com.galvanix.openitemsdk.helpers.communication.RegularContract.class;
        }
        if (className.equals("UserContract")) {
            return com.galvanix.openitemsdk.helpers.communication.UserContract.class;
        }
        if (className.equals("CaseContract")) {
            return com.galvanix.openitemsdk.helpers.communication.CaseContract.class;
        }
        if (className.equals("PrincipalContract")) {
            return com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class;
        }
        if (className.equals("RemoteContract")) {
            return com.galvanix.openitemsdk.helpers.communication.RemoteContract.class;
        }
        if (className.equals("LookupItemContract")) {
            return com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class;
        }
        if (className.equals("VisitorRealmContract")) {
            return com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class;
        }
        if (className.equals("FingerPrintTemplateContract")) {
            return com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class;
        }
        if (className.equals("FirearmContract")) {
            return com.galvanix.openitemsdk.helpers.communication.FirearmContract.class;
        }
        if (className.equals("BookingPin")) {
            return com.galvanix.openitemsdk.helpers.communication.BookingPin.class;
        }
        if (className.equals("CustomerContactContract")) {
            return com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class;
        }
        if (className.equals("AccessEventContract")) {
            return com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class;
        }
        if (className.equals("AccessContracts")) {
            return com.galvanix.openitemsdk.helpers.communication.AccessContracts.class;
        }
        if (className.equals("PossibleRegularContract")) {
            return com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class;
        }
        if (className.equals("CheckPointContract")) {
            return com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class;
        }
        if (className.equals("FirearmStatusContract")) {
            return com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class;
        }
        if (className.equals("DocumentContract")) {
            return com.galvanix.openitemsdk.helpers.communication.DocumentContract.class;
        }
        if (className.equals("VehicleContract")) {
            return com.galvanix.openitemsdk.helpers.communication.VehicleContract.class;
        }
        if (className.equals("AssetContract")) {
            return com.galvanix.openitemsdk.helpers.communication.AssetContract.class;
        }
        if (className.equals("TransactionContract")) {
            return com.galvanix.openitemsdk.helpers.communication.TransactionContract.class;
        }
        if (className.equals("VisitorTypeContract")) {
            return com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class;
        }
        if (className.equals("VisitorScheduleContract")) {
            return com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class;
        }
        if (className.equals("SecurityCheckVisitorContract")) {
            return com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class;
        }
        if (className.equals("TombstoneContract")) {
            return com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class;
        }
        // "Geofence" is the 35th and last name tested. An unknown name makes all 35 String
        // comparisons before the throw.
        if (className.equals("Geofence")) {
            return com.galvanix.openitemsdk.helpers.communication.Geofence.class;
        }
        // Uses the String overload of the missing-proxy helper, because no Class object is
        // available for an unmatched name. The name itself is what gets passed to the helper.
        throw getMissingProxyClassException(className);
    }

    /**
     * Answers with one chained OR of isAssignableFrom tests rather than an equality chain. It is
     * true for a listed class and also for any subclass of one, including a proxy class that
     * extends a model. It neither calls checkClass nor throws: a class outside the list simply
     * yields false. The list names 34 classes. TransactionContract, though in MODEL_CLASSES, is
     * not tested, so hasPrimaryKeyImpl(TransactionContract.class) returns false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // X.isAssignableFrom(clazz) is true when clazz is X or extends or implements X, and ||
        // stops at the first true operand. For Geofence.class the test against Geofence itself,
        // the 34th and last operand, is true if no earlier one was. For a class unrelated to all
        // 34, every test runs and the result is false. A null clazz makes the first
        // isAssignableFrom call throw NullPointerException.
        return com.galvanix.openitemsdk.data.syncable.Syncable.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.models.RegularVisitorContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.InboxMessage.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.TransporterContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.CustomerContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.SupportTicket.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.ContactContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.RegularContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.UserContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.CaseContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.RemoteContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.FirearmContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.BookingPin.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.AccessContracts.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.DocumentContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.VehicleContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.AssetContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class.isAssignableFrom(clazz)
                || com.galvanix.openitemsdk.helpers.communication.Geofence.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for a model class over an existing row. The proxy constructors take
     * no arguments, so the realm, row, column info, default-value flag and excluded field names
     * reach them only through the object context, which is filled before any constructor runs. The
     * finally block empties the context afterwards on every exit path: the normal return, the
     * missing-proxy throw, or any exception from the cast, checkClass or a constructor.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once. The same reference is used for the set before
        // construction and for the clear in finally, so clear acts on exactly the object that was
        // filled, even when construction fails.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. An argument of
            // another type throws ClassCastException inside the try, and the finally still runs
            // clear. The set happens before checkClass, so even a class that checkClass rejects
            // briefly fills the context, which the finally block then empties.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // The proxy is created with new and passed through clazz.cast. The cast checks at run
            // time that the new proxy is an instance of the requested model class and gives it
            // type E without an unchecked cast. Matching here is exact class equality, as in the
            // other chains, so passing a proxy class instead of the model class finds no branch.
            if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy());
            }
            // A TransactionContract request matches after 29 failed comparisons and builds its
            // proxy under the same staged context as every other class.
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy());
            }
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy());
            }
            // Geofence, the 35th branch, is the last one that can return. Each return in this
            // chain leaves the try, so the finally block runs before the caller receives the
            // object.
            if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
                return clazz.cast(new io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy());
            }
            // When no branch matches, the exception is thrown from inside the try. The finally
            // block below therefore still empties the context before the exception leaves the
            // method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // clear runs on every exit path, so no call leaves its realm, row or column info in
            // the context for the next creation to pick up. Without it, a failed or finished
            // construction could leave this call's values behind.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, with no copying and no per-call work.
     * Callers can iterate it or test membership, but any attempt to change it throws
     * UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The set holds the 35 classes added in the static block, so its size is 35 for every
        // caller.
        return MODEL_CLASSES;
    }

    /**
     * Finds the model class from the object itself and hands the copy-or-update to that class's
     * proxy, together with the class's column info from the realm's schema. The update flag, the
     * cache map and the import flags are forwarded untouched, so the proxy sees the exact map
     * instance the caller passed and any entries it adds are visible afterwards. There is no
     * checkClass call: an object whose recovered class has no branch goes straight to the
     * missing-proxy throw at the end.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // clazz is the superclass when obj is a RealmObjectProxy, and obj's own class otherwise. A
        // managed and an unmanaged Syncable therefore both resolve to Syncable.class and take this
        // branch. The column info is fetched from realm.getSchema() for the model class and cast
        // to the Syncable proxy's own ColumnInfo type. If the schema returned column info of
        // another type for this class, that cast would throw ClassCastException.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.SyncableColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.data.syncable.Syncable.class), (com.galvanix.openitemsdk.data.syncable.Syncable) obj, update, cache, flags));
        }
        // Each branch casts both the column info and obj to the types of its own class before the
        // proxy call. The cast of obj cannot fail once clazz equals the model class, since obj is
        // then an instance of that class or of a subclass of it.
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.RegularVisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class), (com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.RegularVisitorContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.models.RegularVisitorContract.class), (com.galvanix.openitemsdk.models.RegularVisitorContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.InboxMessageColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class), (com.galvanix.openitemsdk.helpers.communication.InboxMessage) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.TransporterContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class), (com.galvanix.openitemsdk.helpers.communication.TransporterContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.FirearmTypeContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class), (com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.CustomerContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class), (com.galvanix.openitemsdk.helpers.communication.CustomerContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.SupportTicketColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class), (com.galvanix.openitemsdk.helpers.communication.SupportTicket) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.ContactContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.ContactContract.class), (com.galvanix.openitemsdk.helpers.communication.ContactContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.WorkItemContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class), (com.galvanix.openitemsdk.helpers.communication.WorkItemContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.RegularContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.RegularContract.class), (com.galvanix.openitemsdk.helpers.communication.RegularContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.UserContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.UserContract.class), (com.galvanix.openitemsdk.helpers.communication.UserContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.CaseContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.CaseContract.class), (com.galvanix.openitemsdk.helpers.communication.CaseContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.PrincipalContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class), (com.galvanix.openitemsdk.helpers.communication.PrincipalContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.RemoteContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class), (com.galvanix.openitemsdk.helpers.communication.RemoteContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.LookupItemContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class), (com.galvanix.openitemsdk.helpers.communication.LookupItemContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.VisitorRealmContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class), (com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.FingerPrintTemplateContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class), (com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.FirearmContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class), (com.galvanix.openitemsdk.helpers.communication.FirearmContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.BookingPinColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.BookingPin.class), (com.galvanix.openitemsdk.helpers.communication.BookingPin) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.CustomerContactContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class), (com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.AccessEventContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class), (com.galvanix.openitemsdk.helpers.communication.AccessEventContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.AccessContractsColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class), (com.galvanix.openitemsdk.helpers.communication.AccessContracts) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.PossibleRegularContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class), (com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.CheckPointContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class), (com.galvanix.openitemsdk.helpers.communication.CheckPointContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.FirearmStatusContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class), (com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.DocumentContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class), (com.galvanix.openitemsdk.helpers.communication.DocumentContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.VehicleContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class), (com.galvanix.openitemsdk.helpers.communication.VehicleContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.AssetContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.AssetContract.class), (com.galvanix.openitemsdk.helpers.communication.AssetContract) obj, update, cache, flags));
        }
        // TransactionContract goes through the same copy path as the other classes, with its own
        // proxy-specific column info cast. How update behaves for it is decided inside its proxy.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.TransactionContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class), (com.galvanix.openitemsdk.helpers.communication.TransactionContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.VisitorTypeContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class), (com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.VisitorScheduleContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class), (com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.SecurityCheckVisitorContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class), (com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) obj, update, cache, flags));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.TombstoneContractColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class), (com.galvanix.openitemsdk.helpers.communication.TombstoneContract) obj, update, cache, flags));
        }
        // Geofence, the 35th branch, is tested last, so every unmatched object passes through all
        // 35 comparisons before the throw below.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.copyOrUpdate(realm, (io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.GeofenceColumnInfo) realm.getSchema().getColumnInfo(com.galvanix.openitemsdk.helpers.communication.Geofence.class), (com.galvanix.openitemsdk.helpers.communication.Geofence) obj, update, cache, flags));
        }
        // Reached when the recovered class matches none of the 35 branches. One example is an
        // object whose class extends a model class but does not implement RealmObjectProxy: its
        // own class is compared rather than the model class it extends, and no branch equals it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its class's proxy and returns the long that the proxy's insert
     * produces. The class is recovered as in copyOrUpdate: the superclass for a RealmObjectProxy,
     * the object's own class otherwise. The cache argument is passed straight through, so what the
     * proxy records in it is visible to the caller, and a caller inserting several objects can
     * keep using one map.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This chain is a single if / else-if ladder ending in an else that throws, rather than
        // separate ifs that each return. The behavior is the same: exactly one branch runs for a
        // known class, and the final else covers every class not listed.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insert(realm, (com.galvanix.openitemsdk.data.syncable.Syncable) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.models.RegularVisitorContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.InboxMessage) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TransporterContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.SupportTicket) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.ContactContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.WorkItemContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.RegularContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.UserContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CaseContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.PrincipalContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.RemoteContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.LookupItemContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.BookingPin) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AccessEventContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AccessContracts) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CheckPointContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.DocumentContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VehicleContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AssetContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            // TransactionContract is matched on the 30th test and inserted through its own proxy,
            // with the caller's cache passed on as is.
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TransactionContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TombstoneContract) object, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            // Geofence is the last listed class. An object of any other class not named above
            // falls through to the else and is not inserted.
            return io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.Geofence) object, cache);
        } else {
            // The exception is thrown before any proxy is called, so an unknown object leaves the
            // realm and the cache untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one proxy chosen from the first element. The first object
     * goes through the single-object insert of its proxy. If more elements remain, the same
     * iterator, now positioned after the first element, is handed to the proxy's iterator-based
     * insert, which continues with the rest. Nothing is returned, unlike the single-object
     * overload.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. The first next() call happens here, and the
        // proxy's iterator overload continues from the second element rather than starting over.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and is the same map for the first object and for
        // the rest, so entries recorded while inserting the first element are still there when the
        // iterator overload runs. For a collection of 3 elements the map is created with initial
        // capacity 3.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole block: no class is resolved, no proxy is called and
        // the method returns with nothing inserted. A null first element would make
        // object.getClass() throw NullPointerException before any branch, because instanceof is
        // false for null and the getClass call follows.
        if (iterator.hasNext()) {
            // The first object determines the model class used for the rest of the collection
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class decides the proxy; later elements are not checked
            // here. Worked example: for [g1, g2, g3] of Geofence, g1 is inserted by the
            // single-object call in the Geofence branch. The Geofence proxy's iterator overload
            // then receives the iterator positioned at g2 and handles g2 and g3.
            if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
                io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insert(realm, (com.galvanix.openitemsdk.data.syncable.Syncable) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
                io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
                io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.models.RegularVisitorContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.InboxMessage) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TransporterContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.SupportTicket) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.ContactContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.WorkItemContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.RegularContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.UserContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CaseContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.PrincipalContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.RemoteContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.LookupItemContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.BookingPin) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AccessEventContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AccessContracts) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.CheckPointContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.DocumentContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VehicleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.AssetContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TransactionContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.TombstoneContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insert(realm, (com.galvanix.openitemsdk.helpers.communication.Geofence) object, cache);
            } else {
                // For an unknown first class, the exception leaves before any insert call, so no
                // element of the collection has reached a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Checked after the first insert, so a one-element collection ends here without
            // calling the iterator overload, and a collection of size 1 makes exactly one proxy
            // call.
            if (iterator.hasNext()) {
                // This second ladder repeats the tests of the first with the same unchanged clazz,
                // so it takes the branch that matches the first ladder's choice and reaches the
                // same proxy class.
                if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
                    // The proxy receives the iterator, not the collection, so it continues after
                    // the element already inserted. A fresh iterator taken from objects would
                    // start again at the first element, which was inserted above.
                    io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
                    io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
                    // For a TransactionContract collection, the rest of the elements go to the
                    // TransactionContract proxy's iterator overload with the shared cache, just as
                    // for the other classes.
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts or updates one object through its class's proxy and returns the long that the
     * proxy's insertOrUpdate produces. The class is recovered exactly as in insert, and the
     * caller's cache is passed on as is. The choice between inserting and updating is made inside
     * the proxy, not here.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The ladder matches in the same order as insert, so for any given object both methods
        // reach the same proxy class and differ only in which of its static methods runs.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.data.syncable.Syncable) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.models.RegularVisitorContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.InboxMessage) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TransporterContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.SupportTicket) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.ContactContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.WorkItemContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.RegularContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.UserContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CaseContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.PrincipalContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.RemoteContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.LookupItemContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.BookingPin) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AccessEventContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AccessContracts) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CheckPointContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.DocumentContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VehicleContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AssetContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            // TransactionContract takes the insertOrUpdate path like the others. What an update
            // means for a class that hasPrimaryKeyImpl reports false for is left to its proxy.
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TransactionContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TombstoneContract) obj, cache);
        } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.Geofence) obj, cache);
        } else {
            // An object of an unlisted class throws before any proxy call, so neither the realm
            // nor the cache has been touched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate with the same shape as the collection insert. The first
     * element picks the proxy and is handled by the single-object call, and the rest go through
     * the proxy's iterator overload with a shared cache. Mixing classes in one collection is not
     * detected here; every element after the first is handed to the first element's proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is shared by both proxy calls below, so whatever the first call records is
        // available while the remaining elements are processed. Its initial capacity equals the
        // collection size.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and returns at once. A null first element throws
        // NullPointerException at object.getClass() before any branch.
        if (iterator.hasNext()) {
            // The first object determines the model class used for the rest of the collection
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Worked example: for [s1, s2] of Syncable, s1 goes through the Syncable proxy's
            // single-object insertOrUpdate here, and s2 is handled by that proxy's iterator
            // overload below.
            if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
                io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.data.syncable.Syncable) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
                io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
                io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.models.RegularVisitorContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.InboxMessage) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TransporterContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.SupportTicket) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.ContactContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.WorkItemContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.RegularContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.UserContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CaseContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.PrincipalContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.RemoteContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.LookupItemContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.BookingPin) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AccessEventContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AccessContracts) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.CheckPointContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.DocumentContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VehicleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.AssetContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TransactionContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.TombstoneContract) object, cache);
            } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
                io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insertOrUpdate(realm, (com.galvanix.openitemsdk.helpers.communication.Geofence) object, cache);
            } else {
                // For an unknown first class the exception is thrown before any proxy call, so no
                // element has been inserted or updated.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here after a single proxy call, because the iterator
            // has nothing left.
            if (iterator.hasNext()) {
                // Same class tests as the first ladder on the unchanged clazz, so the remaining
                // elements go to the same proxy class that handled the first one.
                if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
                    io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
                    io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
                    io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object from a JSONObject through the matching proxy, passing realm,
     * json and update on unchanged. A JSONException raised by the proxy is not caught here; it
     * propagates to the caller, which is why the method declares it. The returned object is typed
     * through clazz.cast, which throws ClassCastException if the proxy returned something that is
     * not an instance of the requested class.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate and insert, this method receives the class explicitly and validates
        // it before dispatch, instead of recovering it from an object.
        checkClass(clazz);

        // The requested class alone picks the proxy. The JSON content is not inspected here, so a
        // JSONObject describing another model type would still be given to the Syncable proxy when
        // Syncable.class is requested.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            // A TransactionContract request reaches this branch after 29 failed tests. The update
            // flag is forwarded to its proxy unchanged, as in every other branch.
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // No proxy has seen the JSON when this throws, so nothing in the realm has been changed by
        // the call.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates one object by reading from an Android JsonReader through the matching proxy. There
     * is no update flag in this form; realm and reader are passed on as they are. The caller's
     * reader is handed over directly, so whatever the proxy consumes from it is no longer
     * available to the caller. An IOException from the proxy propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class is checked before any branch, so a class that checkClass rejects never reaches
        // a proxy and the reader stays untouched.
        checkClass(clazz);

        // As with the JSONObject form, the requested class alone selects the proxy, and clazz.cast
        // types the created object as E with a run-time check.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            // TransactionContract is matched on the 30th test and read by its own proxy.
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown before the reader is passed to any proxy, so the reader position is unchanged
        // when this exception leaves.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a detached copy of a managed object through its proxy, forwarding maxDepth and the
     * cache. Unlike copyOrUpdate, the class is always taken from getSuperclass, so the argument is
     * expected to be a proxy instance whose superclass is the model class. An unmanaged model
     * object would yield its own superclass, match no branch and reach the throw. Each branch
     * passes a literal 0 alongside the caller's maxDepth, so callers cannot choose that starting
     * value.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // For a managed Syncable, getSuperclass gives Syncable.class and this branch runs.
        // realmObject is cast to Syncable before the proxy call, and the result is typed back
        // through clazz.cast.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            // The cache map is the caller's own instance, so entries the proxy adds while copying
            // remain visible to the caller after the call returns.
            return clazz.cast(io.realm.com_galvanix_openitemsdk_data_syncable_SyncableRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.data.syncable.Syncable) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorScheduleContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.models.RegularVisitorScheduleContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_models_RegularVisitorContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.models.RegularVisitorContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_InboxMessageRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.InboxMessage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransporterContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.TransporterContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmTypeContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.CustomerContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SupportTicketRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.SupportTicket) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_ContactContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.ContactContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_WorkItemContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.WorkItemContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RegularContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.RegularContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_UserContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.UserContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CaseContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.CaseContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PrincipalContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.PrincipalContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_RemoteContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.RemoteContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.LookupItemContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorRealmContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FingerPrintTemplateContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.FirearmContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_BookingPinRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.BookingPin) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CustomerContactContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.CustomerContactContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessEventContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.AccessEventContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AccessContractsRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.AccessContracts) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_CheckPointContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.CheckPointContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_FirearmStatusContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_DocumentContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.DocumentContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VehicleContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.VehicleContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_AssetContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.AssetContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            // A managed TransactionContract is copied through its proxy with the same starting
            // value 0 and the caller's maxDepth, like every other class.
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TransactionContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.TransactionContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorTypeContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_VisitorScheduleContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_SecurityCheckVisitorContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_TombstoneContractRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.TombstoneContract) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return clazz.cast(io.realm.com_galvanix_openitemsdk_helpers_communication_GeofenceRealmProxy.createDetachedCopy((com.galvanix.openitemsdk.helpers.communication.Geofence) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of realmObject is none of the 35 model classes, such as for
        // an unmanaged object or an unrelated type. No copy is made.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports whether a model class is embedded. Every one of the 35 listed classes returns false,
     * so this mediator handles no embedded classes. There is no checkClass call; a class outside
     * the list goes straight to the missing-proxy throw rather than returning false, so callers
     * cannot treat an unknown class as simply not embedded.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Matching is exact equality. Passing a proxy class instead of the model class finds no
        // branch and throws, even though the model class it extends returns false.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            return false;
        }
        // TransactionContract, like the other 34 members, is reported as not embedded.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            return false;
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            return false;
        }
        // Geofence is the last class that can return false. Anything after this point is an
        // unknown class.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            return false;
        }
        // Separates the two outcomes: false for a known class, the missing-proxy exception for any
        // class not among the 35.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Would update an embedded managed object, but every branch throws, because none of the 35
     * classes is embedded, matching isEmbedded. The method therefore never completes normally. The
     * class comes from managedTarget.getSuperclass, so a null managedTarget throws
     * NullPointerException before any branch.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSource, E managedTarget, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) managedTarget.getClass().getSuperclass();

        // For a known class the not-embedded exception is built from the class's fully qualified
        // name written as a literal. Renaming or moving a class would require updating this text
        // so the exception still names it correctly.
        if (clazz.equals(com.galvanix.openitemsdk.data.syncable.Syncable.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.data.syncable.Syncable");
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorScheduleContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.models.RegularVisitorScheduleContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.models.RegularVisitorContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.models.RegularVisitorContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.InboxMessage.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.InboxMessage");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransporterContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.TransporterContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.FirearmTypeContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.CustomerContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SupportTicket.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.SupportTicket");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.ContactContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.ContactContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.WorkItemContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.WorkItemContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RegularContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.RegularContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.UserContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.UserContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CaseContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.CaseContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PrincipalContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.PrincipalContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.RemoteContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.RemoteContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.LookupItemContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.LookupItemContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.FingerPrintTemplateContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.FirearmContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.BookingPin.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.BookingPin");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CustomerContactContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.CustomerContactContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.AccessEventContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AccessContracts.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.AccessContracts");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.CheckPointContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.CheckPointContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.FirearmStatusContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.DocumentContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.DocumentContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VehicleContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.VehicleContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.AssetContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.AssetContract");
        }
        // A managed TransactionContract target ends here with the not-embedded exception, the same
        // outcome as every other member.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TransactionContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.TransactionContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract");
        }
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.TombstoneContract.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.TombstoneContract");
        }
        // Geofence is the last known class. Its not-embedded exception is thrown before the
        // missing-proxy case below is considered.
        if (clazz.equals(com.galvanix.openitemsdk.helpers.communication.Geofence.class)) {
            throw getNotEmbeddedClassException("com.galvanix.openitemsdk.helpers.communication.Geofence");
        }
        // Only a target whose superclass is none of the 35 model classes reaches this line. It
        // gets the missing-proxy exception rather than the not-embedded one, so the exception type
        // tells the two cases apart.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Overrides the base method with a constant answer; no field or argument affects it.
     */
    @Override
    public boolean transformerApplied() {
        // The result is true on every call, with no checks performed.
        return true;
    }
}
