/*
 * Drives MainActivity's Remotes tab end to end under Robolectric. setUp builds a StubServer with
 * account and remote routes, registers a resident with the gate, grants permissions, enables GPS
 * and powers the simulated gate radio on. It then enrols and verifies the phone over HTTP and
 * loads the estate configuration into AppData. Each test opens the tab with openRemotes and feeds
 * it events: gate advertisements, taps, scan results, credential and biometric outcomes, and
 * location fixes. It pumps the main looper through await and checks both the screen's text and
 * what the routes recorded. tearDown waits for the trigger lock to clear and then resets the
 * activity, server, radio and auto-trigger state, so nothing carries into the next test.
 */
package com.galvanix.accesscontrol.modules.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.AutoTriggerState;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.AccountRoutes;
import com.garbezo.openitemcore.lib.coms.barcode.OpenItemBarcodeScanActivity;
import com.galvanix.stubserver.RemoteRoutes;
import com.galvanix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The Remotes tab as a registered resident uses it, against the estate's stand-in server and gate. */
@RunWith(RobolectricTestRunner.class)
public class RemotesTest {
    /**
     * The resident's contact number, used for enrolment, in every route lookup and in the
     * assertions on what the server recorded.
     */
    private static final String NUMBER = "0821234567";
    /**
     * Written as the device's ANDROID_ID and sent as the DeviceToken header of every direct post,
     * so the app and this test present the same token.
     */
    private static final String DEVICE = "device-remotes";

    private Application app;
    private StubServer server;
    private AccountRoutes accounts;
    private RemoteRoutes remotes;
    /**
     * Kept so that tearDown can destroy the activity and await can report its screen; it stays
     * null until openRemotes runs.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> opened;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RegisteredPhone.forgetEverything();
        server = new StubServer().start();
        accounts = new AccountRoutes(server);
        remotes = new RemoteRoutes(server, accounts);
        accounts.addResident(NUMBER, "Thandi Resident");
        // The second argument is the resident's count at the gate: 2 here, while the
        // refused-trigger test sets 0 to get the used-up message.
        remotes.syncGate(NUMBER, 2);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        VolleyRequestQueue.getInstance(app).mTryWithoutPinning = true;
        // Granted up front so that no permission prompt blocks scanning or the camera; one test
        // denies location again after this.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The radio must be on before any test's scan starts, and tearDown powers it off again.
        GateRadio.powerOn(remotes.gate);
        // the phone registered with the estate: enrolled, verified, its configuration loaded
        post("Contacts/Enroll", "ContactNumber=" + NUMBER + "&DeviceToken=" + DEVICE);
        // The OTP is read from the account routes, so verification succeeds without any message
        // being delivered.
        post("Contacts/VerifyOTP", "ContactNumber=" + NUMBER + "&OTP=" + accounts.otp(NUMBER));
        AppData.getInstance().setBaseUrl(server.baseUrl());
        AppData.getInstance().setIsRegistered(true);
        // registration stores the estate's key before the configuration comes, and the SDK's next
        // call opens the estate's Realm, where the configuration's access contracts go
        AppData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        // Parsing the configuration response fills AppData, which is where the tab reads the gates
        // and estate options from.
        AppData.getInstance().parse(new JSONObject(post("Contacts/GetContactByDeviceToken", "")));
    }

    @After
    public void tearDown() throws Exception {
        // the test ends once the app has taken the answer to its last trigger: one still on its way
        // would keep the app's one-trigger-at-a-time lock held in the next test
        await(() -> !triggering());
        // and its screen is closed, so that its scan hears no gate of the next test
        if (opened != null) opened.pause().stop().destroy();
        // Stopping the server, the radio and the auto-trigger state together means the next test's
        // setUp starts from none of them.
        server.stop();
        GateRadio.powerOff();
        AutoTriggerState.reset();
    }

    /**
     * Reads RemoteController's private static AtomicBoolean by reflection. If the field cannot be
     * found, it throws AssertionError rather than treating the lock as free.
     */
    private static boolean triggering() {
        try {
            java.lang.reflect.Field lock = com.galvanix.accesscontrol.modules.remote.lib.RemoteController.class.getDeclaredField("sTriggering");
            lock.setAccessible(true);
            return ((java.util.concurrent.atomic.AtomicBoolean) lock.get(null)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends the form body with the DeviceToken header and returns the response body as text.
     * HttpURLConnection throws IOException from getInputStream on an error status, so a refused
     * call fails the test.
     */
    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("DeviceToken", DEVICE);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Up to 500 rounds of about 20 ms each. The condition runs after every idle, so a condition
     * with a side effect, such as GateRadio.advertise, repeats that effect on every round until it
     * holds.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done = condition.getAsBoolean();
            if (!done) Thread.sleep(20);
        }
        // On timeout, the texts currently on the activity and on any showing dialog become the
        // assertion message.
        if (!done) {
            // what the user would see instead, for a run that fails where it can't be watched
            StringBuilder seen = new StringBuilder();
            if (opened != null) visibleTexts(opened.get().getWindow().getDecorView(), seen);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) visibleTexts(dialog.getWindow().getDecorView(), seen.append(" | dialog:"));
            throw new AssertionError("timed out; the screen shows:" + seen);
        }
    }

