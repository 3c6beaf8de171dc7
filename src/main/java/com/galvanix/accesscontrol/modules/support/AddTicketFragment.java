/*
 * Presents a full-screen dialog where the user picks a ticket query type, types a description and
 * may attach one image from a camera app or the gallery before creating a support ticket. All form
 * state lives in AddTicketViewModel: the dropdown and the text watcher push values into it,
 * isValid reads its mTicket, and its attachment LiveData streams drive the preview image. The
 * create button is debounced and calls onSubmitClick, which validates, shows a progress dialog and
 * observes the view model's create request. A response carrying an OperationIdentity is stored
 * through ticketInsert and closes the fragment. The attachment row stays hidden behind a
 * permission notice until read access to external storage is granted.
 */
package com.galvanix.accesscontrol.modules.support;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.FragmentSupportAddTicketBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.support.model.AddTicketViewModel;
import com.galvanix.accesscontrol.utils.FileHelper;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.openitemsdk.helpers.PhotoHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.storage.StorageManager;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;

public class AddTicketFragment extends DialogFragment {

    public static final String TAG = "AddTicketFragment";
    /**
     * Passed to startActivityForResult for the source chooser and matched in onActivityResult to
     * pick out its result.
     */
    private static final int REQUEST_CODE_ADD_IMAGE = 20231;
    private FragmentSupportAddTicketBinding binding;
    private CompositeDisposable mDisposables;
    private Realm mRealm;

    private AddTicketViewModel mViewModel;

