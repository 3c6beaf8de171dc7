/*
 * Builds a form with one input control for each lookup item in the current work item's group, then
 * checks it before the work item is committed. onCreate inflates the layout and sets up an
 * optional select-all button that sets every radio control to Yes or No. onAttachedToWindow then
 * creates the controls, adds them to lin_repeater and registers them in openitemControls.
 * validate, the select-all handler and barcode handling all loop over openitemControls. Each
 * control's tag ends up holding its lookup item, so validate can read that item's warning. A
 * scanned barcode goes into the focused control and focus moves to the next one; a duplicate
 * barcode can optionally be refused.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemDateInput;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemLookupItemControl;
import com.galvanix.openitemsdk.controls.OpenItemNumericInput;
import com.galvanix.openitemsdk.controls.OpenItemNumericLookup;
import com.galvanix.openitemsdk.controls.OpenItemPhotoControl;
import com.galvanix.openitemsdk.controls.OpenItemRadioButton;
import com.galvanix.openitemsdk.controls.OpenItemScanInputControl;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumInputTypes;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.TagInfo;

import java.util.ArrayList;

/**
 * Relies on the base activity for openitemControls, the beep helpers, tvWorkItemTitle, and the
 * override and cancel actions that the warning dialog calls.
 */
public class LookupItemMultiSelectActivity extends ScanbaseActivity {

    /**
     * Container that onAttachedToWindow fills with one control per lookup item, in the order
     * RealmHelper returns them.
     */
    protected LinearLayout lin_repeater;
    protected ArrayList<OpenItemRadioButton> radioButtons;
    protected RelativeLayout layout_button_selectall;
    protected Button button_selectall;
    /**
     * Lookup items of the current work item's group; each entry is also cast to
     * LookupItemContract, so every entry must implement both interfaces.
     */
    protected ArrayList<IDisplayItem> arrLookupItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so the log calls in the catch blocks below carry this class's
        // tag.
        TAG = "LookupItemMultiSelectActivity";


