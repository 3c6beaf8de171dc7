/*
 * Drives the Support tab of MainActivity through a RegisteredPhone, whose server also gets
 * SupportRoutes for tickets and LookupRoutes for ticket types. setUp empties the ticket and lookup
 * tables in the default Realm, so nothing stored by an earlier test shows up; tearDown stops the
 * phone. Tests log tickets on the server, open the tab, reach views through the SupportFragment
 * each time, and synchronise with RegisteredPhone's await and idle. tap and openTicket give real
 * touch events to list rows; answerPermissions plays the user's reply to a permission dialog.
 */
package com.galvanix.accesscontrol.modules.support;

import static com.galvanix.accesscontrol.RegisteredPhone.await;
import static com.galvanix.accesscontrol.RegisteredPhone.fragment;
import static com.galvanix.accesscontrol.RegisteredPhone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.stubserver.LookupRoutes;
import com.galvanix.stubserver.SupportRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

/** The support tab: tickets, their details and the support contacts, against the estate's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private RegisteredPhone phone;
    private SupportRoutes support;

    @Before
    public void setUp() throws Exception {
        phone = new RegisteredPhone();
        support = new SupportRoutes(phone.server, phone.accounts);
        // Both tables are deleted in one transaction, and the try-with-resources closes the Realm
        // instance afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(SupportTicket.class);
                r.delete(LookupItemContract.class);
            });
        }
        // the estate's ticket types, which the app loads with its configuration
        new LookupRoutes(phone.server, phone.accounts);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /**
     * Looked up again on every call through the fragment shown now, so views of a replaced
     * fragment are never read.
     */
    private static View view(MainActivity main, int id) {
        return fragment(main, SupportFragment.class).getView().findViewById(id);
    }

    /** A tap on the list's row at this position, as a finger gives it. */
    private static void tap(RecyclerView list, int position) {
        // getChildAt counts laid-out rows, so position matches the adapter position only while the
        // list sits at its top.
        View row = list.getChildAt(position);
        // 5 pixels inside the row's top-left corner, so the touch is sure to land on that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart, well inside the long-press timeout, so the
        // list sees a click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private TicketDetailsFragment openTicket(MainActivity main, int position) throws Exception {
        RecyclerView tickets = (RecyclerView) view(main, R.id.recycler_tickets);
        // Waits until the row exists before tapping, then waits until the details content is
        // visible, which marks the ticket as loaded.
        await(() -> tickets.getChildCount() > position);
        tap(tickets, position);
        TicketDetailsFragment details = fragment(main, TicketDetailsFragment.class);
        await(() -> details.mContent.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void myTicketsAreListedAndSearchedWithTheSupportContacts() throws Exception {
        support.log("TT-GATE", "The gate remote does not open the gate", false);
        support.log("TT-WATER", "Leaking pipe at unit 4", false);

        MainActivity main = phone.openTab("Support");
        RecyclerView tickets = (RecyclerView) view(main, R.id.recycler_tickets);
        RecyclerView contacts = (RecyclerView) view(main, R.id.rvContacts);
        await(() -> tickets.getAdapter().getItemCount() == 2 && contacts.getAdapter() != null);
        // Only after both lists have loaded is the single contact counted.
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals("Log a ticket and the estate office will answer it.", ((TextView) view(main, R.id.tvDisclaimer)).getText().toString());

        ((EditText) view(main, R.id.et_search_tickets)).setText("leak");
        idle();
        // "leak" finds "Leaking pipe…" despite the capital L, and the gate ticket drops out,
        // leaving one.
        assertEquals(1, tickets.getAdapter().getItemCount());
    }

    @Test
    public void refreshReloadsTheTickets() throws Exception {
        MainActivity main = phone.openTab("Support");
        RecyclerView tickets = (RecyclerView) view(main, R.id.recycler_tickets);
        // Waiting for the empty list and the disclaimer marks the first load as done, so the
        // ticket logged next can appear only through the refresh.
        await(() -> tickets.getAdapter().getItemCount() == 0 && ((TextView) view(main, R.id.tvDisclaimer)).length() > 0);
        support.log("TT-WATER", "Leaking pipe at unit 4", false);

        view(main, R.id.btnRefresh).performClick();

        await(() -> tickets.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTicketIsLoggedWithAPhoto() throws Exception {
        // Granted up front, so the form shows the attachment row; without this permission, the
        // other test sees that row hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = phone.openTab("Support");
        await(() -> LookupItemRepository.LookUpSupportTypes().length == 3);
        view(main, R.id.floating_action_button).performClick();
        idle();
        AddTicketFragment add = fragment(main, AddTicketFragment.class);
        View form = add.getView();

        AutoCompleteTextView types = form.findViewById(R.id.query_types);
        assertEquals(3, types.getAdapter().getCount());
        RegisteredPhone.pick(types, "Water");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Leaking pipe at unit 4");
        form.findViewById(R.id.lAddAttachment).performClick();
        // The attachment tap starts an activity for result; the reply carries a bitmap under
        // "data", the extra in which a camera returns its thumbnail.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, photo);
        form.findViewById(R.id.btn_create).performClick();

        // The form fragment leaves once the ticket is created; the server's first ticket and the
        // Realm row with the same id are then checked.
        await(() -> !add.isAdded());
        SupportRoutes.Ticket logged = support.tickets().get(0);
        assertEquals("TT-WATER", logged.queryType);
        assertEquals("Leaking pipe at unit 4", logged.description);
        assertTrue(logged.hasPhoto);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Leaking pipe at unit 4", realm.where(SupportTicket.class).equalTo("ticketGUID", logged.id).findFirst().getDescription());
        }

        // the new ticket opens before the list is refreshed, as the estate keeps it
        TicketDetailsFragment details = openTicket(main, 0);
        assertEquals("Water", details.tvQueryType.getText().toString());
        assertEquals("Logged", details.sStatusTypeSpinner.getText().toString());
    }

    /** The phone's answer to the app's next permission request: granted or refused, as its user picks. */
    private static String[] answerPermissions(MainActivity main, boolean grant) {
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so the grant branch needs no
        // fill.
        int[] results = new int[names.length];
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
        return names;
    }

    @Test
    public void photosRefusedAtFirstAreAllowedFromTheTicketsForm() throws Exception {
        MainActivity main = phone.openTab("Support");
        answerPermissions(main, false); // the location the app asks for at its start
        view(main, R.id.floating_action_button).performClick();
        idle();
        View form = fragment(main, AddTicketFragment.class).getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.lPermissions).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.lAddAttachment).getVisibility());

        // Opening the form raises a further request, which is refused here; then the form's own
        // button asks again and that request is granted.
        answerPermissions(main, false);
        form.findViewById(R.id.btnRequestPermissions).performClick();
        String[] asked = answerPermissions(main, true);

        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(View.GONE, form.findViewById(R.id.lPermissions).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.lAddAttachment).getVisibility());
    }

    @Test
    public void aTicketWithoutADescriptionIsRefused() throws Exception {
        MainActivity main = phone.openTab("Support");
        view(main, R.id.floating_action_button).performClick();
        idle();
        View form = fragment(main, AddTicketFragment.class).getView();

        form.findViewById(R.id.btn_create).performClick();
        await(() -> form.findViewById(R.id.tvInvalidForm).getVisibility() == View.VISIBLE);

        assertEquals("Required", String.valueOf(((EditText) form.findViewById(R.id.etDescription)).getError()));
        assertTrue(support.tickets().isEmpty());
    }

    @Test
    public void aTicketIsRepliedToAndItsStatusChanged() throws Exception {
        SupportRoutes.Ticket ticket = support.log("TT-GATE", "The gate remote does not open the gate", false);
        MainActivity main = phone.openTab("Support");

        TicketDetailsFragment details = openTicket(main, 0);
        // The heading shows the type's code after the ticket id, while the query-type field shows
        // the type's name.
        assertEquals("#" + ticket.id + " - TT-GATE", details.tvPageHeading.getText().toString());
        assertEquals("Gate", details.tvQueryType.getText().toString());
        RegisteredPhone.pick(details.sStatusTypeSpinner, "Resolved");
        details.etReply.setText("Fixed, thank you");
        details.btnReply.performClick();

        // The server's log holds the reply, and the first state entry is the status chosen in the
        // spinner.
        await(() -> ticket.log.contains("Fixed, thank you"));
        assertEquals("Resolved", ticket.state()[0]);
        await(() -> details.rvTicketHistory.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTicketsReportIsDownloadedAsAPdf() throws Exception {
        SupportRoutes.Ticket ticket = support.log("TT-GATE", "The gate remote does not open the gate", false);
        MainActivity main = phone.openTab("Support");

        TicketDetailsFragment details = openTicket(main, 0);
        details.getView().findViewById(R.id.btnReport).performClick();
        idle();

        // Exactly one download is expected: the server's PDF endpoint wrapping the ticket's report
        // path, with its document id URL-encoded (the space as %20).
        assertEquals(List.of(phone.server.baseUrl() + "PDF/Index?target=/supporttickets/report/" + ticket.id
                + "?ExportToPDF=true&DocumentId=Support%20Ticket"), RegisteredPhone.downloads(main));
    }

    @Test
    public void theEstateOfficeIsCalledFromItsContact() throws Exception {
        MainActivity main = phone.openTab("Support");
        RecyclerView contacts = (RecyclerView) view(main, R.id.rvContacts);
        await(() -> contacts.getChildCount() == 1);

        tap(contacts, 0);

        // A tap on the contact starts a dial intent for that contact's number; it only dials and
        // does not call.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0800000000", call.getDataString());
    }

    @Test
    public void aPushMessageAboutATicketOpensIt() throws Exception {
        SupportRoutes.Ticket ticket = support.log("TT-WATER", "Leaking pipe at unit 4", false);
        MainActivity main = phone.openTab("Support");
        RecyclerView tickets = (RecyclerView) view(main, R.id.recycler_tickets);
        await(() -> tickets.getAdapter().getItemCount() == 1);

        // The extras a push message carries (tab, tag, and a url holding the ticket id) open that
        // ticket's details without any tap on the list.
        RegisteredPhone.open(main, new Intent().putExtra("tab", "Support").putExtra("tag", "SupportTicket").putExtra("url", "tickets/" + ticket.id));

        TicketDetailsFragment details = fragment(main, TicketDetailsFragment.class);
        assertEquals("#" + ticket.id + " - TT-WATER", details.tvPageHeading.getText().toString());
    }
}
