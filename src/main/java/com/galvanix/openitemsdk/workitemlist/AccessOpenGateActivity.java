/*
 * Reads the shared current work item, picks a request path from the attempt count, and lets
 * openedGate decide between finishing and offering a retry. The Retry button re-enters openGate,
 * so the attempt count is the only state carried from one attempt to the next.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Opens the gate of the current work item's checkpoint. The first attempt goes through the local
 * trigger (or the Secsyst controller) where the estate has one, later attempts through the server.
 * It finishes with RESULT_OK when the gate opened; after a failure the guard retries or cancels
 * (RESULT_CANCELED).
 */
public class AccessOpenGateActivity extends AppCompatActivity implements APIHelper.OpenGateListener {

    private APIHelper api;
    private TextView tvStatus;
    private View buttonRetry;
    /**
     * Number of openGate calls made so far; zero marks the first attempt, the only one that may
     * use the local trigger.
     */
    private int retryNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_open_gate);
        tvStatus = findViewById(R.id.tv_open_gate_status);
        buttonRetry = findViewById(R.id.button_retry);
        buttonRetry.setOnClickListener(v -> openGate());
        findViewById(R.id.button_cancel).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        });
        api = new APIHelper(this, findViewById(android.R.id.content));

        // openGate reads the work item without a null check, so a missing work item ends the
        // screen here instead.
        if (OpenItemData.getInstance().currentWorkItem == null) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        openGate();
    }

    protected void openGate() {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        buttonRetry.setVisibility(View.GONE);
        tvStatus.setText(R.string.opening_gate);

        String username = OpenItemData.getInstance().getMemberNumber();
        // A missing checkpoint or tag is sent as an empty string rather than null.
        String checkpointBarcode = workItem.gateCheckPoint != null ? workItem.gateCheckPoint.realmGet$Barcode() : "";
        String checkpointShortName = workItem.gateCheckPoint != null ? workItem.gateCheckPoint.realmGet$ShortName() : "";
        String tagBarcode = workItem.TagId != null ? workItem.TagId.realmGet$Barcode() : "";
        String direction = workItem.getDirection();
        boolean useLocalTrigger = retryNumber == 0;

        // Example: with a local trigger URL set, attempt 0 goes to openGateLocal and attempt 1,
        // after Retry, goes to openGate with useLocalTrigger false; without a URL, attempt 0 goes
        // to openGate with useLocalTrigger true.
        if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().getLocalTriggerBaseUrl()) && useLocalTrigger) {
            api.openGateLocal(retryNumber, true, username, checkpointBarcode, checkpointShortName, tagBarcode, direction, username, "",
                    workItem.getPersonIdentifier(), workItem.visitorName, workItem.PIN, "", false, "", workItem.workItemGuid,
                    workItem.caseContract != null ? workItem.caseContract.StartDate : null,
                    workItem.caseContract != null ? workItem.caseContract.EndDate : null, this);
        } else {
            api.openGate(retryNumber, useLocalTrigger, username, checkpointBarcode, checkpointShortName, tagBarcode, direction, username, "",
                    workItem.getPersonIdentifier(), workItem.visitorName, workItem.PIN, false, "", workItem.workItemGuid, this);
        }
        // Incremented after the request is made, so the next openGate call sees a non-zero count
        // and takes the server path.
        retryNumber++;
    }

    @Override
    public void openedGate(boolean success, org.json.JSONObject response) {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        // A success that arrives after the work item was cleared is handled as a failure, which
        // shows Retry.
        if (success && workItem != null) {
            workItem.openGateResult = response;
            // The scan record keeps the response's url (empty when there is no response) and the
            // attempt count.
            workItem.addScanItem("OpenGate", response == null ? "" : response.optString("url"), "Gate opened", retryNumber, 0);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            tvStatus.setText(R.string.gate_not_opened);
            buttonRetry.setVisibility(View.VISIBLE);
        }
    }
}
