/*
 * Drives an ad-hoc PIN request through WorkItemViewModel against a local StubServer and checks
 * both sides of the exchange. setUp starts the server and routes CreatePIN to a handler that
 * issues a number and records the form it received. It also points OpenItemData and the shared
 * Volley queue at the server. The test polls the main looper until the view model posts either a
 * result or an exception, then compares the returned case with what the handler recorded.
 */
package com.galvanix.openitemsdk.models;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A guard asks the server for an ad-hoc PIN for a visitor and gets the case it opened. */
@RunWith(RobolectricTestRunner.class)
public class WorkItemViewModelTest {

    private StubServer server;
    /** The PIN requests the server took, by the PIN it issued. */
    private final Map<String, Map<String, String>> issued = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.route("Cases/CreatePIN", request -> {
            // PINs count up from 4821 by the number already issued, so the first request in a test
            // gets 4821 and a second would get 4822.
            String pin = Integer.toString(4821 + issued.size());
            issued.put(pin, request.form);
            // The OperationIdentity value is a JSON string whose text itself has quote characters
            // around the case name.
            return new StubServer.Response(200, "application/json", new JSONObject().put("ReturnCode", 200)
                    .put("OperationIdentity", "\"CASE-2026-" + pin + "\"").toString());
        });
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adhocPinRequestGivesTheCaseTheServerOpened() throws Exception {
        WorkItemViewModel model = new WorkItemViewModel();
        model.requestAdhocPin("Courier at gate 2", "0821234567", "C-7", "guard1");
        // Waits at most 500 turns of 20 ms, about ten seconds. Each turn runs what is queued on
        // the main looper, where the view model's values are checked, then sleeps so the server
        // can answer. A posted exception ends the wait as surely as a result does, so a failure
        // does not cost the full timeout.
        for (int turn = 0; turn < 500 && model.onGeneratePin().getValue() == null
                && model.onGeneratePinException().getValue() == null; turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(model.onGeneratePin().getValue());
        List<CaseContract> cases = model.onGeneratePin().getValue().peek();
        assertEquals(1, cases.size());
        assertEquals(4821, cases.get(0).DayID);
        assertEquals("Courier at gate 2", cases.get(0).Comments);
        Map<String, String> request = issued.get("4821");
        assertEquals("0821234567", request.get("membershipNumber"));
        assertEquals("C-7", request.get("CustomerID"));
        assertEquals("Adhoc", request.get("symptom"));
    }
}
