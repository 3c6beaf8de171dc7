package com.galvanix.openitemsdk.helpers.communication;

import android.content.Context;
import android.util.Log;

import com.galvanix.openitemsdk.IAsyncActivity;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.queries.LastEditDateQuery;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.WorkItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes of the SDK's local database.
 */
public class RealmHelper {

    private static final String TAG = "RealmHelper";

    /** Adds one entry to the transaction log; a failure is recorded and the log goes on. */
    public static void Log(Realm realm, TransactionContract transaction) {
        try {
            // Joins a transaction the caller already opened rather than nesting one, which Realm
            // refuses. Only a transaction opened here is committed here.
            boolean ownTransaction = !realm.isInTransaction();
            if (ownTransaction) realm.beginTransaction();
            realm.copyToRealm(transaction);
            if (ownTransaction) realm.commitTransaction();
            Log.d(TAG, "[Log] " + transaction.State + " " + transaction.Path);
        } catch (Exception e) {
            // On failure this cancels the open transaction even when the caller began it, which
            // also drops the caller's other writes made in it.
            if (realm.isInTransaction()) realm.cancelTransaction();
            Crashlytics.getInstance().recordException(TAG, "[Log] " + e.getMessage(), e);
        }
    }

    /**
     * Adds one step of the work item's processing to the transaction log Realm, under the work
     * item's name and GUID.
     */
    public static void Log(WorkItem workItem, String state, String message) {
        // A null work item, or one without a list item or GUID, still logs with empty text in
        // those places.
        String name = workItem != null && workItem.workItemListItem != null ? workItem.workItemListItem.getWorkItemName() : "";
        String guid = workItem != null && workItem.workItemGuid != null ? workItem.workItemGuid.toString() : "";
        // The log has its own Realm configuration, apart from the default one, and is opened and
        // closed once per entry.
        Realm realm = Realm.getInstance(OpenItemSDK.getRealmTransactionConfiguration());
        try {
            Log(realm, new TransactionContract(name, OpenItemData.getInstance().getClientConfigKey(), guid, "", state, message));
        } finally {
            realm.close();
        }
    }

    /** Records the file a logged work item was saved to, on its copy with that GUID. */
    public static void UpdateWorkItemFilename(Realm realm, String workItemGuid, String filename) {
        try {
            // executeTransaction rolls back on failure and rethrows, so the catch only records the
            // error.
            realm.executeTransaction(r -> {
                WorkItemContract workItem = r.where(WorkItemContract.class).equalTo("WorkItemGuid", workItemGuid).findFirst();
                // When no stored copy has that GUID, nothing is changed.
                if (workItem != null) {
                    workItem.Filename = filename;
                }
            });
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[UpdateWorkItemFilename] " + e.getMessage(), e);
        }
    }

    public interface CaseSearchListener {
        void onSearchResult(CaseContract caseContract);
    }

    public interface RegularSearchListener {
        void onSearchExactResult(RegularContract regularContract);
    }

    /** Whether now falls between the dates; a missing date leaves that side open. */
    private static boolean isActive(Date start, Date end) {
        Date now = new Date();
        // Inclusive at both ends: a start or end equal to now still counts as active.
        return (start == null || !start.after(now)) && (end == null || !end.before(now));
    }

    /**
     * The stored case whose PIN this is and whose period covers now, as a copy; null to the
     * listener when there is none. The direction does not narrow it: a PIN holds both ways.
     */
    public static void findActivePINsByPINWithCallback(String pin, String direction, CaseSearchListener listener) {
        // Stays null on an error as well, so the listener is called exactly once whatever happens.
        CaseContract found = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            // Takes the first match in stored order; a later case with the same PIN is never
            // returned.
            for (CaseContract contract : realm.where(CaseContract.class).findAll()) {
                // A case counts as holding a PIN when it has either a DayID or a CaseID.
                boolean hasPIN = contract.realmGet$DayID() != 0 || contract.realmGet$CaseID() != null;
                if (pin != null && hasPIN && pin.equals(contract.getPIN()) && isActive(contract.realmGet$StartDate(), contract.realmGet$EndDate())) {
                    // Copied before the Realm closes, because a managed object cannot be read once
                    // its Realm is closed.
                    found = realm.copyFromRealm(contract);
                    break;
                }
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[findActivePINsByPINWithCallback] " + e.getMessage(), e);
        } finally {
            realm.close();
        }
        // Called after the Realm is closed and on the calling thread, with a detached copy.
        listener.onSearchResult(found);
    }

