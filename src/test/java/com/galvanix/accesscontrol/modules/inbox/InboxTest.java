/*
 * Drives the app's inbox under Robolectric. Each test seeds messages on the phone's server through
 * InboxRoutes, opens the Inbox tab or a MessageActivity, acts on the views, and checks what the
 * screen shows and what the server and the default Realm hold afterwards. setUp builds a fresh
 * RegisteredPhone and clears every stored InboxMessage, so counts and GUID lookups start from
 * empty; tearDown stops the phone. The open helper links the list tap to the intent it records,
 * and builds MessageActivity from that intent because Robolectric only records started activities.
 * Waiting goes through RegisteredPhone's await and idle, so assertions run only after the main
 * looper has handled the app's callbacks.
 */
package com.galvanix.accesscontrol.modules.inbox;

import static com.galvanix.accesscontrol.RegisteredPhone.await;
import static com.galvanix.accesscontrol.RegisteredPhone.fragment;
import static com.galvanix.accesscontrol.RegisteredPhone.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.lib.ui.dialog.CalendarSheetFragment;
import com.galvanix.accesscontrol.services.PushNotificationService;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;
import com.galvanix.stubserver.InboxRoutes;
import com.galvanix.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** The inbox tab and the message screen, against the estate's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * Built anew for each test and stopped in tearDown; its server is where InboxRoutes and the
     * overriding routes are registered.
     */
    private RegisteredPhone phone;
    private InboxRoutes inbox;

    @Before
    public void setUp() throws Exception {
        phone = new RegisteredPhone();
        // The Message objects this returns record what the app sent back (deleted, read,
        // responseOptionSelected), and the tests read those fields.
        inbox = new InboxRoutes(phone.server);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Without this, rows left by an earlier test would change the Realm count and GUID
            // lookups the tests assert on.
            realm.executeTransaction(r -> r.delete(InboxMessage.class));
        }
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private RecyclerView list(MainActivity main) {
        // getView is non-null only once the InboxFragment's view exists, so this is called only
        // after the tab has been opened.
        return fragment(main, InboxFragment.class).getView().findViewById(R.id.recycler_inbox);
    }

    /** Opens the inbox and taps the message with this subject: the message screen it starts. */
    private MessageActivity open(String subject) throws Exception {
        MainActivity main = phone.openTab("Inbox");
        RecyclerView list = list(main);
        // getChildCount counts only rows that have been laid out, so the subject must be among the
        // rows on screen once the first page arrives.
        await(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The loop does not stop at a match: every row with this subject is clicked, and the
            // next line takes the first intent recorded.
            if (subject.equals(((TextView) row.findViewById(R.id.tv_subject)).getText().toString())) row.performClick();
        }
        // A tap only records the intent in the shadow; the activity is then created from it, as
        // Android would do.
        Intent read = shadowOf(main).getNextStartedActivity();
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, read).setup().get();
        // Lets the work the new activity posted while loading run before the caller asserts on its
        // views.
        idle();
        return message;
    }

    @Test
    public void theInboxFetchesItsMessagesAPageAtATime() throws Exception {
        // 25 messages against a first page of 20: the first wait expects 20, and the scroll must
        // fetch the remaining 5.
        for (int i = 1; i <= 25; i++) inbox.send("Notice " + i, "Body " + i, "General", "");

        RecyclerView list = list(phone.openTab("Inbox"));
        await(() -> list.getAdapter().getItemCount() == 20);
        // The large distance reaches the end of the list, which is what asks for the next page.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 25);

        try (Realm realm = Realm.getDefaultInstance()) {
            // 25 rows in Realm shows that both pages were stored, with nothing stored twice.
            assertEquals(25, realm.where(InboxMessage.class).count());
        }
    }

    @Test
    public void aMessageShowsItsTextAndDownloadsItsAttachment() throws Exception {
        InboxRoutes.Message rules = inbox.send("House rules", "The new rules are attached.", "General", "");
        // Set on the returned Message after send, so the attachment URL is in place when the app
        // fetches this message.
        rules.fileUrl = "https://cdn.inboxhost.example/files/HouseRules.pdf";

        MessageActivity message = open("House rules");

        assertEquals("The new rules are attached.", message.tvBody.getText().toString());
        RecyclerView attachments = message.findViewById(R.id.rvAttachments);
        assertEquals(1, attachments.getAdapter().getItemCount());
        // Tapping the only attachment row starts the download; RegisteredPhone.downloads lists the
        // URLs the message screen asked for.
        attachments.getChildAt(0).performClick();
        assertEquals(List.of("https://cdn.inboxhost.example/files/HouseRules.pdf"), RegisteredPhone.downloads(message));
    }

    @Test
    public void answeringAMessageSendsTheChosenOption() throws Exception {
        // The options string is split on the pipe; the test then expects the first option, Grant
        // Access, to be sent when btn_yes is tapped.
        InboxRoutes.Message visitor = inbox.send("Visitor at the gate", "Let John in?", "General", "Grant Access|Deny Access");

        MessageActivity message = open("Visitor at the gate");
        message.findViewById(R.id.btn_yes).performClick();

        // The server receives the option text "Grant Access", while the screen shows a different
        // label, "Access Granted".
        await(() -> "Grant Access".equals(visitor.responseOptionSelected));
        await(() -> "Access Granted".contentEquals(message.tv_response_selected.getText()));
        // Once answered, the buttons are hidden, so a message cannot be answered twice from this
        // screen.
        assertEquals(View.GONE, message.responseButtonsLayout.getVisibility());
    }

    @Test
    public void deletingAMessageRemovesItFromTheServerAndThePhone() throws Exception {
        InboxRoutes.Message notice = inbox.send("Water outage", "No water on Friday.", "General", "");

        MessageActivity message = open("Water outage");
        message.btnDeleteMessage.performClick();

        // Finishing happens at once on the tap; the server delete and the Realm removal complete
        // later, hence the awaits that follow.
        assertTrue(message.isFinishing());
        await(() -> notice.deleted);
        try (Realm realm = Realm.getDefaultInstance()) {
            // The query runs again on each pass of await until the stored row with this GUID is
            // gone.
            await(() -> realm.where(InboxMessage.class).equalTo("messageGuid", notice.guid).findFirst() == null);
        }
    }

    @Test
    public void aDeleteTheServerFailsKeepsTheMessageOnThePhone() throws Exception {
        InboxRoutes.Message notice = inbox.send("Water outage", "No water on Friday.", "General", "");
        // Replaces the DeleteMessages route with a 500 response, so the app's delete request fails
        // on the server side.
        phone.server.route("Contacts/DeleteMessages", request -> StubServer.Response.result(500, "Database unavailable"));

        MessageActivity message = open("Water outage");
        message.btnDeleteMessage.performClick();

        try (Realm realm = Realm.getDefaultInstance()) {
            await(() -> {
                InboxMessage stored = realm.where(InboxMessage.class).equalTo("messageGuid", notice.guid).findFirst();
                // The row must still be there and must not be marked as deleted: the failed
                // request must leave the local copy untouched.
                return stored != null && !stored.isMarkedAsDeleted();
            });
        }
        // The server recorded no delete, because the failing route answered in place of the one
        // that records it.
        assertFalse(notice.deleted);
    }

    @Test
    public void aDateInAMessageAddsItsEventToTheCalendar() throws Exception {
        inbox.send("AGM", "The AGM is on 2026-12-20 18:00 in the clubhouse.", "General", "");

        MessageActivity message = open("AGM");
        Spanned body = (Spanned) message.tvBody.getText();
        // Takes the first clickable span in the body; the next assertion proves that it covers
        // exactly the date and time in the text.
        ClickableSpan date = body.getSpans(0, body.length(), ClickableSpan.class)[0];
        assertEquals("2026-12-20 18:00", body.subSequence(body.getSpanStart(date), body.getSpanEnd(date)).toString());
        // Calls the span's own click handler with the body view, as a tap on that text would.
        date.onClick(message.tvBody);
        idle();

        CalendarSheetFragment sheet = (CalendarSheetFragment) message.getSupportFragmentManager().findFragmentByTag("CalendarActionSheet");
        assertEquals("2026-12-20 18:00", ((TextView) sheet.getView().findViewById(R.id.lblCalendarActionSheetTitle)).getText().toString());
        // Calendar permissions are granted before the option is tapped, so the tap goes on to
        // start the insert intent.
        shadowOf(message.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RecyclerView options = sheet.getView().findViewById(R.id.rvEventOptions);
        assertEquals("Create Event", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();

        Intent insert = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("The AGM is on 2026-12-20 18:00 in the clubhouse.", insert.getStringExtra(CalendarContract.Events.TITLE));
        // Built in the default time zone from the same wall-clock values as the linked text;
        // months in Calendar are zero-based, hence Calendar.DECEMBER.
        long begin = new GregorianCalendar(2026, Calendar.DECEMBER, 20, 18, 0).getTimeInMillis();
        assertEquals(begin, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The event is expected to last 75 minutes: 75 × 60,000 = 4,500,000 ms after the begin
        // time.
        assertEquals(begin + 75 * 60_000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertFalse(insert.hasExtra(CalendarContract.Events.EVENT_LOCATION) || insert.hasExtra(CalendarContract.Events.RRULE));
        // the calendar app adds the event once the resident saves it; nothing is written before
        assertTrue(shadowOf(message.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void anOpenedMessageNotificationOpensThatMessage() throws Exception {
        InboxRoutes.Message notice = inbox.send("Gate closed", "The north gate is closed today.", "General", "");
        // The phone starts on Bookings, so the notification must both switch to the inbox and open
        // the message.
        MainActivity main = phone.openTab("Bookings");
        // Feeds a push payload straight to the service; the url value carries messages/ followed
        // by the GUID of the message to open.
        PushNotificationService.messageReceived(new RemoteMessage.Builder("estate@fcm")
                .addData("title", "Gate closed").addData("body", "The north gate is closed today.")
                .addData("tab", "Inbox").addData("tag", "ContactMessage").addData("url", "messages/" + notice.guid)
                .build());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        // Takes the intent saved in the first posted notification's PendingIntent and hands it to
        // the app, as a tap on the notification would.
        RegisteredPhone.open(main, shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());

        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), read.getComponent().getClassName());
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, read).setup().get();
        // The subject appears only after the message has loaded.
        await(() -> "Gate closed".contentEquals(message.tvSubject.getText()));
    }

    @Test
    public void aMessageOpenedByItsIdIsFetchedFromTheServer() throws Exception {
        InboxRoutes.Message notice = inbox.send("Gate closed", "The north gate is closed today.", "General", "");

        // as a notification opens it: the message is not on the phone yet
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("MESSAGE_GUID_EXTRA", notice.guid)).setup().get();

        await(() -> "Gate closed".contentEquals(message.tvSubject.getText()));
        // The fetch also marks the message as read on the server.
        assertTrue(notice.read);
    }
}
