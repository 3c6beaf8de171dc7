/*
 * Binds one Permission to a settings row by showing its icon, its label and a switch that reflects
 * and requests the permission. A granted permission shows a checked, disabled switch. An ungranted
 * one shows an unchecked switch, and turning it on calls requestPermission.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.SettingPermissionBinding;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.Permission;
import com.galvanix.openitemsdk.helpers.UIHelper;

public class PermissionViewHolder extends RecyclerView.ViewHolder
{
    private SettingPermissionBinding binding;

    public PermissionViewHolder(View view)
    {
        super(view);
        this.binding = SettingPermissionBinding.bind(view);
    }

    public void bind(Permission permission)
    {
        Context context = this.binding.getRoot().getContext();
        // The icon is loaded only when the row's context is not finishing or null.
        if(!UIHelper.isFinishingOrNull(context))
        {
            this.binding.permission.setIcon(permission.getIcon(context));
        }

        if (permission != null)
        {
            this.binding.tvPermission.setText(permission.getLabel());
            if (!permission.isPermissionGranted())
            {
                this.binding.swPermission.setEnabled(true);
                this.binding.swPermission.setChecked(false);
                // The listener is attached after setChecked(false), so resetting the switch does
                // not fire it; turning the switch off again does nothing.
                this.binding.swPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
                    {
                        if (checked) permission.requestPermission();
                    }
                });
            }
            else
            {
                // Disabling the switch stops the user from turning a granted permission off from
                // this row.
                this.binding.swPermission.setEnabled(false);
                this.binding.swPermission.setChecked(true);
            }
        }
    }
}
