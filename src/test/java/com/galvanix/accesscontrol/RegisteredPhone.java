package com.galvanix.accesscontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.CustomTabLayout;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.AccountRoutes;
import com.galvanix.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * A phone registered with the stand-in estate as the registration screens leave it (enrolled and
 * verified, the estate's address, member number and name stored), for the tests of the tabs.
 */
public class RegisteredPhone {
    public static final String NUMBER = "0821234567";
    private static final String DEVICE = "device-9";

    public final StubServer server;
    public final AccountRoutes accounts;

    public RegisteredPhone() throws Exception {
        this(new StubServer().start());
    }

    /** The phone registered with the estate that this server stands in for. */
    public RegisteredPhone(StubServer server) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Settings objects are dropped first, so the values set below land on the fresh objects
        // rather than on ones about to be discarded.
        forgetEverything();
        this.server = server;
        accounts = new AccountRoutes(server);
        accounts.addResident(NUMBER, "Thandi Resident");
        // The phone reports the same device id that is enrolled below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        VolleyRequestQueue.getInstance(app).mTryWithoutPinning = true;
        post("Contacts/Enroll", "ContactNumber=" + NUMBER + "&DeviceToken=" + DEVICE);
        // Enrolment must come first: verification posts the OTP the routes hold for this number.
        post("Contacts/VerifyOTP", "ContactNumber=" + NUMBER + "&OTP=" + accounts.otp(NUMBER));
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        OpenItemData.getInstance().setMemberNumber(NUMBER);
        OpenItemData.getInstance().setClientName("Demo Estate");
        AppData.getInstance().setIsRegistered(true);
    }

    /**
     * A phone that has stored nothing: the preferences cleared and the app's and SDK's settings
     * objects, which keep what earlier tests set in the same sandbox, made again from them. The
     * snackbar queue starts empty too: a bar an earlier test's closed screen still showed would
     * hold back the next one until its exit animation ends, which Robolectric's paused clock never
     * reaches.
     */
    public static void forgetEverything() {
        AppPreferences.getInstance().clearAll();
        try {
            for (java.lang.reflect.Field single : new java.lang.reflect.Field[]{
                    AppData.class.getDeclaredField("instance"), OpenItemData.class.getDeclaredField("_instance"),
                    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")}) {
                single.setAccessible(true);
                // These are static fields, so there is no target. The next getInstance makes a new
                // object.
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test at once instead of letting state leak between tests.
            throw new AssertionError(e);
        }
    }

    private void post(String path, String form) throws Exception {
        // The path is appended bare, so the base URL must end with its separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails with the path as the message; the response body is never read.
        assertTrue(path, connection.getResponseCode() == 200);
    }

    /** Starts the app, waits for the estate's configuration and opens the tab with this title. */
    public MainActivity openTab(String title) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomTabLayout tabs = main.findViewById(R.id.tabs);
        // A second tab shows that the estate's configuration has arrived.
        await(() -> tabs.getTabCount() > 1);
        // The tab is chosen by the "tab" extra, matched against its title.
        open(main, new Intent().putExtra("tab", title));
        return main;
    }

    /** The main screen opened again by an intent, as an opened push message does. */
    public static void open(MainActivity main, Intent intent) {
        main.onNewIntent(intent);
        idle();
    }

    /** The tab's screen (or the screen the activity shows) of this class. */
    public static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type wins.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getSupportFragmentManager().getFragments());
    }

    /** Picks the entry with this text from a drop-down field, as a tap on it does. */
    public static void pick(android.widget.AutoCompleteTextView field, String text) {
        // This throwaway list only serves as the AdapterView the click listener takes. The cast
        // requires the field's adapter to be a ListAdapter.
        android.widget.ListView list = new android.widget.ListView(field.getContext());
        list.setAdapter((android.widget.ListAdapter) field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(field.getAdapter().getItem(i))) {
                // Passing false keeps the field from filtering and opening its drop-down again.
                field.setText(text, false);
                // Every entry whose text matches is picked, each with its own position as both
                // position and id. With duplicate entries, the listener runs once per match.
                field.getOnItemClickListener().onItemClick(list, null, i, i);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the condition, counting turns: Robolectric keeps its own clock. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 turns, about 10 seconds of sleeping in all.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The addresses of the downloads the app asked the phone's download manager for. */
    public static java.util.List<String> downloads(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        java.util.List<String> uris = new java.util.ArrayList<>();
        // Ids are scanned from 0 until every recorded request is found. The cap of 1000 keeps gaps
        // from looping forever, and requests with higher ids are not listed.
        for (long id = 0; uris.size() < shadowOf(manager).getRequestCount() && id < 1000; id++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (request != null) uris.add(shadowOf(request).getUri().toString());
        }
        return uris;
    }

    public void stop() {
        server.stop();
    }
}
