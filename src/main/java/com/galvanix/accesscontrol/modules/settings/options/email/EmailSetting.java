/*
 * Adds an email-notification row to the settings list. Tapping the row pushes
 * EmailSettingsFragment onto the child fragment back stack. onRegister decides whether the row
 * appears from the contact JSON held in AppData and the guard flag. The row's label is built once,
 * when the holder is constructed, from the stored notification email and the enabled flag. bind
 * only attaches the click listener.
 */
package com.galvanix.accesscontrol.modules.settings.options.email;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingEmailBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailSetting extends Setting {

    private static final String TAG = "EmailSetting";

    public EmailSetting(Fragment fragment) {
        super(fragment);
    }

    @Override
    public boolean onRegister(AppData appData) {

        // With no contact JSON the row is never shown, even in guard mode.
        JSONObject jsonObject = appData.getContactByDeviceTokenResult();
        boolean $return = false;
        boolean configuredPreference = false;

        if (jsonObject != null) {

            // Check for Configured Preference
            String emailPreference = null;
            // Only the presence of the key marks a preference as configured. If getString fails,
            // emailPreference stays null and the flag stays true.
            if (jsonObject.has("EmailPreferences")) {
                configuredPreference = true;
                try {
                    emailPreference = jsonObject.getString("EmailPreferences");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }

            if (configuredPreference) {

                // An empty or unreadable preference still counts as configured. Only the exact
                // lowercase value "disabled" clears the flag.
                if (StringHelper.isNullOrEmpty(emailPreference)) {

                    configuredPreference = true;

                } else {

                    // Preference set to disabled, so don't allow modification
                    if (emailPreference.equals("disabled")) {

                        configuredPreference = false;
                    }
                }
            }

            // For example, {"EmailPreferences":"disabled"} hides the row for a non-guard user but
            // shows it in guard mode. JSON without the key shows it only in guard mode.
            if (appData.isGuard() || configuredPreference) {
                $return = true;
            }
        }
        return $return;
    }

    @Override
    public void onClick(View view) {

        if (getChildFragmentManager() != null) {
            // Replaces whatever occupies R.id.container and records the change under
            // "EmailPreferences", so Back returns to the list. commitAllowingStateLoss lets the
            // commit go ahead even after the host has saved its state.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, new EmailSettingsFragment())
                    .addToBackStack("EmailPreferences")
                    .commitAllowingStateLoss();
        } else {

            // When no fragment manager is available, nothing is shown and the click is only
            // reported to Crashlytics.
            Crashlytics.getInstance().log("On Email Notifications Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }


    }

        @Override
        public SettingViewHolder onCreateViewHolder (ViewGroup parent,int viewType){

            SettingEmailBinding itemBinding = SettingEmailBinding.inflate(LayoutInflater.from(parent.getContext()));
            // Inflating with the parent but without attaching lets the RecyclerView attach the row
            // itself while still applying the parent's layout params.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_email, parent, false);
            return new EmailViewHolder(view);
        }

        @Override
        public String getTitle () {
            // The title is the TAG constant, "EmailSetting".
            return TAG;
        }

        public class EmailViewHolder extends SettingViewHolder {

            private static final String ENABLED = "enabled";
            private static final String DISABLED = "disabled";
            private static final String PROPERTY_EMAIL_ADDRESS = "EmailAddress";

            private SettingEmailBinding binding;


            public EmailViewHolder(final View itemView) {

                super(itemView);

                binding = SettingEmailBinding.bind(itemView);

                // AppData is read only here, so the label reflects the values at the time the
                // holder was created, not at each bind.
                boolean isEnabled = AppData.getInstance().getEmailNotificationPreference();
                String email = AppData.getInstance().getContactNotificationEmail();

                String enabledMessage = binding.getRoot().getContext().getString(R.string.setting_email_notifications_enabled);
                String disabledMessage = binding.getRoot().getContext().getString(R.string.setting_email_notifications_disabled);

                // With an address X and notifications on, the label reads "X : enabled". Without
                // an address it falls back to the localized enabled or disabled string.
                if (isEnabled) {
                    if (!StringHelper.isNullOrEmpty(email)) {
                        binding.tvEnabled.setText(String.format("%s : %s", email, ENABLED));
                    } else {
                        binding.tvEnabled.setText(enabledMessage);
                    }
                } else {
                    if (!StringHelper.isNullOrEmpty(email)) {
                        binding.tvEnabled.setText(String.format("%s : %s", email, DISABLED));
                    } else {
                        binding.tvEnabled.setText(disabledMessage);
                    }
                }
            }

            @Override
            public void bind(Setting setting) {

                // Taps anywhere on the row go to EmailSetting.onClick.
                binding.getRoot().setOnClickListener(setting);
            }
        }
    }
