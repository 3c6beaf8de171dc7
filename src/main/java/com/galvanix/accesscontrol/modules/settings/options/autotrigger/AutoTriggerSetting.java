/*
 * Settings row with a switch that stores the auto-trigger preference in AppData. onRegister shows
 * the row only to non-guard users who have at least one stored access contract with an
 * auto-trigger threshold set. The view holder reads the saved value when bound and writes the
 * switch state back on each click.
 */
package com.galvanix.accesscontrol.modules.settings.options.autotrigger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingAutotriggerBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.Realm;
import io.realm.RealmResults;

public class AutoTriggerSetting extends Setting {

    /**
     * Boxed flag flipped by toggle; it starts false, so the first call returns true.
     */
    private Boolean toggled = false;

    public AutoTriggerSetting (Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_autotrigger, parent, false);
        return new AutoTriggerViewHolder(convertView);
    }

    @Override
    public void onClick (View view) {

    }

    public Boolean toggle () {
        toggled = !toggled;
        return toggled;
    }

    @Override
    public boolean onRegister (AppData data) {
        if (!data.isGuard()) {
            // The count is read before close, since Realm results cannot be read after their
            // instance closes.
            Realm realm = Realm.getDefaultInstance();
            // Matches thresholds above -100 and not 0; for thresholds -150, 0 and 5 only 5
            // matches, total is 1 and the row registers.
            RealmResults<AccessContracts> realmResults =
                    realm.where(AccessContracts.class)
                            .greaterThan("AutoTriggerThreshold", -100)
                            .and()
                            .notEqualTo("AutoTriggerThreshold", 0)
                            .findAll();
            int total = realmResults.size();
            realm.close();
            if (total >= 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTitle () {
        return "Passcode";
    }

    public class AutoTriggerViewHolder extends SettingViewHolder {

        SettingAutotriggerBinding binding;

        public AutoTriggerViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = SettingAutotriggerBinding.bind(itemView);
        }

        @Override
        public void bind (Setting setting) {
            // The cast throws ClassCastException if this holder is bound with any other Setting
            // type.
            AutoTriggerSetting autoTriggerSetting = (AutoTriggerSetting)setting;
            binding.switchAutoTrigger.setChecked(AppData.getInstance().getAutoTriggerSwitch());
            // A click listener rather than a checked-change listener, so the setChecked above does
            // not write back; by the time it runs, the switch has already flipped.
            binding.switchAutoTrigger.setOnClickListener(v -> autoTriggerSwitch());
        }

        public void autoTriggerSwitch() {
            boolean isChecked = binding.switchAutoTrigger.isChecked();
            AppData.getInstance().setAutoTriggerSwitch(isChecked);
        }
    }
}
