/*
 * Robolectric tests that drive the main activity's Bookings tab and the screens it opens: the
 * booking wizard, the deliveries form and the advanced booking form. setUp starts a fresh
 * StubServer, points AppData at it, turns on the channels under test and clears stored pins and
 * lookup items. BookingRoutes records each PIN the app creates, and the tests check its visitor,
 * dates and fields. Robolectric never returns activity results by itself, so the helpers find
 * views by text or id, tap them, and hand contact picks and wizard results back by hand. await
 * pumps the main looper with real pauses between rounds so that HTTP exchanges have time to
 * finish.
 */
package com.galvanix.accesscontrol.modules.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.channels.advanced.AdvancedBookingActivity;
import com.galvanix.accesscontrol.modules.booking.channels.deliveries.DeliveriesAndCollectionsActivity;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardActivity;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.stubserver.BookingRoutes;
import com.galvanix.stubserver.LookupRoutes;
import com.galvanix.stubserver.StubServer;
import com.garbezo.contactpicker.contact.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The Bookings tab's jobs, as a registered member does them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: every booking channel on screen
public class BookingsTest {
    /**
     * The member's number is given with a leading 0. Assertions compare only its trailing digits,
     * so a number the app sends with a country prefix still matches.
     */
    private static final String MEMBER = "0821234567";

    private Application app;
    private StubServer server;
    private BookingRoutes bookings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RegisteredPhone.forgetEverything();
        // Every test gets its own server, which tearDown stops.
        server = new StubServer().start();
        bookings = new BookingRoutes(server);
        AppData data = AppData.getInstance();
        data.setIsRegistered(true);
        data.setBaseUrl(server.baseUrl());
        data.setMemberNumber(MEMBER);
        data.setMobileAppPreBook(true);
        // The group bounds are minimum 2 and maximum 5. The refusal tests expect exactly these
        // numbers in their message.
        data.setMobileAppGroupBookingsMinMax("2,5");
        data.setMobileAppCollectionsDeliveries(true);
        data.setMobileAppMobileAdvancedBookings(true);
        // visitors only, as the stand-in estate: no booking type to choose
        data.setMobileAppPedestrians(false);
        data.setMobileAppContractors(false);
        data.setMobileAppPreBookGolf(false);
        VolleyRequestQueue.getInstance(app).mTryWithoutPinning = true;
        // Contacts permission is granted up front, so the contact flows never stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // BookingPin and LookupItemContract rows are deleted so that pins or lookup items from an
        // earlier test cannot change the counts checked below.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(BookingPin.class);
                r.delete(LookupItemContract.class);
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs at most 500 rounds. Each round drains the main looper, checks the condition, and sleeps
     * 20 ms of real time if it does not hold yet. That is roughly ten seconds before the "timed
     * out" failure.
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
     * setup() creates, starts and resumes the activity. The idle that follows runs the work posted
     * while it opened. Each call builds a new MainActivity.
     */
    private static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The member's phone registered with the estate, whose lookup items the app loads with the
     * estate's configuration on its first start; the tab is that of the app opened again.
     */
    private MainActivity openTabWithTheEstatesLookupItems() throws Exception {
        // The lookup routes are added before the first start. The LookupRoutes object itself is
        // not kept.
        new LookupRoutes(server, new RegisteredPhone(server).accounts);
        openTab();
        // The second open only happens after the first run has stored both declined-reason codes,
        // so the returned tab is built with the lookup items already loaded.
        await(() -> LookupItemRepository.LookUpCaseDeclinedReasonCodes().size() == 2);
        return openTab();
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the given text.
     * contentEquals also matches styled text. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches only the fragments of the activity's own fragment manager, in that manager's order,
     * and reads the first TextView with the id. Returns null when none of them has it.
     */
    private static String shownText(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View text = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (text instanceof TextView) return ((TextView) text).getText().toString();
        }
        return null;
    }

    /** Taps the view with the id in the dialog or sheet on top. */
    private static void tapId(FragmentActivity activity, int id) {
        // The first fragment whose view contains the id is the one tapped. The looper is drained
        // afterwards so the click's effects show before the caller continues.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View button = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message gives the id's resource entry name rather than its number.
        throw new AssertionError("nothing shows " + activity.getResources().getResourceEntryName(id));
    }

