/*
 * A RecyclerView adapter over a list of permissions that tells its listener whether every one of
 * them is granted. Rows are appended with add and refreshed by label with notify. Both notify and
 * the binding of the last row work out the all-granted answer again and pass it to the listener,
 * if one is set.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.settings.options.permissions.permission.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's permissions, one switch each; tells its listener whether all of them are granted.
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

    public interface OnPermissionsGrantedListener {
        void onPermissionsGranted(boolean granted);
    }

    private final List<Permission> mPermissions = new ArrayList<>();
    private OnPermissionsGrantedListener mListener;

    public void add(Permission permission) {
        mPermissions.add(permission);
        // The new item is at the end of the list, so its position is the size less one.
        notifyItemInserted(mPermissions.size() - 1);
    }

    /** Shows the permission with this label again, after it was asked for. */
    public void notify(String label) {
        for (int i = 0; i < mPermissions.size(); i++) {
            // Every row with a matching label is refreshed, not only the first.
            if (mPermissions.get(i).getLabel().equals(label)) notifyItemChanged(i);
        }
        if (mListener != null) mListener.onPermissionsGranted(isPermissionsGranted());
    }

    public boolean isPermissionsGranted() {
        for (Permission permission : mPermissions) {
            if (!permission.isPermissionGranted()) return false;
        }
        // An empty list counts as all granted.
        return true;
    }

    public void setOnPermissionsGrantedListener(OnPermissionsGrantedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        holder.bind(mPermissions.get(position));
        // Reporting only when the last position is bound gives the listener one answer per pass
        // over the rows instead of one per row. It is skipped when no listener is set.
        if (mListener != null && position == mPermissions.size() - 1) {
            mListener.onPermissionsGranted(isPermissionsGranted());
        }
    }

    @Override
    public int getItemCount() {
        return mPermissions.size();
    }
}
