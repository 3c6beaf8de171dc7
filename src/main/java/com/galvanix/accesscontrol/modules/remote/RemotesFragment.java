/*
 * Android fragment for the remotes screen. It links the activity-scoped RemotesViewModel's events
 * (location, errors, trigger requests, authentication failures, permission requests) to UI
 * actions, and hosts the child remote-module fragments and a Google or Huawei map. A trigger flows
 * from the view model's trigger event to _onTrigger, which shows a progress dialog, subscribes to
 * RemoteController.Trigger, hands every outcome back through onTriggerComplete and then reacts to
 * each error type. Location updates are registered in onResume and removed in onPause, and each
 * fix goes to gotLocation and the view model. An auto-trigger cooldown banner with a one-second
 * CooldownTickerTask shows and hides according to AppData.
 */
package com.galvanix.accesscontrol.modules.remote;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.bluetooth.exceptions.TimeoutException;
import com.galvanix.accesscontrol.lib.exceptions.AuthenticationException;
import com.galvanix.accesscontrol.lib.exceptions.DeviceTokenExpiryException;
import com.galvanix.accesscontrol.lib.exceptions.LocationServicesDisabledException;
import com.galvanix.accesscontrol.lib.exceptions.VersionException;
import com.galvanix.accesscontrol.lib.exceptions.WifiDisabledException;
import com.galvanix.accesscontrol.lib.location.FusedLocationProviderClient;
import com.galvanix.accesscontrol.lib.location.LocationCallback;
import com.galvanix.accesscontrol.lib.location.LocationRequest;
import com.galvanix.accesscontrol.lib.location.LocationServices;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.remote.adapters.RemoteModuleAdapter;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteController;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.RemoteConcurrencyException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ServerMessageException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleScanException;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.auth.RemoteAuthModule;
import com.galvanix.accesscontrol.modules.remote.remotes.barcode.RemoteBarcodeModule;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.RemoteBleModule;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.AutoTriggerState;
import com.galvanix.accesscontrol.modules.remote.remotes.checkin.RemoteCheckinModule;
import com.galvanix.accesscontrol.modules.remote.remotes.online.RemoteOnlineModule;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.location.LocationResult;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.ui.ActionBanner;
import com.garbezo.openitemcore.ui.InfoBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Implements both map-ready callbacks so one class serves either map backend.
 * LocationResultDelegate supplies gotLocation, which the fused location callback also calls
 * directly.
 */
public class RemotesFragment extends ModuleFragment implements OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, LocationResult.LocationResultDelegate {
    public static final String TAG = "RemotesFragment";

    /**
     * Key for the Huawei MapView's saved state, read from savedInstanceState in onCreateView
     * before MapView.onCreate.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 10001;
    /**
     * Request code for the batched runtime-permission request made from the permission observer in
     * onViewCreated.
     */
    private static final int REQUEST_CODE_PERMISSION = 10002;

    private View mView;

    private Unbinder mUnbinder;
    private CompositeDisposable mDisposables;

    @BindView(R.id.mapView)
    public MapView mMapView;

    /**
     * Cache from permission name to last known grant state. It is created in onCreateView and read
     * by the observer in onViewCreated. Entries that are missing or false are checked again on
     * each request, so a permission granted later is picked up.
     */
    private HashMap<String, Boolean> mPermissions;

    /**
     * Only one Huawei marker exists at a time; gotLocation removes the old one before adding the
     * new position.
     */
    private Marker mMarker;

    private Timer mRefresher;

    @BindView(R.id.root)
    View vRoot;

    @BindView(R.id.banner)
    LinearLayout Banner;

    @BindView(R.id.frame_map_container)
    FrameLayout mMapContainer;

    private GoogleMap mMap;
    private SupportMapFragment mMapFragment;

    /**
     * One dialog is reused for every trigger; _onTrigger overwrites its title and message each
     * time and doFinally dismisses it.
     */
    private ProgressDialog mTriggerDialog;
    private RemoteModuleAdapter mAdapter;
    private RemotesViewModel mViewModel;

    private InfoBanner mAutoTriggerCooldownBanner;
    /**
     * Shown when a version, location or Wi-Fi error disables auto-trigger. It is built in
     * onCreateView, and every show() call is wrapped so failures are ignored.
     */
    private ActionBanner mAutoTriggerDisabled;

    @BindView(R.id.autoTriggerBanner)
    ConstraintLayout lAutoTriggerAnchor;

    @BindView(R.id.et_search_remotes)
    SearchBoxWidget etSearchRemotes;

    @BindView(R.id.lAutoTriggerEnableDisable)
    ConstraintLayout lAutoTriggerEnableDisable;

    @BindView(R.id.chkHideOOR)
    Switch chkHideOOR;

    @BindView(R.id.lHideAccessPoints)
    ConstraintLayout lHideAccessPoints;

    @BindView(R.id.swAutoTrigger)
    SwitchMaterial swAutoTrigger;

