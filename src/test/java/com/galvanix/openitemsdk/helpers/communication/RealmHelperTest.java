/*
 * Exercises RealmHelper's static queries against a named Realm file. It covers lookup item names
 * by group and category, attendance counts and blocking entries at access events, and replacement
 * of saved work items. The Before method empties the four contract tables the tests write to, so
 * each test starts from empty tables. The helpers that take no Realm argument are expected to see
 * the rows stored through the default instance. Rows are saved with copyToRealmOrUpdate, so saving
 * the same primary key again overwrites the row instead of adding one.
 */
package com.galvanix.openitemsdk.helpers.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {
    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("sdk-realm-helper-test.realm").build());
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(LookupItemContract.class);
            r.delete(SecurityCheckVisitorContract.class);
            r.delete(AccessEventContract.class);
            r.delete(WorkItemContract.class);
        });
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    /**
     * Code reuses the id, so each item's Code equals its LookupItemID. Sequence is a boxed
     * Integer, but every call here passes a number.
     */
    private void saveLookupItem(String id, String group, String category, String name, boolean active, Integer sequence) {
        LookupItemContract item = new LookupItemContract();
        item.LookupItemID = id;
        item.GroupName = group;
        item.Category = category;
        item.Code = id;
        item.Name = name;
        item.Active = active;
        item.Sequence = sequence;
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(item));
    }

    private void saveAttendance(String key, String accessEventGuid, String personIdentifier) {
        SecurityCheckVisitorContract visitor = new SecurityCheckVisitorContract();
        visitor.SecurityChecksVisitorUniqueKey = key;
        visitor.AccessEventGuid = accessEventGuid;
        visitor.PersonIdentifier = personIdentifier;
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(visitor));
    }

    @Test
    public void lookupNamesOfAGroupAreItsActiveItemsInSequence() {
        // Group matching ignores case, so Companies, companies and the query COMPANIES all match.
        // The inactive Closed Co is left out. Names come in ascending Sequence, so Acme at 1 comes
        // before Couriers Ltd at 2. The Genders item belongs to another group.
        saveLookupItem("1", "Companies", null, "Couriers Ltd", true, 2);
        saveLookupItem("2", "companies", null, "Acme", true, 1);
        saveLookupItem("3", "Companies", null, "Closed Co", false, 0);
        saveLookupItem("4", "Genders", null, "Female", true, 0);

        assertArrayEquals(new String[]{"Acme", "Couriers Ltd"}, RealmHelper.findLookupItemNamesByGroupName("COMPANIES"));
    }

    @Test
    public void lookupNamesOfACategoryKeepTheUncategorisedItems() {
        // Category holds a comma-separated list. Asking for Collections picks Couriers Ltd from
        // Deliveries,Collections and keeps Acme with an empty category and Movers with none. It
        // drops Builders, filed under Contractors. Sequence 1, 2, 3 then orders them Movers, Acme,
        // Couriers Ltd.
        saveLookupItem("1", "Companies", "Deliveries,Collections", "Couriers Ltd", true, 3);
        saveLookupItem("2", "Companies", "", "Acme", true, 2);
        saveLookupItem("3", "Companies", null, "Movers", true, 1);
        saveLookupItem("4", "Companies", "Contractors", "Builders", true, 0);

        assertArrayEquals(new String[]{"Movers", "Acme", "Couriers Ltd"},
                RealmHelper.findLookupItemNamesByGroupName("Companies", "Collections"));
    }

    @Test
    public void attendanceAtAnAccessEventCountsEachPersonOnce() {
        // The first person is stored twice under different keys, and the fourth row belongs to
        // another event. So event-1 has three rows but two distinct identifiers. A lookup by event
        // and identifier must not find a person who only attended a different event.
        saveAttendance("k1", "event-1", "8001015009087");
        saveAttendance("k2", "event-1", "8001015009087");
        saveAttendance("k3", "event-1", "9202204720082");
        saveAttendance("k4", "event-2", "7503305044089");

        assertEquals(2, RealmHelper.getDistinctVisitorCountForAccessEventGuid("event-1"));
        assertNotNull(RealmHelper.findSecurityCheckVisitorContract("event-1", "9202204720082"));
        assertNull(RealmHelper.findSecurityCheckVisitorContract("event-1", "7503305044089"));
    }

    @Test
    public void onlyABlockingEntryBlocksAPerson() {
        // Both entries are on the same event, one allowed and one blocked. findBlockedAccessEvent
        // takes only the identifier and returns null for the allowed person.
        AccessEventContract allowed = new AccessEventContract();
        allowed.AccessEventGuid = "event-1";
        allowed.PersonIdentifier = "8001015009087";
        allowed.Blocked = false;
        AccessEventContract blocked = new AccessEventContract();
        blocked.AccessEventGuid = "event-1";
        blocked.PersonIdentifier = "9202204720082";
        blocked.Blocked = true;
        realm.executeTransaction(r -> {
            r.copyToRealm(allowed);
            r.copyToRealm(blocked);
        });

        assertNull(RealmHelper.findBlockedAccessEvent("8001015009087"));
        assertEquals("event-1", RealmHelper.findBlockedAccessEvent("9202204720082").realmGet$AccessEventGuid());
    }

    @Test
    public void savingAWorkItemAgainReplacesItsEarlierCopy() {
        // Both saves use the id wi-1, so the second must overwrite the first. One row remains, and
        // it holds the JSON with v equal to 2.
        RealmHelper.SaveWorkitem(realm, new WorkItemContract("wi-1", "{\"v\":1}"));
        RealmHelper.SaveWorkitem(realm, new WorkItemContract("wi-1", "{\"v\":2}"));

        assertEquals(1, realm.where(WorkItemContract.class).count());
        assertEquals("{\"v\":2}", realm.where(WorkItemContract.class).findFirst().WorkItemJSON);
    }
}
