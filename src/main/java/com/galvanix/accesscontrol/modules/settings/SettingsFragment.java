/*
 * Builds and runs the account settings screen. onCreate fills a SettingsAdapter with setting
 * groups chosen from the role flags in AppData. onCreateView fills the header and then wires
 * either a server reachability banner (guards outside compliance mode) or a tappable avatar
 * (everyone else). When the device is registered, each onResume posts to GetContactByDeviceToken;
 * loadDetails copies the reply into AppData and finishes with loadSettings(true), which only
 * re-attaches a listener, so the fetch does not loop. Profile photos come from the cropper, camera
 * enrollment or a gallery pick, and return through onActivityResult into uploadProfilePicture.
 * Sign-out goes through a confirm dialog, or an OTP dialog when configured, before the sign-out
 * API is called.
 */
package com.galvanix.accesscontrol.modules.settings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingsBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.OTPDialog;
import com.galvanix.accesscontrol.lib.upload.UploadManager;
import com.galvanix.accesscontrol.lib.upload.uploadvia.UploadFacialBiometricViaCamera;
import com.galvanix.accesscontrol.lib.upload.uploadvia.UploadFacialBiometricViaGallery;
import com.galvanix.accesscontrol.modules.ModuleFragment;
import com.galvanix.accesscontrol.modules.settings.adapters.SettingsAdapter;
import com.galvanix.accesscontrol.modules.settings.lib.groups.DeveloperSettings;
import com.galvanix.accesscontrol.modules.settings.lib.groups.GuardSettings;
import com.galvanix.accesscontrol.modules.settings.lib.groups.InformationSettings;
import com.galvanix.accesscontrol.modules.settings.lib.groups.ResidentSettings;
import com.galvanix.accesscontrol.modules.settings.lib.groups.SystemSettings;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.oiid.OIIDSetting;
import com.galvanix.accesscontrol.modules.settings.options.profile.EditProfileSetting;
import com.galvanix.accesscontrol.modules.settings.options.signout.SignoutSetting;
import com.galvanix.accesscontrol.modules.settings.repository.SettingsRepository;
import com.galvanix.accesscontrol.modules.settings.utils.DumpTransactionLogs;
import com.galvanix.accesscontrol.modules.settings.utils.MarginItemDecoration;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.accesscontrol.utils.OnBackPressedHandler;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.LogHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.helpers.MemoryHelper;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.TextToSpeechHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.exid.TestExIDActivity;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.helpers.location.LocationResult;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.helpers.tcp.TestOpenGateActivity;
import com.galvanix.openitemsdk.helpers.wyobiid.id.LicenseActivity;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.utils.printer.PrintHelper;
import com.galvanix.openitemsdk.utils.printer.Printable;
import com.galvanix.openitemsdk.utils.printer.PrinterInfo;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitemcore.lib.coms.biometrics.facial.FacialEnrollmentContract;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.ui.cropper.CropImage;
import com.garbezo.openitemcore.ui.cropper.CropImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements LocationResultDelegate so startLocationService can pass this fragment as the receiver
 * of gotLocation. Implements FeatureStatusCallback so MainActivity can call refreshFeatures
 * between onStart and onStop, while the callback is registered. Implements OnBackPressedHandler so
 * the host can let it pop its own child back stack before the normal back handling runs.
 */
public class SettingsFragment extends ModuleFragment implements LocationResult.LocationResultDelegate, MainActivity.FeatureStatusCallback, OnBackPressedHandler {
    /*
     *  Class Globals
     */
    private static final int RESULT_CODE_IMAGE_SELECTION = 20002;
    /**
     * Created only in onCreateView, for guards outside compliance mode. doReachableCheck skips the
     * server probe while this is null, so other users never start reachability calls from this
     * screen.
     */
    protected APIHelper api;
    private static String TAG = "SettingsFragment";

    /*
     *  UI Globals
     */
    private CoordinatorLayout lContainer;
    /**
     * Set in onCreateView by casting the host, so the host must be a MainActivity. The
     * reachability check, the logging dialog and sign-out read it later from callbacks.
     */
    private MainActivity activity;
    /**
     * Taken from the parent fragment's child manager, so onCreateView needs this fragment to be
     * nested inside another fragment.
     */
    private FragmentManager mFragmentManager;
    /**
     * Collects the Rx subscriptions for uploads and printing. onResume swaps in a new instance
     * once this one is disposed, because a disposed CompositeDisposable disposes anything added to
     * it at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Decides which memory-info dialog the troubleshoot menu shows: a Print button when true, a
     * Run GC button when false. It starts as false.
     */
    private boolean canPrint = false;

    /**
     * Both dialogs are built once in onCreate and reused. The first covers the wait while a
     * gallery image is enrolled. The second is shown and dismissed around each upload by the
     * doOnSubscribe and doFinally steps in uploadProfilePicture.
     */
    private ProgressDialog mFacialEnrollmentProgress;
    private ProgressDialog mUploadProfilePictureProgress;

    /**
     * Filled in onCreate, before any view exists, so onCreateView can attach it straight away and
     * onActivityResult can look up the OIID setting by its tag.
     */
    private SettingsAdapter mSettingsAdapter;

    /**
     * Inflated in onCreateView. Most methods below read its views without a null check, so they
     * assume the view has already been created.
     */
    private SettingsBinding binding;

    /**
     * Drawable id that loadDetails shows in the avatar when the contact record has no PhotoGuid,
     * or when the user is a guard outside compliance mode.
     */
    private int ivAvatarPlaceholder;

