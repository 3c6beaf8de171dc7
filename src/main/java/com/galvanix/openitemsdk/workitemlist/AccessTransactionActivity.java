package com.galvanix.openitemsdk.workitemlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckContract;

/**
 * A vehicle or person passing the gate: the work item list's additional data layout (named by
 * additionalDataLayout) is attached below the screen's own controls. A scanned tag checkpoint
 * marks the work item's tag; on an exit the entrance's security check is looked up so that the
 * exit can be compared with it.
 */
public abstract class AccessTransactionActivity extends ScanbaseActivity implements APIHelper.GetLastSecurityCheckEntranceListener {

    protected ViewGroup linAdditionalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replaces the base class's log tag for this screen.
        TAG = "AccessTransaction";
        // The layout must be set before the base onCreate, which looks up its title, buttons and
        // content view.
        setContentView(R.layout.activity_access_transaction);
        super.onCreate(savedInstanceState);

        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        linAdditionalData = findViewById(R.id.lin_additional_data);
        String layoutName = workItem != null && workItem.workItemListItem != null ? workItem.workItemListItem.additionalDataLayout() : null;
        if (linAdditionalData != null && !StringHelper.isNullOrEmpty(layoutName)) {
            // getIdentifier gives 0 for an unknown layout name, and then nothing is attached.
            int layout = getResources().getIdentifier(layoutName, "layout", getPackageName());
            if (layout != 0) LayoutInflater.from(this).inflate(layout, linAdditionalData, true);
        }
        // Controls inflated above are still collected, because the base collects them later, in
        // onPostCreate.
        afterAttachAdditionalControls();
    }

    /** The additional controls are on the screen: subclasses look theirs up here. */
    protected void afterAttachAdditionalControls() {
    }

    @Override
    protected void BarcodeProcessGeneric(byte[] bytes, String barcode) {
        // Every scan is first recorded as a barcode; a tag checkpoint is then recorded again as a
        // tag.
        super.BarcodeProcessGeneric(bytes, barcode);
        CheckPointContract checkPoint = RealmHelper.findCheckPointByBarcode(this, barcode);
        if (checkPoint != null && checkPoint.isTag()) {
            OpenItemData.getInstance().currentWorkItem.TagId = checkPoint;
            tagScanned(barcode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An asset serial is handled here without the base, so it is not also recorded as a
        // barcode. Every other result goes on to the base.
        if (requestCode == OpenItemSDK.REQUEST_CODE_SCAN_ASSET && resultCode == RESULT_OK && data != null
                && data.getStringExtra(com.google.zxing.client.android.Intents.Scan.RESULT) != null) {
            assetSerialScanned(data.getStringExtra(com.google.zxing.client.android.Intents.Scan.RESULT));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** A tag was scanned onto the work item; true while the work item goes on. */
    protected boolean tagScanned(String tagID) {
        OpenItemData.getInstance().currentWorkItem.addScanItem("Tag", tagID, "", 0, 0);
        setDataChanged();
        // The lookup runs only in subclasses that ask for it.
        if (shouldDoLastSecurityCheckEntranceLookup()) doLastSecurityCheckEntranceLookup();
        return true;
    }

    protected void assetSerialScanned(String serial) {
        OpenItemData.getInstance().currentWorkItem.assetInfo.AssetSerial = serial;
        setDataChanged();
    }

    protected boolean shouldDoLastSecurityCheckEntranceLookup() {
        return false;
    }

    /** Asks the server for the entrance that this exit closes (by PIN, vehicle and person). */
    protected void doLastSecurityCheckEntranceLookup() {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        api.getGetLastSecurityCheckEntrance(workItem.PIN, workItem.vehicleRegNo, workItem.getPersonIdentifier(), "", this);
    }

    @Override
    public void onGetLastSecurityCheckEntrance(boolean success, String mobileErrorMessage, SecurityCheckContract securityCheckContract) {
        // A failed lookup leaves the entrance check unset.
        if (success && securityCheckContract != null && OpenItemData.getInstance().currentWorkItem != null) {
            OpenItemData.getInstance().currentWorkItem.setEntranceSecurityCheck(securityCheckContract);
        }
    }

    /** The extras a child work item of this one starts with. */
    protected void addChildExtras(WorkItemListItem childWorkItemListItem, Intent intent) {
        // The child learns its parent through the parent work item's GUID.
        intent.putExtra("EXTRAS_PARENT_WORKITEM_GUID", OpenItemData.getInstance().currentWorkItem.workItemGuid.toString());
    }
}
