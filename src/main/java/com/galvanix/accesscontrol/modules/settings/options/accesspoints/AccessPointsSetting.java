/*
 * Settings row for access points: it shows how many are stored and warns when the device lacks
 * NFC. Tapping it swaps the container in the host's parent fragment for AccessPointFragment and
 * adds that to the back stack. onRegister admits the row only when mobile NFC is on and the user
 * is either not a guard or flagged for compliance.
 */
package com.galvanix.accesscontrol.modules.settings.options.accesspoints;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingAccessPointsBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.modules.nfc.AccessPointHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class AccessPointsSetting extends Setting {

    public static final String TAG = "Access Points";

    public AccessPointsSetting (Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_access_points, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onClick (View view) {
        if (getChildFragmentManager() != null) {
            // Allowing state loss lets the commit run even after the host has saved its state;
            // such a transaction may then be absent after a restore.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, new AccessPointFragment())
                    .addToBackStack("AccessPoints")
                    .commitAllowingStateLoss();
        } else {
            // Without a manager nothing opens; the click is only logged, and an exception is
            // recorded for crash reporting.
            Crashlytics.getInstance().log("On Access Control Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public boolean onRegister (AppData data) {
        // Example: NFC on, guard, no compliance gives true && (false || false) = false; NFC on and
        // not a guard gives true.
        return data.getMobileAppNFC() && (!data.isGuard() || data.isCompliance());
    }

    @Override
    public String getTitle () {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {

        SettingAccessPointsBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = SettingAccessPointsBinding.bind(itemView);
        }

        @Override
        public void bind (Setting setting) {
            binding.getRoot().setOnClickListener(setting);

            // The count is recomputed from the stored tags on every bind.
            binding.tvNoOfAccessPoints.setText("" + AccessPointHelper.getAccessPointsAsArraylist(AppData.getInstance().getAccessTags()).size());

            if (AccessPointsSetting.this.getContext() != null && !AccessPointsSetting.this.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                binding.tvDetails.setTextColor(AccessPointsSetting.this.getContext().getResources().getColor(R.color.colorException));
                binding.tvDetails.setText("NFC not supported on device.");
            }
        }
    }
}
