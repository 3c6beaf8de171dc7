/*
 * Collects the persons for the current work item, one OpenItemScanPersonControl per person in
 * lin_persons_repeater, and writes them out as passenger records on commit. Barcodes, tags, facial
 * identification results and typed identifiers are resolved to a user, credential or visitor. Each
 * is placed in the first control that is empty or holds the same id and is not yet valid. Work
 * item list item flags decide whether tags, facial enrollment or verification, per-passenger PINs
 * with printed tickets and fingerprint matching apply. Planned events prebuild the controls from
 * the case's attendees and sync attendance with the server, while access event caps colour
 * controls as the count grows.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.annimon.stream.Stream;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemPersonManualCaptureDialog;
import com.galvanix.openitemsdk.controls.OpenItemPhotoControl;
import com.galvanix.openitemsdk.controls.OpenItemScanControl;
import com.galvanix.openitemsdk.controls.OpenItemScanPersonControl;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.IPhotoDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.PlannedEventPersonContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;
import com.galvanix.openitemsdk.helpers.communication.json.JSONVisitor;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerEventType;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerTemplateType;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerType;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerprintScannerEventListener;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerprintTemplate;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerprintTemplateArray;
import com.galvanix.openitemsdk.helpers.fingerprints.ScanFingerprintTask;
import com.galvanix.openitemsdk.helpers.fingerprints.ScanFingerprintTaskAction;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.helpers.sadl.SADLHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.tags.DataTag;
import com.galvanix.openitemsdk.lib.printer.PrintEvent;
import com.galvanix.openitemsdk.lib.printer.PrintJob;
import com.galvanix.openitemsdk.lib.printer.PrintManager;
import com.galvanix.openitemsdk.lib.printer.PrinterFactory;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrintJob;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;
import com.galvanix.openitemsdk.repositories.CaseRepository;
import com.galvanix.openitemsdk.repositories.PlannedEventRepository;
import com.galvanix.openitemsdk.repositories.visitors.VisitorRepository;
import com.galvanix.openitemsdk.ui.OpenItemProgressDialog;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.utils.Event;
import com.galvanix.openitemsdk.utils.printer.Print;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.ui.InfoBanner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the scan control listener, the fingerprint scan listener and the print job
 * listener, so person control clicks, fingerprint task results and print progress all come back
 * into this activity.
 */
public class ScanPersonsActivity extends ScanbaseActivity implements OpenItemScanControl.OpenItemScanControlListener, FingerprintScannerEventListener.FingerprintScannedListener, IPrintJob.IPrintEventListener {
    protected TextView tvPersonCount;
    protected TextView tvAlreadyInAttendance;
    protected LinearLayout lin_persons_repeater;
    protected ImageButton btnCancel;
    protected Button btnDone;
    protected Button btnAddPassenger;
    protected Realm realm;

    /**
     * Set true when the fingerprint task reports a validated or matched finger, and false on
     * invalid, processing or no-finger events.
     */
    private boolean isFingerValid;
    protected FloatingActionButton btnRefresh, btnSearchPerson;

    /**
     * Both default to 100 and are replaced by the access event's soft and hard caps in onCreate;
     * updateLimitWarnings compares running head counts against them.
     */
    private int softLimit = 100, hardLimit = 100;
    /**
     * alreadyCaptured is the distinct visitor count already stored in Realm for the access event,
     * read once in onCreate; capturedSoFar is recomputed from it on each updateLimitWarnings call.
     */
    private long alreadyCaptured = 0, capturedSoFar = 0;
    /**
     * Identifiers that credentialSelected found already in attendance; updateLimitWarnings leaves
     * controls whose visitor contract carries one of these identifiers out of its per-control
     * count.
     */
    private ArrayList<String> personIdentifiersAlreadyCaptured = new ArrayList<>();
    /**
     * RxJava 2 container for print jobs, repository calls and PIN requests; disposed and nulled in
     * onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable mDisposables;
    /**
     * RxJava 3 container, used here only for the facial verification subscription; also disposed
     * and nulled in onDestroy.
     */
    private CompositeDisposable _mDisposable;
    public static final String EXTRAS_PROPERTY_NUMBER_OF_PERSONS = "EXTRAS_PROPERTY_NUMBER_OF_PERSONS";
    /**
     * Expected person count: shown in tvPersonCount, compared against valid controls in done(),
     * and changed by the intent extra, the planned attendee list, adding extra passengers and
     * removing controls.
     */
    public int numberOfPersons = 5;
    /**
     * Set by done(): the number of leading valid controls when validation fails, or
     * numberOfPersons when it passes.
     */
    private int validPersons = 0;
    /**
     * Stays empty unless access events are configured and a contract exists; it keys Realm
     * attendance lookups and new SecurityCheckVisitorContract records.
     */
    String accessEventGuid = "";

    public static final String EXTRAS_SHOULD_PRINT = "EXTRAS_SHOULD_PRINT";

    private InfoBanner mPrintProgress;

    public static final String EXTRAS_PROPERTY_PLANNED_EVENT = "EXTRAS_PROPERTY_PLANNED_EVENT";
    public static final String EXTRAS_PROPERTY_MAX_NUMBER_OF_PERSONS = "EXTRAS_PROPERTY_MAX_NUMBER_OF_PERSONS";
    /**
     * Holds the person controls in screen order; the slot searches walk it front to back, so the
     * first matching control wins.
     */
    protected ArrayList<OpenItemScanPersonControl> arrayOfScanPersons = new ArrayList<OpenItemScanPersonControl>();


    public static final String EXTRAS_INVALID_PERSONS = "EXTRAS_INVALID_PERSONS";
    public static final String EXTRAS_INVALID_PERSONS_MESSAGE = "EXTRAS_INVALID_PERSONS_MESSAGE";

    /**
     * Receives the single value of the EXTRAS_INVALID_PERSONS extra in onCreate.
     */
    protected ArrayList<String> invalidPersons = new ArrayList<String>();
    protected String invalidPersonsMessage = "Driver may not be scanned as a Passenger.";


    /**
     * The fingerprint match task currently running, or null; startFingerprintTask replaces it and
     * abortFingerPrint kills it.
     */
    private ScanFingerprintTask sfpTask;


    /**
     * Names the activity inside anonymous classes and callbacks, where this would refer to the
     * inner object.
     */
    private ScanPersonsActivity self = this;

    /**
     * Created lazily by createAdocPinIfNeeded.
     */
    APIHelper apiHelper;

    /**
     * Fingerprint templates gathered from selected users and credentials, cleared in onCreate and
     * matched as one set by startFingerprintTask.
     */
    protected FingerprintTemplateArray fingers = new FingerprintTemplateArray();

    /**
     * super.validate() runs first in every case, even for planned events that then return true
     * without looking at the controls. Otherwise the result turns false at the first control that
     * reports invalid; with three controls where the second is invalid, the loop stops there and
     * the third is never asked.
     */
    @Override
    protected boolean validate() {

        boolean defaultValue = super.validate();

        Intent intent = getIntent();

        // Planned events skip the per-person checks
        if (intent != null && intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT) && OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldProcessPlannedEvent()) {
            return true;
        }


        if (defaultValue) {
            for (OpenItemScanPersonControl scanControl : arrayOfScanPersons) {
                if (!scanControl.isValid()) {
                    defaultValue = false;
                    break;
                }
            }
        }

