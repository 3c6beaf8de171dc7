/*
 * Drives the SDK's guard screens and APIHelper calls under Robolectric against a StubServer whose
 * guard-side state lives in GuardRoutes. Tests seed its cases, work items, users, schedules,
 * vehicles, firearms and visitors, then read back what the SDK sent. Each screen reads
 * OpenItemData's current work item when it is built, so the workItem helper must run before the
 * activity does. Realm rows are written after setClientConfigKey and OpenItemSDK.getContext.
 * Scanner input arrives as camera results, scanner broadcasts, ScanManager.scan or placeFinger,
 * and await keeps idling the main looper until the test's condition holds.
 */
package com.galvanix.openitemsdk.workitemlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemDecimalInput;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemRadioButton;
import com.galvanix.openitemsdk.controls.OpenItemScanPersonControl;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.helpers.communication.realm.loaders.LoadUsers;
import com.galvanix.openitemsdk.helpers.communication.realm.loaders.LoadVisitorsSchedules;
import com.galvanix.openitemsdk.helpers.fingerprints.ChainwayMorphoScannerPKComp;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.repositories.CaseRepository;
import com.galvanix.stubserver.GuardRoutes;
import com.galvanix.stubserver.StubServer;
import com.google.zxing.client.android.Intents;
import com.zebra.sdk.comm.BluetoothConnection;

