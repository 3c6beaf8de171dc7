/*
 * Holds the plumbing shared by work item screens, all of it acting on the one current work item in
 * OpenItemData. Subclasses set their layout before calling super.onCreate; controls are gathered
 * in onPostCreate, once the subclass has added its own views. Scans, photos and control events
 * write into the work item as they arrive. A submit runs validate and then commitWorkItem, which
 * copies control values into the work item's additional data and, when getShouldCommitChanges
 * allows, sends it while the buttons are disabled. The hardware scanner follows the activity's
 * resume, pause and destroy calls.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemLookupItemControl;
import com.galvanix.openitemsdk.controls.OpenItemPhotoControl;
import com.galvanix.openitemsdk.controls.OpenItemScanControl;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessEventContract;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.fingerprints.IFingerprintScanner;
import com.galvanix.openitemsdk.helpers.fingerprints.ScannerHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBaseEventArgs;
import com.galvanix.openitemsdk.helpers.scanners.ScannerEventListener;
import com.galvanix.openitemsdk.helpers.tags.DataTag;
import com.galvanix.openitemsdk.models.WorkItemViewModel;
import com.galvanix.openitemsdk.ui.OpenItemProgressDialog;
import com.garbezo.openitem_facial_sdk.OpenItemFacialSDK;
import com.garbezo.openitemcore.lib.coms.barcode.OpenItemBarcodeScanActivity;
import com.google.zxing.client.android.Intents;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The base of the guard's work item screens. A host app sets OpenItemData.currentWorkItem (with
 * its WorkItemListItem) and starts the screen; the screen collects its input controls, takes
 * barcodes from the device's scanner or the camera, photos from the camera, and on submit checks
 * every control, stores their values on the work item and, unless a parent screen commits it,
 * sends the work item to the server (queued offline when the work item list says so). It finishes
 * with RESULT_OK when submitted, RESULT_CANCELED when cancelled.
 */
