/*
 * Tries to open the current work item's gate over Bluetooth and falls back to
 * AccessOpenGateActivity when it cannot. onCreate builds a BluetoothRemote from the work item's
 * gate checkpoint and calls trigger. An OK result finishes with RESULT_OK, and other results go to
 * onFailure. Permission or disabled-Bluetooth errors start a system request whose callback
 * triggers again, while other errors go through doOnError to abort, which runs once, cancels
 * pending work and starts the fallback screen. The shared OpenItemData current work item is read
 * throughout and receives the trigger events, and the fallback's result becomes this activity's
 * result.
 */
package com.galvanix.openitemsdk.modules.ble;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;
import com.galvanix.openitemsdk.controls.OpenItemActionDialog;
import com.galvanix.openitemsdk.exceptions.NullWorkItemException;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.CheckPointContract;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.AccessOpenGateActivity;
import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.garbezo.openitemcore.lib.coms.bluetooth.contracts.EnableBluetooth;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothConnectPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothDisabledException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothScanPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.NullRequestException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.PermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;
import com.garbezo.openitemcore.lib.remotes.IRemote;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothRemote;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothTriggerStrategy;
import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.events.RemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.exceptions.InvalidRemoteException;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AccessOpenBLEGateActivity extends AppCompatActivity {
    private static final String TAG = "BLETrigger";
    private static final int AUTOMATIC_RETRIES = 1;
    /**
     * Holds the abort-button timer and the trigger subscriptions; abort clears it so that a late
     * trigger result cannot reach onSuccess or onFailure after failover has begun.
     */
    CompositeDisposable mDisposable = new CompositeDisposable();
    BLETriggerViewModel mViewModel;

    private TextView tvRetry;
    private AppCompatButton button_abort;
    private ProgressBar pbTrigger;


    /* Message Types */
    public static final int MESSAGE_TYPE_LOCAL = 1;
    public static final int MESSAGE_TYPE_ACCESS_RECORD = 2;
    public static final int MESSAGE_TYPE_TEMP_PIN = 3;

    /*Gate Type */
    public static final int GATE_TYPE_IN = 1;
    public static final int GATE_TYPE_OUT = 2;

    /* Timing */
    public static final int REQUEST_CODE_BLE_TRIGGER = 20002;
    private static final int TIMEOUT_SCAN_IN_MILLISECONDS = 2000;
    /**
     * Set just before the first trigger in onCreate; the abort button reports the time elapsed
     * since then.
     */
    private long mDuration;
    /**
     * Set by the first abort, so later errors or presses cannot start the fallback screen a second
     * time.
     */
    private boolean mAborted = false;

    /**
     * Registered as a field initialiser because AndroidX requires launchers to be registered
     * before the activity starts. If Bluetooth gets enabled, the remote is rebuilt and triggered
     * again, and a missing work item or checkpoint aborts. If the user refuses,
     * BluetoothDisabledException is reported.
     */
    private ActivityResultLauncher<Void> enableBluetooth = registerForActivityResult(new EnableBluetooth(),
            granted -> {
                // Process Result
                if (granted) {
                    WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
                    if (workItem != null) {
                        CheckPointContract checkPointContract = workItem.gateCheckPoint;
                        if (checkPointContract != null) {
                            IRemote remote = getRemote(checkPointContract);
                            trigger(remote);
                        } else {
                            IRemoteTriggerEvent remoteTriggerEvents = new RemoteTriggerEvent(null)
                                    .log("[EXCEPTION] Gate Checkpoint Not Found...")
                                    .setError(new Exception("NullGateException"));
                            abort(remoteTriggerEvents);
                        }
                    } else {
                        IRemoteTriggerEvent remoteTriggerEvents = new RemoteTriggerEvent(null)
                                .log("[EXCEPTION] NullWorkItemException...")
                                .setError(new NullWorkItemException());
                        abort(remoteTriggerEvents);
                    }
                } else {
                    // Bluetooth was not enabled
                    doOnError(new BluetoothDisabledException());
                }
            });
    /**
     * Counts as granted only if every entry in the map is true; an empty map also counts as
     * granted because the loop never clears the flag. On grant the trigger is retried the same way
     * as after enabling Bluetooth.
     */
    private ActivityResultLauncher<String[]> requestPermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> {
                // Handle Permission granted/rejected
                boolean granted = true;
                for (String s: permissions.keySet()) {
                    if (!permissions.get(s)) {
                        granted = false;
                    }
                }
                if (granted) {
                    WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
                    if (workItem != null) {
                        CheckPointContract checkPointContract = workItem.gateCheckPoint;
                        if (checkPointContract != null) {
                            IRemote remote = getRemote(checkPointContract);
                            trigger(remote);
                        } else {
                            IRemoteTriggerEvent remoteTriggerEvent = new RemoteTriggerEvent(null)
                                    .setError(new Exception("NulLGateException"));
                            abort(remoteTriggerEvent);
                        }
                    } else {
                        IRemoteTriggerEvent remoteTriggerEvent = new RemoteTriggerEvent(null)
                                .setError(new NullWorkItemException());
                        abort(remoteTriggerEvent);
                    }
                } else {
                    doOnError(new PermissionException());
                }
            });


    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Any setup exception is passed to ExceptionHelper and then to doOnError, which aborts to
        // the fallback when a work item exists.
        try {
            super.onCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_ble_trigger);

            // Initialised before any trigger, because the error handling later calls
            // BluetoothAPManager.getInstance() to request permissions or enable Bluetooth.
            BluetoohManager.init(this);
            BluetoothAPManager.init(this);

            mViewModel = ViewModelProviders.of(this).get(BLETriggerViewModel.class);
            pbTrigger = findViewById(R.id.pbSpinner);
            tvRetry = findViewById(R.id.tvRetry);

            // Abort Button
            button_abort = findViewById(R.id.button_abort);

            if (button_abort != null) {
                // The abort button becomes enabled and turns red only after 3000 ms on the main
                // thread. The timer is held in mDisposable, so abort or onDestroy cancels it.
                mDisposable.add(Completable
                        .timer(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.d(TAG, "Enable Abort Button");
                            DrawableCompat.setTint(button_abort.getBackground(),
                                    ContextCompat.getColor(AccessOpenBLEGateActivity.this, R.color.red));
                            button_abort.setEnabled(true);
                        }, e -> {
                            Log.d(TAG, e.toString() );
                        }));

                button_abort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: a press 4.5 s after mDuration was set records a duration of
                        // 4500.
                        RemoteTriggerEvent remoteEvent = new RemoteTriggerEvent(null);
                        remoteEvent.setDuration( System.currentTimeMillis() - mDuration);
                        remoteEvent.log("button_abort_pressed");
                        abort(remoteEvent);
                    }
                });
            }

            // With no current work item, nothing is triggered and the screen stays open.
            if (OpenItemData.getInstance().currentWorkItem != null) {
                CheckPointContract gateCheckPoint = OpenItemData.getInstance().currentWorkItem.gateCheckPoint;

                if (OpenItemData.getInstance().currentWorkItem != null) {
                    // Gives the work item an empty bleLocalTriggerInfo list if it has none, before
                    // any trigger event is logged on it.
                    if (OpenItemData.getInstance().currentWorkItem.bleLocalTriggerInfo == null) {
                        OpenItemData.getInstance().currentWorkItem.bleLocalTriggerInfo = new ArrayList<>();
                    }
                }

                // A null remote, from a missing checkpoint or a blank ShortName, aborts with
                // InvalidRemoteException instead of triggering.
                IRemote remote = getRemote(gateCheckPoint);
                if (remote != null) {
                    mDuration = System.currentTimeMillis();
                    // Trigger
                    trigger(remote);
                } else {
                    doOnError(new InvalidRemoteException());
                }
            }
        } catch (Exception e) {
            ExceptionHelper.handleException(this, e);
            doOnError(e);
        }
    }

    /**
     * Builds a remote whose access-point ID is the checkpoint's ShortName, with the checkpoint's
     * key and barcode. Returns null when the checkpoint is null or its ShortName is null or empty.
     */
    private IRemote getRemote(CheckPointContract checkPointContract) {
        IRemote remote;
        if (checkPointContract != null && !StringHelper.isNullOrEmpty(checkPointContract.realmGet$ShortName())) {
            remote = new BluetoothRemote()
                    .setAPID(checkPointContract.realmGet$ShortName())
                    .setKey(checkPointContract.getKey())
                    .setBarcode(checkPointContract.realmGet$Barcode())
                    .addTag("GuardScanBasedRemote");
        } else {
            remote = null;
        }
        return remote;
    }


    private void trigger(IRemote remote) {
        if (remote != null) {
            // Each call, retries included, builds a new request carrying the contact GUID from
            // OpenItemData and the local message type.
            BluetoothRemoteTriggerEvent requestEvent = new BluetoothRemoteTriggerEvent(remote)
                    .setContactGUID(OpenItemData.getInstance().getContactGUID())
                    .setExtraData("0000000000000000")
                    .setMessageType(AccessOpenBLEGateActivity.MESSAGE_TYPE_LOCAL);


            mDisposable.add(remote.trigger(AccessOpenBLEGateActivity.this, new BluetoothTriggerStrategy(), requestEvent)
                    .subscribe((event, e) -> {
                if (e == null) {
                    IRemoteTriggerEvent.EventResult result = event.getResult();
                    if (result == IRemoteTriggerEvent.EventResult.RESULT_OK) {
                        onSuccess(event);
                    }
                    else {
                        onFailure(event);
                    }
                } else {
                    // A missing location, scan or connect permission starts the same
                    // multi-permission request, and a disabled adapter starts the enable prompt.
                    // The launcher callbacks above then trigger again. Only other errors abort.
                    if (e instanceof PermissionLocationException) {
                        // Request Permission
                        BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                    } else if (e instanceof BluetoothScanPermissionException) {
                        // Request Permissions
                        BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                    } else if (e instanceof BluetoothConnectPermissionException) {
                        // Request Permissions
                        BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                    } else if (e instanceof BluetoothDisabledException) {
                        // Enable Bluetooth
                        BluetoothAPManager.getInstance().enableBluetooth(AccessOpenBLEGateActivity.this,
                                enableBluetooth);
                    }else {
                        doOnError(e);
                    }
                }
            }));
        } else {
            doOnError(new NullRequestException());
        }
    }

    private void doOnError(Throwable e) {
        // Acts only while a current work item exists; otherwise it returns without aborting. A
        // null error is logged as unknown.
        if (OpenItemData.getInstance().currentWorkItem != null) {
            if (e != null) {
                IRemoteTriggerEvent event = new RemoteTriggerEvent(null)
                        .log("[EXCEPTION] " + e.toString())
                        .setError(e);
                abort(event);
            }
            else {
                IRemoteTriggerEvent event = new RemoteTriggerEvent(null)
                    .log("[EXCEPTION] Unknown Exception...")
                    .setError(e);
                abort(event);
            }
        }
    }

    /**
     * Logs the event on the work item if present, returns RESULT_OK to the caller and closes.
     */
    private void onSuccess(IRemoteTriggerEvent event) {
        // Log Info.
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        if (workItem != null) {
            workItem.addLocalBleTriggerEvent(event);
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void onFailure(IRemoteTriggerEvent event) {
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        if (workItem != null) {
            workItem.addLocalBleTriggerEvent(event);

            // Only BLE-only checkpoints get the Retry/Cancel dialog. Any other checkpoint opens
            // AccessOpenGateActivity, and onActivityResult passes on its result.
            if ( (OpenItemData.getInstance().currentWorkItem.gateCheckPoint != null
                    && OpenItemData.getInstance().currentWorkItem.gateCheckPoint.isBLEOnlyCheckpoint())) {

                new OpenItemActionDialog
                        .Builder(AccessOpenBLEGateActivity.this)
                        .setTitle("Gate Trigger Failed")
                        .setMessage("Exception Triggering Gate")
                        .setPrimaryAction(new OpenItemActionButton("Retry", (dialog, actionType) -> {
                            // Retry triggers again with a new remote, and another failure shows a
                            // new dialog, so the user can retry any number of times.
                            try {
                                // Retry
                                trigger(getRemote(workItem.gateCheckPoint));
                                dialog.dismiss();
                            } catch (Exception e) {
                                Log.e(TAG,e.toString());
                                Crashlytics.getInstance().recordException(e);
                            }
                        }))
                        .setSecondaryAction(new OpenItemActionButton("Cancel", (dialog, actionType) -> {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // Cancel returns RESULT_CANCELED without opening the fallback screen.
                            setResult(Activity.RESULT_CANCELED, new Intent());
                            finish();
                        }))
                        .setDrawable(getResources().getDrawable(R.drawable.bluetooth))
                        .hideDimiss()
                        .create()
                        .show();


            } else {
                Intent intent = new Intent(AccessOpenBLEGateActivity.this, AccessOpenGateActivity.class);
                startActivityForResult(intent, OpenItemSDK.REQUEST_CODE_OPEN_GATE);
            }
        } else {
            // Without a work item the failure is only recorded, and the screen stays open.
            Crashlytics.getInstance().recordException(new Exception("[AccessOpenBleGate][onFailure] NullWorkItemException"));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the fallback stays OK, and any other code becomes RESULT_CANCELED; either
        // way this activity then closes.
        if (requestCode == OpenItemSDK.REQUEST_CODE_OPEN_GATE) {
            Intent intent = new Intent();
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);
            }
            finish();
        }
    }

    /**
     * Runs at most once per instance. It clears mDisposable so in-flight results are dropped, then
     * logs the event and a scan item on the work item before starting the fallback. A null event
     * still starts the fallback, but no trigger event is logged.
     */
    protected void abort(IRemoteTriggerEvent event) {
        if (mAborted) {
            return;
        }
        mAborted = true;
        mDisposable.clear();
        WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
        if (workItem != null){
            if (event != null) {
                event.log("[AccessOpenBLEGateActivity] QUEUE: Performing Failover...");
                workItem.addLocalBleTriggerEvent(event);
            }
            // The checkpoint is named by its ShortName, or by no-checkpoint when it is missing.
            // The source is always recorded as button_abort, even when the abort came from an
            // error.
            OpenItemData.getInstance().currentWorkItem.addScanItem("AccessOpenBLEGate", OpenItemData.getInstance().currentWorkItem.gateCheckPoint==null?"no-checkpoint" : OpenItemData.getInstance().currentWorkItem.gateCheckPoint.realmGet$ShortName(),"button_abort", 0, 0);
        }

        Intent intent = new Intent(AccessOpenBLEGateActivity.this, AccessOpenGateActivity.class);
        startActivityForResult(intent, OpenItemSDK.REQUEST_CODE_OPEN_GATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels anything still pending, for example the abort timer when the screen closes
        // within 3 seconds.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }
}
