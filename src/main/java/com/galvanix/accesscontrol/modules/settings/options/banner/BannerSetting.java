/*
 * A settings row that shows the estate's banner image, listed only when AppData says a banner
 * should be shown. Utils.setBanner fills the image on each bind. The row sets no click listener,
 * so onClick stays empty.
 */
package com.galvanix.accesscontrol.modules.settings.options.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingBannerBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.accesscontrol.utils.Utils;

/**
 * The estate's promotional banner; a tap opens its link.
 */
public class BannerSetting extends Setting {

    public static final String TAG = "Banner";

    public BannerSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SettingBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onClick(View view) {
        // The banner image opens its own link.
    }

    @Override
    public boolean onRegister(AppData appData) {
        // The row is left out of the list whenever this flag is false.
        return appData.shouldShowBannerImage();
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    public class ViewHolder extends SettingViewHolder {
        private final SettingBannerBinding binding;

        public ViewHolder(SettingBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Setting setting) {
            // Sets the image on every bind, using the activity from the enclosing setting.
            Utils.setBanner(getActivity(), binding.ivBanner);
        }
    }
}
