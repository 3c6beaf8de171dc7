/*
 * Shows a bottom sheet listing the share options held by ShareManager and runs the option the user
 * taps against the fragment's argument bundle. onCreate builds the adapter and its tap handler.
 * That handler calls the option's onShare, reports any returned or thrown error through a log
 * entry and an exception Snackbar, notifies the outside listener, and then closes the sheet.
 * onCreateView inflates the binding, and bind attaches the adapter, a close button and a privacy
 * policy link. Arguments must be set before onCreate, because the tap handler captures them there.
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
import com.galvanix.accesscontrol.databinding.ShareViaActionSheetBinding;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.lib.sharing.ShareOptionsAdapter;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.UIHelper;

public class ShareViaBottomActionSheet extends BottomSheetDialogFragment {
    public static final String TAG = "ShareViaActionSheet";

    private ShareViaActionSheetBinding binding;
    private ShareOptionsAdapter mAdapter;

    /**
     * Optional outside listener set through setOnShareListener. It is read at tap time, so setting
     * it any time before a tap is enough.
     */
    private ShareOptionsAdapter.OnShareListener mListener;

    public ShareViaBottomActionSheet() {
        super();
    }

    public void setOnShareListener(ShareOptionsAdapter.OnShareListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle extras = getArguments();
        if (extras != null) {
            try  {
                String result = extras.getString("EXTRA_RESULT");
                // "EXTRA_RESULT" is only logged here. The whole bundle, not this string, is what
                // the chosen option receives.
                Log.d(TAG, "Message: " + result);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }

        mAdapter = new ShareOptionsAdapter(ShareManager.getInstance().getOptions());
        mAdapter.setOnShareListener(option -> {
            Throwable error = null;
            try {
                // All three values must be present. A tap with no arguments, or after the fragment
                // has lost its context, becomes a NullPayloadException error instead of a crash.
                if (option != null && getContext() != null && extras != null) {
                    error = option.onShare(getContext(), extras);
                    // The outside listener runs whenever onShare returns, even when it returns an
                    // error rather than throwing one.
                    if (mListener != null)
                        mListener.onShare(option);
                } else {
                    error = new Exception("NullPayloadException");
                }
            } catch (Exception e) {
                error = e;
            }

            if (error != null) {
                try {
                    Log.e(TAG,
                            "Unable to Share via Option: " +
                                    option + " Exception: " + error.getMessage());
                    SnackbarHelper.showExceptionSnackbar(UIHelper.getRootView(getActivity()), "Unable to Share via: " + option);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }

            // The sheet closes after every tap, whether sharing succeeded or failed.
            dismiss();
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ShareViaActionSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind();
    }

    private void bind() {
        binding.shareVia.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.shareVia.setAdapter(mAdapter);
        binding.btnDimiss.setOnClickListener(v -> dismiss());
        binding.btnPrivacyPolicy.setOnClickListener(v -> {
            try {
                if (!UIHelper.isFinishingOrNull(getActivity())) {
                    PackageManager manager = getActivity().getPackageManager();
                    String url = getContext().getString(R.string.privacy_policy);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    // resolveActivity returns null when no installed app can open the URL, so this
                    // check avoids starting an intent that nothing handles.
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