    /**
     * Clears the auto-trigger state, then re-checks the banner so the cooldown view updates at
     * once.
     */
    @OnClick(R.id.btnAutoTriggerReset)
    public void onAutoTriggerReset() {
        AutoTriggerState.reset();
        showHideAutoTriggerCooldownBanner();
    }

    /**
     * Null check needed because onCreate assigns mViewModel only while the activity exists and is
     * not finishing.
     */
    @OnClick(R.id.swipe_container)
    public void onRefresh() {
        if (mViewModel != null)
            mViewModel.refresh();
    }

    @BindView(R.id.btnManual)
    Button btnManual;

    /**
     * For URLs containing ".pdf", the file name is the text after the last '=' if any '=' exists,
     * otherwise after the last '/'. For example, ".../docs/User%20Guide.pdf" gives "User
     * Guide.pdf" once decoded. All other URLs open in a viewer through ACTION_VIEW.
     */
    @OnClick(R.id.btnManual)
    void onManual() {
        String url = AppData.getInstance().getMobileAppRemoteUserManual();
        Intent intent;

        if (url.contains(".pdf")) {
            String[] tmpName;
            if (url.contains("="))
                tmpName = url.split("=");
            else
                tmpName = url.split("/");
            String fileName = tmpName[tmpName.length - 1];

            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Could not decode file URL.", e);
            }

            // If decoding failed, the raw name is kept and this line still turns '+' into spaces.
            // After a successful decode, URLDecoder has already done that.
            fileName = fileName.replace("+", " ");

            // The download starts only when the helper reports the storage permission as granted;
            // otherwise this tap downloads nothing.
            if (PermissionHelper.isPermissionGrantedAndRequest(this.getContext(), this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                downloadFileFromURL(this.getContext(), url, fileName);
        }
        else {
            Uri webpage = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webpage);
            startActivity(intent);
        }
    }

    /**
     * Static, so it holds the most recent download task across fragment instances; each PDF tap
     * replaces it.
     */
    static DownloadHelper.PDFDownloadTask downloadTask;

    /**
     * A null context, such as a detached fragment, skips the download.
     */
    private static void downloadFileFromURL(Context context, String url, String fileName) {
        if (context != null) {
            downloadTask = new DownloadHelper.PDFDownloadTask(context);
            downloadTask.execute(url, fileName);
        }
    }

    /**
     * Posts type, message and StatusID as form data to the base URL plus "/Contacts/Log/" plus the
     * token. onError passes the remote's transaction ID as the token. The response is only written
     * to Logcat.
     */
    private void log(String token, int statusCode, String status, String message) {
        String url = OpenItemData.getInstance().getBaseUrl() + "/Contacts/Log/" + token;

        HashMap<String, Object> formData = new HashMap<>();

        formData.put("type", status);
        formData.put("message", message);
        formData.put("StatusID", statusCode);

        HttpClientHelper.volleyPOST(url, formData, (response) -> {
            Log.d(TAG, "" + response.JSONObjectResult);
        });
    }