    /**
     * Walks only views that are shown, appending each non-empty TextView's text in brackets;
     * hidden subtrees are skipped entirely.
     */
    private static void visibleTexts(View view, StringBuilder seen) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) seen.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), seen);
    }

    /**
     * Starts the activity with the Remotes tab requested, then reselects that tab whenever it is
     * not selected.
     */
    private MainActivity openRemotes() throws InterruptedException {
        opened = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tab", "Remotes")).setup();
        MainActivity main = opened.get();
        // the user picks the Remotes tab once the estate's configuration has come (it selects the default tab)
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabs);
        // The loop runs at least 25 turns even if the list has already appeared, and keeps going
        // until R.id.remotes exists; it fails at turn 500. If the list shows at turn 3, the tab is
        // still held for about 0.5 s, so a later switch to the default tab is undone.
        for (int turn = 0; turn < 25 || main.findViewById(R.id.remotes) == null; turn++) {
            for (int i = 0; i < tabs.getTabCount(); i++)
                if ("Remotes".contentEquals(tabs.getTabAt(i).getText()) && !tabs.getTabAt(i).isSelected()) tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            assertTrue("no Remotes tab", turn < 500);
        }
        return main;
    }

    /**
     * A substring match over all TextViews, including hidden ones, unlike visibleTexts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void tappingTheBluetoothGateOpensItThroughTheGatesAnswer() throws Exception {
        MainActivity main = openRemotes();
        RecyclerView list = main.findViewById(R.id.remotes);
        // the gate advertises over and over, as gates do, until the scan has heard it
        await(() -> GateRadio.advertise(remotes.gate, -70) && shows(list, "-70/-60"));

        list.getChildAt(0).performClick();

        await(() -> shows(main.getWindow().getDecorView(), "Successful: Main Gate"));
        // One opening; the resident's count at the gate, set to 2 in setUp, must now read 1.
        assertEquals(1, remotes.gate.opened());
        assertEquals(1, remotes.gate.record(AccountRoutes.contactGUID(NUMBER)).counts);
    }

    @Test
    public void aGateHeardIsInRangeButNotTheGateWhoseNameHoldsItsName() throws Exception {
        // the estate's exit gate has a short name that begins with the main gate's
        accounts.config.put("AccessContracts", new AccountRoutes.Raw("[{\"CheckpointName\":\"Exit Gate\",\"Barcode\":\"0A1B2C3D4E60.1\","
                + "\"ShortName\":\"" + remotes.gate.name + "-EXIT\",\"CheckpointType\":\"GateMagicBT\",\"SignalThreshold\":-80,"
                + "\"AutoTriggerThreshold\":-60,\"Visible\":true}," + accounts.config.get("AccessContracts").toString().substring(1)));
        // The changed configuration must be parsed before the tab opens for the list to be built
        // from it.
        AppData.getInstance().parse(new JSONObject(post("Contacts/GetContactByDeviceToken", "")));
        RecyclerView list = openRemotes().findViewById(R.id.remotes);

        await(() -> GateRadio.advertise(remotes.gate, -70) && shows(list, "-70/-60"));

        // the list shows the gates in range: the exit gate was not heard
        assertFalse(shows(list, "Exit Gate"));
    }

    @Test
    public void theGateInRangeTriggersItselfOnceThenRestsForTheCooldown() throws Exception {
        AppData.getInstance().setAutoTriggerSwitch(true);
        MainActivity main = openRemotes();

        // At -55, unlike the -70 of the tap tests, the gate opens with no tap once the
        // auto-trigger switch is on.
        await(() -> GateRadio.advertise(remotes.gate, -55) && remotes.gate.opened() == 1);

        await(() -> shows(main.getWindow().getDecorView(), "Successful: Main Gate"));
        assertTrue(AppData.getInstance().isOnAutoTriggerCooldown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.autoTriggerBanner).getVisibility());
        // About 50 more advertisements over at least a second; the opened count must stay at 1
        // while the cooldown holds.
        for (int i = 0; i < 50; i++) {
            GateRadio.advertise(remotes.gate, -55);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, remotes.gate.opened());
    }

    /**
     * Builds the view's centre in its parent's coordinates and dispatches DOWN then UP 50 ms later
     * through the parent. The list's own touch handling thus sees the tap, which performClick
     * would bypass. For example, a 300 by 80 row at window y 120 in a list at y 100 gives x 150
     * and y 60.
     */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        ViewGroup list = (ViewGroup) view.getParent();
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Throws NullPointerException if no fragment is tagged ActionDialog, so callers wait for the
     * dialog first.
     */
    private static View dialogButton(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView().findViewById(id);
    }

    @Test
    public void anOnlineGateOpensThroughTheServerOnceConfirmed() throws Exception {
        MainActivity main = openRemotes();
        RecyclerView list = main.findViewById(R.id.rvOnlineRemotes);
        await(() -> list.getChildCount() == 1);

        tap(list.getChildAt(0));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ActionDialog") != null);
        dialogButton(main, R.id.btnActionDialogPrimaryAction).performClick();

        await(() -> shows(main.getWindow().getDecorView(), "Successful: Pedestrian Gate"));
        // Exactly one Trigger event, carrying the online gate's barcode and the resident's number.
        assertEquals(1, remotes.events("Trigger").size());
        assertEquals(RemoteRoutes.ONLINE_BARCODE, remotes.events("Trigger").get(0).barcode);
        assertEquals(NUMBER, remotes.events("Trigger").get(0).contactNumber);
    }

    @Test
    public void aGateWithoutAnImageIsListed() throws Exception {
        // the estate gives its pedestrian gate no image
        accounts.config.put("AccessContracts", new AccountRoutes.Raw(accounts.config.get("AccessContracts").toString()
                .replace(",\"Image\":\"enter_pedestrian\"", "")));
        AppData.getInstance().parse(new JSONObject(post("Contacts/GetContactByDeviceToken", "")));
        RecyclerView list = openRemotes().findViewById(R.id.rvOnlineRemotes);

        await(() -> list.getChildCount() == 1);
        assertTrue(shows(list, "Pedestrian Gate"));
    }

    /** The scan screen's answer, as zxing's capture returns it: the code and the image it saved. */
    private void scanned(MainActivity main, String code) throws Exception {
        // Consumes the started activity and checks that it is the barcode scanner before answering
        // it.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenItemBarcodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // A real 64 by 64 PNG is written so that the image path in the result names a readable
        // file.
        java.io.File image = java.io.File.createTempFile("scan", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE")
                .putExtra("SCAN_RESULT_IMAGE_PATH", image.getPath()));
    }

    @Test
    public void scanningAGatesQRCodeOpensIt() throws Exception {
        MainActivity main = openRemotes();

        main.findViewById(R.id.scan_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        scanned(main, RemoteRoutes.ONLINE_BARCODE);

        await(() -> shows(main.getWindow().getDecorView(), "Successful: Pedestrian Gate"));
        // The QR route records a Barcode event, not a Trigger event, for the same online barcode.
        assertEquals(RemoteRoutes.ONLINE_BARCODE, remotes.events("Barcode").get(0).barcode);
    }

    @Test
    public void aVisitorsCodeScannedChecksThemInOnce() throws Exception {
        // The route returns the code that it will accept for the visitor's check-in.
        String visitor = remotes.expectVisitor();
        MainActivity main = openRemotes();
        Thread.sleep(500); // the card takes no tap within half a second of the last
        main.findViewById(R.id.cardCheckInScan).performClick();
        scanned(main, visitor);
        await(() -> shows(main.getWindow().getDecorView(), "Successful: Visitor Check In"));
        assertEquals(visitor, remotes.events("CheckIn").get(0).barcode);

        // Waits the same half second again before the second tap on the card.
        Thread.sleep(500);
        main.findViewById(R.id.cardCheckInScan).performClick();
        scanned(main, visitor);
        // The second scan of the same code is answered as already checked in, and the route still
        // holds one CheckIn event.
        await(() -> shows(main.getWindow().getDecorView(), "already checked in"));
        assertEquals(1, remotes.events("CheckIn").size());
    }

    @Test
    public void scanningTheConsolesCodeSignsItInAsTheResident() throws Exception {
        String session = remotes.openConsoleSession();
        MainActivity main = openRemotes();

        main.findViewById(R.id.btnScanPasswordlessAuth).performClick();
        // The scanner is started some time after the click, so the test waits for it before
        // scanned reads it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        scanned(main, session);

        await(() -> shows(main.getWindow().getDecorView(), "Signed in to the estate console"));
        // The console session is now bound to the resident's number.
        assertEquals(NUMBER, remotes.consoleSession(session));
    }

    /**
     * The same steps as the online-gate test: wait for the single row, tap it, then confirm in the
     * action dialog.
     */
    private void openOnlineGate(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rvOnlineRemotes);
        await(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ActionDialog") != null);
        dialogButton(main, R.id.btnActionDialogPrimaryAction).performClick();
    }

    @Test
    public void anExpiredDeviceTokenIsRefreshedAndTheTriggerRetried() throws Exception {
        MainActivity main = openRemotes();
        // the token expires while the tab is open (the start has just refreshed it)
        long dayAndAnHourAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        // Written after the tab has opened and before the trigger, so the trigger is the call that
        // meets the old timestamp.
        AppPreferences.getInstance().putLong("contactByDeviceTokenTimestamp", dayAndAnHourAgo);

        openOnlineGate(main);

        await(() -> shows(main.getWindow().getDecorView(), "Successful: Pedestrian Gate"));
        assertEquals(1, remotes.events("Trigger").size());
        // The stored timestamp is newer than the one written, showing a refresh happened before
        // the single Trigger event.
        assertTrue(AppData.getInstance().getContactByDeviceTokenTimestamp().getTime() > dayAndAnHourAgo);
    }

    @Test
    public void aRefusedTriggerTellsWhyAndItsDiagnosticsAreSentToTheServer() throws Exception {
        // A count of 0 at the gate makes the trigger fail with the used-up message.
        remotes.syncGate(NUMBER, 0);
        MainActivity main = openRemotes();
        RecyclerView list = main.findViewById(R.id.remotes);
        await(() -> GateRadio.advertise(remotes.gate, -70) && list.getChildCount() == 1);

        list.getChildAt(0).performClick();

        await(() -> shows(main.getWindow().getDecorView(), "Your entries at this gate are used up"));
        JSONObject[] logged = new JSONObject[1];
        // The one-element array lets the lambda hand out the log entry it found; the assignment
        // inside the condition keeps the last value checked.
        await(() -> (logged[0] = triggerLog()) != null);
        JSONObject entry = logged[0];
        // The logged diagnostics carry status 500 and the exception's name in their message.
        assertEquals(500, entry.getInt("StatusID"));
        assertTrue(entry.getString("message").contains("BleGateMagicCountsDepletedException"));
        assertEquals(0, remotes.gate.opened());
    }

    /** The diagnostics of a trigger that the server has been sent, if any. */
    private JSONObject triggerLog() {
        // Returns the first RemoteTrigger entry found across all log lists, or null while none has
        // arrived.
        for (java.util.List<JSONObject> entries : remotes.logs.values())
            for (JSONObject entry : entries)
                if ("RemoteTrigger".equals(entry.optString("type"))) return entry;
        return null;
    }

    /** The estate asks for the phone's lock before a remote: the phone has a PIN lock, and a finger enrolled or none. */
    private void remotePasscode(boolean finger) throws Exception {
        // Makes the passcode mandatory and reparses the configuration, then marks the keyguard and
        // device as secure.
        accounts.config.put("MobileAppRemotePasscodeMandatory", true);
        AppData.getInstance().parse(new JSONObject(post("Contacts/GetContactByDeviceToken", "")));
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
        fingerEnrolled(finger);
    }

    /**
     * Sets whether BiometricManager reports that a finger can authenticate, which decides between
     * the biometric prompt and the PIN screen.
     */
    private void fingerEnrolled(boolean finger) {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(finger);
    }

    @Test
    public void withThePasscodeTheQRRemoteScansOnceConfirmedByPinOrFinger() throws Exception {
        remotePasscode(false);
        MainActivity main = openRemotes();
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the permissions asked at the start
        View screen = main.getWindow().getDecorView();

        main.findViewById(R.id.scan_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no finger enrolled, the tap starts the device-credential confirmation for a result
        // instead of the scanner.
        Intent pin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, pin.getAction());
        shadowOf(main).receiveResult(pin, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the PIN must not surface an error on the screen.
        assertTrue(!shows(screen, "Internal System Exception"));
        scanned(main, RemoteRoutes.ONLINE_BARCODE);
        // the scanner opened once: the screen started before it is the PIN's
        assertEquals(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(main).getNextStartedActivity().getAction());
        await(() -> shows(screen, "Successful: Pedestrian Gate"));

        // With a finger enrolled, the next scan goes through the biometric prompt instead of the
        // PIN screen.
        fingerEnrolled(true);
        main.findViewById(R.id.scan_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        scanned(main, RemoteRoutes.ONLINE_BARCODE);
        // A second Barcode event shows that the scan confirmed by finger also reached the server.
        await(() -> remotes.events("Barcode").size() == 2);
        assertTrue(!shows(screen, "Internal System Exception"));
    }

    @Test
    public void withThePasscodeAnOnlineGateOpensOnceAFingerIsAcceptedAfterARejectedOne() throws Exception {
        remotePasscode(true);
        MainActivity main = openRemotes();
        View screen = main.getWindow().getDecorView();

        openOnlineGate(main);
        shadowOf(Looper.getMainLooper()).idle();
        // One rejected finger must not end the attempt with an error; the next success still opens
        // the gate.
        org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shows(screen, "Unable to Authenticate User"));
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        await(() -> shows(screen, "Successful: Pedestrian Gate"));
        assertEquals(1, remotes.events("Trigger").size());
    }

    @Test
    public void withoutTheLocationPermissionTheBluetoothGatesAskForItInPlaceOfAnError() throws Exception {
        // Denied after setUp's grant, so the scan meets a missing location permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openRemotes();

        // the scan's refusal (the core library's PermissionLocationException) is the section's own state
        await(() -> main.findViewById(R.id.disabled).isShown() && shows(main.findViewById(R.id.disabled), "Enable Location Permissions"));
        // The gate list is hidden while the disabled section asks for the permission.
        assertEquals(View.GONE, main.findViewById(R.id.remotes).getVisibility());
        org.junit.Assert.assertFalse(shows(main.getWindow().getDecorView(), "Internal System Exception"));
    }

    @Test
    public void onAHuaweiPhoneTheMapCentresOnTheLocationAndItsAccuracyShows() throws Exception {
        accounts.config.put("MobileAppSOS", false);
        AppData.getInstance().parse(new JSONObject(post("Contacts/GetContactByDeviceToken", "")));
        // The manufacturer is set to HUAWEI and an app-market package is installed before the
        // activity starts; the map view is then visible.
        org.robolectric.shadows.ShadowBuild.setManufacturer("HUAWEI");
        android.content.pm.PackageInfo appMarket = new android.content.pm.PackageInfo();
        appMarket.packageName = "com.huawei.appmarket";
        shadowOf(app.getPackageManager()).installPackage(appMarket);
        MainActivity main = openRemotes();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mapView).getVisibility());

        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.1);
        fix.setLongitude(28.0);
        // An accuracy of 12.6 m is shown rounded as "13 m.".
        fix.setAccuracy(12.6f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        await(() -> shows(main.findViewById(R.id.tv_accuracy), "13 m."));
        // The fix also reaches the application-wide location.
        assertEquals(-26.1, com.galvanix.accesscontrol.AccessControlApplication.getLocation().getLatitude(), 1e-9);
        com.huawei.hms.maps.HuaweiMap[] map = new com.huawei.hms.maps.HuaweiMap[1];
        ((com.huawei.hms.maps.MapView) main.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        await(() -> map[0] != null);
        assertEquals(-26.1, map[0].getCameraPosition().target.latitude, 1e-9);
        // The map camera is centred on the fix's latitude at zoom 17.
        assertEquals(17f, map[0].getCameraPosition().zoom, 0f);
    }
}
