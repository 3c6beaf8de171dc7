/*
 * Checks that LookupItemRepository loads lookup items from a local StubServer into the default
 * Realm, reads them back by type, and on a later load fetches only what changed. The route handler
 * returns every server item whose LastEditDate is after the lastEditDate query, or all of them
 * when the query is absent. It logs each asked date in askedFrom. The test loads and polls until
 * Realm shows the items. It then renames one item on the server with a later edit date, loads
 * again, and checks both the merged result and the two dates asked.
 */
package com.galvanix.openitemsdk.repositories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.StubServer;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The lookup items (purposes of visit and the like) fetched from the server into Realm and read back. */
@RunWith(RobolectricTestRunner.class)
public class LookupItemRepositoryTest {

    private StubServer server;
    private Realm realm;
    /** The server's lookup items, and the lastEditDate each request asked from ("" for all). */
    private final List<JSONObject> serverItems = Collections.synchronizedList(new ArrayList<>());
    private final List<String> askedFrom = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.route("data/LookupItems.ashx", request -> {
            String from = request.query.getOrDefault("lastEditDate", "");
            askedFrom.add(from);
            // The date is parsed in the default time zone, the same one the assertion at the end
            // formats with, so a sent date maps back to the same milliseconds. An absent date
            // becomes Long.MIN_VALUE, so every item passes the filter.
            long after = from.isEmpty() ? Long.MIN_VALUE : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from).getTime();
            JSONArray answer = new JSONArray();
            // Iterating a synchronizedList needs a lock on the list itself, because the test
            // thread can change the list while the handler reads it.
            synchronized (serverItems) {
                for (JSONObject item : serverItems) {
                    if (item.getLong("LastEditDate") > after) answer.put(item);
                }
            }
            return new StubServer.Response(200, "application/json", answer.toString());
        });
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        OpenItemData.getInstance().setContactByDeviceTokenResult(new JSONObject().put("HasLookupItems", true));
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        // the SDK's own default Realm, as OpenItemSDK.with configured it
        realm = Realm.getDefaultInstance();
        // Empties the stored lookup items so the first load starts from nothing; askedFrom then
        // shows it asked for everything.
        realm.executeTransaction(r -> r.delete(LookupItemContract.class));
    }

    @After
    public void tearDown() {
        realm.close();
        server.stop();
    }

    private static JSONObject item(String id, String type, String code, String name, int sequence, long editDate) throws Exception {
        return new JSONObject().put("LookupItemID", id).put("GroupName", "PurposeOfVisit").put("Type", type)
                .put("Code", code).put("Name", name).put("Active", true).put("Sequence", sequence)
                .put("LastEditDate", editDate);
    }

    /**
     * Collects each item's _displaySelect text in order, so whole lists can be compared with one
     * assertEquals.
     */
    private static List<String> names(List<IDisplayItem> items) {
        List<String> names = new ArrayList<>();
        for (IDisplayItem item : items) names.add(item._displaySelect());
        return names;
    }

    /**
     * Polls up to 500 times, 20 ms apart, running the main looper each turn. It returns after
     * about ten seconds even if done never holds, leaving the assertions that follow to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int turn = 0; turn < 500 && !done.getAsBoolean(); turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void lookupItemsFromTheServerAreReadBackByTypeAndLaterEditsReplaceThem() throws Exception {
        long monday = 1_700_000_000_000L;
        serverItems.add(item("1", "Delivery", "PAR", "Parcel", 2, monday));
        serverItems.add(item("2", "Delivery", "FUR", "Furniture", 1, monday));
        serverItems.add(item("3", "Visit", "SOC", "Social", 1, monday));

        LookupItemRepository.LoadLookUpItems(null, realm, "test", false);
        waitFor(() -> LookupItemRepository.getPurposesOfVisit("Delivery").size() == 2);
        // Furniture has Sequence 1 and Parcel has Sequence 2, so the expected order puts the lower
        // Sequence first.
        assertEquals(Arrays.asList("Furniture", "Parcel"), names(LookupItemRepository.getPurposesOfVisit("Delivery")));
        assertEquals(Arrays.asList("Social"), names(LookupItemRepository.getPurposesOfVisit("Visit")));

        // the parcel item is renamed on the server; the next load asks only for what changed since
        serverItems.set(0, item("1", "Delivery", "PAR", "Small parcel", 2, monday + 86_400_000L));
        // Only item 1 now has an edit date after monday, so this load is sent a single item.
        // Furniture still being listed afterwards shows that the load keeps the items it was not
        // sent.
        LookupItemRepository.LoadLookUpItems(null, realm, "test", false);
        waitFor(() -> "Small parcel".equals(LookupItemRepository.LookUpItemByCode("PAR").realmGet$Name()));

        assertEquals(Arrays.asList("Furniture", "Small parcel"), names(LookupItemRepository.getPurposesOfVisit("Delivery")));
        assertEquals("", askedFrom.get(0));
        // 1_700_000_000_000 is a whole number of seconds, so the formatted date parses back
        // exactly and the handler's strict > leaves out the unchanged items.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(monday)), askedFrom.get(1));
    }
}