    /**
     * Registered in onResume and unregistered in onPause for PROVIDERS_CHANGED_ACTION, so turning
     * location services on or off updates map visibility while the screen is visible.
     */
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Location Services Changed");
            showHideMap();
        }
    };

    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Ignores null events and events whose isHandled() reports true, so an event already dealt
     * with does not fire the remote a second time.
     */
    private void onTrigger(Event<Remote> event) {
        Log.d(TAG, "Attempt Trigger");
        if (event == null)
            return;

        if (!event.isHandled()) {
            _onTrigger(event.getEvent());
        }
    }

    /**
     * Held in a field so doFinally can dispose it and clear it once the trigger ends.
     */
    Disposable trigger;
    /**
     * Also called again from showAccessTokenExpiredDialog after a token refresh, which retries the
     * same remote with a fresh dialog and subscription.
     */
    private void _onTrigger(Remote remote) {
        if (remote == null)
            return;

        // Because the dialog is shared, a remote without a name keeps whichever title was set
        // last, starting with the default from onCreate.
        if (!StringHelper.isNullOrEmpty(remote.getRemoteName()))
            mTriggerDialog.setTitle(remote.getRemoteName());

        String message = "";

        // Auto-trigger remotes get a "Remote Auto Trigger - " prefix so the dialog shows the
        // trigger was not started by hand.
        if (remote.isAutoTriggerRemote())
            message = "Remote Auto Trigger - " + getResources().getString(R.string.ap_triggering_message) + "\n Remote Type: " + remote.getRemoteType();
        else
            message = getResources().getString(R.string.ap_triggering_message) + "\n Remote Type: " + remote.getRemoteType();

        mTriggerDialog.setMessage(message);
        mTriggerDialog.show();

        // doFinally runs after success, error or disposal, so the dialog is dismissed on every way
        // out of the trigger.
        trigger = RemoteController.Trigger(getContext(), remote)
                .doFinally(() -> {
                    Log.d("BleConnect", "QUEUE: Disconnect");

                    if (trigger != null && !trigger.isDisposed()) {
                        trigger.dispose();
                        trigger = null;

                        Log.d("BleConnect", "COMPLETE: Disconnect");
                    }

                    mTriggerDialog.dismiss();
                })
                .subscribeWith(new DisposableSingleObserver<RemoteTriggerResult>() {
            @Override
            public void onSuccess(RemoteTriggerResult result) {
                Log.d("RemoteTrigger","Remote Successfully Triggered");

                // Runs on every completed trigger, whether or not the result carries an exception,
                // so the cooldown banner reflects AppData's current state.
                showHideAutoTriggerCooldownBanner();
                // The Single can succeed while still carrying an exception in the result. Such
                // results are logged with the transaction details and shown to the user as a
                // failure rather than a success.
                if (result.getException() == null) {
                    if (vRoot != null)
                        SnackbarHelper.showSuccessSnackbar(vRoot, "Successful: " + remote.getRemoteName());
                }
                else {
                    LogHelper.logWithDetails(remote.getTransactionID().toString(), 500, remote.getDuration(), "RemoteTrigger", "TriggerMode: " + remote.getRemoteTypeIdentifier(), remote.getStackTrace() + " \n Duration: " + remote.getDuration());

                    Log.d(TAG, result.getException().toString());
                    if (vRoot != null)
                        SnackbarHelper.showExceptionSnackbar(vRoot, "Unable to trigger Access Point. Please try again");
                    Crashlytics.getInstance().log("Exception");
                    Crashlytics.getInstance().recordException(result.getException());
                }

                // The view model gets every result here, whether clean or carrying an exception.
                mViewModel.onTriggerComplete(result);
            }

            @Override
            public void onError(Throwable e) {
                // Wraps the throwable in a result for this remote, so the view model gets the same
                // onTriggerComplete call as on success before any type-specific handling.
                RemoteTriggerResult triggerEvent = new RemoteTriggerResult.Builder(remote)
                        .setException(e)
                        .build();

                mViewModel.onTriggerComplete(triggerEvent);

                LogHelper.logWithDetails(remote.getTransactionID().toString(), 500, remote.getDuration(), "RemoteTrigger", "TriggerMode: " + remote.getRemoteTypeIdentifier(), remote.getStackTrace() + " \n Duration: " + remote.getDuration() + " Exception: " + e.toString());

                Log.d(TAG, "[RemoteTrigger] StackTrace: " + remote.getStackTrace() + " Exception: " + e.toString());
                // Besides the detailed log, the error is also posted to the contact log endpoint
                // under the transaction ID.
                log(remote.getTransactionID().toString(), 500, "RemoteTrigger", remote.getStackTrace() + " Exception: " + e.toString());

                // Version errors turn off auto-trigger, show the disabled banner and offer to open
                // the app's store listing.
                if (e instanceof VersionException) {
                    AutoTriggerState.disableAutoTrigger();
                    try {
                        mAutoTriggerDisabled.show();
                    } catch (Exception ex) {}

                    new ActionDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.app_update_available))
                            .setMessage(getResources().getString(R.string.app_update_available_message))
                            .setPrimaryAction(new ActionDialogButton(getResources().getString(R.string.update_string), (modal, view) -> {
                                final String appPackageName = getActivity().getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                modal.dismiss();
                            }))
                            .setSecondaryAction(new ActionDialogButton(getResources().getString(R.string.cancel), (modal, view) -> {
                                modal.dismiss();
                            }))
                            .create()
                            .show();
                }
                else if (e instanceof TimeoutException) {
                    AppData.getInstance().resetRemoteAutoTriggerCooldown();

                    if (vRoot != null)
                        SnackbarHelper.showExceptionSnackbar(vRoot, "Timeout Exception. Please Try Again.");
                }
                else if (e instanceof LocationServicesDisabledException) {
                    AutoTriggerState.disableAutoTrigger();
                    try {
                        mAutoTriggerDisabled.show();
                    } catch (Exception ex) { }

                    new ActionDialog.Builder(getActivity())
                            .setTitle("Location Services")
                            .setMessage("Location Services Disabled. Please enable location services")
                            .setPrimaryAction(new ActionDialogButton("Enable Services", (modal, view) -> {
                                getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                modal.dismiss();
                            }))
                            .setDrawable(R.drawable.ic_location)
                            .setSecondaryAction(new ActionDialogButton("Decline", (modal, view) -> {
                                modal.dismiss();
                            }))
                            .create()
                            .show();

                }
                else if (e instanceof WifiDisabledException) {
                    AutoTriggerState.disableAutoTrigger();
                    try {
                        mAutoTriggerDisabled.show();
                    } catch (Exception ex) {}

                    LogHelper.logWithDetails(remote.getTransactionID().toString(), 500, remote.getDuration(), remote.getRemoteTypeIdentifier().toString(), "WifiDisabledException: ", remote.getStackTrace() + " \n Duration: " + remote.getDuration() + " Exception: " + e.toString());

                    new ActionDialog.Builder(getActivity())
                            .setTitle("Enable Wifi")
                            .setMessage("Please enable Wifi for Remotes Functionality")
                            .setPrimaryAction(new ActionDialogButton("Enable Wifi", (modal, view) -> {
                                WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (!wifiManager.isWifiEnabled()) {
                                    // From Android Q (API 29), apps cannot switch Wi-Fi on
                                    // themselves, so the settings screen opens instead; older
                                    // versions call setWifiEnabled directly.
                                    if (BuildHelper.getSDKVersion() >= Build.VERSION_CODES.Q) {
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                    else {
                                        Log.d(TAG, "Enable Wifi");
                                        wifiManager.setWifiEnabled(true);
                                    }
                                }

                                modal.dismiss();
                            }))
                            .setDrawable(R.drawable.wifi_off)
                            .setSecondaryAction(new ActionDialogButton("Cancel", (modal, view) -> {
                                modal.dismiss();
                            }))
                            .create()
                            .show();
                }
                else if (e instanceof DeviceTokenExpiryException) {
                    String message = "Access Token Expired:\n To keep you safe we require the app to verify itself with the server: \n"
                            + DateHelper.getDateTimeMillisecondFormatter().format(AppData.getInstance().getContactByDeviceTokenTimestamp())
                            + "\n\n.";
                    LogHelper.logWithDetails(remote.getTransactionID().toString(), 500, remote.getDuration(), remote.getRemoteTypeIdentifier().toString(), "DeviceTokenExpiryException", message + remote.getStackTrace() + " \n Duration: " + remote.getDuration() + " Exception: " + e.toString());

                    showAccessTokenExpiredDialog(remote, message);
                }
                else if (e instanceof RemoteConcurrencyException) {
                    Log.d(TAG, "RemoteConcurrencyException: ");
                }
                else {
                    AppData.getInstance().resetRemoteAutoTriggerCooldown();

                    if (vRoot != null)
                        SnackbarHelper.showExceptionSnackbar(vRoot, "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Posts an empty form to GetContactByDeviceToken. The progress dialog shows on subscribe and
     * closes as soon as the request ends, before the 500 ms delay passes. The delayed result must
     * arrive within 10 s of subscribing or the timeout counts as an error, and results are handled
     * on the main thread. On success the token timestamp is stored and the same remote is
     * triggered again. On failure a dialog that cannot be dismissed by tapping outside offers only
     * an app restart.
     */
    private void showAccessTokenExpiredDialog(Remote remote, String message) {
        String url = APIHelper.getBaseUrlWithPathString("/Contacts/GetContactByDeviceToken");

        HashMap<String, Object> formData = new HashMap<>();

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Refreshing Access Token");
        progressDialog.setMessage("Please wait while we refresh your access token...");

        // Added to mDisposables so onDestroy cancels a refresh still in progress.
        mDisposables.add(HttpClientHelper.volleyPOSTFormDataWithObservable(url, formData)
                .doOnSubscribe(disposable -> progressDialog.show())
                .doAfterTerminate(progressDialog::dismiss)
                .delay(500, TimeUnit.MILLISECONDS)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    AppData.getInstance().setContactByDeviceTokenTimestamp();

                    _onTrigger(remote);
                }, (error) -> {

                    new ActionDialog.Builder(getActivity())
                            .setTitle("Unable to Acquire Access Token")
                            .setMessage("We were unable to acquire an access token. Please restart the app")
                            .setAllowDimissOnOutsideClick(false)
                            .setPrimaryAction(new ActionDialogButton("OK", (modal, view) -> {
                                OpenItemSDK.restartApp();
                            }))
                            .create()
                            .show();

                }));
    }

    /**
     * The view model is scoped to the activity, so any fragment of the same activity that asks for
     * RemotesViewModel gets this instance. All setup happens only when the activity is present and
     * not finishing; otherwise every field set here stays null. The observers here are tied to the
     * fragment's lifecycle, not the view's.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null && !getActivity().isFinishing()) {
            mViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);
            mViewModel.onLocationUpdate().observe(this, locationEvent -> {
                if (locationEvent != null && !locationEvent.isHandled()) {
                    Location mLocation = locationEvent.getEvent();
                    // isAdded() guards getString, which needs the fragment to be attached.
                    if (mLocation != null && isAdded()) {
                        AccessControlApplication.setLocation(mLocation);
                        FragmentActivity act = getActivity();
                        if (act != null) {
                            act.runOnUiThread(() -> {
                                // Accuracy is rounded to whole metres; for example, 12.6 shows as
                                // "13 m.".
                                tvAccuracy.setText(getString(R.string.location_accurate_message) + " " + Math.round(mLocation.getAccuracy()) + " m.");
                            });
                        }
                    }
                }
            });
            // Picks the snackbar text by exception type: authentication errors get their own text,
            // ServerMessageException shows its own message, and all others, including
            // location-disabled and BLE scan errors, show the default text. Only types not listed
            // are sent to Crashlytics.
            mViewModel.onException().observe(this, exceptionEvent -> {
                Log.d("RemotesException", "Exception");
                if (exceptionEvent != null && !exceptionEvent.isHandled()) {
                    Throwable throwable = exceptionEvent.getEvent();

                    Log.d(TAG, "" + throwable.toString());

                    String message = "Internal System Exception. Please try again.";

                    if (throwable instanceof AuthenticationException) {
                        LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "RemoteException", "RemoteAuthException", "" + throwable.getMessage());
                        message = "Unable to Authenticate User";
                    }
                    else if (throwable instanceof LocationServicesDisabledException) {
                        Log.d(TAG, "Location Services Disabled");
                    }
                    else if (throwable instanceof ServerMessageException) {
                        message = throwable.getMessage();
                    }
                    else if (throwable instanceof BleScanException) {
                        LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "RemoteException", "BleScanException", "" + throwable.getMessage());
                    }
                    else {
                        Crashlytics.getInstance().recordException(throwable);
                    }

                    if (vRoot != null)
                        SnackbarHelper.showExceptionSnackbar(vRoot, message);
                }
            });
            // Each location in a batch updates the Huawei marker through gotLocation and is passed
            // to the view model, and the latest one is stored as mLastLocation.
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(com.galvanix.accesscontrol.lib.location.LocationResult locationResult) {
                    if (locationResult == null) {
                        Log.d(TAG, "Null Location");
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        RemotesFragment.this.gotLocation(location);

                        if (mViewModel != null) {
                            mViewModel.onLocationUpdate(location);
                            mViewModel.mLastLocation = location;
                        }
                    }
                }
            };

            mDisposables = new CompositeDisposable();

            mLocationRequest = LocationRequest.create(getContext());
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(500);
            // High accuracy
            mLocationRequest.setPriority(100);

            // The request and client are used by registerLocationReceiver and
            // deregisterLocationReceiver. If this block was skipped, they are null and the failure
            // in onResume is recorded by its catch.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());

            mTriggerDialog = new ProgressDialog(getActivity());
            mTriggerDialog.setTitle(getResources().getString(R.string.ap_triggering));
            mTriggerDialog.setMessage(getResources().getString(R.string.ap_triggering_message));

            // Trigger requests from the view model, for example from child module fragments
            // sharing it, go through onTrigger.
            mViewModel.onTrigger().observe(this, event -> {
                onTrigger(event);
            });

            // Authentication failures are logged with the member number, shown in a snackbar, and
            // the cooldown banner is re-checked.
            mViewModel.onAuthenticationFailure().observe(this, exceptionEvent -> {
                if (exceptionEvent != null && !exceptionEvent.isHandled()) {
                    Exception exception = exceptionEvent.getEvent();

                    if (exception != null) {
                        Log.e("RemoteAuth", "Authentication Exception: " + exception.toString());

                        LogHelper.log(AppData.getInstance().getMemberNumber(), 500, "Remote Authentication Failure: " + exception.getMessage(), "RemoteAuthentication", "" + exception.getMessage());

                        if (vRoot != null)
                            SnackbarHelper.showExceptionSnackbar(vRoot, "Unable to Authenticate User");

                        showHideAutoTriggerCooldownBanner();
                    }
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel.onPermissionRequest().observe(getViewLifecycleOwner(), permissionEvent -> {

            if (permissionEvent != null && !permissionEvent.isHandled()) {
                String[] permissions = permissionEvent.getEvent();

                List<String> missingPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    Log.d(TAG, permission + " " + mPermissions.get(permission));
                    // Only permissions not cached as granted are checked. For example, with an
                    // empty cache, ACCESS_FINE_LOCATION is checked, stored as false if denied, and
                    // added to the request.
                    if (mPermissions.get(permission) == null || !mPermissions.get(permission)) {
                        boolean active = hasPermissions(permission);

                        mPermissions.put(permission, active);
                        if (!active) {
                            missingPermissions.add(permission);
                        }
                    }
                }

                // toArray() gives Object[], so Arrays.copyOf converts it to the String[] that
                // requestPermissions needs. An empty list sends no request.
                Object[] diff = missingPermissions.toArray();
                if (diff != null && diff.length != 0) {
                    requestPermissions(Arrays.copyOf(diff, diff.length, String[].class), REQUEST_CODE_PERMISSION);
                }
            }
        });
    }

    // Returning the layout file after inflating
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup is inside one try. On any exception, ExceptionHelper handles it and the
        // partly configured view is returned, or null if inflation itself failed.
        try {
            mView = inflater.inflate(R.layout.fragment_remotes, container, false);
            mUnbinder = ButterKnife.bind(this, mView);

            mPermissions = new HashMap<>();

            // The map appears only when the SOS flag is off. Google Play Services takes
            // precedence, using a child SupportMapFragment in the container; a Huawei device uses
            // the inline MapView instead.
            if (!AppData.getInstance().getMobileAppSOS()) {
                if (BuildHelper.isGooglePlayServicesSupported(getActivity())) {
                    if (mMapContainer != null) {
                        mMapContainer.setVisibility(View.VISIBLE);

                        mMapFragment = SupportMapFragment.newInstance();
                        FragmentTransaction fragmentTransaction =
                                getChildFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.frame_map_container, mMapFragment);
                        fragmentTransaction.commit();
                        // getMapAsync is requested here and again further down when location
                        // permission is granted, so onMapReady can run once for each request.
                        mMapFragment.getMapAsync(this);
                    }
                }
                else if (BuildHelper.isHuaweiOSDevice(getContext())) {
                    if (mMapContainer != null) {
                        Log.d("HMSMaps", "Hauwei Device");
                        mMapContainer.setVisibility(View.GONE);

                        if (mMapView != null) {
                            mMapView.setVisibility(View.VISIBLE);
                            Bundle mapViewBundle = null;
                            if (savedInstanceState != null) {
                                mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
                            }
                            //初始化方法
                            MapsInitializer.setApiKey(getString(R.string.hms_api_key));
                            // The MapView must be created here before onResume and onPause forward
                            // their lifecycle calls to it.
                            mMapView.onCreate(mapViewBundle);
                        }
                    }
                }
            }
            else {
                if (mMapContainer != null && mMapView != null) {
                    mMapContainer.setVisibility(View.GONE);
                    mMapView.setVisibility(View.GONE);
                }
            }

            // Created with empty text and anchored to the root view; its "Ok" button only
            // dismisses it.
            mAutoTriggerDisabled = ActionBanner.make(mView.findViewById(R.id.root), "", new ActionBanner.ActionButton("Ok", banner -> {
                banner.dismiss();
            }));
            mAutoTriggerDisabled.setBannerColor(getContext(), R.color.grey);

            // The manual button appears only when a manual URL is configured, which onManual
            // relies on.
            if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppRemoteUserManual())) {
                btnManual.setVisibility(View.VISIBLE);
            }
            else {
                btnManual.setVisibility(View.GONE);
            }

            // The listener is attached whether or not the search box is visible.
            etSearchRemotes.addTextChangedListener(onSearch);

            String clientConfigKey = AppData.getInstance().getClientConfigKey();

            // The search box is shown only for this one client configuration key, compared
            // case-insensitively.
            if ("IthembaProperty310".equalsIgnoreCase(clientConfigKey)) {
                etSearchRemotes.setVisibility(View.VISIBLE);
            }
            else {
                etSearchRemotes.setVisibility(View.GONE);
            }

            //Barcode Module
            RemoteBarcodeModule barcodeModule = new RemoteBarcodeModule();
            // Each child module is added only if it reports support on this device. Using replace
            // means a recreated view swaps the fragment in its slot instead of adding another one.
            if (barcodeModule.isSupported(getContext())) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_barcode, barcodeModule.getFragment());
                transaction.commit();
            }

            //BLE Module
            RemoteBleModule bleRemoteModule = new RemoteBleModule();
            if (bleRemoteModule.isSupported(getContext())) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_ble, bleRemoteModule.getFragment());
                transaction.commit();
            }

            //Online
            RemoteOnlineModule onlineModule = new RemoteOnlineModule();
            if (onlineModule.isSupported(getContext())) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_online, onlineModule.getFragment());
                transaction.commit();
            }

            // Visitor Checkin
            RemoteCheckinModule visitorModule = new RemoteCheckinModule();
            if (visitorModule.isSupported(getContext())) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_visitor_checkin, visitorModule.getFragment());
                transaction.commit();
            }

            // Admin Signin
            RemoteAuthModule authModule = new RemoteAuthModule();
            if (authModule.isSupported(getContext())) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.rl_admin_signin, authModule.getFragment());
                transaction.commit();
            }

            // Request the location permission
            mViewModel.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            // The listener is set before setChecked(true), so that call reaches mViewModel.hide if
            // it changes the switch's state.
            chkHideOOR.setOnCheckedChangeListener((checkbox, checked) -> {
                mViewModel.hide(checked);
            });

            chkHideOOR.setChecked(true);

            // With Bluetooth proximity on, the switch is disabled and its row hidden, but it stays
            // checked, so hiding stays active.
            if (AppData.getInstance().getMobileAppRemoteBTProximity()) {
                chkHideOOR.setEnabled(false);
                lHideAccessPoints.setVisibility(View.GONE);
            }
            else {
                lHideAccessPoints.setVisibility(View.VISIBLE);
            }

            // Map callbacks are requested here only when fine location permission is already
            // granted.
            if (!UIHelper.isFinishingOrNull(getActivity()) && RemotesFragment.hasPermissions(getActivity())) {
                if (BuildHelper.isGooglePlayServicesSupported(getActivity())) {
                    if (mMapFragment != null) {
                        mMapFragment.getMapAsync(this);
                    }
                }
                else if (BuildHelper.isHuaweiOSDevice(getContext())) {
                    if (mMapView != null) {
                        mMapView.getMapAsync(this);
                    }
                }
            }
        }
        catch (Exception ex) {
            ExceptionHelper.handleException(getContext(), ex);
        }

        return mView;
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. An exception from either
     * check counts as disabled, and a null context returns false.
     */
    private boolean isLocationActive(Context context) {
        boolean isActive = false;

        if (context != null) {

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gps_enabled = false;
            boolean network_enabled = false;

            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }

            if (gps_enabled || network_enabled) {
                isActive = true;
            }
        }

        return isActive;
    }

    /**
     * Hides both map views when SOS is on, permission is missing or location is off. Otherwise it
     * shows the view for the detected platform, preferring Google. Nothing changes unless both
     * views are bound.
     */
    private void showHideMap() {
        if (AppData.getInstance().getMobileAppSOS() || !hasPermissions(getActivity()) || !isLocationActive(getContext())) {
            if (mMapContainer != null && mMapView != null) {
                mMapContainer.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);
            }
        }
        else {
            if (BuildHelper.isGooglePlayServicesSupported(getActivity())) {
                if (mMapContainer != null && mMapView != null) {
                    mMapContainer.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);
                }
            }
            else if (BuildHelper.isHuaweiOSDevice(getContext())) {
                if (mMapContainer != null && mMapView != null) {
                    mMapContainer.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Unbinds the views and cancels pending requests such as the token refresh. The trigger
     * subscription is held separately in trigger and is not part of this set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    /**
     * Checks only fine location; a null or finishing activity returns false.
     */
    public static boolean hasPermissions(Activity context) {
        if (context != null && !context.isFinishing())
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return false;
    }

    /**
     * With permission granted, each location change centres the camera and zooms to (accuracy -
     * 1000) / -900 * 10 + 5. For example, 1000 m gives zoom 5, 100 m gives 15 and 10 m gives 16.1.
     * The zoom moves one level closer for every 90 m of better accuracy.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;

        if (hasPermissions(getActivity())) {
            mMap.setMyLocationEnabled(true);

            try {
                // Zoom in the Google Map
                mMap.setOnMyLocationChangeListener(location -> {
                    if (location != null) {
                        CameraUpdate center =
                                CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));

                        CameraUpdate zoom = CameraUpdateFactory.zoomTo(((location.getAccuracy() - 1000f) / -900f * 10 + 5));

                        mMap.moveCamera(center);
                        mMap.animateCamera(zoom);
                    }
                });
            }
            catch (Exception ex) {
                Logger.e("RemotesFragment", "setOnMyLocationChangeListener", ex, true);
            }
        }
    }

    /**
     * Separate try blocks keep a MapView failure from stopping the location registration. This
     * method pairs with onPause, which undoes the receiver and location registration.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (BuildHelper.isHuaweiOSDevice(getContext()) && mMapView != null) {
                mMapView.onResume();
            }
        }
        catch (Exception ex) {
            ExceptionHelper.handleException(getContext(), ex);
        }

        try {
            registerLocationReceiver();
            getActivity().registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            showHideMap();
            showHideAutoTriggerCooldownBanner();

        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * At most one ticker exists. It is created when the cooldown view appears and cancelled
     * whenever it is hidden.
     */
    private Timer autoTriggerTicker;
    @BindView(R.id.tvCooldownTicker)
    TextView tvCooldownTicker;

    @BindView(R.id.tvAutoTriggerEnableDisable)
    TextView tvAutoTriggerEnableDisable;

    /**
     * Runs on the UI thread. The cooldown view shows when the anchor is bound, AppData reports an
     * active cooldown and the auto-trigger switch is on; it hides the enable/disable row and
     * starts the ticker. Otherwise the anchor is hidden and the row shows the switch state if the
     * view model has auto triggers. The ticker calls this method back once its count reaches zero,
     * and this check then decides whether the ticker stops.
     */
    final void showHideAutoTriggerCooldownBanner() {
        if (!UIHelper.isFinishingOrNull(getActivity()) && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> {
                try {

                    if (lAutoTriggerAnchor != null && AppData.getInstance().isOnAutoTriggerCooldown() && AppData.getInstance().getAutoTriggerSwitch()) {
                        if (Banner != null) {
                            Banner.setVisibility(View.VISIBLE);
                        }

                        // The null check keeps repeated calls during a cooldown to one timer. A
                        // zero delay makes the first tick run at once, then once every second.
                        if (autoTriggerTicker == null) {
                            autoTriggerTicker = new Timer();
                            autoTriggerTicker.scheduleAtFixedRate(new CooldownTickerTask(this), 0, 1000L);
                        }

                        if (lAutoTriggerAnchor != null) {
                            lAutoTriggerAnchor.setVisibility(View.VISIBLE);
                        }

                        if (lAutoTriggerEnableDisable != null) {
                            lAutoTriggerEnableDisable.setVisibility(View.GONE);
                        }
                    }
                    else {
                        if (lAutoTriggerAnchor != null) {
                            lAutoTriggerAnchor.setVisibility(View.GONE);
                        }

                        if (mViewModel.hasAutoTriggers()) {
                            if (lAutoTriggerEnableDisable != null) {
                                lAutoTriggerEnableDisable.setVisibility(View.VISIBLE);
                            }

                            if (AppData.getInstance().getAutoTriggerSwitch()) {
                                if (tvAutoTriggerEnableDisable != null) {
                                    tvAutoTriggerEnableDisable.setText("Auto Trigger Enabled");
                                }

                                if (swAutoTrigger != null) {
                                    swAutoTrigger.setChecked(true);
                                }

                                if (swAutoTrigger != null) {
                                    // Only the switch-off change is handled here. Turning it off
                                    // stores false and re-runs this method, which then sets up the
                                    // opposite listener.
                                    swAutoTrigger.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        if (!isChecked) {
                                            AppData.getInstance().setAutoTriggerSwitch(false);
                                            showHideAutoTriggerCooldownBanner();
                                        }
                                    });
                                }
                            }
                            else {
                                if (tvAutoTriggerEnableDisable != null) {
                                    tvAutoTriggerEnableDisable.setText("Auto Trigger Disabled");
                                }

                                if (swAutoTrigger != null) {
                                    swAutoTrigger.setChecked(false);
                                }

                                if (swAutoTrigger != null) {
                                    // Turning the switch on stores true, clears the auto-trigger
                                    // state and re-runs this method to update the banner.
                                    swAutoTrigger.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                        if (isChecked) {
                                            AppData.getInstance().setAutoTriggerSwitch(true);

                                            AutoTriggerState.reset();
                                            showHideAutoTriggerCooldownBanner();
                                        }
                                    });
                                }
                            }
                        }
                        else {
                            if (lAutoTriggerEnableDisable != null) {
                                lAutoTriggerEnableDisable.setVisibility(View.GONE);
                            }

                            if (Banner != null) {
                                Banner.setVisibility(View.GONE);
                            }
                        }

                        // A cancelled java.util.Timer cannot be rescheduled, so the field is
                        // cleared and the next cooldown creates a new one.
                        if (autoTriggerTicker != null) {
                            autoTriggerTicker.cancel();
                            autoTriggerTicker = null;
                        }
                    }
                }
                catch (Exception e) {
                    Crashlytics.getInstance().recordException(e);
                }
            });

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // If unregisterReceiver throws, for example when the receiver was never registered,
        // location updates are not removed, because both calls share this try.
        try {
            if (BuildHelper.isHuaweiOSDevice(getContext()) && mMapView != null) {
                mMapView.onPause();
            }
            getActivity().unregisterReceiver(mGpsSwitchStateReceiver);
            deregisterLocationReceiver();
        }
        catch (Exception ex) {
            ExceptionHelper.handleException(getContext(), ex);
        }
    }

    /**
     * Updates are delivered on the main looper, so mLocationCallback runs on the UI thread.
     */
    private void registerLocationReceiver() {
        fusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                Looper.getMainLooper());
    }

    private void deregisterLocationReceiver() {
        fusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Works for any permission; returns false when the fragment is detached.
     */
    private boolean hasPermissions(String permission) {
        return (getActivity() != null && ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    private HuaweiMap hMap;

    /**
     * The map is only stored here; markers appear once gotLocation runs with hMap set.
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        Log.d(TAG, "[onMapReady] Hauwei Map Ready");

        hMap = huaweiMap;

    }

    /**
     * Stores the location for the app. On the Huawei map it replaces the single marker and moves
     * the camera to the fix at zoom 17; the Google map is not affected here.
     */
    @Override
    public void gotLocation(Location location) {
        AccessControlApplication.setLocation(location);
        if (hMap != null) {
            if (mMarker != null)
                mMarker.remove();

            mMarker = hMap.addMarker(
                    new MarkerOptions()
                            .position(new com.huawei.hms.maps.model.LatLng(location.getLatitude(), location.getLongitude())));

            com.huawei.hms.maps.CameraUpdate mCameraUpdate =
                    com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), 17);

            hMap.moveCamera(mCameraUpdate);
        }
    }

    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;

    /**
     * Only afterTextChanged acts: the view model filters on the full current text, and any
     * exception is logged and recorded.
     */
    private TextWatcher onSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            try {
                if (mViewModel != null)
                    mViewModel.filter(text.toString());
            }
            catch (Exception e) {
                Log.e(TAG, "Remotes Exception in afterTextChanged: " + e.toString());
                Crashlytics.getInstance().recordException(e);
            }
        }
    };
}
