/*
 * Exercises the regular visitors flows on two screens: the Visitors tab's RegularVisitorsFragment
 * and the Bookings tab's RegularsFragment, together with the activities it starts. setUp starts a
 * StubServer, registers VisitorRoutes on it, resets the app state, points AppData at the server,
 * and clears the three visitor tables in Realm so each test sees only the visitors it seeds. Tests
 * seed the server with regular() and schedule JSON, open a screen, act on its views, and then use
 * this file's await until the server's recorded regulars, faces or schedules agree with the lists.
 * Sheets and dialogs are found by fragment tag on main's fragment manager, and each activity
 * started for a result is built from the intent it recorded.
 */
package com.galvanix.accesscontrol.modules.regulars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.RegularsFragment;
import com.galvanix.accesscontrol.modules.regulars.adapters.RegularVisitorsAdapter;
import com.galvanix.accesscontrol.modules.regulars.viewmodel.RegularVisitorsViewModel;
import com.galvanix.accesscontrol.modules.visitors.VisitorsControllerFragment;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.galvanix.stubserver.StubServer;
import com.galvanix.stubserver.VisitorRoutes;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Visitors tab: the member's regular visitors and their schedules, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegularVisitorsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own routes and recorded
     * data.
     */
    private StubServer server;
    /**
     * Holds what the app sent: the regulars list, the faces map keyed by person identifier, and
     * regular(id), which is null once that regular is deleted.
     */
    private VisitorRoutes visitors;
    /**
     * Set by openTab or openBookingsRegulars; addVia, confirm and started read it, so one of those
     * must run first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new StubServer().start();
        visitors = new VisitorRoutes(server);
        // Clears earlier state before the settings below are applied.
        RegisteredPhone.forgetEverything();
        AppData.getInstance().setIsRegistered(true);
        AppData.getInstance().setBaseUrl(server.baseUrl());
        AppData.getInstance().setMemberNumber("0821234567");
        AppData.getInstance().setMobileAppInformationLink("");
        // Keeps the regulars tab shown, so openTab can find the Visitors list.
        AppData.getInstance().setMobileAppRegularsTabHidden(false);
        // Also the label of the sheet action that addVia taps in the prospective-visitor tests.
        AppData.getInstance().setMobileAppProspectiveVisitorName("New Visitor");
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        // the app's Realm is named after the estate's client key, which the first request settles
        AppData.getInstance().getClientConfigKey();
        OpenItemSDK.getContext();
        // The regulars, their schedules and the possible regulars are cleared together, so lists
        // and counts reflect only the current test's seeding.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(RegularVisitorContract.class);
                r.delete(RegularVisitorScheduleContract.class);
                r.delete(PossibleRegularContract.class);
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the Visitors tab as a user does and waits for the regulars list and for the search box's first
     * query, which goes 300 ms after the list shows (its debounce) and ends the search then running.
     */
    private RegularVisitorsFragment openTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "Visitors"));
        // A one-slot array lets the callback hand back the search Disposable the view model holds
        // when the fragment's view is first created.
        Object[] opening = new Object[1];
        // Registered before setup so it sees the first view creation; true makes it recursive, so
        // fragments nested under the tab's controller are reported too.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof RegularVisitorsFragment) opening[0] = new ViewModelProvider(fragment).get(RegularVisitorsViewModel.class).search;
            }
        }, true);
        main = controller.setup().get();
        idle();
        Fragment[] list = new Fragment[1];
        await(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                // The regulars list is a child fragment of VisitorsControllerFragment, tagged
                // "Visitors".
                if (tab instanceof VisitorsControllerFragment) list[0] = tab.getChildFragmentManager().findFragmentByTag("Visitors");
            }
            if (list[0] == null || list[0].getView() == null) return false;
            io.reactivex.disposables.Disposable search = new ViewModelProvider(list[0]).get(RegularVisitorsViewModel.class).search;
            // Ready once the loader is hidden and the view model holds a search other than the one
            // captured at view creation, and that search is disposed: the debounced first query
            // has both started and ended.
            return list[0].getView().findViewById(R.id.loading).getVisibility() == View.GONE && search != opening[0] && search.isDisposed();
        });
        return (RegularVisitorsFragment) list[0];
    }

    private static void idle() {
        // Runs every task on the main looper that is due at the current Robolectric time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 15 s, by count (Robolectric keeps its own clock), the main looper running meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 750 passes, each sleeping 20 ms of real time and moving the looper clock by 100 ms, so
        // the looper covers 75 s: debounces and delayed posts fire during the wait.
        for (int i = 0; i < 750; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            // The real sleep gives background threads, such as network calls, time to finish;
            // idleFor then advances Robolectric's clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Fails the test with this message if the condition never holds.
        throw new AssertionError("the app did not answer in time");
    }

    /** The names of the regulars the list holds, in its order. */
    static List<String> names(View root) {
        // The adapter is null until the list is first set; the loop's null check then returns an
        // empty list.
        RegularVisitorsAdapter adapter = (RegularVisitorsAdapter) ((RecyclerView) root.findViewById(R.id.regulars)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) names.add(adapter.getItem(i).realmGet$VisitorName());
        return names;
    }

    private JSONObject regular(String name, String id, String number) throws Exception {
        JSONObject visitor = visitors.addVisitor(name, id, number);
        // The JSON round trip makes the regulars entry its own object, so later changes to one do
        // not alter the other.
        visitors.regulars.add(new JSONObject(visitor.toString()));
        return visitor;
    }

    @Test
    public void theTabListsAndSearchesTheMembersRegulars() throws Exception {
        regular("Thandi Mokoena", "8001015009087", "0827654321");
        regular("Pieter Botha", "7502025009081", "0831112222");

        View view = openTab().getView();
        // Both seeded regulars are listed; containsAll checks them without depending on their
        // order.
        await(() -> names(view).size() == 2);
        assertTrue(names(view).containsAll(Arrays.asList("Thandi Mokoena", "Pieter Botha")));

        ((TextView) view.findViewById(R.id.search)).setText("Thandi");
        await(() -> names(view).size() == 1);
        assertEquals("Thandi Mokoena", names(view).get(0));
    }

    /** Taps the add button of the list and the sheet's action with that label; the screen it opens, by tag. */
    /** Thandi as a regular, with a weekday schedule (PIN 4821) from November 2023 to the given end. */
    private void thandiWithAWeekdaySchedule(String endDate) throws Exception {
        regular("Thandi Mokoena", "8001015009087", "0827654321");
        // Put on the server's record before any screen opens: weekdays on, weekend off, Repeat on,
        // PIN 4821. Callers pass one end value for the switch-off tests and another for the detail
        // tests.
        visitors.regular("8001015009087").put("Schedule", new JSONObject().put("VisitorScheduleGuid", "s-1")
                .put("StartDate", "/Date(1700000000000)/").put("EndDate", endDate).put("Repeat", true)
                .put("AfterHours", false).put("Monday", true).put("Tuesday", true).put("Wednesday", true)
                .put("Thursday", true).put("Friday", true).put("Saturday", false).put("Sunday", false).put("PIN", "4821"));
    }

    private Fragment addVia(View list, String action, String tag) throws Exception {
        // When the empty-state layout is visible, the add button lives there; otherwise the list's
        // own add button is used.
        list.findViewById(list.findViewById(R.id.l_no_regulars).getVisibility() == View.VISIBLE ? R.id.btn_add_regular_empty : R.id.btn_add_regular).performClick();
        idle();
        View sheet = main.getSupportFragmentManager().findFragmentByTag("AddRegularVisitorBottomSheet").getView();
        RecyclerView actions = sheet.findViewById(R.id.actions);
        // Every action whose label matches is clicked; the screen it opens is then looked up by
        // the caller's tag, which is null if nothing matched.
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView button = actions.getChildAt(i).findViewById(R.id.btn_action);
            if (button.getText().toString().equals(action)) button.performClick();
        }
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aProspectiveRegularIsAskedForTheirDetailsOnceNamed() throws Exception {
        View list = openTab().getView();
        Fragment add = addVia(list, "New Visitor", "AddProspective");
        View form = add.getView();

        // Submitting the empty form must stop at validation, with the name error shown.
        form.findViewById(R.id.btnSubmitRequest).performClick();
        idle();
        assertEquals("Visitor Name is Mandatory", ((TextView) form.findViewById(R.id.etVisitorName)).getError().toString());

        // without the visitor's details the name and a number are enough: the visitor is asked for the rest
        ((android.widget.CompoundButton) form.findViewById(R.id.chkVisitorDetails)).setChecked(false);
        ((TextView) form.findViewById(R.id.etVisitorName)).setText("Sipho Dlamini");
        ((TextView) form.findViewById(R.id.etVisitorContact)).setText("0825550100");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        await(() -> names(list).contains("Sipho Dlamini"));
        // The empty-state layout is hidden, the form is removed, and the server records that it is
        // waiting on the visitor.
        assertEquals(View.GONE, list.findViewById(R.id.l_no_regulars).getVisibility());
        assertTrue(add.isRemoving() || !add.isAdded());
        assertEquals("Awaiting the visitor's details", visitors.regulars.get(0).getString("StatusMessage"));
    }

    @Test
    public void aNewRegularsFaceIsEnrolledAndSentWithTheirDetails() throws Exception {
        AppData.getInstance().setMobileAppFacialEnrol(true);
        AppData.getInstance().setMobileAppFacialSelfEnrol(true);
        // The camera permission is granted up front, so tapping enrolment goes straight to the
        // confirm step and the photo choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        View form = addVia(openTab().getView(), "New Visitor", "AddProspective").getView();

        form.findViewById(R.id.lVisitorFacialEnrollment).performClick();
        confirm();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        Intent enrolment = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(com.garbezo.openitem_facial_enrollment_sdk.EnrollmentActivity.class.getName(), enrolment.getComponent().getClassName());

        // the face taken goes to the estate with the visitor's details
        shadowOf(main).receiveResult(enrolment, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK.EXTRA_OUTPUT_IMAGE_URI, android.net.Uri.fromFile(face())));
        idle();
        ((TextView) form.findViewById(R.id.etVisitorName)).setText("Thandi Mokoena");
        ((TextView) form.findViewById(R.id.etVisitorIdentifier)).setText("8001015009087");
        ((TextView) form.findViewById(R.id.dVisitorGender)).setText("Female");
        ((TextView) form.findViewById(R.id.etVisitorContact)).setText("0827654321");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        await(() -> visitors.faces.containsKey("8001015009087"));
    }

    /** A face as the enrolment screen takes it. */
    private java.io.File face() throws Exception {
        // Written to main's cache directory, so main must already exist.
        java.io.File face = new java.io.File(main.getCacheDir(), "face.jpg");
        // A plain 64 × 64 single-colour bitmap, saved as a JPEG at quality 90, gives the form a
        // real image file to read.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC08060);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(face)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return face;
    }

    /** The Bookings' regulars list, which nothing in the app opens yet: shown over the main screen, as its code expects. */
    private View openBookingsRegulars() {
        // Replaces main with a fresh MainActivity that has no tab extra.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists by the time
        // findFragmentByTag is called.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RegularsFragment(), RegularsFragment.TAG).commitNow();
        return main.getSupportFragmentManager().findFragmentByTag(RegularsFragment.TAG).getView();
    }

    @Test
    public void theBookingsRegularsAreSearchedPreBookedAndDeleted() throws Exception {
        regular("Thandi Mokoena", "8001015009087", "0827654321");
        regular("Pieter Botha", "7502025009081", "0831112222");
        View view = openBookingsRegulars();
        ListView list = view.findViewById(R.id.lstRegularsEvents);
        // The adapter is null until the regulars have loaded, hence the null check before the
        // count.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ((TextView) view.findViewById(R.id.etSearchRegulars)).setText("Pieter");
        await(() -> list.getAdapter().getCount() == 1);
        // a regular without a schedule is pre-booked from the row's switch
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnVisitorEnableSchedule).performClick();
        // After pre-booking, the list refreshes with both regulars again, the search no longer
        // applied.
        await(() -> visitors.regular("7502025009081").has("Schedule") && list.getAdapter().getCount() == 2);

        // Edit mode shows the row checkboxes; the first row is selected and deleted, and the wait
        // checks that its regular has gone from the server.
        view.findViewById(R.id.button_edit).performClick();
        ((android.widget.CompoundButton) list.getAdapter().getView(0, null, list).findViewById(R.id.cbVisitorSelected)).setChecked(true);
        view.findViewById(R.id.button_delete).performClick();
        await(() -> visitors.regular("8001015009087") == null && list.getAdapter().getCount() == 1);
    }

    /** The activity the Bookings' regulars screen started last, created as Android would. */
    private android.app.Activity started(Class<? extends android.app.Activity> type) {
        // Consumes the recorded intent, so each started activity can be taken only once; the
        // assertion checks that the expected screen was started.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aProspectiveVisitorIsAddedFromTheBookingsRegulars() throws Exception {
        View view = openBookingsRegulars();
        view.findViewById(R.id.button_add).performClick();
        idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        android.app.Activity form = started(com.galvanix.accesscontrol.modules.booking.channels.regulars.ProspectiveVisitorActivity.class);

        // Done with no name must show the mandatory-name error before anything is sent.
        form.findViewById(R.id.done).performClick();
        assertEquals("Visitor Name is Mandatory", ((TextView) form.findViewById(R.id.nameOfVisitor)).getError().toString());
        ((TextView) form.findViewById(R.id.nameOfVisitor)).setText("Sipho Dlamini");
        ((TextView) form.findViewById(R.id.mobileNumber)).setText("0825550100");
        form.findViewById(R.id.done).performClick();
        // Exactly one regular reaches the server, under the name typed.
        await(() -> visitors.regulars.size() == 1);
        assertEquals("Sipho Dlamini", visitors.regulars.get(0).getString("VisitorName"));
    }

    /** Thandi, a regular with a Monday schedule, tapped in the Bookings tab's regulars list. */
    private void tapThandisMondaySchedule() throws Exception {
        regular("Thandi Mokoena", "8001015009087", "0827654321");
        // A schedule with Monday as its only day, so the schedule screen's repeat summary reads
        // "Mon".
        visitors.regular("8001015009087").put("Schedule", new JSONObject().put("VisitorScheduleGuid", "s-1")
                .put("StartDate", "/Date(1700000000000)/").put("EndDate", "/Date(1731536000000)/").put("Repeat", true)
                .put("AfterHours", false).put("Monday", true).put("Tuesday", false).put("Wednesday", false)
                .put("Thursday", false).put("Friday", false).put("Saturday", false).put("Sunday", false).put("PIN", "4821"));
        ListView list = openBookingsRegulars().findViewById(R.id.lstRegularsEvents);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Calls the ListView's item click listener for position 0, which starts the schedule
        // screen for a result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void aBookingsRegularsScheduleDaysAreChangedAndSaved() throws Exception {
        tapThandisMondaySchedule();
        android.app.Activity schedule = started(com.galvanix.accesscontrol.modules.booking.channels.regulars.VisitorScheduleActivity.class);
        assertEquals("Mon", ((TextView) schedule.findViewById(R.id.tvScheduleRepeat)).getText().toString());

        schedule.findViewById(R.id.lScheduleRepeat).performClick();
        android.app.AlertDialog days = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 5 in the days dialog is expected to turn on Saturday, which puts Monday at
        // position 0; Monday stays selected.
        days.getListView().performItemClick(days.getListView(), 5, 5);
        days.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        schedule.findViewById(R.id.btnEditRegularSave).performClick();

        // The server's schedule must now include Saturday, and the screen must close after the
        // save.
        await(() -> visitors.regular("8001015009087").optJSONObject("Schedule").optBoolean("Saturday") && schedule.isFinishing());
        assertTrue(visitors.regular("8001015009087").getJSONObject("Schedule").getBoolean("Monday"));
    }

    @Test
    public void aBookingsRegularsScheduleKeepsItsEditsWhenTheDeviceTurns() throws Exception {
        tapThandisMondaySchedule();
        ActivityController<com.galvanix.accesscontrol.modules.booking.channels.regulars.VisitorScheduleActivity> schedule = Robolectric.buildActivity(
                com.galvanix.accesscontrol.modules.booking.channels.regulars.VisitorScheduleActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        ((android.widget.CompoundButton) schedule.get().findViewById(R.id.ScheduleAfterHours)).setChecked(true);

        // recreate destroys and rebuilds the activity as a configuration change would; the ticked
        // after-hours box must survive and still be saved.
        schedule.recreate();
        assertTrue(!schedule.get().isFinishing() && ((android.widget.CompoundButton) schedule.get().findViewById(R.id.ScheduleAfterHours)).isChecked());
        schedule.get().findViewById(R.id.btnEditRegularSave).performClick();
        await(() -> visitors.regular("8001015009087").optJSONObject("Schedule").optBoolean("AfterHours") && schedule.get().isFinishing());
    }

    /**
     * The first idle lets the ActionDialog be added before it is looked up; the second lets its
     * primary action run.
     */
    private void confirm() {
        idle();
        main.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView().findViewById(R.id.btnActionDialogPrimaryAction).performClick();
        idle();
    }

    @Test
    public void aPastVisitorIsMadeARegular() throws Exception {
        // Only a past visitor, not a regular, so it appears under Existing Visitor.
        visitors.addVisitor("Lerato Khumalo", "9003035009085", "0841234567");
        View list = openTab().getView();
        View possible = addVia(list, "Existing Visitor", "AddPossible").getView();
        RecyclerView pastVisitors = possible.findViewById(R.id.rvVisitors);
        // One row, because exactly one past visitor was seeded.
        await(() -> pastVisitors.getChildCount() == 1);

        pastVisitors.getChildAt(0).performClick();
        confirm();

        await(() -> names(list).contains("Lerato Khumalo"));
        // The regular is sent with the chosen visitor's identifier.
        assertEquals("9003035009085", visitors.regulars.get(0).getString("PersonIdentifier"));
    }

    /** The row the list shows first. */
    private static View firstRow(View list) throws Exception {
        RecyclerView regulars = list.findViewById(R.id.regulars);
        // Waits for rows to be laid out, since getChildAt sees only laid-out rows.
        await(() -> regulars.getChildCount() > 0);
        return regulars.getChildAt(0);
    }

    @Test
    public void turningAScheduleOffRemovesIt() throws Exception {
        thandiWithAWeekdaySchedule("/Date(1731536000000)/");
        View list = openTab().getView();

        ((android.widget.CompoundButton) firstRow(list).findViewById(R.id.swActivateVisitor)).setChecked(false);

        // The server drops the schedule, the regular stays listed, and the stored item no longer
        // has a schedule.
        await(() -> !visitors.regular("8001015009087").has("Schedule") && names(list).size() == 1
                && ((RegularVisitorsAdapter) ((RecyclerView) list.findViewById(R.id.regulars)).getAdapter()).getItem(0).realmGet$VisitorSchedule() == null);
    }

    @Test
    public void theSearchIsKeptWhenTheListRefreshesAfterAScheduleIsTurnedOff() throws Exception {
        thandiWithAWeekdaySchedule("/Date(1731536000000)/");
        regular("Pieter Botha", "7502025009081", "0831112222");
        View list = openTab().getView();
        ((TextView) list.findViewById(R.id.search)).setText("Thandi");
        // The search narrows the list to one regular before the schedule is switched off.
        await(() -> names(list).size() == 1);

        ((android.widget.CompoundButton) firstRow(list).findViewById(R.id.swActivateVisitor)).setChecked(false);
        RegularVisitorsAdapter adapter = (RegularVisitorsAdapter) ((RecyclerView) list.findViewById(R.id.regulars)).getAdapter();
        // The refresh indicator turning INVISIBLE marks the end of the refresh; after it the list
        // must still show only the searched regular.
        await(() -> !visitors.regular("8001015009087").has("Schedule") && list.findViewById(R.id.refresh).getVisibility() == View.INVISIBLE
                && adapter.getItem(0).realmGet$VisitorSchedule() == null);
        assertEquals(Arrays.asList("Thandi Mokoena"), names(list));
    }

    @Test
    public void oneBackPressAsksOnceAboutUnsavedChanges() throws Exception {
        thandiWithAWeekdaySchedule("/Date(1931536000000)/");
        firstRow(openTab().getView()).performClick();
        Fragment[] details = new Fragment[1];
        // The schedule detail dialog is ready once its schedule section is visible.
        await(() -> (details[0] = main.getSupportFragmentManager().findFragmentByTag("ScheduleDetails")) != null
                && details[0].getView() != null && details[0].getView().findViewById(R.id.schedule).getVisibility() == View.VISIBLE);
        ((android.widget.CompoundButton) details[0].getView().findViewById(R.id.mon)).setChecked(false);

        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) details[0]).getDialog();
        // One back press is a key down followed by a key up; exactly one ActionDialog must be
        // added for it.
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> "ActionDialog".equals(f.getTag())).count());
    }

    @Test
    public void aRegularWithoutScheduleIsRemovedFromTheSheet() throws Exception {
        regular("Pieter Botha", "7502025009081", "0831112222");
        View list = openTab().getView();

        // A long click on a regular without a schedule opens the inactive-regular sheet, whose
        // remove button deletes it.
        firstRow(list).performLongClick();
        idle();
        main.getSupportFragmentManager().findFragmentByTag("InactiveRegularBottomSheet").getView()
                .findViewById(R.id.btn_remove_regular).performClick();

        await(() -> visitors.regulars.isEmpty() && names(list).isEmpty());
    }

    @Test
    public void aScheduleTurnedOnIsCreatedAndItsDaysChanged() throws Exception {
        // an estate without biometric schedules keeps the simple schedule: days, no time codes
        AppData.getInstance().hasBiometricVisitorSchedules(false);
        regular("Pieter Botha", "7502025009081", "0831112222");
        View list = openTab().getView();

        ((android.widget.CompoundButton) firstRow(list).findViewById(R.id.swActivateVisitor)).setChecked(true);
        Fragment[] details = new Fragment[1];
        await(() -> (details[0] = main.getSupportFragmentManager().findFragmentByTag("ScheduleDetails")) != null
                && details[0].getView() != null && details[0].getView().findViewById(R.id.schedule).getVisibility() == View.VISIBLE);
        JSONObject created = visitors.regular("7502025009081").getJSONObject("Schedule");
        assertTrue(created.getBoolean("Monday"));
        assertEquals(5, created.getString("PIN").length());

        View form = details[0].getView();
        ((android.widget.CompoundButton) form.findViewById(R.id.mon)).setChecked(false);
        ((android.widget.CompoundButton) form.findViewById(R.id.sat)).setChecked(true);
        // Saving the changed days keeps Tuesday on and the PIN created earlier.
        form.findViewById(R.id.btnSubmitRequest).performClick();

        await(() -> visitors.regular("7502025009081").optJSONObject("Schedule").optBoolean("Saturday"));
        JSONObject saved = visitors.regular("7502025009081").getJSONObject("Schedule");
        assertEquals(false, saved.getBoolean("Monday"));
        assertEquals(true, saved.getBoolean("Tuesday"));
        assertEquals(created.getString("PIN"), saved.getString("PIN"));
    }

    @Test
    public void aVisitorsFaceIsEnrolledAndSentWithTheSchedule() throws Exception {
        AppData.getInstance().setMobileAppFacialEnrol(true);
        thandiWithAWeekdaySchedule("/Date(1931536000000)/");
        View list = openTab().getView();
        firstRow(list).performClick();
        Fragment[] details = new Fragment[1];
        await(() -> (details[0] = main.getSupportFragmentManager().findFragmentByTag("ScheduleDetails")) != null
                && details[0].getView() != null && details[0].getView().findViewById(R.id.schedule).getVisibility() == View.VISIBLE);
        View form = details[0].getView();

        // a biometric schedule asks for the visitor's face: Continue, Take Photo
        ((android.widget.CompoundButton) form.findViewById(R.id.chkEnableBiometricAccess)).setChecked(true);
        confirm();
        android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        idle();
        Intent enrolment = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(com.garbezo.openitem_facial_enrollment_sdk.EnrollmentActivity.class.getName(), enrolment.getComponent().getClassName());

        // the enrolment screen hands back the face it took
        shadowOf(main).receiveResult(enrolment, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK.EXTRA_OUTPUT_IMAGE_URI, android.net.Uri.fromFile(face())));
        idle();
        form.findViewById(R.id.btnSubmitRequest).performClick();

        // Submitting sends the face, keyed by identifier, and marks the schedule as biometric.
        await(() -> visitors.faces.containsKey("8001015009087"));
        assertTrue(visitors.regular("8001015009087").getJSONObject("Schedule").getBoolean("Biometric"));
    }

    @Test
    public void aReopenedScheduleSendsTheDaysNotChangedAsTheyWereAndTakesAPreset() throws Exception {
        regular("Thandi Mokoena", "8001015009087", "0827654321");
        // Every day is off but keeps its time code: weekdays "32,68", and the two days starting
        // with S "-1,-1".
        JSONObject kept = new JSONObject().put("VisitorScheduleGuid", "s-1").put("StartDate", "/Date(1700000000000)/")
                .put("EndDate", "/Date(1931536000000)/").put("Repeat", false).put("AfterHours", false).put("PIN", "4821");
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            kept.put(day, false).put(day + "_TimeCode", day.startsWith("S") ? "-1,-1" : "32,68");
        }
        visitors.regular("8001015009087").put("Schedule", kept);
        View list = openTab().getView();
        // the estate's lookup items, loaded as the app loads them (its configuration on a server of
        // its own: this phone is not enrolled)
        StubServer estate = new StubServer().start();
        // LookupRoutes is registered on the main server; the second server is needed only to build
        // AccountRoutes and is stopped right after.
        new com.galvanix.stubserver.LookupRoutes(server, new com.galvanix.stubserver.AccountRoutes(estate));
        estate.stop();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Loads the lookup items from an empty last-edit date, with a callback that does
            // nothing.
            com.galvanix.openitemsdk.helpers.communication.RealmHelper.loadLookupItemsFromLastEditDate(realm, main, "", () -> { });
        }
        await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The day pickers need the advanced schedule times, so the wait goes on until
                // there are some.
                return com.galvanix.openitemsdk.repositories.LookupItemRepository.LookUpAdvancedScheduleTime(realm).length > 0;
            }
        });
        firstRow(list).performClick();
        Fragment[] details = new Fragment[1];
        await(() -> (details[0] = main.getSupportFragmentManager().findFragmentByTag("ScheduleDetails")) != null
                && details[0].getView() != null && details[0].getView().findViewById(R.id.schedule).getVisibility() == View.VISIBLE);
        View form = details[0].getView();
        // "32,68" shows as 08:00 - 17:00, which fits 15-minute slots: 32 × 15 = 480 min, 68 × 15 =
        // 1,020 min; "-1,-1" shows as Disabled.
        assertEquals("08:00 - 17:00", ((TextView) form.findViewById(R.id.dMondayTimeSchedule)).getText().toString());
        assertEquals("Disabled", ((TextView) form.findViewById(R.id.dSundayTimeSchedule)).getText().toString());

        // Tuesday moved to the evening: the other days go as they were
        RegisteredPhone.pick(form.findViewById(R.id.dTuesdayTimeSchedule), "17:00 - 22:00");
        form.findViewById(R.id.btnSubmitRequest).performClick();
        // 17:00 - 22:00 is sent as "68,88": 1,020 / 15 = 68 and 1,320 / 15 = 88. The other days
        // must go back with the codes they had.
        await(() -> "68,88".equals(visitors.regular("8001015009087").optJSONObject("Schedule").opt("Tuesday_TimeCode")));
        JSONObject saved = visitors.regular("8001015009087").getJSONObject("Schedule");
        assertEquals("32,68", saved.get("Monday_TimeCode"));
        assertEquals("32,68", saved.get("Friday_TimeCode"));
        assertEquals("-1,-1", saved.get("Sunday_TimeCode"));

        // the weekend preset: all day on Saturday and Sunday, no weekday
        form.findViewById(R.id.repeat_days_weekends).performClick();
        Thread.sleep(400); // the save button takes one tap in 300 ms
        form.findViewById(R.id.btnSubmitRequest).performClick();
        // The weekend preset sends "0,96" for Saturday and Sunday (96 × 15 = 1,440 min, the whole
        // day) and "-1,-1" for the weekdays.
        await(() -> "0,96".equals(visitors.regular("8001015009087").optJSONObject("Schedule").opt("Saturday_TimeCode")));
        saved = visitors.regular("8001015009087").getJSONObject("Schedule");
        assertEquals("0,96", saved.get("Sunday_TimeCode"));
        assertEquals("-1,-1", saved.get("Tuesday_TimeCode"));
        assertEquals("-1,-1", saved.get("Monday_TimeCode"));
    }

    @Test
    public void aScheduleRangeIsRefusedWhenTooShortForItsDaysBackwardsOrPastTheEstatesMaximum() {
        // The view model is tested directly, with no screen; the estate maximum is set to 90 days.
        AppData.getInstance().setMobileAppRegularsMaxDurationDays(90);
        RegularVisitorContract visitor = new RegularVisitorContract("v-1");
        visitor.VisitorSchedule = new RegularVisitorScheduleContract();
        com.galvanix.accesscontrol.modules.regulars.viewmodel.VisitorScheduleViewModel schedule =
                new com.galvanix.accesscontrol.modules.regulars.viewmodel.VisitorScheduleViewModel("v-1");
        schedule.bind(visitor);
        // Monday is the only valid day, so the range must be long enough to contain a Monday.
        schedule.setValidOnDay(com.galvanix.accesscontrol.modules.regulars.viewmodel.VisitorScheduleViewModel.Day.MON, true);
        java.util.Date start = new java.util.Date(1700000000000L);
        long day = 24L * 60 * 60 * 1000;

        // 30 days is accepted; 3 days is refused as too short for its days, 10 days back as
        // backwards, and 91 days as one past the 90-day maximum.
        assertTrue(schedule.verifyScheduleDateRange(start, new java.util.Date(start.getTime() + 30 * day)).isValid());
        assertTrue(!schedule.verifyScheduleDateRange(start, new java.util.Date(start.getTime() + 3 * day)).isValid());
        assertTrue(!schedule.verifyScheduleDateRange(start, new java.util.Date(start.getTime() - 10 * day)).isValid());
        assertTrue(!schedule.verifyScheduleDateRange(start, new java.util.Date(start.getTime() + 91 * day)).isValid());
    }
}
