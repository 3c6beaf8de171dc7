/*
 * Robolectric tests drive the Settings tab of MainActivity against a local StubServer, whose
 * AccountRoutes and SettingsRoutes record what the app sends and serve the configuration each test
 * sets. setUp resets the registered phone, starts the server, adds a resident under NUMBER, points
 * client lookup at the server and clears regular visitors from Realm; tearDown stops the server.
 * openSettings registers the phone through registration and OTP verification, brings the Settings
 * tab forward and returns its list, which tap and rowOf search by the Setting the adapter holds.
 * Each test sets config keys before openSettings, acts on a row, then polls with await until the
 * server's records, AppData, a toast or a dialog shows the effect.
 */
package com.galvanix.accesscontrol.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.garbezo.openitemcore.lib.coms.barcode.OpenItemBarcodeScanActivity;
import com.garbezo.openitemcore.ui.cropper.CropImageActivity;
import com.galvanix.accesscontrol.lib.ui.dialog.OTPDialog;
import com.galvanix.accesscontrol.modules.registration.RegistrationActivity;
import com.galvanix.accesscontrol.modules.registration.VerificationActivity;
import com.galvanix.accesscontrol.modules.registration.models.RegistrationViewModel;
import com.galvanix.accesscontrol.modules.settings.adapters.SettingsAdapter;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.print.printers.IPrinterSetting;
import com.epson.epos2.printer.Printer;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;
import com.galvanix.openitemsdk.helpers.communication.TransactionContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.stubserver.AccountRoutes;
import com.galvanix.stubserver.SettingsRoutes;
import com.galvanix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The Settings tab of a phone registered with the stand-in estate. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The resident's number: added as a resident in setUp, typed into registration, and the key
     * for accounts.otp and settings.saved throughout.
     */
    protected static final String NUMBER = "0821234567";

    protected Application app;
    protected StubServer server;
    protected AccountRoutes accounts;
    protected SettingsRoutes settings;
    /**
     * Set by openSettings; the profile picture test replaces it with a second MainActivity to
     * check what a restart shows.
     */
    protected MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before the server and routes are made, so the registration that openSettings drives
        // starts from the reset state rather than one a previous test left.
        RegisteredPhone.forgetEverything();
        // Each test gets a new server, so routes and config a test adds reach no other test.
        server = new StubServer().start();
        accounts = new AccountRoutes(server);
        settings = new SettingsRoutes(server, accounts);
        accounts.addResident(NUMBER, "Thandi Resident");
        // Client lookup goes to this test's server, whose address changes with every start.
        RegistrationViewModel.setClientLookupUrl(app, accounts.clientLookupUrl());
        // Set on the shared queue instance; requestsInFlight inspects both the pinned and the
        // unpinned queue that VolleyRequestQueue holds.
        VolleyRequestQueue.getInstance(app).mTryWithoutPinning = true;
        // A fixed ANDROID_ID gives every test the same device identity.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // a phone registered anew holds no regulars: those an earlier test left in Realm would have the
        // Visitors tab warn, with a snackbar over the one a test waits for, that this estate can't sync them
        AppData.getInstance().getClientConfigKey();
        OpenItemSDK.getContext();
        // The Realm instance is closed by try-with-resources once every RegularVisitorContract row
        // is deleted in a single transaction.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.delete(RegularVisitorContract.class));
        }
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start its own server.
        server.stop();
    }

    protected static void idle() {
        // Runs every task posted to the paused main looper that is due now, without moving
        // Robolectric's clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits by count: Robolectric keeps its own clock. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 polls: each idles the main looper, checks the condition, and sleeps 20 ms
        // only when it is still false, giving the server and Volley threads real time to answer. A
        // condition true on the third poll costs two sleeps, 40 ms; one never true fails after
        // roughly 10 seconds of sleeping.
        boolean done = false;
        for (int i = 0; i < 500 && !done; i++) {
            idle();
            done = condition.getAsBoolean();
            if (!done) Thread.sleep(20);
        }
        assertTrue("timed out", done);
    }

    /** Registers the phone as its user does, then opens the Settings tab. */
    protected RecyclerView openSettings() throws Exception {
        // setup creates, starts and resumes MainActivity, which on an unregistered phone starts
        // registration; Robolectric records that start instead of launching it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        Intent registration = shadowOf(main).getNextStartedActivity();
        // The recorded intent is built into a real RegistrationActivity by hand, and the same is
        // done for verification below.
        RegistrationActivity register = Robolectric.buildActivity(RegistrationActivity.class, registration).setup().get();
        ((TextView) register.findViewById(R.id.et_phone_number)).setText(NUMBER);
        register.findViewById(R.id.btn_action_bar_next).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] verification = new Intent[1];
        await(() -> (verification[0] = shadowOf(register).getNextStartedActivity()) != null);
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, verification[0]).setup().get();
        ((TextView) verify.findViewById(R.id.et_otp)).setText(accounts.otp(NUMBER));
        await(verify::isFinishing);
        // Results go back in order, verification to registration, then registration to main, each
        // with the intent that started it so ShadowActivity can match the request.
        shadowOf(register).receiveResult(verification[0], Activity.RESULT_OK, new Intent());
        shadowOf(main).receiveResult(registration, Activity.RESULT_OK, new Intent());
        idle();
        // as an opened message names its tab; the pager makes it current on its next frames
        await(() -> {
            // Each poll sends a fresh intent naming the tab and advances the clock 500 ms so the
            // pager's frames run; polling stops once the Settings controller fragment is resumed.
            controller.newIntent(new Intent().putExtra("tab", "Settings"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return controller().isResumed();
        });
        RecyclerView list = main.findViewById(R.id.settings);
        assertNotNull(list);
        return list;
    }

    protected static Setting row(RecyclerView list, String title) {
        // Looks the row up by its tag; returns the adapter's Setting, and tests use a null result
        // to show a row is not offered.
        return ((SettingsAdapter) list.getAdapter()).findSettingByTag(title);
    }

    /** Taps the row of that title, as the user does (the view the row listens on). */
    protected void tap(RecyclerView list, String title) {
        // The Setting must be listed; a missing row fails with its title instead of a
        // NullPointerException later.
        Setting setting = row(list, title);
        assertNotNull(title + " is not listed", setting);
        // laid out tall enough to hold every row, as scrolling to it would show it
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        // Each holder's view tree is searched for the view whose click listener is the Setting
        // itself, and the first found is clicked, as a user's tap would be.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View target = holder == null ? null : listening(holder.itemView, setting);
            if (target != null) {
                // idle after the click lets the fragment transactions or dialogs it posts run
                // before the test looks for them.
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(title + " has no row to tap");
    }

    private static View listening(View view, View.OnClickListener listener) {
        // Compared by identity and depth first, the view before its children, so the outermost
        // listening view wins.
        if (shadowOf(view).getOnClickListener() == listener) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i), listener);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Fragment dialog(FragmentActivity activity) {
        // The tag under which the sign-out and storage confirmations, and the OTP dialog, are
        // shown.
        return activity.getSupportFragmentManager().findFragmentByTag("ActionDialog");
    }

    protected static String text(Fragment fragment, int id) {
        // Needs the fragment's view to exist; before onCreateView it is null and this throws.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Whether a request of the app's is still waiting for its answer, or for the answer to be taken. */
    protected boolean requestsInFlight() {
        try {
            VolleyRequestQueue volley = VolleyRequestQueue.getInstance(app);
            // Volley keeps each request in RequestQueue's private mCurrentRequests set from add
            // until finish, which follows delivery of its answer, so an empty set means nothing is
            // pending.
            java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            // Both queues the app may use are checked; a queue not yet created is null and
            // skipped.
            for (String name : new String[]{"requestQueue", "requestQueueWithoutPinning"}) {
                java.lang.reflect.Field field = VolleyRequestQueue.class.getDeclaredField(name);
                field.setAccessible(true);
                Object queue = field.get(volley);
                if (queue == null) continue;
                java.util.Set<?> requests = (java.util.Set<?>) current.get(queue);
                // Volley adds to and removes from this set while holding its lock, so it is read
                // under the same lock.
                synchronized (requests) {
                    if (!requests.isEmpty()) return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a renamed field, fail the test rather than reading as
            // idle.
            throw new AssertionError(e);
        }
    }

    protected Fragment controller() {
        // The first SettingsControllerFragment attached to main; the Settings tab's screens are
        // child fragments of it.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsControllerFragment) return fragment;
        }
        throw new AssertionError("no Settings tab");
    }

    @Test
    public void theNotificationCategoriesChosenAreSavedWithTheEstate() throws Exception {
        // Two comma-separated categories give two rows; position 1 is Maintenance, the one checked
        // below.
        accounts.config.put("PossibleNotificationTags", "Security, Maintenance");
        RecyclerView list = openSettings();
        tap(list, "Notification Preferences");

        Fragment preferences = controller().getChildFragmentManager().findFragmentByTag("Notifications");
        RecyclerView categories = preferences.getView().findViewById(R.id.preferences);
        assertEquals(2, categories.getAdapter().getItemCount());
        // the tab's own load of the member's details and configuration, which sets the categories
        // the estate holds, has been answered before the member picks one
        await(() -> !requestsInFlight());
        // Checking the category sends the update; the server's saved Tags and AppData both become
        // Maintenance.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk_preference).performClick();

        await(() -> "Maintenance".equals(settings.saved(NUMBER).get("Tags")));
        assertEquals("Maintenance", AppData.getInstance().getUserNotificationTags());
    }

    @Test
    public void aNotificationCategoryTheEstateRefusesIsTurnedBackOff() throws Exception {
        accounts.config.put("PossibleNotificationTags", "Security, Maintenance");
        // Every tag update is answered with result 701 and a message, which the app shows in an
        // alert and which the test matches at the end of its text.
        server.route("Contacts/UpdateTags", request -> StubServer.Response.result(701, "Notification preferences are locked."));
        RecyclerView list = openSettings();
        tap(list, "Notification Preferences");

        Fragment preferences = controller().getChildFragmentManager().findFragmentByTag("Notifications");
        RecyclerView categories = preferences.getView().findViewById(R.id.preferences);
        await(() -> !requestsInFlight());
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk_preference).performClick();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("Notification preferences are locked."));
        // The refused category is unchecked again and AppData holds no tags, as before the tap.
        assertFalse(((android.widget.CompoundButton) categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk_preference)).isChecked());
        assertEquals("", AppData.getInstance().getUserNotificationTags());
    }

    @Test
    public void theNotificationEmailIsSavedAndAnInvalidOneRefused() throws Exception {
        accounts.config.put("EmailPreferences", true);
        RecyclerView list = openSettings();
        tap(list, "EmailSetting");
        Fragment email = controller().getChildFragmentManager().findFragmentById(R.id.container);
        TextView address = email.getView().findViewById(R.id.et_email_preference);

        // This address is refused on the device: the valid_email toast shows and nothing reaches
        // the server.
        address.setText("thandi@estate");
        email.getView().findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(app.getString(R.string.valid_email), ShadowToast.getTextOfLatestToast());
        assertNull(settings.saved(NUMBER).get("EmailAddress"));

        // The surrounding spaces and mixed case are left in; the saved value is compared to what
        // AppData stored, so whatever trimming or casing the app applies is matched on both sides.
        address.setText(" Thandi@Estate.example ");
        email.getView().findViewById(R.id.btn_save).performClick();
        await(() -> app.getString(R.string.update_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AppData.getInstance().getContactNotificationEmail(), settings.saved(NUMBER).get("EmailAddress"));
    }

    @Test
    public void theEmailOptInIsSavedAloneWithTheAddressTheEstateHolds() throws Exception {
        accounts.config.put("EmailPreferences", true);
        // The address the estate holds before the tab opens; the empty field shows it as its hint.
        settings.saved(NUMBER).put("EmailAddress", "thandi@estate.example");
        RecyclerView list = openSettings();
        tap(list, "EmailSetting");
        Fragment email = controller().getChildFragmentManager().findFragmentById(R.id.container);
        TextView address = email.getView().findViewById(R.id.et_email_preference);
        assertEquals("thandi@estate.example", String.valueOf(address.getHint()));

        // the field left empty, only the switch turned off
        email.getView().findViewById(R.id.sw_email_notifications).performClick();
        idle();
        email.getView().findViewById(R.id.btn_save).performClick();

        // Only the opt-in changes: EmailPreferences becomes false while the estate's address stays
        // as it was.
        await(() -> Boolean.FALSE.equals(settings.saved(NUMBER).get("EmailPreferences")));
        assertEquals("thandi@estate.example", settings.saved(NUMBER).get("EmailAddress"));
    }

    @Test
    public void signingOutAfterConfirmingReturnsToRegistration() throws Exception {
        RecyclerView list = openSettings();
        tap(list, "Sign Out");
        // Confirming in the action dialog signs out; registration clears in AppData and the server
        // drops the OTP for NUMBER.
        main.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView()
                .findViewById(R.id.btnActionDialogPrimaryAction).performClick();

        await(() -> !AppData.getInstance().getIsRegistered());
        await(() -> accounts.otp(NUMBER) == null);
    }

    @Test
    public void signingOutWithOTPNeedsTheOTPTheEstateSent() throws Exception {
        accounts.config.put("MobileAppRequireOTPonLogout", true);
        RecyclerView list = openSettings();
        // The valid OTP is read before signing out, so a wrong one can be chosen: "11111" when it
        // is "00000", otherwise "00000".
        String otp = accounts.otp(NUMBER);

        tap(list, "Sign Out");
        enterSignOutOTP(otp.equals("00000") ? "11111" : "00000");
        // the "Signing out" progress dialog shows first; the refusal follows when the estate answers
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "The OTP is not valid.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // A refused OTP leaves the phone registered.
        assertTrue(AppData.getInstance().getIsRegistered());
        // Dismissed so the second attempt's dialogs are not confused with this one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tap(list, "Sign Out");
        enterSignOutOTP(otp);
        await(() -> !AppData.getInstance().getIsRegistered());
        assertNull(accounts.otp(NUMBER));
    }

    @Test
    public void signingOutWithOTPByTheSignOutButton() throws Exception {
        accounts.config.put("MobileAppRequireOTPonLogout", true);
        RecyclerView list = openSettings();
        tap(list, "Sign Out");
        OTPDialog dialog = (OTPDialog) dialog(main);
        // Here the OTP is submitted by the primary button rather than by waiting for the delay
        // that typing starts.
        dialog.getInput().setText(accounts.otp(NUMBER));
        dialog.getView().findViewById(R.id.btnActionDialogPrimaryAction).performClick();

        // await only idles the paused looper: the sign-out that typing starts 500 ms later never comes due
        await(() -> !AppData.getInstance().getIsRegistered());
    }

    private void enterSignOutOTP(String otp) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("ActionDialog");
        assertTrue(dialog instanceof OTPDialog);
        ((OTPDialog) dialog).getInput().setText(otp);
        // Advancing the clock 600 ms lets the delayed sign-out that typing schedules come due,
        // which await's plain idling would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aDeveloperPrintsATestPageOnTheNetworkPrinterAtItsAddress() throws Exception {
        accounts.config.put("IsDevelopmentTester", true);
        RecyclerView list = openSettings();
        // With only the developer flag set, the vaccination row stays absent; it needs its own
        // config key.
        assertNull("the vaccination row needs its flag", row(list, "Vaccination Certificate"));
        tap(list, "Print Setting");

        View print = controller().getChildFragmentManager().findFragmentById(R.id.container).getView();
        AutoCompleteTextView printers = print.findViewById(R.id.dSupportedPrinters);
        // A throwaway ListView over the dropdown's adapter gives the item click listener an
        // AdapterView to read the chosen IPrinterSetting from, without showing the dropdown.
        ListView choices = new ListView(main);
        choices.setAdapter(printers.getAdapter());
        for (int i = 0; i < choices.getCount(); i++) {
            if ("EPOS TM20III".equals(String.valueOf(((IPrinterSetting) choices.getItemAtPosition(i)).getLabel()))) {
                printers.getOnItemClickListener().onItemClick(choices, null, i, i);
            }
        }
        idle();
        // the printer's address is this machine, where the stand-in printer is
        ((TextView) print.findViewById(R.id.tvIPAddress)).setText("127.0.0.1");
        // The count before printing is the index the new page will take; a list of 3 means the
        // test page is entry 3.
        int printed = Printer.printed().size();
        print.findViewById(R.id.btnPrint).performClick();

        await(() -> Printer.printed().size() > printed);
        assertTrue(Printer.printed().get(printed).startsWith("TEST"));
    }

    /** What the tap on that row started (earlier starts, such as permission requests, left aside). */
    private Intent started(RecyclerView list, String title) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(list, title);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theInformationRowsOpenTheStoreThePrivacyPolicyTheUserManualAndTheDeviceSettings() throws Exception {
        accounts.config.put("MobileAppShowRateApp", true);
        accounts.config.put("MobileAppAndroidUserManual", server.baseUrl() + "Estate/UserManual");
        RecyclerView list = openSettings();

        // The store link is built from the package name, and the device settings intent opens this
        // app's details page.
        assertEquals("market://details?id=" + app.getPackageName(), started(list, "Rating").getDataString());
        assertEquals(app.getString(R.string.privacy_policy), started(list, "Privacy Policy").getDataString());
        assertEquals(server.baseUrl() + "Estate/UserManual", started(list, "User Manual").getDataString());
        Intent device = started(list, "Device Settings");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, device.getAction());
        assertEquals("package:" + app.getPackageName(), device.getDataString());
    }

    @Test
    public void theRatingRowOnAPhoneWithoutAStoreDoesNotCrash() throws Exception {
        accounts.config.put("MobileAppShowRateApp", true);
        RecyclerView list = openSettings();
        // With activity checking on, starting an intent nothing resolves throws, as on a phone
        // without a store; the tap must not finish main.
        shadowOf(app).checkActivities(true); // no installed app handles market://
        tap(list, "Rating");
        assertFalse(main.isFinishing());
    }

    @Test
    public void theEstatesNFCAccessPointsAreListed() throws Exception {
        accounts.config.put("MobileAppNfcKey", "nfc-key");
        // Two access points are configured; the second, at position 1, is the one whose name is
        // checked.
        accounts.config.put("AccessTags", "[{\"ID\":\"AP1\",\"Name\":\"Main Gate\",\"Direction\":\"In\"},{\"ID\":\"AP2\",\"Name\":\"Clubhouse\",\"Direction\":\"Out\"}]");
        RecyclerView list = openSettings();
        tap(list, "Access Points");

        RecyclerView points = controller().getChildFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.l_access_points);
        assertEquals(2, points.getAdapter().getItemCount());
        points.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        points.layout(0, 0, 720, 2000);
        assertEquals("Clubhouse", ((TextView) points.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_access_point_name)).getText().toString());

        // back goes back within the tab, to the settings list, and leaves the app open
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        assertTrue(controller().getChildFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
    }

    @Test
    public void aCroppedProfilePictureIsUploadedToTheEstate() throws Exception {
        accounts.config.put("MobileAppFacialSelfEnrol", true);
        RecyclerView list = openSettings();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(list, "Edit Profile");
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        File picture = new File(app.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 64 PNG written to the cache stands as the cropped picture whose URI the crop
            // result returns.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picture)));

        // The server records the upload under a GUID; the app then stores that GUID in AppData and
        // saves it as the member's PhotoGuid.
        await(() -> !settings.photos.isEmpty());
        String guid = settings.photos.keySet().iterator().next();
        await(() -> guid.equals(AppData.getInstance().getMemberProfilePictureGuid()));
        assertEquals(guid, settings.saved(NUMBER).get("PhotoGuid"));

        // after a restart the picture comes from the estate (Glide squares it for the round avatar)
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "Settings")).setup().get();
        await(() -> {
            android.widget.ImageView avatar = main.findViewById(R.id.iv_avatar);
            return avatar != null && (avatar.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable
                    || avatar.getDrawable() instanceof com.bumptech.glide.request.target.SquaringDrawable);
        });
    }

    @Test
    public void aGuardBrowsesTheLocalDatabase() throws Exception {
        accounts.config.put("IsGuard", true);
        RecyclerView list = openSettings();
        // One CustomerContract is added after the tab opens; the browser's row at position 1 names
        // that model with an entity count of 1.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(new CustomerContract()));
        }
        tap(list, "Realm Browser");

        RecyclerView models = controller().getChildFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_models);
        models.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        models.layout(0, 0, 720, 4000);
        View customers = models.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("CustomerContract", ((TextView) customers.findViewById(R.id.tv_realm_model)).getText().toString());
        assertEquals("1", ((TextView) customers.findViewById(R.id.tv_realm_model_entities)).getText().toString());
    }

    @Test
    public void aGuardClearsThePhotosAndDownloadsFromTheDevice() throws Exception {
        accounts.config.put("IsGuard", true);
        // A file is created in the public Downloads folder before the tab opens; confirming the
        // storage action deletes it.
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ticket.pdf");
        download.getParentFile().mkdirs();
        assertTrue(download.createNewFile());
        RecyclerView list = openSettings();

        tap(list, "StorageSetting");
        main.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView()
                .findViewById(R.id.btnActionDialogPrimaryAction).performClick();
        await(() -> !download.exists());
    }

    @Test
    public void theTroubleshootingMenuDumpsTheTransactionLogsToCSV() throws Exception {
        accounts.config.put("IsGuard", true);
        RecyclerView list = openSettings();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The last field holds quotes, which the CSV doubles: PIN "1234" is written as "PIN
            // ""1234""" inside its quoted cell.
            realm.executeTransaction(r -> r.copyToRealm(new TransactionContract("Gate", "estate", "uuid-1", "Cases/CreatePIN", "Sent", "PIN \"1234\"")));
        }
        // Tapping the reachability label opens the troubleshooting menu, and its item at position
        // 7 writes the logs.
        main.findViewById(R.id.tv_reachability).performClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 7, 7);

        // The CSV lands in a logs folder under the SDK's client name on external storage; exactly
        // one file is expected.
        File logs = new File(Environment.getExternalStorageDirectory(), OpenItemData.getInstance().getClientName() + "/logs");
        await(() -> logs.listFiles() != null && logs.listFiles().length == 1);
        String csv = new String(java.nio.file.Files.readAllBytes(logs.listFiles()[0].toPath()));
        assertTrue(csv, csv.startsWith("\"ClientKey\",\"UUID\""));
        assertTrue(csv, csv.contains("\"estate\",\"uuid-1\",\"Cases/CreatePIN\""));
        assertTrue(csv, csv.contains("\"PIN \"\"1234\"\"\""));
    }

    private static boolean shown(View view, String text) {
        // Depth first: true for any TextView in the tree whose text equals the given string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theSavedLogsAreUploadedFromTheFolderTheSDKWritesThem() throws Exception {
        // Storage write permission is granted before the upload is started from the user name's
        // long press.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openSettings();
        // a dump saved earlier (this machine has no logcat for today's)
        File saved = new File(Environment.getExternalStorageDirectory(), OpenItemData.getInstance().getClientName() + "/logs_20260101_09_00_00.txt");
        saved.getParentFile().mkdirs();
        java.nio.file.Files.write(saved.toPath(), "I/ActivityManager: started".getBytes());

        main.findViewById(R.id.tv_user_name).performLongClick();
        idle();
        // The long press shows a confirmation; its positive button starts the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> !server.uploads().isEmpty());
        assertEquals(saved.getName(), server.uploads().get(0).fileName);
    }

    /** The row view of that setting (its holder is the setting's own). */
    private static View rowOf(RecyclerView list, String title) {
        Setting setting = row(list, title);
        assertNotNull(title + " is not listed", setting);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A row is matched when its holder's class is nested in the setting's own class; the
            // first such holder is returned.
            if (holder != null && holder.getClass().getEnclosingClass() == setting.getClass()) return holder.itemView;
        }
        throw new AssertionError(title + " has no row");
    }

    @Test
    public void aPasscodeIsRequiredOnceItsSwitchIsOn() throws Exception {
        accounts.config.put("MobileAppPasscodeMandatory", true);
        RecyclerView list = openSettings();
        // Off before the switch is tapped, on straight after, with no idling needed.
        assertFalse(AppData.getInstance().getPasscodeSwitch());

        rowOf(list, "Passcode").findViewById(R.id.switch_passcode).performClick();
        assertTrue(AppData.getInstance().getPasscodeSwitch());
    }

    @Test
    public void autoTriggerIsOfferedForGatesWithARangeAndSwitchedOff() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            AccessContracts gate = new AccessContracts();
            // One gate with an auto trigger threshold makes the row offer the switch; the switch
            // is set on before the tab opens.
            gate.AutoTriggerThreshold = -70;
            realm.executeTransaction(r -> r.copyToRealm(gate));
        }
        AppData.getInstance().setAutoTriggerSwitch(true);
        RecyclerView list = openSettings();

        View trigger = null;
        // The search stops at the first holder whose view has the auto trigger switch.
        for (int position = 0; position < list.getAdapter().getItemCount() && trigger == null; position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) trigger = holder.itemView.findViewById(R.id.switch_auto_trigger);
        }
        assertTrue(((android.widget.CompoundButton) trigger).isChecked());
        // The switch shows as checked, and tapping it turns the stored setting off.
        trigger.performClick();
        assertFalse(AppData.getInstance().getAutoTriggerSwitch());
    }

    @Test
    public void theActiveResidenceIsChosenAmongTheLinkedOnes() throws Exception {
        // One linked residence makes two rows; the linked one is at position 1, and choosing it
        // makes its CustomerID the active one.
        accounts.config.put("LinkedToCustomers", new org.json.JSONArray("[{\"CustomerID\":\"B7\",\"CustomerName\":\"Beach House\"}]"));
        RecyclerView list = openSettings();
        tap(list, "Residences");

        Fragment residences = controller().getChildFragmentManager().findFragmentByTag("Residences");
        RecyclerView choices = residences.getView().findViewById(R.id.residences);
        assertEquals(2, choices.getAdapter().getItemCount());
        choices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 720, 2000);
        TextView beachHouse = choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_residence);
        assertEquals("Beach House", beachHouse.getText().toString());
        beachHouse.performClick();
        assertEquals("B7", AppData.getInstance().getCustomerIDOnly());
    }

    @Test
    public void aScannedIdentityDocumentIsAddedWithTheEstate() throws Exception {
        // Camera permission is granted so the scan button starts the scanner instead of asking.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        accounts.config.put("MobileAppScanPersonIdentifier", true);
        RecyclerView list = openSettings();
        tap(list, "Add Personal Documentation");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        controller().getChildFragmentManager().findFragmentByTag("Documents").getView().findViewById(R.id.btn_scan).performClick();
        idle();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenItemBarcodeScanActivity.class.getName(), scan.getComponent().getClassName());

        File photo = new File(app.getCacheDir(), "barcode.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 32 by 32 PNG written to the cache stands as the scanned image whose path the
            // result carries.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // an identity document's barcode: surname|names|gender|nationality|ID number|...
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "RESIDENT|THANDI|F|RSA|8001015009087|1980-01-01")
                .putExtra("SCAN_RESULT_IMAGE_PATH", photo.getPath()));

        await(() -> settings.identityDocuments.size() == 1);
        // The server records one document whose identifier is the barcode's fifth field and whose
        // visitor name is its second field followed by its first.
        assertEquals("8001015009087", settings.identityDocuments.get(0).get("PersonIdentifier"));
        assertEquals("THANDI RESIDENT", settings.identityDocuments.get(0).get("VisitorName"));
    }

    @Test
    public void aScannedVaccinationCertificateIsUploaded() throws Exception {
        accounts.config.put("MobileAppVaccinationCertificate", true);
        RecyclerView list = openSettings();
        tap(list, "Vaccination Certificate");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.getSupportFragmentManager().findFragmentByTag("UploadCertificateModal").getView().findViewById(R.id.btnScan).performClick();
        idle();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenItemBarcodeScanActivity.class.getName(), scan.getComponent().getClassName());

        // a QR that is no certificate is refused, and the user told
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://shop.example/qr/1234"));
        await(() -> shown(main.getWindow().getDecorView(), "Invalid Certificate. Please try again."));
        assertTrue(settings.certificates.isEmpty());
        tap(list, "Vaccination Certificate");
        main.getSupportFragmentManager().findFragmentByTag("UploadCertificateModal").getView().findViewById(R.id.btnScan).performClick();
        idle();
        scan = shadowOf(main).getNextStartedActivity();

        // The certificate text is sent unchanged and recorded by the server as its barcode.
        String certificate = "VaccineCertificate=Name:Thandi Resident\rID:8001015009087";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", certificate));

        await(() -> settings.certificates.size() == 1);
        assertEquals(certificate, settings.certificates.get(0).get("barcode"));
    }
}
