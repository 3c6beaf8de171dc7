package com.galvanix.accesscontrol.modules.settings.options;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A settings row: each setting binds itself to the row its holder inflated.
 */
public abstract class SettingViewHolder extends RecyclerView.ViewHolder {
    public SettingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Puts the given setting's data and click handling onto this row's views.
     */
    public abstract void bind(Setting setting);
}
