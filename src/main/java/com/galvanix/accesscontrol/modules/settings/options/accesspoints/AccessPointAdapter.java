/*
 * Shows the access points, each a JSONObject, as RecyclerView rows through view binding. The list
 * is kept as given, not copied, so whoever changes it must notify the adapter.
 */
package com.galvanix.accesscontrol.modules.settings.options.accesspoints;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.AccessPointItemBinding;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The estate's NFC access points, greyed out when the phone has no NFC.
 */
public class AccessPointAdapter extends RecyclerView.Adapter<AccessPointAdapter.AccessPointViewHolder> {
    private final ArrayList<JSONObject> mAccessPoints;
    private final boolean mNFCSupported;

    public AccessPointAdapter(ArrayList<JSONObject> accessPoints, boolean nfcSupported) {
        mAccessPoints = accessPoints;
        mNFCSupported = nfcSupported;
    }

    @NonNull
    @Override
    public AccessPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccessPointViewHolder(AccessPointItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccessPointViewHolder holder, int position) {
        JSONObject accessPoint = mAccessPoints.get(position);
        // optString gives an empty string for a missing key, so an absent field shows a blank
        // label instead of failing.
        holder.binding.tvAccessPointId.setText(accessPoint.optString("ID"));
        holder.binding.tvAccessPointName.setText(accessPoint.optString("Name"));
        holder.binding.tvAccessPointDirection.setText(accessPoint.optString("Direction"));
        // Rows stay in the list when NFC is missing but are drawn at half opacity.
        holder.binding.accessPoint.setAlpha(mNFCSupported ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return mAccessPoints.size();
    }

    /**
     * Keeps the row's binding, so onBindViewHolder reaches the views without looking them up.
     */
    static class AccessPointViewHolder extends RecyclerView.ViewHolder {
        final AccessPointItemBinding binding;

        AccessPointViewHolder(AccessPointItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
