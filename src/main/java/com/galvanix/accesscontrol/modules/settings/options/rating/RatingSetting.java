/*
 * Adds a rating entry to the settings list, registered only when the app data's mobile app rating
 * flag is true. Tapping it opens the store page for this app through a market URI built from the
 * application's package name. The TAG value also serves as the row title.
 */
package com.galvanix.accesscontrol.modules.settings.options.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingRatingBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class RatingSetting extends Setting {

	public static final String TAG = "Rating";

	public RatingSetting(Fragment fragment) {
		super(fragment);
	}

	@Override
	public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_rating, parent, false);
		return new RatingSetting.RatingViewHolder(view);
	}

	@Override
	public void onClick(View view) {
		// With no context the tap does nothing.
		if (getContext() != null) {
			try {
				getContext().startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getContext().getApplicationContext().getPackageName())));
			} catch (ActivityNotFoundException e) {
				// No installed app handles the market scheme; the tap does nothing.
			}
		}
	}

	@Override
	public boolean onRegister(AppData appData) {
		return appData.getMobileAppRating();
	}

	@Override
	public String getTitle() {
		return TAG;
	}

	public class RatingViewHolder extends SettingViewHolder {

		SettingRatingBinding binding;

		public RatingViewHolder(View itemView) {
			super(itemView);
			binding = SettingRatingBinding.bind(itemView);
		}

		@Override
		public void bind(Setting setting) {
			// A null setting leaves the row without a click listener.
			if (setting != null) {
				binding.getRoot().setOnClickListener(setting);
			}
		}
	}
}
