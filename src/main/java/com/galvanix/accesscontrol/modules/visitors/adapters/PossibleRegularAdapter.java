/*
 * Supplies RecyclerView rows from a live Realm ordered collection of PossibleRegularContract
 * items. It inflates one layout per row and hands each new holder the current click listener.
 * Binding a position passes that item to the holder.
 */
package com.galvanix.accesscontrol.modules.visitors.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.utils.RecyclerViewClickListener;
import com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class PossibleRegularAdapter extends RealmRecyclerViewAdapter<PossibleRegularContract, PossibleRegularViewHolder> {

    private RecyclerViewClickListener mOnClickListener;

    public PossibleRegularAdapter(OrderedRealmCollection<PossibleRegularContract> data) {
        // Passing true enables auto-update, so the adapter refreshes itself when the Realm
        // collection changes.
        super(data, true);
    }

    /**
     * Holders capture the listener when they are created, so call this before rows are laid out.
     * Holders that already exist keep the old value.
     */
    public void setOnItemClickListener(RecyclerViewClickListener onItemClickListener) {
        this.mOnClickListener = onItemClickListener;
    }

    @Override
    public PossibleRegularViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_regular_visitor_add, viewGroup,false);
        return new PossibleRegularViewHolder(view, mOnClickListener);
    }

    @Override
    public void onBindViewHolder(PossibleRegularViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
