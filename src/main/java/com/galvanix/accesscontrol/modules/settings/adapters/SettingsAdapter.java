/*
 * Feeds a RecyclerView from a flat list of Setting objects, where each setting creates and binds
 * its own view holder. Groups and single settings are flattened into that list by the register
 * methods. Those methods keep a non-null setting only when its onRegister accepts the shared
 * AppData instance, so rows appear in registration order.
 */
package com.galvanix.accesscontrol.modules.settings.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.lib.ISettingsGroup;
import com.galvanix.accesscontrol.modules.settings.options.Setting;
import com.galvanix.accesscontrol.modules.settings.options.SettingViewHolder;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    private ArrayList<Setting> settings = new ArrayList<>();

    /**
     * A non-null setting is skipped only when onRegister returns false; every other setting is
     * appended.
     */
    public void register(Setting setting) {
        if(setting != null && !setting.onRegister(AppData.getInstance())) {
            //Don't add!
        } else {
            this.settings.add(setting);
        }
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return settings.get(viewType).onCreateViewHolder(parent, viewType);
    }

    public void register(ISettingsGroup group) {
        if(group != null && group.getSettings() != null) {
            for (Setting setting : group.getSettings()) {
                if(setting != null && setting.onRegister(AppData.getInstance())) {
                    this.settings.add(setting);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        if(holder != null) {
            if (settings != null) {
                try {
                    holder.bind(this.settings.get(position));
                } catch (Exception ex) {
                    if(holder.itemView == null) {
                        Crashlytics.getInstance().recordException(ex);
                    } else {
                        ExceptionHelper.handleException(holder.itemView.getContext(), ex);
                    }
                }
            }
        }
    }

    /**
     * Using the position as view type gives every row its own type, so a holder is never recycled
     * into a row of a different setting.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    /**
     * Compares tag with each setting's getTitle and returns the first match, or null when none
     * matches.
     */
    public Setting findSettingByTag(String tag) {
        for (Setting setting :
                settings) {
            if(setting.getTitle().equals(tag)) {
                return setting;
            }
        }

        return null;
    }
}