    /** Two PINs the member booked earlier. */
    private void bookedEarlier() {
        // Both PINs start and end today and carry no extra fields. The pin-list tests expect
        // exactly these two rows.
        Date today = new Date();
        bookings.issue("+27821234567", "Sipho Dlamini", "0837654321", "pre-book-Visitors", today, today, Map.of());
        bookings.issue("+27821234567", "Lerato Khumalo", "0845556666", "pre-book-Visitors", today, today, Map.of());
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are searched. The tall-screen qualifier is what
        // keeps every channel row laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void tapChannel(MainActivity main, String label) {
        tapRow(main.findViewById(R.id.channels), label);
    }

    /** Taps the button of the dialog or sheet on top that shows the text. */
    private static void tapIn(FragmentActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View button = fragment.getView() == null ? null : find(fragment.getView(), text);
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static Contact contact(String name, String number) {
        // The contact gets a single phone number, whose value in the map is "4".
        Contact contact = new Contact(name);
        contact.getMapPhone().put(number, "4");
        return contact;
    }

    /** The phone's contact picker answers the contacts the user picked. */
    private static void pick(Activity activity, Contact... contacts) {
        // Takes the activity's next start-for-result, fails if there was none, and answers it with
        // RESULT_OK and the picked contacts under "RESULT_CONTACT_DATA".
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<Contact> picked = new ArrayList<>();
        for (Contact contact : contacts) picked.add(contact);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_CONTACT_DATA", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The booking wizard the tab started, as the user goes through it. */
    private static class Wizard {
        final MainActivity main;
        final ShadowActivity.IntentForResult started;
        final BookingWizardActivity activity;

        /**
         * The wizard is built from the very intent the tab started, so it receives the same
         * extras, and the class check proves the tab opened the wizard.
         */
        Wizard(MainActivity main) {
            this.main = main;
            started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(BookingWizardActivity.class.getName(), started.intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(BookingWizardActivity.class, started.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The wizard's booking goes back to the tab, which books it with the server. */
        void complete() throws Exception {
            // Robolectric does not return the result when the wizard finishes. The wizard's result
            // code and intent are therefore handed back to the tab as the answer to its original
            // request.
            await(activity::isFinishing);
            shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aContactFromTheAddressBookIsInvitedAndThePinSharedByTextMessage() throws Exception {
        // The contact is picked in the wizard. The test then waits for the tab's share sheet,
        // checks the stored PIN, and sends the PIN by text message.
        MainActivity main = openTab();
        tapChannel(main, "Invite from Contacts");
        Wizard wizard = new Wizard(main);
        pick(wizard.activity, contact("Sipho Dlamini", "0837654321"));
        wizard.complete();

        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShareVia") != null);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("Sipho Dlamini", pin.visitorName);
        assertTrue(pin.member.endsWith("821234567"));
        assertEquals("pre-book-Visitors", pin.symptom);
        tapIn(main, app.getString(R.string.btnMessageTypeActionSheetTextMessageText));

        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the picked contact's number, and its body carries the code the server
        // issued.
        assertTrue(sms.getStringExtra("address").endsWith("837654321"));
        assertTrue(sms.getStringExtra("sms_body").contains(pin.pin));
    }

    @Test
    public void aTypedNumberIsInvited() throws Exception {
        // another residence chosen in Settings: the header still shows the principal's
        AppData.getInstance().setCustomerID("A12 Demo Resident");
        // This short id is the one expected as the booking's CustomerID field.
        AppData.getInstance().setCustomerIDOnly("F4");
        MainActivity main = openTab();
        tapChannel(main, "Invite by Number");
        Wizard wizard = new Wizard(main);
        // Each digit's key is looked up by its resource name, "keypad_" followed by the digit.
        for (char digit : "0831112222".toCharArray()) {
            View key = wizard.activity.findViewById(app.getResources().getIdentifier("keypad_" + digit, "id", app.getPackageName()));
            key.performClick();
        }
        wizard.activity.findViewById(R.id.keypad_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapIn(wizard.activity, "Ok");
        wizard.complete();

        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShareVia") != null);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        // A typed number has no contact name, so the booking is expected to be stored under
        // "Number Entered".
        assertEquals("Number Entered", pin.visitorName);
        assertTrue(pin.visitorNumber.endsWith("831112222"));
        assertEquals("F4", pin.fields.get("CustomerID"));
    }

    /** A PIN lock confirms the user before each channel opens; the credential screen covers the tab meanwhile. */
    @Test
    public void withThePasscodeOnEveryChannelTapIsConfirmedFirst() throws Exception {
        // The passcode is on and the device has a secure lock, but biometrics cannot authenticate,
        // so the confirmation expected is the device-credential screen.
        AppData.getInstance().setPasscodeSwitch(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the permissions asked at the start
        // The loop runs twice to show that the second tap asks for confirmation again instead of
        // reusing the first one.
        for (int i = 0; i < 2; i++) {
            tapChannel(main, "Invite by Number");
            ShadowActivity.IntentForResult confirm = shadowOf(main).getNextStartedActivityForResult();
            assertNotNull("no confirmation " + i, confirm);
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.intent.getAction());
            // The credential result is delivered between pause and resume, the order the activity
            // goes through when a covering screen returns.
            controller.pause();
            shadowOf(main).receiveResult(confirm.intent, Activity.RESULT_OK, null);
            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BookingWizardActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void aFingerRejectedThenAcceptedOpensTheChannel() throws Exception {
        AppData.getInstance().setPasscodeSwitch(true);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        MainActivity main = openTab();
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the permissions asked at the start

        tapChannel(main, "Invite by Number");
        // One failed finger starts nothing. The wizard starts only after a successful
        // authentication.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BookingWizardActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aVisitorIsBookedForAFutureDay() throws Exception {
        MainActivity main = openTab();
        tapChannel(main, "Book for a Future Date");
        Wizard wizard = new Wizard(main);
        Calendar day = Calendar.getInstance();
        // The day chosen is ten days ahead. Only the yyyy-MM-dd part is compared, so the time of
        // day does not matter.
        day.add(Calendar.DAY_OF_MONTH, 10);
        findType(wizard.activity.getWindow().getDecorView(), CalendarView.class).setDate(day.getTimeInMillis());
        wizard.activity.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(wizard.activity, contact("Lerato Khumalo", "0845556666"));
        wizard.complete();

        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShareVia") != null);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("Lerato Khumalo", pin.visitorName);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), new SimpleDateFormat("yyyy-MM-dd").format(pin.start));
    }

    @Test
    public void aGroupIsBookedWithAPinForEachVisitor() throws Exception {
        MainActivity main = openTab();
        tapChannel(main, "Group Booking");
        Wizard wizard = new Wizard(main);
        // The first page is confirmed unchanged. Two contacts meet the minimum of 2, so two PINs
        // are expected, one per contact.
        wizard.activity.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(wizard.activity, contact("Sipho Dlamini", "0837654321"), contact("Lerato Khumalo", "0845556666"));
        wizard.complete();

        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShareVia") != null);
        assertEquals(2, bookings.pins().size());
        assertEquals("pre-book-Visitors", bookings.pins().get(1).symptom);
    }

    @Test
    public void aGroupSmallerThanTheEstatesMinimumIsRefused() throws Exception {
        MainActivity main = openTab();
        tapChannel(main, "Group Booking");
        Wizard wizard = new Wizard(main);
        wizard.activity.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single contact is below the minimum of 2. The refusal is shown in the wizard and no
        // PIN reaches the server.
        pick(wizard.activity, contact("Sipho Dlamini", "0837654321"));

        assertEquals("Please select between 2 and 5 contacts", shownText(wizard.activity, R.id.tvActionDialogMessage));
        assertTrue(bookings.pins().isEmpty());
    }

    /** The device turned on the contacts page: the page comes back with the estate's bounds. */
    @Test
    public void theGroupsBoundsHoldAfterTheWizardIsRecreated() throws Exception {
        MainActivity main = openTab();
        tapChannel(main, "Group Booking");
        ActivityController<BookingWizardActivity> wizard = Robolectric.buildActivity(BookingWizardActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        wizard.get().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wizard is re-created after its first page, and the contact pick goes to the new
        // instance. The same bounds in the message show that they survived the re-creation.
        BookingWizardActivity turned = wizard.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        pick(turned, contact("Sipho Dlamini", "0837654321"));

        assertEquals("Please select between 2 and 5 contacts", shownText(turned, R.id.tvActionDialogMessage));
    }

    @Test
    public void aDeliveryIsBookedAndItsPinShared() throws Exception {
        MainActivity main = openTab();
        tapChannel(main, "Deliveries and Collections");
        // The deliveries channel first shows a prompt. Its Continue button starts the form with a
        // plain startActivity, not for a result.
        tapIn(main, "Continue");
        Intent form = shadowOf(main).getNextStartedActivity();
        DeliveriesAndCollectionsActivity delivery = Robolectric.buildActivity(DeliveriesAndCollectionsActivity.class, form).setup().get();
        ((TextView) delivery.findViewById(R.id.etTypeOfService)).setText("Delivery");
        ((TextView) delivery.findViewById(R.id.etDescription)).setText("Two boxes");
        ((TextView) delivery.findViewById(R.id.companies)).setText("Swift Couriers");
        ((TextView) delivery.findViewById(R.id.etReferenceNumber)).setText("WB-1042");
        delivery.findViewById(R.id.btnBook).performClick();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("pre-book-CollectionsDeliveries", pin.symptom);
        assertEquals("Swift Couriers", pin.visitorName);
        // The booking's description is the service type and the description joined by one space.
        assertEquals("Delivery Two boxes", pin.fields.get("Description"));
        assertEquals("WB-1042", pin.fields.get("ReferenceNumber"));
        // The neutral button opens a chooser. The share intent inside it must carry the PIN, and
        // the form then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(delivery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(pin.pin));
        assertTrue(delivery.isFinishing());
    }

    @Test
    public void anEstatesPurposeOfVisitIsAChannelThatBooksWithItsCode() throws Exception {
        // This channel exists only because the estate's lookup items were loaded. Its booking
        // carries the purpose's code, and the description is prefixed with that code.
        MainActivity main = openTabWithTheEstatesLookupItems();
        tapChannel(main, "Home delivery");
        DeliveriesAndCollectionsActivity delivery = Robolectric.buildActivity(DeliveriesAndCollectionsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Home delivery", ((TextView) delivery.findViewById(R.id.tvTitle)).getText().toString());
        ((TextView) delivery.findViewById(R.id.etDescription)).setText("A fridge");
        ((TextView) delivery.findViewById(R.id.companies)).setText("Swift Couriers");
        delivery.findViewById(R.id.btnBook).performClick();

        await(() -> !bookings.pins().isEmpty());
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("HomeDelivery", pin.fields.get("PurposeOfVisit"));
        assertEquals("HomeDelivery A fridge", pin.fields.get("Description"));
    }

    /** The phone's address book: one contact with one number. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            contacts.addRow(new Object[]{"Thabo Nkosi", "0829990000"});
            return contacts;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void anAdvancedBookingCarriesItsPeopleAndMultiEntryAndIsSharedTheChosenWay() throws Exception {
        // The estate allows four people, two of them minors, and multi-entry PINs. Three adults
        // are picked below, and minors are expected as "2" and permanent as "true".
        AppData.getInstance().setMobileAppAdvancedBookingsNumberOfPeople(4);
        AppData.getInstance().setMobileAppAdvancedBookingsNumberOfMinors(2);
        AppData.getInstance().setMobileAppAdvancedBookingsMultiEntryPins(true);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // the phone's own contact picker
        ComponentName picker = new ComponentName("com.android.contacts", "com.android.contacts.Picker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pick);

        AdvancedBookingActivity advanced = advancedBookingBySMS("Address Book");
        ((NumberPicker) advanced.findViewById(R.id.pAdults)).setValue(3);
        advanced.findViewById(R.id.done).performClick();
        ShadowActivity.IntentForResult picked = shadowOf(advanced).getNextStartedActivityForResult();
        // Any data URI is enough here, because AddressBook answers every query with its one
        // contact.
        shadowOf(advanced).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));

        await(advanced::isFinishing);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("Thabo Nkosi", pin.visitorName);
        assertEquals("3", pin.fields.get("TotalAdults"));
        assertEquals("2", pin.fields.get("TotalMinors"));
        assertEquals("true", pin.fields.get("permanent"));
        Intent sms = shadowOf(advanced).getNextStartedActivity();
        assertTrue(sms.getStringExtra("address").endsWith("829990000"));
        assertTrue(sms.getStringExtra("sms_body").contains(pin.pin));
    }

    @Test
    public void theEstatesBannerAndUserManualShowAndTheManualOpens() throws Exception {
        RegisteredPhone phone = new RegisteredPhone();
        // This test uses a RegisteredPhone with its own server, configured with a banner image and
        // a user-manual link, and stops it in finally.
        String manualUrl = phone.server.baseUrl() + "Estate/UserManual";
        phone.accounts.config.put("MobileAppPromotionalBannerImage", phone.server.baseUrl() + "Estate/Banner.png");
        phone.accounts.config.put("MobileAppAndroidUserManual", manualUrl);
        try {
            MainActivity main = phone.openTab("Bookings");
            ImageView banner = main.findViewById(R.id.iv_banner);
            // Picasso hands its loaded images over in batches, 200 ms apart on Robolectric's clock
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return banner.getDrawable() != null;
            });
            assertEquals(View.VISIBLE, banner.getVisibility());

            while (shadowOf(main).getNextStartedActivity() != null) ;
            main.findViewById(R.id.tv_user_manual).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(manualUrl, opened.getDataString());
        } finally {
            phone.stop();
        }
    }

    /** The advanced booking form opened from the Bookings tab, for visitors shared by SMS and picked by the given way. */
    private AdvancedBookingActivity advancedBookingBySMS(String selectContactVia) throws Exception {
        // The form's choices are set by writing their text fields directly rather than through
        // their menus.
        MainActivity main = openTab();
        tapChannel(main, "Advanced Booking");
        AdvancedBookingActivity advanced = Robolectric.buildActivity(AdvancedBookingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) advanced.findViewById(R.id.booking_visitor_type)).setText("pre-book-Visitors");
        ((TextView) advanced.findViewById(R.id.share_booking_via)).setText("SMS");
        ((TextView) advanced.findViewById(R.id.select_contact_via)).setText(selectContactVia);
        return advanced;
    }

    @Test
    public void anAdvancedBookingInvitesTheGroupPickedFromTheContacts() throws Exception {
        // "Group Booking" makes done open the contact picker. Two contacts give two PINs, and the
        // SMS carries the second one.
        AdvancedBookingActivity advanced = advancedBookingBySMS("Group Booking");
        advanced.findViewById(R.id.done).performClick();
        pick(advanced, contact("Sipho Dlamini", "0837654321"), contact("Lerato Khumalo", "0845556666"));

        await(advanced::isFinishing);
        assertEquals(2, bookings.pins().size());
        assertTrue(shadowOf(advanced).getNextStartedActivity().getStringExtra("sms_body").contains(bookings.pins().get(1).pin));
    }

    /** With bookings of one day at most, the day picked is the booking's start and its end. */
    @Test
    public void aOneDayAdvancedBookingIsForTheDayPicked() throws Exception {
        // Bookings may last one day at most, and a single visitor is allowed as a group.
        AppData.getInstance().setMobileAppAdvancedBookingsMaxDurationDays(1);
        AppData.getInstance().setMobileAppGroupBookingsMinMax("1,5"); // one visitor: a booking of its own
        AdvancedBookingActivity advanced = advancedBookingBySMS("Group Booking");
        advanced.findViewById(R.id.start_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tomorrow, as the picker's calendar holds its days: at UTC midnight
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // When tomorrow is the first of a month, the picker opens on the current month, so it is
        // moved forward one page.
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) tapId(advanced, R.id.month_navigation_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the calendar's pages scroll
        // Every laid-out month grid is searched for the item equal to tomorrow's UTC-midnight
        // milliseconds, and that cell is clicked.
        RecyclerView months = advanced.getSupportFragmentManager().findFragmentByTag("BookingDatePicker").getView().findViewById(R.id.mtrl_calendar_months);
        for (int m = 0; m < months.getChildCount(); m++) {
            GridView days = months.getChildAt(m).findViewById(R.id.month_grid);
            for (int i = 0; i < days.getChildCount(); i++)
                if (Long.valueOf(utc.getTimeInMillis()).equals(days.getAdapter().getItem(i))) days.performItemClick(days.getChildAt(i), i, i);
        }
        tapId(advanced, R.id.confirm_button);
        advanced.findViewById(R.id.done).performClick();
        pick(advanced, contact("Sipho Dlamini", "0837654321"));

        await(advanced::isFinishing);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end must both fall on tomorrow.
        assertEquals(day.format(tomorrow.getTime()), day.format(pin.start));
        assertEquals(day.format(tomorrow.getTime()), day.format(pin.end));
    }

    @Test
    public void theMembersActivePinsAreListed() throws Exception {
        bookedEarlier();
        MainActivity main = openTab();
        RecyclerView strip = main.findViewById(R.id.pins);
        // The strip shows the two earlier PINs. "View all" opens the full list, which must show
        // both visitors and the first PIN's code.
        await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.txViewAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = main.getSupportFragmentManager().findFragmentByTag(BookingsFragment.TAG).getView().findViewById(R.id.rv_active_pins);
        assertNotNull(find(all, "Sipho Dlamini"));
        assertNotNull(find(all, "Lerato Khumalo"));
        assertNotNull(find(all, bookings.pins().get(0).pin));
    }

    @Test
    public void aPinCancelledWithAReasonLeavesTheList() throws Exception {
        bookedEarlier();
        MainActivity main = openTabWithTheEstatesLookupItems();
        RecyclerView strip = main.findViewById(R.id.pins);
        await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);

        // The first row's visitor is read from the screen rather than assumed, because the test
        // does not fix the order of the rows.
        String visitor = ((TextView) strip.getChildAt(0).findViewById(R.id.lblBookingsVisitorName)).getText().toString();
        tapRow(strip, visitor);
        tapId(main, R.id.btnQuickBookRowSelectActionSheetDelete);
        ListView reasons = main.getSupportFragmentManager().findFragmentByTag("LookupListeItemDialog").getView().findViewById(R.id.lvItems);
        // The first reason offered is chosen. It is expected to be stored on the pin as "Visit
        // postponed".
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        tapIn(main, "Cancel Pin");

        await(() -> strip.getAdapter().getItemCount() == 1);
        for (BookingRoutes.Pin pin : bookings.pins()) {
            // Only the cancelled visitor's PIN carries a reason. The other PIN's reason must stay
            // null.
            assertEquals(pin.visitorName.equals(visitor) ? "Visit postponed" : null, pin.cancelReason);
        }
    }

    @Test
    public void aPinIsSharedAgainAndItsVisitorCalled() throws Exception {
        bookedEarlier();
        MainActivity main = openTab();
        RecyclerView strip = main.findViewById(R.id.pins);
        await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);

        // Each tap on a row opens its action sheet again: first to resend the PIN, then to dial
        // the row's number.
        strip.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapId(main, R.id.btnQuickBookRowSelectActionSheetResend);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ShareVia"));

        strip.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapId(main, R.id.btnQuickBookRowSelectActionSheetDialNumber);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        String number = ((TextView) strip.getChildAt(0).findViewById(R.id.lblBookingsPhoneNumber)).getText().toString();
        // The dial intent's data must be "tel:" followed by the number the row shows.
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void aQuickPreBookSharesThePinMessage() throws Exception {
        // Pedestrians and visitor pre-booking are switched on for the quick booking flow.
        AppData.getInstance().setMobileAppPedestrians(true);
        AppData.getInstance().setMobileAppPreBookVisitors(true);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        MainActivity main = openTab();
        // The first fragment is taken as the tab, and the fragment in its container starts the
        // quick booking.
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        // as the screens that offer it start it
        BookingHelper.quickBooking(tab.getChildFragmentManager().findFragmentById(R.id.container), BookingHelper.PickMethod.AddressBook, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The visitor option opens the phone's contact picker, which is answered with
        // AddressBook's one contact.
        tapId(main, R.id.viewBookingsVisitor);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));

        await(() -> main.getSupportFragmentManager().findFragmentByTag("ActionDialog") != null);
        BookingRoutes.Pin pin = bookings.pins().get(0);
        assertEquals("Thabo Nkosi", pin.visitorName);
        assertEquals("pre-book-Visitors", pin.symptom);
        tapIn(main, app.getString(R.string.btnMessageTypeActionSheetTextMessageText));
        // The text message that follows must carry the PIN the server issued.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("sms_body").contains(pin.pin));
    }
}
