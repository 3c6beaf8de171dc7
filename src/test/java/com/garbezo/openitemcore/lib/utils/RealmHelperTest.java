/*
 * Stores one schedule with two amenities in a cleared Realm before each test, then checks
 * RealmHelper.copyFromRealm. A managed object comes back as a separate unmanaged copy with its
 * list. An unmanaged object, or one read through a handle that was closed, comes back as the same
 * instance.
 */
package com.garbezo.openitemcore.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {
    private Realm realm;

    @Before
    public void storeSchedule() {
        Realm.init(RuntimeEnvironment.getApplication());
        // A named file keeps these rows out of the default Realm file.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("realm-helper-test.realm").build());
        realm = Realm.getDefaultInstance();
        RegularVisitorScheduleContract schedule = new RegularVisitorScheduleContract("S1");
        schedule.setAmenities(Arrays.asList("gym", "pool"));
        realm.executeTransaction(r -> {
            // Clearing first leaves exactly one schedule even when the file survives from an
            // earlier run.
            r.delete(RegularVisitorScheduleContract.class);
            r.copyToRealmOrUpdate(schedule);
        });
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    private static RegularVisitorScheduleContract find(Realm realm) {
        return realm.where(RegularVisitorScheduleContract.class).equalTo("VisitorScheduleGuid", "S1").findFirst();
    }

    @Test
    public void aStoredScheduleIsCopiedOutWithItsLists() {
        RegularVisitorScheduleContract stored = find(realm);

        RegularVisitorScheduleContract copy = RealmHelper.copyFromRealm(stored);

        assertNotSame(stored, copy);
        assertFalse(copy.isManaged());
        assertEquals(Arrays.asList("gym", "pool"), copy.realmGet$Amenities());
        // A managed object could not be changed outside a transaction; the stored row still has
        // the null Comments it was saved with.
        copy.setComments("changed on the copy");
        assertNull(find(realm).realmGet$Comments());
    }

    @Test
    public void unmanagedObjectsAndObjectsOfAClosedRealmComeBackAsPassed() {
        RegularVisitorScheduleContract unmanaged = new RegularVisitorScheduleContract("S2");
        assertSame(unmanaged, RealmHelper.copyFromRealm(unmanaged));

        // The schedule is read through a second handle, and that handle is closed before the copy
        // is asked for.
        Realm other = Realm.getDefaultInstance();
        RegularVisitorScheduleContract stored = find(other);
        other.close();
        assertSame(stored, RealmHelper.copyFromRealm(stored));
    }
}
