/*
 * Adds a title-only row to the settings list, shown unless the app is in guard mode, or whenever
 * compliance is set. Tapping the row hands the host activity to
 * SettingsHelper.showDeviceAppSettings. The row's text comes from the title given to the
 * constructor. Detail and icon are stored through chained setters, but the holder shows only the
 * title.
 */
package com.galvanix.accesscontrol.modules.settings.options.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.modules.settings.utils.SettingsHelper;

public class DetailsSetting extends Setting {

    private String title;
    private String detail;
    private int icon;

    public DetailsSetting(Fragment fragment, String title) {
        super(fragment);

        this.title = title;
    }

    @Override
    public boolean onRegister(AppData appData) {

        // For example, guard with no compliance hides the row, guard with compliance shows it, and
        // any non-guard state shows it whatever compliance is.
        return !appData.isGuard() || appData.isCompliance();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_detail, parent, false);
        return new DetailsViewHolder(view);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns this so calls can be chained after construction. Until set, getDetail returns null
     * and getIcon returns 0.
     */
    public DetailsSetting setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public DetailsSetting setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public void onClick(View view){

        SettingsHelper.showDeviceAppSettings(getActivity());
    }

    public class DetailsViewHolder extends SettingViewHolder {

        public TextView tvTitle;
        public ConstraintLayout lContainer;

        public DetailsViewHolder(final View itemView) {

            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_settings_header);
            lContainer = itemView.findViewById(R.id.container);
        }

        @Override
        public void bind(Setting setting) {

            // The cast assumes the setting passed in is the DetailsSetting that created this
            // holder; any other Setting type throws ClassCastException.
            DetailsSetting detail = (DetailsSetting)setting;

            // The whole container, not just the title text, forwards taps to the setting's
            // onClick.
            lContainer.setOnClickListener(setting);
            tvTitle.setText(detail.getTitle());
        }
    }
}