        return defaultValue;
    }


    /**
     * When the back button is hidden, the hardware back key acts like Done as long as validation
     * passes; if validation fails, or the button is visible, normal back handling runs.
     */
    @Override
    public void onBackPressed() {

        if (shouldHideBackButton()) {
            Log.d(TAG, "Validate on Back Pressed");

            if (validate()) {
                done();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Builds one control per planned attendee on the case, in list order. numberOfPersons is set
     * to the list size up front because addScanPersonControl does not change it. Persons with a
     * DateTimeAttended are shown as present and counted; photo capture is disabled and facial
     * identification enrollment switched on for each. With 4 attendees of whom 1 attended, the
     * labels read "1/4" and "Pending:3".
     */
    public void attachPlannedEventControls() {

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        if (this.lin_persons_repeater != null && currentWorkItem != null && currentWorkItem.caseContract != null && currentWorkItem.caseContract.PlannedEventPersons != null && currentWorkItem.caseContract.PlannedEventPersons.size() > 0) {

            numberOfPersons = currentWorkItem.caseContract.PlannedEventPersons.size();

            int totalItems = currentWorkItem.caseContract.PlannedEventPersons.size();
            int attendingCount = 0;
            for (PlannedEventPersonContract personContract : currentWorkItem.caseContract.PlannedEventPersons) {

                OpenItemScanPersonControl personControl = addScanPersonControl();

                if (personControl != null) {


                    if (personContract.DateTimeAttended != null) {
                        attendingCount++;
                        personControl.markAsPresent(personContract.DateTimeAttended);
                    }

                    personControl.disablePhotoCapture();
                    personControl.setDisplayItem(personContract);
                    personControl.shouldEnrollForFacialIdentification(true);
                }
            }

            updatePersons(attendingCount + "/" + totalItems, "Pending:" + (totalItems - attendingCount));

        } else {
            // With no attendee list or no repeater the count becomes 0, which updatePersons
            // renders by hiding the label.
            numberOfPersons = 0;
            updatePersons(numberOfPersons + "");
        }
    }


    /**
     * Realm and the access event guid are set up before the layout, and the layout is set before
     * super.onCreate and before any findViewById. The whole body is wrapped so a failure goes to
     * ExceptionHelper instead of ending the activity. Person controls are not created here;
     * onPostCreate builds them from the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = "ScanPersonsActivity";
        Log.d(TAG, "Scan PersonsActivity");

        try {

            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }

            if (OpenItemData.getInstance().hasAccessEvents() && OpenItemData.getInstance().getAccessEventContract() != null) {
                accessEventGuid = OpenItemData.getInstance().getAccessEventContract().realmGet$AccessEventGuid();
            }


            // A layout failure is only shown as an alert and onCreate carries on, which is why
            // most view lookups below are null-checked before use.
            try {
                setContentView(R.layout.activity_scan_persons);
            } catch (Exception ex) {
                Log.e(TAG, "onCreate", ex);
                DialogHelper.showAlertDialog(_activity, "Error", "An error in onCreate. setContentView");

            }

            super.onCreate(savedInstanceState);
            this.lin_persons_repeater = findViewById(R.id.lin_persons_repeater);
            this.tvPersonCount = findViewById(R.id.tv_person_count);

            // Both containers are created before any subscription in this class is added to them.
            mDisposables = new io.reactivex.disposables.CompositeDisposable();
            _mDisposable = new CompositeDisposable();


            this.btnDone = findViewById(R.id.button_done);
            if (this.btnDone != null) {

                this.btnDone.setOnClickListener(v -> done());
            }

            this.btnCancel = findViewById(R.id.button_cancel_img);
            if (this.btnCancel != null) {
                this.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before cancelWorkItem so a second tap only shows "Please
                        // wait"; enableButtonsAfterCooldown is then asked to re-enable after 1000
                        // ms.
                        if (isButtonsDisabled) {
                            Toast.makeText(_activity.getApplicationContext(), "Please wait", Toast.LENGTH_SHORT).show();
                        } else {
                            isButtonsDisabled = true;
                            cancelWorkItem();
                            enableButtonsAfterCooldown(1000);
                        }
                    }
                });

                // Hidden together with the back button, in which case back acts as Done (see
                // onBackPressed).
                if (shouldHideBackButton()) {
                    btnCancel.setVisibility(View.GONE);
                }
            }

            this.btnAddPassenger = findViewById(R.id.btn_add_passenger);
            if (this.btnAddPassenger != null) {
                // Adds one empty control and raises the expected count; there is no upper bound
                // here, as the planned event maximum only controls this button's visibility in
                // onPostCreate.
                this.btnAddPassenger.setOnClickListener(v -> {

                    addScanPersonControl();
                    numberOfPersons += 1;


                    updatePersons(numberOfPersons + "");

                });
            }




            // origin comes from the base activity; only one invalid person can arrive this way, as
            // a single string extra.
            if (this.origin != null) {
                if (this.origin.hasExtra(ScanPersonsActivity.EXTRAS_INVALID_PERSONS)) {
                    this.invalidPersons.add(origin.getStringExtra(EXTRAS_INVALID_PERSONS));

                }
            }


            tvAlreadyInAttendance = (TextView) findViewById(R.id.tv_already_captured_count);
            if (tvAlreadyInAttendance != null) {
                // Tapping the attendance label shows the Realm summary of distinct visitors for
                // this access event; without access events the label is hidden.
                if (OpenItemData.getInstance().hasAccessEvents()) {

                    tvAlreadyInAttendance.setOnClickListener(v ->
                        DialogHelper.showAlertDialog(self, tvAlreadyInAttendance.getText().toString(), RealmHelper.getDistinctVisitorSummaryMessageForAccessEventGuid(accessEventGuid))
                    );

                } else {
                    tvAlreadyInAttendance.setVisibility(View.GONE);
                }
            }


            // Called for its effect of obtaining the SADLHelper instance with the SDK main
            // activity; the returned value is not kept, and a failure is reported while the screen
            // still opens.
            try {
                SADLHelper.getInstance(OpenItemSDK.getMainActivity(), null);
            } catch (Exception ex) {
                Log.e(TAG, "onCreate", ex);
                DialogHelper.showAlertDialog(_activity, "Error", "An error in SADLHelper.getInstance(this, null).");
            }


            // With access events but no contract the label is hidden and both limits stay at 100;
            // with a contract the caps and the stored distinct head count are loaded and the
            // attendance label text is set.
            if (OpenItemData.getInstance().hasAccessEvents()) {

                AccessEventContract accessEventContract = OpenItemData.getInstance().getAccessEventContract();
                if (accessEventContract == null) {
                    if (tvAlreadyInAttendance != null)
                        tvAlreadyInAttendance.setVisibility(View.GONE);

                } else {
                    softLimit = accessEventContract.getSoftcap();
                    hardLimit = accessEventContract.getHardcap();
                    alreadyCaptured = RealmHelper.getDistinctVisitorCountForAccessEventGuid(accessEventContract.realmGet$AccessEventGuid());
                    updateLimitWarnings();
                }

            }

            // Starts each creation with no templates, so matching uses templates from persons
            // selected on this screen.
            fingers.clear();

            // Banner shown while a print job is subscribed and dismissed when it ends (see print).
            mPrintProgress = InfoBanner.make(ScanPersonsActivity.this, findViewById(R.id.lContainer), "Printing");
            if (mPrintProgress != null)
                mPrintProgress.setBannerColor(R.color.colorGreyLight);


            // The per-passenger print decision comes from EXTRAS_SHOULD_PRINT when present;
            // otherwise the view model keeps its own value.
            if (origin != null && mViewModel != null) {
                if (origin.hasExtra(EXTRAS_SHOULD_PRINT)) {
                    mViewModel.setShouldPrint(origin.getBooleanExtra(EXTRAS_SHOULD_PRINT, false));
                }
            }

            // Receives the case contracts produced when a PIN is generated; events already marked
            // handled are skipped. Each case contract optionally prints a ticket and is then added
            // to the current work item, whether or not printing succeeded.
            mViewModel.onGeneratePin().observe(this, (Event<List<CaseContract>> event) -> {
                if (event != null && !event.isHandled()) {


                    Log.d(TAG, "Passenger: Generate Pin");

                    // The base class's PIN progress dialog is closed as soon as the event arrives.
                    mGenerateAdhocPinProgress.dismiss();

                    List<CaseContract> caseContracts = event.getEvent();
                    if (caseContracts != null && OpenItemData.getInstance().currentWorkItem != null) {

                        for (CaseContract cc : caseContracts) {

                            Log.d(TAG, "Print Ticket: " + mViewModel.shouldPrint());

                            if (mViewModel.shouldPrint()) {


                                mPrintProgress.show();

                                Log.d(TAG, "Print Ticket");

                                // Ticket header is the uppercased principal id, a blank line and
                                // the customer name; the body is "PIN:" with the PIN, the current
                                // date and time, and the case comments with each space turned into
                                // a line break, so comments "Bay 3" print as "Bay" and "3" on
                                // separate lines.
                                String header = "";
                                String body = "";
                                String footer = "";


                                header += OpenItemData.getInstance().getPrincipalID().toUpperCase() + "\n\n";


                                if (OpenItemData.getInstance().currentWorkItem.caseContract != null) {
                                    header += OpenItemData.getInstance().currentWorkItem.caseContract._CustomerName();
                                }

                                Log.d(TAG, cc.getPIN() + "");

                                body += "PIN:" + cc.getPIN() + "\n" + DateHelper.getDefaultDateTimeFormatted(new Date()) + "\n" + cc.realmGet$Comments().replaceAll(" ", "\n") + "\n";

                                if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.Description)) {
                                    // The description is broken after every period and comma:
                                    // "Gate A, Level 2." becomes "Gate A," then " Level 2." on the
                                    // next line, with a leading newline separating footer from
                                    // body.
                                    footer += "\n" + OpenItemData.getInstance().currentWorkItem.workItemListItem.Description.replaceAll("\\.", ".\n").replaceAll(",", ",\n");
                                }


                                playPrinting();

                                // The ticket body is also logged on the work item as a "Printing"
                                // scan item against the case id.
                                OpenItemData.getInstance().currentWorkItem.addScanItem("Printing",
                                        OpenItemData.getInstance().getCurrentWorkItemOrEmpty()._caseID, body, 0, 0);

                                Print print = new Print(this)
                                        .addBarcode(OpenItemData.getInstance().getCurrentWorkItemOrEmpty()._caseID)
                                        .addHeader(header)
                                        .addBody(body)
                                        .addFooter(footer)
                                        .addLogo(OpenItemData.getInstance().getCurrentWorkItemOrEmpty().workItemListItem.getPrintableLogo());

                                // Printer model and connection come from the work item list item;
                                // a null printer prints nothing, and an exception is recorded
                                // without leaving the loop, so the case contract is still added
                                // below.
                                String printerModel = OpenItemData.getInstance().currentWorkItem.workItemListItem.getPrinterModel();
                                String connectionDetails = OpenItemData.getInstance().currentWorkItem.workItemListItem.getPrinterConnectionDetails();

                                Log.d("Printer", "Model: " + printerModel + " Connection: " + connectionDetails);


                                try {
                                    IPrinter printer = PrinterFactory.getPrinter(printerModel, connectionDetails);


                                    if (printer != null) {

                                        // Capture print timestamp
                                        if (OpenItemData.getInstance().currentWorkItem != null)
                                            OpenItemData.getInstance().currentWorkItem.setTicketPrintedDateTime(new Date());

                                        // The timestamp above records when the job is dispatched,
                                        // not when printing finishes; the job reports progress to
                                        // onPrintEvent because this activity is set as its
                                        // listener.
                                        PrintJob printJob = new PrintJob(printer, print).setPrintEventListener(this);

                                        mDisposables.add(print(printJob));
                                    }
                                } catch (Exception e) {
                                    Crashlytics.getInstance().recordException(e);
                                }


                            }


                            // Runs after the print attempt for each case contract in the event.
                            OpenItemData.getInstance().currentWorkItem.addCaseContract(cc);
                        }

                    }
                }
            });


            // Shows whatever numberOfPersons holds at this point, 5 by default; onPostCreate
            // updates it when the intent carries a count or a planned event.
            updatePersons("" + numberOfPersons);

        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }

        Log.d("Layout", "onCreate");
    }

    /**
     * Ignored with a toast while buttons are disabled.
     */
    private void done() {

        if (isButtonsDisabled) {

            DialogHelper.showShortToast(this, "Please wait");
        } else {
            // When validation fails, validPersons counts controls only up to the first invalid
            // one, so for [valid, invalid, valid] it is 1, not 2. The dialog then offers to submit
            // with that number, logging expected and valid counts on the work item, or to close
            // and finish the remaining details. When validation passes, every expected person
            // counts as valid and submit runs directly.
            if (!validate()) {

                validPersons = 0;
                for (OpenItemScanPersonControl scanControl : arrayOfScanPersons) {
                    if (!scanControl.isValid()) {
                        scanControl.getValidationMessage();
                        break;
                    } else {
                        validPersons += 1;
                    }
                }

                WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;


                String validationMessage = " Valid Persons: " + validPersons + " Expected Persons: " + numberOfPersons;

                // The dialog title is taken from the base class's work item title view.
                new OpenItemActionDialog.Builder(this)
                        .setTitle(this.tvWorkItemTitle.getText().toString())
                        .setMessage("Additional Details Required. \n" + validationMessage + " \nChange Number of Passengers?")
                        .setDrawable(R.drawable.people)
                        .setPrimaryAction(new OpenItemActionButton("Change Passengers to: " + validPersons, (dialogFragment, button) -> {


                            if (OpenItemData.getInstance().currentWorkItem != null)
                                OpenItemData.getInstance().currentWorkItem.addScanItem("Passenger", "", "Passenger Details Required", numberOfPersons, validPersons);

                            submit();
                            dialogFragment.dismiss();

                        }))
                        .setSecondaryAction(new OpenItemActionButton("Complete Remaining Details", (dialogFragment, button) -> {
                            dialogFragment.dismiss();

                        }))
                        .create().show();

            } else {
                // Default Submit
                validPersons = numberOfPersons;
                submit();
            }
        }

    }



    /**
     * Wraps one print job in the banner: shown on subscribe, dismissed when the job completes or
     * fails. The empty completion and error consumers mean nothing is reported here; progress and
     * errors reach the user through onPrintEvent. Each caller adds the returned disposable to
     * mDisposables, so onDestroy cancels a pending print.
     */
    private Disposable print(IPrintJob printJob) {

        return PrintManager.print(this, printJob)
                .doOnSubscribe(s -> mPrintProgress.show())
                .doFinally(() -> mPrintProgress.dismiss()).subscribe(() -> {
                }, e -> {
                });
    }

    /**
     * Called for each print job event. It logs the event, records it as a "Print (Passengers)"
     * scan item with the job's transaction id, and shows the event message in a snackbar. On a job
     * error it offers Retry, which re-runs the same job with a fresh printed timestamp, or
     * Continue. Without an error, the completion dialog with Reprint appears only for event code
     * 4. Dialogs are skipped once the activity is finishing.
     */
    @Override
    public void onPrintEvent(IPrintJob printJob, PrintEvent event) {
        if (event != null) {
            Log.d("Printing", "Status: " + printJob.getStatus() + " Event Type: " + event.getEvent() + " " + event.getEventMessage() + " : " + event.getMessage());


            if (OpenItemData.getInstance().currentWorkItem != null)
                OpenItemData.getInstance().currentWorkItem.addScanItem("Print (Passengers)", "TID: " + printJob.getTransactionID().toString(), "Status: " + printJob.getStatus() + " " + event.getEventMessage() + " : " + event.getMessage(), 0, 0);

            // The snackbar goes through runOnUiThread so it is shown on the UI thread whichever
            // thread delivers the event; a snackbar failure is ignored.
            if (!UIHelper.isFinishingOrNull(this)) {
                this.runOnUiThread(() -> {
                    try {
                        SnackbarHelper.showSnackbar(UIHelper.getRootView(this), event.getMessage() + "");
                    } catch (Exception sb) {
                        // no-op
                    }
                });
            }


            if (printJob != null) {
                if (!UIHelper.isFinishingOrNull(this)) {


                    if (printJob.getError() != null) {
                        new OpenItemActionDialog.Builder(this)
                                .setTitle("Print Exception")
                                .setMessage("Failed to Print. \n Exception: " + printJob.getError().getMessage())
                                .setPrimaryAction(new OpenItemActionButton("Retry", (dialogFragment, button) -> {

                                    // Capture print timestamp
                                    if (OpenItemData.getInstance().currentWorkItem != null)
                                        OpenItemData.getInstance().currentWorkItem.setTicketPrintedDateTime(new Date());

                                    // Re-subscribes the same job object rather than building a new
                                    // ticket, so the reprint carries the text, including the date,
                                    // composed for the first attempt.
                                    mDisposables.add(print(printJob));

                                    dialogFragment.dismiss();

                                }))
                                .setSecondaryAction(new OpenItemActionButton("Continue", (dialogFragment, button) -> {
                                    dialogFragment.dismiss();

                                })).create().show();

                    } else {

                        if (event.getEvent() == 4) {
                            new OpenItemActionDialog.Builder(this)
                                    .setTitle("Printed")
                                    .setMessage("Print Completed...")
                                    .setPrimaryAction(new OpenItemActionButton("Reprint", (dialogFragment, button) -> {


                                        // Capture print timestamp
                                        if (OpenItemData.getInstance().currentWorkItem != null)
                                            OpenItemData.getInstance().currentWorkItem.setTicketPrintedDateTime(new Date());

                                        // Reprint reuses the completed job the same way Retry
                                        // does, stamping a new printed time first.
                                        mDisposables.add(print(printJob));

                                        dialogFragment.dismiss();

                                    }))
                                    .setSecondaryAction(new OpenItemActionButton("Continue", (dialogFragment, button) -> {
                                        dialogFragment.dismiss();

                                    })).create().show();
                        }
                    }


                }
            }
        }
    }


    /**
     * Plays the sound registered under "printing" through the base class.
     */
    protected void playPrinting() {
        this.playSound("printing");
    }

    /**
     * A non-empty second string re-finds the attendance label and makes it visible, even if
     * onCreate hid it, before the main count label is updated.
     */
    private void updatePersons(final String personsString, final String alreadyIN) {

        if (!StringHelper.isNullOrEmpty(alreadyIN)) {
            this.tvAlreadyInAttendance = findViewById(R.id.tv_already_captured_count);
            if (this.tvAlreadyInAttendance != null) {

                this.tvAlreadyInAttendance.setVisibility(View.VISIBLE);
                this.tvAlreadyInAttendance.setText(alreadyIN);
            }
        }

        this.updatePersons(personsString);


    }


    /**
     * The exact string "0" hides the count label with INVISIBLE, which keeps its space in the
     * layout; any other string, such as "3" or "1/4", is shown.
     */
    private void updatePersons(final String personsString) {
        if (this.tvPersonCount != null) {
            if ("0".equalsIgnoreCase(personsString)) {


                this.tvPersonCount.setVisibility(View.INVISIBLE);

            } else {
                this.tvPersonCount.setText(personsString);
                this.tvPersonCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates, configures and appends one person control and returns it, or returns null when the
     * repeater is missing. showPhoto, required and requirePhotoCaption are set on every control;
     * photo and identity requirements, facial enrollment and tag assignment come from the work
     * item list item. The new control reports photo and scan clicks back to this activity.
     */
    protected OpenItemScanPersonControl addScanPersonControl() {

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        if (this.lin_persons_repeater != null && this.arrayOfScanPersons != null) {
            final OpenItemScanPersonControl view = new OpenItemScanPersonControl(this.lin_persons_repeater.getContext(), null);

            view.showPhoto = true;
            view.required = true;
            view.requirePhotoCaption = true;

            if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null) {
                view.photoRequired = OpenItemData.getInstance().currentWorkItem.workItemListItem.passengerPhotosRequired();
                view.requirePersonIdentity = OpenItemData.getInstance().currentWorkItem.workItemListItem.passengerPersonIdentifierRequired();
            }

            if (currentWorkItem != null && currentWorkItem.workItemListItem != null) {
                if (currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {
                    view.setFacialEnrollmentRequired(true);
                }
            }
            view.setOpenItemPhotoControlListener(this);

            view.setOpenItemScanControlListener(this); // + this for button click control


            // Starts with the normal background; updateLimitWarnings may later switch it to
            // warning or error.
            view.setBackgroundType(OpenItemInputControl.BackgroundType.NORMAL);

            if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null) {
                view.setTagRequired(OpenItemData.getInstance().currentWorkItem.workItemListItem.assignTags());
            }

            if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null) {
                // On exits with verification enabled, the control's photo callback passes the
                // captured bitmap to performPerPassengerFacialVerification when both control and
                // image are non-null, and regular photo capture is disabled.
                if (OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialVerification() && OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit()) {
                    view.setFacialVerificationRequired(true, (openItemControl, text, image) -> {
                        // Enable Facial Verification


                        Log.d("FacialVerification", "Perform Facial Verification");

                        if (image != null && openItemControl != null) {

                            performPerPassengerFacialVerification(openItemControl, image);
                        }
                    });

                    view.disablePhotoCapture();
                }
            }

            // Added to the layout and the list together, keeping list order equal to screen order.
            this.lin_persons_repeater.addView(view);

            this.arrayOfScanPersons.add(view);
            return view;
        }

        return null;
    }

    /**
     * Converts the bitmap to base64 and forwards it to the string overload.
     */
    private void performPerPassengerFacialVerification(OpenItemPhotoControl openItemControl, Bitmap image) {

        String base64Image = PhotoHelper.bitmapToBase64(image);

        performPerPassengerFacialVerification(openItemControl, base64Image);


    }

    /**
     * Does nothing for an empty image or a null control. Otherwise it remembers the control in
     * lastTakePhotoOpenItemControl, logs a "FacialVerification" scan item keyed by the display
     * item's id (empty when there is none), and runs the facial SDK's Verify with a progress
     * dialog shown on subscribe and dismissed at the end.
     */
    private void performPerPassengerFacialVerification(OpenItemPhotoControl openItemControl, String base64Image) {

        if (!StringHelper.isNullOrEmpty(base64Image) && openItemControl != null) {


            lastTakePhotoOpenItemControl = openItemControl;


            if (OpenItemData.getInstance().currentWorkItem != null) {
                String imageSource = "";

                if (openItemControl != null && openItemControl.getDisplayItem() != null) {
                    imageSource = openItemControl.getDisplayItem()._id();
                }

                OpenItemData.getInstance().currentWorkItem.addScanItem("FacialVerification", imageSource, "Performing Facial Verification", 0, 0);
            }


            ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle("Loading Facial Verification");

            _mDisposable.add(OpenItemFacialSDK.Verify(this, base64Image, 1.0f, 10).doOnSubscribe(disposable -> {
                        if (pd != null) {
                            pd.show();
                        }
                    }
            ).doFinally(() -> {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
            ).subscribe(() -> {

                    }, e -> {
                        // Success needs no action here; on failure of a person control with a
                        // display item, the error is appended to the work item's validation
                        // message and the control's photo bytes are cleared.
                        if (openItemControl != null && openItemControl instanceof OpenItemScanPersonControl && openItemControl.getDisplayItem() != null) {
                            OpenItemScanPersonControl control = (OpenItemScanPersonControl) openItemControl;

                            IDisplayItem displayItem = openItemControl.getDisplayItem();
                            if (OpenItemData.getInstance().currentWorkItem != null) {
                                OpenItemData.getInstance().currentWorkItem.appendValidationMessage("FacialVerificationException: " + displayItem._id() + " - " + e.toString() + " ");
                            }


                            control.setPhotoBytes(null);

                        }
                    }
            ));

        }

    }


    @Override
    public void onResume() {
        // Wrapped so a failure in the base resume is routed to ExceptionHelper.
        try {
            super.onResume();


        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }

    /**
     * On first launch this runs before onPostCreate, so the colouring pass here finds no controls
     * built from the intent yet; each later start fetches the default Realm instance again and
     * reapplies the label and colours.
     */
    @Override
    public void onStart() {
        try {

            super.onStart();

            realm = Realm.getDefaultInstance();
            updateLimitWarnings();

        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }


    /**
     * Stops any running fingerprint match when the screen leaves the foreground; onStart does not
     * restart it, that happens when another person is selected.
     */
    @Override
    protected void onStop() {
        super.onStop();

        abortFingerPrint();

    }

    /**
     * The base handler runs first. When tags are in use and the barcode belongs to a checkpoint
     * marked as a tag, it is handled as a tag scan and person lookup is skipped. Any other barcode
     * is resolved to a person by ScanHelper and passed, with the raw string, to
     * onCredentialOrPersonIdSelected.
     */
    @Override
    protected void BarcodeProcessGeneric(byte[] qrBytes, String qrString) {
        try {

            super.BarcodeProcessGeneric(qrBytes, qrString);

            if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.assignTags()) {
                CheckPointContract checkPoint = RealmHelper.findCheckPointByBarcode(this, qrString);

                if (checkPoint != null && checkPoint.isTag()) {
                    DataTag barcodeTag = new DataTag(qrString);

                    this.onTagScanned(barcodeTag);
                    return;
                }
            }

            ScanHelper.getPersonFromBarcode(this, qrBytes, qrString,
                    credential -> ScanPersonsActivity.this.onCredentialOrPersonIdSelected(qrString, credential));
        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }

    /**
     * Returns true when any control holds a person but no tag barcode; callers then refuse photo
     * capture and person selection. A photo display item counts only if it has an image or photo
     * URL, a non-photo display item counts whenever it is set, and a control without a display
     * item never counts. Returns false when there is no work item or tag assignment is off.
     */
    public boolean enforceTagAssignmentSequence() {
        boolean enforceSequence = false;

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        if (currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.assignTags() && this.arrayOfScanPersons != null) {


            for (OpenItemScanPersonControl scanControl : arrayOfScanPersons) {

                IDisplayItem displayItem = scanControl.getDisplayItem();

                if (displayItem instanceof IPhotoDisplayItem) {
                    Log.d(TAG, "Photo Display Item - has Image " + ((IPhotoDisplayItem) displayItem).getPhotoUrl());
                } else {
                    Log.d(TAG, "Not Photo Display Item");
                }


                if ((scanControl.getDisplayItem() != null && scanControl.getDisplayItem() instanceof IPhotoDisplayItem && (((IPhotoDisplayItem) displayItem).hasImage() || !StringHelper.isNullOrEmpty(((IPhotoDisplayItem) displayItem).getPhotoUrl()))) && (StringHelper.isNullOrEmpty(scanControl.getTagBarcode()))) {
                    // User Selected, no tag assigned.
                    enforceSequence = true;

                } else if (scanControl.getDisplayItem() != null && !(scanControl.getDisplayItem() instanceof IPhotoDisplayItem) && StringHelper.isNullOrEmpty(scanControl.getTagBarcode())) {
                    // Person without a photo, no tag assigned.
                    enforceSequence = true;
                }
            }
        }

        return enforceSequence;
    }

    /**
     * Same rule as enforceTagAssignmentSequence but for a missing facial template, and only when
     * passenger facial enrollment is on; a control with a template, or a photo display item with
     * neither image nor URL, does not count.
     */
    public boolean enforceFacialEnrollmentSequence() {
        boolean enforceSequence = false;

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        boolean enforceEnrollment = false;

        if (currentWorkItem.workItemListItem != null && currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {
            enforceEnrollment = true;
        }

        if (enforceEnrollment && this.arrayOfScanPersons != null) {
            for (OpenItemScanPersonControl scanControl : arrayOfScanPersons) {

                IDisplayItem displayItem = scanControl.getDisplayItem();

                if ((scanControl.getDisplayItem() != null && scanControl.getDisplayItem() instanceof IPhotoDisplayItem && (((IPhotoDisplayItem) displayItem).hasImage() || !StringHelper.isNullOrEmpty(((IPhotoDisplayItem) displayItem).getPhotoUrl()))) && (StringHelper.isNullOrEmpty(scanControl.getFacialTemplate()))) {
                    // User Selected, no facial template captured.
                    enforceSequence = true;

                } else if (scanControl.getDisplayItem() != null && !(scanControl.getDisplayItem() instanceof IPhotoDisplayItem) && StringHelper.isNullOrEmpty(scanControl.getFacialTemplate())) {
                    // Person without a photo, no facial template captured.
                    enforceSequence = true;
                }
            }
        }

        return enforceSequence;
    }

    /**
     * Routes a photo tap on a person control to one of four flows: refusal while a tag is
     * outstanding, facial enrollment, facial verification, or a plain identity photo. Taps on
     * other controls go to the base class, and exceptions go to ExceptionHelper.
     */
    @Override
    public void onOpenItemControlPhotoButtonClicked(OpenItemPhotoControl openItemControl) {
        try {
            if (openItemControl instanceof OpenItemScanPersonControl) {

                // Photo capture is refused while any earlier person is still missing a tag, even
                // for a different control. A missing enrollment does not refuse it, since this
                // button performs the enrollment.
                if (this.enforceTagAssignmentSequence()) {

                    DialogHelper.showShortToast(this, "Please first assign a tag.");

                } else if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {
                    // Facial enrollment: enroll a known person, otherwise capture the identifier first.

                    IDisplayItem displayItem = openItemControl.getDisplayItem();
                    // A display item with a selectable label is treated as an identified person
                    // and enrolled directly; otherwise the identifier is typed in first and looked
                    // up.
                    if (displayItem != null && !StringHelper.isNullOrEmpty(displayItem._displaySelect())) {
                        Log.d(TAG, "Preform Facial Enrollment");
                        // Call action enroll.
                        preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, openItemControl);
                    } else {
                        // Request manual entry of the person identifier
                        FragmentManager fm = getSupportFragmentManager();
                        if (fm != null) {
                            FragmentTransaction transaction = fm.beginTransaction();
                            OpenItemPersonManualCaptureDialog manualCaptureDialog = new OpenItemPersonManualCaptureDialog();

                            // The typed identifier is written to the control right away, before
                            // the visitor lookup, so the control shows it even if the lookup
                            // fails.
                            manualCaptureDialog.setPersonManualCaptureListener(repeatPersonContract -> {
                                if (repeatPersonContract != null) {
                                    String personIdentifier = repeatPersonContract.PersonIdentificationNumber;
                                    openItemControl.setValue(personIdentifier);

                                    OpenItemScanPersonControl openItemScanPersonControl = (OpenItemScanPersonControl) openItemControl;

                                    // The control's loader is shown while the visitor is looked
                                    // up. Lookup errors force photo capture visible through
                                    // doOnError; the 30000 ms timeout is applied after that step,
                                    // so a timeout reaches the subscriber as a throwable without
                                    // passing through it.
                                    mDisposables.add(VisitorRepository.getVisitor(personIdentifier).doOnSubscribe(disposable -> {
                                                if (openItemControl != null) {
                                                    ((OpenItemScanPersonControl) openItemControl).showAsyncLoader();
                                                }
                                            }
                                    ).doAfterTerminate(() -> {
                                        if (openItemControl != null) {
                                            ((OpenItemScanPersonControl) openItemControl).hideAsyncLoader();
                                        }
                                    }).doOnError(throwable -> {
                                            openItemControl.showPhotoCapture(true); // force
                                        }
                                    ).timeout(30000, TimeUnit.MILLISECONDS).
                                            subscribe((visitorContract, throwable) -> {

                                                // A found visitor is shown under the fixed name
                                                // "Adhoc Visitor" and its selectable label becomes
                                                // the control value; a stored facial image turns the
                                                // enrollment requirement off.
                                                if (throwable == null && openItemControl != null && visitorContract != null) {
                                                    Log.d(TAG, "Visitor: " + visitorContract);
                                                    VisitorContract contract = visitorContract.toVisitorContract();
                                                    contract.VisitorName = "Adhoc Visitor";
                                                    openItemControl.setDisplayItem(contract);
                                                    openItemControl.setValue(visitorContract._displaySelect());

                                                    if (visitorContract.hasFacialImage()) {
                                                        ((OpenItemScanPersonControl) openItemControl).setFacialEnrollmentRequired(false);
                                                    }

                                                    // A required per-passenger PIN takes priority: it is
                                                    // requested for the typed identifier with the case's
                                                    // membership number and customer id, and
                                                    // requestAdhocPin's success handler starts
                                                    // enrollment when configured. Otherwise visitors
                                                    // without an image are enrolled, and visitors with
                                                    // one need nothing further.
                                                    if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isPinPerPassengerRequired() && OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.caseContract != null) {

                                                        Log.d(TAG, "Require Pin Per Passenger");

                                                        requestAdhocPin(openItemScanPersonControl, "" + personIdentifier, OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$MembershipNumber(), OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$CustomerID(), OpenItemData.getInstance().getDeviceUserId());
                                                    } else if (!visitorContract.hasFacialImage()) {
                                                        preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, openItemControl);
                                                    } else {
                                                        openItemControl.post(new Runnable() {
                                                                                 @Override
                                                                                 public void run() {
                                                                                 }
                                                                             }
                                                        );
                                                    }
                                                } else {

                                                    // On an error or an empty result, a bare visitor
                                                    // holding only the typed identifier and the "Adhoc
                                                    // Visitor" name is attached and facial enrollment is
                                                    // started for it.
                                                    VisitorContract visitorContract1 = new VisitorContract();
                                                    visitorContract1.PersonIdentifier = personIdentifier;
                                                    visitorContract1.VisitorName = "Adhoc Visitor";

                                                    if (openItemControl instanceof OpenItemScanPersonControl) {
                                                        ((OpenItemScanPersonControl) openItemControl).setDisplayItem(visitorContract1);
                                                    }

                                                    preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, openItemControl);
                                                }


                                            }));

                                }
                            });

                            manualCaptureDialog.show(transaction, TAG);
                        }

                    }
                } else {

                    // Verification without enrollment: with no facial template yet, the only
                    // choice is to take a photo through enrollment. With a template, Retry re-runs
                    // verification using that stored template as the image, and Override falls
                    // back to enrollment.
                    if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialVerification() && openItemControl instanceof OpenItemScanPersonControl) {

                        OpenItemScanPersonControl cc = (OpenItemScanPersonControl) openItemControl;

                        // Verification.

                        if (StringHelper.isNullOrEmpty(cc.getFacialTemplate())) {


                            new OpenItemActionDialog.Builder(this)
                                    .setTitle("Override")
                                    .setMessage("Facial Verification Required. Please take Photo")
                                    .hideDimiss()
                                    .setPrimaryAction(new OpenItemActionButton("Take Photo", (dialogFragment, button) -> {

                                        preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, openItemControl);

                                        dialogFragment.dismiss();

                                    })).create().show();
                        } else {


                            new OpenItemActionDialog.Builder(this)
                                    .setTitle("Override")
                                    .setMessage("Facial Verification Required.")
                                    .hideDimiss()
                                    .setPrimaryAction(new OpenItemActionButton("Retry", (dialogFragment, button) -> {

                                        performPerPassengerFacialVerification(openItemControl, cc.getFacialTemplate());

                                        dialogFragment.dismiss();

                                    }))
                                    .setSecondaryAction(new OpenItemActionButton("Override", (dialogFragment, button) -> {

                                        preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, openItemControl);

                                        dialogFragment.dismiss();

                                    })).create().show();


                        }
                    } else {
                        // The fallback when neither enrollment nor verification applies is a plain
                        // identity photo.
                        takePhoto(OpenItemSDK.REQUEST_CODE_TAKE_PHOTO_IDENTITY, openItemControl);
                    }

                }

            } else {
                // Show generic activity
                super.onOpenItemControlPhotoButtonClicked(openItemControl);
            }


        } catch (Exception ex) {
            ExceptionHelper.handleException(this, ex);
        }
    }

    /**
     * True while either a tag or a facial enrollment is outstanding on some control.
     */
    public boolean enforceSequence() {
        return this.enforceTagAssignmentSequence() || enforceFacialEnrollmentSequence();
    }


    /**
     * Prints a per-passenger ticket for one case contract with the same header, body and footer
     * layout as the PIN event handler in onCreate, and only when the view model says to print. The
     * print time is stamped on the work item just before the job is dispatched; a null printer
     * prints nothing and an exception is recorded and not rethrown.
     */
    private void printTicket(CaseContract cc) {
        if (mViewModel.shouldPrint()) {


            String header = "";
            String body = "";
            String footer = "";

            header += OpenItemData.getInstance().getPrincipalID().toUpperCase() + "\n\n";


            if (OpenItemData.getInstance().currentWorkItem.caseContract != null) {
                header += OpenItemData.getInstance().currentWorkItem.caseContract._CustomerName();
            }


            body += "PIN:" + cc.getPIN() + "\n" + DateHelper.getDefaultDateTimeFormatted(new Date()) + "\n" + cc.realmGet$Comments().replaceAll(" ", "\n") + "\n";


            if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.Description)) {
                footer += "\n" + OpenItemData.getInstance().currentWorkItem.workItemListItem.Description.replaceAll("\\.", ".\n").replaceAll(",", ",\n");
            }

            playPrinting();

            OpenItemData.getInstance().currentWorkItem.addScanItem("Printing",
                    OpenItemData.getInstance().getCurrentWorkItemOrEmpty()._caseID, body, 0, 0);

            Print print = new Print(this)
                    .addBarcode(OpenItemData.getInstance().getCurrentWorkItemOrEmpty()._caseID)
                    .addHeader(header)
                    .addBody(body)
                    .addFooter(footer)
                    .addLogo(OpenItemData.getInstance().getCurrentWorkItemOrEmpty().workItemListItem.getPrintableLogo());

            String printerModel = OpenItemData.getInstance().currentWorkItem.workItemListItem.getPrinterModel();
            String connectionDetails = OpenItemData.getInstance().currentWorkItem.workItemListItem.getPrinterConnectionDetails();

            Log.d("Printer", "Model: " + printerModel + " Connection: " + connectionDetails);

            try {
                IPrinter printer = PrinterFactory.getPrinter(printerModel, connectionDetails);


                if (printer != null) {


                    // Capture print timestamp
                    if (OpenItemData.getInstance().currentWorkItem != null)
                        OpenItemData.getInstance().currentWorkItem.setTicketPrintedDateTime(new Date());

                    PrintJob printJob = new PrintJob(printer, print).setPrintEventListener(this);

                    mDisposables.add(print(printJob));
                }
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(e);
            }
        }
    }


    /**
     * Requests a PIN for one person with the fixed type "AdhocPedestrian", showing the base
     * class's PIN progress dialog meanwhile and handling the result on the main thread. On failure
     * a dialog offers Retry, which issues the same request with the same arguments, or Dismiss.
     */
    public void requestAdhocPin(OpenItemScanPersonControl control, String personIdentifier, String membershipNumber, String customerId, String userId) {

        mDisposables.add(new CaseRepository().requestAdhocPin(personIdentifier, membershipNumber, customerId, userId, "AdhocPedestrian")
                .doOnSubscribe(disposable -> {
                    if (mGenerateAdhocPinProgress != null) {
                        mGenerateAdhocPinProgress.show();
                    }
                })
                .doFinally(() -> {
                    if (mGenerateAdhocPinProgress != null) {
                        mGenerateAdhocPinProgress.dismiss();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(cc -> {

                            WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

                            if (cc != null && currentWorkItem != null) {

                                // On success the new case id is linked to the control and the case
                                // contract is added to the work item, then a ticket prints if
                                // enabled.
                                control.addPersonCaseId(cc.realmGet$CaseID());

                                OpenItemData.getInstance().currentWorkItem.addCaseContract(cc);


                                 if (mViewModel.shouldPrint()) {
                                    printTicket(cc);
                                }

                                // Enrollment follows the PIN here, which is why callers use
                                // else-if and do not start enrollment themselves when a PIN is
                                // required.
                                if (currentWorkItem != null && currentWorkItem.workItemListItem != null && currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {
                                    control.setFacialEnrollmentRequired(true);
                                    preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, control);
                                }


                            }
                        }


                        , e -> {
                                    Log.e(TAG, "[createPassengerAdhocPin](onException):" + e.toString());

                                    if (!UIHelper.isFinishingOrNull(this)) {
                                        new OpenItemActionDialog.Builder(this)
                                                .setTitle("Pin Request Failed")
                                                .setMessage("There was an exception Generating a Pin")
                                                .setPrimaryAction(new OpenItemActionButton("Retry", (dialogFragment, button) -> {

                                                    requestAdhocPin(control, personIdentifier, membershipNumber, customerId, userId);
                                                    dialogFragment.dismiss();

                                                }))
                                                .setSecondaryAction(new OpenItemActionButton("Dismiss", (dialogFragment, button) -> {
                                                    dialogFragment.dismiss();

                                                })).create().show();
                                    }

                        }));
    }


    /**
     * Shared entry point for barcode, tag and facial identification results. The tag check runs
     * before the enrollment check, so a person missing both sees only the tag message. A
     * credential with an identifier is matched against users first and handled as a raw credential
     * only when no user is found; without a credential, the raw string is tried as a user name
     * when allowed.
     */
    protected void onCredentialOrPersonIdSelected(String qrString, CredentialBase credentialBase) {
        if (this.enforceTagAssignmentSequence()) {
            DialogHelper.showShortToast(this, "Please first assign a tag.");
        } else if (this.enforceFacialEnrollmentSequence()) {
            DialogHelper.showShortToast(this, "Please perform facial enrollment.");
        } else {
            try {
                if (credentialBase != null && !StringHelper.isNullOrEmpty(credentialBase.PersonIdentificationNumber)) {
                    // Only with a visitor register, local fingerprint templates and fingerprint
                    // verification all enabled are the stored visitor's templates copied onto the
                    // credential; a failure there is reported without stopping selection.
                    if (OpenItemData.getInstance().hasVisitorRegister() && OpenItemData.getInstance().hasFingerPrintTemplates() && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformFingerprintVerification()) {
                        VisitorRealmContract visitorContract = RealmHelper.findVisitorByPersonIdentifier(_activity, credentialBase.PersonIdentificationNumber, null);


                        if (visitorContract != null) {
                            visitorContract.toVisitorContract();

                            try {
                                credentialBase.addFingerPrintTemplates(visitorContract.getFingerTemplatesBytes());
                            } catch (Exception ex) {
                                ExceptionHelper.handleException(_activity, ex);
                            }
                        }
                    }


                    RealmHelper.findUserByUserGuidorUserNameorPersonIdentifierWithCallBack(self, credentialBase.PersonIdentificationNumber, user -> {
                        if (user != null) {
                            userSelected(user, credentialBase.PersonIdentificationNumber);
                        } else {
                            credentialSelected(credentialBase);
                        }
                    });
                } else if (credentialBase == null && OpenItemData.getInstance().currentWorkItem.workItemListItem.allowScanningUserNames()) {
                    // Check for anything more than 5 chars, up to 650 chars
                    if (!StringHelper.isNullOrEmpty(qrString) && qrString.length() > 5 && qrString.length() <= 650) {
                        // Lengths 6 to 650 inclusive are accepted: "ABCDE" (5) is ignored and
                        // "ABCDEF" (6) is looked up. The lookup result goes to userSelected even
                        // when null, which then returns at once.
                        RealmHelper.findUserByUserGuidorUserNameorPersonIdentifierWithCallBack(self, qrString, user -> {
                            userSelected(user, qrString);
                        });
                    }
                }
            } catch (Exception ex) {
                ExceptionHelper.handleException(self, ex);
            }
        }
    }



    /**
     * Places a visitor found by tag lookup into the first control that is not valid and is empty,
     * has no id, or already holds this visitor's id, then stops; no control changes if none
     * qualifies.
     */
    protected void visitorSelected(VisitorRealmContract visitor, String qrString) {
        if (visitor == null)
            return;

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        for (OpenItemScanPersonControl scanControl : this.arrayOfScanPersons) {

            if (scanControl == null)
                continue;

            IDisplayItem displayItem = scanControl.getDisplayItem();

            if ( (displayItem == null
                    || StringHelper.isNullOrEmpty(displayItem._id())
                    || (!StringHelper.isNullOrEmpty(displayItem._id()) && StringHelper.StringsAreEqualIgnoringCaseAndNull(displayItem._id(), visitor._id()))
                    || (!StringHelper.isNullOrEmpty(displayItem._id()) && visitor._id().equalsIgnoreCase(displayItem._id()))
                )
                    && !scanControl.isValid()) {

                // Posted to the main looper; when the visitor has a facial image and verification
                // is on, that stored image is verified at once and the control is marked as
                // requiring verification.
                new Handler(Looper.getMainLooper()).post(() -> {
                    scanControl.setDisplayItem(visitor);
                    if (visitor != null && !StringHelper.isNullOrEmpty(visitor.realmGet$FacialImage()) && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialVerification()) {

                        performPerPassengerFacialVerification(scanControl, visitor.realmGet$FacialImage());
                        scanControl.setFacialVerificationRequired(true, null);
                    }
                });
                break;

            }
        }

    }


    /**
     * Places a user into the first control that is not valid and is empty, has no id, or already
     * holds this user's id or person identifier. For that control it sets the fingerprint
     * requirement, auto-confirms planned attendees and posts the display and PIN or enrollment
     * steps to the main looper. Afterwards, whether or not a control was filled, the user's
     * fingerprint templates are added and matching restarts.
     */
    protected void userSelected(UserContract user, String qrString) {

        if (user == null)
            return;

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        Intent intent = this.getIntent();

        // Planned event mode needs a non-empty attendee list, the list item's planned event flag
        // and the extra on the launching intent.
        boolean plannedEventFlag = (currentWorkItem != null && currentWorkItem.caseContract != null && currentWorkItem.caseContract.PlannedEventPersons != null && currentWorkItem.caseContract.PlannedEventPersons.size() > 0 && currentWorkItem.workItemListItem.shouldProcessPlannedEvent() && intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT));

        for (OpenItemScanPersonControl scanControl : this.arrayOfScanPersons) {

            if (scanControl == null)
                continue;

            IDisplayItem displayItem = scanControl.getDisplayItem();

            if ((scanControl.getDisplayItem() == null
                    || StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._id())
                    || (!StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._id()) && StringHelper.StringsAreEqualIgnoringCaseAndNull(scanControl.getDisplayItem()._id(), user._id()))

                    || (!StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._id()) && user.isEqualsToPersonIdentfier(scanControl.getDisplayItem()._id()))

            ) && !scanControl.isValid()) {


                // Fingerprints are required only when the list item validates fingerprints and
                // this user has some.
                if (currentWorkItem != null) {
                    scanControl.setFingerprintRequired(OpenItemData.getInstance().currentWorkItem.workItemListItem.validateFingerprint() && user != null && user.hasFingerprints());
                }

                // An unconfirmed attendee is confirmed locally with the current time and, when the
                // control holds a planned attendee, on the server through markAsPresent.
                if (plannedEventFlag && scanControl.getDateTimeAttended() == null ) {
                    // Auto confirm the attendee
                    scanControl.markAsPresent(new Date());


                    if (currentWorkItem.caseContract != null && displayItem != null && displayItem instanceof PlannedEventPersonContract ) {
                        PlannedEventPersonContract personContract = (PlannedEventPersonContract) displayItem;

                        Log.d("PlannedEvent", "Setting Attendee DateTime: " + personContract.PersonGuid);

                        markAsPresent(currentWorkItem.caseContract.realmGet$CaseID(), personContract.PersonGuid);

                    }


                }

                // A blocked access event for the user replaces the user as the control's display
                // item after handleBlockedAccessEventContract runs; either way the limit colours
                // are recomputed.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Check for a blocked access event.
                    AccessEventContract accessEventContract = RealmHelper.findBlockedAccessEvent(user._id());

                    if (accessEventContract == null) {
                        scanControl.setDisplayItem(user);
                        updateLimitWarnings();
                    } else {

                        self.handleBlockedAccessEventContract(accessEventContract);
                        scanControl.setDisplayItem(accessEventContract);
                        updateLimitWarnings();
                    }

                    // A required per-passenger PIN is requested with the user's display text as
                    // the identifier; otherwise enrollment starts directly if configured.
                    if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isPinPerPassengerRequired() && user != null && OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.caseContract != null) {

                        Log.d(TAG, "Require Pin Per Passenger");

                        this.requestAdhocPin(scanControl, user._display(), OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$MembershipNumber(), OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$CustomerID(), OpenItemData.getInstance().getDeviceUserId());
                    } else if (OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {


                        preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, scanControl);
                    }
                });
                break;
            }
        }


        // Templates are named "<user id>_<index>" so onFingerprintScanned can map a match back to
        // the person; a user "U7" with two templates yields "U7_0" and "U7_1".
        int index = 0;

        for (byte[] templateBytes : user.getFingerTemplates()) {
            FingerprintTemplate ft = new FingerprintTemplate(user._id() + "_" + index, templateBytes, FingerType.UNKNOWN_FINGER, FingerTemplateType.Morpho_PkCompV2);
            fingers.add(ft);
            index++;
        }


        startFingerprintTask();
    }

    /**
     * Runs only when the list item validates fingerprints. Any running task is killed first, so
     * one match task runs at a time. A new MATCH task over every template gathered so far starts
     * when templates exist and a hardware scanner is present; errors are handled silently.
     */
    protected void startFingerprintTask() {
        try {
            if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.validateFingerprint()) {

                abortFingerPrint();

                if (fingers != null && !fingers.isEmpty() && this.hwScanner != null) {
                    sfpTask = new ScanFingerprintTask(this.hwScanner.fingerprintScanner, this, ScanFingerprintTaskAction.MATCH, fingers.toFingerPrintTemplateArray(), this, FingerTemplateType.Morpho_PkCompV2);
                    sfpTask.execute();
                }
            }
        } catch (Exception ex) {
            ExceptionHelper.handleExceptionSilent(this.getContext(), ex);
        }
    }

    /**
     * Acts only when Blocked is explicitly true: it plays the blocked and alarm sounds, flags the
     * work item, and stores the contract, "valid" = "blocked" and a message under additional data,
     * then returns true. Comments "Banned" give the message "BLOCKED!\nBanned\n". A null or false
     * Blocked leaves everything untouched and returns false.
     */
    protected boolean handleBlockedVisitorContract(VisitorContract visitorContract) {
        if (visitorContract.Blocked != null && visitorContract.Blocked) {
            this.playBlocked();
            this.playAlarm();

            OpenItemData.getInstance().currentWorkItem.isVisitorBlocked = true;
            OpenItemData.getInstance().currentWorkItem.appendAdditionalData("blockedVisitorContract", visitorContract);
            OpenItemData.getInstance().currentWorkItem.appendAdditionalData("valid", "blocked");

            String message = "BLOCKED!";

            message += "\n" + visitorContract.Comments + "\n";
            OpenItemData.getInstance().currentWorkItem.appendAdditionalData("validationMessage", message);


            return true;
        }

        return false;
    }

    /**
     * Places a scanned credential in the first control that is not valid and is empty, has no id,
     * or already holds this identifier; a credential already shown on another control raises
     * "Already Scanned" instead. When neither applies and extra passengers are allowed, a control
     * is appended and selection runs again with it in the list. Fingerprint matching is restarted
     * at the end.
     */
    protected void credentialSelected(CredentialBase credential) {
        try {
            if (credential != null && !StringHelper.isNullOrEmpty(credential.PersonIdentificationNumber)) {
                boolean passsed = false;

                for (OpenItemScanPersonControl scanControl : this.arrayOfScanPersons) {
                    if ((scanControl.getDisplayItem() == null
                            || StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._id())
                            || (!StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._id()) && StringHelper.StringsAreEqualIgnoringCaseAndNull(scanControl.getDisplayItem()._id(), credential.PersonIdentificationNumber))) && !scanControl.isValid()) {


                        // Check for a blocked access event.
                        AccessEventContract accessEventContract = RealmHelper.findBlockedAccessEvent(credential.PersonIdentificationNumber);

                        // Check if already in attendance

                        SecurityCheckVisitorContract securityCheckVisitorContract = RealmHelper.findSecurityCheckVisitorContract(accessEventGuid, credential.PersonIdentificationNumber);
                        // Attendance already recorded in Realm for this access event only warns:
                        // the identifier is remembered for the limit count, an alert is shown, and
                        // the credential is still placed.
                        if (securityCheckVisitorContract != null) {

                            personIdentifiersAlreadyCaptured.add( securityCheckVisitorContract.realmGet$PersonIdentifier());

                            this.playAlreadyInAttendance();
                            DialogHelper.showAlertDialog(self, "Visitor Already In Attendance", credential._displaySelect());
                        }


                        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

                        Intent intent = this.getIntent();

                        boolean plannedEventFlag = (currentWorkItem != null && currentWorkItem.caseContract != null && currentWorkItem.caseContract.PlannedEventPersons != null && currentWorkItem.caseContract.PlannedEventPersons.size() > 0 && currentWorkItem.workItemListItem.shouldProcessPlannedEvent() && intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT));


                        IDisplayItem displayItem  = scanControl.getDisplayItem(); // planned event person contract

                        // Same planned-event auto-confirm as in userSelected: local time stamp
                        // plus a server confirmation for planned attendee display items.
                        if (plannedEventFlag && scanControl.getDateTimeAttended() == null ) {
                            // Auto confirm the attendee
                            scanControl.markAsPresent(new Date());

                            if (currentWorkItem.caseContract != null && displayItem != null && displayItem instanceof PlannedEventPersonContract ) {
                                PlannedEventPersonContract personContract = (PlannedEventPersonContract) displayItem;

                                Log.d("PlannedEvent", "Setting Attendee DateTime: " + personContract.PersonGuid);

                                markAsPresent(currentWorkItem.caseContract.realmGet$CaseID(), personContract.PersonGuid);

                            }
                        }

                        // Fingerprints are required only when the list item validates fingerprints
                        // and the credential carries at least one.
                        scanControl.setFingerprintRequired(OpenItemData.getInstance().currentWorkItem.workItemListItem.validateFingerprint() && credential != null && credential.Fingerprints != null && credential.Fingerprints.size() > 0);

                        // Check if need to get fingerprint template.
                        FingerprintTemplate fingerprintTemplate = credential.toFingerprintTemplate();
                        // The credential's own template, if it yields one, joins the set matched
                        // by startFingerprintTask.
                        if (fingerprintTemplate != null)
                            this.fingers.add(fingerprintTemplate);

                        // Without a blocked access event the credential is shown and the visitor
                        // register is queried. A visitor with a name or facial image is checked
                        // for a block, attached to the control and saved as an attendance record;
                        // otherwise the credential itself is saved. A blocked access event is
                        // shown in place of the credential instead.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (accessEventContract == null) {
                                scanControl.setDisplayItem(credential);
                                updateLimitWarnings();

                                this.api.getVisitor(credential.PersonIdentificationNumber, (success, message, visitor) -> {
                                    try {
                                        // Visitor Found
                                        if (success && visitor != null && (!StringHelper.isNullOrEmpty(visitor.VisitorName) || !StringHelper.isNullOrEmpty(visitor.FacialImage))) {
                                            self.handleBlockedVisitorContract(visitor);
                                            scanControl.setVisitorContract(visitor);

                                            String personId = visitor.ContactNumber;
                                            this.addVisitorContract(visitor);
                                        } else {
                                            this.addCredentialBase(credential);
                                        }
                                    } catch (Exception ex) {
                                        ExceptionHelper.handleException(self, "Error in GotVisitor", ex);
                                    }
                                });

                            } else {
                                self.handleBlockedAccessEventContract(accessEventContract);
                                scanControl.setDisplayItem(accessEventContract);
                                updateLimitWarnings();
                            }

                            // The PIN request uses the credential's full name as the person
                            // identifier.
                            if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isPinPerPassengerRequired() && credential != null && OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.caseContract != null) {

                                Log.d(TAG, "Require Pin Per Passenger");

                                this.requestAdhocPin(scanControl, credential.getFullName(), OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$MembershipNumber(), OpenItemData.getInstance().currentWorkItem.caseContract.realmGet$CustomerID(), OpenItemData.getInstance().getDeviceUserId());
                            } else if (OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {

                                preformFacialEnroll(OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT, scanControl);
                            }
                        });

                        passsed = true;
                        break;
                    } else if (scanControl != null && scanControl.getDisplayItem() != null && credential != null && !StringHelper.isNullOrEmpty(credential.PersonIdentificationNumber) && StringHelper.StringsAreEqualIgnoringCaseAndNull(credential.PersonIdentificationNumber, scanControl.getDisplayItem()._id())) {
                        DialogHelper.showAlertDialog(self, "Already Scanned", credential._displaySelect());
                        passsed = true;
                        break;
                    }
                }


                if (!passsed) {

                    // When extra passengers are not allowed, an unplaced credential is dropped
                    // here without a message.
                    if (OpenItemData.getInstance().currentWorkItem.workItemListItem.allowAddingExtraPassengers()) {
                        this.numberOfPersons += 1;
                        // update number of persons

                        this.addScanPersonControl();

                        this.credentialSelected(credential);
                    }
                }

                this.startFingerprintTask();


            }
        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }

    /**
     * Creates the API helper only once, bound to this activity and its content view.
     */
    protected void createAdocPinIfNeeded(IDisplayItem selectedCredential) {
        if (this.apiHelper == null) {
            this.apiHelper = new APIHelper(this, this._contentView);
        }
    }

    /**
     * Prints a plain-text ticket straight to the hardware scanner's printer, only when a scanner
     * exists, the work item has an ad hoc case id and ScanHelper reports printing is possible. The
     * text holds the uppercased principal id, the work item PIN, the current date and time, the
     * credential with spaces turned into line breaks, and the description split after periods and
     * commas.
     */
    protected void printTicket(String credential) {
        if (this.hwScanner != null && !StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.adhocCaseId) && ScanHelper.canPrint()) {
            DialogHelper.showShortToast(this, "Printing Ticket");
            String printedTicket = OpenItemData.getInstance().getPrincipalID().toUpperCase() + "\n\n                      PIN:" + OpenItemData.getInstance().currentWorkItem.PIN + "\n" + DateHelper.getDefaultDateTimeFormatted(new Date()) + "\n" + credential.replaceAll(" ", "\n") + "\n\n";
            if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.Description)) {
                printedTicket = printedTicket + "\n" + OpenItemData.getInstance().currentWorkItem.workItemListItem.Description.replaceAll("\\.", ".\n").replaceAll(",", ",\n");
            }

            OpenItemData.getInstance().currentWorkItem.addScanItem("Printing", OpenItemData.getInstance().currentWorkItem.adhocCaseId, printedTicket, 0, 0);
            this.hwScanner.printToPrinter(printedTicket);
            final String fPrintString = printedTicket;
            // "Print again" sends the identical text once more; "Dismiss" does nothing.
            DialogHelper.showConfirmDialog(this, "Printing", printedTicket, "Print again", "Dismiss", new DialogHelper.yesNoDialogListener() {
                @Override
                public void yesButtonClicked() {
                    DialogHelper.showShortToast(ScanPersonsActivity.this, "Printing...");
                    ScanPersonsActivity.this.hwScanner.printToPrinter(fPrintString);
                }

                @Override
                public void noButtonClicked() {
                }
            });
        }

    }


    @Override
    public void onOpenItemInputControlValueChanged(OpenItemInputControl control, final Object value, final boolean isValid) {
    }

    /**
     * Opens the scanner with the fixed request code 14203.
     */
    @Override
    public void onOpenItemScanControlScanClicked(OpenItemScanControl control) {
        startScannerWithRequestCode(14203);
    }

    /**
     * The sender view is cast to TextView, so this expects taps from a text view.
     */
    @Override
    public void onOpenItemInputControlValidClick(OpenItemInputControl control, View sender) {
        this.showTagInfoAlert((TextView)sender);
    }


    @Override
    public boolean getShouldCommitChanges() {
        return false;
    }

    /**
     * Saves a credential as an attendance record only when access events are on; the current
     * access event's guid overwrites whatever the conversion set.
     */
    protected void addCredentialBase(CredentialBase credentialBase) {
        if (OpenItemData.getInstance().hasAccessEvents() && credentialBase != null) {
            SecurityCheckVisitorContract visitorContract = credentialBase.toSecurityCheckVisitorContract(this.accessEventGuid);

            AccessEventContract accessEventContract = OpenItemData.getInstance().getAccessEventContract();
            if (accessEventContract != null) {
                visitorContract.realmSet$AccessEventGuid(accessEventContract.realmGet$AccessEventGuid());
            }

            this.addSecurityCheckVisitorContract(visitorContract);
        }
    }

    /**
     * Same as addCredentialBase, for a visitor contract.
     */
    protected void addVisitorContract(VisitorContract visitorRealmContract) {
        if (OpenItemData.getInstance().hasAccessEvents() && visitorRealmContract != null) {
            SecurityCheckVisitorContract visitorContract = visitorRealmContract.toSecurityCheckVisitorContract(this.accessEventGuid);

            AccessEventContract accessEventContract = OpenItemData.getInstance().getAccessEventContract();
            if (accessEventContract != null) {
                visitorContract.realmSet$AccessEventGuid(accessEventContract.realmGet$AccessEventGuid());
            }

            this.addSecurityCheckVisitorContract(visitorContract);
        }
    }

    /**
     * Writes the record in a Realm transaction with copyToRealmOrUpdate, so a record with an
     * existing primary key is updated rather than duplicated, then toasts the new distinct guest
     * count for this access event.
     */
    protected void addSecurityCheckVisitorContract(SecurityCheckVisitorContract securityCheckVisitorContract) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(securityCheckVisitorContract);
            realm.commitTransaction();

            DialogHelper.showShortToast(this, "Guest Count : " + RealmHelper.getDistinctVisitorCountForAccessEventGuid(accessEventGuid));
        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }


    }



    /**
     * Converts each control that has a display item with display text into a
     * SecurityCheckVisitorContract, writes it to Realm and hands the list to the work item as its
     * passengers before the base commit runs. In planned event mode each such record is still
     * written, but only attended persons become passengers, so 3 filled controls with 2 confirmed
     * give numberOfPassengers 2. An exception goes to ExceptionHelper and skips the base commit.
     */
    @Override
    protected void commitWorkItem() {
        try {

            WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

            if (currentWorkItem != null) {


                ArrayList<SecurityCheckVisitorContract> passengers = new ArrayList<SecurityCheckVisitorContract>();

                for (OpenItemScanPersonControl scanControl : arrayOfScanPersons) {
                    // A control with an attached visitor contract starts from that visitor's
                    // conversion, keeping the fields it fills; other controls start from an empty
                    // record.
                    VisitorContract visitorContract = scanControl.getVisitorContract();

                    SecurityCheckVisitorContract securityCheckVisitorContract = new SecurityCheckVisitorContract();

                    if (visitorContract != null) {
                        securityCheckVisitorContract = visitorContract.toSecurityCheckVisitorContract(accessEventGuid);
                    }

                    // attachable entity
                    IDisplayItem entity = scanControl.getDisplayItem();


                    Log.d(TAG, "1." + entity);

                    if (scanControl.getDisplayItem() != null && !StringHelper.isNullOrEmpty(scanControl.getDisplayItem()._display())) {

                        Log.d(TAG, "2." + scanControl.getDisplayItem()._display());

                        // Identifier and document type follow the display item's type: users as
                        // "OIUSER", access events as "OIACCESSEVENT" with blocked and undesired
                        // flags, credentials with their own document type, visitors as
                        // "OIVISITOR". The first matching instanceof wins.
                        if (scanControl.getDisplayItem() instanceof UserContract) {
                            securityCheckVisitorContract.realmSet$PersonIdentifier(((UserContract) scanControl.getDisplayItem()).realmGet$PersonIdentifier());
                            securityCheckVisitorContract.realmSet$DocumentType("OIUSER");
                        } else if (scanControl.getDisplayItem() instanceof AccessEventContract) {
                            securityCheckVisitorContract.realmSet$PersonIdentifier(((AccessEventContract) scanControl.getDisplayItem()).realmGet$PersonIdentifier());
                            securityCheckVisitorContract.realmSet$Blocked(((AccessEventContract) scanControl.getDisplayItem()).realmGet$Blocked());
                            securityCheckVisitorContract.realmSet$Undesired(((AccessEventContract) scanControl.getDisplayItem()).realmGet$Undesired());
                            securityCheckVisitorContract.realmSet$DocumentType("OIACCESSEVENT");
                        } else if (scanControl.getDisplayItem() instanceof CredentialBase) {
                            securityCheckVisitorContract.realmSet$PersonIdentifier(((CredentialBase) scanControl.getDisplayItem()).PersonIdentificationNumber);
                            securityCheckVisitorContract.realmSet$DocumentType(((CredentialBase) scanControl.getDisplayItem()).DocumentType);
                        } else if (scanControl.getDisplayItem() instanceof VisitorContract) {
                            securityCheckVisitorContract.realmSet$PersonIdentifier(((VisitorContract) scanControl.getDisplayItem()).PersonIdentifier);
                            securityCheckVisitorContract.realmSet$DocumentType("OIVISITOR");
                        }


                        // A record that still has no identifier gets a random UUID, so every
                        // stored record carries one.
                        if (StringHelper.isNullOrEmpty(securityCheckVisitorContract.realmGet$PersonIdentifier())) {
                            securityCheckVisitorContract.realmSet$PersonIdentifier(UUID.randomUUID().toString());
                        }

                        securityCheckVisitorContract.realmSet$VisitorName(scanControl.getDisplayItem()._displaySelect());

                        // The facial image is stored only when a photo was taken on the control;
                        // otherwise it is set to null, which also drops any image the visitor
                        // conversion supplied.
                        if (scanControl.getPhotoTaken()) {
                            securityCheckVisitorContract.realmSet$FacialImage(scanControl.getPhotoBase64Image());
                        } else {
                            securityCheckVisitorContract.realmSet$FacialImage(null);
                        }



                        Log.d("PlannedEvent", "isPlanned Event: " + (scanControl.getDisplayItem() instanceof PlannedEventPersonContract) + "");
                        if (scanControl instanceof OpenItemScanPersonControl) {

                            Date dateTimeAttended = scanControl.getDateTimeAttended();

                            Log.d("PlannedEvent", "Attended: " + dateTimeAttended + "");

                            if (dateTimeAttended != null) {


                                securityCheckVisitorContract.realmSet$DateTimeAttended(DateHelper.serializeDate(dateTimeAttended));

                            }
                        }

                        // With a facial template present, enrollment wins over verification when
                        // both are enabled; only the verification branch records the control's
                        // recognition result.
                        if (!StringHelper.isNullOrEmpty(scanControl.getFacialTemplate())) {

                            if (OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialEnrollment()) {
                                securityCheckVisitorContract.realmSet$FacialEnrollment(true);
                            } else if (OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialVerification()) {
                                securityCheckVisitorContract.realmSet$FacialVerification(true);

                                if (scanControl instanceof OpenItemScanPersonControl) {
                                    securityCheckVisitorContract.FacialResult = scanControl.getFacialRecognitionResult();
                                }


                            }
                        }

                        // A tag from the visitor conversion is kept; only a missing one is taken
                        // from the control.
                        if (StringHelper.isNullOrEmpty(securityCheckVisitorContract.realmGet$TagBarcode())) {
                            securityCheckVisitorContract.realmSet$TagBarcode(scanControl.getTagBarcode());
                        }

                        if (!StringHelper.isNullOrEmpty(scanControl.getCaseId())) {
                            securityCheckVisitorContract.realmSet$CaseId(scanControl.getCaseId());
                        }


                        Intent intent = this.getIntent();
                        if (intent != null && intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT)) {
                            if (scanControl instanceof OpenItemScanPersonControl) {
                                // Only Check in confirmed guests.
                                if (scanControl.getDateTimeAttended() != null) {
                                    passengers.add(securityCheckVisitorContract);
                                }
                            }
                        } else { // Always add in passenger contract
                            passengers.add(securityCheckVisitorContract);
                        }

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(securityCheckVisitorContract);
                        realm.commitTransaction();
                    }
                }

                this.stopPlayingSound();

                // The passenger count is the size of the built list, not numberOfPersons.
                OpenItemData.getInstance().currentWorkItem.passengers = passengers;
                OpenItemData.getInstance().currentWorkItem.numberOfPassengers = passengers.size();

                super.commitWorkItem();



            }
        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }

    /**
     * Recomputes the attendance label, each control's background and the limit sounds. Controls
     * whose visitor is in personIdentifiersAlreadyCaptured are skipped, and each remaining
     * control's position i gives total = i + alreadyCaptured: below softLimit is normal, below
     * hardLimit a warning, otherwise an error. With the defaults of 100 and 100 there is no
     * warning band.
     */
    private void updateLimitWarnings() {
        try {
            if (tvAlreadyInAttendance != null)
                tvAlreadyInAttendance.setText("Already in attendance: " + alreadyCaptured);

            capturedSoFar = alreadyCaptured;

            Stream.of(arrayOfScanPersons)
                    .filterNot(control -> control.getVisitorContract() != null
                    && personIdentifiersAlreadyCaptured.contains(control.getVisitorContract().PersonIdentifier))
                    .forEachIndexed( (i, control) -> {
                        // Example: alreadyCaptured 8, soft 9, hard 10 and four filled controls
                        // give totals 8, 9, 10, 11, so normal, warning, error, error, and
                        // capturedSoFar ends at 12.
                        long total = i + alreadyCaptured;
                        if (total < softLimit)
                            control.setBackgroundType(OpenItemInputControl.BackgroundType.NORMAL);
                        else if (total < hardLimit)
                            control.setBackgroundType(OpenItemInputControl.BackgroundType.WARNING);
                        else
                            control.setBackgroundType(OpenItemInputControl.BackgroundType.ERROR);

                        if (control.getDisplayItem() != null)
                            capturedSoFar++;
                    });

            // Sounds use capturedSoFar: above softLimit and up to hardLimit plays the warning;
            // above hardLimit plays the limit sound and, when an access event guid is known, shows
            // the Realm visitor summary. In the example above, 12 exceeds 10, so the limit dialog
            // appears.
            if (capturedSoFar > softLimit) {
                if (capturedSoFar <= hardLimit)
                    this.playSound("warning");
                else {
                    this.playSound("maximum_limit_exceeded");
                    if (!TextUtils.isEmpty(accessEventGuid))
                        DialogHelper.showAlertDialog(this, "Guest Limit Exceeded",
                            RealmHelper.getDistinctVisitorSummaryMessageForAccessEventGuid(accessEventGuid));
                }
            }

        } catch (Exception ex) {
            ExceptionHelper.handleException(self, ex);
        }
    }

    /**
     * Description taps: an empty control offers removal, and a planned attendee on a planned event
     * list item opens a confirmation that marks the person present locally, writes the display
     * text as the control's value and confirms on the server.
     */
    @Override
    public void onOpenItemScanControlDescriptionClicked(OpenItemScanControl control) {
        super.onOpenItemScanControlDescriptionClicked(control);

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;


        if (control == null)
            return;


        // An empty person control can be removed.
        if (control.getDisplayItem() == null) {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Remove Person?");
            alert.setCancelable(false);
            alert.setMessage("Are you sure you want to remove this person?");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (dialog, which) -> {
                removeScanControl(control);
            });

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (dialog, which) -> {

            });
            alert.show();

        }

        if (control.getDisplayItem() instanceof PlannedEventPersonContract && (control instanceof OpenItemScanPersonControl) && currentWorkItem != null && currentWorkItem.workItemListItem != null && currentWorkItem.workItemListItem.shouldProcessPlannedEvent()) {


            // Confirm that the planned attendee is present

            OpenItemScanPersonControl scanPersonControl = (OpenItemScanPersonControl) control;

            PlannedEventPersonContract displayItem = (PlannedEventPersonContract) scanPersonControl.getDisplayItem();

            new OpenItemActionDialog.Builder(this)
                    .setTitle("Confirm Attendee")
                    .setMessage(control.getDisplayItem()._display())
                    .setDrawable(displayItem.getPhotoUrl())
                    .setPrimaryAction(new OpenItemActionButton("Confirm", (dialogFragment, button) -> {

                        scanPersonControl.markAsPresent(new Date());

                        Log.d("PlannedEvent", "Attendee Confirmation: " + scanPersonControl.getDateTimeAttended());


                        scanPersonControl.isValid();


                        scanPersonControl.setValue(scanPersonControl.getDisplayItem()._display());



                        if (currentWorkItem.caseContract != null && displayItem != null) {

                            markAsPresent(currentWorkItem.caseContract.realmGet$CaseID(), displayItem.PersonGuid);
                        }

                        dialogFragment.dismiss();

                    })).create().show();

            return;
        }
    }

    /**
     * Applies the server's attendee list to the controls: for each attendee, every control holding
     * a planned attendee with the same PersonGuid, ignoring case, takes the server's attended
     * time, which may be null, and shows the attendee's display text. The labels are then set from
     * the server's counts, not from the controls; 5 attendees with 3 attended give "3/5" and
     * "Pending:2".
     */
    private void refreshAttendees(CaseContract cc) {
        if (cc != null && cc.PlannedEventPersons != null && cc.PlannedEventPersons.size() > 0) {


            List<PlannedEventPersonContract> personContracts = cc.PlannedEventPersons;

            int totalItems = cc.PlannedEventPersons.size();

            int attendingCount = 0;


            // Set all currently confirmed.
            for (PlannedEventPersonContract personContract : personContracts) {


                for (OpenItemScanControl scanControl : this.arrayOfScanPersons) {

                    IDisplayItem displayItem = scanControl.getDisplayItem();

                    if (displayItem != null && displayItem instanceof PlannedEventPersonContract && (scanControl instanceof OpenItemScanPersonControl)) {

                        // Match
                        // Set to confirmed

                        OpenItemScanPersonControl personControl = (OpenItemScanPersonControl) scanControl;


                        if (((PlannedEventPersonContract) displayItem).PersonGuid.equalsIgnoreCase(personContract.PersonGuid)) {


                            Log.d("PlannedEvent", "MarkAsPresent: " + personContract.PersonGuid);

                            personControl.markAsPresent(personContract.DateTimeAttended);

                            personControl.isValid();


                            scanControl.setValue(scanControl.getDisplayItem()._display());

                        }
                    }
                }

                if (personContract.DateTimeAttended != null) {

                    Log.d("PlannedEvent", "Attending: " + personContract.PersonGuid);

                    attendingCount++;
                }
            }

            // Update Pending


            updatePersons(attendingCount + "/" + totalItems, "Pending:" + (totalItems - attendingCount));
        }
    }

    /**
     * Updates the labels from the local controls first, so the confirmation shows at once; 5
     * controls with 2 attended give "2/5" and "Pending:3". Then it asks the server to mark the
     * person present.
     */
    private void markAsPresent(String caseId, String personGuid) {


        int totalItems = this.arrayOfScanPersons.size();
        int attendingCount = 0;

        for (OpenItemScanPersonControl personControl : this.arrayOfScanPersons) {
            if (personControl.getDateTimeAttended() != null) {
                attendingCount++;
            }
        }

        updatePersons(attendingCount + "/" + totalItems, "Pending:" + (totalItems - attendingCount));

        mDisposables.add(new PlannedEventRepository().markAsPresent(caseId, personGuid).flatMap(result -> {
                    // Only a 200 response with a JSON body fetches the case again in the work
                    // item's direction and refreshes attendees from it; any other response becomes
                    // a "FailedToMarkAsPresent" error, which, like a fetch failure, leaves the
                    // screen as it is.
                    if (result.JSONObjectResult != null && result.getReturnCode() == 200) {
                        String direction = OpenItemData.getInstance().currentWorkItem.workItemListItem.getDirection();
                        return new CaseRepository().getCase(caseId, direction);
                    }
                    return Single.error(new Exception("FailedToMarkAsPresent"));
                }
        ).subscribe((cc, throwable) -> {



            if (cc != null && throwable == null && cc.PlannedEventPersons != null && cc.PlannedEventPersons.size() > 0) {
                refreshAttendees(cc);
            }

        }));
    }


    /**
     * Removes a person control from the layout and the list; a non-person control is logged and
     * ignored. Only when the list actually held it are the expected count decremented and the
     * limit colours recomputed.
     */
    private void removeScanControl(OpenItemScanControl control) {
        if (control == null)
            return;

        OpenItemScanPersonControl scanPersonControl;

        try {
            scanPersonControl = (OpenItemScanPersonControl) control;
        } catch (ClassCastException ex) {
            Crashlytics.getInstance().log(Log.ERROR, this.TAG, "Could not remove person: " + ex.getMessage());
            return;
        }
        try {
            this.lin_persons_repeater.removeView(scanPersonControl);
        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, this.TAG, "Could not remove view: " + ex.getMessage());
        }

        if (arrayOfScanPersons.contains(scanPersonControl)) {
            arrayOfScanPersons.remove(scanPersonControl);
            numberOfPersons -= 1;
            updateLimitWarnings();
        }
    }


    @Override
    public void onFingerprintMessage(String msg) {
    }


    /**
     * With tag assignment on, a tag goes to the first control without a tag; it is refused with an
     * error beep if every control already has one or another control holds the same tag. A control
     * with a person simply takes the tag, while one without a person takes it only when
     * verification is on, through a lookup of the last visitor who entered with this tag. Without
     * tag assignment the tag is handled as a credential carrying a person identifier.
     */
    @Override
    public void onTagScanned(DataTag barcodeTag) {
        super.onTagScanned(barcodeTag);

        if (OpenItemData.getInstance().currentWorkItem.workItemListItem.assignTags()) {
            String tagId = barcodeTag.getTagIdHex();

            OpenItemScanPersonControl firstWithoutTag = Stream.of(this.arrayOfScanPersons)
                    .filter(control -> TextUtils.isEmpty(control.getTagBarcode())).findFirst().orElse(null);

            // The "all assigned" check runs before the duplicate check, so a duplicate scanned
            // when every control is tagged reports "All tags already assigned."
            if (firstWithoutTag == null) {
                this.playErrorBeep();
                SnackbarHelper.showExceptionSnackbar(UIHelper.getRootView(this), "All tags already assigned.");
                return;
            }

            if (Stream.of(this.arrayOfScanPersons).anyMatch(control -> StringHelper.StringsAreEqualIgnoringCaseAndNull(tagId, control.getTagBarcode()))) {
                this.playErrorBeep();
                SnackbarHelper.showExceptionSnackbar(UIHelper.getRootView(this), "Tag already assigned.");
                return;
            }

            if (firstWithoutTag.getDisplayItem() == null) {

                if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldPerformPassengerFacialVerification()) {


                    String barcode = barcodeTag.getTagIdHex();



                    OpenItemProgressDialog pd = new OpenItemProgressDialog(this);
                    pd.setTitle("Processing Tag");
                    pd.setMessage("Please wait while processing tag...");

                    // The tag is set on the control as soon as a response arrives, before the
                    // visitor is parsed. Only a JSON result with a non-empty FacialImage is parsed
                    // and passed to visitorSelected; a missing field, an empty image, a null parse
                    // or an HTTP error goes to onError.
                    this.api.getLastEnterVisitorContractForTag(barcode).doOnSubscribe(disposable -> pd.show()
                    ).doFinally(() -> pd.dismiss()
                    ).subscribe(new DisposableSingleObserver<HttpResponseResult>(){

                        @Override
                        public void onSuccess(HttpResponseResult httpResponseResult) {

                            firstWithoutTag.setTagBarcode(tagId);

                            if (httpResponseResult != null) {
                                if (httpResponseResult.Error == null) {

                                    try {
                                        if (httpResponseResult.JSONObjectResult != null) {
                                            Log.d("VisitorTag",httpResponseResult.JSONObjectResult.toString());

                                            OpenItemData.getInstance().currentWorkItem.addScanItem("Lookup Visitor (TAG)", barcode, "Visitor Found: " + httpResponseResult.JSONObjectResult.getString("VisitorName"), 0, 0);

                                            if (httpResponseResult.JSONObjectResult.has("FacialImage")) {
                                                // There is a facial image.
                                                if (!StringHelper.isNullOrEmpty(httpResponseResult.JSONObjectResult.getString("FacialImage"))) {
                                                    // Parse JSON
                                                    VisitorRealmContract visitor = JSONVisitor.Parse(httpResponseResult.JSONObjectResult);

                                                    if (visitor != null) {
                                                        visitorSelected(visitor, barcode);
                                                        SnackbarHelper.showSuccessSnackbar(UIHelper.getRootView(ScanPersonsActivity.this), "Tag: " + tagId + "\n" + visitor._display());
                                                        OpenItemData.getInstance().currentWorkItem.setDataChanged();
                                                    } else {
                                                        onError(new Exception("NullVisitorException"));
                                                    }
                                                } else {
                                                    onError(new Exception("InvalidFacialTemplateException"));

                                                    Toast.makeText(ScanPersonsActivity.this, "Invalid Facial Template", Toast.LENGTH_LONG);
                                                }
                                            } else {
                                                onError(new Exception("InvalidFacialTemplateException"));
                                            }


                                        } else {
                                            onError(new Exception("NullVisitorException"));
                                        }
                                    } catch (Exception e) {
                                        onError(e);
                                    }
                                } else {
                                    onError(httpResponseResult.Error);
                                }
                            }



                        }

                        // On failure the work item's tag is cleared and the control is switched to
                        // require facial enrollment.
                        @Override
                        public void onError(Throwable e) {
                            // Reset
                            OpenItemData.getInstance().currentWorkItem.clearTag();
                            firstWithoutTag.setFacialEnrollmentRequired(true);
                        }
                    });

                } else {
                    // Without verification a tag cannot be matched to anyone, so the person must
                    // be scanned first.
                    this.playErrorBeep();
                    SnackbarHelper.showExceptionSnackbar(UIHelper.getRootView(this), "Please Scan Person first. Tag: " + tagId);
                }


            } else {
                // Transfer tag details here
                firstWithoutTag.setTagBarcode(tagId);
                SnackbarHelper.showSuccessSnackbar(UIHelper.getRootView(this), "Tag: " + tagId + "\n" + firstWithoutTag.getDisplayItem()._display());
                OpenItemData.getInstance().currentWorkItem.setDataChanged();
            }

        } else {
            try {

                this.onCredentialOrPersonIdSelected(barcodeTag.PersonIdentificationNumber, barcodeTag);

            } catch (Exception ex) {
                ExceptionHelper.handleException(self, ex);
            }
        }

    }


    /**
     * Matched or validated fingers are mapped to every control whose display item id equals the
     * template id without its index suffix, and each such control's fingerprint status is updated
     * with a valid or invalid sound. Invalid, processing and no-finger events clear isFingerValid
     * and play the invalid or warning sound; other event types are ignored.
     */
    @Override
    public void onFingerprintScanned(FingerEventType eventType, FingerprintTemplate ft) {
        try {
            if (eventType == FingerEventType.FINGER_VALIDATED || eventType == FingerEventType.FINGER_MATCHED) {
                isFingerValid = true;

                String personId = ft.getID();

                // Strip the "_<index>" suffix added to template ids
                if (personId.contains("_")) {
                    // Only the text after the last underscore is removed, so "A_B_2" becomes
                    // "A_B", while an id without an underscore is used as is.
                    personId = personId.substring(0, personId.lastIndexOf('_'));
                }

                for (OpenItemScanPersonControl scanControl : this.arrayOfScanPersons) {
                    if ((scanControl.getDisplayItem() != null && StringHelper.StringsAreEqualIgnoringCaseAndNull(scanControl.getDisplayItem()._id(), personId))) {

                        if (scanControl.setFingerprintStatus(eventType)) {
                            playValidBeep();
                            scanControl.isValid();

                        } else {
                            playInValid();
                        }
                    }
                }
            } else if (eventType == FingerEventType.INVALID_FINGER) {
                isFingerValid = false;
                this.playInValid();
            } else if (eventType == FingerEventType.FINGER_PROCESSING) {
                isFingerValid = false;

                this.playWarning();
            } else if (eventType == FingerEventType.NO_FINGER) {
                isFingerValid = false;
                this.playWarning();
            }
        } catch (Exception ex) {
            ExceptionHelper.handleException(this.getContext(), "Error in onFingerprintScanned", ex);

        }
    }

    /**
     * Kills and forgets the running match task so the next start creates a fresh one; with no task
     * it does nothing.
     */
    protected void abortFingerPrint() {
        if (this.sfpTask != null) {
            this.sfpTask.Kill();
            this.sfpTask = null;
        }
    }

    /**
     * Kills any running match task after the base finish.
     */
    @Override
    public void finish() {
        super.finish();
        abortFingerPrint();
    }



    /**
     * Disposes both containers, which cancels their outstanding print, repository and verification
     * subscriptions, then nulls them and kills the fingerprint task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }

        if (_mDisposable != null && !_mDisposable.isDisposed()) {
            _mDisposable.dispose();
            _mDisposable = null;
        }

        abortFingerPrint();
    }

    /**
     * Runs after onCreate and onStart and builds the controls from the launching intent. With a
     * person count extra, that many empty controls are added. Otherwise, in planned event mode on
     * a planned event list item, the refresh and search buttons are shown, the add button is shown
     * or hidden against the maximum, and the controls are built from the case's attendees. With
     * neither extra no controls are created.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Log.d("Layout", "Create Views");

        WorkItem currentWorkItem = OpenItemData.getInstance().currentWorkItem;

        Intent intent = this.getIntent();

        if (intent != null) {
            if (intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS)) {
                // The default of 1 applies only if the extra is present but not an int.
                this.numberOfPersons = intent.getIntExtra(ScanPersonsActivity.EXTRAS_PROPERTY_NUMBER_OF_PERSONS, 1);
                if (this.lin_persons_repeater != null) {
                    for (int i = 0; i < this.numberOfPersons; i++) {
                        this.addScanPersonControl();
                    }

                    updatePersons(this.numberOfPersons + "");
                }


            } else if (intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_PLANNED_EVENT) && currentWorkItem != null && currentWorkItem.workItemListItem != null && currentWorkItem.workItemListItem.shouldProcessPlannedEvent()) {


                this.btnRefresh = (FloatingActionButton) findViewById(R.id.btn_refresh);

                if (this.btnRefresh != null) {




                    this.btnRefresh.setVisibility(View.VISIBLE);

                    // Refresh fetches the case in the work item's direction and reapplies
                    // attendance through refreshAttendees; a failed fetch changes nothing.
                    this.btnRefresh.setOnClickListener(v -> {

                        if (currentWorkItem != null) {

                            String direction = currentWorkItem.workItemListItem.getDirection();


                            ProgressDialog pd = new ProgressDialog(this.getContext());
                            pd.setTitle("Refreshing List");

                            mDisposables.add(new CaseRepository().getCase(currentWorkItem.caseContract.realmGet$CaseID(), direction)
                                    .doOnSubscribe(disposable -> {
                                        if (pd != null) {
                                            pd.show();
                                        }
                                    }
                                    ).doFinally(() -> {
                                        if (pd != null) {
                                            pd.dismiss();
                                        }
                                    }
                                    ).subscribe((cc, throwable) -> {



                                        if (cc != null && throwable == null) {

                                            refreshAttendees(cc);
                                        }
                                    }));
                        }


                    });
                }


                this.btnSearchPerson = (FloatingActionButton) findViewById(R.id.btn_identity_search);
                if (this.btnSearchPerson != null) {

                    this.btnSearchPerson.setVisibility(View.VISIBLE);

                    // The identify result returns to onActivityResult.
                    this.btnSearchPerson.setOnClickListener(v -> OpenItemFacialSDK.Identify(this, 1.0f, 20));
                }

                if (intent.hasExtra(ScanPersonsActivity.EXTRAS_PROPERTY_MAX_NUMBER_OF_PERSONS)) {
                    int maxPersons = intent.getIntExtra(ScanPersonsActivity.EXTRAS_PROPERTY_MAX_NUMBER_OF_PERSONS, 0);

                    if (currentWorkItem.caseContract != null) {
                        // The add button hides once the planned list has at least the maximum: max
                        // 10 with 10 attendees hides it, 8 attendees show it, and an empty list
                        // also shows it.
                        if (currentWorkItem.caseContract.PlannedEventPersons != null && currentWorkItem.caseContract.PlannedEventPersons.size() != 0 && currentWorkItem.caseContract.PlannedEventPersons.size() >= maxPersons) {
                            if (this.btnAddPassenger != null) {
                                this.btnAddPassenger.setVisibility(View.GONE);
                            }
                        } else {
                            if (this.btnAddPassenger != null) {
                                this.btnAddPassenger.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                this.attachPlannedEventControls();

            }
        }
    }


    /**
     * Handles the facial identification result started by the search button. A non-empty
     * identifier is treated like a scanned value with no credential, so it is looked up only as a
     * user name, when the list item allows scanning user names and the identifier is 6 to 650
     * characters long. A non-OK result shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == OpenItemFacialSDK.RESULT_CODE_OPENITEM_FACIAL_IDENTIFICATION) {
            if (resultCode == RESULT_OK) {


                OpenItemFacialSDK.ActivityResult activityResult = OpenItemFacialSDK.getActivityResult(intent);

                if (activityResult != null && activityResult.getResult() != null) {
                    String identifier = activityResult.getResult().getIdentifier();

                    if (!StringHelper.isNullOrEmpty(identifier)) {

                        Log.d("FacialIdentification", "Person Identified: " + identifier);

                        this.onCredentialOrPersonIdSelected(identifier, null);

                        this.runOnUiThread(() -> {
                            try {
                                SnackbarHelper.showSnackbar(UIHelper.getRootView(this), "Person Identified: " + identifier);
                            } catch (Exception sb) {
                                // no-op
                            }
                        });
                    }
                }

            } else {
                Toast.makeText(this,"Facial Identification Failed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
