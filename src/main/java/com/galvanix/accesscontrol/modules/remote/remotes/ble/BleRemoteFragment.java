/*
 * Shows the Bluetooth remotes, keeps a BLE discovery scan running while Bluetooth is usable, and
 * switches to a "disabled" panel with a fix-it button when Bluetooth, location or permissions are
 * missing. Each discovery result is passed to the view model's EnableRemote and, when auto trigger
 * applies and the signal reaches a remote's threshold, to its onAuthenticate call. A Timer calls
 * DisableRemotes every five seconds. Authentication events from the view model come back through
 * LiveData observers to onAuthenticate, then onAuthenticated. Trigger events stop the scan and
 * hand the remote to the activity-scoped RemotesViewModel, whose trigger-complete event starts the
 * scan again.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.FragmentRemoteBleBinding;
import com.galvanix.accesscontrol.lib.permissions.exceptions.BluetoothPermissionException;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.remote.adapters.RemotesAdapter;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteController;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleScanException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.ScanThrottleException;
import com.galvanix.accesscontrol.modules.remote.lib.repositories.BleRepository;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.AutoTriggerState;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.BleRemoteViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.BleRemoteViewModelFactory;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.repository.RemoteBleRepository;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.auth.AuthManager;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.polidea.rxandroidble2.RxBleClient;
import com.garbezo.openitemcore.lib.coms.bluetooth.contracts.EnableBluetooth;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothDisabledException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothScanPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.DiscoveryException;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.actions.Action;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

public class BleRemoteFragment extends Fragment {
    public static final String TAG = "BleRemote";

    /**
     * Set in onCreateView and cleared in onDestroy; scan's error handler and disable check it for
     * null, so callbacks that arrive after teardown leave the views alone.
     */
    private FragmentRemoteBleBinding binding;
    private View mView;
    private RemotesViewModel mParentViewModel;
    private BleRemoteViewModel mViewModel;
    /**
     * Opened in onCreate, reopened in onResume if it was closed, and closed in onDestroy; the
     * adapter queries and the click handler's copyFromRealm both go through this instance.
     */
    private Realm mRealm;
    private RemotesAdapter mBleRemoteAdapter;
    private ActionDialog mRemoteConfirmationDialog;
    /**
     * Created once in onCreate and cancelled in onDestroy; while it exists, it calls
     * DisableRemotes every five seconds.
     */
    private Timer hideRemotesTimer;

    /**
     * Starts a scan. scan() does nothing while a scan is already running, so repeated taps cannot
     * stack up discoveries.
     */
    @OnClick(R.id.retry)
    public void onRetry(){
        scan();
    }

    /**
     * Reached from the parent view model's onRefresh event; it goes through the same guard in
     * scan() as every other caller.
     */
    private void refresh(){
        Log.d("BleScan", "Refresh...");
        scan();
    }

    /**
     * Holds the timer's DisableRemotes subscriptions and the permission checks started from
     * onCreateView and disable. onDestroy disposes it, and onResume replaces it if it has already
     * been disposed.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The running discovery subscription. Null or disposed means no scan is active, and that is
     * the only state in which scan() starts a new one.
     */
    Disposable scan;
    /**
     * Subscription to Bluetooth state changes. onResume creates it only when there is none or the
     * old one is disposed, so resuming twice does not add a second listener.
     */
    Disposable mBluetoothState;
    /**
     * Taken around the check-and-trigger step for each discovered remote, so the cooldown and
     * switch checks and the onAuthenticate call for one remote never interleave with another's.
     */
    private final ReentrantLock mAutoTriggerLock = new ReentrantLock();

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. A true result means
     * the user turned Bluetooth on, and the list is shown.
     */
    private ActivityResultLauncher<Void> enableBluetooth = registerForActivityResult(
            new EnableBluetooth(),


            enabled -> {
                Log.d(TAG, "Enable Bluetooth");
                if(enabled){
                    enable();
                }
            });

    /**
     * Receives the grant map for permissions requested through
     * BluetoothAPManager.requestPermissions from onCreateView and disable.
     */
    private ActivityResultLauncher<String[]> requestPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),

            result -> {
                // Starts true and turns false on any denied entry. An empty map therefore counts
                // as all granted. With {scan: true, connect: false}, allGranted ends false and the
                // denial snackbar is shown.
                boolean allGranted = true;

                for(String key : result.keySet()){
                    if(!result.get(key)) {
                        allGranted = false;
                    }
                }

                if(allGranted){
                    // Once permissions are granted, asks the user to turn Bluetooth on and shows
                    // the list at once. Any exception from the manager is swallowed, so the panel
                    // may stay as it was.
                    try {
                        BluetoothAPManager.getInstance().enableBluetooth(getActivity(), enableBluetooth);
                        enable();
                    } catch (Exception ignore) {}
                } else {
                    // The snackbar needs the activity's root view. If the layout has no such view,
                    // nothing is shown; the action opens this app's system settings page.
                    View root = getActivity().findViewById(R.id.root);
                    if(root != null) {
                        SnackbarHelper.showWarningSnackbar(root, "Permissions have been denied. Please go to System Settings to Enable Permissions", Snackbar.LENGTH_LONG, new Action("View", (view) -> {
                            SettingsHelper.showDeviceAppSettings(getActivity());
                        }));
                    }
                }
            });

    /**
     * Synchronized so the check on scan and the assignment to it happen as one step for each
     * caller. A new Discover subscription starts only when binding exists, a context is attached
     * and no scan is live.
     */
    private synchronized void scan(){
        if(binding != null) {
            Log.d("BleDiscovery", "QUEUE: Attempting to Invoke Scan Mechanism");
            if ((scan == null || scan.isDisposed()) && getContext() != null) {
                Log.d("BleDiscovery", "QUEUE: Starting Scan: " + System.currentTimeMillis());

                // Clears any throttle notice left by an earlier ScanThrottleException and brings
                // the list back before discovery begins.
                binding.throttled.setVisibility(View.GONE);
                binding.remotes.setVisibility(View.VISIBLE);

                // Each result is turned into the view model's EnableRemote Completable.
                // flatMapCompletable merges them, so the chain completes only when discovery ends
                // and every inner Completable has completed, and any error ends the whole scan
                // through onError.
                scan = BluetoothAPManager.Discover(getContext(), -1)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMapCompletable(result -> {
                            // Auto trigger discovered remotes whose signal reaches their threshold
                            {
                                // A cheap first check of the app-wide switch and the auto-trigger
                                // state, made before the remotes for this device name are looked
                                // up. Both are checked again for each remote under the lock.
                                if (AppData.getInstance().getAutoTriggerSwitch() && AutoTriggerState.isAutoTriggerEnabled()) {
                                    List<AccessContracts> remotes = mViewModel.getRemote(result.getBleDevice().getName());

                                    for (AccessContracts remote : remotes) {
                                        try {
                                            mAutoTriggerLock.lock();

                                            Log.d("BleAutoTrigger", "Checkpoint: " + remote.getCheckpointName() + " Auto Trigger Threshold: " + remote.getAutoTriggerThreshold() + " Signal Strength: " + result.getRssi());
                                            // A remote fires only when it is active,
                                            // auto-triggerable, outside cooldown and the switches
                                            // are still on. For example, with a threshold of -70
                                            // dBm, an RSSI of -65 passes (-65 >= -70) and -80 does
                                            // not.
                                            if (remote != null
                                                    && remote.isActive()
                                                    && remote.isAutoTriggerable()
                                                    && result.getRssi() >= remote.getAutoTriggerThreshold()
                                                    && !AutoTriggerState.isOnCooldown()
                                                    && AppData.getInstance().getAutoTriggerSwitch()
                                                    && AutoTriggerState.isAutoTriggerEnabled()) {
                                                Log.d("BleAutoTrigger", "AutoTriggering Remote: " + remote.getBarcode() + " Cooldown: " + AppData.getInstance().getRemoteAutoTriggerCooldown() / 1000);
                                                LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "BleRemoteAutoTrigger", "Remote - " + remote.realmGet$Barcode() + " Attempting Auto Trigger");

                                                // The final true marks this as an automatic trigger,
                                                // unlike the button path in onCreateView, which
                                                // passes false.
                                                mViewModel.onAuthenticate(remote, result.getRssi(), true);
                                            }
                                        } finally {
                                            mAutoTriggerLock.unlock();
                                        }
                                    }
                                }
                            }

                            // Runs for every result, whether or not auto trigger fired;
                            // EnableRemote gets the device name, MAC address and RSSI.
                            return mViewModel.EnableRemote(result.getBleDevice().getName(),
                                    result.getBleDevice().getMacAddress(), result.getRssi());

                        })
                        .doFinally(() -> {
                            // Runs on completion, error or disposal. Discovery is stopped only
                            // when scan is still live, so a teardown already done by disable or
                            // the trigger observer is not repeated.
                            Log.d("BleDiscovery", "QUEUE: Scan Teardown...");
                            if (scan != null && !scan.isDisposed()) {
                                scan.dispose();
                                scan = null;
                                RemoteController.stopDiscovery();
                                Log.d("BleDiscovery", "COMPLETE: Scan Teardown Complete.");
                            }
                        })
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                Log.d("BleDiscovery", "COMPLETE: Scan Refreshed");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Cleared first so that a later scan() call can start over after
                                // any failure, including the silently ignored ones below.
                                scan = null;
                                if (binding != null) {
                                    Log.d("BleDiscovery", "EXCEPTION:" + e.toString() + " Class: " + e.getClass());

                                    // Maps each failure to a disabled-panel state: location
                                    // permission, Bluetooth or scan permission (shown as
                                    // BLUETOOTH_NOT_AVAILABLE), and Bluetooth turned off. Each
                                    // state has its own message and button in disable.
                                    if (e instanceof PermissionLocationException) {
                                        Log.d("BleDiscovery", "LocationPermissionException");
                                        disable(RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED);
                                    } else if (e instanceof BluetoothPermissionException || e instanceof BluetoothScanPermissionException) {
                                        Log.d("BleDiscovery", "BluetoothPermissionException: 1");

                                        disable(RxBleClient.State.BLUETOOTH_NOT_AVAILABLE);
                                    } else if (e instanceof BluetoothDisabledException) {
                                        Log.d(TAG, "BluetoothDisabledException");
                                        disable(RxBleClient.State.BLUETOOTH_NOT_ENABLED);
                                    } else if (e instanceof ScanThrottleException) {
                                        // A throttled scan only shows the throttle notice. The
                                        // list stays visible, and nothing restarts the scan until
                                        // another scan() call arrives.
                                        binding.throttled.setVisibility(View.VISIBLE);
                                    } else if (e instanceof DiscoveryException) {
                                        // A DiscoveryException with reason 1 is passed over with
                                        // no message; any other reason shows a dialog asking the
                                        // user to toggle Bluetooth or restart the device.
                                        if (((DiscoveryException) e).getReason() == 1) {

                                        } else {
                                            ActionDialog exception = new ActionDialog.Builder(getActivity())
                                                    .setTitle("Exception")
                                                    .setMessage("Bluetooth Exception. Please turn your bluetooth off wait a few seconds and turn it on again." +
                                                            "Additionally if this problem persists please restart your device")
                                                    .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view1) -> {
                                                        fragment.dismiss();
                                                    }))
                                                    .create();
                                            exception.show();
                                        }
                                    } else if (e instanceof TimeoutException) {

                                    } else {
                                        // Timeouts end the scan with no message. Any error not
                                        // matched above is reported to the parent view model as a
                                        // generic BleScanException.
                                        mParentViewModel.onException(new BleScanException());
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Wires the fragment to both view models and registers every observer. LiveData observers tied
     * to this fragment deliver only once it is started, which is after onCreateView has set
     * binding, so the scan event posted at the end reaches scan() with views in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup is skipped when the activity is already finishing. onCreateView then reads
        // mViewModel and mRealm, which are set only here.
        if(getActivity() != null && !getActivity().isFinishing()) {
            mRealm = Realm.getDefaultInstance();
            mParentViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);
            // This view model is scoped to the fragment and built by the factory with its
            // repository chain. The parent view model is scoped to the activity, so anything else
            // that gets RemotesViewModel from that activity shares it.
            mViewModel = new ViewModelProvider(this, new BleRemoteViewModelFactory(
                    new RemoteBleRepository(new BleRepository())
            )).get(BleRemoteViewModel.class);
            BluetoothAPManager.init(getContext());

            // First run at delay 0, then every 5000 ms on the Timer's own background thread. The
            // subscriptions go into the shared CompositeDisposable, so onDestroy disposes them
            // along with the timer.
            if(hideRemotesTimer == null) {
                hideRemotesTimer = new Timer();
                hideRemotesTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mViewModel != null) {
                            Log.d("DisableRemotes", "Disabling Remotes: " + System.currentTimeMillis());
                            disposable.add(mViewModel.DisableRemotes().subscribe(() -> Log.d("DisableRemotes", "Remotes Disabled: " + System.currentTimeMillis())));
                        }
                    }
                }, 0, 5000);
            }

            // Restarts discovery after the parent finishes a trigger. Discovery was stopped in the
            // onTrigger observer below before doTrigger was called.
            mParentViewModel.onTriggerComplete().observe(this, (triggerEvent) -> {
                if(triggerEvent != null && !triggerEvent.isHandled()){
                    Log.d("OnTriggerComplete", "");
                    RemoteTriggerResult result = triggerEvent.getEvent();

                    scan();
                }
            });

            // Hides remotes for the given identifier, then reloads the adapter with an unfiltered
            // query on the UI thread, because the adapter and mRealm are used there.
            mParentViewModel.onHide().observe(this, (identifier) -> {
                if(identifier != null && mBleRemoteAdapter != null){
                    mViewModel.HideRemotes(identifier);

                    getActivity().runOnUiThread(() -> {
                        mBleRemoteAdapter.updateData(mViewModel.QueryRemotes(mRealm, ""));
                        mBleRemoteAdapter.notifyDataSetChanged();
                    });
                }
            });

            // Replaces the adapter data with a query filtered by the given text; it does nothing
            // until onCreateView has built the adapter.
            mParentViewModel.onFilter().observe(this, (filter) -> {
                if(mViewModel != null && mBleRemoteAdapter != null) {
                    getActivity().runOnUiThread(() -> {
                        mBleRemoteAdapter.updateData(mViewModel.QueryRemotes(mRealm, filter));
                    });
                }
            });

            mParentViewModel.onRefresh().observe(this, (event) -> {
                if(event != null && !event.isHandled()) {
                    refresh();
                }
            });

            // Shows the exception's message in a snackbar on the activity root. The "" +
            // concatenation prints "null" rather than throwing when the message is missing.
            mViewModel.onException().observe(this, (exception) -> {
                Log.d(TAG, "On Exception");
                if(exception != null && !exception.isHandled()){
                    Throwable e = exception.getEvent();
                    Log.d(TAG, "Event Handled: " + exception.isHandled());

                    if(!UIHelper.isFinishingOrNull(getActivity())) {
                        View root = getActivity().findViewById(R.id.root);
                        if(root != null) {
                            SnackbarHelper.showExceptionSnackbar(root, "" + e.getMessage());
                        }
                    }
                }
            });

            // Carries the remote chosen for authentication, from either the auto-trigger path or a
            // button press, into onAuthenticate.
            mViewModel.onAuthenticate().observe(this, (authenticate) -> {
                if(authenticate != null && !authenticate.isHandled()){
                    Remote remote = authenticate.getEvent();
                    if(remote != null){
                        onAuthenticate(remote);
                    }
                }
            });

            // Stops the scan and discovery before passing the remote to the parent, so scanning
            // does not run alongside the trigger. The trigger-complete observer above starts it
            // again.
            mViewModel.onTrigger().observe(this, (event) -> {
                if(event != null && !event.isHandled()){
                    Remote remote = event.getEvent();
                    if(mParentViewModel != null){
                        if(scan != null && !scan.isDisposed()){
                            scan.dispose();
                        }
                        RemoteController.stopDiscovery();
                        mParentViewModel.doTrigger(remote);
                    }

                }
            });

            // Every scan request from the view model ends here. Requests posted while a scan is
            // running are dropped by scan()'s own guard.
            mViewModel.onScan().observe(this, (event) -> {
                if(event != null && !event.isHandled()){
                    scan();
                }
            });

            // Queues the first scan. It is delivered through the onScan observer once the fragment
            // is started.
            if(getContext() != null && mViewModel != null) {
                mViewModel.onScan(true);
            }
        }
    }

    /**
     * Builds the remote list from mRealm and mViewModel, set in onCreate, then, if Bluetooth is
     * off, checks permissions and asks the user to turn it on.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRemoteBleBinding.inflate(inflater, container, false);

        if(getActivity() != null && !getActivity().isFinishing()) {
            // An empty filter lists every remote. If the query returns null, no adapter is set and
            // the filter and hide observers keep skipping their work.
            OrderedRealmCollection<AccessContracts> remotes = mViewModel.QueryRemotes(mRealm, "");

            if (remotes != null) {
                mBleRemoteAdapter = new RemotesAdapter(remotes);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.remotes.setLayoutManager(layoutManager);
                binding.remotes.setNestedScrollingEnabled(true);
                binding.remotes.setAdapter(mBleRemoteAdapter);
                // With no item animator, the frequent data swaps from filtering and hiding redraw
                // in place without animations.
                binding.remotes.setItemAnimator(null);
                mBleRemoteAdapter.addOnClickListener(new RemotesAdapter.RemotesOnClickListener() {
                    // Time of the last accepted click, shared by all rows; -1 means no click has
                    // been accepted yet.
                    private long mLastClick = -1;
                    private static final long DEBOUNCE_IN_MILLI = 1000;

                    @Override
                    public void onClick(View view, AccessContracts remote) {
                        Date date = new Date();
                        long now = date.getTime();

                        Log.d("RemotesClick", "Remote Button Clicked: " + remote.getCheckpointName());

                        // Ignore repeated clicks within the debounce window
                        if (mLastClick == -1 || now - mLastClick >= DEBOUNCE_IN_MILLI) {
                            // mLastClick is updated only for clicks that pass. With a click
                            // accepted at t=10000 ms, a click at 10600 is ignored (600 < 1000) and
                            // one at 11000 is accepted (1000 >= 1000).
                            date = new Date();
                            mLastClick = date.getTime();

                            if (remote != null && mViewModel != null && getActivity() != null && !getActivity().isFinishing()) {
                                LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "BleRemoteButton", "Remote Ble Button: " + remote.realmGet$Barcode() + " Pressed.");

                                // Inactive remotes log the press but start nothing.
                                if (remote.isActive()) {
                                    getActivity().runOnUiThread(() -> {
                                        try {
                                            if (mRealm != null && !mRealm.isClosed()) {
                                                // copyFromRealm makes an unmanaged in-memory copy,
                                                // so the remote handed to the view model does not
                                                // depend on this Realm instance staying open. A
                                                // closed Realm skips the press, and exceptions are
                                                // recorded rather than thrown.
                                                AccessContracts copy = mRealm.copyFromRealm(remote);

                                                Log.d("RemotesClick", "Authenticate: " + remote.getCheckpointName());
                                                mViewModel.onAuthenticate(copy, copy.getRSSI(), false);
                                            }
                                        } catch (Exception e) {
                                            Crashlytics.getInstance().recordException(e);
                                            LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "RemoteTrigger", "Exception On Remote Button Click: " + e.toString());
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }

        // When Bluetooth is off, a failed permission check launches the permission request through
        // the launcher, and a passed one launches the enable-Bluetooth prompt. The error consumer
        // only logs, because doOnError has already acted.
        try {
            if (!BluetoothAPManager.isBluetoothEnabled()) {
                 disposable.add(BluetoothAPManager.getInstance().hasRequiredPermissions(getContext()).doOnError((error) -> {
                                    Log.d(TAG, "Request Permissions");
                                    BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                                 }).subscribe(() -> {
                                    BluetoothAPManager.getInstance().enableBluetooth(getActivity(), enableBluetooth);
                                 }, (error) -> Log.d(TAG, "")));
                        }

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
        }

        return binding.getRoot();
    }

    /**
     * Restores what onDestroy or an earlier pause may have closed, resets auto trigger if it was
     * switched off, puts the panel in line with the current Bluetooth state, and subscribes to
     * later changes.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "Resume");

        // Reopens Realm here because onDestroy closes it, and the adapter and click handler still
        // query through it.
        if(mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        if(disposable == null || disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }

        {
            // onAuthenticate switches auto trigger off before each authentication. Coming back to
            // the screen calls reset on AutoTriggerState for that case.
            if (!AutoTriggerState.isAutoTriggerEnabled()) {
                AutoTriggerState.reset();
            }
        }

        try {
            Log.d(TAG, "Bluetooth State: " + BluetoothAPManager.getState(getContext()));
            // Checks the state once when resuming. READY only shows the list here; the stream
            // below uses reenable for READY, which also requests a scan. Exceptions leave the
            // panel as it is.
            switch (BluetoothAPManager.getState(getContext())) {
                case BLUETOOTH_NOT_ENABLED:
                    Log.d("BleScan", "Bluetooth Not Enabled");
                    disable(RxBleClient.State.BLUETOOTH_NOT_ENABLED);
                    break;
                case LOCATION_SERVICES_NOT_ENABLED:
                    disable(RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED);
                    break;
                case LOCATION_PERMISSION_NOT_GRANTED:
                    disable(RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED);
                    break;
                case READY:
                    enable();
                    break;
            }
        } catch (Exception ignore) {}

        try {
            // State changes arriving later go through the same states as above.
            // BLUETOOTH_NOT_AVAILABLE is not in either switch, so it is reached only from a scan
            // error.
            if (mBluetoothState == null || mBluetoothState.isDisposed()) {
                mBluetoothState = BluetoothAPManager.ObserveStateChanges().subscribe((state) -> {
                    switch (state) {
                        case BLUETOOTH_NOT_ENABLED:
                            disable(RxBleClient.State.BLUETOOTH_NOT_ENABLED);
                            break;
                        case LOCATION_SERVICES_NOT_ENABLED:
                            disable(RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED);
                            break;
                        case LOCATION_PERMISSION_NOT_GRANTED:
                            disable(RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED);
                            break;
                        case READY:
                            reenable();
                            break;
                    }
                });
            }
        } catch (Exception ignore) {}
    }

    /**
     * Releases everything the fragment holds: Realm, the shared disposables, the state listener,
     * any live scan with its discovery, and the timer. binding is cleared last, so late callbacks
     * that check it find null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mRealm != null && !mRealm.isClosed()){
            mRealm.close();
            mRealm = null;
        }

        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }

        if(mBluetoothState != null && !mBluetoothState.isDisposed()){
            mBluetoothState.dispose();
        }

        if(scan != null) {
            if(!scan.isDisposed()) {
                scan.dispose();
            }
            scan = null;
            RemoteController.stopDiscovery();
        }

        if(hideRemotesTimer != null) {
            hideRemotesTimer.cancel();
            hideRemotesTimer.purge();
            hideRemotesTimer = null;
        }

        if(binding != null) {
            binding = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the authentication request code is handled. RESULT_OK counts as success; any other
     * result code goes to the failure path with a UserAuthenticationException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == AuthHelper.REQUEST_CODE_AUTHENTICATION){
            if(mViewModel != null){
                if (resultCode == Activity.RESULT_OK) {
                    onAuthenticated(true);
                } else {
                    onAuthenticated(new Exception("UserAuthenticationException"));
                }
            }
        }
    }

    /**
     * On success, stops the scan, then reports the result to the view model and to AuthManager.
     * The false branch reports failure only to the parent and does not tell the view model or
     * AuthManager.
     */
    private void onAuthenticated(boolean authenticated){
        Log.d("BleAutoTrigger", "[Ble Remotes] Authenticated.");
        if(authenticated){
            LogHelper.log(AppData.getInstance().getMemberNumber(), 200, "RemoteAuthentication", "Successful Authentication.");

            try {
                // Disposing also runs the scan's doFinally, which stops discovery while
                // authentication completes.
                if (scan != null && !scan.isDisposed()) {
                    Log.d("BleScan", "Stopping Scan: " + System.currentTimeMillis());
                    scan.dispose();
                }
            } catch (Exception e) {}

            mViewModel.onAuthenticated(authenticated);
            AuthManager.getInstance().onAuthenticationComplete(authenticated);

        } else {
            mParentViewModel.onAuthenticationFailure(new Exception("Unable to Authenticate User"));
        }
    }

    /**
     * Failure path for an authentication error or a non-OK activity result: the view model,
     * AuthManager and the parent view model are all told, in that order.
     */
    private void onAuthenticated(Exception e){
        Log.d("BleAutoTrigger", "[Ble Remotes] Unauthenticated");

        LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "RemoteAuthentication", "Failed Authentication: " + e.toString());
        mViewModel.onAuthenticated(false);
        AuthManager.getInstance().onAuthenticationError(e);

        if(mParentViewModel != null){
            mParentViewModel.onAuthenticationFailure();
        }
    }

    /**
     * Used for READY from the state stream: queues a scan through the view model's scan event and
     * shows the list again.
     */
    private void reenable(){
        if(getContext() != null && mViewModel != null) {
            mViewModel.onScan(true);
            enable();
        }
    }

    /**
     * Runs on the UI thread because it can be called from the state stream and from scan errors.
     * It stops discovery, then sets the button label, message and click action for the given
     * state, and swaps the list for the disabled panel.
     */
    private void disable(RxBleClient.State state){
        Log.d("BleScan", "Disable Ble Remotes: " + state);

        getActivity().runOnUiThread(() -> {
            Log.d("BleScan", "Stop Scan");
            if(scan != null) {
                RemoteController.stopDiscovery();
                try {
                    scan.dispose();
                    scan = null;
                } catch (Exception e) {}
            }

            if(binding != null) {
                // No branch handles READY; it is never passed here, since READY goes to enable or
                // reenable.
                switch (state) {
                    case BLUETOOTH_NOT_ENABLED:
                        binding.enable.setText("Enable Bluetooth");

                        try {
                            binding.disabledReason.setText(BluetoothAPManager.getInstance().getPermissionRequestMessage());
                        } catch (Exception ignore) {}

                        // Checks permissions again when the panel is tapped. A failure launches
                        // the permission request; success asks the user to turn Bluetooth on.
                        binding.disabled.setOnClickListener((view) -> {
                            try {
                                disposable.add(BluetoothAPManager.getInstance().hasRequiredPermissions(getContext()).doOnError((error) -> {
                                                     BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                                                 }).subscribe(() -> {
                                                    BluetoothAPManager.getInstance().enableBluetooth(getActivity(), enableBluetooth);
                                                 }, (error) -> {}));
                            } catch (Exception ignore) {}
                        });
                        break;
                    case LOCATION_SERVICES_NOT_ENABLED:
                        binding.enable.setText("Enable Location Services");
                        binding.disabledReason.setText("Location is Required to use Bluetooth Remotes.\n Please Enable Location.");

                        binding.disabled.setOnClickListener((view) -> {
                            ActionDialog locationDialog = new ActionDialog.Builder(getActivity())
                                    .setTitle("Location Services")
                                    .setMessage("Location Services Disabled. Please enable location services")
                                    .setPrimaryAction(new ActionDialogButton("Enable Services", (dialog, view1) -> {
                                        getContext().startActivity(
                                                new Intent(
                                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                                )
                                        );
                                        dialog.dismiss();
                                    }))
                                    .setDrawable(R.drawable.ic_location)
                                    .setSecondaryAction(new ActionDialogButton("Decline", (dialog, view1) -> dialog.dismiss()))
                                    .create();
                            locationDialog.show();
                        });

                        break;
                    case LOCATION_PERMISSION_NOT_GRANTED:
                        binding.enable.setText("Enable Location Permissions");
                        binding.disabledReason.setText("Location is Required to use Bluetooth Remotes\n even when the app is closed.\n Please Enable Background Location Permissions.");

                        binding.disabled.setOnClickListener((view) -> {
                            try {
                                BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                            } catch (Exception ignore) {}
                        });
                        break;
                    case BLUETOOTH_NOT_AVAILABLE:
                        binding.enable.setText("Enable Bluetooth Permissions");
                        binding.disabledReason.setText("Nearby Devices Permissions is Required for Bluetooth Remotes. Please grant the permission");

                        binding.disabled.setOnClickListener((view) -> {
                            try {
                                BluetoothAPManager.getInstance().requestPermissions(requestPermissions);
                            } catch (Exception ignore) {}
                        });
                }

                // Swapped for every state, so the list stays hidden until enable or reenable shows
                // it again.
                binding.remotes.setVisibility(View.GONE);
                binding.disabled.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the list and hides the disabled panel on the UI thread. It does not start a scan;
     * callers that need one go through scan() or the view model's scan event.
     */
    private void enable(){
        Log.d("BleRemote", "Bluetooth Ready");
        getActivity().runOnUiThread(() -> {
            if(binding.remotes != null) {
                binding.remotes.setVisibility(View.VISIBLE);
                binding.disabled.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Auto trigger is turned off first so that discoveries arriving during authentication cannot
     * trigger again. Remotes that require authentication go through AuthHelper, whose callbacks
     * lead to onAuthenticated. Any other remote counts as authenticated at once.
     */
    private void onAuthenticate(Remote remote){
        try {
            Log.d(TAG, "Passcode Required: " + (AppData.getInstance().getRemoteScanPasscodeMandatory() || remote.isAuthenticationRequired()));
            LogHelper.log(AppData.getInstance().getMemberNumber(), 0, "RemoteAuthentication", "Remote: " + remote.getRemoteTypeIdentifier() + " Preforming Authentication: Passcode Required - " + AppData.getInstance().getRemoteScanPasscodeMandatory() + " Remote Authentication Required: " + remote.isAuthenticationRequired());

            {
                AutoTriggerState.disableAutoTrigger();
            }

            // The passcode-mandatory setting appears only in the logs above; the branch here tests
            // only the remote's own flag.
            if(remote.isAuthenticationRequired()) {
                AuthHelper.launchAuthenticationProcess(BleRemoteFragment.this, new AuthHelper.AuthenticationCallbacks() {
                    @Override
                    public void onAuthenticationComplete(boolean authenticated) {
                        onAuthenticated(authenticated);
                    }

                    @Override
                    public void onAuthenticationError(Exception e) {
                        onAuthenticated(e);
                    }
                });
            } else {
                onAuthenticated(true);
            }
        } catch (Exception e) {
            // A failure while starting authentication is reported to the parent as an exception,
            // and the view model's abort is called.
            if(mParentViewModel != null){
                mParentViewModel.onException(new Exception("Unable to Authenticate User"));
                mViewModel.abort();
            }
        }
    }
}