    /**
     * Set to a file under the storage root each time the attachment row is tapped.
     */
    private Uri outputFileUri;
    /**
     * Progress dialog for the create request; it is dismissed when a response arrives or when the
     * fragment resumes.
     */
    private ProgressDialog dialog;

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE, but only the read
     * permission is checked before showing the attachment row.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Validates first, so no request starts while a field is empty; on failure only the
     * invalid-form notice is shown.
     */
    public void onSubmitClick() {
        if (isValid()) {

            dialog = new ProgressDialog(getActivity());
            dialog.setTitle("Creating Ticket");
            dialog.setMessage("Please wait...");
            dialog.show();

            // The observer is tied to this fragment's lifecycle, so it stops receiving once the
            // fragment is destroyed.
            mViewModel.ticketCreate().observe(this, networkResponse -> {
                if (networkResponse != null) {

                    try {
                        if (networkResponse.didSucceed()) {
                            if (networkResponse.getResult() != null && networkResponse.getResult() != null &&
                                    networkResponse.getResult().JSONObjectResult != null) {

                                JSONObject response = networkResponse.getResult().JSONObjectResult;
                                // Only a response with OperationIdentity stores the ticket and
                                // closes the dialog; any other successful response leaves the form
                                // open for another try.
                                if (response.has("OperationIdentity")) {

                                    String id = response.getString("OperationIdentity");
                                    mViewModel.ticketInsert(id);
                                    dismiss();
                                }
                            }
                        } else {
                            // The failure message is anchored to the hosting activity's main view,
                            // so it stays visible even if this dialog closes.
                            SnackbarHelper.showExceptionSnackbar(getActivity(), R.id.main,
                                    "Failed to create ticket. Please retry.", 0);

                            Crashlytics.getInstance().recordException(networkResponse.getError());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                        Crashlytics.getInstance().recordException(e);
                        SnackbarHelper.showExceptionSnackbar(getActivity(), R.id.main,
                                "Failed to create ticket. Please retry.", 0);
                    }
                }

                // Runs for every emission, including a null response, so the progress dialog never
                // outlives the request.
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        } else {
            binding.tvInvalidForm.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the full-screen dialog theme; setStyle must run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

        // This Realm instance is closed in onStop.
        mRealm = Realm.getDefaultInstance();
        mDisposables = new CompositeDisposable();

        // The view model is scoped to this fragment, so the ticket fields and attachment survive
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(AddTicketViewModel.class);

        // Each of the three attachment observers swaps the add-placeholder for the preview; this
        // one decodes a base64 string into bytes before Glide loads it.
        mViewModel.getAttachment().observe(this, s -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                binding.ivAddAttachment.setVisibility(View.GONE);
                binding.ivAttachment.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(PhotoHelper.base64Decode(s)).into(binding.ivAttachment);
            }
        });

        // Loads the preview straight from a file path.
        mViewModel.getAttachmentAsPath().observe(this, path -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                binding.ivAddAttachment.setVisibility(View.GONE);
                binding.ivAttachment.setVisibility(View.VISIBLE);
                Log.d(TAG, "Load Image");
                Glide.with(getContext()).load(path).into(binding.ivAttachment);
            }
        });

        // Loads the preview from a content Uri, as set by addAttachmentUri after a gallery pick.
        mViewModel.getAttachmentAsUri().observe(this, uri -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                binding.ivAddAttachment.setVisibility(View.GONE);
                binding.ivAttachment.setVisibility(View.VISIBLE);
                Log.d(TAG, "Load Image");
                Glide.with(getContext()).load(uri).into(binding.ivAttachment);
            }
        });
    }


    private void closeKeyboard(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            // If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            // The 0 flag passes no extra hide options.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Drops a progress dialog still showing on resume and clears the reference, so the
        // response observer's later null check skips it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mRealm != null) {
            mRealm.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because bind(), the observers and the permission
        // callbacks all reach views through it.
        binding = FragmentSupportAddTicketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired only after the view exists, since bind() reads the binding.
        bind();
    }


    private void bind() {

        // The dropdown choices come from the view model's ticket types.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dropdown_item, mViewModel.getTicketTypes());
        binding.btnBack.setOnClickListener(view -> dismiss());
        binding.btnRequestPermissions.setOnClickListener(view -> verifyStoragePermissions(getActivity()));

        binding.lAddAttachment.setOnClickListener(view -> {


            if (UIHelper.isFinishingOrNull(getActivity())) {
                return;
            }


            // The target file is built under the app's storage root with a generated name before
            // the chooser opens.
            final File root = StorageManager.getInstance().getRootDirectory(getActivity().getApplicationContext());
            final String fname = FileHelper.getFilename();
            final File sdImageMainDirectory = new File(root, fname);
            outputFileUri = Uri.fromFile(sdImageMainDirectory);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getActivity().getPackageManager();
            // One explicit intent per installed camera app, so each one shows as its own entry in
            // the chooser.
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                cameraIntents.add(intent);
            }


            Intent galleryIntent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");

            // The gallery pick is the chooser's main intent, and the camera intents are added as
            // extra initial entries.
            Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(chooserIntent, REQUEST_CODE_ADD_IMAGE);
        });

        // TYPE_NULL blocks typing, so the field works as a dropdown only; setText with false skips
        // filtering, so the whole list stays available.
        binding.queryTypes.setInputType(InputType.TYPE_NULL);
        binding.queryTypes.setText(getString(R.string.ticket_query_type), false);
        binding.queryTypes.setAdapter(categoryAdapter);
        binding.queryTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mViewModel != null && parent.getAdapter() != null) {
                    // The cast holds because the adapter is built from a list of strings.
                    Log.d(TAG, (String) parent.getAdapter().getItem(position));
                    mViewModel.setQueryType((String) parent.getAdapter().getItem(position));
                }
            }
        });

        // debounce emits only after 300 ms with no further click, so a burst of taps submits once,
        // after that delay. It runs on a background scheduler, so observeOn moves onSubmitClick
        // back to the main thread, where it touches views.
        RxView.clicks(binding.btnCreate)
                .debounce(300, TimeUnit.MILLISECONDS) // ignore Clicks if not spaced by at least 300MS
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Unit>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        onSubmitClick();
                    }
                });

        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Concatenating with an empty string turns the Editable into a String. Each edit
                // updates the view model, which isValid then reads.
                mViewModel.setQueryDescription(editable + "");
            }
        });

        // Run once during binding to set the first visibility of the permission notice and the
        // attachment row.
        verifyStoragePermissions(getActivity());
    }


    // Storage Permissions
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have read permission
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            binding.lAddAttachment.setVisibility(View.GONE);
            binding.lPermissions.setVisibility(View.VISIBLE);
            requestPermissions(
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            binding.lPermissions.setVisibility(View.GONE);
            binding.lAddAttachment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves the layout as it is.
        if (grantResults != null && grantResults.length > 0) {
            boolean isValid = true;
            for (int i : grantResults) {
                // 0 is PERMISSION_GRANTED; any other value in the array marks the request as not
                // granted, so every requested permission must be granted.
                if (i != 0) {
                    isValid = false;
                }
            }

            // On a denial the permission notice stays visible; its button asks again.
            if (isValid) {
                binding.lPermissions.setVisibility(View.GONE);
                binding.lAddAttachment.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "On Activity Result");
        if (requestCode == REQUEST_CODE_ADD_IMAGE) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Log.d(TAG, "Result: " + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    boolean isCamera = false;
                    if (data != null) {
                        final String action = data.getAction();
                        if (action != null) {
                            isCamera = action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        }
                    }

                    // A gallery pick returns a Uri in the result data; a camera app without that
                    // Uri may instead return a thumbnail Bitmap under the "data" extra, handled in
                    // the else branch.
                    Uri uri = (data == null) ? null : data.getData();
                    if (uri != null) {
                        Log.d(TAG, "Uri: " + uri);
                        String imagePath = FileHelper.getPath(getActivity(), uri);
                        Log.d(TAG, "Image Path: " + imagePath);

                        // An unresolvable Uri gives an empty path, and then nothing is attached.
                        if (!StringHelper.isNullOrEmpty(imagePath)) {
                            try {
                                // The Uri is stored before the base64 conversion, so the preview
                                // still appears if the conversion fails; the inner catch only
                                // logs, and the outer catch records failures from
                                // addAttachmentUri.
                                mViewModel.addAttachmentUri(uri);
                                try {
                                    String image = ImageHelper.convertToBase64(imagePath);
                                    mViewModel.setAttachment(image);
                                } catch (Exception ex) {
                                    Log.d(TAG, "Exception: " + ex.toString());
                                }
                            } catch (Exception e) {
                                Crashlytics.getInstance().recordException(e);
                            }
                        }
                    } else {
                        if (data != null && data.getExtras() != null && data.getExtras().get("data") != null && data.getExtras().get("data") instanceof Bitmap) {
                            Bitmap photo = (Bitmap) data.getExtras().get("data");
                            if (photo != null) {
                                // The thumbnail is stored as a base64 string, which the
                                // getAttachment observer decodes again for the preview.
                                String base64Str = PhotoHelper.bitmapToBase64(photo);
                                mViewModel.addAttachment(base64Str);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks both fields without stopping at the first miss, so every empty field shows its error
     * at once. For example, with no query type and the description "Door jammed", only the
     * dropdown is marked "Required" and the method returns false.
     */
    public boolean isValid() {
        boolean valid = true;

        if (StringHelper.isNullOrEmpty(mViewModel.mTicket.getQueryType())) {
            binding.queryTypes.setError("Required");
            valid = false;
        }

        if (StringHelper.isNullOrEmpty(mViewModel.mTicket.getDescription())) {
            binding.etDescription.setError("Required");
            valid = false;
        }

        return valid;
    }
}
