/*
 * Checks that CaseRepository.getCase fetches a case from a local StubServer by PIN and maps its
 * JSON into a CaseContract. setUp routes GetCase to a handler that looks the PIN up in casesByPin
 * and answers 404 for an unknown PIN. For each hit it records the direction and username in
 * askedBy. setUp also sets the base URL and member number on OpenItemData. The test seeds two
 * cases, subscribes, and polls the main looper until a value or error arrives, then checks the
 * mapped fields and the recorded query.
 */
package com.galvanix.openitemsdk.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** A guard's PIN check asks the server for the case that the PIN opens. */
@RunWith(RobolectricTestRunner.class)
public class CaseRepositoryTest {

    private StubServer server;
    /** The server's cases by PIN, and who asked for each. */
    private final Map<String, JSONObject> casesByPin = new ConcurrentHashMap<>();
    private final Map<String, String> askedBy = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.route("Cases/GetCase", request -> {
            JSONObject found = casesByPin.get(request.query.get("pin"));
            if (found == null) return StubServer.Response.result(404, "No case for this PIN.");
            // Recorded only for PINs that were found, so a missing askedBy entry means the lookup
            // sent some other PIN.
            askedBy.put(request.query.get("pin"), request.query.get("direction") + " by " + request.query.get("username"));
            return new StubServer.Response(200, "application/json", found.toString());
        });
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        OpenItemData.getInstance().setMemberNumber("0821234567");
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void caseIsLookedUpByItsPin() throws Exception {
        casesByPin.put("4821", new JSONObject().put("CaseID", "CASE-0042-4821").put("MembershipName", "Thandi Mokoena")
                .put("StartDate", "/Date(1700000000000)/").put("EndDate", "/Date(1700086400000)/"));
        // A second case under another PIN, so getting it back would show the lookup ignored the
        // PIN it was given.
        casesByPin.put("5555", new JSONObject().put("CaseID", "CASE-0043-5555"));

        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the success and the error handler store into answer, so the wait ends on either; an
        // error then fails at the cast below.
        new CaseRepository().getCase("4821", "Enter").subscribe(answer::set, answer::set);
        for (int turn = 0; turn < 500 && answer.get() == null; turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        CaseContract found = (CaseContract) answer.get();
        assertNotNull(found);
        assertEquals("CASE-0042-4821", found.CaseID);
        assertEquals("Thandi Mokoena", found.MembershipName);
        assertEquals(1700086400000L, found.EndDate.getTime());
        // The username sent is the member number set in setUp, and the direction is the one passed
        // to getCase.
        assertEquals("Enter by 0821234567", askedBy.get("4821"));
    }
}