    /**
     * The regular visitor whose schedule covers now and whose PIN or person identifier (ignoring
     * case) this is, as a copy, returned and handed to the listener if one is given; null when
     * there is none.
     */
    public static RegularContract findVisitorScheduleRegular(String pinOrPersonIdentifier, RegularSearchListener listener) {
        RegularContract found = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            for (RegularContract regular : realm.where(RegularContract.class).findAll()) {
                // The PIN must match exactly, while the person identifier matches ignoring case.
                if (pinOrPersonIdentifier != null
                        && (pinOrPersonIdentifier.equals(regular.realmGet$PIN()) || pinOrPersonIdentifier.equalsIgnoreCase(regular.realmGet$PersonIdentifier()))
                        && isActive(regular.realmGet$StartDate(), regular.realmGet$EndDate())) {
                    found = realm.copyFromRealm(regular);
                    break;
                }
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[findVisitorScheduleRegular] " + e.getMessage(), e);
        } finally {
            realm.close();
        }
        // The listener is optional here, unlike in the case search.
        if (listener != null) listener.onSearchExactResult(found);
        return found;
    }

    /**
     * Fetches the lookup items edited since the newest one stored (all of them the first time),
     * the filter appended to the request, and stores them by id.
     */
    public static void loadLookupItemsFromLastEditDate(Realm realm, IAsyncActivity activity, String filter, Realm.Transaction.OnSuccess onSuccess) {
        // The filter is appended as it is, after the last-edit suffix, so it has to carry its own
        // query separator.
        String resource = "{BaseUrl}/data/LookupItems.ashx?jsonarray=true&limit={Limit}"
                + LastEditDateQuery.suffix(LastEditDateQuery.newest(realm, LookupItemContract.class)) + filter;
        RealmController.getInstance().loadFromService(activity, resource, LookupItemContract.class,
                "Loading lookup items....", onSuccess, realm);
    }

    /**
     * The stored vehicle whose registration, barcode or VIN this is, ignoring case, as a copy; null
     * when there is none. Searches the given Realm, or the default one when it is null.
     */
    public static VehicleContract findVehicleByVehicleRegOrBarcodeOrVIN(String value, Realm realm) {
        // Closes only a Realm it opened itself; a Realm passed in stays open and belongs to the
        // caller.
        Realm search = realm != null ? realm : Realm.getDefaultInstance();
        try {
            // Returns the first vehicle matching any of the three fields; a value that matches
            // several vehicles gives only one of them.
            VehicleContract vehicle = search.where(VehicleContract.class)
                    .equalTo("VehicleRegNo", value, Case.INSENSITIVE).or()
                    .equalTo("Barcode", value, Case.INSENSITIVE).or()
                    .equalTo("VIN", value, Case.INSENSITIVE)
                    .findFirst();
            return vehicle == null ? null : search.copyFromRealm(vehicle);
        } finally {
            if (realm == null) search.close();
        }
    }

