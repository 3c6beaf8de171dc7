/*
 * Collects a prospective visitor's details in a full-screen dialog and hands them to an
 * AddVisitorViewModel, which submits them. onCreate gets the view model and registers observers
 * that copy its LiveData values into the views, and that rebuild the UIForm validator whenever the
 * details toggle changes. onCreateView inflates the binding, fills the dropdown adapters and seeds
 * default values through the view model, so those observers apply them. bind() wires the other
 * direction: text watchers push each edit into the view model, and the submit button runs
 * mForm.validate() and onValidate() before calling onRequestSubmit. Contacts, photos, facial
 * enrollment images and barcode scans come back through onActivityResult and are all passed to the
 * view model.
 */
package com.galvanix.accesscontrol.modules.regulars;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.FragmentAddVisitorBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.modules.regulars.ui.OnDismissListener;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.BarcodeScanner;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;
import com.galvanix.accesscontrol.modules.visitors.model.AddVisitorViewModel;
import com.galvanix.accesscontrol.modules.visitors.utils.UIForm;
import com.galvanix.accesscontrol.utils.PhoneNumberUtil;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitem_facial_enrollment_sdk.OpenItemFacialEnrollmentSDK;
import com.garbezo.openitem_facial_enrollment_sdk.lib.FacialEnrollmentResult;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.io.File;

/**
 * The form's values live in the view model. The fragment holds only the views, adapters, dialogs
 * and the validator for the current mode, and it reports dismissal through an optional listener.
 */
public class AddProspectiveRegularFragment extends DialogFragment
{

    // TAGGING
    public static final String TAG = "AddProspective";

    // PERMISSIONS
    private static final int REQUEST_CODE_PERMISSION = 10002;

    // EXTRAS
    private static final String EXTRA_VISITOR_GUID = "EXTRA_VISITOR_GUID";

    // LISTENERS
    public OnDismissListener onDismissListener;

    // VIEW
    private FragmentAddVisitorBinding binding;
    /**
     * Only the details-toggle observer assigns this, and it builds a new validator on each
     * unhandled toggle event. It is null until the first such event arrives, and the submit
     * handler reads it directly.
     */
    @Nullable private UIForm mForm;
    // DIALOG
    @Nullable
    private com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog mSubmissionDialog;

    // ADAPTERS
    @Nullable private ArrayAdapter<String> mPersonIdentifierTypesAdapter;
    /**
     * The gender adapter is backed by the view model's mGenders array. The visitor-type adapter
     * below is created only when getVisitorTypes() returns a non-empty array, so otherwise it
     * stays null.
     */
    @Nullable private ArrayAdapter<String> mGendersAdapter;
    @Nullable private ArrayAdapter<String> mVisitorTypesAdapter;

    // DATA
    private AddVisitorViewModel mViewModel;

    /**
     * A platform progress dialog, shown while the SDK builds a facial template from a gallery
     * image. It is created in onCreateView, and only when both the context and the view model were
     * present at that point.
     */
    private ProgressDialog mFacialEnrollmentProgress;

