/*
 * Runs the emergency screen. It shows one or several alert buttons and turns a tap or a timed hold
 * into a form POST that opens a case. It then dials the number tied to the pressed button and,
 * unless the press was roadside, binds a recording service that records audio until the user taps
 * stop; the file is then copied, offered for sharing and uploaded. Location fixes from a fused
 * client, a Google map listener or the Huawei map all pass through gotLocation into lastLocation,
 * which panicButtonClicked hands to sendPanic (a 0,0 location when none has arrived yet). The
 * lifecycle callbacks start and stop location updates, forward events to the Huawei MapView, and
 * recheck permissions, the pay wall and the feature status on each resume. sendPanic writes
 * roadsidePanic and panicPhoneNumber before startPanicCall reads them, so those two must run in
 * that order.
 */
package com.galvanix.accesscontrol.modules.panic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.Banner;
import com.galvanix.accesscontrol.modules.panic.ui.PanicButton;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.CallHelper;
import com.galvanix.openitemsdk.helpers.CopyFileTask;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.location.LocationResult;
import com.galvanix.openitemsdk.ivr.RecordingService;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.actions.Action;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class PanicButtonFragment extends Fragment implements LocationResult.LocationResultDelegate, OnMapReadyCallback, MainActivity.FeatureStatusCallback, com.huawei.hms.maps.OnMapReadyCallback {

    /**
     * Log tag, also written as the current-tab custom key for crash reports in onResume.
     */
    private static final String TAG = "PanicButtonFragment";

    /**
     * The same object as this, captured by the request callback in requestAdvancedFeatureSOS so it
     * can register itself again with MainActivity as the feature status listener.
     */
    final MainActivity.FeatureStatusCallback callback = this;

    private View _view;
    private com.galvanix.accesscontrol.lib.location.LocationRequest locationRequest;
    private com.galvanix.accesscontrol.lib.location.LocationCallback locationCallback;
    private com.galvanix.accesscontrol.lib.location.FusedLocationProviderClient fusedLocationClient;
    private LocationResult mLocationResult;
    /**
     * This fragment as handed to PermissionHelper from inside the manual-button click lambda,
     * which checks the storage permission on the fragment's behalf.
     */
    private PanicButtonFragment self = this;
    /**
     * Written by the fused location callback after each delivered fix. The alert flow reads
     * lastLocation instead.
     */
    private android.location.Location mLastLocation;
    private Marker mMarker;
    /**
     * Most recent fix that passed the checks in gotLocation. panicButtonClicked replaces a null
     * value with a 0,0 location before calling sendPanic.
     */
    private Location lastLocation;

    /**
     * Milliseconds between ACTION_DOWN and the delayed trigger runnable. The default of 1 makes a
     * tap fire almost at once. onCreateView raises it to 3000 when the long-press setting is on,
     * so the finger must stay down three seconds before the alert goes out.
     */
    private int touchDelay = 1;
    /**
     * Together with isMedicalLongPress this selects which button the delayed runnable triggers:
     * panic when true, else medical when that flag is true, else roadside. Each touch listener
     * sets the pair before posting the runnable.
     */
    private boolean isPanicLongPress = true;
    private boolean isMedicalLongPress = false;
    private ProgressDialog progressDialog;
    private String panicPhoneNumber;
    public PanicButton btnPanic;
    /**
     * Countdown started by setTimer on each ACTION_DOWN and cancelled on ACTION_UP. Only the
     * latest timer is held, so a new press replaces the reference.
     */
    private CountDownTimer count;
    /**
     * Set when the case request fails, so startPanicCall still dials for a roadside press.
     * startPanicCall clears it as soon as it gets past the roadside check.
     */
    private boolean serviceCallError = false;
    /**
     * Reset and then possibly set by getPanicNumberForButtonPressed. When true it stops sendPanic
     * from recording and stops startPanicCall from dialling after a successful request.
     */
    private boolean roadsidePanic = false;
    private ConstraintLayout relPayWall;
    private TextView tvPayWall;
    private TextView tvPayWallBuy;
    /**
     * Mirrors whether the pay wall overlay is showing. If the Google map becomes ready after
     * displayPayWallIfNecessary has run, onMapReady uses it to apply the matching gesture setting.
     */
    private boolean isPayWallEnabled;
    private View vTransition;
    private TextView tvPanicButtonTitle;
    private TextView tvPanicButtonHold;
    private TextView tvAccuracy;

    private SupportMapFragment mMapFragment;
    private GoogleMap googleMap;
    /**
     * Progress dialog for the feature request. While non-null it also tells refreshFeatures that a
     * request was made from this screen, so the success alert should be shown.
     */
    private ProgressDialog dialog;
    private ConstraintLayout relRecordingContainer;
    private FrameLayout mMapContainer;
    private MapView mMapView;
    /**
     * Key under which the Huawei MapView's state bundle is read from savedInstanceState.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Set only by the Huawei onMapReady. While it is null, gotLocation skips the marker and camera
     * updates.
     */
    private com.huawei.hms.maps.HuaweiMap hMap;

    private ConstraintLayout panicButtonContainer;
    private TextView tvRecordingTimer;
    private TextView tvStop;

    private ModulePanicViewModel mViewModel;

    // Button views.
    public Button btnPanicButtonPanic;
    public Button btnPanicButtonMedical;
    public Button btnPanicButtonRoadside;
    private MaterialButton btnManual;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the location request once per fragment: updates about every 1000 ms, never faster
        // than 500 ms. The client and callback built here are registered in onResume and removed
        // in onPause.
        super.onCreate(savedInstanceState);

        // create the location request to start receiving updates
        locationRequest = com.galvanix.accesscontrol.lib.location.LocationRequest.create(getContext());
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(100); // high accuracy
        fusedLocationClient = com.galvanix.accesscontrol.lib.location.LocationServices.getFusedLocationProviderClient(getContext());

        // Each batch of fixes is fed in order to gotLocation, so the last fix in the batch ends up
        // in both lastLocation and mLastLocation. A null result is only logged.
        locationCallback = new com.galvanix.accesscontrol.lib.location.LocationCallback() {
            @Override
            public void onLocationResult(com.galvanix.accesscontrol.lib.location.LocationResult locationResult) {
                if (locationResult == null) {
                    Log.d(TAG,"Null Location");
                    return;
                }
                for (android.location.Location location : locationResult.getLocations()) {
                    gotLocation(location);
                    mLastLocation = location;
                }
            }
        };
    }

    /**
     * Hides the roadside button when the layout has one. The null check lets the method run
     * against the single-button layout or before the view exists.
     */
    public void HideRoadSideOption()
    {
        if(btnPanicButtonRoadside!=null)
        {
            btnPanicButtonRoadside.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is scoped to the host activity, so its state is shared with the activity
        // and its other fragments. Its support flags pick the layout and decide which secondary
        // buttons stay visible.
        mViewModel = ViewModelProviders.of(getActivity()).get(ModulePanicViewModel.class);

        // Inflate the layout for this fragment
        if (container == null) {
            // Without a container the default Fragment implementation runs, which yields no view
            // unless a layout was given to the constructor. The null check below then returns
            // before any view lookups.
            _view = super.onCreateView(inflater, container, savedInstanceState);
        } else {

            Log.d(TAG,"Panic Supported: " + mViewModel.supportsPanicAssistance() + " Medical Supported: " + mViewModel.supportsMedicalAssistance() + " Roadside Supported: " + mViewModel.supportsRoadsideAssistance());

            // isPanicOnly selects the single-button layout. Both results are cast to LinearLayout,
            // so each layout's root must be one. Most lookups below are null-checked so that
            // either layout can omit a view.
            if (mViewModel.isPanicOnly()) {
                _view = (LinearLayout) inflater.inflate(R.layout.panic_single_button, container, false);
            } else {
                _view = (LinearLayout) inflater.inflate(R.layout.panic_button, container, false);
            }

        }

        AccessControlApplication mApplication = (AccessControlApplication) getActivity().getApplication();

        if(_view == null){
            return null;
        }

        tvPanicButtonTitle = _view.findViewById(R.id.lblPanicButtonPanic);
        vTransition = _view.findViewById(R.id.transition);
        tvPanicButtonHold = _view.findViewById(R.id.tvPanicButtonHold);
        btnPanic = _view.findViewById(R.id.btnPanic);

        // Manual button for SOS services.
        btnManual = (MaterialButton) _view.findViewById(R.id.btnManual);
        // The manual button is shown only when AppData holds a manual URL. Otherwise it is hidden
        // and gets no listener.
        if(btnManual != null) {

            // Check if we have a user manual uri.
            if(!StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppSOSUserManual())) {

                btnManual.setVisibility(View.VISIBLE);
                btnManual.setOnClickListener(view -> {

                    // Check if this is a PDF.
                    String manualURL = AppData.getInstance().getMobileAppSOSUserManual();
                    // A URL containing ".pdf" anywhere is downloaded as a file. Any other value
                    // goes to whichever app handles ACTION_VIEW for it.
                    if(manualURL.contains(".pdf")) {

                        // The file name is the last piece after splitting on '=' when the URL has
                        // one, otherwise on '/'. For example, "...?file=User+Guide.pdf" yields
                        // "User+Guide.pdf", which decoding turns into "User Guide.pdf".
                        String[] split = {};
                        if(manualURL.contains("=")) {
                            split = manualURL.split("=");
                        } else {
                            split = manualURL.split("/");
                        }
                        String fileName = split[split.length - 1];

                        try {
                            // If decoding fails, the raw segment is kept. UTF-8 is always
                            // available in Java, so the catch only logs.
                            fileName = URLDecoder.decode(fileName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "Could not decode file URL.", e);
                        }

                        // URLDecoder has already turned plain '+' into spaces. This line also
                        // turns any '+' produced by decoding %2B into a space.
                        fileName = fileName.replace("+", " ");

                        // Ensure that the WRITE_EXTERNAL_STORAGE permission is granted
                        if(PermissionHelper.isPermissionGrantedAndRequest(getContext(), self, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Downloads only when PermissionHelper reports the write permission as
                            // granted. When it does not, this tap downloads nothing and the user
                            // has to tap again.
                            downloadFileFromURL(getContext(), manualURL, fileName);
                        }
                    } else {
                        // Open webpage in browser.
                        Uri webpage = Uri.parse(manualURL);
                        // Lets the system pick a browser or viewer for the parsed URI.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(webpage);
                        startActivity(browserIntent);
                    }
                });
            } else {
                btnManual.setVisibility(View.GONE);
            }
        }

        btnPanicButtonPanic = _view.findViewById(R.id.btnPanicButtonPanic);
        btnPanicButtonMedical = _view.findViewById(R.id.btnPanicButtonMedical);
        btnPanicButtonRoadside = _view.findViewById(R.id.btnPanicButtonRoadside);

        // The handler and runnable are shared by all three touch listeners. Each ACTION_DOWN posts
        // the runnable after touchDelay, and each ACTION_UP removes every pending post of it, so
        // lifting the finger before the delay cancels the alert.
        Handler handler = new Handler();
        // Fires the alert for whichever button the two flags name, but only when the layout has
        // the hold-text view. If tvPanicButtonHold is missing, the delayed trigger does nothing.
        Runnable runnable = () -> {
            Logger.d(TAG, "in long click");
            if(tvPanicButtonHold != null) {
                tvPanicButtonHold.setVisibility(View.GONE);
                if(isPanicLongPress)
                    panicButtonClicked(btnPanicButtonPanic);
                else if(isMedicalLongPress)
                    panicButtonClicked(btnPanicButtonMedical);
                else
                    panicButtonClicked(btnPanicButtonRoadside);
            }
        };

        //Customisation for long click
        if(tvPanicButtonHold != null && AppData.getInstance().getMobileAppSOSLongPress()) {
            // With long press on, the hold delay becomes 3000 ms. This matches the 3000 ms scale
            // animation in scaleView, so the growing bar completes as the alert fires.
            touchDelay = 3000;
            tvPanicButtonHold.setVisibility(View.VISIBLE);
            tvPanicButtonHold.setText(getString(R.string.press_hold_send_panic));
        }

        if (btnPanic != null) {
            // do we allow long press?
            if(AppData.getInstance().getMobileAppSOSLongPress())
                btnPanic.doTriggerOnLongPress(true);
            else
                btnPanic.doTriggerOnLongPress(false);

            // The PanicButton widget in the single-button layout decides on its own when to fire,
            // with or without a long press according to the setting, and reports through
            // onTrigger. This path does not use the shared handler or runnable.
            btnPanic.setOnPanicListener(new PanicButton.TriggerListener() {
                @Override
                public void onTrigger() {
                    Log.d(TAG,"Panic Button Pressed");
                    panicButtonClicked(btnPanic);
                }

                @Override
                public void onReset() {
                    Log.d(TAG,"Panic Button Reset");
                }
            });
        }

        // click listener for panic button
        if(btnPanicButtonPanic != null)
            btnPanicButtonPanic.setOnTouchListener((view, event) -> {
                // Set on every touch event, not only ACTION_DOWN. Because the runnable checks this
                // flag first, a press here always targets the panic button whatever the medical
                // flag holds.
                isPanicLongPress = true;

                // ACTION_DOWN starts three things: the delayed trigger, the hold visuals (only
                // when long press is on) and the countdown text timer.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Your action here on button click
                    handler.postDelayed(runnable, touchDelay);

                    //Customisation for long press
                    if(tvPanicButtonHold != null && AppData.getInstance().getMobileAppSOSLongPress()) {
                        tvPanicButtonHold.setVisibility(View.VISIBLE);
                        if(vTransition!=null)
                            startOnHoldAnimation(vTransition, 0, 1f);
                        // The button background must be a TransitionDrawable or the cast throws.
                        // The forward transition uses the long animation time and the reverse on
                        // release uses the short one.
                        if(btnPanicButtonPanic!=null)
                            ((TransitionDrawable) btnPanicButtonPanic.getBackground()).startTransition(getResources().getInteger(android.R.integer.config_longAnimTime));
                    }

                    // The countdown runs whether or not long press is on. It rewrites the hold
                    // text each second until ACTION_UP cancels it.
                    setTimer();
                }

                // ACTION_UP undoes what ACTION_DOWN started: it cancels the countdown, reverses
                // the background, clears the scale animation, drops the pending trigger and
                // restores the hold prompt. An alert that has already fired is not undone.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(count != null)
                        count.cancel();

                    if(btnPanicButtonPanic!=null)
                        ((TransitionDrawable) btnPanicButtonPanic.getBackground()).reverseTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));

                    if(vTransition!=null)
                        stopOnHoldAnimation(vTransition);

                    // removeCallbacks is what turns a short press into no alert when touchDelay is
                    // 3000. With the default 1 ms delay the runnable has usually run already.
                    handler.removeCallbacks(runnable);

                    //Customisation for long press
                    if(tvPanicButtonHold != null) {
                        if(AppData.getInstance().getMobileAppSOSLongPress()) {
                            tvPanicButtonHold.setText(getString(R.string.press_hold_send_panic));
                            tvPanicButtonHold.setVisibility(View.VISIBLE);
                        }else{
                            tvPanicButtonHold.setVisibility(View.GONE);
                        }
                    }
                }

                // Returning true consumes every event, so the button's own click handling never
                // runs. The touch listener alone decides when an alert fires.
                return true;
            });

        // Without medical support the medical button is hidden and gets no listener. With support,
        // its listener follows the same down/up pattern as the panic button.
        if(!mViewModel.supportsMedicalAssistance()) {

            Log.d(TAG, "Medical Assistance Not Supported");
            if(btnPanicButtonMedical != null)
                btnPanicButtonMedical.setVisibility(View.GONE);

        } else {

            // Symptom button clicks.
            if(btnPanicButtonMedical != null) {
                btnPanicButtonMedical.setOnTouchListener((view, event) -> {
                    // Check if button pressed
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Your action here on button click
                        isPanicLongPress = false;
                        // Clearing isPanicLongPress matters because the runnable tests it before
                        // the medical flag. Without this, a medical press would send a panic
                        // alert.
                        isMedicalLongPress = true;
                        handler.postDelayed(runnable, touchDelay);

                        if (AppData.getInstance().getMobileAppSOSLongPress()) {
                            tvPanicButtonHold.setVisibility(View.VISIBLE);
                            startOnHoldAnimation(vTransition, 0, 1f);
                            ((TransitionDrawable) btnPanicButtonMedical.getBackground()).startTransition(getResources().getInteger(android.R.integer.config_longAnimTime));
                        }

                        setTimer();
                    }

                    // Same release steps as the panic button: cancel the countdown, reverse the
                    // transition, stop the hold animation and remove the pending trigger.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (count != null)
                            count.cancel();

                        ((TransitionDrawable) btnPanicButtonMedical.getBackground()).reverseTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));

                        stopOnHoldAnimation(vTransition);
                        handler.removeCallbacks(runnable);

                        if (AppData.getInstance().getMobileAppSOSLongPress()) {
                            tvPanicButtonHold.setText(getString(R.string.press_hold_send_panic));
                            tvPanicButtonHold.setVisibility(View.VISIBLE);
                        } else {
                            tvPanicButtonHold.setVisibility(View.GONE);
                        }
                    }

                    return true;
                });
            }
        }

        // The roadside listener is installed before the support check further down. An unsupported
        // roadside button therefore keeps its listener but is hidden and cannot be touched.
        if(btnPanicButtonRoadside!= null)
        btnPanicButtonRoadside.setOnTouchListener((view, event) -> {
            //Check if button pressed
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Your action here on button click
                isPanicLongPress = false;
                // With both flags false, the runnable takes its final branch and triggers the
                // roadside button.
                isMedicalLongPress = false;
                handler.postDelayed(runnable, touchDelay);

                if(AppData.getInstance().getMobileAppSOSLongPress()){
                    tvPanicButtonHold.setVisibility(View.VISIBLE);
                    startOnHoldAnimation(vTransition, 0,1f);
                    ((TransitionDrawable)btnPanicButtonRoadside.getBackground()).startTransition(getResources().getInteger(android.R.integer.config_longAnimTime));
                }

                setTimer();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(count!=null)
                    count.cancel();

                ((TransitionDrawable)btnPanicButtonRoadside.getBackground()).reverseTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));

                stopOnHoldAnimation(vTransition);
                handler.removeCallbacks(runnable);

                if(AppData.getInstance().getMobileAppSOSLongPress()) {
                    tvPanicButtonHold.setText(getString(R.string.press_hold_send_panic));
                    tvPanicButtonHold.setVisibility(View.VISIBLE);
                } else {
                    tvPanicButtonHold.setVisibility(View.GONE);
                }
            }

            return true;
        });

        // Without roadside support the button is hidden through HideRoadSideOption, leaving only
        // the other alert options.
        if(!mViewModel.supportsRoadsideAssistance()){
            HideRoadSideOption();
        }

        tvStop=_view.findViewById(R.id.tv_recording_stop);
        tvRecordingTimer=_view.findViewById(R.id.tv_recording_timer);
        relRecordingContainer=_view.findViewById(R.id.rel_recording_container);
        panicButtonContainer=_view.findViewById(R.id.panic_button_container);
        if(tvStop!=null)
        {
            // Tapping stop ends the recording, hands the file to the share and upload flow, and
            // brings the alert buttons back; see stopRecordingService.
            tvStop.setOnClickListener(v->{

                stopRecordingService();

            });
        }

        tvAccuracy = _view.findViewById(R.id.tv_accuracy);
        // The accuracy label gets an empty click listener, which makes it clickable without any
        // effect.
        if(tvAccuracy != null) {
            tvAccuracy.setOnClickListener(v -> {
            });
        }

        ImageView ivBanner = (ImageView)_view.findViewById(R.id.iv_banner);
        // The banner image is filled in only when the layout contains iv_banner.
        if(ivBanner != null) {
            Utils.setBanner(getActivity(), ivBanner);
        }

        /*** Start location. ***/
        if(AppData.getInstance().getLocationManager() == null) {
            // The system LocationManager is stored in AppData only when none is held yet, so later
            // screens reuse the stored instance.
            AppData.getInstance().setLocationManager((LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE));
        }

        // Initialize map dependant on device type.
        if(BuildHelper.isGooglePlayServicesSupported(getActivity())) {

            // A Google map is used first whenever Play services are available. A Huawei device
            // without them gets the HMS MapView. With neither there is no map, and gotLocation
            // only updates the accuracy text.
            Log.d(TAG, "Google Play Services Available");

            // The SupportMapFragment is added as a child into frame_map_container. getMapAsync
            // calls onMapReady(GoogleMap) later, so googleMap stays null until then and
            // displayPayWallIfNecessary checks for that.
            mMapFragment = SupportMapFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.add(R.id.frame_map_container, mMapFragment);
            transaction.commit();
            mMapFragment.getMapAsync(this);
        } else if(BuildHelper.isHuaweiOSDevice(getContext())) {

            // The HMS MapView takes the place of the frame container, which is hidden. Nothing is
            // set up when the container id is missing from the layout.
            mMapView = (MapView) _view.findViewById(R.id.mapView);

            mMapContainer = (FrameLayout) _view.findViewById(R.id.frame_map_container);

            if(mMapContainer != null) {
                mMapContainer.setVisibility(View.GONE);

                if(mMapView != null) {
                    mMapView.setVisibility(View.VISIBLE);

                    Bundle mapViewBundle = null;
                    if (savedInstanceState != null) {
                        mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
                    }

                    // The API key is set before the view is created and the map requested. The
                    // state bundle is whatever savedInstanceState holds under MAPVIEW_BUNDLE_KEY,
                    // or null when there is no saved state.
                    com.huawei.hms.maps.MapsInitializer.setApiKey(getString(R.string.hms_api_key));
                    mMapView.onCreate(mapViewBundle);
                    mMapView.getMapAsync(this);
                }
            }
        }

        // The screen starts with the alert buttons visible and the recording panel invisible.
        // onServiceConnected switches to the recording panel once a recording begins.
        hideRecordingUI();

        // Disable panic and medical buttons with pay wall.
        relPayWall = (ConstraintLayout)_view.findViewById(R.id.rel_paywall_panic);
        tvPayWall = (TextView)_view.findViewById(R.id.tv_paywall_panic);
        tvPayWallBuy = (TextView)_view.findViewById(R.id.tv_paywall_buy);
        // tvPayWallBuy is used without a null check, so every layout this fragment inflates must
        // contain tv_paywall_buy. Confirming the dialog sends the feature request; cancelling only
        // dismisses the dialog.
        tvPayWallBuy.setOnClickListener(v -> {
            Logger.d(TAG, "Paywall > Enable Panic clicked.");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.enable_panic));
            builder.setMessage(getString(R.string.confirm_enable_panic));
            builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                requestAdvancedFeatureSOS(getActivity());
            });
            builder.setNegativeButton(getString(R.string.cancel),
                    (dialog, which) -> { try {dialog.dismiss();} catch (Exception e) {} });
            builder.show();
        });

        return _view;
    }

    /**
     * Static, so one flag is shared by every instance. It is set true in onStart and false in
     * onStop, and gotLocation drops fixes while it is false.
     */
    static boolean active;

    /**
     * Scans the services reported by ActivityManager and matches on the fully qualified class
     * name. On recent Android versions getRunningServices reports only the caller's own services,
     * which is all this check uses.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the buttons for the recording panel and starts the elapsed-time loop one second later.
     * The loop keeps going only while the panel stays visible.
     */
    public void showRecordingUI()
    {
        if(panicButtonContainer!=null)
            panicButtonContainer.setVisibility(View.INVISIBLE);

        if(relRecordingContainer!=null)
            relRecordingContainer.setVisibility(View.VISIBLE);

        if (recordingHandler != null)
            recordingHandler.postDelayed(recordingRunnable, 1000);

    }

    /**
     * Making the panel INVISIBLE also ends recordingRunnable at its next run, because it reposts
     * itself only while the panel is VISIBLE.
     */
    public void hideRecordingUI()
    {
        if(panicButtonContainer!=null)
            panicButtonContainer.setVisibility(View.VISIBLE);

        if(relRecordingContainer!=null)
            relRecordingContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Without RECORD_AUDIO it shows a snackbar that stays until dismissed; its OK asks for the
     * permission with request code 173. When that is granted, onRequestPermissionsResult calls
     * this method again.
     */
    public void startRecordingService()
    {
        // Ensure we have the correct permissions before we start the service.

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            // Warn user that the app needs this permission.
            SnackbarHelper.showWarningSnackbar(_view, R.string.cannot_record_panic_without_permission, Snackbar.LENGTH_INDEFINITE,
                    new Action("Ok", v -> {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 173);
                    })
            );
            return;
        }

        // Binding with BIND_AUTO_CREATE creates the service if needed. Recording starts in
        // onServiceConnected, not here. When the service is already running nothing is bound, so
        // no new recording starts and the UI is left as it is.
        Intent mIntent = new Intent(getActivity(), RecordingService.class);

        //check to see if service is already running.
        if(!isMyServiceRunning(RecordingService.class))
            getActivity().bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment, normally the main thread.
     */
    Handler recordingHandler = new Handler();

    /**
     * Does nothing unless bound with a service instance. Otherwise it stops the recording and
     * starts an asynchronous copy of the audio file for sharing. It then stops and unbinds the
     * service and restores the buttons without waiting for the copy to finish.
     */
    public void stopRecordingService() {
        // stop recording and unbind the service
        if (mBound && mService != null) {

            // Stop the recording.
            mService.stopRecording();

            // Share to another app.
            try {

                // Copy the recorded file so we can use the
                // FileProvider to share the file to another app.
                String path1 = "/" + AppData.getInstance().getClientName() + "/sharing";

                // path1 is a directory built from the client name, for example "/demo/sharing" for
                // a client called demo. CopyFileTask receives it as its only argument.
                Log.d(TAG,"Stop Recording");

                // Copy the sound file into the sharing directory, then share and upload it.
                CopyFileTask fileCopyTask = new CopyFileTask(getActivity().getApplicationContext(), mService.audiofile, newURIS -> {

                        // Runs when the copy finishes, with the URIs of the copies. Only the first
                        // is used, and an empty array means nothing is shared or uploaded.
                        Log.d(TAG,"Attempt to Process the Recording and Upload: " + mService.audiofile + " newURIS: " + newURIS.length);

                        Uri[] uriArray = newURIS;
                        if (uriArray.length > 0) {

                            final String path = uriArray[0].getPath();

                            Logger.d(TAG, "Path to recording: " + path);

                            File recFile = new File(path);
                            // The copy is exposed through a content URI from the FileProvider
                            // whose authority is the package name plus ".fileprovider". That
                            // authority has to match the provider registered for the app, or
                            // getUriForFile throws.
                            Uri mURI = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileprovider", recFile);

                            Logger.d(TAG, "Content uri for recording: " + mURI);

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, mURI);
                            // Shares as audio/AMR through a chooser. The upload task starts right
                            // after the chooser opens, whether or not the user shares.
                            shareIntent.setType("audio/AMR");
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_recording))); // Launch share option.

                            Log.d(TAG,"Upload Recording File");
                            // The task is given the placeholder argument "n/a".
                            new OpenItemSDK.UploadRecordingsTask(getActivity().getApplicationContext()).execute("n/a");
                        }
                });
                fileCopyTask.execute(path1);
            } catch (Exception e) {
                Logger.e(TAG, "Could not copy audio file for sharing", e, true);
            }

            // Stop the recording service.
            Intent mIntent = new Intent(getActivity(), RecordingService.class);
            // The service is stopped and unbound. Clearing mBound stops onDestroy from unbinding a
            // second time.
            getActivity().stopService(mIntent);
            getActivity().unbindService(mConnection);
            mBound = false;

            // Show the correct UI.
            hideRecordingUI();
        } else {
            Logger.d(TAG, "stopRecordingService: service not available or not bound.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the screen with the SDK's stored location. gotLocation accepts it only if the
        // static active flag is already true, and it ignores null.
        gotLocation(OpenItemSDK.getInstance().getLocation());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The MapView has to receive the host's lifecycle events by hand. onStart, onResume,
        // onPause, onStop and onDestroy each forward to it when it exists.
        if(mMapView != null) {
            mMapView.onResume();
        }

        Logger.i(TAG, "Setting screen name: " + TAG);
        Crashlytics.getInstance().setCustomKey("CurrentSelectedTab", TAG);

        // Each resume rechecks every permission the alert flow uses. An exception there is logged
        // so the rest of onResume still runs.
        try {
            checkPanicPermissionsGranted();
        } catch (Exception e) {
            Logger.e(TAG, "Mapview onResume exception.", e, true);
        }

        // is in pay wall enable mode?
        displayPayWallIfNecessary();

        // Registers this fragment as MainActivity's feature status listener before asking for a
        // status check, so the answer reaches refreshFeatures. onStop removes the listener. The
        // casts require the host to be MainActivity.
        try {
            // Request feature status if we are registered and known supervisor.
            if(getActivity() != null) {
                ((MainActivity) getActivity()).setFeatureStatusCallback(this);
            }
            if(getActivity() != null) {
                ((MainActivity) getActivity()).checkSupervisorAndFeatureStatus();
            }
        } catch (Exception e) {
            Logger.e(TAG, "Failed to check feature status.", e, true);
        }

        // Update highlighted panic button.
        updatePanicButtonTitle();

        // Receive location updates.
        startLocationUpdates();
    }

    @Override
    public void onStart() {
        // Set before super.onStart so that fixes arriving during start-up pass the active check in
        // gotLocation.
        active = true;

        super.onStart();

        if(mMapView != null) {
            mMapView.onStart();
        }
        try {

            // The location-services prompt is considered only when fine location is granted.
            // startLocationService asks the user to open location settings when neither the GPS
            // nor the network provider is on.
            if(isLocationPermissionGranted()) {
                startLocationService();
            }

        } catch(Exception e)
        {
            Logger.e(TAG, "onStart", e, true);
        }
    }

    @Override
    public void onStop() {
        // Clearing the listener stops MainActivity from calling refreshFeatures on a stopped
        // fragment.
        active = false;

        if(getActivity() != null) {
            ((MainActivity) getActivity()).setFeatureStatusCallback(null);
        }

        super.onStop();

        if(mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    public void onPause() {
        if(mMapView != null) {
            mMapView.onPause();
        }

        // Updates are removed on each pause and requested again in onResume, so no fused fixes
        // arrive while the fragment is paused.
        super.onPause();

        // Stop location updates
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if(mMapView != null) {
            mMapView.onDestroy();
        }

        // If the recording service is still bound when the fragment is destroyed, it is unbound
        // here. The recording is not stopped and the file is not shared on this path.
        if (mBound) {
            Logger.d(TAG, "onDestroy: Unbinding from the recording service.");

            if(getActivity() != null) {
                getActivity().unbindService(mConnection);
            }

            mBound = false;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    private void updatePanicButtonTitle() {

        try {
            String panicNumber = getPanicNumber();

            // The prefix ends in "." when there is no number, otherwise in the "at" word, followed
            // by a space. With number "12345" the text is phrase, space, at, space, "12345", and
            // the white span covers exactly the last five characters.
            String premisePanicNumberKey = getString(R.string.in_case_of_emergency) + (StringHelper.isNullOrEmpty(panicNumber) ? "." : " " + getString(R.string.at)) + " ";
            if(!StringHelper.isNullOrEmpty(panicNumber)) {

                String panicNumberMessage = premisePanicNumberKey + panicNumber;
                final SpannableStringBuilder sb = new SpannableStringBuilder(panicNumberMessage);

                final ForegroundColorSpan numberSpan = new ForegroundColorSpan(Color.WHITE);

                sb.setSpan(numberSpan, premisePanicNumberKey.length(), panicNumberMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Display the panic number in white to make it stand out.
                if(tvPanicButtonTitle != null) {
                    tvPanicButtonTitle.setText(sb);
                }
            } else {

                // Display only the panic phrase.
                if(tvPanicButtonTitle != null) {
                    tvPanicButtonTitle.setText(premisePanicNumberKey);
                }
            }

            // Two specific default numbers replace the whole title with a fixed two-line text,
            // overriding what was set above.
            if("0000000001".equalsIgnoreCase(panicNumber) || "0000000002".equalsIgnoreCase(panicNumber)) {
                if(tvPanicButtonTitle != null) {
                    tvPanicButtonTitle.setText("National Call Centre\n0000 00 00 02");
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "updatePanicButtonTitle error", e, true);
        }
    }

    private void startLocationService() {

        // Check if the GPS is enabled and intent to turn on if not.
        if(mLocationResult != null || isLocationActive()) {
            // Returns early when a location result object exists or when the GPS or network
            // provider is on. Otherwise it shows a dialog, which cannot be closed by touching
            // outside it, offering the system location settings.
            return;
        }

        if(getContext() == null) {
            return;
        }

        // Get dialog builder to show the message.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(getString(R.string.location_not_active));
        alertDialogBuilder.setMessage(getString(R.string.enable_location_message));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok_string),(arg0, arg1) -> {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel),(arg0, arg1) -> {
            return;
        });

        Dialog locationDialog = alertDialogBuilder.create();
        // The user has to choose OK or cancel; cancel does nothing and the prompt can appear again
        // on the next onStart.
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.show();
    }

    /**
     * Removes the same callback object that startLocationUpdates registered, so updates stop fully
     * between pause and resume.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Results are delivered on the main looper, so the callback can touch views directly. The same
     * callback is registered on each resume.
     */
    private void startLocationUpdates() {
        Log.d(TAG,"Register Location Listener: " + this);
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                Looper.getMainLooper());
    }

    /**
     * Each provider check is wrapped separately, so an exception from one counts as disabled
     * without hiding the other. With no context the method reports false.
     */
    private boolean isLocationActive()
    {
        Context context = getContext();

        if(context != null)
        {
            boolean gps_enabled = false;
            boolean network_enabled = false;
            LocationManager lm = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch(Exception ex) {}

            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch(Exception ex) {}

            // Location counts as active when either provider is on; both must be off for the
            // settings prompt to appear.
            return gps_enabled || network_enabled;
        }

        return false;
    }

    @Override
    public void gotLocation(android.location.Location location) {

        try {

            // Three checks guard the rest: a null fix, no started instance (static active is
            // false), and a fragment not attached to an activity, which getString and getActivity
            // below need.
            if (location == null || !active)
                return;

            // Just return if not added (attached to the parent activity) yet.
            if(!isAdded()) {
                return;
            }

            lastLocation = location;
            // The fix is also published application-wide through
            // AccessControlApplication.setLocation.
            AccessControlApplication.setLocation(lastLocation);
            Logger.d(TAG, "Received location update > lat: " + location.getLatitude() + " lon:" + location.getLongitude() + " accuracy: " + location.getAccuracy());

            FragmentActivity panicButtonActivity = getActivity();

            if (panicButtonActivity != null) {
                // The label update is posted to the UI thread so that it is safe whichever thread
                // delivered the fix. The accuracy is rounded, so 12.6 is shown as "13 m.".
                panicButtonActivity.runOnUiThread(() -> {
                    if (tvAccuracy != null) {
                        tvAccuracy.setText(getString(R.string.location_accurate_message) + " " + (Math.round(location.getAccuracy())) + " m.");
                    }
                });
            }

            // Huawei map only. The previous marker is removed before the new one is added, so one
            // marker shows the latest fix, and the camera jumps to it at zoom 17.
            if(hMap != null) {
                if(mMarker != null) {
                    mMarker.remove();
                }

                mMarker = hMap.addMarker(new MarkerOptions()
                        .position(new com.huawei.hms.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
                hMap.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 17f));
            }
        }
        catch (Exception e) {
            Logger.e(TAG,"gotLocation", e, true);
        }
    }

    /**
     * Only fine location counts; a grant of coarse location alone is treated as not granted.
     */
    private boolean isLocationPermissionGranted() {
        return ( ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks the location, audio, phone call and storage permissions and asks for any missing ones.
     *
     * @return boolean - Returns true if the location permission is granted.
     */
    public boolean checkPanicPermissionsGranted() {

        // allowed reflects only fine location, as the javadoc says. Other missing permissions are
        // requested but do not change the return value.
        boolean allowed = true;
        List<String> permissions = new ArrayList<>();

        String msg = getString(R.string.cannot_display_without_permission);
        boolean showPermissionRationale = false;
        // requestCode stays 172 when location is the only missing permission and becomes 174 as
        // soon as any other one is missing. onRequestPermissionsResult handles both codes the same
        // way.
        int requestCode = 172;

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // A permission that was asked for before and for which the system no longer shows a
            // rationale is treated as permanently denied. That switches the prompt below to the
            // settings banner.
            allowed = false;

            // Only display the rationale once without never ask checkbox.
            if(!shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && AppData.getInstance().hasRequestedPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                Log.d("PanicPermission", "Show Permission Rationale: Location");
                showPermissionRationale = true;
            }

            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Check if we have audio permission for audio recording.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            // Only display the rationale once without the never ask again checkbox.
            if(!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)
                    && AppData.getInstance().hasRequestedPermission(Manifest.permission.RECORD_AUDIO)) {

                showPermissionRationale = true;
            }

            permissions.add(Manifest.permission.RECORD_AUDIO);
            // Audio is requested together with the others here so that recording can start later
            // without another prompt in the middle of an alert.
            requestCode = 174;

        }

        // Check call phone permission if necessary.
        if(AppData.getInstance().getMobileAppSOSCallPermission() &&
                (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {

            // Only display the rationale once without the never ask again checkbox.
            if(!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)
                    && AppData.getInstance().hasRequestedPermission(Manifest.permission.CALL_PHONE)) {

                Log.d("PanicPermission", "Show Permission Rationale: Phone Call");
                showPermissionRationale = true;
            }

            permissions.add(Manifest.permission.CALL_PHONE);
            requestCode = 174;
        }

        // Check write external storage permission if necessary.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Only display the rationale once without the never ask again checkbox.
            if(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && AppData.getInstance().hasRequestedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Log.d("PanicPermission", "Show Permission Rationale: Write External Storage");
                showPermissionRationale = true;
            }

            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestCode = 174;
        }

        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Only display the rationale once without the never ask again checkbox.
            if(!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && AppData.getInstance().hasRequestedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                Log.d("PanicPermission", "Show Permission Rationale: Read External Storage");
                showPermissionRationale = true;
            }

            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestCode = 174;
        }

        // The array and code are made final so the snackbar's OK lambda can capture them.
        final String[] perm = permissions.toArray(new String[permissions.size()]);
        final int permRequestCode = requestCode;

        if(perm.length > 0)
        {
            // If any missing permission looks permanently denied, a banner links to the app
            // settings instead, because asking again would be refused without a dialog. Otherwise
            // a snackbar that stays until dismissed asks again with the collected list and code.
            if(showPermissionRationale) {

                // Display snackbar with settings option.
                Banner.make(_view, getResources().getString(R.string.cannot_display_without_permission_settings))
                        .setConfirmAction(getResources().getString(R.string.settings_string), v -> {
                            // The banner action can run after the user has left, so it checks that
                            // the activity still exists and is not finishing.
                            if(getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            SettingsHelper.showDeviceAppSettings(getActivity());
                        })
                        .setDismissAction(getResources().getString(R.string.dismiss_string)).show();
            }
            else {

                // Display snackbar with request again option.
                SnackbarHelper.showWarningSnackbar(_view, msg, Snackbar.LENGTH_INDEFINITE,
                        new Action("Ok", v -> {
                            try {
                                requestPermissions(perm, permRequestCode);
                            }catch (Exception e)
                            {
                                Logger.e(TAG, "requestPermissions", e, true);
                            }
                        })
                );
            }
        }

        // The return value reflects only the state at call time; grants that come back later
        // through onRequestPermissionsResult do not change it.
        return allowed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Codes 172 and 174 share one branch, and 173 is the audio-only request from
        // startRecordingService. Code 171, used in startPanicCall, is requested through the
        // activity, so its result does not come here.
        switch(requestCode) {
            case 172:
            case 174: {

                // Store that we ask to display the rationale explanation of the location usage.
                AppData.getInstance().permissionRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Marks all five permissions as requested, whichever were actually asked for.
                // After this, the rationale checks in checkPanicPermissionsGranted treat any
                // still-denied permission without a rationale as permanently denied.
                AppData.getInstance().permissionRequested(Manifest.permission.READ_EXTERNAL_STORAGE);
                AppData.getInstance().permissionRequested(Manifest.permission.CALL_PHONE);
                AppData.getInstance().permissionRequested(Manifest.permission.RECORD_AUDIO);
                AppData.getInstance().permissionRequested(android.Manifest.permission.ACCESS_FINE_LOCATION);

                // Only the first result is read. That is fine location when it was missing,
                // because it is always added to the list first. If location was already granted
                // the first entry is another permission, and the steps below check location again
                // themselves.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String msg = getString(R.string.location_can_be_displayed);

                    try {

                        // just return if the user has left the fragment already
                        if(isLocationPermissionGranted() && !UIHelper.isFinishingOrNull(getContext()))
                        {
                            if (getView() != null)
                                SnackbarHelper.showSnackbar(getView(), msg, Snackbar.LENGTH_LONG);
                            // After location is granted, the location-services prompt may appear,
                            // and the Google map is requested again so onMapReady can turn on the
                            // my-location layer.
                            startLocationService();

                            if(mMapFragment != null) {
                                mMapFragment.getMapAsync(this);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "Could not enable map location.", e, true);
                    }

                }
            }
            break;

            // Audio granted: after a recheck it confirms with a snackbar and retries
            // startRecordingService, which then binds the service.
            case 173: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String msg = getString(R.string.panic_can_record);

                    try {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            if (_view != null)
                                SnackbarHelper.showSnackbar(_view, msg, Snackbar.LENGTH_LONG);
                            startRecordingService();
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "Could not enable audio recording to file.", e, true);
                    }
                }
            }
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored even when the later steps fail, so displayPayWallIfNecessary can still toggle
        // gestures on this map.
        this.googleMap = googleMap;

        try {

            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }

        } catch (Exception e) {
            Logger.e(TAG, "Could not get location or possibly get permissions.", e, true);
        }

        // Disable all gestures while pay wall enable button is shown.
        this.googleMap.getUiSettings().setAllGesturesEnabled(!isPayWallEnabled);

        // The listener centres the map on each fix and then animates the zoom from the accuracy:
        // zoom = (accuracy - 1000) / -900 * 10 + 5. So 1000 m gives 5, 100 m gives 15 and 10 m
        // gives 16, and better accuracy zooms in further. Each fix also goes to gotLocation.
        if(isLocationPermissionGranted()) {
            try {
                this.googleMap.setOnMyLocationChangeListener(location -> {

                    if(location != null) {
                        CameraUpdate center = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new com.google.android.gms.maps.model.LatLng(location.getLatitude(),location.getLongitude()));
                        CameraUpdate zoom = com.google.android.gms.maps.CameraUpdateFactory.zoomTo((location.getAccuracy() - 1000)/-900 * 10 + 5);

                        this.googleMap.moveCamera(center);
                        this.googleMap.animateCamera(zoom);

                        gotLocation(location);
                    }
                });
            } catch (Exception e) {
                Logger.e(TAG, "setOnMyLocationChangeListener", e, true);
            }
        }
    }

    /**
     * Reads the feature message and the SOS flag on each call, so onResume and refreshFeatures
     * both bring the overlay in line with the current AppData values.
     */
    private void displayPayWallIfNecessary() {

        // Is pay wall enabled? If so, display message and disable panic and medical buttons.
        String paywallMessage = AppData.getInstance().getSOSAdvancedFeatureMessage();

        Logger.d(TAG, "SOSAdvancedFeatureMessage: " + paywallMessage);

        // No pay wall message or SOS already enabled: hide the pay wall.
        boolean isPersonal = AppData.getInstance().getIsSOS();
        // The overlay is hidden when there is no message or when SOS is already enabled. The
        // buttons are enabled again only when the overlay and both buttons exist. The roadside
        // button is not touched in either branch.
        if(paywallMessage == null || paywallMessage.isEmpty() || isPersonal) {
            if (relPayWall != null && btnPanicButtonPanic != null && btnPanicButtonMedical != null) {
                //hide Paywall message
                relPayWall.setVisibility(View.GONE);

                // Enable panic and medical buttons.
                btnPanicButtonMedical.setEnabled(true);
                btnPanicButtonPanic.setEnabled(true);

                // Enable all gestures on the google map so user could pan the map.
                if (googleMap != null) {
                    googleMap.getUiSettings().setAllGesturesEnabled(true);
                }

                isPayWallEnabled = false;
            }

            return;
        }

        // Showing the overlay disables only the panic and medical buttons and the map gestures;
        // onMapReady repeats the gesture part if the map arrives later.
        if(relPayWall != null && tvPayWall != null && btnPanicButtonMedical != null && btnPanicButtonPanic != null) {
            // Show pay wall message.
            relPayWall.setVisibility(View.VISIBLE);
            tvPayWall.setText(paywallMessage);

            // Disable panic and medical buttons.
            btnPanicButtonMedical.setEnabled(false);
            btnPanicButtonPanic.setEnabled(false);

            // Disable all gestures on the google map so user can't pan the map.
            if(googleMap != null) {
                googleMap.getUiSettings().setAllGesturesEnabled(false);
            }

            isPayWallEnabled = true;
        }
    }

    //region : Panic button
    /**
     * Function used to coordinate the panic button click action.
     */
    private void panicButtonClicked(View p_view) {
        // The dialog work is posted to the UI thread because this runs from touch and widget
        // callbacks. Without an attached activity nothing is sent.
        FragmentActivity panicButtonFragmentActivity = getActivity();
        if (panicButtonFragmentActivity == null) {
            return;
        }

        panicButtonFragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dialog is created before sendPanic because the request callback dismisses
                // it. show is called after the request has been handed off.
                progressDialog = new ProgressDialog(getActivity());

                // With no fix yet, an empty-provider location at 0,0 is used so sendPanic never
                // receives null.
                if (lastLocation == null) {
                    lastLocation = new Location("");
                    lastLocation.setLatitude(0.0);
                    lastLocation.setLongitude(0.0);
                }
                sendPanic(lastLocation, p_view);

                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progressDialog.show();
            }
        });
    }

    /**
     * Function used to coordinate the call to the panic endpoint.
     */
    private void sendPanic(final Location location, final View p_view) {

        // Set the proper phone number to send the panic call to.
        panicPhoneNumber = getPanicNumberForButtonPressed(p_view.getId());

        // The number is chosen first because choosing it also sets roadsidePanic for
        // startPanicCall. The request then posts the member number and a symptom as form data.
        String url = APIHelper.getBaseUrlWithPathString("Cases/CreateJSON");

        Map<String, String> params = new HashMap<String, String>();
        params.put("membershipNumber", AppData.getInstance().getMemberNumber());
        // The symptom is "panic-medical" for the medical button id and "panic" for every other
        // button, roadside included.
        params.put("symptom", "panic" + (p_view.getId() == R.id.btnPanicButtonMedical ? "-medical" : ""));

        // On success the call starts first, then the confirmation dialog appears, and then
        // recording starts for non-roadside presses. On failure the error is shown and the call is
        // still attempted.
        HttpClientHelper.volleyPOSTFormData(url, params, result -> {

                if(progressDialog.isShowing())
                    progressDialog.dismiss();

                if(result.Error == null) {
                    // If the body is "AB-123" in quotes, the message shows "AB:123" with the
                    // quotes kept, while recordingID becomes AB-123 and is later used as the
                    // recording file name.
                    String formattedCaseNumber = result.StringResult.replace('-', ':');
                    recordingID = result.StringResult.replaceAll("\"", "");
                    String confirmationMessage = MessageFormat.format(getString(R.string.security_notified), formattedCaseNumber);

                    // Start panic call before showing confirmation dialog.
                    startPanicCall();

                    // Warn user that the case has been opened.
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.panic_button), confirmationMessage);

                    // Only start recording the panic if we not a roadside assistance panic.
                    if(!roadsidePanic) {
                        // Recording requires RECORD_AUDIO; when it is missing,
                        // startRecordingService only shows its permission snackbar.
                        startRecordingService();
                    }

                } else {
                    // Display error to user.
                    if(result.Error instanceof UnknownHostException || result.Error instanceof HttpHostConnectException) {
                        DialogHelper.showInternetDisconnected(getActivity());
                    } else {

                        // Error will occur if trying to submit to the web service.
                        ExceptionHelper.handleException(getActivity(),result.Error);
                    }

                    // Setting the flag lets a roadside press that failed to reach the server still
                    // dial the roadside number.
                    serviceCallError = true;

                    // A button is not necessary here, we are going into a phone call here.
                    startPanicCall();

                }
        });
    }

    /**
     * Function used to get the panic/emergency number assosicated with the button that was pressed.
     *
     *
     * @param p_id - Button id that was pressed.
     * @return String - Returns a string representing the emergency number assosicated with the button.
     */
    private String getPanicNumberForButtonPressed(int p_id) {
        // An unknown id leaves the number empty, and startPanicCall skips numbers shorter than
        // three characters.
        String number = "";

        // Reset on each press so a previous roadside press does not carry over to a panic or
        // medical press.
        roadsidePanic = false;
        switch (p_id) {
            case R.id.btnPanic:
            case R.id.btnPanicButtonPanic:
                number = getPanicNumber();
                break;

            case R.id.btnPanicButtonMedical:
                number = getMedicalNumber();
                break;

            case R.id.btnPanicButtonRoadside:
                roadsidePanic = true;
                number = getRoadsideNumber();
                break;
        }

        return number;
    }

    /**
     * Function used to make a call to the appropriate emergency number.
     */
    private void startPanicCall() {

        // A successful roadside panic does not start a call; only call on a service error.
        if(roadsidePanic && !serviceCallError) {
            // A successful roadside request ends here with no call. serviceCallError is already
            // false in that case, so nothing needs clearing.
            return;
        }

        // Reset the service call error flag.
        serviceCallError = false;

        Log.d(TAG,"Call Emergency Panic Number: " + panicPhoneNumber);

        // Make sure we have at least a 3-digit number, otherwise don't bother going any further.
        if(StringHelper.isNullOrEmpty(panicPhoneNumber) || panicPhoneNumber.length() < 3) {
            // Numbers shorter than three characters are skipped: "10" is not called, "123" is.
            return;
        }

        try {
            // With the call-permission setting on, a direct call intent is used and needs
            // CALL_PHONE. Otherwise a dialler intent is used, which needs no permission and leaves
            // the final tap to the user.
            if (AppData.getInstance().getMobileAppSOSCallPermission()) {

                // Just return if the activity is no longer there.
                Intent intent = CallHelper.intentForPhoneNumber(panicPhoneNumber);
                if (UIHelper.isFinishingOrNull(getActivity())) {
                    return;
                }

                // Both branches first check that the activity is alive and that some app resolves
                // the intent; nothing happens when none does.
                PackageManager pm =  getActivity().getPackageManager();
                if(pm == null) {
                    return;
                }

                if(intent.resolveActivity(pm) != null) {
                    // Without CALL_PHONE, a snackbar asks for it through the activity with code
                    // 171. The call is not retried from here after the grant.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        // Warn user that the app need this permission to phone the number.
                        if(_view!=null)
                            SnackbarHelper.showExceptionSnackbar(_view, R.string.canot_dial_without_permission, Snackbar.LENGTH_INDEFINITE,
                                    new Action("OK", v -> {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 171);
                                    })
                            );
                    }else{
                        startActivity(intent);
                    }
                }
            } else {
                // call using the dial app.
                Log.d(TAG,"Calling Emergency Number");

                // Just return if the activity is no longer there.
                Intent intent = CallHelper.intentDialForPhoneNumber(panicPhoneNumber);
                // Dialler path: the same liveness and resolve checks, then the dialler opens with
                // the number filled in.
                if (UIHelper.isFinishingOrNull(getActivity())) {
                    return;
                }

                PackageManager pm =  getActivity().getPackageManager();
                if(pm == null) {
                    return;
                }

                if(intent.resolveActivity(pm) != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // An error occurred with making the call or possibly a get permissions.
            Logger.e(TAG, "Could not make call or possibly get permission.", e, true);
        }
    }

    /**
     * Function used to return the panic number set from the backend, or a default per client config.
     *
     *
     * @return String - Returns the panic number as a string.
     */
    private String getPanicNumber() {

        // A principal number from the backend wins. Otherwise the client config key decides: one
        // key gets a fixed default, another gets an empty string (no call and a phrase-only
        // title), and every other key gets the general default.
        String phone = "";

        if (!TextUtils.isEmpty(AppData.getInstance().getPrincipalPanicNr()))
            phone = AppData.getInstance().getPrincipalPanicNr();
        else {
            if ("cw70".equalsIgnoreCase(AppData.getInstance().getClientConfigKey()))
                phone = "0000000003";
            else if ("UANDS911295".equalsIgnoreCase(AppData.getInstance().getClientConfigKey()))
                phone = "";
            else
                phone = "0000000001";
        }

        return phone;
    }

    /**
     * Function used to return the medical number set from the backend.
     *
     *
     * @return String - Returns the medical number as a string from the AppData class.
     */
    private String getMedicalNumber() {
        // Empty when the backend sets no medical number, which makes startPanicCall skip the call.
        String phone = !StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppSOSMedicalNumber())
                ? AppData.getInstance().getMobileAppSOSMedicalNumber()
                : "";

        return phone;
    }

    /**
     * Function used to return the roadside assistance number set from the backend.
     *
     *
     * @return String - Returns the roadside number as a string from the AppData class.
     */
    private String getRoadsideNumber() {
        // Empty when the backend sets no roadside number; a failed roadside request then places no
        // call either.
        String phone = !StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppSOSRoadsideNumber())
                ? AppData.getInstance().getMobileAppSOSRoadsideNumber()
                : "";
        return phone;
    }

    public void requestAdvancedFeatureSOS(FragmentActivity activity) {

        try {

            // The progress dialog stays open through the request and, on a 200 result, through the
            // confirmation step until refreshFeatures dismisses it.
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.requesting_feature));
            dialog.show();

            // The member number is passed in the query string and the form body is empty;
            // MessageFormat fills {0} with the base URL and {1} with the member number.
            String url = MessageFormat.format("{0}/Contacts/RequestAdvancedFeatures?ContactNumber={1}", AppData.getInstance().getBaseUrl(), AppData.getInstance().getMemberNumber());

            Logger.i(TAG, "requestAdvancedFeatureSOS: " + url);

            Map<String, String> params = new HashMap<String, String>();
            HttpClientHelper.volleyPOSTFormData(url, params, result -> {
                    try {
                        if(dialog.isShowing()) dialog.dismiss();

                        JSONObject json = result.JSONObjectResult;
                        // A missing body or a missing ReturnCode is treated as failure and shown
                        // as the feature error.
                        if(json == null || !json.has("ReturnCode")) {

                            Logger.e(TAG, "requestAdvancedFeatureSOS",
                                    new Exception("An error occurred while requesting the Panic feature for url > : " + url), true);

                            //Sub request not successful or connected to the internet is unavailable.
                            DialogHelper.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_panic_feature));

                            return;

                        } else {

                            // A non-numeric ReturnCode makes getInt throw, which the catch below
                            // turns into the same error dialog.
                            int status = json.getInt("ReturnCode");

                            //Successfully requested sub feature.
                            if (status == 200) {
                                // On 200 the dialog switches to its confirming message and stays
                                // up. The listener is registered and a status check is triggered,
                                // whose answer arrives in refreshFeatures.
                                dialog.setMessage(getString(R.string.confirming));
                                dialog.show();
                                if(getActivity() != null)
                                    ((MainActivity) getActivity()).setFeatureStatusCallback(callback);
                                //Refresh subscription feature via user's supervisor.
                                if(getActivity() != null)
                                    ((MainActivity) getActivity()).checkSupervisorAndFeatureStatus();

                            } else { //Request failed

                                DialogHelper.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_panic_feature));
                            }
                        }
                    } catch (Exception ex) {

                        DialogHelper.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_panic_feature));
                    }
            });
        } catch (Exception e) {
            DialogHelper.showAlertDialog(activity, getString(R.string.error), getString(R.string.error_panic_feature));
        }
    }

    /**
     * Called through the FeatureStatusCallback registered with MainActivity. The success alert
     * appears only if a request from this screen left dialog set; the pay wall is rechecked in
     * every case.
     */
    @Override
    public void refreshFeatures() {
        if(dialog != null) {
            if(dialog.isShowing()) {
                dialog.dismiss();
            }

            // Setting dialog to null means later status refreshes do not announce the feature
            // again.
            dialog = null;

            DialogHelper.showAlertDialog(getActivity(), getString(R.string.feature_enabled), getString(R.string.panic_enable_message));
        }

        // Feature status has been updated check paywall.
        displayPayWallIfNecessary();
    }

    /**
     * Scales only the Y axis over 3000 ms, pivoting on the view's bottom edge, so a scale from 0
     * to 1 grows the view upward from its base.
     */
    public void scaleView(View v, float startScale, float endScale) {
        if(v!=null) {
            Animation anim = new ScaleAnimation(
                    1f, 1f, // Start and end values for the X axis scaling
                    startScale, endScale, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
            // The view returns to its normal size once the animation ends; stopOnHoldAnimation
            // hides it sooner on release.
            anim.setFillAfter(false); // Don't keep the result of the animation
            anim.setDuration(3000);
            v.startAnimation(anim);
        }
    }

    /**
     * Makes the overlay visible before scaling it, since it is GONE between presses.
     */
    public void startOnHoldAnimation(View vTransition,float startScale, float endScale) {
        if(vTransition!=null) {
            vTransition.setVisibility(View.VISIBLE);
            scaleView(vTransition,startScale,endScale);
        }
    }

    /**
     * Clearing the animation and hiding the view together stop a half-grown bar from staying on
     * screen after release.
     */
    public void stopOnHoldAnimation(View vTransition) {
        if(vTransition!=null) {

            vTransition.clearAnimation();
            vTransition.setVisibility(View.GONE);
        }
    }

    private void setTimer()
    {
        // 4 second countdown with a 1 second tick interval
        count = new CountDownTimer(4000, 1000) {
            // Shows whole seconds left by integer division; for example 2999 ms left shows "2".
            // Nothing happens when the countdown ends; the alert itself comes from the handler
            // runnable.
            public void onTick(long millisUntilFinished) {
                tvPanicButtonHold.setText(getString(R.string.panic_sent_in) + " " + (millisUntilFinished / 1000));
            }
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Stores the Huawei map for gotLocation. No marker appears until the next fix arrives.
     */
    @Override
    public void onMapReady(HuaweiMap hMap) {
        this.hMap = hMap;
    }

    //endregion

    //region : Service connection

    // region : Recording
    private RecordingService mService;
    /**
     * True from onServiceConnected until the service is unbound or disconnects.
     * stopRecordingService and onDestroy unbind only while it is true.
     */
    private boolean mBound = false;
    /**
     * Case id from the last successful alert, with quotes removed. An empty value makes
     * onServiceConnected use a timestamp-based file name.
     */
    private String recordingID = "";

    /**
     * Recording starts only after the service is bound. Disconnecting hides the panel and triggers
     * a file upload.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to the recording service, cast the IBinder and get the service instance
            Log.d(TAG, "Service connected: " + className);

            RecordingService.RecordingBinder binder = (RecordingService.RecordingBinder) service;
            mService = binder.getService();
            mBound = true;

            // A successful case gives the recording its id as the file name; otherwise a
            // "androidpanictest_" name with a timestamp is used.
            String fname = recordingID;
            if (fname.isEmpty())
                fname ="androidpanictest_"+ new SimpleDateFormat("yyyyMMddHHss").format(new Date());

            // Start recording once the service is bound.
            mService.startRecording(fname);

            // Show the recording UI elements.
            showRecordingUI();


        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "Service disconnected: " + arg0);

            // The system calls this only when the service goes away unexpectedly, not on a normal
            // unbind. The state is reset and the upload task is run.
            mBound = false;

            hideRecordingUI();

            if(getActivity() != null) {
                // The application context is used so the upload does not hold on to the activity.
                OpenItemSDK.UploadFilesTask uploadDatabaseTask = new OpenItemSDK.UploadFilesTask(getActivity().getApplicationContext());
                uploadDatabaseTask.execute("n/a");
            }
        }
    };

    /**
     * Reposts itself every second while the recording panel is visible. mService must be set
     * before it first runs, which showRecordingUI ensures by scheduling it from
     * onServiceConnected.
     */
    Runnable recordingRunnable = new Runnable() {
        @Override
        public void run() {
            long duration = mService.getRecordingDuration();
            long minutes = duration/60;
            long seconds = duration%60;

            // Update the recording elapsed time.
            if(tvRecordingTimer != null) {

                // Treats the duration as seconds: 125 shows "02:05" and 3600 shows "60:00",
                // because minutes are not wrapped into hours.
                tvRecordingTimer.setText(String.format("%02d:%02d", minutes, seconds));

                if(relRecordingContainer != null && relRecordingContainer.getVisibility() == View.VISIBLE) {
                    recordingHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    // Download the file from the given url
    private static void downloadFileFromURL(Context context, String url, String fileName) {

        // Without a context nothing is downloaded. The task is kept in the static field, so a
        // newer download replaces the reference.
        if(context != null) {
            downloadTask = new DownloadHelper.PDFDownloadTask(context);
            downloadTask.execute(url, fileName);
        }
    }

    /**
     * Static, so it is shared across instances and outlives this fragment.
     */
    static DownloadHelper.PDFDownloadTask downloadTask;
    //endregion
}