public abstract class ScanbaseActivity extends AppCompatActivity implements OpenItemScanControl.OpenItemScanControlListener,
        OpenItemLookupItemControl.OpenItemLookupItemControlListener, ScannerEventListener.BarcodeScannedListener {

    /**
     * Request code for camera barcode scans started from a scan control; their results come back
     * through onActivityResult.
     */
    public static final int REQUEST_CODE_BARCODE = OpenItemSDK.REQUEST_CODE_BARCODE_GENERIC;

    /**
     * Subclasses reassign this before calling super.onCreate, e.g. "AccessTransaction", so tone
     * failures are logged under their own tag.
     */
    protected String TAG = "ScanbaseActivity";
    protected Activity _activity = this;
    protected Intent origin;
    protected View _contentView;
    protected APIHelper api;
    protected ScannerBase hwScanner;
    protected WorkItemViewModel mViewModel;
    protected OpenItemProgressDialog mGenerateAdhocPinProgress;
    protected TextView tvWorkItemTitle;
    /**
     * Filled by collectControls; null until onPostCreate or the first validate.
     */
    protected ArrayList<View> openitemControls;
    /**
     * Makes submit ignore taps while a send is in flight; cleared by the send's callback or by
     * enableButtonsAfterCooldown.
     */
    protected boolean isButtonsDisabled = false;

    /**
     * The photo control waiting for a camera result; onActivityResult delivers the photo to it and
     * then clears it.
     */
    protected OpenItemPhotoControl lastTakePhotoOpenItemControl;
    private ToneGenerator toneGenerator;
    /**
     * -1 until preformFacialEnroll stores its request code; onActivityResult enrols a photo only
     * when the result's request code matches.
     */
    private int enrolRequestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        origin = getIntent();
        _contentView = findViewById(android.R.id.content);
        api = new APIHelper(this, _contentView);
        // Scoped to this activity by ViewModelProvider, so it survives configuration changes.
        mViewModel = new ViewModelProvider(this).get(WorkItemViewModel.class);
        mGenerateAdhocPinProgress = new OpenItemProgressDialog(this);

        // These lookups find views only because subclasses call setContentView before
        // super.onCreate.
        tvWorkItemTitle = findViewById(R.id.tv_workitem_title);
        // A detached TextView is used when the layout has no title, so later setText and getText
        // calls, such as the one in cancelWorkItem, need no null check.
        if (tvWorkItemTitle == null) tvWorkItemTitle = new TextView(this);
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        if (workItem != null && workItem.workItemListItem != null) {
            tvWorkItemTitle.setText(workItem.workItemListItem.getWorkItemName());
        }

        // Either button may be absent from a layout; a missing one simply gets no listener.
        View done = findViewById(R.id.button_done);
        if (done != null) done.setOnClickListener(v -> submit());
        View cancel = findViewById(R.id.button_cancel_img);
        if (cancel != null) cancel.setOnClickListener(v -> cancelWorkItem());

        // Barcode scanning only: the RFID, NFC and fingerprint types are all NONE here.
        hwScanner = ScanHelper.getHardwareScanner(this, this, this, true, ScannerBase.RFIDType.NONE,
                ScannerBase.NfcType.NONE, ScannerBase.FingerprintType.NONE, true);
        // Work items that check fingerprints use the device's fingerprint reader, if it has one.
        if (workItem != null && workItem.workItemListItem != null && workItem.workItemListItem.validateFingerprint()) {
            IFingerprintScanner reader = ScannerHelper.detectScanner(this, ScannerBase.FingerprintType.MORPHO);
            if (reader != null) {
                // With no barcode scanner, an empty anonymous ScannerBase is made only to hold the
                // fingerprint reader, so the lifecycle calls below still reach it.
                if (hwScanner == null) hwScanner = new ScannerBase(this, this, this) { };
                hwScanner.fingerprintScanner = reader;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Collecting here, after the subclass's onCreate, picks up views it inflated there, such
        // as the additional data layout AccessTransactionActivity attaches.
        collectControls();
    }

    /** Every input control on the screen, listened to by this screen. */
    protected void collectControls() {
        // An existing list is kept, so a later call adds only controls that have appeared since.
        if (openitemControls == null) openitemControls = new ArrayList<>();
        collectControls(findViewById(android.R.id.content));
    }

    private void collectControls(View view) {
        // Recursion stops at an input control; only other ViewGroups are searched further down.
        if (view instanceof OpenItemInputControl) {
            // The contains check keeps a repeated collect from adding a control twice or listening
            // to it again.
            if (!openitemControls.contains(view)) {
                openitemControls.add(view);
                if (view instanceof OpenItemScanControl) {
                    ((OpenItemScanControl) view).setOpenItemScanControlListener(this);
                } else if (view instanceof OpenItemPhotoControl) {
                    ((OpenItemPhotoControl) view).setOpenItemPhotoControlListener(this);
                } else if (view instanceof OpenItemLookupItemControl) {
                    ((OpenItemLookupItemControl) view).setOpenItemLookupItemControlListener(this);
                }
                // Only a control that has no listener yet gets this screen, so a listener set
                // earlier is kept.
                if (((OpenItemInputControl) view).openItemInputControlListener == null) {
                    ((OpenItemInputControl) view).setOpenItemInputControlListener(this);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectControls(group.getChildAt(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hwScanner is null when the device has neither a hardware scanner nor a fingerprint
        // reader.
        if (hwScanner != null) hwScanner.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hwScanner != null) hwScanner.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hwScanner != null) hwScanner.onDestroy();
        // Frees the tone generator made by tone().
        if (toneGenerator != null) toneGenerator.release();
    }

    public Context getContext() {
        return this;
    }

    // --- Work item

    /** Every visible control must be valid; the first that isn't is shown and recorded. */
    protected boolean validate() {
        // Controls are collected on demand when validate runs before onPostCreate.
        if (openitemControls == null) collectControls();
        for (View view : openitemControls) {
            OpenItemInputControl control = (OpenItemInputControl) view;
            // Controls that are not VISIBLE are skipped, so a hidden control never blocks
            // submission.
            if (control.getVisibility() == View.VISIBLE && !control.isValid()) {
                control.setBackgroundType(OpenItemInputControl.BackgroundType.ERROR);
                playInValid();
                DialogHelper.showShortToast(this, control.getValidationMessage());
                // Stops at the first invalid control in depth-first layout order, so each submit
                // shows a single error.
                return false;
            }
        }
        return true;
    }

    protected void submit() {
        // Drops taps while a send is in flight.
        if (isButtonsDisabled) return;
        if (validate()) commitWorkItem();
    }

    /** Whether this screen sends the work item itself; a child screen leaves that to its parent. */
    public boolean getShouldCommitChanges() {
        // Returning false makes commitWorkItem finish with RESULT_OK right after storing the
        // values, with no send.
        return true;
    }

    /** Stores the controls' values on the work item, sends it if this screen commits, and finishes. */
    protected void commitWorkItem() {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        // With no work item the screen finishes as cancelled instead of sending.
        if (workItem == null) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        if (openitemControls != null) {
            for (View view : openitemControls) {
                OpenItemInputControl control = (OpenItemInputControl) view;
                // Controls with no name or no value are not stored.
                if (!StringHelper.isNullOrEmpty(control.name) && control.getValue() != null) {
                    Object value = control.getValue();
                    // A lookup item is stored by its code and any other value by toString; e.g. an
                    // input holding 42 is stored as "42".
                    workItem.appendAdditionalData(control.name, value instanceof LookupItemContract
                            ? ((LookupItemContract) value).realmGet$Code() : value.toString());
                }
            }
        }
        if (!getShouldCommitChanges()) {
            finishWithResult(RESULT_OK);
            return;
        }
        // Set before the send so that a second submit cannot start another one.
        isButtonsDisabled = true;
        api.sendWorkItem(new WeakReference<>(_contentView), OpenItemData.getInstance().getMemberNumber(),
                OpenItemData.getInstance().getMemberNumber(), (success, response) -> {
                    // Re-enabled whatever the outcome; after a failure the screen stays open and
                    // can be submitted again.
                    isButtonsDisabled = false;
                    if (success) finishWithResult(RESULT_OK);
                });
    }

    /**
     * Every exit from the screen goes through here, with an empty Intent as the result data.
     */
    private void finishWithResult(int resultCode) {
        setResult(resultCode, new Intent());
        finish();
    }

    protected void cancelWorkItem() {
        // The dialog is titled with the work item's name, or with nothing when there was none.
        DialogHelper.showConfirmDialog(this, tvWorkItemTitle.getText().toString(), "Cancel this work item?", "Yes", "No",
                new DialogHelper.yesNoDialogListener() {
                    @Override
                    public void yesButtonClicked() {
                        cancelWorkItemAndDiscardProgress();
                    }

                    @Override
                    public void noButtonClicked() {
                    }
                });
    }

    protected void cancelWorkItemAndDiscardProgress() {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        // The cancelled flag stays on the shared work item after this screen has closed.
        if (workItem != null) workItem.cancelled = true;
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Commits without calling validate, keeping whatever the controls hold.
     */
    protected void overrideValidationAndKeepProgress() {
        commitWorkItem();
    }

    protected void setDataChanged() {
        if (OpenItemData.getInstance().currentWorkItem != null) OpenItemData.getInstance().currentWorkItem.setDataChanged();
    }

    protected boolean shouldHideBackButton() {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        return workItem != null && workItem.workItemListItem != null && workItem.workItemListItem.hideBackButton();
    }

    protected void enableButtonsAfterCooldown(int milliseconds) {
        // Clears the flag on the main thread after the delay; callers set isButtonsDisabled
        // themselves first.
        new Handler(Looper.getMainLooper()).postDelayed(() -> isButtonsDisabled = false, milliseconds);
    }

    /** A blocked access event stops the work item; true when it was blocked. */
    protected boolean handleBlockedAccessEventContract(AccessEventContract accessEventContract) {
        // Boolean.TRUE.equals treats a null Blocked flag as not blocked.
        if (accessEventContract != null && Boolean.TRUE.equals(accessEventContract.realmGet$Blocked())) {
            playBlocked();
            DialogHelper.showAlertDialog(this, "Blocked", "This access event is blocked.");
            return true;
        }
        return false;
    }

    protected void showTagInfoAlert(TextView sender) {
        // Walks up from the sender through its parents to the nearest input control; if none is
        // found, nothing is shown.
        for (View view = sender; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof OpenItemInputControl) {
                OpenItemInputControl control = (OpenItemInputControl) view;
                DialogHelper.showAlertDialog(this, getString(R.string.validation), control.isValid() ? "Valid" : control.getValidationMessage());
                return;
            }
        }
    }

    // --- Scans

    @Override
    public void onBarcodeEvent(ScannerBaseEventArgs args) {
        // runOnUiThread runs the work at once when already on the UI thread and posts it
        // otherwise, so processing always touches views and the work item from the main thread.
        runOnUiThread(() -> BarcodeProcessGeneric(args.BarcodeRaw, args.BarcodeData));
    }

    /** A barcode from the scanner or the camera: recorded on the work item. */
    protected void BarcodeProcessGeneric(byte[] bytes, String barcode) {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        // Null or empty barcodes are ignored.
        if (workItem != null && !StringHelper.isNullOrEmpty(barcode)) {
            workItem.addScanItem("Barcode", barcode, "", 0, 0);
            setDataChanged();
        }
    }

    public void onTagScanned(DataTag tag) {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        // The tag is recorded by its hex id.
        if (workItem != null && tag != null) workItem.addScanItem("Tag", tag.getTagIdHex(), "", 0, 0);
    }

    protected void startScannerWithRequestCode(int requestCode) {
        startActivityForResult(new Intent(this, OpenItemBarcodeScanActivity.class), requestCode);
    }

    protected void takePhoto(int requestCode, OpenItemPhotoControl control) {
        // Remembered so that onActivityResult knows which control gets the photo.
        lastTakePhotoOpenItemControl = control;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } catch (Exception ex) {
            ExceptionHelper.handleException(this, ex);
        }
    }

    /** Takes the person's photo and enrols it for facial identification under the person's id. */
    protected void preformFacialEnroll(int requestCode, OpenItemPhotoControl control) {
        enrolRequestCode = requestCode;
        takePhoto(requestCode, control);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, and lastTakePhotoOpenItemControl stays set until
        // a photo result comes back.
        if (resultCode != RESULT_OK || data == null) return;
        String barcode = data.getStringExtra(Intents.Scan.RESULT);
        // Any result carrying a scan string is handled as a barcode, whatever its request code;
        // only otherwise is it checked for a photo.
        if (barcode != null) {
            BarcodeProcessGeneric(barcode.getBytes(), barcode);
        } else if (lastTakePhotoOpenItemControl != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns a small Bitmap in the "data"
            // extra; it is turned into JPEG bytes at quality 90 for the control.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            lastTakePhotoOpenItemControl.photoTaken(bytes.toByteArray());
            if (requestCode == enrolRequestCode && lastTakePhotoOpenItemControl.getDisplayItem() != null) {
                // Enrolment uses the control's display item id as its key; success plays the valid
                // beep and any error goes to ExceptionHelper.
                OpenItemFacialSDK.Enroll(this, lastTakePhotoOpenItemControl.getDisplayItem()._id(), photo)
                        .subscribe(() -> playValidBeep(), error -> ExceptionHelper.handleException(this, error));
            }
            lastTakePhotoOpenItemControl = null;
        }
    }

    // --- Control listeners

    @Override
    public void onOpenItemInputControlValueChanged(OpenItemInputControl control, Object newValue, boolean hasFocus) {
        setDataChanged();
    }

    @Override
    public void onOpenItemInputControlValidClick(OpenItemInputControl control, View sender) {
        // Only TextView senders get the validation alert.
        if (sender instanceof TextView) showTagInfoAlert((TextView) sender);
    }

    @Override
    public void onOpenItemControlPhotoButtonClicked(OpenItemPhotoControl photoControl) {
        takePhoto(OpenItemSDK.REQUEST_CODE_TAKE_PHOTO_IDENTITY, photoControl);
    }

    @Override
    public void onOpenItemControlTap(OpenItemPhotoControl photoControl) {
    }

    @Override
    public void onOpenItemControlPhotoTaken(OpenItemPhotoControl photoControl) {
        setDataChanged();
    }

    @Override
    public void onOpenItemScanControlScanClicked(OpenItemScanControl control) {
        // Every scan control uses the same request code, so a result is not tied to the control
        // that asked for it.
        startScannerWithRequestCode(REQUEST_CODE_BARCODE);
    }

    @Override
    public void onOpenItemScanControlDescriptionClicked(OpenItemScanControl control) {
        if (control.getDisplayItem() != null) {
            // The alert is titled with the control's value label and shows its display item's
            // text.
            DialogHelper.showAlertDialog(this, control.valueLabel, control.getDisplayItem()._display());
        }
    }

    @Override
    public void onOpenItemLookupItemSelected(OpenItemLookupItemControl control, LookupItemContract item) {
        setDataChanged();
    }

    // --- Sounds

    private void tone(int toneType, int milliseconds) {
        try {
            // Made on first use on the notification stream at volume 100, then reused for every
            // sound.
            if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            toneGenerator.startTone(toneType, milliseconds);
        } catch (RuntimeException ex) {
            Log.w(TAG, "No tone: " + ex.getMessage());
        }
    }

    protected void playValidBeep() {
        // Each play method is a fixed tone and duration in milliseconds; tone() ignores a failure
        // to play.
        tone(ToneGenerator.TONE_PROP_ACK, 150);
    }

    protected void playErrorBeep() {
        tone(ToneGenerator.TONE_PROP_NACK, 300);
    }

    protected void playInValid() {
        tone(ToneGenerator.TONE_SUP_ERROR, 300);
    }

    protected void playWarning() {
        tone(ToneGenerator.TONE_SUP_RADIO_NOTAVAIL, 500);
    }

    protected void playBlocked() {
        tone(ToneGenerator.TONE_SUP_CONGESTION, 800);
    }

    protected void playAlarm() {
        tone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 1500);
    }

    protected void playAlreadyInAttendance() {
        tone(ToneGenerator.TONE_PROP_BEEP2, 300);
    }

    /** A named sound: "printing", "warning", "maximum_limit_exceeded"; others beep. */
    protected void playSound(String name) {
        // Example: "warning" plays playWarning, "maximum_limit_exceeded" plays playAlarm, and
        // "printing" or null plays a 200 ms beep.
        if ("warning".equals(name)) playWarning();
        else if ("maximum_limit_exceeded".equals(name)) playAlarm();
        else tone(ToneGenerator.TONE_PROP_BEEP, 200);
    }

    protected void stopPlayingSound() {
        // Does nothing before the first tone, while no generator exists yet.
        if (toneGenerator != null) toneGenerator.stopTone();
    }
}
