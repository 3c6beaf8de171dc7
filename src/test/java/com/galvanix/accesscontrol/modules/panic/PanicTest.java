/*
 * Exercises the SOS tab of a registered phone against PanicRoutes on the stub server. The alert
 * buttons open cases and dial a number from the estate's configuration, long-press mode ignores a
 * short press, the recording made after an alert is uploaded, and a resident without SOS can
 * request the feature. setUp grants the permissions, installs a dialler that accepts tel: dial
 * intents and binds RecordingService to one instance the tests can inspect. Each test puts its
 * configuration values before openTab, which starts the app and waits for that configuration to
 * arrive.
 */
package com.galvanix.accesscontrol.modules.panic;

import static com.galvanix.accesscontrol.RegisteredPhone.await;
import static com.galvanix.accesscontrol.RegisteredPhone.fragment;
import static com.galvanix.accesscontrol.RegisteredPhone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.openitemsdk.ivr.RecordingService;
import com.galvanix.stubserver.PanicRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/** The SOS tab: panic alerts, their recording and the SOS feature, against the estate's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PanicTest {
    private RegisteredPhone phone;
    private PanicRoutes panic;
    private Application app;
    /**
     * The one RecordingService instance handed out on each bind, so its audiofile is the file the
     * screen recorded into.
     */
    private RecordingService service;

    @Before
    public void setUp() throws Exception {
        phone = new RegisteredPhone();
        panic = new PanicRoutes(phone.server, phone.accounts);
        app = RuntimeEnvironment.getApplication();
        // These are granted before any screen opens, so the location, microphone, call and storage
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's dialler
        ComponentName dialler = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        // This dialler gives an ACTION_DIAL intent with a tel: URI an activity to resolve to on
        // Robolectric's package manager, so the call intent can be started and then read back with
        // getNextStartedActivity.
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialler, dial);
        // the phone's recording service, as the system starts it for the screen that binds it
        service = Robolectric.setupService(RecordingService.class);
        // bindService for this component returns the binder of the service set up above, so the
        // screen and the test share one RecordingService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordingService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /**
     * The down and up events carry the times now and now plus heldMs, and in between the looper
     * advances heldMs, so any delayed callbacks due within the hold run. For example, a heldMs of
     * 3100 gives an up event 3100 ms after the down.
     */
    private static void press(View button, long heldMs) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + heldMs, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static View view(MainActivity main, int id) {
        return fragment(main, PanicButtonFragment.class).getView().findViewById(id);
    }

    @Test
    public void theSOSButtonOpensACaseAndCallsTheControlRoom() throws Exception {
        // This control room number comes back as the dial intent's data, tel:0800555111.
        phone.accounts.config.put("PrincipalTelNo", "0800555111");   // the estate's control room
        MainActivity main = phone.openTab("SOS");

        view(main, R.id.btnPanic).performClick();

        // The case reaches the server after a background request, so the test polls for it rather
        // than checking at once.
        await(() -> panic.cases().size() == 1);
        assertEquals("panic", panic.cases().get(0).symptom);
        Intent[] call = new Intent[1];
        await(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, call[0].getAction());
        assertEquals("tel:0800555111", call[0].getDataString());
    }

    @Test
    public void theMedicalButtonAsksForMedicalHelp() throws Exception {
        phone.accounts.config.put("MobileAppSOSMedicalNumber", "0800111222");
        MainActivity main = phone.openTab("SOS");

        // A 10 ms hold is enough for the medical button; its case symptom is panic-medical, and it
        // dials the medical number instead of the control room.
        press(view(main, R.id.btnPanicButtonMedical), 10);

        await(() -> panic.cases().size() == 1);
        assertEquals("panic-medical", panic.cases().get(0).symptom);
        Intent[] call = new Intent[1];
        await(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("tel:0800111222", call[0].getDataString());
    }

    @Test
    public void inLongPressModeOnlyAHeldButtonSendsTheAlert() throws Exception {
        phone.accounts.config.put("MobileAppSOSLongPress", true);
        MainActivity main = phone.openTab("SOS");
        View sos = view(main, R.id.btnPanic);

        // A 500 ms hold, followed by 300 ms more of real time and a drain of the looper, sends
        // nothing.
        press(sos, 500);
        Thread.sleep(300);
        idle();
        assertTrue(panic.cases().isEmpty());

        // A 3100 ms hold does send the alert, so the long-press threshold lies above 500 ms and at
        // most at 3100 ms.
        press(sos, 3100);
        await(() -> panic.cases().size() == 1);
    }

    @Test
    public void afterAnAlertThePhoneRecordsAndUploadsTheRecording() throws Exception {
        MainActivity main = phone.openTab("SOS");

        view(main, R.id.btnPanic).performClick();
        // The recording starts after the alert, and its file is named after the case number with
        // .amr added, for example 1234.amr for case 1234.
        await(() -> service.audiofile != null);
        assertEquals(panic.cases().get(0).number + ".amr", service.audiofile.getName());
        assertEquals(View.VISIBLE, view(main, R.id.rel_recording_container).getVisibility());
        // Robolectric's recorder writes nothing: the sound the microphone heard
        try (FileOutputStream sound = new FileOutputStream(service.audiofile)) {
            // Writing these bytes gives the upload a non-empty file to send.
            sound.write("#!AMR\n recorded sound".getBytes());
        }
        // Stopping the recording leads to the upload, whose file name again matches the case
        // number.
        view(main, R.id.tv_recording_stop).performClick();

        await(() -> !phone.server.uploads().isEmpty());
        assertEquals(panic.cases().get(0).number + ".amr", phone.server.uploads().get(0).fileName);
    }

    @Test
    public void aResidentWithoutSOSRequestsTheFeature() throws Exception {
        // IsSOS is given as the string false, and with it the SOS view shows the paywall.
        phone.accounts.config.put("IsSOS", "false");
        phone.accounts.config.put("SOSAdvancedFeatureMessage", "SOS is an advanced feature.");
        phone.accounts.config.put("MobileAppSOSMedicalNumber", "0800111222");
        MainActivity main = phone.openTab("SOS");
        View payWall = view(main, R.id.rel_paywall_panic);
        await(() -> payWall.getVisibility() == View.VISIBLE);

        // Buy opens a confirmation dialog, and its positive button sends the feature request,
        // which the server records under the member number. After that the paywall turns GONE.
        view(main, R.id.tv_paywall_buy).performClick();
        idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> payWall.getVisibility() == View.GONE);
        assertEquals(RegisteredPhone.NUMBER, panic.featureRequests().get(0));
    }
}