import device.sdk.ScanManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The SDK's guard screens started as a guard app starts them (the current work item set, the
 * screen's intent with its extras), with the app's AccessControlApplication as the SDK's host,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardScreensTest {

    private StubServer server;
    /**
     * Wraps the server with the guard routes; its collections hold both the data the tests seed
     * and the record of what the SDK sent.
     */
    private GuardRoutes guard;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        guard = new GuardRoutes(server);
        context = RuntimeEnvironment.getApplication();
        // The base URL and member number live in the OpenItemData singleton, which outlives each
        // test, so every test sets them again for its own server.
        OpenItemData.getInstance().setBaseUrl(server.baseUrlWithPath());
        OpenItemData.getInstance().setMemberNumber("guard1");
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
        // The SDK keeps whether the server answered for a second, across tests: this test's server is asked anew.
        Field reachableChecked = APIHelper.class.getDeclaredField("lastReachableChecked");
        // The field is static, so setLong takes null as its object. A value of 0 makes the last
        // check look long past, so the next request checks again.
        reachableChecked.setAccessible(true);
        reachableChecked.setLong(null, 0);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // dialogs a screen still shows, while the app is there
        server.stop();
        // The singleton outlives the test, so the work item and contact result that a test sets
        // are cleared here; otherwise the next test's screen would pick them up.
        OpenItemData.getInstance().currentWorkItem = null;
        OpenItemData.getInstance().setContactByDeviceTokenResult(null);
        // Removes the handler the printing test installs, so later tests get RxJava's default
        // handling again.
        RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * Builds a work item whose template has the given name and settings, given as key, value
     * pairs; an odd count throws ArrayIndexOutOfBoundsException on the last key. The item becomes
     * OpenItemData's current work item, which each screen reads when it is created, so this must
     * run before the activity is built.
     */
    private static WorkItem workItem(String name, String... settings) {
        WorkItemListItem template = new WorkItemListItem();
        template.WorkItemName = name;
        for (int i = 0; i < settings.length; i += 2) template.Settings.put(settings[i], settings[i + 1]);
        WorkItem workItem = new WorkItem();
        workItem.workItemListItem = template;
        OpenItemData.getInstance().currentWorkItem = workItem;
        return workItem;
    }

    /** The guard's screen for one person at the gate. */
    private ScanPersonsActivity onePersonScreen() {
        // One person is asked for, so the repeater holds a single OpenItemScanPersonControl at
        // index 0.
        return Robolectric.buildActivity(ScanPersonsActivity.class, new Intent(context, ScanPersonsActivity.class)
                .putExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS, 1)).setup().get();
    }

    /** The screen's first person, with Thandi's ID card scanned in by the camera. */
    private static OpenItemScanPersonControl scanThandisIdCard(ScanPersonsActivity screen) {
        // Tapping the scan icon starts the camera scanner for a result, and receiveResult answers
        // that started intent with the card text in Intents.Scan.RESULT. If no activity was
        // started, getNextStartedActivityForResult gives null and this line throws.
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        person.findViewById(R.id.iv_scan).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "MOKOENA|THANDI|F|RSA|8001015009087|RSA|12 JAN 2020"));
        return person;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 turns of 25 ms, about 10 s in all, each idling the main looper so that posted
        // callbacks run. It returns quietly on timeout and leaves the assertions after it to fail.
        for (int turn = 0; turn < 400 && !done.getAsBoolean(); turn++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs whatever was posted in the same turn the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personScannedOntoAWorkItemGetsAPinAndAPrintedTicket() throws Exception {
        // PinPerPassenger gives each person a PIN, and the printer settings name the Bluetooth
        // printer whose output is read back below.
        WorkItem workItem = workItem("Pedestrians", "PinPerPassenger", "true",
                "PrinterModel", "ZQ210", "PrinterConnectionDetails", "AC:3F:A4:00:00:01");
        workItem.caseContract = new CaseContract();
        workItem.caseContract.realmSet$MembershipNumber("0821234567");
        Intent start = new Intent(context, ScanPersonsActivity.class)
                .putExtra(ScanPersonsActivity.EXTRAS_SHOULD_PRINT, true)
                .putExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS, 1);
        // Bluetooth is switched on so that the print path goes on to the printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver are collected in this list instead of being rethrown; the
        // list must still be empty at the end.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        ScanPersonsActivity screen = Robolectric.buildActivity(ScanPersonsActivity.class, start).setup().get();

        // The guard taps the person's scan; the camera scanner reads the ID card.
        OpenItemScanPersonControl person = scanThandisIdCard(screen);
        // Waits until something has been printed to the printer the work item names.
        await(() -> !BluetoothConnection.printed("AC:3F:A4:00:00:01").isEmpty());

        // The PIN is the key under which GuardRoutes stored the one case created, and the printed
        // ticket must carry that same PIN.
        assertEquals(1, guard.cases.size());
        String pin = guard.cases.keySet().iterator().next();
        assertEquals("0821234567", guard.cases.get(pin).getString("MembershipNumber"));
        // Comments holds the first name before the surname, the reverse of their order in the card
        // text.
        assertEquals("THANDI MOKOENA", guard.cases.get(pin).getString("Comments"));
        assertTrue(BluetoothConnection.printed("AC:3F:A4:00:00:01"), BluetoothConnection.printed("AC:3F:A4:00:00:01").contains("PIN:" + pin));
        // The person's id is the identity number from the scanned card.
        assertEquals("8001015009087", person.getDisplayItem()._id());
        // the "Printing" banner, shown while the ticket prints, hides once it is done, with no error
        // left undelivered, which on a phone ends the app
        View banner = ((ViewGroup) screen.findViewById(R.id.lContainer)).getChildAt(0);
        await(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(undelivered.toString(), undelivered.isEmpty());
    }

    @Test
    public void personWithoutAFacialTemplateIsEnrolledFromThePhotoButton() throws Exception {
        // With facial enrolment on, scanning the card opens the camera at once for a face photo.
        workItem("Pedestrians", "PassengerFacialEnrolment", "true");
        ScanPersonsActivity screen = onePersonScreen();
        OpenItemScanPersonControl person = scanThandisIdCard(screen);
        await(() -> person.getDisplayItem() != null);
        // The scan opens the camera to enrol the person; the guard backs out of it, then taps the photo button.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        person.findViewById(R.id.button_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The latest toast serves as the failure message, so if no camera was started the
        // assertion shows what the screen said instead.
        assertNotNull(ShadowToast.getTextOfLatestToast(), camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
    }

    @Test
    public void photoTheGuardBacksOutOfLeavesThePersonStillToCapture() throws Exception {
        // No settings are given, so the photo is left for the guard to take.
        workItem("Pedestrians");
        ScanPersonsActivity screen = onePersonScreen();
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        person.findViewById(R.id.button_photo).performClick();
        // A cancelled capture with no data must leave the person without a photo.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        screen.findViewById(R.id.button_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Done must neither close the screen nor send anything while a photo is still owed.
        assertFalse(screen.isFinishing());
        assertEquals(0, guard.workItems.size());
    }

    @Test
    public void weighbridgeDeliveryShowsItsNetMassAndIsSent() throws Exception {
        WorkItem workItem = workItem("Weighbridge", "AdditionalDataLayout", "weighbridge_ticket_tare_gross_net");
        workItem.workItemListItem.WorkItemSystemTypeID = 57;
        WeighBridgeTransactionActivity screen = Robolectric.buildActivity(WeighBridgeTransactionActivity.class,
                new Intent(context, WeighBridgeTransactionActivity.class)).setup().get();
        OpenItemDecimalInput tare = screen.findViewById(R.id.taremass);
        OpenItemDecimalInput gross = screen.findViewById(R.id.grossmass);
        OpenItemInputControl net = screen.findViewById(R.id.netmass);
        // Gross mass stays hidden until delivery is chosen.
        assertEquals(View.GONE, gross.getVisibility());

        // The guard picks delivery, then types the masses in tonnes.
        RadioGroup choice = screen.findViewById(R.id.radiogroup);
        // The second button in the group is delivery, as the Delivery value sent below confirms.
        choice.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, gross.getVisibility());
        tare.tvValue.setText("15.25");
        gross.tvValue.setText("42.5");
        // Net is gross minus tare: 42.5 - 15.25 = 27.25, shown with four decimals as 27.2500.
        assertEquals("27.2500", net.getValue());

        screen.findViewById(R.id.button_done).performClick();
        // Waits for the screen to finish, then checks its result and what the server received.
        await(() -> screen.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, guard.workItems.size());
        // additionalData carries the delivery choice and the computed net mass, both as strings.
        JSONObject sent = guard.workItems.get(0).getJSONObject("additionalData");
        assertEquals("Delivery", sent.getString("collection_delivery"));
        assertEquals("27.2500", sent.getString("netmass"));
        // ReceivedGuid ties the server's record to the work item's own GUID.
        assertEquals(workItem.workItemGuid.toString(), guard.workItems.get(0).getString("ReceivedGuid"));
    }

    @Test
    public void doneTappedTwiceWhileSendingSendsTheWorkItemOnce() throws Exception {
        workItem("Weighbridge", "AdditionalDataLayout", "weighbridge_ticket_tare_gross_net").workItemListItem.WorkItemSystemTypeID = 57;
        WeighBridgeTransactionActivity screen = Robolectric.buildActivity(WeighBridgeTransactionActivity.class,
                new Intent(context, WeighBridgeTransactionActivity.class)).setup().get();
        ((RadioGroup) screen.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        ((OpenItemDecimalInput) screen.findViewById(R.id.taremass)).tvValue.setText("15.25");
        ((OpenItemDecimalInput) screen.findViewById(R.id.grossmass)).tvValue.setText("42.5");

        // The second tap comes straight after the first, before any answer has been delivered to
        // the main looper.
        screen.findViewById(R.id.button_done).performClick();
        screen.findViewById(R.id.button_done).performClick();
        await(screen::isFinishing);
        Thread.sleep(500); // a second send would reach the server by now
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one work item must reach the server despite the two taps.
        assertEquals(1, guard.workItems.size());
    }

    /**
     * Shared by both gate tests: the checkpoint barcode and the PIN are the values the gate
     * openings are expected to carry.
     */
    private static WorkItem gateWorkItem() {
        WorkItem workItem = workItem("Visitor entry", "ShowTag", "false");
        workItem.gateCheckPoint = new CheckPointContract();
        workItem.gateCheckPoint.Barcode = "GATE-MAIN-IN";
        workItem.gateCheckPoint.ShortName = "Main in";
        workItem.PIN = "48213";
        return workItem;
    }

    @Test
    public void gateOfTheWorkItemIsOpenedThroughTheServer() throws Exception {
        WorkItem workItem = gateWorkItem();
        AccessOpenGateActivity screen = Robolectric.buildActivity(AccessOpenGateActivity.class,
                new Intent(context, AccessOpenGateActivity.class)).setup().get();
        // Nothing is tapped: the screen opens the gate on its own once created, then finishes.
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, guard.gateOpenings.size());
        // With no contact-token result set, the opening goes through the server route with the
        // checkpoint's barcode and the direction Enter.
        assertEquals("server", guard.gateOpenings.get(0).via);
        assertEquals("GATE-MAIN-IN", guard.gateOpenings.get(0).checkpointBarcode);
        assertEquals("Enter", guard.gateOpenings.get(0).direction);
        // The work item keeps the result of the opening.
        assertNotNull(workItem.openGateResult);
    }

    @Test
    public void estateWithASecsystControllerOpensTheGateThroughIt() throws Exception {
        gateWorkItem();
        // The contact-token result names a controller at the server's secsyst path and a site id,
        // which sends the opening through that controller instead.
        OpenItemData.getInstance().setContactByDeviceTokenResult(new JSONObject()
                .put("SecsystBaseUrl", server.baseUrl() + "secsyst").put("SecsystSiteId", "site-7"));
        AccessOpenGateActivity screen = Robolectric.buildActivity(AccessOpenGateActivity.class,
                new Intent(context, AccessOpenGateActivity.class)).setup().get();
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("secsyst", guard.gateOpenings.get(0).via);
        // This route takes the direction as entry and identifies the visitor by the work item's
        // PIN.
        assertEquals("entry", guard.gateOpenings.get(0).direction);
        assertEquals("48213", guard.gateOpenings.get(0).pin);
    }

    @Test
    public void plannedPersonScannedAtTheGateIsMarkedPresent() throws Exception {
        // A case keyed by its PIN, ending an hour from now in the /Date(ms)/ form, with one
        // planned person whose identifier matches the scanned card.
        guard.cases.put("70412", new JSONObject().put("CaseID", "CASE-9-70412").put("MembershipNumber", "0821234567")
                .put("EndDate", "/Date(" + (System.currentTimeMillis() + 3600000) + ")/")
                .put("PlannedEventPersons", new JSONArray().put(new JSONObject().put("PersonGuid", "P-1")
                        .put("PersonIdentifier", "8001015009087").put("PersonIdentifierName", "Thandi Mokoena"))));
        WorkItem workItem = workItem("Event entry", "ProcessPlannedEvent", "true");
        // The guard app looks the case up by the PIN the visitor gives, then starts the screen.
        AtomicReference<Object> found = new AtomicReference<>();
        // Both outcomes land in found, so the wait ends either way; on an error the cast below
        // throws and reports it.
        new CaseRepository().getCase("70412", "Enter").subscribe(found::set, found::set);
        await(() -> found.get() != null);
        workItem.caseContract = (CaseContract) found.get();
        ScanPersonsActivity screen = Robolectric.buildActivity(ScanPersonsActivity.class, new Intent(context, ScanPersonsActivity.class)
                .putExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT, true)).setup().get();
        TextView count = screen.findViewById(R.id.tv_person_count);
        // The counter shows persons attended over persons planned.
        assertEquals("0/1", count.getText().toString());

        OpenItemScanPersonControl person = scanThandisIdCard(screen);
        JSONObject planned = guard.cases.get("70412").getJSONArray("PlannedEventPersons").getJSONObject(0);
        // The server's copy of the planned person gains DateTimeAttended once the scan has been
        // reported.
        await(() -> planned.has("DateTimeAttended"));

        assertEquals("1/1", count.getText().toString());
        assertNotNull(person.getDateTimeAttended());
    }

    /**
     * Shared by the offline test for both its work items. It expects the two-row VehicleCheck
     * group that test seeds, and it needs the work item's ShowSelectAll set to yes so that select
     * all answers LIGHTS with Yes.
     */
    private void vehicleCheckAnsweredYes(WorkItem workItem) throws Exception {
        LookupItemMultiSelectActivity screen = Robolectric.buildActivity(LookupItemMultiSelectActivity.class,
                new Intent(context, LookupItemMultiSelectActivity.class)).setup().get();
        // idleFor moves the looper clock a second ahead, running tasks posted with a delay up to
        // then before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.lin_repeater)).getChildCount());
        screen.findViewById(R.id.button_selectall).performClick();
        screen.findViewById(R.id.button_done).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Yes", workItem.getAdditionalData("LIGHTS"));
    }

    /** The checklist's items (code, question, description) in the SDK's Realm, in this order, in this group. */
    private static void checklist(String group, String[][] items) {
        // The config key selects the estate's Realm, which OpenItemSDK.getContext opens before the
        // default instance is taken.
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (int i = 0; i < items.length; i++) {
                LookupItemContract item = new LookupItemContract();
                // Ids are GC- plus the code, and Sequence is the array index, so rows keep the
                // order of the array.
                item.realmSet$LookupItemID("GC-" + items[i][0]);
                item.realmSet$Code(items[i][0]);
                item.realmSet$Name(items[i][1]);
                // The description carries TagInfo markup that chooses the row's control type; null
                // gives the default row.
                item.realmSet$Description(items[i][2]);
                item.realmSet$Sequence(i);
                item.realmSet$GroupName(group);
                item.realmSet$Active(true);
                r.copyToRealm(item);
            }
        });
        // Closed here, since the screen opens its own instance.
        realm.close();
    }

    @Test
    public void checklistShowsEachItemsQuestionOnItsRow() throws Exception {
        String[][] items = {{"LIGHTS", "Lights work", null},
                {"DRIVER", "Driver's name", "<TagInfo><ControlType>OpenItemInputControl</ControlType></TagInfo>"},
                {"LOAD", "Photo of the load", "<TagInfo><ControlType>OpenItemPhotoControl</ControlType></TagInfo>"}};
        checklist("GateChecklist", items);
        workItem("Vehicle check", "GroupName", "GateChecklist");
        LookupItemMultiSelectActivity screen = Robolectric.buildActivity(LookupItemMultiSelectActivity.class,
                new Intent(context, LookupItemMultiSelectActivity.class)).setup().get();

        ViewGroup rows = screen.findViewById(R.id.lin_repeater);
        // One row per item, each labelled with the item's Name whatever its control type.
        assertEquals(items.length, rows.getChildCount());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_value_label)).getText().toString());
        }
    }

    @Test
    public void checklistItemAnsweredNoWarnsAndRejectsTheWorkItemByItsName() throws Exception {
        checklist("HitchChecklist", new String[][]{{"HITCH", "Hitch locked",
                "<TagInfo><ControlType>OpenItemRadioButton</ControlType><Warning>{Name}: the trailer may not leave</Warning></TagInfo>"}});
        WorkItem workItem = workItem("Hitch check", "GroupName", "HitchChecklist");
        LookupItemMultiSelectActivity screen = Robolectric.buildActivity(LookupItemMultiSelectActivity.class,
                new Intent(context, LookupItemMultiSelectActivity.class)).setup().get();

        ((OpenItemRadioButton) ((ViewGroup) screen.findViewById(R.id.lin_repeater)).getChildAt(0)).selectedRadioWithText("No");
        // With No chosen, Done shows the item's Warning, in which {Name} is replaced by the item's
        // Name, giving Hitch locked: the trailer may not leave.
        screen.findViewById(R.id.button_done).performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hitch locked: the trailer may not leave", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        Button reject = warning.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button reads Reject followed by the work item's name.
        assertEquals("Reject Hitch check", reject.getText().toString());

        reject.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rejecting cancels the work item and ends the screen with RESULT_CANCELED.
        assertTrue(workItem.cancelled);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void selectAllNoAnswersNoAndNotAnEarlierAnswerHoldingIt() throws Exception {
        // The answer group lists Not seen before No, and both begin with No, so an answer matched
        // by prefix would pick Not seen.
        checklist("LatchAnswers", new String[][]{{"NOTSEEN", "Not seen", null}, {"NO", "No", null}, {"YES", "Yes", null}});
        checklist("LatchCheck", new String[][]{{"LATCH", "Tailgate latched",
                "<TagInfo><ControlType>OpenItemRadioButton</ControlType><GroupName>LatchAnswers</GroupName></TagInfo>"}});
        // ShowSelectAll set to no makes select all answer each row with No.
        workItem("Latch check", "GroupName", "LatchCheck", "ShowSelectAll", "no");
        LookupItemMultiSelectActivity screen = Robolectric.buildActivity(LookupItemMultiSelectActivity.class,
                new Intent(context, LookupItemMultiSelectActivity.class)).setup().get();

        screen.findViewById(R.id.button_selectall).performClick();

        assertEquals("No", ((OpenItemRadioButton) ((ViewGroup) screen.findViewById(R.id.lin_repeater)).getChildAt(0)).getValue());
    }

    @Test
    public void workItemFinishedOfflineIsQueuedAndSentWhenTheServerAnswers() throws Exception {
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext(); // the SDK opens the estate's Realm
        Realm realm = Realm.getDefaultInstance();
        // Two active items in VehicleCheck; each Name is its code with all but the first letter
        // lower-cased, so LIGHTS becomes Lights.
        realm.executeTransaction(r -> {
            for (String code : new String[]{"LIGHTS", "TYRES"}) {
                LookupItemContract item = new LookupItemContract();
                item.realmSet$LookupItemID("LI-" + code);
                item.realmSet$Code(code);
                item.realmSet$Name(code.charAt(0) + code.substring(1).toLowerCase());
                item.realmSet$GroupName("VehicleCheck");
                item.realmSet$Active(true);
                r.copyToRealm(item);
            }
        });
        realm.close();
        // With the server down, the first work item is finished offline and must not reach it.
        server.stop();
        WorkItem offline = workItem("Vehicle check", "GroupName", "VehicleCheck", "ShowSelectAll", "yes");
        vehicleCheckAnsweredYes(offline);
        assertEquals(0, guard.workItems.size());

        // The server answers again; the next work item, sent through the upload queue, takes the first with it.
        server.start();
        // The base URL is taken again from the restarted server.
        OpenItemData.getInstance().setBaseUrl(server.baseUrlWithPath());
        // CommitWorkItemAsync sends this work item through the upload queue.
        WorkItem queued = workItem("Vehicle check", "GroupName", "VehicleCheck", "ShowSelectAll", "yes", "CommitWorkItemAsync", "true");
        vehicleCheckAnsweredYes(queued);
        // Two uploads are expected: the queued work item and the one kept from the offline
        // attempt.
        await(() -> server.uploads().size() == 2);

        List<String> files = new ArrayList<>();
        for (StubServer.Upload upload : server.uploads()) files.add(upload.fileName);
        // Each work item goes up as a file named workitem_ plus its GUID plus .json.
        assertTrue(files.toString(), files.contains("workitem_" + offline.workItemGuid + ".json"));
        assertTrue(files.toString(), files.contains("workitem_" + queued.workItemGuid + ".json"));
    }

    @Test
    public void idCardReadByTheDevicesBuiltInScannerFillsThePerson() throws Exception {
        // The manufacturer set through ShadowBuild decides which built-in scanner the screen
        // listens to.
        ShadowBuild.setManufacturer("Newland");
        workItem("Pedestrians");
        ScanPersonsActivity screen = onePersonScreen();

        // The scanner's service broadcasts what it read.
        String card = "MOKOENA|THANDI|F|RSA|8001015009087|RSA|12 JAN 2020";
        // The read arrives both as text and as bytes, in the extras this scanner's broadcast
        // carries.
        context.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", card)
                .putExtra("scan_result_one_bytes", card.getBytes()));
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        await(() -> person.getDisplayItem() != null);

        assertEquals("8001015009087", person.getDisplayItem()._id());
    }

    @Test
    public void failedReadOnAPointMobileScannerLeavesTheNextReadFillingThePerson() throws Exception {
        ShadowBuild.setManufacturer("Point Mobile");
        workItem("Pedestrians");
        ScanPersonsActivity screen = onePersonScreen();

        // A failed read: the scanner's event comes without a value.
        context.sendBroadcast(new Intent("device.scanner.EVENT"));
        // The empty event is handled before the real read, so a failed read must not stop the
        // reads that follow it.
        shadowOf(Looper.getMainLooper()).idle();
        // ScanManager.scan delivers the next read through the device scanner's own API rather than
        // a broadcast.
        ScanManager.scan(context, "MOKOENA|THANDI|F|RSA|8001015009087|RSA|12 JAN 2020");
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        await(() -> person.getDisplayItem() != null);

        assertEquals("8001015009087", person.getDisplayItem()._id());
    }

    @Test
    public void visitorScannedForTheFirstTimeIsCountedAsAGuestWithoutAnError() throws Exception {
        // HasAccessEvents turns on counting against the access event stored below.
        OpenItemData.getInstance().setContactByDeviceTokenResult(new JSONObject().put("HasAccessEvents", true));
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            AccessEventContract event = new AccessEventContract();
            event.AccessEventGuid = "AE-1";
            // Soft and hard caps of 50 leave room, so the first guest is counted rather than
            // refused.
            event.Softcap = event.Hardcap = 50;
            r.copyToRealm(event);
        });
        realm.close();
        workItem("Pedestrians");
        ScanPersonsActivity screen = onePersonScreen();
        OpenItemScanPersonControl person = scanThandisIdCard(screen);
        // The toast reports the guest count; no alert dialog may appear for a visitor seen for the
        // first time.
        await(() -> "Guest Count : 1".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Guest Count : 1", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void visitorsCellphoneGivenAtTheGateIsKeptOnTheCaseAndMessaged() throws Exception {
        guard.cases.put("52741", new JSONObject().put("CaseID", "CASE-5-52741"));
        // A bare AppCompatActivity gives APIHelper an activity to run against.
        Activity guardApp = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Object> answer = new AtomicReference<>();
        // The number is given with a country code, brackets and spaces. The case must store it as
        // digits only, and the PIN message goes to those digits with the visitor's first name.
        new APIHelper(guardApp, null).updateCellphone(guardApp, null, "52741", "+27 (82) 555 0101", "Thandi", null, true, false)
                .subscribe(answer::set, answer::set);
        await(() -> answer.get() != null);

        assertEquals("27825550101", guard.cases.get("52741").getString("Cellphone"));
        assertEquals("Hi Thandi, your access PIN is 52741", guard.messages.get("27825550101"));
    }

    @Test
    public void guardDeviceSyncsItsUsersTheSchedulesNotEndedAndTheCustomers() throws Exception {
        long now = System.currentTimeMillis();
        // User type 3 is expected to be stored and type 2 left out.
        guard.users.add(new JSONObject().put("UserGuid", "U-21").put("UserName", "sipho.n").put("UserTypeID", 3).put("LastEditDate", now));
        guard.users.add(new JSONObject().put("UserGuid", "U-22").put("UserName", "resident.x").put("UserTypeID", 2).put("LastEditDate", now));
        // Two schedules that differ only in their end: one a day ahead (86 400 000 ms) and one a
        // minute past (60 000 ms). Only the schedule not yet ended may be stored.
        for (long end : new long[]{now + 86400000L, now - 60000}) {
            guard.schedules.add(new JSONObject().put("VisitorScheduleGuid", "S-" + end).put("PIN", "4821").put("VisitorName", "Thandi Mokoena")
                    .put("StartDate", now - 2 * 86400000L).put("EndDate", end).put("LastEditDate", now - 86400000L));
        }
        guard.customers.add(new JSONObject().put("CustomerID", "A12").put("CustomerName", "12 Acacia Lane"));
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        AtomicInteger synced = new AtomicInteger();
        // Each loader's callback increments synced, so a count of 2 means both loads are done.
        RealmController.getInstance().load(new LoadUsers(null, null, synced::incrementAndGet), realm);
        RealmController.getInstance().load(new LoadVisitorsSchedules(null, synced::incrementAndGet), realm);
        AtomicReference<JSONArray> customers = new AtomicReference<>();
        new APIHelper(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null)
                .getCustomers(0, 100, (success, response) -> customers.set(response));
        await(() -> synced.get() == 2 && customers.get() != null);

        assertEquals(1, realm.where(UserContract.class).equalTo("UserGuid", "U-21").count());
        assertEquals(0, realm.where(UserContract.class).equalTo("UserGuid", "U-22").count());
        assertEquals(1, realm.where(RegularContract.class).equalTo("VisitorScheduleGuid", "S-" + (now + 86400000L)).count());
        assertEquals(0, realm.where(RegularContract.class).equalTo("VisitorScheduleGuid", "S-" + (now - 60000)).count());
        assertEquals("12 Acacia Lane", customers.get().getJSONObject(0).getString("CustomerName"));
        realm.close();
    }

    @Test
    public void guardLookupsAnswerFromTheVehicleRegisterTheWorkItemsAndTheArmoury() throws Exception {
        // GuardRoutes answers from these: a vehicle by registration, the last work item for a
        // registration with its tag, and the officers competent for each firearm.
        guard.vehicles.put("ND 441-207", new JSONObject().put("VehicleRegNo", "ND 441-207").put("VIN", "VIN-77"));
        guard.workItems.add(new JSONObject().put("vehicleRegNo", "CA123456").put("TagId", new JSONObject().put("Barcode", "0A1B2C3D")));
        guard.firearms.put("F-9", List.of("officer-3"));
        APIHelper api = new APIHelper(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null);
        Map<String, Object> answers = new ConcurrentHashMap<>();
        // Each callback puts one key, so four keys mean all four answers have arrived.
        api.getVehicle("ND 441-207", (success, response, vehicle) -> answers.put("vehicle", vehicle == null ? "none" : vehicle.VIN));
        api.getLastTagUsed("CA123456", null, (success, result, response) -> answers.put("tag", result.ReturnValue));
        api.checkFirearmCompetency(1, "guard1", "officer-3", "F-9", "8", null, (success, response, result) -> answers.put("competent", result.ReturnCode));
        // F-10 is not among GuardRoutes' firearms, and the test expects return code 701 for it.
        api.validateFirearm(UUID.randomUUID(), null, 1, "F-10", null, (success, response, result) -> answers.put("unknown firearm", result.ReturnCode));
        await(() -> answers.size() == 4);

        assertEquals("VIN-77", answers.get("vehicle"));
        assertEquals("0A1B2C3D", answers.get("tag"));
        assertEquals(200, answers.get("competent"));
        assertEquals(701, answers.get("unknown firearm"));
    }

    /** A Newland phone of the estate whose Realm knows the tag 0A1B2C3D. */
    private static void newlandPhoneKnowingTheTag0A1B2C3D() {
        // The same manufacturer as the built-in scanner test, so tag reads arrive by broadcast.
        ShadowBuild.setManufacturer("Newland");
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CheckPointContract tag = new CheckPointContract();
            tag.CheckpointID = 42;
            tag.Barcode = "0A1B2C3D";
            tag.CheckpointType = "Tag";
            // copyToRealmOrUpdate replaces a row with the same primary key instead of failing, so
            // the helper still works where the tag is already stored.
            r.copyToRealmOrUpdate(tag);
        });
        realm.close();
    }

    @Test
    public void tagScannedAtTheGateBringsTheVisitorWhoLastEnteredWithIt() throws Exception {
        newlandPhoneKnowingTheTag0A1B2C3D();
        // The visitor record carries a facial image, so the screen should offer no facial
        // enrolment.
        guard.visitors.put("8001015009087", new JSONObject().put("VisitorGuid", "V-5").put("VisitorName", "Thandi Mokoena")
                .put("PersonIdentifier", "8001015009087").put("FacialImage", "iVBORw0KGgo="));
        // The last work item with this person records the tag they used, which lets the tag read
        // find them.
        guard.workItems.add(new JSONObject().put("passengers", new JSONArray()
                .put(new JSONObject().put("PersonIdentifier", "8001015009087").put("TagBarcode", "0A1B2C3D"))));
        workItem("Pedestrians", "AssignTags", "true", "PassengerFacialVerification", "true");
        ScanPersonsActivity screen = onePersonScreen();

        // Only the tag is scanned; the person comes from the server's record of its last use.
        context.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "0A1B2C3D"));
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        await(() -> person.getDisplayItem() != null);

        // The display id is the visitor's GUID, not the identity number.
        assertEquals("V-5", person.getDisplayItem()._id());
        assertEquals("0A1B2C3D", person.getTagBarcode());
        assertEquals(View.GONE, person.findViewById(R.id.facial_enroll_container).getVisibility());
    }

    @Test
    public void usersFingerOnTheDevicesReaderMatchesTheirTemplate() throws Exception {
        ShadowBuild.setModel("C71_6763"); // a Chainway C71 with its Morpho fingerprint reader
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            UserContract user = new UserContract();
            user.realmSet$UserGuid("U-17");
            user.realmSet$UserName("jabu.dube");
            user.realmSet$DisplayName("Jabu Dube");
            user.realmSet$Finger1Template("0A0B0C0D");
            r.copyToRealm(user);
        });
        realm.close();
        // Scanning a user name picks that user, and fingerprint validation then waits for their
        // finger.
        workItem("Staff entry", "ValidateFingerprint", "true", "AllowScanningUserNames", "true");
        ScanPersonsActivity screen = onePersonScreen();
        OpenItemScanPersonControl person = (OpenItemScanPersonControl) ((ViewGroup) screen.findViewById(R.id.lin_persons_repeater)).getChildAt(0);
        person.findViewById(R.id.iv_scan).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "jabu.dube"));
        shadowOf(Looper.getMainLooper()).idle();
        // The person now needs a matching finger before being accepted.
        assertTrue(person.isFingerprintRequired());

        // No finger for more than 30 seconds: nothing was read, so no invalid finger is told.
        for (long end = System.currentTimeMillis() + 31000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // The main looper is idled every 100 ms for 31 s of wall-clock time, so any timeout
            // the reader posts has run before the tone check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowToneGenerator.getPlayedTones().stream().anyMatch(tone -> tone.type() == ToneGenerator.TONE_SUP_ERROR));

        // A wrong finger first: the reader goes on reading until the right one.
        ChainwayMorphoScannerPKComp.placeFinger(new byte[]{0x01, 0x02, 0x03, 0x04});
        // These bytes are the same sequence as the user's stored Finger1Template, so this read
        // must match after the first one was refused.
        ChainwayMorphoScannerPKComp.placeFinger(new byte[]{0x0A, 0x0B, 0x0C, 0x0D});
        ImageView finger = person.findViewById(R.id.fp_image);
        // The finger image changes to the fingerprint drawable once a finger has matched.
        await(() -> shadowOf(finger.getDrawable()).getCreatedFromResId() == R.drawable.fingerprint);

        assertEquals(R.drawable.fingerprint, shadowOf(finger.getDrawable()).getCreatedFromResId());
        assertEquals("U-17", person.getDisplayItem()._id());
    }

    @Test
    public void aValidatedPersonsFingerAgainLeavesTheReaderReadingTheNextPersons() throws Exception {
        ShadowBuild.setModel("C71_6763");
        OpenItemData.getInstance().setClientConfigKey("estate");
        OpenItemSDK.getContext();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Two users with different templates, one for each person row.
            String[][] users = {{"U-17", "jabu.dube", "0A0B0C0D"}, {"U-18", "lindiwe.m", "1A1B1C1D"}};
            for (String[] fields : users) {
                UserContract user = new UserContract();
                user.realmSet$UserGuid(fields[0]);
                user.realmSet$UserName(fields[1]);
                user.realmSet$DisplayName(fields[1]);
                user.realmSet$Finger1Template(fields[2]);
                r.copyToRealmOrUpdate(user);
            }
        });
        realm.close();
        workItem("Staff entry", "ValidateFingerprint", "true", "AllowScanningUserNames", "true");
        ScanPersonsActivity screen = Robolectric.buildActivity(ScanPersonsActivity.class, new Intent(context, ScanPersonsActivity.class)
                .putExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS, 2)).setup().get();
        ViewGroup persons = screen.findViewById(R.id.lin_persons_repeater);
        ImageView[] fingers = new ImageView[2];
        String[] names = {"jabu.dube", "lindiwe.m"};
        // Each turn scans one row's user name, places the first user's finger and waits until the
        // first row shows as matched.
        for (int i = 0; i < 2; i++) {
            OpenItemScanPersonControl person = (OpenItemScanPersonControl) persons.getChildAt(i);
            person.findViewById(R.id.iv_scan).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra(Intents.Scan.RESULT, names[i]));
            shadowOf(Looper.getMainLooper()).idle();
            fingers[i] = person.findViewById(R.id.fp_image);
            // the first person's finger: at once, then again once the second person is scanned
            ChainwayMorphoScannerPKComp.placeFinger(new byte[]{0x0A, 0x0B, 0x0C, 0x0D});
            // In the second turn fingers[0] is already matched, so this wait ends at once; the
            // repeated finger must not take the read meant for the second row.
            await(() -> shadowOf(fingers[0].getDrawable()).getCreatedFromResId() == R.drawable.fingerprint);
        }
        // The second user's bytes must still reach the second row.
        ChainwayMorphoScannerPKComp.placeFinger(new byte[]{0x1A, 0x1B, 0x1C, 0x1D});
        await(() -> shadowOf(fingers[1].getDrawable()).getCreatedFromResId() == R.drawable.fingerprint);

        assertEquals(R.drawable.fingerprint, shadowOf(fingers[1].getDrawable()).getCreatedFromResId());
        assertEquals("U-18", ((OpenItemScanPersonControl) persons.getChildAt(1)).getDisplayItem()._id());
    }

    @Test
    public void weighbridgeTicketScannedAsCsvFillsTheTicketsMasses() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        // The ticket scan layout takes its masses from a scanned ticket.
        workItem("Weighbridge ticket", "AdditionalDataLayout", "weighbridge_ticket_scan");
        WeighBridgeTransactionActivity screen = Robolectric.buildActivity(WeighBridgeTransactionActivity.class,
                new Intent(context, WeighBridgeTransactionActivity.class)).setup().get();

        // A weighbridge ticket's barcode: its first and second weighing in kg, the net mass, the ticket number.
        String ticket = "ND123456,C1,Client,TR-9,Acme Haulage,D1,Depot,P-42,Crushed stone,BR-7781,DL1,,,,18500,,,,,,,42500,,,,24000,,,,T-5521";
        // Fields are comma-separated and taken by position from 0: 8 is the product, 14 the first
        // weighing, 21 the second, 25 the net and 29 the ticket number. The values agree, since
        // 42500 - 18500 = 24000.
        context.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", ticket));
        OpenItemInputControl net = screen.findViewById(R.id.netmass);
        // Any value in net shows that the scan has been applied.
        await(() -> !"".equals(net.getValue()));

        assertEquals("24000", net.getValue());
        assertEquals("18500", ((OpenItemInputControl) screen.findViewById(R.id.taremasstrek)).getValue());
        assertEquals("42500", ((OpenItemInputControl) screen.findViewById(R.id.grossmasstrek)).getValue());
        assertEquals("T-5521", ((OpenItemInputControl) screen.findViewById(R.id.ticketnumber)).getValue());
        // The product name goes to the work item's weighbridge contract rather than to a field on
        // screen.
        assertEquals("Crushed stone", OpenItemData.getInstance().currentWorkItem.weighbridgeContract.ProductName);
    }

    @Test
    public void weighbridgeExitOnTheTicketScanLayoutLooksUpItsEntranceByTagWithoutAnError() throws Exception {
        newlandPhoneKnowingTheTag0A1B2C3D();
        // The entrance work item for the same registration, carrying the tag and a delivery
        // weighing.
        guard.workItems.add(new JSONObject().put("vehicleRegNo", "CA123456").put("TagId", new JSONObject().put("Barcode", "0A1B2C3D"))
                .put("additionalData", new JSONObject().put("collection_delivery", "Delivery").put("grossmass", "42.5")));
        WorkItem workItem = workItem("Weighbridge ticket", "AdditionalDataLayout", "weighbridge_ticket_scan");
        // The Exit direction makes the screen look up the matching entrance.
        workItem.workItemListItem.Direction = "Exit";
        workItem.vehicleRegNo = "CA123456";
        Robolectric.buildActivity(WeighBridgeTransactionActivity.class, new Intent(context, WeighBridgeTransactionActivity.class)).setup();

        // The tag and the vehicle both find the entrance.
        context.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "0A1B2C3D"));
        await(() -> workItem.getEntranceSecurityCheck() != null);

        // The entrance check found must have SecurityCheckID 1, and no alert may appear.
        assertEquals(1, workItem.getEntranceSecurityCheck().SecurityCheckID);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void caseLookupRefusesAPinWhoseCaseHasEnded() throws Exception {
        // One case ended a minute ago, one ends in a minute, and 00000 has no case at all.
        guard.cases.put("31337", new JSONObject().put("CaseID", "CASE-3-31337").put("EndDate", "/Date(" + (System.currentTimeMillis() - 60000) + ")/"));
        guard.cases.put("31338", new JSONObject().put("CaseID", "CASE-4-31338").put("EndDate", "/Date(" + (System.currentTimeMillis() + 60000) + ")/"));
        Activity guardApp = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        APIHelper api = new APIHelper(guardApp, null);
        Map<String, Boolean> answers = new ConcurrentHashMap<>();
        for (String pin : new String[]{"31337", "31338", "00000"}) {
            // pin is a fresh variable on each turn of the loop, so each callback records its
            // answer under its own key.
            api.getCase(pin, "Enter", (success, response, found) -> answers.put(pin, success));
        }
        await(() -> answers.size() == 3);

        // Only the case that is still running is accepted.
        assertEquals(false, answers.get("31337"));
        assertEquals(true, answers.get("31338"));
        assertEquals(false, answers.get("00000"));
    }
}