    /**
     * Builds the adapter content from AppData flags only. The Context is needed just for the two
     * progress dialogs, so the group layout depends on role and configuration, not on the view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Each dialog gets a fixed title and message here and is then only shown or dismissed
            // later, so its text never changes during the fragment's life.
            mFacialEnrollmentProgress = new ProgressDialog(getContext());
            mFacialEnrollmentProgress.setTitle("Facial Enrollment");
            mFacialEnrollmentProgress.setMessage("Creating Facial Template");

            mUploadProfilePictureProgress = new ProgressDialog(getContext());
            mUploadProfilePictureProgress.setTitle("Uploading");
            mUploadProfilePictureProgress.setMessage("Uploading Profile Picture");

            mSettingsAdapter = new SettingsAdapter();
            // Non-guards get the resident group followed by InformationSettings; guards get only
            // GuardSettings. The order of the register calls is the order in which the groups are
            // handed to the adapter.
            if (!AppData.getInstance().isGuard()) {
                ResidentSettings residentSettings = new ResidentSettings(this);

                // With facial self-enrollment enabled, an EditProfileSetting is added at position
                // 0 of the resident group. Its click runs the same editProfile flow as tapping the
                // avatar.
                if (AppData.getInstance().getMobileAppFacialSelfEnrol()) {
                    residentSettings.addSetting(0, new EditProfileSetting(this, view -> editProfile()));
                }

                mSettingsAdapter.register(residentSettings);
                mSettingsAdapter.register(new InformationSettings(this));
            } else {
                mSettingsAdapter.register(new GuardSettings(this));
            }

            // Development testers get an extra DeveloperSettings group, whatever their role.
            if (OpenItemData.getInstance().isDevelopmentTester()) {
                mSettingsAdapter.register(new DeveloperSettings(this));
            }

            // Every user gets SystemSettings last. A SignoutSetting is added at position 2 of that
            // group, and its click runs signOut.
            mSettingsAdapter.register(new SystemSettings(this)
                    .addSetting(2, new SignoutSetting(this, view -> signOut()))
            );
        } catch (Exception ex) {
            // Failures are logged, recorded and passed to ExceptionHelper without being rethrown,
            // so the fragment carries on with whatever the adapter held when the exception
            // happened.
            Log.d(TAG, "[SettingsFragment] Exception: " + ex.toString());
            Crashlytics.getInstance().recordException(ex);
            ExceptionHelper.handleException(getContext().getApplicationContext(), ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The binding is created before anything else because every step below writes into its
            // views.
            binding = SettingsBinding.inflate(inflater, container, false);

            mFragmentManager = getParentFragment().getChildFragmentManager();

            activity = (MainActivity) getActivity();

            // The name row is hidden when AppData has no member name, so an empty row is never
            // shown.
            if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMemberName())) {
                binding.tvUserName.setVisibility(View.VISIBLE);
                binding.tvUserName.setText(AppData.getInstance().getMemberName());
            } else {
                binding.tvUserName.setVisibility(View.GONE);
            }

            // Stored so that loadDetails can later fall back to the same placeholder drawable.
            this.ivAvatarPlaceholder = R.drawable.avatar_placeholder;

            // The placeholder is loaded first so the avatar has an image before any server photo
            // arrives. The check skips this when there is no host activity for Glide.with.
            if (getActivity() != null) {
                Glide.with(getActivity())
                        .load(R.drawable.avatar_placeholder)
                        .into(binding.ivAvatar);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

            binding.settings.setLayoutManager(layoutManager);
            binding.settings.setAdapter(mSettingsAdapter);
            // The four numbers are passed to MarginItemDecoration exactly as given here. The
            // decoration is added once for each onCreateView call.
            binding.settings.addItemDecoration(
                    new MarginItemDecoration(getContext(), 16, 16, 16, 8)
            );

            // Stops the RecyclerView itself from taking focus.
            binding.settings.setFocusable(false);

            // Guards outside compliance mode see the reachability banner instead of an editable
            // avatar. Tapping the banner opens the troubleshoot menu in tvVersionClickHandler.
            if (AppData.getInstance().isGuard() && !AppData.getInstance().isCompliance()) {
                binding.tvReachability.setVisibility(View.VISIBLE);
                binding.tvReachability.setOnClickListener(tvVersionClickHandler);

                // Must exist before startMonitoringReachability, because that method's first
                // doReachableCheck call needs both the banner and this helper.
                api = new APIHelper(getActivity(), binding.getRoot());

                startMonitoringReachability();
            } else {
                // Everyone else can tap the avatar to start editProfile, and the current photo URL
                // from SettingsRepository is loaded over the placeholder.
                binding.ivAvatar.setOnClickListener(view -> editProfile());

                loadProfilePictureFromServer(SettingsRepository.getProfilePictureUrl());
            }

            // Permissions are asked for again each time the view is built. For guards this also
            // starts location and text-to-speech.
            promptForPermissions(getContext());

            // Runs after the header name is set and fills the principal, contact, customer and
            // identifier rows from AppData.
            bind();
        } catch (Exception ex) {
            // Any failure above is logged and passed to ExceptionHelper, and the method still
            // returns binding.getRoot().
            Log.d(TAG, "Exception: " + ex.toString());
            ExceptionHelper.handleException(getContext(), ex);
        }

        return binding.getRoot();
    }

    private void bind() {
        // Each of the three rows is shown only when its AppData value is non-empty. For example,
        // an empty principal ID hides lPrincipal entirely.
        if (!StringHelper.isNullOrEmpty(AppData.getInstance().getPrincipalID())) {
            binding.lPrincipal.setVisibility(View.VISIBLE);
            binding.tvPrincipal.setText(AppData.getInstance().getPrincipalID());
        } else {
            binding.lPrincipal.setVisibility(View.GONE);
        }

        if (!StringHelper.isNullOrEmpty(AppData.getInstance().getMemberNumber())) {
            binding.lUserContact.setVisibility(View.VISIBLE);
            binding.tvContactNumber.setText(AppData.getInstance().getMemberNumber());
        } else {
            binding.lUserContact.setVisibility(View.GONE);
        }

        if (!StringHelper.isNullOrEmpty(AppData.getInstance().getCustomerID())) {
            binding.lCustomer.setVisibility(View.VISIBLE);
            binding.tvCustomerName.setText(AppData.getInstance().getCustomerID());
        } else {
            binding.lCustomer.setVisibility(View.GONE);
        }

        try {
            // The identifier comes from the cached GetContactByDeviceToken JSON that loadSettings
            // stores. With no cached result, or no PersonIdentifier key, the method returns early
            // and leaves tvUserIdentifier as it is.
            if (!(
                    (AppData.getInstance().getContactByDeviceTokenResult() != null) &&
                    (AppData.getInstance().getContactByDeviceTokenResult().has("PersonIdentifier"))
            )) {
                return;
            }

            String idNumber = AppData.getInstance().getContactByDeviceTokenResult().getString("PersonIdentifier");
            if (!StringHelper.isNullOrEmpty(idNumber)) {
                binding.tvUserIdentifier.setVisibility(View.VISIBLE);
                // The raw identifier is passed through StringHelper.maskPersonIdentifier, and only
                // that output is shown.
                binding.tvUserIdentifier.setText(StringHelper.maskPersonIdentifier(idNumber));
            } else {
                binding.tvUserIdentifier.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // getString can throw a JSONException, for example when PersonIdentifier holds JSON
            // null. The exception is only recorded and the header stays as already set.
            Crashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Registered as a field initializer because AndroidX only accepts launcher registration before
     * the fragment is started. On grant it starts camera enrollment; on denial it explains why the
     * camera is needed and offers to open the app's system settings.
     */
    private ActivityResultLauncher<String> requestPermissionFacialEnrolLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted) {
            OpenItemFacialEnrollmentSDK.Enroll(SettingsFragment.this);
        } else {
            new ActionDialog.Builder(getActivity())
                    .setTitle("Permission Required")
                    .setMessage("The Camera Permission needs to be Granted for the Facial Enrollment to work. Please grant the permissions in the App Settings.")
                    .setDrawable(com.garbezo.openitemcore.R.drawable.camera_color)
                    .setPrimaryAction(new ActionDialogButton("Settings", (fragment, view1) -> {
                        // Opens the device's settings page for this app, where the user can grant
                        // the camera permission by hand. The dialog is then dismissed.
                        SettingsHelper.showDeviceAppSettings(getActivity());
                        fragment.dismiss();
                    }))
                    .setSecondaryAction(new ActionDialogButton("Cancel", (fragment1, view1) -> {
                        fragment1.dismiss();
                    }))
                    .create()
                    .show();
        }
    });

    /**
     * Three paths. With selfie self-enrollment off, only a notice is shown. With it on, facial
     * enroll on and SDK 21 or later, a photo-guidance dialog leads either to an upload action
     * sheet or straight to camera enrollment. With it on but facial enroll off, or an older SDK,
     * the oval fixed-ratio cropper opens instead.
     */
    private void editProfile() {
        if (AppData.getInstance().getMobileAppFacialSelfEnrol()) {
            if (AppData.getInstance().getMobileAppFacialEnrol() && BuildHelper.getSDKVersion() >= 21) {
                new ActionDialog.Builder(getActivity())
                        .setTitle("Profile Picture Upload")
                        .setMessage("Please ensure that the picture uploaded is high in quality. Consider the above when capturing the photo.")
                        .setDrawable(com.garbezo.openitemcore.R.drawable.profile_directions)
                        .useAlternateDrawableLayout(true)
                        .setPrimaryAction(new ActionDialogButton("Continue", (fragment, view1) -> {
                            // The guidance dialog is dismissed before the next screen or sheet
                            // opens, so the two are never on screen together.
                            fragment.dismiss();
                            // When gallery enrollment is allowed, the user picks between camera
                            // and gallery in an action sheet. Otherwise the camera path below runs
                            // directly.
                            if (AppData.getInstance().getMobileAppFacialEnrolGallery()) {
                                List abstractUploads = new ArrayList<>();
                                // The camera option starts enrollment at once if CAMERA is already
                                // granted. Otherwise it requests the permission, and the launcher
                                // above starts enrollment if the user grants it.
                                abstractUploads.add(new UploadFacialBiometricViaCamera().setOnClickListener(view -> {
                                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        OpenItemFacialEnrollmentSDK.Enroll(SettingsFragment.this);
                                    } else {
                                        requestPermissionFacialEnrolLauncher.launch(Manifest.permission.CAMERA);
                                    }
                                }));

                                if (AppData.getInstance().getMobileAppFacialEnrolGallery()) {
                                    abstractUploads.add(new UploadFacialBiometricViaGallery().setOnClickListener(view -> {
                                        // The gallery pick uses RESULT_CODE_IMAGE_SELECTION, so
                                        // the chosen image comes back in that branch of
                                        // onActivityResult.
                                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(pickPhoto, RESULT_CODE_IMAGE_SELECTION);
                                    }));
                                }

                                // The sheet is shown only when a support FragmentManager can be
                                // found for the activity; otherwise tapping Continue has no
                                // further effect.
                                if (com.garbezo.openitemcore.lib.utils.UIHelper.getSupportFragmentManager(getActivity()) != null) {
                                    UploadManager.showUploadActionSheet(
                                            com.garbezo.openitemcore.lib.utils.UIHelper.getSupportFragmentManager(getActivity()),
                                            "",
                                            abstractUploads
                                    );
                                }
                            } else {
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    OpenItemFacialEnrollmentSDK.Enroll(SettingsFragment.this);
                                } else {
                                    requestPermissionFacialEnrolLauncher.launch(Manifest.permission.CAMERA);
                                }
                            }
                        }))
                        .create()
                        .show();
            } else {
                // The cropper is started against this fragment, so its result comes back here
                // under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is uploaded as-is, with no facial
                // enrollment step.
                CropImage.activity()
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setFixAspectRatio(true)
                        .start(getContext(), this);
            }
        } else {
            // Shown when self-enrollment is off; the only button closes it.
            new ActionDialog.Builder(getActivity())
                    .setTitle("Facial Enrollment")
                    .setMessage("Facial Enrollment via User selfie has been disabled.")
                    .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view) -> {
                        fragment.dismiss();
                    })).create()
                    .show();
        }

    }

    /**
     * Registered at construction, like the permission launcher, with a result callback that does
     * nothing.
     */
    private ActivityResultLauncher<Context> enrollFacialBiometric = registerForActivityResult(new FacialEnrollmentContract(), result -> {
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code picks the branch. Any code not listed falls through the switch without
        // effect.
        super.onActivityResult(requestCode, resultCode, data);

        //noinspection SwitchIntDef
        switch (requestCode) {
            // The device credential result is forwarded to the OIID setting when that setting is
            // registered in the adapter. Otherwise nothing happens.
            case AuthHelper.REQUEST_CODE_AUTHENTICATION:
                SettingsAdapter adapter = mSettingsAdapter;
                if (adapter != null) {
                    Setting setting = adapter.findSettingByTag(OIIDSetting.TAG);
                    if (setting != null) {
                        ((OIIDSetting) setting).onAuthentication();
                    }
                }

                break;

            // On RESULT_OK with a URI, the cropped file is uploaded. When the result code is the
            // cropper's error code, the error is logged and recorded. Any other outcome, such as a
            // cancel, does nothing.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                CropImage.ActivityResult extractResult = CropImage.getActivityResult(data);
                if ((resultCode == Activity.RESULT_OK) && (extractResult != null) && (extractResult.getUri() != null)) {
                    Uri resultUri = extractResult.getUri();

                    // The URI's path is used as the local file path. uploadProfilePicture later
                    // reloads the avatar from that same path.
                    uploadProfilePicture(resultUri.getPath(), resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = extractResult.getError();
                    Log.e(TAG, error.toString());
                    Crashlytics.getInstance().recordException(error);
                }

                break;
            }

            case OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT: {
                // Handled only when data is present, the result is RESULT_OK and facial enrollment
                // is still enabled in AppData. Otherwise the result is dropped.
                if ((data != null) && (resultCode == Activity.RESULT_OK) && (AppData.getInstance().getMobileAppFacialEnrol())) {
                    OpenItemFacialEnrollmentSDK.ActivityResult result = OpenItemFacialEnrollmentSDK.getActivityResult(data);
                    if ((result != null) && (result.getImageURI() != null) && (result.getError() == null)) {
                        Uri imageUri = result.getImageURI();

                        // The file is built from the URI path and uploaded only if it exists on
                        // disk. A missing file is skipped without any message.
                        File file = new File(imageUri.getPath());
                        if (file.exists()) {
                            uploadProfilePicture(file.getAbsolutePath(), imageUri);
                        }
                    } else if ((result != null) && (result.getError() != null)) {
                        Uri imageUri = result.getImageURI();
                        Throwable error = result.getError();

                        onFacialEnrollmentException(error, imageUri);
                    }
                }

                break;
            }

            case RESULT_CODE_IMAGE_SELECTION: {
                // Gallery images are checked by the enrollment SDK before upload, so a face
                // template is built from the picked photo first.
                if (AppData.getInstance().getMobileAppFacialEnrol() && (data != null) && (resultCode == Activity.RESULT_OK)) {
                    // Shown before the URI is read. The observer below dismisses it on both
                    // success and error.
                    mFacialEnrollmentProgress.show();

                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        Log.d(TAG, "Image URL: " + imageUri.getPath());

                        // The Single's success carries a FacialEnrollmentResult that may still
                        // hold an error. Only onError covers a failed stream, and it just logs and
                        // closes the progress dialog.
                        OpenItemFacialEnrollmentSDK.Enroll(getContext(), imageUri).subscribeWith(new io.reactivex.rxjava3.observers.DisposableSingleObserver<FacialEnrollmentResult>() {
                            @Override
                            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull FacialEnrollmentResult facialEnrollmentResult) {
                                mFacialEnrollmentProgress.dismiss();

                                // An upload happens only with no error, a URI and an existing
                                // file. A result without a URI ends here with nothing shown.
                                if (facialEnrollmentResult.getError() == null) {
                                    if (facialEnrollmentResult.getUri() != null) {
                                        Uri uri = facialEnrollmentResult.getUri();
                                        File file = new File(facialEnrollmentResult.getUri().getPath());
                                        if (file.exists()) {
                                            Log.d(TAG, "Facial Image Enrolled");

                                            uploadProfilePicture(file.getAbsolutePath(), uri);
                                        }
                                    }
                                } else {
                                    // The originally picked imageUri is passed in, so the
                                    // exception dialog shows the photo that was rejected.
                                    onFacialEnrollmentException(facialEnrollmentResult.getError(), imageUri);
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                Log.d(TAG, "Exception: " + e.toString());

                                mFacialEnrollmentProgress.dismiss();
                            }
                        });
                    }
                }

                break;
            }
        }
    }

    private void onFacialEnrollmentException(Throwable error, Uri imageUri) {
        // Logs the error through LogHelper under the current member number with code 500 and a
        // fixed category, then shows a dialog with the error's message.
        Log.d(TAG, "Image Selected: " + imageUri);
        LogHelper.log(AppData.getInstance().getMemberNumber(),
                500,
                "FacialEnrollmentException",
                "FacialEnrollmentException",
                error.toString()
        );

        // With an image, the dialog shows it and colours the text red. Without one, it shows a
        // stop-sign drawable in the default text colour.
        if (imageUri != null) {
            new ActionDialog.Builder(getActivity())
                    .setTitle("Exception")
                    .setMessage(error.getMessage())
                    .setDrawable(imageUri)
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.red))
                    .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view1) -> {
                        fragment.dismiss();
                    }))
                    .create()
                    .show();
        } else {
            new ActionDialog.Builder(getActivity())
                    .setTitle("Exception")
                    .setMessage(error.getMessage())
                    .setDrawable(com.garbezo.openitemcore.R.drawable.stop_sign)
                    .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view1) -> {
                        fragment.dismiss();
                    }))
                    .create()
                    .show();
        }
    }

    @Override
    public void refreshFeatures() {
        // MainActivity calls this only while onStart has registered the fragment. Re-running the
        // prompts restarts location, and for guards text-to-speech, once features change.
        if (getContext() != null) {
            promptForPermissions(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The timer is cancelled and cleared here, so the null check in
        // startMonitoringReachability creates a new one for the next view instead of keeping two.
        if (monitorReachability != null) {
            monitorReachability.cancel();
            monitorReachability = null;
        }
    }

    protected void startMonitoringReachability() {
        // One check runs at once so the banner is filled immediately. The timer then fires first
        // after 30000 ms and every 90000 ms after that, for example at 30 s, 120 s and 210 s after
        // start.
        doReachableCheck();

        // The null check means a second call before onDestroyView reuses the running timer instead
        // of scheduling more ticks.
        if (monitorReachability == null) {
            monitorReachability = new Timer();// Create a new Timer
            try {
                monitorReachability.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // This runs on the Timer's own thread. doReachableCheck moves the UI
                            // work onto the main thread, and any exception is recorded so it does
                            // not end the timer thread.
                            doReachableCheck();
                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, "run monitorReachability error: " + ex.getMessage());
                            Crashlytics.getInstance().recordException(ex);
                        }
                    }
                }, 30000, 90000);
            } catch (Exception ex) {
                // If scheduling throws, the failure is recorded and the monitor field still holds
                // the new Timer.
                Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, "monitorReachability error: " + ex.getMessage());
                Crashlytics.getInstance().recordException(ex);
            }
        }
    }

    protected void doReachableCheck() {
        // Skipped while the app is marked as in the background, or while the fragment is being
        // removed or is not attached, so no UI work runs for a hidden or detached screen.
        if (
                (OpenItemData.getInstance().isInBackground()) ||
                        (isRemoving()) ||
                        (!(isAdded()))
        ) {
            return;
        }

        // getActivity is non-null here because isAdded was checked just above. The work is posted
        // to the UI thread because the timer calls this method from a background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the mobile-data state through ConnectivityManager's non-public
                    // getMobileDataEnabled method, found and made accessible by reflection.
                    if (OpenItemData.getInstance().getShouldCheckMobileData()) {
                        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                        Method method;
                        // Starts as true, so a state that cannot be read never triggers an enable
                        // attempt or a prompt.
                        boolean mobileDataEnabled = true;

                        if (cm != null) {
                            try {
                                method = Class.forName(cm.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
                                method.setAccessible(true);
                                mobileDataEnabled = (boolean) method.invoke(cm);
                            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                                // A reflection failure sets the shared flag. The state stays true,
                                // though, so this tick does neither of the actions below.
                                automaticDataEnableAttempted = true;
                            }
                        }

                        // Data off with no earlier failure: setMobileDataEnabled tries to switch
                        // it on. Data off after a failure: the settings dialog opens once, because
                        // dialogDisplayed is static. A successful attempt leaves the flag false,
                        // so each tick that still finds data off tries again.
                        if (!mobileDataEnabled && !automaticDataEnableAttempted) {
                            setMobileDataEnabled(activity, true);
                        } else if (!mobileDataEnabled && automaticDataEnableAttempted && !dialogDisplayed) {
                            DialogHelper.showConfirmDialog(activity, getString(R.string.mobile_data_disabled), getString(R.string.please_enable_mobile_data), getString(R.string.ok_string), getString(R.string.cancel), new DialogHelper.yesNoDialogListener() {
                                public void yesButtonClicked() {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }

                                public void noButtonClicked() {
                                }
                            });
                            dialogDisplayed = true;
                        }
                    }

                    // The server probe only runs when the banner exists and api was created in
                    // onCreateView.
                    if ((binding.tvReachability != null) && (api != null)) {
                        api.doWithReachableCheck(reachable -> {
                            // The probe reports back later, so the fragment state is checked again
                            // before the banner is touched. getString and getResources would throw
                            // on a detached fragment.
                            if (
                                    (OpenItemData.getInstance().isInBackground()) ||
                                            (isRemoving()) ||
                                            (!(isAdded())) ||
                                            (binding.tvReachability == null)
                            ) {
                                return;
                            }

                            try {
                                // The text is the reachable or not-reachable string, a space, and
                                // the time of the last check as given by APIHelper.
                                binding.tvReachability.setText(
                                        (reachable ? getString(R.string.server_reachable) : getString(R.string.server_not_reachable)) +
                                                " " +
                                                api.getLastReachableCheckedDateString()
                                );

                                // With the activity indicator on, the background shows the result
                                // (success or important colour). With it off, the background is
                                // always the info colour.
                                if (OpenItemData.getInstance().getMobileAppNetworkActivityIndicator()) {
                                    binding.tvReachability.setTextColor(Color.WHITE);
                                    binding.tvReachability.setBackgroundColor(
                                            getResources().getColor(reachable ? R.color.success : R.color.important));
                                } else {
                                    binding.tvReachability.setTextColor(Color.WHITE);
                                    binding.tvReachability.setBackgroundColor(
                                            getResources().getColor(R.color.info));
                                }
                            } catch (Exception ex) {
                                Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, "monitorReachability error: " + ex.getMessage());
                                Crashlytics.getInstance().recordException(ex);
                            }
                        });
                    }
                } catch (Exception ex) {
                    Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, "monitorReachability error: " + ex.getMessage());
                    Crashlytics.getInstance().recordException(ex);
                }
            }
        });
    }

    /**
     * @param context used to access the default shared preferences
     * @param enabled Whether to enable or disable mobile data
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        // Does nothing when the pref_key_auto_data preference is false. A missing preference
        // counts as true.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_auto_data", true)) {
            Object connectivityService;
            Class<?> connectivityManagerClass;
            Object ifaceService;
            Method setMobileDataEnabledMethod;

            // From SDK 21, TelephonyManager's setDataEnabled is called through reflection. Any
            // exception, including a SecurityException raised by invoke, sets
            // automaticDataEnableAttempted.
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    Method mTelephonyMethod2 = mTelephonyManager.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
                    if (mTelephonyMethod2 != null) {
                        mTelephonyMethod2.invoke(mTelephonyManager, enabled);
                    }
                } catch (Exception e) {
                    automaticDataEnableAttempted = true;
                }
            } else {
                // Before SDK 21, the ConnectivityManager's mService field is read by reflection
                // and its setMobileDataEnabled(boolean) method is called.
                try {
                    connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    connectivityManagerClass = Class.forName(connectivityService.getClass().getName());

                    Field iConnectivityManagerField = connectivityManagerClass.getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);

                    ifaceService = iConnectivityManagerField.get(connectivityService);

                    setMobileDataEnabledMethod = Class.forName(ifaceService.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);

                    setMobileDataEnabledMethod.invoke(ifaceService, enabled);
                } catch (NoSuchMethodException noSuchMethod) {
                    // If the service has no one-argument setMobileDataEnabled, the two-argument
                    // form taking the package name and the flag is tried instead.
                    connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    try {
                        connectivityManagerClass = Class.forName(connectivityService.getClass().getName());

                        Field iConnectivityManagerField = connectivityManagerClass.getDeclaredField("mService");
                        iConnectivityManagerField.setAccessible(true);

                        ifaceService = iConnectivityManagerField.get(connectivityService);

                        setMobileDataEnabledMethod = Class.forName(ifaceService.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", String.class, Boolean.TYPE);

                        setMobileDataEnabledMethod.setAccessible(true);

                        setMobileDataEnabledMethod.invoke(ifaceService, context.getPackageName(), enabled);
                    } catch (Exception e) {
                        // Once both forms have failed, the flag makes the next doReachableCheck
                        // show the settings dialog instead of calling this method again.
                        automaticDataEnableAttempted = true;
                    }
                } catch (Exception e) {
                    // Any other failure on the older path, such as a missing mService field, sets
                    // the same flag.
                    automaticDataEnableAttempted = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Fetches the contact record when the device is registered. The false argument lets
            // the request run.
            loadSettings(false);

            Log.d(TAG, "On Resume");

            if (mSettingsAdapter != null) {
                // Redraws every setting row, so a setting whose state changed while the screen was
                // away is shown with its current value.
                mSettingsAdapter.notifyDataSetChanged();
            }

            // Needed because a disposed CompositeDisposable would dispose each new upload or print
            // subscription as soon as it is added.
            if (disposable.isDisposed()) {
                disposable = new CompositeDisposable();
            }

            if (AppData.getInstance().isGuard()) {
            }

            // Records the visible tab in Crashlytics so later reports show which screen was open.
            Crashlytics.getInstance().log(android.util.Log.INFO, "SettingsFragment", "Setting screen name: " + SettingsFragment.TAG);
            Crashlytics.getInstance().setCustomKey("CurrentSelectedTab", "SettingsFragment");

            //Special case to bypass background mechanisms
            if (AppData.getInstance().isGuard()) {
                // Otherwise doReachableCheck would return early if the background flag were still
                // set from before the resume.
                OpenItemData.getInstance().setIsInBackground(false);

                doReachableCheck();
            }
        } catch (Exception e) {
            ExceptionHelper.handleExceptionSilent(getContext(), e);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Guards get a fresh reachability check once the restored view state is in place.
        if (AppData.getInstance().isGuard()) {
            doReachableCheck();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // gotLocation accepts location updates only while this flag is true.
        active = true;

        try {
            // Registers for refreshFeatures calls. onStop clears the registration.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setFeatureStatusCallback(this);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Failed to setFeatureStatusCallback.", e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        active = true;

        // Clears the registration so the activity stops calling back into a stopped fragment.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setFeatureStatusCallback(null);
        }

        // Releases the text-to-speech engine that promptForPermissions creates for guards.
        TextToSpeechHelper.close();
    }

    /**
     * Created by startMonitoringReachability and cancelled and cleared in onDestroyView.
     */
    private Timer monitorReachability = null;

    /**
     * Static, so these flags are shared by all instances for the life of the process. Nothing in
     * this class sets the first two back to false, which is why the mobile-data dialog appears at
     * most once per process.
     */
    static boolean dialogDisplayed = false;
    static boolean automaticDataEnableAttempted = false;
    /**
     * Set in onStart and read by gotLocation to ignore updates that arrive while the fragment is
     * inactive.
     */
    static boolean active = false;

    /**
     * The array position is the case number in the switch below: 0 cancel, 1 test gate, 2 ExID
     * check, 3 permissions, 4 memory, 5 Wi-Fi toggle, 6 WyobiID license, 7 transaction logs.
     * Reordering the array without the cases would run the wrong action.
     */
    View.OnClickListener tvVersionClickHandler = view -> new AlertDialog.Builder(getContext())
            .setTitle("Troubleshoot")
            .setItems(
                    new CharSequence[]{getString(R.string.cancel), getString(R.string.test_gate), getString(R.string.verify_register_exid), getString(R.string.android_permissions), getString(R.string.show_free_memory), getString(R.string.toffle_wifi), getString(R.string.verify_register_wyobiid), getString(R.string.transaction_logs)},
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            switch (item) {
                                case 0:
                                    dialog.dismiss();
                                    return;

                                case 1:
                                    // With no site ID configured, the gate test screen opens.
                                    // Otherwise the configured base URL, site ID and gate ID are
                                    // shown in an alert, each on its own line.
                                    if (StringHelper.isNullOrEmpty(OpenItemData.getInstance().getSecsystSiteId())) {
                                        Intent testOpenGateIntent = new Intent(getActivity(), TestOpenGateActivity.class);
                                        startActivity(testOpenGateIntent);
                                        return;
                                    }
                                    DialogHelper.showAlertDialog(getActivity(), OpenItemData.getInstance().getSecsystBaseUrl() + "\n\r" + "SiteId:" + OpenItemData.getInstance().getSecsystSiteId() + "\n\r" + "GateId:" + OpenItemData.getInstance().getSecsystGateId());
                                    return;

                                case 2:
                                    Intent testExIDIntent = new Intent(getActivity(), TestExIDActivity.class);
                                    startActivity(testExIDIntent);
                                    return;

                                case 3:
                                    // Both branches show the same toast, and no permission screen
                                    // opens.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        DialogHelper.showLongToast(getActivity(), getString(R.string.android_permission_not_available));
                                    } else DialogHelper.showLongToast(getActivity(), getString(R.string.android_permission_not_available));
                                    return;

                                case 4:
                                    // Three lines: device name, OS details and the current memory
                                    // usage from MemoryHelper.
                                    String memMessage = BuildHelper.getDeviceName() + "\n" + BuildHelper.getDeviceOSDetails() + "\n" + MemoryHelper.getMemoryUsageString();
                                    // The Print button runs PrintHelper.canPrint first to find the
                                    // printer. It then prints the same three-line text.
                                    if (canPrint) {
                                        DialogHelper.showConfirmDialog(getActivity(), "Device Memory Information", memMessage, "Print", "Dismiss", new DialogHelper.yesNoDialogListener() {
                                            public void yesButtonClicked() {
                                                DialogHelper.showShortToast(getActivity(), "Printing...");
                                                Log.d(TAG, "Printing...");
                                                // Added to disposable, so it is cancelled if the
                                                // composite is disposed.
                                                disposable.add(PrintHelper.canPrint(getActivity())
                                                        .subscribeWith(new DisposableSingleObserver<PrinterInfo>() {
                                                            @Override
                                                            public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull PrinterInfo printerInfo) {
                                                                Printable printable = new Printable(getContext(), printerInfo, memMessage);

                                                                // Only the two device values below print. Any other
                                                                // device finishes the Single without printing.
                                                                switch (printerInfo.getDevice()) {
                                                                    case ChainwayC75: {
                                                                        // Builds a hardware scanner with RFID and NFC set to
                                                                        // NONE and sends it the raw printable bytes. When no
                                                                        // scanner can be built, nothing is printed.
                                                                        ScannerBase scannerBase = ScanHelper.getHardwareScanner(
                                                                                null,
                                                                                getActivity(),
                                                                                OpenItemSDK.getContext(),
                                                                                false,
                                                                                ScannerBase.RFIDType.NONE,
                                                                                ScannerBase.NfcType.NONE,
                                                                                null,
                                                                                false
                                                                        );

                                                                        if (scannerBase != null) {
                                                                            scannerBase.printToPrinter(printable.getPrint().getRawPrint());
                                                                        }
                                                                        break;
                                                                    }

                                                                    case EpsonTM20lll: {
                                                                        Log.d(TAG, "Network Printing");

                                                                        // The network print path. Its result is reported
                                                                        // with a snackbar on the activity's main view.
                                                                        disposable.add(PrintHelper.Print(getActivity(), printable)
                                                                                .subscribeWith(new DisposableSingleObserver<Object>() {
                                                                                    @Override
                                                                                    public void onSuccess(@NonNull Object o) {
                                                                                        Log.d(TAG, "Success");
                                                                                        try {
                                                                                            // Snackbars must be shown on the UI thread, and
                                                                                            // PrintHelper decides which thread calls this
                                                                                            // observer. Each UI step is wrapped so a closing
                                                                                            // activity cannot cause a crash.
                                                                                            getActivity().runOnUiThread(() -> {
                                                                                                try {
                                                                                                    if (!UIHelper.isFinishingOrNull(getActivity())) {
                                                                                                        View root = getActivity().findViewById(R.id.main);
                                                                                                        if (root != null) {
                                                                                                            SnackbarHelper.showSuccessSnackbar(root, "Printed");
                                                                                                        }
                                                                                                    }
                                                                                                } catch (Exception ignore) {
                                                                                                }
                                                                                            });
                                                                                        } catch (Exception ignore) {
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onError(@NonNull Throwable e) {
                                                                                        Log.d(TAG, "Failure");
                                                                                        try {
                                                                                            getActivity().runOnUiThread(() -> {
                                                                                                try {
                                                                                                    if (!UIHelper.isFinishingOrNull(getActivity())) {
                                                                                                        View root = getActivity().findViewById(R.id.main);
                                                                                                        if (root != null) {
                                                                                                            SnackbarHelper.showExceptionSnackbar(root, "Failed to Print");
                                                                                                        }
                                                                                                    }
                                                                                                } catch (Exception ignore) {
                                                                                                }
                                                                                            });
                                                                                        } catch (Exception ignore) {
                                                                                        }

                                                                                        // Print failures are recorded as well as reported on
                                                                                        // screen.
                                                                                        Crashlytics.getInstance().recordException(TAG, e);
                                                                                    }
                                                                                }));
                                                                        break;
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                                                Log.d(TAG, "On Error");
                                                            }
                                                        }));
                                            }

                                            public void noButtonClicked() {
                                            }
                                        });
                                        return;
                                    }
                                    // Without printing, the confirm button only calls System.gc,
                                    // which asks the runtime to collect garbage.
                                    DialogHelper.showConfirmDialog(getActivity(), "Device Memory Information", memMessage, "Run GC", "Dismiss", new DialogHelper.yesNoDialogListener() {
                                        public void yesButtonClicked() {
                                            System.gc();
                                        }

                                        public void noButtonClicked() {
                                        }
                                    });
                                    return;

                                case 5:
                                    try {
                                        // Wi-Fi is turned off at once and back on after 3000 ms,
                                        // so a reconnect can be forced from this menu.
                                        final WifiManager wifiManager = (WifiManager) OpenItemSDK.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                        wifiManager.setWifiEnabled(false);
                                        DialogHelper.showShortToast(getActivity(), "Wifi OFF");
                                        // new Handler() uses the current thread's looper. This
                                        // click runs on the UI thread, so the delayed task runs
                                        // there too.
                                        final Handler handler = new Handler();
                                        handler.postDelayed(() -> {
                                            // Checked again after the delay, because the user may
                                            // have left the screen within the 3 seconds. In that
                                            // case Wi-Fi is left off.
                                            Activity activity = getActivity();
                                            if ((activity == null) || (activity.isFinishing()))
                                                return;

                                            activity.runOnUiThread(() -> {
                                                // No need to check if Activity is null because the getActivity() is checked above
                                                wifiManager.setWifiEnabled(true);
                                                DialogHelper.showShortToast(getActivity(), "Wifi ON");
                                            });
                                        }, 3000);
                                    } catch (SecurityException e) {
                                        // Shown when the platform refuses the Wi-Fi change for
                                        // lack of permission.
                                        DialogHelper.showAlertDialog(getContext(), "Unable to change Wifi State. Required permission not allowed");
                                    }
                                    return;

                                case 6:
                                    // Opens the WyobiID license check screen. The break here ends
                                    // the click the same way the returns in other cases do.
                                    Intent intent = new Intent(getContext(), LicenseActivity.class);
                                    startActivity(intent);
                                    break;

                                case 7:
                                    Log.d(TAG, "Dump Transaction Logs");
                                    // Writes the transactions log to a folder named after the
                                    // client under external storage. For example, client name demo
                                    // gives <external storage>/demo/logs/.
                                    if ((getContext() != null) && (getContext().getFilesDir() != null)) {
                                        new DumpTransactionLogs(getActivity()).execute("transactions", Environment.getExternalStorageDirectory() + "/" + OpenItemData.getInstance().getClientName() + "/logs/");
                                    }
                                    return;
                            }
                        }
                    }
            ).setIcon(android.R.drawable.ic_dialog_info).create().show();

    private View.OnLongClickListener saveLog = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press on the user name opens a three-button logging dialog: upload logs,
            // toggle logging, or cancel.
            DialogHelper.showAlertDialog(activity, getString(R.string.logging), getString(R.string.assisting_user_message),
                    new DialogHelper.DialogButton(getString(R.string.upload), (dialog, which) -> {
                        // The file name is logs_ followed by a yyyyMMdd_HH_mm_ss timestamp and
                        // .txt, so each save gets its own file.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                        // Logs are saved only when write permission is already granted. Otherwise
                        // the permission is requested, nothing is saved this time, and the dialog
                        // still closes.
                        if (PermissionHelper.isPermissionGrantedAndRequest(getContext(), SettingsFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new OpenItemSDK.SaveLogsToFileTask().execute("logs_" + timeStamp + ".txt", AppData.getInstance().getMemberNumber());
                        }

                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }),
                    new DialogHelper.DialogButton(getString(R.string.toggle), (dialog, which) -> {
                        // Flips the stored logging flag. The toast reads the flag back, so it
                        // shows the new state.
                        boolean logStatus = AppData.getInstance().getIsLoggingEnabled();
                        AppData.getInstance().setIsLoggingEnabled(!logStatus);
                        if (activity != null) {
                            Toast.makeText(activity, getString(R.string.logging) + getString(AppData.getInstance().getIsLoggingEnabled() ? R.string.enabled : R.string.disabled), Toast.LENGTH_LONG).show();
                        }
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }),
                    new DialogHelper.DialogButton(getString(R.string.cancel), (dialog, which) -> {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }));
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    public void loadSettings(boolean isFresh) {

        // Re-attached on every call, including the loadSettings(true) call that loadDetails makes.
        if (binding.tvUserName != null) {
            binding.tvUserName.setOnLongClickListener(saveLog);
        }

        // Unregistered devices skip the fetch. So do calls with isFresh set to true, which
        // loadDetails uses to end the cycle without a second request.
        if (!AppData.getInstance().getIsRegistered() || isFresh) {
            return;
        }

        String member = AppData.getInstance().getMemberNumber();
        String url = APIHelper.getBaseUrlWithPathString("/Contacts/GetContactByDeviceToken");
        // The POST is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();

        Log.d(TAG, url);

        HttpClientHelper.volleyPOSTFormData(url, params, httpResponseResult -> {
            try {
                if (httpResponseResult.Error == null) {
                    // The timestamp is stored for any reply without a transport error, before the
                    // return code is looked at.
                    AppData.getInstance().setContactByDeviceTokenTimestamp();

                    // Without a ReturnCode key these defaults stay as they are. For example, a
                    // reply without ReturnCode keeps -1 and goes on to loadDetails.
                    int returnCode = -1;
                    String message = "";

                    if ((httpResponseResult.JSONObjectResult != null) && httpResponseResult.JSONObjectResult.has("ReturnCode")) {
                        returnCode = httpResponseResult.JSONObjectResult.getInt("ReturnCode");
                        message = JSONHelper.getString(httpResponseResult.JSONObjectResult, "Message");
                    }

                    // Return code 702: if the message contains expired (any case), the
                    // expired-user support dialog opens. Any other 702 message opens an alert
                    // whose OK button signs the user out.
                    if (returnCode == 702) {
                        if (message.toLowerCase().contains("expired")) {
                            com.galvanix.accesscontrol.utils.DialogHelper.showExpiredUserSupportDialog(
                                    getActivity(),
                                    message,
                                    getResources().getString(R.string.app_name)
                            );
                        } else {
                            DialogHelper.showAlertDialog(
                                    activity, getString(R.string.error), message,
                                    new DialogHelper.DialogButton(
                                            getString(R.string.ok),
                                            (dialog, which) -> Utils.signout(getActivity())
                                    ),
                                    null);
                        }
                    } else if (returnCode == 500) {
                        // Return code 500 shows the server message in a plain alert, and the
                        // stored details are left as they were.
                        DialogHelper.showAlertDialog(getActivity(), getString(R.string.error), message);
                    } else {
                        // For any other code, the reply is applied and then cached, so bind can
                        // read PersonIdentifier from it when the view is next built.
                        loadDetails(httpResponseResult.JSONObjectResult);

                        if (httpResponseResult.JSONObjectResult != null) {
                            AppData.getInstance().setContactByDeviceTokenResult(httpResponseResult.JSONObjectResult);
                        }
                    }
                } else {
                    // A transport error opens the disconnected dialog, but only while the activity
                    // is alive.
                    if ((getActivity() != null) && (!getActivity().isFinishing())) {
                        Log.d(TAG, "ShowInternetDisconnected");
                        DialogHelper.showInternetDisconnected(getActivity());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error in post-execute.", e);
            }
        });
    }

    public void loadDetails(JSONObject json) {
        try {
            // JSONObject.getString throws when a key is missing. A reply without any of the
            // required keys therefore jumps to the catch, and the fields stored before that key
            // stay saved.
            if (json != null) {
                Log.d(TAG, json.toString());

                // The display customer ID joins CustomerID and PrincipalName with a space. For
                // example, 100 and North become "100 North", which bind then shows.
                AppData.getInstance().setCustomerID(MessageFormat.format("{0} {1}", json.getString("CustomerID"), json.getString("PrincipalName")));
                // CustomerIDOnly is written only when it is empty. CustomerIDDefault is
                // overwritten on every load.
                if (StringHelper.isNullOrEmpty(AppData.getInstance().getCustomerIDOnly())) {
                    AppData.getInstance().setCustomerIDOnly(json.getString("CustomerID"));
                }
                AppData.getInstance().setCustomerIDDefault(json.getString("CustomerID"));
                AppData.getInstance().setCustomerTypeID(json.getInt("CustomerTypeID"));

                AppData.getInstance().setMemberName(json.getString("ContactName"));

                AppData.getInstance().setCustomerAddress(json.getString("CustomerAddress"));

                // Set on every successful parse, so later onResume calls keep fetching.
                AppData.getInstance().setIsRegistered(true);

                AppData.getInstance().setMemberLocation(json.getString("Location"));
                AppData.getInstance().setPrincipalPanicNr(json.getString("PrincipalTelNo"));
                AppData.getInstance().setClientConfigKey(json.getString("ClientConfigKey"));

                // za is used when the reply has no DefaultCountryCode.
                if (json.has("DefaultCountryCode")) {
                    AppData.getInstance().setDefaultCountryCode(json.getString("DefaultCountryCode"));
                } else {
                    AppData.getInstance().setDefaultCountryCode("za");
                }

                if (binding.ivAvatar != null) {
                    // The server photo is used for non-guards, and for guards in compliance mode,
                    // when PhotoGuid is present. The guid is stored first and then the avatar is
                    // reloaded from SettingsRepository's URL. Everyone else gets the placeholder.
                    if (json.has("PhotoGuid") && ((!AppData.getInstance().isGuard()) || (AppData.getInstance().isCompliance()))) {
                        AppData.getInstance().setMemberProfilePictureGuid(json.getString("PhotoGuid"));

                        loadProfilePictureFromServer(SettingsRepository.getProfilePictureUrl());
                    } else {
                        try {
                            if ((getActivity() != null) && (!(getActivity().isFinishing()))) {
                                Glide.with(getActivity())
                                        .load(ivAvatarPlaceholder)
                                        .into(binding.ivAvatar);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error Loading Avatar", e);
                        }
                    }
                }

                AppData.getInstance().setPossibleNotificationTags(json.getString("PossibleNotificationTags"));
                AppData.getInstance().setUserNotificationTags(json.getString("Tags"));

                AppData.getInstance().setActiveLocation(json.getString("Location"));

                // memberNumber is read before any change. An empty stored number is filled from
                // ContactNumber. A stored number that StringHelper.equalsMobileNumbers treats as
                // the same as the server's is replaced by the server's copy.
                String memberNumber = AppData.getInstance().getMemberNumber();
                String contactNumber = json.getString("ContactNumber");

                try {
                    if (StringHelper.isNullOrEmpty(memberNumber) && (!StringHelper.isNullOrEmpty(contactNumber))) {
                        AppData.getInstance().setMemberNumber(contactNumber);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Exception Setting MemberNumber: " + e.toString());
                }

                if (!StringHelper.isNullOrEmpty(contactNumber) && (StringHelper.equalsMobileNumbers(memberNumber, contactNumber))) {
                    AppData.getInstance().setMemberNumber(contactNumber);
                }

                // An empty or missing EmailAddress leaves the stored notification email unchanged.
                if (json.has("EmailAddress") && !(StringHelper.isNullOrEmpty(json.getString("EmailAddress")))) {
                    AppData.getInstance().setContactNotificationEmail(json.getString("EmailAddress"));
                }

                // A missing or JSON-null EmailPreferences counts as true.
                if (json.has("EmailPreferences") && (!json.isNull("EmailPreferences"))) {
                    AppData.getInstance().setEmailNotificationPreference(json.getBoolean("EmailPreferences"));
                } else {
                    AppData.getInstance().setEmailNotificationPreference(true);
                }
            }

            try {
                // After the details, the activity is asked to fetch the maintenance message and
                // check for config updates. Failures here are only logged.
                if (activity != null) {
                    activity.fetchMaintenanceMessage();
                    activity.checkForAppConfigUpdates();
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not check app version against online.", e);
            }
        } catch (Exception e) {
            // The alert shows the same error_loading_details string that is also passed to
            // ExceptionHelper.
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.error), getString(R.string.error_loading_details));
            ExceptionHelper.handleException(getContext().getApplicationContext(), getString(R.string.error_loading_details), e);
        } finally {
            // Always runs, even after a failure. Passing true re-attaches the long-click handler
            // without starting another fetch.
            loadSettings(true);
        }
    }

    public void saveClicked() {
        try {
            // Registered users go through signOut. Unregistered users get the busy message
            // instead.
            if (AppData.getInstance().getIsRegistered()) {
                //TODO: Consider if we need to sign out from here or handle in the SignoutSetting item
                signOut();
            } else {
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.busy), getString(R.string.busy_message));
            }
        } catch (Exception e) {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Determines the Sign Out Process: OTP based or Simple Sign Out
     */
    public void signOut() {
        // Returns without showing a dialog when there is no live activity to host it.
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return;
        }

        if (AppData.getInstance().getMobileAppRequireOTPonLogout()) {
            preformOTPBasedSignOut();
        } else {
            preformSimpleSignOut();
        }
    }

    private void preformOTPBasedSignOut() {

        final OTPDialog otpDialog = new OTPDialog.Builder()
                .setTitle(getString(R.string.sign_out))
                .setMessage(getString(R.string.sign_out_supervisor_message) + "\n")
                .setSecondaryAction(new ActionDialogButton(getResources().getString(R.string.cancel), (fragment, view1) -> {
                    try {
                        fragment.dismiss();
                    } catch (Exception ignored) {
                    }
                }))
                .hideDimiss()
                .create();

        otpDialog.setPrimaryAction(new ActionDialogButton(getResources().getString(R.string.sign_out), (fragment, view1) -> {
            String supervisorId = "";

            // With no base URL, Utils.signout runs at once and supervisorId stays empty. The
            // doSignoutFromAlert call below then returns without calling the API, because the code
            // is empty in OTP mode.
            if (StringHelper.isNullOrEmpty(OpenItemData.getInstance().getBaseUrl())) {
                Utils.signout(getActivity());
            } else {
                if (fragment instanceof OTPDialog) {
                    OTPDialog dialog = (OTPDialog) fragment;

                    if (dialog.getInput() != null) {
                        supervisorId = dialog.getInput().getText().toString();
                    }
                }
            }

            try {
                fragment.dismiss();
            } catch (Exception ignored) {

            }

            // The dialog is dismissed before the API call, so the OTP dialog is already gone when
            // the progress dialog appears.
            doSignoutFromAlert(supervisorId);
        }));

        otpDialog.setListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Fires each time the text reaches exactly 5 characters. For example, typing 12345
                // shows a toast, then after 500 ms closes the dialog and sends 12345 as the code.
                if (editable.length() == 5) {
                    DialogHelper.showShortToast(getActivity(), "Signing out...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            otpDialog.dismiss();

                            doSignoutFromAlert(editable.toString());

                        }
                    }, 500);
                }
            }
        });
        otpDialog.show(getActivity());
    }

    private void preformSimpleSignOut() {

        // A confirm dialog. With no base URL, its primary button signs out locally first, and it
        // always calls doSignoutFromAlert with an empty code.
        new ActionDialog.Builder(getActivity())
                .setTitle(getString(R.string.sign_out))
                .setMessage(getString(R.string.sign_out_message))
                .setSecondaryAction(new ActionDialogButton(getResources().getString(R.string.cancel), (fragment, view1) -> {
                    try {
                        fragment.dismiss();
                    } catch (Exception ignored) {
                    }
                }))
                .setPrimaryAction(new ActionDialogButton(getResources().getString(R.string.sign_out), (fragment, view1) -> {
                    if (StringHelper.isNullOrEmpty(OpenItemData.getInstance().getBaseUrl())) {
                        Utils.signout(getActivity());
                    }

                    doSignoutFromAlert("");
                }))
                .create()
                .show();
    }

    /**
     * doSignoutFromAlert initiate the signout process
     *
     * @param code Employee Number of Supervisor or
     *             empty string if not on OTP based sign out
     */
    private void doSignoutFromAlert(String code) {
        // In OTP mode an empty code stops here, with no progress dialog and no message.
        if (AppData.getInstance().getMobileAppRequireOTPonLogout() && StringHelper.isNullOrEmpty(code)) {
            return;
        }

        final com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog progressDialog;

        // The app's own progress dialog class, not the platform ProgressDialog used for uploads.
        progressDialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.signing_out));
        progressDialog.setMessage(getString(R.string.signing_out_details));
        progressDialog.show();

        // Built with the current view. The callback below decides between a local sign-out and an
        // error alert.
        APIHelper apiHelper = new APIHelper(activity, getView());

        apiHelper.signOut(code, (result, json) -> {
            // The progress dialog is closed first, whatever the result.
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }

            // With no JSON reply, a non-OTP sign-out still completes locally. In OTP mode the user
            // stays signed in.
            if (json == null) {
                if (!AppData.getInstance().getMobileAppRequireOTPonLogout()) {
                    Utils.signout(getActivity());
                }
            } else {
                // Determine the status
                String returnCode = JSONHelper.getString(json, "ReturnCode");
                String message = JSONHelper.getString(json, "Message");

                // ReturnCode is compared as text, ignoring case. Only 200 signs the user out;
                // anything else shows the server message under the sign-out error title.
                if (!TextUtils.isEmpty(returnCode) && returnCode.equalsIgnoreCase("200")) {
                    Utils.signout(getActivity());
                } else {
                    DialogHelper.showAlertDialog(activity, getString(R.string.sign_out_error), message);
                }
            }
        });
    }

    protected void startLocationService() {
        try {
            LocationResult locationResult = new LocationResult();

            // When getLocation(this) returns false and an activity is present, MainActivity shows
            // its prompt to turn location on. Updates arrive later through gotLocation.
            if ((!locationResult.getLocation(this)) && (getActivity() != null)) {
                ((MainActivity) getActivity()).showLocationActivateNotification();
            }

        } catch (Exception e) {
            ExceptionHelper.handleException(getContext().getApplicationContext(), e);
        }
    }

    protected Location getLocation() {
        // Returns the location last stored on the application, which gotLocation updates.
        return AccessControlApplication.getLocation();
    }

    @Override
    public void gotLocation(Location location) {
        try {
            // A null location is ignored, and so is any update that arrives while the fragment is
            // inactive or detached.
            if (location != null) {
                if (active && isAdded()) {
                    // The location is passed to both the SDK and the application, so each holds
                    // the same latest value.
                    OpenItemSDK.setLocation(location);
                    AccessControlApplication.setLocation(location);

                    // Logs latitude, longitude and accuracy at debug level.
                    Crashlytics.getInstance().log(android.util.Log.DEBUG, TAG, "Received location update > lat: " + location.getLatitude() + " lon:" + location.getLongitude() + " accuracy: " + location.getAccuracy());

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }
    }

    private void promptForPermissions(Context context) {
        if (AppData.getInstance().isGuard()) {
            // Guards are asked for the full permission set from PermissionHelper.allPermissions.
            // Location starts only if fine location is granted.
            PermissionHelper.isPermissionGrantedAndRequest(context, this, PermissionHelper.allPermissions(context));

            if (PermissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocationService();
            }

            // The second callback launches the text-to-speech check intent with request code 180.
            // onStop closes the engine again.
            TextToSpeechHelper.create(getContext(),
                    () -> {
                        // TTS Initialized
                    },
                    () -> TextToSpeechHelper.startTtsCheckIntent(getActivity(), 180)
            );
        } else {
            // Other users are asked only for fine location, and location starts once it is
            // granted.
            if (PermissionHelper.isPermissionGrantedAndRequest(context, this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocationService();
            }
        }
    }

    /**
     * onBackPressed Method which should override onBackPressed()
     *
     * @return true if the method was processed where false would indicate onBackPressed() to
     * be processed as per normal.
     */
    @Override
    public boolean onBackPressed() {
        if ((getActivity() != null) && (isAdded())) {
            try {
                // The child back stack is popped only while it holds more than one entry, so the
                // first entry is never popped here.
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStack();
                    return true;
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(e);
            }
        }

        // false tells the host to do its normal back handling.
        return false;
    }

    private void loadProfilePictureFromServer(String imagePath) {
        // Uses Glide's default caching, so a repeated URL can be served from cache.
        Glide.with(getContext())
                .load(imagePath)
                .into(binding.ivAvatar);
    }

    private void loadProfilePicture(String imagePath) {
        // Both disk and memory caches are skipped, so a new image uploaded to the same path is
        // read again instead of a cached copy being shown.
        Glide.with(getContext())
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.ivAvatar);
    }

    private void uploadProfilePicture(final String imagePath, Uri resultUri) {
        // doOnSubscribe shows the progress dialog when the upload starts, and doFinally dismisses
        // it after either success or error.
        disposable.add(SettingsRepository.UploadMemberProfileImage(imagePath, resultUri)
                .doOnSubscribe(disposable -> {
                    mUploadProfilePictureProgress.show();
                })
                .doFinally(() -> {
                    if (mUploadProfilePictureProgress != null) {
                        mUploadProfilePictureProgress.dismiss();
                    }
                })
                .subscribeWith(new DisposableSingleObserver<HttpResponseResult>() {
                    @Override
                    public void onSuccess(@NonNull HttpResponseResult httpResponseResult) {
                        try {
                            if ((httpResponseResult != null) && (httpResponseResult.Error == null)) {
                                // getInt throws when ReturnCode is missing. The catch then records
                                // the exception, and no message is shown.
                                int returnCode = httpResponseResult.JSONObjectResult.getInt("ReturnCode");

                                // Return code 200 reloads the avatar from the local file,
                                // bypassing the cache.
                                if (returnCode == 200) {
                                    if (binding.ivAvatar != null) {
                                        loadProfilePicture(imagePath);
                                    }
                                } else if (returnCode == 707) {
                                    // Return code 707 opens a dialog with the server's Message, or
                                    // an empty message if there is none.
                                    String message = httpResponseResult.JSONObjectResult.has("Message") ? httpResponseResult.JSONObjectResult.getString("Message") : "";
                                    new ActionDialog.Builder(getActivity())
                                            .setTitle("Invalid Facial Enrollment")
                                            .setMessage(message)
                                            .setPrimaryAction(new ActionDialogButton("Ok", (fragment, view) -> {
                                                fragment.dismiss();
                                            }))
                                            .create()
                                            .show();
                                } else {
                                    // Any other return code shows a failure toast.
                                    Toast.makeText(getContext(), "Failed to Upload Profile Picture", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception ex) {
                            Crashlytics.getInstance().recordException(ex);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Stream errors are recorded and shown with the same failure toast.
                        Crashlytics.getInstance().recordException(e);
                        Toast.makeText(getContext(), "Failed to Upload Profile Picture", Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
