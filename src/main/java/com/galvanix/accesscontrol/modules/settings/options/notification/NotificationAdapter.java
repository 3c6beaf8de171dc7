/*
 * Lists notification preferences as rows of a label and a switch, and turns each switch tap into a
 * new set of user notification tags. The list belongs to the caller and is changed in place, so
 * whoever created the adapter sees the new enabled flags. After each change the enabled tags are
 * written to AppData, and only then is the optional listener told.
 */
package com.galvanix.accesscontrol.modules.settings.options.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private ArrayList<Preference> preferences;

    private setPreferenceChangeListner onPreferenceChange;

    public NotificationAdapter(ArrayList<Preference> preferences) {
        this.preferences = preferences;

    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_notification_preference, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.ViewHolder holder, final int position) {
        holder.tvPreference.setText(preferences.get(position).getPreference());

        holder.chkEnabled.setChecked(preferences.get(position).getEnabled());

        // A tap copies the switch's new state into the row's Preference, then rebuilds the whole
        // enabled tag list rather than adding or removing a single tag.
        holder.chkEnabled.setOnClickListener(v -> {
            final Preference preference = preferences.get(position);
            preference.setEnabled(holder.chkEnabled.isChecked());
            preferences.set(position, preference);

            // List of enabled notification tags as the user's notification list
            ArrayList<String> tags = getUserPreferences(preferences);
            AppData.getInstance().setUserNotificationTags(tags);
            // With no listener set, the change is only kept in AppData.
            if (onPreferenceChange != null)
                onPreferenceChange.onChange();
        });
    }

    /**
     * Collects the names of enabled preferences in list order: with A on, B off and C on the
     * result is A, C, and an all-off list gives an empty list.
     */
    private ArrayList<String> getUserPreferences(ArrayList<Preference> preferences) {
        ArrayList<String> tags = new ArrayList<>();
        for (Preference p : preferences) {
            if (p.getEnabled())
                tags.add(p.getPreference());
        }
        return tags;
    }

    @Override
    public int getItemCount() {
        return preferences.size();
    }

    public void setPreferenceChangeListner(setPreferenceChangeListner onPreferenceChange) {
        this.onPreferenceChange = onPreferenceChange;
    }

    public interface setPreferenceChangeListner {
        void onChange();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPreference;
        public SwitchMaterial chkEnabled;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPreference = (TextView) itemView.findViewById(R.id.tv_preference);
            chkEnabled = (SwitchMaterial) itemView.findViewById(R.id.chk_preference);
        }
    }
}