        try {
            // The layout is inflated before the base onCreate runs. Each of the two steps has its
            // own try, so a failure in the first still lets the second run, and each failure only
            // logs and shows an alert rather than ending the activity.
            setContentView(R.layout.activity_lookup_item_multi_select);
        } catch (Exception e) {
            Log.e(TAG, "onCreate", e);
            DialogHelper.showAlertDialog(_activity, "Error", "An error in onCreate. setContentView");
        }

        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e(TAG, "onCreate", e);
            DialogHelper.showAlertDialog(_activity, "Error", "An error in super.onCreate.");
        }



        try {
            layout_button_selectall = findViewById(R.id.layout_button_selectall);
            if (layout_button_selectall != null) {
                if (OpenItemData.getInstance().currentWorkItem != null) {
                    // Any non-empty showSelectAll value makes the button visible. Only true, yes
                    // or no (case ignored) fill in its label and give the click an effect; for
                    // example, yes turns a label containing {Select} into one containing YES.
                    if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll())) {
                        layout_button_selectall.setVisibility(View.VISIBLE);
                        button_selectall = findViewById(R.id.button_selectall);
                        if (button_selectall != null) {
                            // true and yes are treated alike, both meaning every radio gets Yes.
                            if ("true".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll()) ||
                                    "yes".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll())) {
                                button_selectall.setText(button_selectall.getText().toString().replace("{Select}", "YES"));
                            } else if ("no".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll())) {
                                button_selectall.setText(button_selectall.getText().toString().replace("{Select}", "NO"));
                            }
                            // With any other value, such as maybe, the placeholder stays and a
                            // click only plays the valid beep, because onSelectAllClick matches
                            // neither case.
                            button_selectall.setOnClickListener(view -> onSelectAllClick());
                        }
                    } else {
                        // When there is no current work item, neither branch runs and the layout
                        // keeps the visibility given in its XML.
                        layout_button_selectall.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception exception) {
            ExceptionHelper.handleException(this, exception);
        }
    }

    /**
     * Re-reads showSelectAll on each click instead of storing it. Only OpenItemRadioButton
     * controls are touched; text, date, numeric, scan and photo inputs are left as they are.
     */
    protected void onSelectAllClick() {

        try {

            // Any exception while setting the radios goes to ExceptionHelper and skips the beep
            // below.
            for (View innerView : openitemControls) {
                if (innerView instanceof OpenItemRadioButton) {
                    if ("true".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll()) ||
                            "yes".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll())) {
                        ((OpenItemRadioButton) innerView).selectedRadioWithText("Yes");
                    } else if ("no".equalsIgnoreCase(OpenItemData.getInstance().currentWorkItem.workItemListItem.showSelectAll())) {
                        ((OpenItemRadioButton) innerView).selectedRadioWithText("No");
                    }
                }
            }
            // The valid beep confirms the click even when the form has no radio controls.
            playValidBeep();

        } catch (Exception exception) {
            ExceptionHelper.handleException(this, exception);
        }

    }

    /**
     * Runs only after the base checks pass and adds one rule: a radio item whose TagInfo carries a
     * non-empty warning must be answered Yes. The first such item in control order shows its
     * warning dialog and fails validation, so at most one dialog appears per call.
     */
    @Override
    protected boolean validate() {
        boolean isValid = super.validate();
        if (isValid && openitemControls != null) {
            for (View innerView : openitemControls) {
                // The tag holds the lookup item because onAttachedToWindow replaces the code
                // string with it after adding each control.
                if (innerView.getTag() != null && innerView.getTag() instanceof LookupItemContract) {
                    LookupItemContract contract = (LookupItemContract) innerView.getTag();
                    if (contract.getTagInfo() != null) {
                        if (!StringHelper.isNullOrEmpty(contract.getTagInfo().warning)) {
                            if (contract.isRadioButton()) {
                                // The cast holds because items where isRadioButton() is true are
                                // built as OpenItemRadioButton. Any answer other than Yes,
                                // including No or another option text, counts as not confirmed.
                                if (!"Yes".equalsIgnoreCase(((OpenItemRadioButton) innerView).getValue().toString())) {
                                    handleValidationWarning(contract);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Shows the item's warning with three choices: correct the answer, override and submit (only
     * when the work item allows bypass), or reject the whole work item. Both the override and
     * reject paths record the warning text on the work item before acting.
     */
    protected void handleValidationWarning(LookupItemContract contract) {
        // Example: the warning {Name} is not checked, for an item named Ladder, becomes Ladder is
        // not checked.
        String warningMessage = contract.getTagInfo().warning.replace("{Name}", contract.realmGet$Name());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.warning));
        builder.setMessage(warningMessage);

        // Correct only closes the dialog; validation stays failed, so the user changes the answer
        // and submits again.
        builder.setPositiveButton(getString(R.string.corect), (dialog, which) -> dialog.dismiss());
        if (OpenItemData.getInstance().currentWorkItem.workItemListItem.allowValidationBypass()) {
            builder.setNeutralButton(getString(R.string.override_and_submit), (dialog, which) -> {
                dialog.dismiss();
                // The message is stored before overriding, so the bypassed warning stays with the
                // work item's data.
                OpenItemData.getInstance().currentWorkItem.appendValidationMessage(warningMessage);
                overrideValidationAndKeepProgress();
            });
        }
        // The reject button's label is the reject string followed by the work item title shown on
        // screen.
        builder.setNegativeButton(getString(R.string.reject) + tvWorkItemTitle.getText().toString(), (dialog, which) -> {
            dialog.dismiss();
            OpenItemData.getInstance().currentWorkItem.appendValidationMessage(warningMessage);
            cancelWorkItemAndDiscardProgress();
        });
        builder.show();
    }


    /**
     * Builds the form once the window is attached, after onCreate has set the layout. Neither
     * lin_repeater nor openitemControls is cleared first; the new controls are appended to both.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


        try {
            // Created only if it does not exist yet, so any controls already registered are kept.
            if (openitemControls == null) {
                openitemControls = new ArrayList<>();
            }
            lin_repeater = findViewById(R.id.lin_repeater);
            if (lin_repeater != null) {
                // Without a current work item, no controls are built.
                if (OpenItemData.getInstance().currentWorkItem != null) {
                    radioButtons = new ArrayList<>();

                    arrLookupItems = RealmHelper.findLookupItemsByGroupName(OpenItemData.getInstance().currentWorkItem.workItemListItem.groupName());
                    // Records the group name on the work item under LookupItem_GroupName, so the
                    // work item's data shows which group the form came from.
                    OpenItemData.getInstance().currentWorkItem.appendAdditionalData("LookupItem_GroupName", OpenItemData.getInstance().currentWorkItem.workItemListItem.groupName());


                    // Each item yields one control. The control type comes from the first check
                    // that matches, in this order: radio, lookup, date, numeric lookup, numeric
                    // input, scan, photo, and otherwise a plain input control.
                    for (IDisplayItem displayItem : arrLookupItems) {


                        OpenItemInputControl control;
                        UIHelper.dpToPx(100);
                        // A display item that does not implement LookupItemContract throws here;
                        // the catch at the end then stops the loop, leaving only the controls
                        // added so far.
                        LookupItemContract lookupItem = (LookupItemContract) displayItem;

                        TagInfo tagInfo = lookupItem.getTagInfo();

                        if (lookupItem.isRadioButton()) {
                            control = new OpenItemRadioButton(lin_repeater.getContext(), null);
                            // Radio options are the names of the lookup items in the group named
                            // by the TagInfo. Without such a group name, they fall back to the
                            // yes/no string array.
                            if (tagInfo != null && !StringHelper.isNullOrEmpty(tagInfo.groupName)) {
                                ((OpenItemRadioButton) control).setOptions(lin_repeater.getContext(), RealmHelper.findLookupItemNamesByGroupName(tagInfo.groupName));
                            } else {
                                ((OpenItemRadioButton) control).setOptions(lin_repeater.getContext(), getResources().getStringArray(R.array.radio_yes_no));
                            }
                            if (tagInfo != null) {
                                ((OpenItemRadioButton) control).setBadge(tagInfo.badgevalue, tagInfo.badgecolor);

                                if (tagInfo.showPhoto != null) {
                                    UIHelper.dpToPx(20);
                                }
                                // A photo URL also sets the control's name to the item id here;
                                // the same assignment is made again for every control further
                                // down.
                                if (!StringHelper.isNullOrEmpty(tagInfo.photoUrl)) {
                                    ((OpenItemRadioButton) control).name = displayItem._id();
                                    ((OpenItemRadioButton) control).setPhotoUrl(tagInfo.photoUrl);
                                }

                                // A show/hide rule needs both an assert value and an action.
                                // showHide joins the action to this item's group name with a
                                // colon, for example hide:Extras.
                                if (!StringHelper.isNullOrEmpty(tagInfo.assertValue) && !StringHelper.isNullOrEmpty(tagInfo.onAssertShowHide)) {
                                    ((OpenItemRadioButton) control).showCondition = tagInfo.assertValue;
                                    ((OpenItemRadioButton) control).showHide = tagInfo.onAssertShowHide + ":" + lookupItem.realmGet$GroupName();
                                }
                            }


                        } else if (lookupItem.isLookupItemControl()) {
                            // Lookup, scan and photo controls also register this activity as their
                            // own kind of listener, in addition to the general input listener set
                            // below.
                            control = new OpenItemLookupItemControl(lin_repeater.getContext(), null);
                            ((OpenItemLookupItemControl) control).setOpenItemLookupItemControlListener(this);
                            ((OpenItemLookupItemControl) control).groupName = lookupItem.getTagInfo().groupName;

                        } else if (lookupItem.isDateInput()) {
                            control = new OpenItemDateInput(lin_repeater.getContext(), null);
                            if (tagInfo != null) {
                                ((OpenItemDateInput) control).setBadge(tagInfo.badgevalue, tagInfo.badgecolor);
                            }

                        } else if (lookupItem.isNumericLookup()) {
                            // The numeric lookup takes the item's bounds without conversion, while
                            // the numeric input branch below casts them to int.
                            control = new OpenItemNumericLookup(lin_repeater.getContext(), null);
                            ((OpenItemNumericLookup) control).quantityMin = lookupItem.minInput();
                            ((OpenItemNumericLookup) control).quantityMax = lookupItem.maxInput();
                            if (tagInfo != null) {
                                ((OpenItemNumericLookup) control).setBadge(tagInfo.badgevalue, tagInfo.badgecolor);
                            }

                        } else if (lookupItem.isNumericInput()) {
                            control = new OpenItemNumericInput(lin_repeater.getContext(), null);
                            ((OpenItemNumericInput) control).minInput = (int) lookupItem.minInput();
                            ((OpenItemNumericInput) control).maxInput = (int) lookupItem.maxInput();

                        } else if (lookupItem.isScanInputControl()) {
                            // A scan control gets a barcode image as its placeholder, and its
                            // photo is neither shown nor required.
                            control = new OpenItemScanInputControl(lin_repeater.getContext(), null);
                            ((OpenItemScanInputControl) control).setPhotoPlaceHolderResource(R.drawable.barcode_color);

                            ((OpenItemScanInputControl) control).setOpenItemScanControlListener(this);
                            ((OpenItemScanInputControl) control).photoRequired = false;
                            ((OpenItemScanInputControl) control).showPhoto = false;
                        } else if (lookupItem.isPhotoControl()) {
                            // A photo control requires a photo exactly when the lookup item is
                            // marked required.
                            control = new OpenItemPhotoControl(lin_repeater.getContext(), null);
                            ((OpenItemPhotoControl) control).setOpenItemPhotoControlListener(this);
                            ((OpenItemPhotoControl) control).photoRequired = lookupItem.isRequired();
                            ((OpenItemPhotoControl) control).showPhoto = true;
                            UIHelper.dpToPx(30);
                        } else {
                            control = new OpenItemInputControl(lin_repeater.getContext(), null);
                        }

                        control.setTag(lookupItem.realmGet$Code() + "");
                        // The label shows the item's display text, and name holds its id, which
                        // getControlTitleForBarcode falls back to when the label is empty.
                        control.valueLabel = displayItem._display();
                        control.name = displayItem._id();
                        control.required = lookupItem.isRequired();
                        control.setOpenItemInputControlListener(this);
                        if (control.tvValueLabel != null) {
                            control.tvValueLabel.setMinWidth(250);
                        }
                        // Each TagInfo setting is applied only when it is set; zero or null leaves
                        // the control's default. For example, a maxLength of 0 sets no limit here,
                        // and visible must be explicitly false to hide the control.
                        if (tagInfo != null) {
                            control.regex = tagInfo.regex;
                            if (!StringHelper.isNullOrEmpty(tagInfo.validationMessage)) {
                                control.validation = tagInfo.validationMessage;
                            }
                            if (tagInfo.visible != null && tagInfo.visible == false) {
                                control.setVisibility(View.GONE);
                            }
                            if (tagInfo.textHeight > 0) {
                                control.setTextHeight(tagInfo.textHeight);
                            }
                            // TEXT is treated as the default, so only other input types replace
                            // the control's own setting.
                            if (tagInfo.getEnumInputType() != EnumInputTypes.TEXT) {
                                control.inputType = tagInfo.getEnumInputType();
                            }

                            if (tagInfo.maxLength > 0) {
                                control.setMaxLength(tagInfo.maxLength);
                            }
                        }

                        // Both branches add the control at full width with the height of its
                        // content.
                        if (tagInfo != null && tagInfo.textHeight > 100) {
                            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lin_repeater.addView(control, llParam);
                        } else {
                            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lin_repeater.addView(control, llParam);
                        }


                        control.requestLayout();
                        // The lookup item replaces the code tag; validate() reads it back
                        control.setTag(displayItem);
                        // Registering the control here is what makes validate, select-all and
                        // barcode handling see it.
                        openitemControls.add(control);
                    }

                }
            }

        } catch (Exception exception) {
            ExceptionHelper.handleException(this, exception);
        }

    }


    /**
     * Returns the label of the first control whose current value equals the barcode, ignoring
     * case, or that control's name when the label is empty. Returns an empty string when nothing
     * matches or the barcode is empty. It runs before the scan is stored, so only values entered
     * earlier can match.
     */
    protected String getControlTitleForBarcode(String barcode) {
        if (StringHelper.isNullOrEmpty(barcode)) {
            return "";
        }
        String title = "";
        if (openitemControls != null) {
            for (View innerView : openitemControls) {
                if (innerView instanceof OpenItemInputControl) {
                    OpenItemInputControl control = (OpenItemInputControl) innerView;
                    // Controls with no value are skipped. Values are compared through toString, so
                    // a numeric value 1234 matches the barcode 1234.
                    if (control.getValue() != null && barcode.equalsIgnoreCase(control.getValue().toString())) {
                        title = control.valueLabel;
                        if (StringHelper.isNullOrEmpty(title)) {
                            title = control.name;
                        }
                        break;
                    }
                }
            }
        }
        return title;
    }


    @Override
    protected void BarcodeProcessGeneric(byte[] rawScanBytes, String barcodeValue) {
        // The base handler runs first, before the uniqueness check and placement below.
        super.BarcodeProcessGeneric(rawScanBytes, barcodeValue);


        String fieldNameWithBarcodeScanned = getControlTitleForBarcode(barcodeValue);
        // When unique barcodes are enforced, a barcode already held by any control is refused: an
        // error beep plays, a dialog names that field, and no control changes. Without
        // enforcement, the same code can fill several fields.
        if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.enforceUniqueBarcodes() &&
                !StringHelper.isNullOrEmpty(fieldNameWithBarcodeScanned)) {
            playErrorBeep();
            DialogHelper.showAlertDialog(getContext(), "Validation", barcodeValue + " already scanned for  " + fieldNameWithBarcodeScanned);
            return;
        }

        boolean found = false;
        // Only barcodes of 4 to 99 characters are placed: ABC is ignored and ABCD is accepted. If
        // no control has focus, nothing changes; if the focused control is the last input, focus
        // does not move.
        if (openitemControls != null && !StringHelper.isNullOrEmpty(barcodeValue) && barcodeValue.length() > 3 && barcodeValue.length() < 100) {
            // Put the barcode into the focused control, then move focus to the next control
            for (View innerView : openitemControls) {
                if (innerView instanceof OpenItemInputControl) {
                    // found is set at the focused control, so focus moves to the next input
                    // control in list order; the loop does not check whether that control is
                    // visible.
                    if (found) {
                        ((OpenItemInputControl) innerView).setFocus();
                        break;
                    }
                    if (((OpenItemInputControl) innerView).hasFocus()) {
                        found = true;

                        ((OpenItemInputControl) innerView).setValue(barcodeValue);
                        // An invalid value stays in the control; only the invalid sound marks it.
                        if (!((OpenItemInputControl) innerView).isValid()) {
                            playInValid();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onOpenItemInputControlValueChanged(OpenItemInputControl control, Object newValue, boolean hasFoucs) {
        super.onOpenItemInputControlValueChanged(control, newValue, hasFoucs);
    }


    /**
     * Delegates unchanged; the Yes-warning check is in validate(), not here.
     */
    @Override
    protected void commitWorkItem() {
        super.commitWorkItem();
    }

}