    /**
     * The launcher is registered while the fields are initialised, as the activity-result API
     * requires before the fragment is created. A grant starts the SDK's camera enrollment, the
     * same call the chooser makes when the permission is already held. A denial shows a dialog
     * whose primary action opens the device's settings page for this app.
     */
    ActivityResultLauncher<String> requestPermissionFacialEnrolLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    OpenItemFacialEnrollmentSDK.Enroll(AddProspectiveRegularFragment.this);
                } else {
                    new ActionDialog.Builder(getActivity())
                            .setTitle("Permission Required")
                            .setMessage("The Camera Permission needs to be Granted for the Facial Enrollment to work. Please grant the permissions in the App Settings.")
                            .setDrawable(R.drawable.camera_color)
                            .setPrimaryAction(new ActionDialogButton("Settings", (dialog, view) -> {
                                SettingsHelper.showDeviceAppSettings(getActivity());
                                dialog.dismiss();
                            })).setSecondaryAction(new ActionDialogButton("Cancel", (dialog, view) -> {
                        dialog.dismiss();
                    })).create().show();
                }
            });

    /**
     * A two-step prompt: first a dialog about photo quality, then a chooser between taking a photo
     * and picking one from the gallery. Camera capture checks the CAMERA permission first and
     * either enrolls at once or asks through requestPermissionFacialEnrolLauncher.
     */
    @OnClick(R.id.btnFacialEnrol)
    public void onFacialEnrollment() {
        new ActionDialog.Builder(getActivity())
                .setTitle("Profile Picture Upload")
                .setMessage("Please ensure that the picture uploaded is high in quality. Consider the above when capturing the photo.")
                .setDrawable(R.drawable.profile_directions)
                .useAlternateDrawableLayout(true)
                .setPrimaryAction(new ActionDialogButton("Continue", (dialog, view) -> {
                    // The guidance dialog is dismissed before the chooser is built, so only one
                    // dialog is on screen at a time.
                    dialog.dismiss();
                    final CharSequence[] options = new CharSequence[]{
                            "Take Photo",
                            "Choose from Gallery",
                            "Cancel"
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Facial Enrollment");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Options are matched by their label text. If an entry in the options
                            // array is renamed, the matching equals() check must change with it,
                            // or that choice silently does nothing.
                            if(options[item].equals("Take Photo")) {
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    OpenItemFacialEnrollmentSDK.Enroll(AddProspectiveRegularFragment.this);
                                } else {
                                    requestPermissionFacialEnrolLauncher.launch(Manifest.permission.CAMERA);
                                }
                            } else if(options[item].equals("Choose from Gallery")) {
                                // ACTION_PICK on the external images collection lets the user pick
                                // any stored image. That image is then sent to the SDK to build a
                                // template rather than used directly.
                                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // The picked image goes to the gallery facial enrollment branch
                                // of onActivityResult.
                                startActivityForResult(pickPhoto , AppData.RESULT_CODE_IMAGE_SELECTION);
                            }else if(options[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                })).create().show();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Runs after the base class has handled the dismissal and then notifies the listener, if one
     * is set. This also covers the dismiss() calls made by the toolbar back button and by a
     * successful submission.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /*
    | ------------------------------------------------------------------------------------------------------------------
    | FRAGMENT LIFECYCLE METHODS
    | ------------------------------------------------------------------------------------------------------------------
     */

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, or the full-screen
        // theme would not apply to it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // The view model is scoped to this fragment, so its state and its LiveData streams belong
        // to this dialog instance.
        mViewModel = ViewModelProviders.of(this).get(AddVisitorViewModel.class);
        // TOGGLE VISITOR DETAIL REQUESTS
        mViewModel.onVisitorDetailsToggle().observe(this, event -> {
            // Only unhandled toggle events rebuild the form. The new UIForm replaces the old one
            // completely, so validators from the other mode never remain on the form.
            if(!event.isHandled()) {
                mForm = new UIForm();
                // If Visitor Details Request Toggle is ACTIVE
                Boolean detailsToggle = event.getEvent();
                // Details mode requires name, identifier, gender, contact, one photo and, when the
                // view model has types, a visitor type. The request mode further down checks only
                // the name.
                if (detailsToggle && binding != null) {
                    // FORM VALIDATION FOR VISITOR DETAILS REQUESTS
                    binding.lVisitorDetails.setVisibility(View.VISIBLE);
                    binding.tvVisitorDetailsRequest.setVisibility(View.GONE);
                    binding.btnSubmitRequest.setText("Submit");
                    mForm.append(binding.etVisitorName, view -> {
                        // Validate Visitor Name
                        if (view != null) {
                            String visitorName = ((EditText) view).getText().toString();
                            if(StringHelper.isNullOrEmpty(visitorName)){
                                Log.d(TAG, "Visitor Name is Mandatory");
                                return "Visitor Name is Mandatory";
                            }
                        }
                        return null;
                    }).append(binding.etVisitorIdentifier, view -> {
                        // Validate Identifier
                        String message = null;
                        if (view != null && binding != null) {
                            String identifier = ((EditText) view).getText().toString();
                            // The identifier is checked against the type currently shown in the
                            // dropdown. For example, with "South African ID Number" selected, an
                            // identifier that fails isValidPersonIdentifier yields "Invalid South
                            // African ID Number".
                            String identifierType = binding.dVisitorIdentityType.getText().toString();
                            if(StringHelper.isNullOrEmpty(identifier)) {
                                message = "Visitor Identifier is Mandatory";
                            } else if(!StringHelper.isValidPersonIdentifier(identifier, identifierType)) {
                                message = "Invalid "+identifierType;
                            }
                            Log.d(TAG, ""+message);
                        }
                        return message;
                    }).append(binding.dVisitorGender, view -> {
                        // "Unspecified" is the placeholder text onCreateView puts in the gender
                        // dropdown, so a gender the user never changed fails here. If binding is
                        // gone, validation fails with its own message.
                        if (binding != null) {
                            String message = null;
                            String gender = binding.dVisitorGender.getText().toString();
                            // Validate Visitor Gender Selection
                            if ("Unspecified".equals(gender)) {
                                message = "Gender is a Mandatory Field";
                            }
                            Log.d(TAG, "" + message);
                            return message;
                        }
                        Log.d(TAG, ""+"Failed to Validate Visitor Gender");
                        return "Failed to Validate Visitor Gender";
                    }).append(binding.etVisitorContact, view -> {
                        // The contact must pass PhoneNumberUtil's check in details mode; an empty
                        // or malformed number makes the form fail.
                        boolean isValid = PhoneNumberUtil.validatePhoneNumber(((EditText) view).getText().toString());
                        if (!isValid) {
                            Log.d(TAG, "Invalid Number");
                            // Handle Invalid Number
                            return "Invalid Number";
                        }
                        return null;
                    });

                    // Which photo is mandatory depends on the facial enrollment setting and on API
                    // level 21 or higher. With both, a facial enrollment image is required;
                    // otherwise a photo of the identification document is required.
                    if (AppData.getInstance().getMobileAppFacialEnrol() && BuildHelper.getSDKVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                        mForm.append(binding.ivVisitorFacialEnrollmentPhoto, view -> {
                            if (view != null) {
                                // The check reads the path stored in the view model, not the
                                // ImageView. So the photo counts only once a picker or enrollment
                                // result has reached the view model.
                                if(StringHelper.isNullOrEmpty(mViewModel.mVisitorFacialImagePath)) {
                                    Log.d(TAG, "Facial Photo Required");
                                    return "Please select a Photo for visitor Facial Enrollment";
                                }
                            }
                            return null;
                        });
                    } else {
                        mForm.append(binding.ivVisitorIdentificationPhoto, view -> {
                            if (view != null) {
                                if(StringHelper.isNullOrEmpty(mViewModel.mVisitorImagePath)) {
                                    Log.d(TAG, "Identification Photo Required");
                                    return "Please select a Photo of your Identification Document";
                                }
                            }
                            return null;
                        });
                    }

                    // A visitor type is required only when the view model offers types. This
                    // matches onCreateView, which hides the type field when there are none.
                    if(mViewModel.mVisitorTypes != null && mViewModel.mVisitorTypes.length > 0) {
                        mForm.append(binding.dVisitorType, view -> {
                            // The "Unspecified" placeholder is compared ignoring case, so any
                            // casing of it counts as no selection.
                            if("Unspecified".equalsIgnoreCase(((AutoCompleteTextView) view).getText().toString())) {
                                Log.d(TAG, "Visitor Type is a Mandatory Field");
                                return "Visitor Type is a Mandatory Field";
                            }
                            return null;
                        });
                    }
                }
                // If Visitor Details Request is INACTIVE
                else {
                    // Request mode hides the detail fields and relabels the button, so the same
                    // submit path sends a request for details instead.
                    binding.lVisitorDetails.setVisibility(View.GONE);
                    binding.tvVisitorDetailsRequest.setVisibility(View.VISIBLE);
                    binding.btnSubmitRequest.setText("Request Details");
                    // Form Fields for Visitor Details Request
                    mForm.append(binding.etVisitorName, view -> {
                        if (view != null) {
                            String visitorName = ((EditText) view).getText().toString();
                            if(StringHelper.isNullOrEmpty(visitorName)){
                                Log.d(TAG, "Visitor Name is Mandatory");
                                return "Visitor Name is Mandatory";
                            }
                        }
                        return null;
                    }).append(binding.etVisitorContact, view -> {
                        // The contact field is registered but always passes here. When the view
                        // model's details flag is off, onValidate enforces that a contact or an
                        // email is present.
                        return null;
                    });
                }
            }
        });

        // VISITOR NAME CHANGES OBSERVER
        mViewModel.onVisitorNameChange().observe(this, visitorName -> {
            // Comparing before setText stops an endless round trip. setText fires the name
            // watcher, which sends the value back into the view model, which emits it again.
            if(binding != null && !visitorName.equals(binding.etVisitorName.getText().toString())) {
                binding.etVisitorName.setText(visitorName);
            }
        });
        // VISITOR CONTACT CHANGES OBSERVER
        mViewModel.onVisitorContactChange().observe(this, contact -> {
            Log.d(TAG, "Visitor Contact Change: "+contact);
            // The same echo guard as for the name, here for the contact field.
            if(!contact.equals(binding.etVisitorContact.getText().toString())) {
                binding.etVisitorContact.setText(contact);
            }
        });
        // VISITOR IDENTIFIER IMAGE SELECTED OBSERVER
        mViewModel.onVisitorIdentifierImageSelected().observe(this, uri -> {
            // The identification image is loaded from the selected URI, and the placeholder is
            // swapped for the image view. Nothing happens if the view or the context has gone.
            if (binding != null && getContext() != null) {
                binding.tvVisitorIdentificationPhotoPlaceholder.setVisibility(View.GONE);
                binding.ivVisitorIdentificationPhoto.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(uri)
                        .into(binding.ivVisitorIdentificationPhoto);
            }
        });
        mViewModel.onVisitorFacialImageSelected().observe(this, facialImageEvent -> {
            if(facialImageEvent != null) {
                if (!facialImageEvent.isHandled()) {
                    Uri imagePath = facialImageEvent.getEvent();
                    if (imagePath != null) {
                        // The URI's path is treated as a local file path. When no file exists
                        // there, the placeholder stays and nothing is loaded.
                        File imgFile = new File(imagePath.getPath());
                        Log.d(TAG, "Load Visitor Facial Template: "+imagePath.getPath());
                        if (imgFile.exists()) {
                            if(binding != null) {
                                binding.ivVisitorFacialEnrollmentPlaceholder.setVisibility(View.GONE);
                            }
                            if(binding != null) {
                                binding.ivVisitorFacialEnrollmentPhoto.setVisibility(View.VISIBLE);
                            }
                            Log.d(TAG, "Loaded File: "+imagePath.getPath());
                            // Glide's disk and memory caches are both skipped. A new image written
                            // at a path that was loaded before is therefore read fresh rather than
                            // served from the cache.
                            Glide.with(getContext())
                                    .load(imgFile)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(binding.ivVisitorFacialEnrollmentPhoto);
                        }
                    }
                }
            }
        });
        // VISITOR IDENTIFIER CHANGES OBSERVER
        mViewModel.onVisitorIdentifierChange().observe(this, identifier -> {
            if(binding != null) {
                // The same echo guard again. It also lets the identifier type observer clear the
                // field by sending an empty string through the view model.
                if(!binding.etVisitorIdentifier.getText().toString().equals(identifier)) {
                    binding.etVisitorIdentifier.setText(identifier);
                }
            }
        });
        // SUBMISSION OBSERVER
        mViewModel.onSubmit().observe(this, event -> {
            if(!event.isHandled()) {
                // The progress dialog closes on every unhandled submission result, success or
                // failure. Only a true result also closes this fragment.
                if(mSubmissionDialog != null) mSubmissionDialog.dismiss();
                if(event.getEvent()){
                    dismiss();
                }
            }
        });
        // This dialog is built once in onCreate and shown by the submit handler just before
        // onRequestSubmit.
        mSubmissionDialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(getActivity());
        if(mSubmissionDialog != null) {
            mSubmissionDialog.setTitle(getResources().getString(R.string.add_prospective_visitor));
            mSubmissionDialog.setMessage(getResources().getString(R.string.add_prospective_visitor_message));
        }
        // VISITOR COMPANY CHANGES OBSERVER
        mViewModel.onVisitorCompanyChange().observe(this, visitorCompany -> {
            if(binding != null) {
                // The same guard: the field is rewritten only when the stored company differs from
                // what is already shown.
                if(!binding.etVisitorCompany.getText().toString().equals(visitorCompany)) {
                    binding.etVisitorCompany.setText(visitorCompany);
                }
            }
        });
        // PERSON IDENTIFIER TYPE CHANGES OBSERVER
        mViewModel.onIdentifierTypeChange().observe(this, identifierType -> {
            Log.d(TAG, "Identifier Type: "+identifierType);
            if(binding != null) {
                // The barcode scan icon appears only for "South African ID Number", compared
                // ignoring case. Every type change then resets the identifier through the view
                // model, and the identifier observer writes that back as an empty field.
                if ("South African ID Number".equalsIgnoreCase(identifierType)) {
                    binding.ivScanBarcode.setVisibility(View.VISIBLE);
                } else {
                    binding.ivScanBarcode.setVisibility(View.GONE);
                }
                // Passing false as the filter flag sets the text without filtering the adapter, so
                // the dropdown list does not open or shrink to the matching entry.
                binding.dVisitorIdentityType.setText(identifierType, false);
                mViewModel.onVisitorIdentifierChange("");
            }
        });
        // GENDER CHANGES OBSERVER
        mViewModel.onGenderChange().observe(this, gender -> {
            if(binding != null) {
                // The same non-filtering setText, so a gender set from the view model does not
                // open the dropdown.
                binding.dVisitorGender.setText(gender, false);
            }
        });
        // EXCEPTION OBSERVER
        mViewModel.onException().observe(this, event -> {
            if(!event.isHandled()) {
                Throwable throwable = event.getEvent();
                if (throwable != null) {
                    if(binding != null) {
                        // An exception with a null message still shows a snackbar, reading "null",
                        // because of the string concatenation.
                        SnackbarHelper.showExceptionSnackbar(binding.getRoot(), ""+throwable.getMessage());
                    }
                }
            }
        });
        // LOAD THE VISITOR PASSED IN THE ARGUMENTS
        final Bundle extras = getArguments();
        // A GUID in the arguments makes the view model load that visitor, and its change streams
        // then fill the fields through the observers above. Without one the form starts empty.
        if(extras != null) {
            String visitorGUID = extras.getString(EXTRA_VISITOR_GUID);
            if (!StringHelper.isNullOrEmpty(visitorGUID)) {
                mViewModel.setVisitor(visitorGUID);
            }
        }
    }

    @Nullable
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and kept for the fragment's life. The observers and
        // validators null-check it because they can fire when no view exists.
        binding = FragmentAddVisitorBinding.inflate(inflater, container, false);
        Context context = getContext();
        // Every setup step below is skipped if the context or the view model is missing. The root
        // view is returned either way.
        if (context != null && mViewModel != null) {
            // SELECTABLE DROPDOWNS
            binding.dVisitorGender.setInputType(InputType.TYPE_NULL);
            binding.dVisitorType.setInputType(InputType.TYPE_NULL);
            binding.dVisitorIdentityType.setInputType(InputType.TYPE_NULL);
            binding.itVisitorIdentityType.setEndIconOnClickListener(v -> {
                UIHelper.closeKeyboard(getActivity());
            });
            // TOOLBAR
            binding.btnBack.setOnClickListener(view -> {
                dismiss();
            });
            // DROPDOWN END ICONS
            binding.itVisitorGender.setEndIconOnClickListener(v -> {
                UIHelper.closeKeyboard(getActivity());
            });
            binding.itVisitorType.setEndIconOnClickListener(v -> {
                UIHelper.closeKeyboard(getActivity());
            });
            mPersonIdentifierTypesAdapter = new ArrayAdapter<>(context, R.layout.list_item, mViewModel.mPersonIdentifierTypes);
            binding.dVisitorIdentityType.setAdapter(mPersonIdentifierTypesAdapter);
            // A user's pick goes through the view model and not straight into the view. The type
            // observer then sets the text, scan icon visibility and identifier reset in one place.
            binding.dVisitorIdentityType.setOnItemClickListener((adapterView, view, i, l) -> {
                if(mViewModel != null) {
                    String selectedIdentifierType = (String) adapterView.getItemAtPosition(i);
                    Log.d(TAG, "On Item Selected: " + selectedIdentifierType);
                    if (!StringHelper.isNullOrEmpty(selectedIdentifierType)) {
                        mViewModel.onIdentifierTypeChange(selectedIdentifierType);
                    }
                }
            });
            // The default type is seeded through the view model, so the observer applies the same
            // icon visibility and identifier reset as a user's choice would.
            mViewModel.onIdentifierTypeChange("South African ID Number");
            // GENDERS ADAPTER
            mGendersAdapter = new ArrayAdapter<>(context, R.layout.list_item, mViewModel.mGenders);
            binding.dVisitorGender.setAdapter(mGendersAdapter);
            // This placeholder is the value the gender validator rejects, so a gender must be
            // picked before details can be submitted.
            binding.dVisitorGender.setText("Unspecified", false);
            binding.dVisitorGender.setOnItemClickListener((adapterView, view, i, l) -> {
                if(mViewModel != null) {
                    String gender = (String) adapterView.getItemAtPosition(i);
                    mViewModel.onGenderChange(gender);
                }
            });
            // VISITOR TYPES ADAPTER
            String[] visitorTypes = mViewModel.getVisitorTypes();
            // The visitor-type field is shown and wired only when the view model returns a
            // non-empty array. It starts at the "Unspecified" placeholder that its validator
            // rejects.
            if(mViewModel != null && visitorTypes != null && visitorTypes.length != 0) {
                binding.lVisitorType.setVisibility(View.VISIBLE);
                mVisitorTypesAdapter = new ArrayAdapter<>(context, R.layout.list_item, visitorTypes);
                binding.dVisitorType.setAdapter(mVisitorTypesAdapter);
                binding.dVisitorType.setText("Unspecified", false);
                binding.dVisitorType.setOnItemClickListener((adapterView, view, i, l) -> {
                    if(mViewModel != null) {
                        String visitorType = (String) adapterView.getItemAtPosition(i);
                        mViewModel.onVisitorTypeChange(visitorType);
                    }
                });
            } else {
                binding.lVisitorType.setVisibility(View.GONE);
            }
            // The listener is attached before setChecked(true). A CompoundButton notifies its
            // listener only when its state actually changes, so the toggle reaches the view model
            // from here only if the layout did not already start checked.
            binding.chkVisitorDetails.setOnCheckedChangeListener((compoundButton, checked) -> {
                if(mViewModel != null) {
                    mViewModel.toggleVisitorDetails(checked);
                }
            });
            binding.chkVisitorDetails.setChecked(true);
            // When the detail-required setting is on, the toggle's container is hidden, so the
            // user cannot switch to request mode.
            if(AppData.getInstance().getMobileAppProspectiveVisitorDetailRequired()) {
                binding.swVisitor.setVisibility(View.GONE);
            } else {
                binding.swVisitor.setVisibility(View.VISIBLE);
            }

            // There are three outcomes. Self-enrollment off shows the identification photo.
            // Self-enrollment on, with facial enrollment on and API 21 or higher, shows facial
            // enrollment. Any other case falls back to the identification photo.
            if (!AppData.getInstance().getMobileAppFacialSelfEnrol()) {
                if(binding != null) {
                    binding.lVisitorIdentificationPhoto.setVisibility(View.VISIBLE);
                }
                if(binding != null) {
                    binding.lVisitorFacialEnrollment.setVisibility(View.GONE);
                }
            }
            else {
                if (AppData.getInstance().getMobileAppFacialEnrol() && BuildHelper.getSDKVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                    if(binding != null) {
                        binding.lVisitorIdentificationPhoto.setVisibility(View.GONE);
                    }
                    if(binding != null) {
                        binding.lVisitorFacialEnrollment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(binding != null) {
                        binding.lVisitorIdentificationPhoto.setVisibility(View.VISIBLE);
                    }
                    if(binding != null) {
                        binding.lVisitorFacialEnrollment.setVisibility(View.GONE);
                    }
                }
            }

            // This dialog is shown from the gallery enrollment branch of onActivityResult and
            // dismissed in both of the SDK callbacks there.
            mFacialEnrollmentProgress = new ProgressDialog(getContext());
            mFacialEnrollmentProgress.setTitle("Facial Enrollment");
            mFacialEnrollmentProgress.setMessage("Creating Facial Template");
        }

        return binding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind() dereferences binding right away, so it must run after onCreateView has inflated
        // the view.
        bind();
    }

    /**
     * Wires the view-to-view-model direction. Every keystroke in the name, contact, email and
     * identifier fields is pushed at once, while the onCreate observers handle the reverse
     * direction. It also wires the submit, contacts, barcode and photo actions.
     */
    private void bind()
    {
        // DROPDOWNS
        binding.dVisitorIdentityType.setOnClickListener(v -> {
            UIHelper.closeKeyboard(getActivity());
        });
        binding.itVisitorIdentityType.setOnClickListener(v -> {
            UIHelper.closeKeyboard(getActivity());
        });
        binding.dVisitorGender.setOnClickListener(v -> {
            UIHelper.closeKeyboard(getActivity());
        });
        // Visitor Email
        binding.etVisitorEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mViewModel != null){
                    mViewModel.onVisitorEmailChange(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
        // VISITOR CONTACT
        binding.etVisitorContact.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mViewModel != null) {
                    mViewModel.onVisitorContactChange(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
        // VISITOR NAME
        binding.etVisitorName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mViewModel != null) {
                    mViewModel.onVisitorNameChange(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
        // VISITOR IDENTIFIER
        binding.etVisitorIdentifier.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mViewModel != null) {
                    mViewModel.onVisitorIdentifierChange(s.toString());
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
        // VISITOR AUTHORIZATION REQUEST SUBMISSION AND ACTIONS
        binding.btnSubmitRequest.setOnClickListener((view) -> {
            // FORM VALIDATION PROCESS
            boolean passedFormValidation = mForm.validate();
            Log.d(TAG, "Submitting: " + passedFormValidation);
            // The && short-circuits, so onValidate runs only after every UIForm validator passes.
            // Its contact-or-email errors therefore appear only once the other fields are valid.
            if (passedFormValidation && onValidate() && mViewModel != null) {
                // DISPLAY PROGRESS DIALOG
                if(mSubmissionDialog != null) mSubmissionDialog.show();
                Log.d(TAG, "On Submit Request");
                // SUBMIT VISITOR REQUEST
                mViewModel.onRequestSubmit();
            }
        });
        // SELECTION FROM THE CONTACTS LIST
        binding.btnContacts.setOnClickListener(view -> {
            // CHECK REQUIRED PERMISSIONS AND PROCEED
            if (requestContactPermissions(getActivity())) {
                // OPEN CONTACTS PICKER DIALOG
                requestContactPicker();
            }
        });
        // Both actions are wired here in code, so they do not depend on any annotation binding.
        binding.ivScanBarcode.setOnClickListener(v -> onScanBarcode());
        binding.lVisitorFacialEnrollment.setOnClickListener(v -> onFacialEnrollment());
        // GET VISITOR PHOTO
        binding.lVisitorIdentificationPhoto.setOnClickListener(v -> {
            // With self-enrollment off, the click only shows an informational dialog. Otherwise it
            // opens the image picker, once the storage permission check allows it.
            if(!AppData.getInstance().getMobileAppFacialSelfEnrol()) {
                new ActionDialog.Builder(getActivity())
                        .setTitle("Facial Enrollment")
                        .setMessage("Facial Enrollment via User selfie has been disabled.")
                        .setPrimaryAction(new ActionDialogButton("Ok", (dialog, view) -> {
                            dialog.dismiss();
                        })).create().show();
            } else {
                // CHECK REQUIRED PERMISSIONS AND PROCEED
                if (requestImagePermissions(getActivity())) {
                    // OPEN IMAGE PICKER DIALOG
                    requestImage();
                }
            }
        });
    }

    /**
     * Every branch runs inside one try block. An exception in any of them, such as a null cursor
     * or null intent data, is logged and recorded to Crashlytics instead of propagating.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();
            // Request codes: 1 is the contacts picker, 3 is the identification photo picker,
            // RESULT_CODE_IMAGE_SELECTION is the gallery facial image, and
            // RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT is the facial enrollment SDK's result. Every
            // other code is handed to the barcode parser.
            switch (requestCode) {
                // CONTACTS PICKER =====================================================================================================================
                case 1:
                    if(resultCode == Activity.RESULT_OK) {
                        // Only the first row of the returned contact is read. Its name and number
                        // are stored on the AppData singleton before being copied into the view
                        // model.
                        Cursor c = cr.query(data.getData(), null, null, null, null);
                        if (c.moveToFirst())
                        {
                            AppData.getInstance().selectedPersonName =
                                    c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            AppData.getInstance().setSelectedPhoneNumber(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            // A contact without a number shows a snackbar, and the current name
                            // and contact are left unchanged.
                            if (StringHelper.isNullOrEmpty(AppData.getInstance().getSelectedPhoneNumber()) && binding != null) {
                                SnackbarHelper.showExceptionSnackbar(binding.getRoot(), R.string.no_phone_numbers_valid);
                            }
                            else {
                                mViewModel.setVisitorName(AppData.getInstance().selectedPersonName);
                                mViewModel.setVisitorContact(AppData.getInstance().getSelectedPhoneNumber());
                            }
                        }
                        c.close();
                    }
                    break;
                // IDENTIFICATION PHOTO PICKER =========================================================================================================
                case 3:
                    Log.d(TAG, "On Photo Picked...: "+data + " ");
                    if(resultCode == Activity.RESULT_OK) {
                        if(data != null && data.getData() != null) {
                            Log.d(TAG, "Photo Picked: "+data.getData());
                            Uri imagePath = data.getData();
                            // Both the resolved file path and the original URI are passed on. The
                            // observer later loads the URI into the identification image view.
                            String path = PhotoHelper.getImagePath(getContext(), imagePath);
                            Log.d(TAG, "Image Path: "+path);
                            if(mViewModel != null) {
                                mViewModel.onVisitorIdentifierImageSelected(path, imagePath);
                            }
                        }
                    }
                    break;
                case AppData.RESULT_CODE_IMAGE_SELECTION:
                    // Gallery images are enrolled only while the facial enrollment setting is on.
                    // Otherwise the result is dropped.
                    if(AppData.getInstance().getMobileAppFacialEnrol()) {
                        if (data != null && resultCode == Activity.RESULT_OK) {
                            mFacialEnrollmentProgress.show();
                            Uri imagePath = data.getData();
                            if(imagePath != null) {
                                Log.d(TAG, "Image URL: " + imagePath.getPath());
                                // Enroll returns an RxJava Single, and subscribeWith attaches this
                                // observer. Its result holds either an error or a template URI,
                                // and the URI's path and the URI itself become the facial image in
                                // the view model.
                                OpenItemFacialEnrollmentSDK.Enroll(getContext(), imagePath).subscribeWith(new DisposableSingleObserver<FacialEnrollmentResult>() {
                                    @Override
                                    public void onSuccess(@NonNull FacialEnrollmentResult facialEnrollmentResult) {
                                        mFacialEnrollmentProgress.dismiss();
                                        // An error in the result is shown as a long toast. A
                                        // result with neither an error nor a URI changes nothing.
                                        if (facialEnrollmentResult.getError() == null) {
                                            if (facialEnrollmentResult.getUri() != null) {
                                                Uri uri = facialEnrollmentResult.getUri();
                                                String path = facialEnrollmentResult.getUri().getPath();
                                                if(mViewModel != null) {
                                                    mViewModel.onVisitorFacialImageSelected(path, uri);
                                                }
                                            }
                                        } else {
                                            Log.d(TAG, "Facial Enrollment Exception: "+ facialEnrollmentResult.getError().getMessage());
                                            Toast.makeText(getContext(), ""+facialEnrollmentResult.getError().getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        Log.d(TAG, "Exception: "+e.toString());
                                        mFacialEnrollmentProgress.dismiss();
                                    }
                                });
                            }

                        }
                    }
                    break;
                case OpenItemFacialEnrollmentSDK.RESULT_CODE_OPENITEM_FACIAL_ENROLLMENT:
                    // The camera path: a result from the SDK's own capture screen carries the
                    // template image URI, which goes to the view model in the same way as a
                    // gallery template.
                    if (data != null && resultCode == Activity.RESULT_OK && AppData.getInstance().getMobileAppFacialEnrol()) {
                        OpenItemFacialEnrollmentSDK.ActivityResult result = OpenItemFacialEnrollmentSDK.getActivityResult(data);
                        if (result != null && result.getImageURI() != null) {
                            Log.d(TAG, "Image URL: " + result.getImageURI().getPath());
                            Uri uri = result.getImageURI();
                            String path = uri.getPath();
                            Log.d(TAG, "Image Path: "+path);
                            if(mViewModel != null) {
                                mViewModel.onVisitorFacialImageSelected(path, uri);
                            }
                        }
                    }
                    break;
                // BARCODE SCANNING ====================================================================================================================
                default:
                    // Non-OK results are ignored. parseActivityResult returns null for request
                    // codes that are not the scanner's, so unrelated results are not passed to the
                    // view model.
                    if (resultCode == Activity.RESULT_OK) {
                        Log.d(TAG, "[BarcodeRemote] Barcode Received..." );
                        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                        if(scanningResult != null && mViewModel != null) {
                            mViewModel.onBarcodeScanned(getContext(), scanningResult.getContents(), scanningResult.getBarcodeImagePath());
                        }
                    }
                    break;
            }
        }
        catch (Exception ex) {
            // Log Exception
            Crashlytics.getInstance().log("[AddVisitorFragment][onActivityResult] Exception Processing Results");
            // Record Exception
            Crashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Returns true when images may be picked now, including when the activity is null or
     * finishing. It returns false after asking for storage access with code 100, and
     * onRequestPermissionsResult turns that grant into requestImage.
     */
    private boolean requestImagePermissions(Activity activity) {
        if (activity != null && !activity.isFinishing()
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when contacts can be read now. Otherwise it asks for the permission and
     * returns false, so the caller does not open the picker.
     */
    private boolean requestContactPermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult opens the contacts picker once the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.READ_CONTACTS}, Utils.REQUEST_CODE_PERMISSION_READ_CONTACTS);
            return false;
        }
        return true;
    }

    private void requestImage() {
        // Request code 3 sends the chosen image to the identification photo branch of
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
    }

    private void requestContactPicker() {
        // Setting the phone content type makes the picker return a phone data row. That is why the
        // result branch reads the Phone DISPLAY_NAME and NUMBER columns.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 1);
    }

    /**
     * Resumes the action that was waiting on a permission, for the image and contacts request
     * codes only. A denied or cancelled request does nothing.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestImage();
                }
                break;
            case Utils.REQUEST_CODE_PERMISSION_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestContactPicker();
                }
                break;
        }
    }

    /*
    | ------------------------------------------------------------------------------------------------------------------
    | CUSTOM METHODS
    | ------------------------------------------------------------------------------------------------------------------
     */

    // FORM VALIDATION METHOD FOR FIELDS NOT ACCOUNTED FOR IN THE UIFORM OBJECT
    public Boolean onValidate()
    {
        // The check applies only when the view model's details flag is off. Then at least one of
        // contact or email must be filled. Both fields get the error, so it shows beside whichever
        // the user looks at.
        if(!mViewModel.mVisitorDetailsToggleActive) {
            if(binding != null) {
                // Validate Visitor Contact or Email
                if (StringHelper.isNullOrEmpty(binding.etVisitorContact.getText().toString()) && StringHelper.isNullOrEmpty(binding.etVisitorEmail.getText().toString())) {
                    binding.etVisitorContact.setError("Either Email or Contact is Mandatory");
                    binding.etVisitorEmail.setError("Either Email or Contact is Mandatory");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts the scanner only when the camera permission is held. Otherwise requestPermissions
     * either asks for it or points to settings, and no scan starts in this call.
     */
    @OnClick(R.id.btnImportContact)
    public void onScanBarcode() {
        // CHECK SHARED REQUIRED PERMISSION AND START BARCODE SCANNER
        if(!hasPermissions()) {
            Log.d(TAG, "Request Permissions");
            requestPermissions();
            return;
        }

        scanBarcode();
    }

    private void scanBarcode() {
        try {
            // An exception thrown while starting the scanner is recorded, not propagated. Any
            // result that comes back under a request code outside the explicit cases goes to the
            // barcode branch.
            BarcodeScanner.Scan(this);
        } catch (Exception ex) {
            // RECORD EXCEPTION THROWN
            Crashlytics.getInstance().log("Exception Thrown Attempting to Scan SAeID");
            Crashlytics.getInstance().recordException(ex);
        }
    }

    private boolean hasPermissions() {
        // Returns false when the fragment has no activity, which counts as lacking the permission.
        return getActivity() != null && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // Camera still denied, asked before according to AppData, and no rationale to show: this
        // combination is treated as a permanent denial, so the user is sent to settings. Any other
        // state records the request and asks again.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                AppData.getInstance().hasRequestedPermission(Manifest.permission.CAMERA) && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new ActionDialog.Builder(getActivity())
                    .setTitle("Permissions")
                    .setMessage("Camera Permission are Required to Use this Feature. Please check your settings.")
                    .setPrimaryAction(new ActionDialogButton("Settings", (dialog, view) -> {
                        SettingsHelper.showDeviceAppSettings(getActivity());
                        dialog.dismiss();
                    })).setSecondaryAction(new ActionDialogButton("Cancel", (dialog, view) -> {
                dialog.dismiss();
            })).create().show();
        } else {
            // The request is recorded before it is made. A later denial without a rationale then
            // takes the settings-dialog branch instead of asking again.
            AppData.getInstance().permissionRequested(Manifest.permission.CAMERA);
            requestPermissions(new String[] {Manifest.permission.CAMERA}, Utils.REQUEST_CODE_PERMISSION_CAMERA);
        }
    }
}
