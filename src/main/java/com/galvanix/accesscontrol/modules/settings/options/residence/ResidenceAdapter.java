/*
 * Lists residences as radio buttons and keeps the selection in the AppData singleton, not in the
 * adapter. Tapping a row stores that residence's customer ID as the selected one and redraws every
 * row. Each bind then checks its button only when its ID equals the stored ID.
 */
package com.galvanix.accesscontrol.modules.settings.options.residence;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.communication.CustomerContract;

import java.util.ArrayList;

public class ResidenceAdapter extends RecyclerView.Adapter<ResidenceAdapter.ViewHolder> {

    private static final String TAG = "ResidenceAdapter";

    /**
     * Rows in insertion order; addResidence appends and nothing in this class removes them.
     */
    private ArrayList<CustomerContract> residences = new ArrayList<>();

    /**
     * Does not notify the adapter, so residences are meant to be added before the list is
     * attached.
     */
    public void addResidence(CustomerContract residence) {
        residences.add(residence);
        Log.d(TAG, residence.getCustomerDisplayName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_residence_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.btnResidence.setText(residences.get(position).getCustomerDisplayName());

        // Writes the ID to AppData, then calls notifyDataSetChanged so every visible row
        // re-evaluates its checked state, which unchecks the previous choice.
        holder.btnResidence.setOnClickListener(v -> {
            AppData.getInstance().setCustomerIDOnly(residences.get(position).realmGet$CustomerID());
            notifyDataSetChanged();
        });

        // Checked state is set in both branches because a recycled holder keeps whatever state its
        // previous row had.
        if (AppData.getInstance().getCustomerIDOnly()
                .equals(residences.get(position).realmGet$CustomerID())) {
            holder.btnResidence.setChecked(true);
        } else {
            holder.btnResidence.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return residences.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton btnResidence;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnResidence = itemView.findViewById(R.id.btn_residence);
        }
    }
}
