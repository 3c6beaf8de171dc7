/*
 * Settings entry for choosing a residence. The row is inflated here and bound by
 * ResidenceViewHolder, which routes taps back to this setting. A tap shows a ResidenceFragment
 * dialog through the child fragment manager. The entry is offered only when the app data reports
 * possible linked customers.
 */
package com.galvanix.accesscontrol.modules.settings.options.residence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class ResidenceSetting extends Setting {
    public static final String TAG = "Residences";

    public ResidenceSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_residences, parent, false);
        return new ResidenceViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Without a child fragment manager the dialog cannot be shown, so the tap is recorded in
        // Crashlytics instead.
        if (getChildFragmentManager() != null) {
            ResidenceFragment fragment = new ResidenceFragment();
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                // show adds the dialog in this transaction and commits it; TAG serves as both the
                // fragment tag and the row title.
                fragment.show(fm.beginTransaction(), TAG);
            }
        } else {
            Crashlytics.getInstance().log("Residences Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    @Override
    public boolean onRegister(AppData appData) {
        // Result is exactly what hasPossibleLinkedCustomers reports.
        if (appData.hasPossibleLinkedCustomers()) {
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return TAG;
    }
}
