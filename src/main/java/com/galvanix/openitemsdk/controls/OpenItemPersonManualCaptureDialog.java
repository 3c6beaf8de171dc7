/*
 * Shows a full-screen dialog where the user picks an identification type from a drop-down, fills
 * in the capture fragment for that type, and passes the resulting credentials to a registered
 * callback. The adapter and default entry come from IdentificationCaptureManager. Each selection
 * swaps the child fragment in the fIdentityCapture container and becomes the fragment that Save
 * validates and reads. The callback must be set through setPersonManualCaptureListener before Save
 * is pressed, otherwise Save neither reports nor dismisses.
 */
package com.galvanix.openitemsdk.controls;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureFragment;
import com.galvanix.openitemsdk.lib.identification.IdentificationCaptureManager;
import com.galvanix.openitemsdk.lib.identification.IdentificationType;

public class OpenItemPersonManualCaptureDialog extends DialogFragment {

    public interface IPersonManualCaptureCallback {
        void onCapture(CredentialBase credentials);
    }

    private static final String TAG = "ManualCaptureDialog";
    private static final String EXTRA_PERFORM_FACIAL_ENROLLMENT = "EXTRA_PERFORM_FACIAL_ENROLLMENT";

    private Button btnSave;
    private IPersonManualCaptureCallback mCallback;
    /**
     * The capture fragment installed last, by setDefault or by a drop-down selection; while it is
     * null, validate() returns false and Save cannot succeed.
     */
    private IdentificationCaptureFragment mIdentificationTypeFragment;
    private AutoCompleteTextView dIdentityType;

    public OpenItemPersonManualCaptureDialog() {
    }

    public void setPersonManualCaptureListener(IPersonManualCaptureCallback listener){
        mCallback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    /**
     * Shows the default type's label without triggering filtering (the false argument) and
     * installs its fragment. It needs dIdentityType to be bound already, so it only works after
     * onCreateView. Any exception, including one from a null field or a null default, is swallowed
     * and leaves the capture area unchanged.
     */
    public void setDefault(){
        try {
            IdentificationType _default = IdentificationCaptureManager.getDefault();
            dIdentityType.setText(_default.getLabel(), false);

            mIdentificationTypeFragment = _default.getFragment();
            if (mIdentificationTypeFragment != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fIdentityCapture, mIdentificationTypeFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception ex) {
           // Ignored
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dialog_openitem_person_capture, container, false);

        ImageButton button = v.findViewById(R.id.btnDismiss);
        if (button != null) {
            button.setOnClickListener(v1 -> dismiss());
        }

        dIdentityType = v.findViewById(R.id.dIdentityType);
        if (dIdentityType != null) {
            // TYPE_NULL keeps the keyboard from editing the field, so it acts only as a picker
            // over the adapter's entries.
            dIdentityType.setInputType(InputType.TYPE_NULL);
            dIdentityType.setAdapter(IdentificationCaptureManager.getAdapter(getContext()));
            // The field takes the chosen entry's fragment even when that fragment is null; in that
            // case the previous fragment stays on screen, but Save fails until another type is
            // picked.
            dIdentityType.setOnItemClickListener((adapterView, view1, i, l) -> {
                if (adapterView != null && adapterView.getAdapter() != null) {
                    try {
                        IdentificationType value = (IdentificationType) adapterView.getAdapter().getItem(i);
                        mIdentificationTypeFragment = value.getFragment();
                        if (mIdentificationTypeFragment != null) {
                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.fIdentityCapture, mIdentificationTypeFragment)
                                    .commitAllowingStateLoss();
                        }
                    } catch (Exception ex) {
                        // Ignored
                    }
                }
            });
            setDefault();
        }

        // Save
        btnSave = v.findViewById(R.id.btnSave);
        if (btnSave != null) {
            // Save succeeds only when the active fragment validates, a callback is registered and
            // the fragment returns non-null credentials; in every other case the dialog stays open
            // without any message.
            btnSave.setOnClickListener(v12 -> {
                if (validate() && mCallback != null) {
                  if (mIdentificationTypeFragment != null) {
                      CredentialBase identity = mIdentificationTypeFragment.getIdentity();
                      if (identity != null) {
                          Log.d(TAG, "Credentials: " + identity.DocumentType);
                          mCallback.onCapture(identity);
                          dismiss();
                      }
                  }
                }
            });
        }

        return v;
    }

    public boolean validate() {
        return mIdentificationTypeFragment != null && mIdentificationTypeFragment.validate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
