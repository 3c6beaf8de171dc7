/*
 * Shows a bottom sheet listing upload options that the caller supplies through addOptions. Each
 * option is wrapped so that tapping it runs its own click listener and then closes the sheet. When
 * the view is created, bind builds the adapter from the collected options, attaches a close
 * button, and opens the privacy policy URL in an activity if one can handle it. addOptions returns
 * this, so several options can be added in one chain.
 */
package com.galvanix.accesscontrol.lib.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.UploadViaActionSheetBinding;
import com.galvanix.accesscontrol.lib.upload.UploadOptionsAdapter;
import com.galvanix.accesscontrol.lib.upload.uploadvia.IUploadVia;
import com.garbezo.openitemcore.lib.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class UploadViaBottomActiveSheet extends BottomSheetDialogFragment {
    public static final String TAG = "UploadViaActiveSheet";

    private UploadViaActionSheetBinding binding;
    private UploadOptionsAdapter mAdapter;

    private UploadOptionsAdapter.OnUploadListener mListener;

    private List<IUploadVia> mOptions = new ArrayList<>();

    public UploadViaBottomActiveSheet() {
        super();
    }

    public void setOnUploadListener(UploadOptionsAdapter.OnUploadListener listener) {
        mListener = listener;
    }

    public UploadViaBottomActiveSheet addOptions(IUploadVia option) {
        if (mOptions == null || option == null) {
            return this;
        }

        // The option's current listener is read before it is replaced, so the wrapper can still
        // call it. If that listener is null, a tap only closes the sheet.
        View.OnClickListener listener = option.getOnClickListener();
        View.OnClickListener commonListener = v -> {
            if (listener != null)
                listener.onClick(v);
            dismiss();
        };

        // The list stores the value returned by the option's setOnClickListener, which now carries
        // the wrapping listener.
        mOptions.add(option.setOnClickListener(commonListener));

        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = UploadViaActionSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind();
    }

    private void bind() {
        // A new adapter over mOptions is created each time the view is created, so a recreated
        // view gets a fresh adapter over the same list.
        mAdapter = new UploadOptionsAdapter(mOptions);
        binding.uploadVia.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.uploadVia.setAdapter(mAdapter);
        binding.btnDimiss.setOnClickListener(v -> dismiss());
        binding.btnPrivacyPolicy.setOnClickListener(v -> {
            try {
                if (!UIHelper.isFinishingOrNull(getActivity())) {
                    PackageManager manager = getActivity().getPackageManager();
                    String url = getContext().getString(R.string.privacy_policy);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    // Checking resolveActivity first avoids starting an ACTION_VIEW intent that no
                    // installed app can handle, which would otherwise throw.
                    if (i.resolveActivity(manager) != null) {
                        startActivity(i);
                    } else {
                        Log.d(TAG, "No Intent available to handle action");
                    }
                }
            } catch (Exception e) {

            }
        });
    }
}
