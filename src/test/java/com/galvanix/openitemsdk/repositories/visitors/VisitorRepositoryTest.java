/*
 * Checks that visitor schedules synced from a local StubServer into the default Realm can then be
 * found by PIN through VisitorRepository. setUp routes the schedules endpoint to a handler that
 * records its active and future query values and returns the schedules array. It then clears
 * RegularContract objects from Realm. The test adds one schedule and runs LoadVisitorsSchedules
 * through RealmController until its callback fires. It then asks getVisitorSchedule for the PIN
 * and checks the single match.
 */
package com.galvanix.openitemsdk.repositories.visitors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.loaders.LoadVisitorsSchedules;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.StubServer;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The visitor schedules synced from the server answer a guard's PIN check on the device. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRepositoryTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StubServer server;
    private Realm realm;
    /**
     * Filled by the test before the load starts, and only read by the handler after that.
     */
    private final JSONArray schedules = new JSONArray();
    private final AtomicReference<String> asked = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.route("Data/VisitorSchedules.ashx", request -> {
            asked.set("active=" + request.query.get("active") + " future=" + request.query.get("future"));
            return new StubServer.Response(200, "application/json", schedules.toString());
        });
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(RegularContract.class));
    }

    @After
    public void tearDown() {
        realm.close();
        server.stop();
    }

    /**
     * Waits until answer is set, polling the main looper up to 500 times with 20 ms sleeps. After
     * about ten seconds it gives up, and the checks that follow fail.
     */
    private static void waitFor(AtomicReference<?> answer) throws InterruptedException {
        for (int turn = 0; turn < 500 && answer.get() == null; turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void syncedScheduleIsFoundByItsPin() throws Exception {
        // The schedule's dates run from one day before to one day after the test's own clock, so
        // the range covers the moment the test runs.
        long now = System.currentTimeMillis();
        schedules.put(new JSONObject().put("VisitorScheduleGuid", "s-1").put("VisitorName", "Thandi Mokoena")
                .put("PIN", "4821").put("PersonIdentifier", "8001015009087").put("CustomerID", "C-7")
                .put("StartDate", now - DAY).put("EndDate", now + DAY).put("LastEditDate", now - DAY)
                .put("Repeat", true).put("AfterHours", false).put("MaxEntriesPerDay", 2).put("Monday", true)
                .put("Tuesday", true).put("Wednesday", true).put("Thursday", true).put("Friday", true)
                .put("Saturday", false).put("Sunday", false));

        AtomicReference<Boolean> synced = new AtomicReference<>();
        // The lambda passed to the loader sets synced, and that ends the wait below.
        RealmController.getInstance().load(new LoadVisitorsSchedules(null, () -> synced.set(true)), realm);
        waitFor(synced);
        // The sync asked the server for both active and future schedules.
        assertEquals("active=true future=true", asked.get());

        APIHelper api = new APIHelper(Robolectric.buildActivity(Activity.class).setup().get(), null);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Success and error both land in answer, so an error shows up at the cast below rather
        // than as a timeout.
        VisitorRepository.getVisitorSchedule(api, "4821", null).subscribe(answer::set, answer::set);
        waitFor(answer);

        @SuppressWarnings("unchecked")
        List<VisitorScheduleContract> found = (List<VisitorScheduleContract>) answer.get();
        assertEquals(1, found.size());
        assertEquals("s-1", found.get(0).VisitorScheduleGuid);
        assertEquals("Thandi Mokoena", found.get(0).VisitorName);
    }
}
