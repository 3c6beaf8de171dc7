/*
 * Fills one row with a possible regular visitor's name, masked identifier and contact number,
 * hiding any text view whose value is null or empty. It also routes a tap on the row to the
 * listener together with the row's current adapter position. The binding and listener are fixed at
 * construction, and bind runs again each time the holder is reused.
 */
package com.galvanix.accesscontrol.modules.visitors.adapters;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.ItemRegularVisitorAddBinding;
import com.galvanix.accesscontrol.utils.RecyclerViewClickListener;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;

public class PossibleRegularViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "PossibleRegularVH";

    ItemRegularVisitorAddBinding binding;
    RecyclerViewClickListener onClickListener;

    public PossibleRegularViewHolder(View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        // Resolves the row's child views once, so bind does not search the view tree on every
        // reuse.
        this.binding = ItemRegularVisitorAddBinding.bind(itemView);
        this.onClickListener = listener;
    }

    public void bind(final PossibleRegularContract contract) {

        String name = contract.getVisitorName();
        // VISIBLE is set explicitly because a recycled holder may have hidden this view for an
        // earlier item with an empty name.
        if(!StringHelper.isNullOrEmpty(name)) {
            binding.tvVisitor.setVisibility(View.VISIBLE);
            binding.tvVisitor.setText(name);
        } else {
            binding.tvVisitor.setVisibility(View.GONE);
        }

        String identity = contract.getMaskedPersonIdentifier();
        if(!StringHelper.isNullOrEmpty(identity)) {
            binding.tvVisitorIdentity.setVisibility(View.VISIBLE);
            binding.tvVisitorIdentity.setText(identity);
        } else {
            binding.tvVisitorIdentity.setVisibility(View.GONE);
        }

        String number = contract.getContactNumber();
        if(!StringHelper.isNullOrEmpty(number)) {
            binding.tvVisitorNumber.setVisibility(View.VISIBLE);
            binding.tvVisitorNumber.setText(number);
        } else {
            binding.tvVisitorNumber.setVisibility(View.GONE);
        }

        // The click handler is replaced on each bind, so it logs the contract of the item
        // currently shown.
        binding.getRoot().setOnClickListener(view -> {
            // Any exception thrown by the listener is logged and swallowed, so a failing tap
            // cannot crash the list.
            try {
                Log.d(TAG, "(onClick) PossibleRegular: " + contract.toString());
                // getAdapterPosition returns NO_POSITION (-1) if the item was removed before the
                // tap was handled.
                if(onClickListener != null)
                    onClickListener.onClick(view, getAdapterPosition());
            }
            catch (Exception ex) {
                Log.e(TAG, "(onException) " + ex.toString());
            }
        });

    }
}