    /**
     * Active lookup items of the group, matched ignoring case and ordered by Sequence, as copies
     * that outlive the Realm.
     */
    public static ArrayList<IDisplayItem> findLookupItemsByGroupName(String groupName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the items, so the list stays usable after close.
            return new ArrayList<>(realm.copyFromRealm(realm.where(LookupItemContract.class)
                    .equalTo("GroupName", groupName, Case.INSENSITIVE)
                    .equalTo("Active", true)
                    .sort("Sequence", Sort.ASCENDING)
                    .findAll()));
        } finally {
            realm.close();
        }
    }

    /** The shown names of the group's active lookup items, in Sequence order. */
    public static String[] findLookupItemNamesByGroupName(String groupName) {
        return names(findLookupItemsByGroupName(groupName));
    }

    /**
     * As findLookupItemNamesByGroupName, keeping only items whose Category contains the given
     * one, and items with no category.
     */
    public static String[] findLookupItemNamesByGroupName(String groupName, String category) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Contains, not equals: category "A" also keeps an item whose Category is "AB". An
            // item with a blank or null Category is kept for every category.
            return names(new ArrayList<>(realm.copyFromRealm(realm.where(LookupItemContract.class)
                    .equalTo("GroupName", groupName, Case.INSENSITIVE)
                    .equalTo("Active", true)
                    .beginGroup()
                        .contains("Category", category)
                        .or()
                        .isEmpty("Category")
                        .or()
                        .isNull("Category")
                    .endGroup()
                    .sort("Sequence", Sort.ASCENDING)
                    .findAll())));
        } finally {
            realm.close();
        }
    }

    private static String[] names(List<? extends IDisplayItem> items) {
        // Same order as the items, so an index into the names picks the matching item in
        // findLookupItemsByGroupName.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i)._displaySelect();
        }
        return names;
    }

    /** The checkpoint with this barcode, ignoring case, as a copy; null when there is none. */
    public static CheckPointContract findCheckPointByBarcode(Context context, String barcode) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CheckPointContract checkPoint = realm.where(CheckPointContract.class)
                    .equalTo("Barcode", barcode, Case.INSENSITIVE)
                    .findFirst();
            return checkPoint == null ? null : realm.copyFromRealm(checkPoint);
        } finally {
            realm.close();
        }
    }

    /** The access event entry that blocks this person, as a copy; null when none does. */
    public static AccessEventContract findBlockedAccessEvent(String personIdentifier) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // When several entries block the person, the first is returned; a Blocked of null or
            // false never matches.
            AccessEventContract accessEvent = realm.where(AccessEventContract.class)
                    .equalTo("PersonIdentifier", personIdentifier, Case.INSENSITIVE)
                    .equalTo("Blocked", true)
                    .findFirst();
            return accessEvent == null ? null : realm.copyFromRealm(accessEvent);
        } finally {
            realm.close();
        }
    }

    /** The attendance of this person at the access event, as a copy; null when not attended. */
    public static SecurityCheckVisitorContract findSecurityCheckVisitorContract(String accessEventGuid, String personIdentifier) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The event GUID must match exactly; only the person identifier ignores case.
            SecurityCheckVisitorContract visitor = realm.where(SecurityCheckVisitorContract.class)
                    .equalTo("AccessEventGuid", accessEventGuid)
                    .equalTo("PersonIdentifier", personIdentifier, Case.INSENSITIVE)
                    .findFirst();
            return visitor == null ? null : realm.copyFromRealm(visitor);
        } finally {
            realm.close();
        }
    }

    /** How many different people attended the access event. */
    public static int getDistinctVisitorCountForAccessEventGuid(String accessEventGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // A set, so repeated attendances by one person count once. Identifiers that differ
            // only in case still count as two people.
            Set<String> people = new HashSet<>();
            for (SecurityCheckVisitorContract visitor : realm.where(SecurityCheckVisitorContract.class)
                    .equalTo("AccessEventGuid", accessEventGuid)
                    .findAll()) {
                people.add(visitor.realmGet$PersonIdentifier());
            }
            return people.size();
        } finally {
            realm.close();
        }
    }

    /** Keeps a sent work item in the given Realm, replacing an earlier copy with the same GUID. */
    public static void SaveWorkitem(Realm realm, WorkItemContract workItem) {
        try {
            // An error rolls the write back and is only recorded; the caller is not told.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(workItem));
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[SaveWorkitem] " + e.getMessage(), e);
        }
    }

    public interface UserSearchListener {
        void onUser(UserContract user);
    }

    /** The user with this GUID, user name or person identifier (a copy), handed to the listener; null when none. */
    public static void findUserByUserGuidorUserNameorPersonIdentifierWithCallBack(Context context, String value, UserSearchListener listener) {
        Realm realm = Realm.getDefaultInstance();
        try {
            UserContract user = realm.where(UserContract.class)
                    .equalTo("UserGuid", value, Case.INSENSITIVE).or()
                    .equalTo("UserName", value, Case.INSENSITIVE).or()
                    .equalTo("PersonIdentifier", value, Case.INSENSITIVE)
                    .findFirst();
            // The listener runs before the Realm closes but receives a copy, so it may keep the
            // copy afterwards.
            listener.onUser(user == null ? null : realm.copyFromRealm(user));
        } finally {
            realm.close();
        }
    }

    /** The visitor register's entry for this person, as a copy; null when none. */
    public static VisitorRealmContract findVisitorByPersonIdentifier(Context context, String personIdentifier, Realm realmOrNull) {
        // Closes only a Realm it opened itself; a Realm passed in stays open and belongs to the
        // caller.
        Realm realm = realmOrNull != null ? realmOrNull : Realm.getDefaultInstance();
        try {
            VisitorRealmContract visitor = realm.where(VisitorRealmContract.class)
                    .equalTo("PersonIdentifier", personIdentifier, Case.INSENSITIVE)
                    .findFirst();
            return visitor == null ? null : realm.copyFromRealm(visitor);
        } finally {
            if (realmOrNull == null) realm.close();
        }
    }

    /** Who attended the access event, one line per person (identifier and when). */
    public static String getDistinctVisitorSummaryMessageForAccessEventGuid(String accessEventGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Insertion order keeps people in the order they were first found, each shown once.
            Set<String> people = new java.util.LinkedHashSet<>();
            for (SecurityCheckVisitorContract visitor : realm.where(SecurityCheckVisitorContract.class)
                    .equalTo("AccessEventGuid", accessEventGuid)
                    .findAll()) {
                people.add(visitor.realmGet$PersonIdentifier());
            }
            // Two people give "2 attended:\nA\nB", and nobody gives "0 attended:\n".
            return people.size() + " attended:\n" + String.join("\n", people);
        } finally {
            realm.close();
        }
    }
}
