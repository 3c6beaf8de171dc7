/*
 * Checks that APIHelper.getCase answers a PIN from contracts stored in Realm when the stub server
 * fails every case lookup with a 500. setUp points the SDK at the stub server, empties the
 * CaseContract and RegularContract tables, and builds the helper on a Robolectric activity. Each
 * test then stores rows whose start and end dates are offsets from the current time. It asks for a
 * PIN through getCase, which idles the main looper until the callback fires. A case is found by
 * the last four characters of its CaseID, and a regular visitor by their own PIN.
 */
package com.galvanix.openitemsdk.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.StubServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/** A guard checks a visitor's PIN while the server fails: the PINs kept on the device answer. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePinTest {

    /**
     * One day in milliseconds, 86,400,000, used to put start and end dates on either side of now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StubServer server;
    private Realm realm;
    private APIHelper api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        // Every case request fails with a server error, so any successful answer below must come
        // from the stored rows.
        server.route("Cases/GetCase", request -> StubServer.Response.result(500, "Database unavailable"));
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        Realm.init(context);
        // A named Realm file keeps these rows apart from other Realm data. The delete transaction
        // then empties both contract tables, so rows left from an earlier run cannot answer a PIN.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("offline-pin-test.realm").build());
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(CaseContract.class);
            r.delete(RegularContract.class);
        });
        api = new APIHelper(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    @After
    public void tearDown() {
        realm.close();
        server.stop();
    }

    /**
     * Offsets are added to the current time, so a negative value puts the date in the past. For
     * example, -DAY and DAY give a case valid from yesterday until tomorrow.
     */
    private void saveCase(String caseID, long startOffset, long endOffset) {
        CaseContract contract = new CaseContract();
        contract.CaseID = caseID;
        contract.StartDate = new Date(System.currentTimeMillis() + startOffset);
        contract.EndDate = new Date(System.currentTimeMillis() + endOffset);
        realm.executeTransaction(r -> r.copyToRealm(contract));
    }

    /**
     * Waits up to ten seconds, idling the main looper every 20 ms so the callback posted there can
     * run. If the callback never fires, success stays null and the returned contract is null.
     */
    private CaseContract getCase(String pin, AtomicReference<Boolean> success) throws InterruptedException {
        AtomicReference<CaseContract> found = new AtomicReference<>();
        api.getCase(pin, "Enter", (ok, response, contract) -> {
            found.set(contract);
            success.set(ok);
        });
        long end = System.currentTimeMillis() + 10000;
        while (success.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return found.get();
    }

    @Test
    public void activeCaseAnswersItsPinAndAnExpiredOneDoesNot() throws Exception {
        // The first case runs from yesterday to tomorrow. The second ran from two days ago until
        // yesterday, so it has expired now.
        saveCase("CASE-0042-4821", -DAY, DAY);
        saveCase("CASE-0043-5555", -2 * DAY, -DAY);

        AtomicReference<Boolean> ok = new AtomicReference<>();
        CaseContract active = getCase("4821", ok);
        assertTrue(ok.get());
        assertEquals("CASE-0042-4821", active.CaseID);

        AtomicReference<Boolean> expired = new AtomicReference<>();
        // A stored row matches 5555, but its end date has passed, so the lookup must report
        // failure.
        getCase("5555", expired);
        assertFalse(expired.get());
    }

    @Test
    public void regularVisitorsPinGivesACaseThatAsksForTheirIdentification() throws Exception {
        // A regular visitor has no stored CaseContract, so the lookup is expected to build one
        // from this row with a validity window around now.
        RegularContract regular = new RegularContract();
        regular.VisitorScheduleGuid = "6b1e";
        regular.VisitorName = "Thandi Mokoena";
        regular.PIN = "7777";
        regular.PersonIdentifier = "8001015009087";
        regular.StartDate = new Date(System.currentTimeMillis() - DAY);
        regular.EndDate = new Date(System.currentTimeMillis() + DAY);
        realm.executeTransaction(r -> r.copyToRealm(regular));

        AtomicReference<Boolean> ok = new AtomicReference<>();
        CaseContract contract = getCase("7777", ok);
        assertTrue(ok.get());
        assertNotNull(contract);
        // The built case carries the PIN 7777 as its DayID. Its validation message shows the
        // identifier with only the first six digits visible and the other seven replaced by '#'.
        assertEquals(7777, contract.DayID);
        assertTrue(contract.ValidationMessage, contract.ValidationMessage.contains("800101#######"));
    }
}
