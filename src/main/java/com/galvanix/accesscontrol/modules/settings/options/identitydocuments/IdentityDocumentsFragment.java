/*
 * Full-screen dialog that lists the user's saved credential documents and lets them add one by
 * scanning a barcode with the camera. The ViewModel supplies the list through LiveData. The
 * observer registered in onCreate turns each result into either the list or the empty state. A
 * scan passes through the camera permission check, the barcode launcher, credential parsing and
 * CredentialDocumentStore. On success the ViewModel reloads, so the new document appears. RxJava
 * work started here is held in disposables and disposed in onDestroy.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.ClientError;
import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingIdentityDocumentBinding;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.coms.barcode.contracts.ScanBarcode;
import com.garbezo.openitemcore.lib.coms.barcode.dto.Barcode;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class IdentityDocumentsFragment extends DialogFragment {

    private static final String TAG = "DocumentsFragment";
    private DocumentsViewModel viewModel;
    private SettingIdentityDocumentBinding binding;
    private CompositeDisposable disposables;
    private DocumentsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        disposables = new CompositeDisposable();
        // Scoped to this fragment, so the ViewModel and its loaded list survive configuration
        // changes but end when the fragment is finally destroyed.
        viewModel = new ViewModelProvider(this).get(DocumentsViewModel.class);
        // Observed with the fragment as lifecycle owner rather than its view lifecycle, so a
        // result can arrive while binding is null; the check below skips it.
        viewModel.documents.observe(this, documentsResults -> {
            if(binding != null) {
                binding.loading.setVisibility(View.GONE);
                // An error result only hides the loading indicator and leaves the other layouts as
                // they were.
                if(documentsResults.getException() == null) {
                    if(documentsResults.getDocuments().size() > 0) {
                        binding.noDocumentsLayout.setVisibility(View.GONE);
                        binding.additionalDocumentsLayout.setVisibility(View.VISIBLE);
                        binding.addDocument.setVisibility(View.VISIBLE);
                        // A new adapter replaces the previous one on every load, and this is how a
                        // reload after saving shows the new document.
                        adapter = new DocumentsAdapter(documentsResults.getDocuments());
                        binding.rvDocuments.setAdapter(adapter);
                    }
                    else {
                        binding.noDocumentsLayout.setVisibility(View.VISIBLE);
                        binding.additionalDocumentsLayout.setVisibility(View.GONE);
                        binding.addDocument.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = SettingIdentityDocumentBinding.inflate(inflater, container, false);
        bind();
        return binding.getRoot();
    }

    private void bind() {
        if(binding != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            binding.rvDocuments.setLayoutManager(linearLayoutManager);

            // Both scan buttons go through scan(), so the camera permission check covers each of
            // them.
            binding.btnScan.setOnClickListener(view -> scan());
            binding.btnBack.setOnClickListener(view -> dismiss());
            binding.addDocument.setOnClickListener(view -> scan());
        }
    }
    
    /**
     * Registered as a field initialiser, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Fragment> scanBarcodeLauncher = registerForActivityResult(new ScanBarcode(), new ActivityResultCallback<Barcode>() {
        @Override
        public void onActivityResult(Barcode result) {
            // A null result is ignored and leaves the screen unchanged.
            if(result != null) {
                CredentialBase credentialBase = StringHelper.GetCredential(result.getData());
                
                // The photo is converted before the credential check, so the conversion also
                // happens when the text fails to parse.
                String image = ImageHelper.convertToBase64(result.getBarcodeImagePath(), 480f);

                // Swapping the scan button for the progress indicator prevents a second scan. The
                // button returns in doAfterTerminate or in the invalid-document branch.
                binding.btnScan.setVisibility(View.GONE);
                binding.processing.setVisibility(View.VISIBLE);
                if(credentialBase != null) {
                    // The identifier is saved in AppData before the upload, so it is kept even if
                    // the upload fails. IdentityDocumentsSetting shows it as its row description.
                    AppData.getInstance().setPersonIdentifier(credentialBase.PersonIdentificationNumber);
                    // The 500 ms delay holds back the success or error signal by half a second
                    // after the store finishes.
                    disposables.add(CredentialDocumentStore.store(credentialBase, result.getData(), image)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            // delay() completes on a background scheduler; views must be touched on the main thread
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate(() -> {
                                // Runs after either success or error, so the scan button comes
                                // back once the save ends either way.
                                binding.btnScan.setVisibility(View.VISIBLE);
                                binding.processing.setVisibility(View.GONE);
                            })
                            .doOnSubscribe((d) -> {
                                //Put any on start tasks that must happen before the process starts here
                            })
                            .subscribe(() -> {
                                if(binding != null) {
                                    SnackbarHelper.showSuccessSnackbar(binding.getRoot(), "Document Saved Successfully", Snackbar.LENGTH_LONG);
                                }
                                if(viewModel != null) {
                                    // Reloads from Realm, so the new record reaches the list
                                    // through the LiveData observer set up in onCreate.
                                    viewModel.getDocuments();
                                }
                            }, throwable -> {
                                // Volley's ClientError, raised for a 4xx response, is logged with
                                // its network response. Any other error is logged with its string
                                // form, message and cause.
                                if(throwable instanceof ClientError){
                                    Log.d(TAG, "Exception: " + ((ClientError) throwable).networkResponse);
                                }
                                else {
                                    Log.d(TAG, "Exception: " + throwable.toString() + " " + throwable.getMessage() + " " + throwable.getCause());
                                }
                                // Every save failure is reported to Crashlytics, whatever its
                                // type.
                                Crashlytics.getInstance().recordException(throwable);

                                if(binding != null) {
                                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Failed to Save Document. Please try again.", Snackbar.LENGTH_LONG);
                                }
                            })
                    );
                }
                else {
                    // Text that does not parse into a credential restores the scan button and
                    // shows an error, and the server is never called.
                    if(binding != null) {
                        binding.btnScan.setVisibility(View.VISIBLE);
                        binding.processing.setVisibility(View.GONE);
                        SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Invalid Document. Please try again.", Snackbar.LENGTH_LONG);
                    }
                }
            }
        }
    });

    /**
     * When the user grants camera permission, the scan starts at once; otherwise an error snackbar
     * explains that the camera is required.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if(isGranted) {
                    scan();
                }
                else {
                    SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Camera Permission Required to Scan Documents");
                }
            });

    private void scan() {
        // The permission prompt appears only while the camera is not yet allowed. After a grant,
        // the callback above calls scan() again and this branch launches the scanner.
        if(ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanBarcodeLauncher.launch(IdentityDocumentsFragment.this);
        } else {
            requestPermissionLauncher.launch(android.Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending save chain, including the 500 ms delay, so its callbacks don't
        // reach the views of a destroyed fragment.
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

}
