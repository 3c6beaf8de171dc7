/*
 * A settings row for uploading a vaccination certificate by scanning its QR code. A tap shows a
 * bottom sheet with a single Scan action. That action launches a barcode scanner registered with
 * the activity's result registry. The scanned barcode is parsed as a vaccine certificate and sent
 * through DocumentService, together with its raw data and image. The outcome is shown as a
 * snackbar on the main thread, and the row registers only when the app data's vaccination
 * certificate flag is set.
 */
package com.galvanix.accesscontrol.modules.settings.options.vaccination_certificate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingVaccinePassportBinding;
import com.galvanix.accesscontrol.lib.ui.UploadCertificateBottomSheet;
import com.galvanix.accesscontrol.modules.settings.lib.DocumentService;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.garbezo.openitemcore.lib.coms.barcode.contracts.ScanBarcode;
import com.garbezo.openitemcore.lib.coms.barcode.dto.Barcode;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.VaccineCertificateParser;
import com.garbezo.openitemcore.lib.exceptions.UnhandledException;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Upload a vaccination certificate: scan its QR code, which is read and sent to the estate.
 */
public class VaccinationSetting extends Setting {

    public static final String TAG = "Vaccination Certificate";

    public VaccinationSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingVaccinePassportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // The result registry and the fragment manager both come from a FragmentActivity, and the
        // launcher needs the fragment. Without either one, the tap is dropped.
        if (!(getActivity() instanceof FragmentActivity) || getFragment() == null) return;
        FragmentActivity activity = (FragmentActivity) getActivity();
        // Registered with the activity's registry, since a row cannot register before its fragment starts.
        ActivityResultLauncher<Fragment> scan = activity.getActivityResultRegistry()
                .register(TAG, new ScanBarcode(), barcode -> upload(view, barcode));
        // The sheet offers one method. Picking Scan launches the scanner for the setting's
        // fragment, and the scanned barcode is handed to upload.
        new UploadCertificateBottomSheet()
                .addMethod(new UploadCertificateBottomSheet.UploadAction("Scan", R.drawable.ic_camera_alt_24, v -> scan.launch(getFragment())))
                .show(activity.getSupportFragmentManager(), UploadCertificateBottomSheet.TAG);
    }

    /**
     * Takes the tapped view so the snackbars attach to it, and so errors are handled with its
     * context.
     */
    private void upload(View view, Barcode barcode) {
        // A null barcode ends here, with no upload and no message.
        if (barcode == null) return;
        // Parsing and uploading are chained, so the upload runs only for data that parsed as a
        // certificate. An error from either step reaches the error handler: an UnhandledException
        // shows the invalid-certificate snackbar, and any other error goes to ExceptionHelper.
        VaccineCertificateParser.parse(barcode.getData())
                .flatMapCompletable(certificate -> new DocumentService()
                        .addVaccineCertificate("QR", certificate, barcode.getData(), barcode.getImage()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> SnackbarHelper.getSuccessSnackbar(view, "Vaccination certificate uploaded", Snackbar.LENGTH_LONG).show(),
                        e -> {
                            // a QR that is no certificate is told as the identity documents tell an invalid one
                            if (e instanceof UnhandledException) SnackbarHelper.showExceptionSnackbar(view, "Invalid Certificate. Please try again.", Snackbar.LENGTH_LONG);
                            else ExceptionHelper.handleException(view.getContext(), e);
                        });
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Registration follows the app data's vaccination certificate flag.
        return appData.getMobileAppVaccinationCertificate();
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingVaccinePassportBinding binding;

        public ViewHolder(SettingVaccinePassportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // Tapping anywhere on the row opens the upload sheet.
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
