/*
 * Checks that LoadUsersFromLastEditDate, run through RealmController, fetches every user on the
 * first sync. On later syncs it must ask only for users edited after the newest LastEditDate
 * already stored. A stub route plays the user-list endpoint: it records each request's start and
 * lastEditDate query values. It then returns the users from the shared list whose LastEditDate is
 * later than the given date. The test changes that list between syncs, then checks both the stored
 * rows and the recorded queries.
 */
package com.galvanix.openitemsdk.helpers.communication.realm.loaders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The users synced into Realm: all at first, then only those edited since the newest stored. */
@RunWith(RobolectricTestRunner.class)
public class LoadUsersFromLastEditDateTest {

    private StubServer server;
    private Realm realm;
    /**
     * Collections.synchronizedList still needs a manual lock while iterating, which is why the
     * route iterates inside synchronized (users).
     */
    private final List<JSONObject> users = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds one entry per request, in the form start=<start> from=<date>, with an empty date when
     * none was sent.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.route("data/userlist.ashx", request -> {
            String from = request.query.getOrDefault("lastEditDate", "");
            asked.add("start=" + request.query.get("start") + " from=" + from);
            // With no date, Long.MIN_VALUE lets every user through. Otherwise the date is read as
            // yyyy-MM-dd HH:mm:ss in the local zone, and only users edited strictly later are
            // returned.
            long after = from.isEmpty() ? Long.MIN_VALUE : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from).getTime();
            JSONArray answer = new JSONArray();
            synchronized (users) {
                for (JSONObject user : users) {
                    if (user.getLong("LastEditDate") > after) answer.put(user);
                }
            }
            return new StubServer.Response(200, "application/json", answer.toString());
        });
        Context context = RuntimeEnvironment.getApplication();
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(UserContract.class));
    }

    @After
    public void tearDown() {
        realm.close();
        server.stop();
    }

    private static JSONObject user(String guid, String name, long editDate) throws Exception {
        return new JSONObject().put("UserGuid", guid).put("UserName", name).put("LastEditDate", editDate);
    }

    /**
     * Starts one load with a completion callback and idles the main looper for up to 500 turns of
     * 20 ms, about ten seconds. It returns early once the callback runs and does not fail on
     * timeout, so the later assertions are what catch an unfinished sync.
     */
    private void sync() throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        RealmController.getInstance().load(new LoadUsersFromLastEditDate(null, () -> done.set(true)), realm);
        for (int turn = 0; turn < 500 && done.get() == null; turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void secondSyncAsksOnlyForUsersEditedSinceTheNewestStored() throws Exception {
        // u-1 is edited at monday and u-2 a day earlier. The first sync sends no date, so both
        // come back and are stored.
        long monday = 1_700_000_000_000L;
        users.add(user("u-1", "guard1", monday));
        users.add(user("u-2", "guard2", monday - 86_400_000L));
        sync();
        assertEquals(2, realm.where(UserContract.class).count());

        // u-1 is now edited a day after monday under a new name. The second sync should send
        // monday, the newest stored edit, so the stub returns only u-1. That row replaces the
        // stored one, and the count stays at two.
        users.set(0, user("u-1", "supervisor1", monday + 86_400_000L));
        sync();

        assertEquals(2, realm.where(UserContract.class).count());
        assertEquals("supervisor1", realm.where(UserContract.class).equalTo("UserGuid", "u-1").findFirst().UserName);
        // Both requests start at offset 0. The second carries monday formatted with the same
        // pattern and zone the stub parses with, so an exact string match is possible.
        assertEquals("start=0 from=", asked.get(0));
        assertEquals("start=0 from=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(monday)), asked.get(1));
    }
}
