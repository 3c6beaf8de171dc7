package com.galvanix.accesscontrol.modules.settings.options.permissions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.SettingPermissionsBinding;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.utils.Crashlytics;

public class PermissionsSetting extends Setting
{

    public PermissionsSetting(Fragment fragment)
    {
        super(fragment);
    }

    /**
     * Inflates the permissions setting row and wraps it in a new {@link SettingViewHolder}.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds the permissions setting view.
     */
    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.setting_permissions, parent, false);
        return new PermissionViewHolder(view);
    }

    /**
     * Click this element.
     *
     * @param view view being clicked
     */
    @Override
    public void onClick(View view)
    {
        // With no fragment manager the dialog cannot open, so the click is only logged and
        // recorded as an exception.
        if (this.getChildFragmentManager()!=null)
        {
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            // The dialog is shown through the child fragment manager, so request-permission
            // results come back to PermissionSettingFragment.
            new PermissionSettingFragment().show(fragmentTransaction, PermissionSettingFragment.TAG);
        }
        else
        {
            Crashlytics.getInstance().log("On Permission Settings Click...");
            Crashlytics.getInstance().recordException(new Exception("Setting Module: Fragment Manager nullPointerException"));
        }
    }

    /**
     * Called when a {@link Fragment}. Registers the settings options for
     * that fragment.
     *
     * @return true - if module should be added
     * false - if module should not be added
     */
    @Override
    public boolean onRegister(AppData appData)
    {
        // Only guards see the permissions row.
        if (appData.isGuard()) return true;
        else return false;
    }

    @Override
    public String getTitle() {
        return "Permissions";
    }

    /**
     * {@link SettingViewHolder} for the permissions settings row; clicking it opens the
     * permission settings dialog.
     * {@link SettingPermissionsBinding}
     */
    private class PermissionViewHolder extends SettingViewHolder
    {
        SettingPermissionsBinding binding;

        public PermissionViewHolder(View view)
        {
            super(view);
            binding = SettingPermissionsBinding.bind(view);
        }

        /**
         * Bind the permissions setting to its row view
         * @param setting setting that handles clicks on the row
         */
        @Override
        public void bind(Setting setting)
        {
            // The Setting itself is the click listener, so a tap on the row goes to onClick above.
            binding.getRoot().setOnClickListener(setting);
        }
    }
}
