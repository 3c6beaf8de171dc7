/*
 * Tests the visitors module screen inside a bare host activity, with a local StubServer answering
 * the app's requests and Realm emptied of regulars before each test. Each test seeds the server
 * through VisitorRoutes, opens the list with openList, then drives taps, text and dialogs. It
 * checks the results either on the views or on the server's stored regulars. The helpers share the
 * controller and host fields, so openList must run before add or showSchedule. Asynchronous work
 * is waited on with await and by idling the main looper.
 */
package com.galvanix.accesscontrol.modules.visitors;

import static com.galvanix.accesscontrol.modules.regulars.RegularVisitorsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.OpenItemSDK;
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
import org.robolectric.shadows.ShadowActivity;

/** The visitors list (VisitorsFragment), as a module screen in its container, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsFragmentTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no server state leaks between tests.
     */
    private StubServer server;
    private VisitorRoutes visitors;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        visitors = new VisitorRoutes(server);
        // Order matters here: registration state is reset and the base URL is pointed at the
        // server before the client key request below is sent.
        RegisteredPhone.forgetEverything();
        AppData.getInstance().setBaseUrl(server.baseUrl());
        AppData.getInstance().setMemberNumber("0821234567");
        AppData.getInstance().setMobileAppProspectiveVisitorName("New Visitor");
        // The queue is fetched through getInstance on the application, so the flag is set on the
        // same shared instance that every later request in the test goes through.
        VolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).mTryWithoutPinning = true;
        // the app's Realm is named after the estate's client key, which the first request settles
        AppData.getInstance().getClientConfigKey();
        OpenItemSDK.getContext();
        // Clears stored regulars and their schedules in one transaction, so each list count starts
        // from what the server seeds; try-with-resources closes this Realm instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(RegularVisitorContract.class);
                r.delete(RegularVisitorScheduleContract.class);
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns -1 while the RecyclerView has no adapter yet, so a wait for a count of 0 or more
     * cannot pass before the list is bound.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.rvVisitors)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** An activity with the module's container, which it lays out again when it is re-created. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    /**
     * Kept so a test can re-create the same activity; host is replaced with the re-created
     * instance.
     */
    private org.robolectric.android.controller.ActivityController<Host> controller;
    private FragmentActivity host;

    /** Shows the visitors list in the module's container, as its stack does. */
    private View openList() {
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        // commitNow runs the transaction synchronously, so the fragment's view exists when it is
        // looked up by tag on the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new VisitorsFragment(), "Visitors").commitNow();
        return host.getSupportFragmentManager().findFragmentByTag("Visitors").getView();
    }

    /** Taps the list's add button (it keeps the id the code names by number) and the choice at that position. */
    private void add(View list, int choice) {
        // Fails at once if the generated id ever stops matching the literal, rather than
        // findViewById returning null below.
        assertEquals(0x7f0a0174, R.id.btnAddRegular);
        list.findViewById(0x7f0a0174).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button shows a fragment tagged "ActionDialog" whose choices sit in a ListView
        // with the platform list id.
        ListView choices = host.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView().findViewById(android.R.id.list);
        // The row id is passed as the same number as the position, for example choice 1 gives
        // position 1 and id 1.
        choices.performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theVisitorsAreListedSearchedAndANewVisitorAdded() throws Exception {
        for (String[] visitor : new String[][]{{"Thandi Mokoena", "8001015009087"}, {"Pieter Botha", "7502025009081"}}) {
            // The server's response is copied through its string form into a new JSONObject and
            // added to regulars, so the list starts with two entries.
            visitors.regulars.add(new JSONObject(visitors.addVisitor(visitor[0], visitor[1], "0831112222").toString()));
        }
        View list = openList();
        await(() -> count(list) == 2);

        ((TextView) list.findViewById(R.id.etSearch)).setText("Pieter");
        // Filtering by one surname narrows the two seeded rows to one.
        await(() -> count(list) == 1);

        // Choice 0 opens the new-visitor form, found below under AddVisitorFragment.TAG.
        add(list, 0);

        Fragment add = host.getSupportFragmentManager().findFragmentByTag(AddVisitorFragment.TAG);
        View form = add.getView();
        ((CompoundButton) form.findViewById(R.id.chkVisitorDetails)).setChecked(false);
        ((TextView) form.findViewById(R.id.etVisitorName)).setText("Sipho Dlamini");
        ((TextView) form.findViewById(R.id.etVisitorContact)).setText("0825550100");
        form.findViewById(R.id.btnSubmitRequest).performClick();

        // Passes once the server holds three regulars, no regular is found by the new name, and
        // the form fragment has been removed.
        await(() -> visitors.regular("Sipho Dlamini") == null && visitors.regulars.size() == 3
                && host.getSupportFragmentManager().findFragmentByTag(AddVisitorFragment.TAG) == null);
    }

    @Test
    public void theNewVisitorFormStaysWhenTheDeviceTurns() throws Exception {
        add(openList(), 0);
        ((TextView) host.getSupportFragmentManager().findFragmentByTag(AddVisitorFragment.TAG).getView().findViewById(R.id.etVisitorName)).setText("Sipho Dlamini");

        // After re-creation, looper idling lets the restored fragment attach before it is looked
        // up by tag.
        host = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment add = host.getSupportFragmentManager().findFragmentByTag(AddVisitorFragment.TAG);
        assertEquals("Sipho Dlamini", ((TextView) add.getView().findViewById(R.id.etVisitorName)).getText().toString());
    }

    @Test
    public void aPastVisitorIsMadeARegularFromTheVisitorsList() throws Exception {
        // The visitor is only added, not put in regulars, so it can appear as a past visitor but
        // not yet as a regular.
        visitors.addVisitor("Lerato Khumalo", "9003035009085", "0841234567");
        View list = openList();
        // Choice 1 opens the past-visitors screen under AddPossibleRegularFragment.TAG.
        add(list, 1);

        RecyclerView past = host.getSupportFragmentManager().findFragmentByTag(AddPossibleRegularFragment.TAG).getView().findViewById(R.id.rvVisitors);
        await(() -> past.getChildCount() == 1);
        past.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog raised by tapping the past visitor; the wait below looks the new
        // regular up by its ID number.
        host.getSupportFragmentManager().findFragmentByTag("ActionDialog").getView().findViewById(R.id.btnActionDialogPrimaryAction).performClick();

        await(() -> visitors.regular("9003035009085") != null);
    }

    /** Nothing in the app opens the schedule screen yet: it is shown in the module's stack with the visitor it names. */
    private ScheduleFragment showSchedule(JSONObject regular) throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString(ScheduleFragment.EXTRA_VISITOR_GUID, regular.getString("VisitorGuid"));
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        // replace swaps the list out of the container, so the schedule screen's view is the one
        // shown.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ScheduleFragment.TAG).commitNow();
        return fragment;
    }

    @Test
    public void theScheduleScreensContactButtonAsksForTheContactsPermissionThenOpensThePicker() throws Exception {
        JSONObject regular = new JSONObject(visitors.addVisitor("Thandi Mokoena", "8001015009087", "0827654321").toString());
        visitors.regulars.add(regular);
        View list = openList();
        await(() -> count(list) == 1);
        showSchedule(regular).getView().findViewById(R.id.btnContacts).performClick();

        // Robolectric records the permission request but does not answer it, so the test grants
        // the permission and passes the result back through the activity's callback itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission granted, the contact button leads to an ACTION_PICK intent started
        // for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aRegularsScheduleIsSavedFromTheScheduleScreenAndAReversedRangeRefused() throws Exception {
        JSONObject regular = new JSONObject(visitors.addVisitor("Thandi Mokoena", "8001015009087", "0827654321").toString());
        // The seeded schedule spans 1731536000000 − 1700000000000 = 31,536,000,000 ms, which is
        // 365 days, inside the 400-day maximum set below.
        visitors.regulars.add(regular.put("Schedule", new JSONObject().put("VisitorScheduleGuid", "s-1")
                .put("StartDate", "/Date(1700000000000)/").put("EndDate", "/Date(1731536000000)/").put("Repeat", true)
                .put("AfterHours", false).put("Monday", true).put("Tuesday", true).put("Wednesday", true)
                .put("Thursday", true).put("Friday", true).put("Saturday", false).put("Sunday", false).put("PIN", "4821")));
        AppData.getInstance().setMobileAppRegularsMaxDurationDays(400);
        // an estate without biometric schedules keeps the simple schedule: days and after-hours, no time codes
        AppData.getInstance().hasBiometricVisitorSchedules(false);
        View list = openList();
        await(() -> count(list) == 1);
        ScheduleFragment fragment = showSchedule(regular);
        View form = fragment.getView();
        assertEquals("Thandi Mokoena", ((TextView) form.findViewById(R.id.tvVisitorName)).getText().toString());

        com.galvanix.accesscontrol.modules.visitors.model.ScheduleViewModel schedule =
                androidx.lifecycle.ViewModelProviders.of(fragment).get(com.galvanix.accesscontrol.modules.visitors.model.ScheduleViewModel.class);
        // The start date is read from the view model's loaded schedule, so the reversed end date
        // is built from it.
        java.util.Date start = schedule.mSchedule.realmGet$StartDate();
        // An end date 86,400,000 ms (one day) before the start is refused, and the error is shown
        // on the start date field.
        schedule.onEndDateChange(new java.util.Date(start.getTime() - 24L * 60 * 60 * 1000));
        form.findViewById(R.id.btnSubmitRequest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Select Valid Start Date", ((TextView) form.findViewById(R.id.etStartDate)).getError().toString());
        // The server schedule still lacks a Comments key after the refused submit.
        assertEquals(false, visitors.regular("8001015009087").getJSONObject("Schedule").has("Comments"));

        // Restores the seeded end date, so the range is valid again for the second submit.
        schedule.onEndDateChange(new java.util.Date(1731536000000L));
        ((CompoundButton) form.findViewById(R.id.chkAfterHours)).setChecked(true);
        Thread.sleep(400); // the submit button takes one tap per 300 ms
        form.findViewById(R.id.btnSubmitRequest).performClick();
        // Passes once the server's stored schedule has AfterHours set to true from the checked
        // box.
        await(() -> visitors.regular("8001015009087").optJSONObject("Schedule").optBoolean("AfterHours"));
    }
}
