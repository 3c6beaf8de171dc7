/*
 * A settings row whose tap can open OIIDFragment behind device authentication. The row's card
 * sends clicks to onClick, which runs AuthHelper's authentication flow on Lollipop or later and
 * only when the remote scan passcode is mandatory. A success calls onAuthentication, which swaps
 * OIIDFragment into the container through the child fragment manager, and an error shows a
 * snackbar. With the flag off, or on an older release, the click does nothing.
 */
package com.galvanix.accesscontrol.modules.settings.options.oiid;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

public class OIIDSetting extends Setting {

    /**
     * Used both as the row title and as the back stack entry name.
     */
    public static final String TAG = OIIDSetting.class.getSimpleName();
    public OIIDSetting(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_oiid, parent, false);

        return new ViewHolder(view);
    }

    @NonNull
    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(AppData.getInstance().getRemoteScanPasscodeMandatory()) { // Only prompt for authentication if required

                    // These callbacks can run after the activity has gone, so the error path
                    // checks the activity before touching any views.
                    AuthHelper.launchAuthenticationProcess(getFragment(), new AuthHelper.AuthenticationCallbacks() {
                        @Override
                        public void onAuthenticationComplete(boolean isSuccess) {
                            if (isSuccess) {
                                onAuthentication();
                            }
                        }

                        @Override
                        public void onAuthenticationError(Exception exception) {
                            if (!UIHelper.isFinishingOrNull(getActivity())){
                                // The snackbar is anchored to the first child of the activity's
                                // content view and is skipped if there is none.
                                ViewGroup contentView = getActivity().findViewById(android.R.id.content);
                                View childView = contentView.getChildAt(0);
                                if (childView != null)
                                    SnackbarHelper.showExceptionSnackbar(childView, "Authentication Failed");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while starting authentication are logged and recorded instead of
            // escaping the click handler.
            Log.e(TAG, "Exception: Error Authenticating - " + e.toString());
            Crashlytics.getInstance().recordException(e);
        }
    }

    public void onAuthentication() {
        if (getChildFragmentManager() != null) {
            OIIDFragment fragment = new OIIDFragment();
            // commitAllowingStateLoss lets the commit go ahead even after the activity has saved
            // its state, where commit would throw; the back stack entry lets Back undo the
            // replace.
            getChildFragmentManager().beginTransaction().replace(R.id.container, fragment)
                    .addToBackStack(TAG).commitAllowingStateLoss();
        } else {
            Crashlytics.getInstance().log("On OIID Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public boolean onRegister(@NonNull AppData data) {
        // Returns false for any AppData.
        return false;
    }

    class ViewHolder extends SettingViewHolder {
        @BindView(R.id.card_settings_option)
        CardView container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Setting data) {
            // The bound Setting is ignored; clicks always go to the OIIDSetting that owns this
            // holder.
            container.setOnClickListener(view -> OIIDSetting.this.onClick(view));
        }
    }
}
