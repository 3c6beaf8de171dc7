/*
 * Exercises phone registration in Robolectric against a StubServer that knows one resident. A
 * number is typed into RegistrationActivity, and the lookup answer starts VerificationActivity.
 * The OTP the server issued is typed there, and that activity's result is handed back to the
 * registration screen to complete it. setUp resets stored phone state, starts a fresh server,
 * points the client lookup at it and fixes the device id; tearDown stops the server. Tests wait
 * with await, which keeps running the main looper, and they read dialogs from the fragment tagged
 * "ActionDialog".
 */
package com.galvanix.accesscontrol.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.registration.models.RegistrationViewModel;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.AccountRoutes;
import com.galvanix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Registering the phone as a user does it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String NUMBER = "0821234567";

    private Application app;
    private StubServer server;
    private AccountRoutes accounts;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset before the server and routes are built, so the AppData fields asserted later
        // (registered flag, member number, name, default tab) come only from this test's own flow.
        RegisteredPhone.forgetEverything();
        server = new StubServer().start();
        accounts = new AccountRoutes(server);
        accounts.addResident(NUMBER, "Thandi Resident");
        // The registration view model resolves numbers through this URL, so it is set before any
        // test builds a RegistrationActivity.
        RegistrationViewModel.setClientLookupUrl(app, accounts.clientLookupUrl());
        // the plain queue, as the user's "Allow Connection" choice gives it: the stand-in speaks http
        VolleyRequestQueue.getInstance(app).mTryWithoutPinning = true;
        // A fixed ANDROID_ID gives the app the same device identifier in every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round first runs whatever is queued on the main looper, where network callbacks land,
     * and then checks the condition. With 500 rounds and a 20 ms sleep, real waiting is bounded
     * near 10 seconds before the assertion fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // counted, not timed: Robolectric's clock is its own
        boolean done = false;
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done = condition.getAsBoolean();
            if (!done) Thread.sleep(20);
        }
        assertTrue("timed out", done);
    }

    /**
     * Builds and starts a fresh RegistrationActivity, types the number and taps Next. It runs the
     * main looper once, but server answers may still be pending, so callers that need them follow
     * with await.
     */
    private static RegistrationActivity enterNumber(String number) {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((TextView) registration.findViewById(R.id.et_phone_number)).setText(number);
        registration.findViewById(R.id.btn_action_bar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return registration;
    }

    /**
     * Asserts the dialog exists first, so a missing dialog fails as an assertion and not as a
     * NullPointerException on getView.
     */
    private static String dialogText(FragmentActivity activity, int id) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("ActionDialog");
        assertNotNull(dialog);
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void registersANumberWithTheOTPTheEstateSent() throws Exception {
        RegistrationActivity registration = enterNumber(NUMBER);
        // A one-element array, because the await lambda may only capture effectively final locals;
        // the condition stores the started intent into it.
        Intent[] verification = new Intent[1];
        await(() -> (verification[0] = shadowOf(registration).getNextStartedActivity()) != null);
        assertEquals(VerificationActivity.class.getName(), verification[0].getComponent().getClassName());
        // Once the lookup succeeds, the app's stored base URL is expected to be the server's own.
        assertEquals(server.baseUrl(), AppData.getInstance().getBaseUrl());

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, verification[0]).setup().get();
        ((TextView) verify.findViewById(R.id.et_otp)).setText(accounts.otp(NUMBER));
        await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Separately built Robolectric activities do not pass results to each other, so the
        // verification result is delivered to the registration screen by hand.
        shadowOf(registration).receiveResult(verification[0], Activity.RESULT_OK, new Intent());
        assertTrue(registration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        assertTrue(AppData.getInstance().getIsRegistered());
        assertEquals(NUMBER, AppData.getInstance().getMemberNumber());
        assertEquals("Thandi Resident", AppData.getInstance().getMemberName());
        assertEquals("Bookings", AppData.getInstance().getMobileAppDefaultTab());
    }

    @Test
    public void aWrongOTPIsRefusedAndLeavesThePhoneUnregistered() throws Exception {
        RegistrationActivity registration = enterNumber(NUMBER);
        Intent[] verification = new Intent[1];
        await(() -> (verification[0] = shadowOf(registration).getNextStartedActivity()) != null);

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, verification[0]).setup().get();
        // Picks a five-digit code that is certainly wrong: "11111" when the real OTP is "00000",
        // and "00000" otherwise.
        String wrong = accounts.otp(NUMBER).equals("00000") ? "11111" : "00000";
        ((TextView) verify.findViewById(R.id.et_otp)).setText(wrong);
        await(() -> verify.getSupportFragmentManager().findFragmentByTag("ActionDialog") != null);
        assertEquals("The OTP is not valid for " + NUMBER + ".", dialogText(verify, R.id.tvActionDialogMessage));
        assertTrue(!verify.isFinishing() && !AppData.getInstance().getIsRegistered());
    }

    @Test
    public void anInvalidNumberIsRefusedWithItsMessage() {
        // The number is refused without a server round trip: the dialog is already present after
        // enterNumber's single idle, with no await.
        RegistrationActivity registration = enterNumber("12345");

        assertEquals(app.getString(R.string.invalid_number), dialogText(registration, R.id.tvActionDialogTitle));
        assertEquals(app.getString(R.string.phone_number_request), dialogText(registration, R.id.tvActionDialogMessage));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void aNumberTheEstateHasNoResidentForIsRefusedWithTheEstatesMessage() throws Exception {
        // The server knows no resident for this number, so it answers with a message, no activity
        // starts and no OTP is issued for it.
        RegistrationActivity registration = enterNumber("0849990000");
        await(() -> registration.getSupportFragmentManager().findFragmentByTag("ActionDialog") != null);

        assertEquals("The estate has no resident with the number 0849990000.", dialogText(registration, R.id.tvActionDialogMessage));
        assertNull(shadowOf(registration).getNextStartedActivity());
        assertNull(accounts.otp("0849990000"));
    }

    @Test
    public void theDeviceDetailsStayShownWhenThePhoneIsRotated() {
        // The controller is kept so that recreate can rebuild the activity as a rotation would.
        ActivityController<RegistrationActivity> controller = Robolectric.buildActivity(RegistrationActivity.class).setup();
        controller.get().findViewById(R.id.tv_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Device Details", dialogText(controller.get(), R.id.tvActionDialogTitle));

        // After recreation the fragment manager restores the dialog fragment on the new activity,
        // so it is looked up again there and must still be showing.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        OpenItemActionDialog dialog = (OpenItemActionDialog) controller.get().getSupportFragmentManager().findFragmentByTag("ActionDialog");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void theSupportFormHandsTheQueryToTheMailApp() throws Exception {
        // The support form sends to the registration email, so it is set before the activity is
        // built.
        AppData.getInstance().setRegistrationEmail("office@estate.invalid");
        Intent form = new Intent(app, SupportActivity.class)
                .putExtra(Intent.EXTRA_SUBJECT, "Registration Support")
                .putExtra(Intent.EXTRA_TEXT, "My number is not found")
                .putExtra("android.com.garbezo.openitem.PHONENUMBER", NUMBER);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        support.findViewById(R.id.btnSend).performClick();

        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(support).getNextStartedActivity()) != null);
        // The started activity is a chooser; the mail intent itself travels inside its
        // EXTRA_INTENT.
        Intent mail = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("office@estate.invalid", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Registration Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected body uses the same format resource, filled with the number, the app name,
        // an empty string and the typed query.
        assertEquals(app.getString(R.string.support_email_body, NUMBER, app.getString(R.string.app_name), "", "My number is not found"),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
