/*
 * Shows a bottom sheet with a scan button and a PDF upload button, whose click callbacks are
 * registered by title through addMethod. Each button looks up its action under a fixed title,
 * "Scan" or "Upload", runs that action's callback and closes the sheet.
 */
package com.galvanix.accesscontrol.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvanix.accesscontrol.databinding.UploadCertificateBottomSheetBinding;

import java.util.HashMap;
import java.util.Map;

public class UploadCertificateBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "UploadCertificateModal";
    private UploadCertificateBottomSheetBinding binding;

    /**
     * Actions are keyed by title, so adding a second action with the same title replaces the first
     * one.
     */
    private Map<String, UploadAction> methods = new HashMap<>();

    public UploadCertificateBottomSheet() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = UploadCertificateBottomSheetBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void onClick(View view) {
        UploadAction action = null;
        if (view.getId() == binding.btnScan.getId()) {
            action = methods.get("Scan");
        } else if (view.getId() == binding.btnUploadPDF.getId()) {
            action = methods.get("Upload");
        }
        // When no action is registered for the tapped button, nothing happens and the sheet stays
        // open.
        if (action != null) {
            action.mCallback.onClick(view);
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UploadCertificateBottomSheet sheet = this;
        binding.btnScan.setOnClickListener(sheet::onClick);
        binding.btnUploadPDF.setOnClickListener(sheet::onClick);

        binding.btnDimiss.setOnClickListener(v -> dismiss());
    }

    /**
     * A button can only find an action whose title is exactly "Scan" or "Upload". Actions with
     * other titles are stored but never looked up.
     */
    public UploadCertificateBottomSheet addMethod(UploadAction action) {
        methods.put(action.mTitle, action);
        return this;
    }

    public static class UploadAction {
        private String mTitle;
        private int mIconResId;
        private View.OnClickListener mCallback;

        public UploadAction(String title, int iconResId, View.OnClickListener callback) {
            mTitle = title;
            mIconResId = iconResId;
            mCallback = callback;
        }
    }
}
