/*
 * A RecyclerView.ViewHolder that holds an item view and adds no fields or behaviour.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.online;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OnlineRemoteViewHolder extends RecyclerView.ViewHolder {
    public OnlineRemoteViewHolder(View itemView) {
        super(itemView);
    }
}
