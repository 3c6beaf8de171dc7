/*
 * Checks the regular-visitors repository against a local StubServer. Each test points the SDK at a
 * fresh server and empties the Realm tables of regulars and schedules, so no rows carry over
 * between tests. It then subscribes to one of the repository's Rx calls and pumps the main looper
 * through waitFor until the call has answered. The first test serves a favourites list, refreshes,
 * and searches the stored rows by part of a contact number. The second sends a new schedule and
 * reads back what the visitor routes recorded.
 */
package com.galvanix.accesscontrol.modules.regulars.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvanix.accesscontrol.modules.regulars.data.model.AddScheduleResult;
import com.galvanix.accesscontrol.modules.regulars.data.model.SearchResult;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.stubserver.StubServer;
import com.galvanix.stubserver.VisitorRoutes;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

/** The member's regular visitors, fetched from the server, kept in Realm and searched there. */
@RunWith(RobolectricTestRunner.class)
public class RegularVisitorsRepositoryTest {

    private StubServer server;
    /**
     * Serialised on every request to the favourites route rather than once at setup, so entries a
     * test puts here before calling refresh are the ones served.
     */
    private final JSONArray favourites = new JSONArray();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        // The lambda reads the array when a request arrives, which is why an empty array at this
        // point is fine.
        server.route("Contacts/FavoriteVisitors", request -> new StubServer.Response(200, "application/json", favourites.toString()));
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        // Both tables are cleared in one transaction in the default Realm, so a search cannot find
        // rows saved by an earlier test; try-with-resources closes this Realm instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(RegularVisitorContract.class);
                r.delete(RegularVisitorScheduleContract.class);
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 500 turns of idling the main looper and sleeping 20 ms, which is about 10 s.
     * It returns quietly on timeout with the reference still null, so the caller's next assertion
     * or cast is what fails.
     */
    private static void waitFor(AtomicReference<?> answer) throws InterruptedException {
        for (int turn = 0; turn < 500 && answer.get() == null; turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void regularsSchedulesAreSavedAndFoundByContactNumber() throws Exception {
        // The only favourite with a Schedule; only Monday carries a time code, and the purposes
        // come as one comma-separated string.
        favourites.put(new JSONObject().put("VisitorGuid", "v-1").put("VisitorName", "Thandi Mokoena")
                .put("ContactNumber", "0827654321").put("PersonIdentifier", "8001015009087").put("StatusMessage", "Active")
                .put("Schedule", new JSONObject().put("VisitorScheduleGuid", "s-1").put("VisitorName", "Thandi Mokoena")
                        .put("StartDate", "/Date(1700000000000)/").put("EndDate", "/Date(1731536000000)/")
                        .put("Repeat", true).put("AfterHours", false).put("Monday", true).put("Tuesday", false)
                        .put("Wednesday", true).put("Thursday", false).put("Friday", true).put("Saturday", false)
                        .put("Sunday", false).put("PurposeOfVisit", "Cleaning,Gardening").put("PIN", "4821")
                        .put("Monday_TimeCode", "08:00-12:00")));
        // No Schedule, and its contact number does not contain the digits searched for below.
        favourites.put(new JSONObject().put("VisitorGuid", "v-2").put("VisitorName", "Pieter Botha")
                .put("ContactNumber", "0831112222").put("PersonIdentifier", "7502025009081"));
        RegularVisitorsRepository repository = new RegularVisitorsRepository();

        AtomicReference<Object> refreshed = new AtomicReference<>();
        // Completion stores true and an error stores the Throwable, so a failed refresh shows up
        // as the unexpected value in the next assertion.
        repository.refresh(true).subscribe(() -> refreshed.set(true), refreshed::set);
        waitFor(refreshed);
        assertEquals(true, refreshed.get());

        AtomicReference<Object> answer = new AtomicReference<>();
        // "765432" occurs inside 0827654321 but not inside 0831112222, so exactly one match is
        // expected. A Throwable would land in the same reference and fail the cast below.
        repository.search("765432").subscribe(answer::set, answer::set);
        waitFor(answer);
        @SuppressWarnings("unchecked")
        SearchResult<RegularVisitorContract> found = (SearchResult<RegularVisitorContract>) answer.get();
        assertEquals(1, found.getCount());
        RegularVisitorContract regular = found.getResults().get(0);
        assertEquals("Thandi Mokoena", regular.realmGet$VisitorName());
        RegularVisitorScheduleContract schedule = regular.realmGet$VisitorSchedule();
        assertNotNull(schedule);
        assertEquals("4821", schedule.PIN);
        // The comma-separated PurposeOfVisit has been split into a list in its original order.
        assertEquals(Arrays.asList("Cleaning", "Gardening"), schedule.realmGet$Purposes());
        // one day with a time code makes it an advanced schedule; the days without one are "Disabled"
        assertTrue(schedule.realmGet$isAdvancedSchedule());
        assertEquals("Disabled", schedule.realmGet$TuesdayTimeCode());
        repository.dispose();
    }

    @Test
    public void anAddedScheduleIsSentWithItsDaysAndDates() throws Exception {
        // The routes are registered on this test's server, and the regular added here is the
        // record that the saved schedule is looked up by, through its PersonIdentifier.
        VisitorRoutes visitors = new VisitorRoutes(server);
        visitors.regulars.add(new JSONObject().put("VisitorGuid", "v-2").put("VisitorName", "Pieter Botha")
                .put("PersonIdentifier", "7502025009081"));
        RegularVisitorScheduleContract schedule = new RegularVisitorScheduleContract("s-2");
        schedule.setSaturday(true);
        // Calendar months are zero-based, so the MARCH constant is used; the dates are 2 and 30
        // March 2030 in local time.
        schedule.setStartDate(new GregorianCalendar(2030, Calendar.MARCH, 2).getTime());
        schedule.setEndDate(new GregorianCalendar(2030, Calendar.MARCH, 30).getTime());
        RegularVisitorContract regular = new RegularVisitorContract("v-2");
        regular.setPersonIdentifier("7502025009081");
        regular.setSchedule(schedule);
        RegularVisitorsRepository repository = new RegularVisitorsRepository();

        AtomicReference<Object> answer = new AtomicReference<>();
        repository.addSchedule("0821234567", regular).subscribe(answer::set, answer::set);
        waitFor(answer);

        // The answer's string form is the failure message, so an error Throwable is printed
        // instead of a bare false.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof AddScheduleResult);
        JSONObject saved = visitors.regular("7502025009081").getJSONObject("Schedule");
        assertTrue(saved.getBoolean("Saturday"));
        assertFalse(saved.getBoolean("Monday"));
        // The server-side Comments must end with both dates in yyyy-MM-dd form, which ties the
        // sent text to the dates set above.
        assertTrue(saved.getString("Comments"), saved.getString("Comments").endsWith("from 2030-03-02 to 2030-03-30."));
        repository.dispose();
    }
}
