/*
 * Adds an Edit Profile entry to the settings list, registered only for users who are not guards.
 * Its holder makes the row's container pass taps to the setting, which forwards them to a listener
 * given in the constructor or replaced later through a chainable setter.
 */
package com.galvanix.accesscontrol.modules.settings.options.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;

public class EditProfileSetting extends Setting {

	private View.OnClickListener mListener;

	public EditProfileSetting(Fragment fragment, View.OnClickListener listener) {
		super(fragment);
		this.mListener = listener;
	}

	@Override
	public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_edit_profile, parent, false);
		return new EditProfileSetting.EditProfileViewHolder(view);
	}

	@Override
	public void onClick(View view) {
		// The tap is forwarded only while the setting has a context and its activity has a package
		// manager; otherwise, or with no listener set, it is ignored.
		if (getContext() != null && getActivity().getPackageManager() != null) {
			if (mListener != null) {
				mListener.onClick(view);
			}
		}
	}

	/**
	 * Returns this so calls can be chained; passing null makes later taps do nothing.
	 */
	public EditProfileSetting setOnClickListener(View.OnClickListener listener) {
		this.mListener = listener;
		return this;
	}

	@Override
	public boolean onRegister(AppData appData) {
		return !appData.isGuard();
	}

	@Override
	public String getTitle() {
		return "Edit Profile";
	}

	public class EditProfileViewHolder extends SettingViewHolder {

		ConstraintLayout container;

		public EditProfileViewHolder(View itemView) {
			super(itemView);
			container = ((ConstraintLayout) itemView.findViewById(R.id.container));
		}

		@Override
		public void bind(Setting setting) {
			container.setOnClickListener(setting);
		}
	}
}
