/*
 * RecyclerView holder that only wraps the given item view, adding no fields or binding logic.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BluetoothRemoteViewHolder extends RecyclerView.ViewHolder
{

    public BluetoothRemoteViewHolder(@NonNull View itemView)
    {
        super(itemView);
    }
}
