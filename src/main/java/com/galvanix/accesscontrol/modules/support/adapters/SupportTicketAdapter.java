/*
 * Shows support tickets from a Realm collection, one row per ticket. Each row has the ticket
 * number and query type, the description, the state in its own colour, the creation date and the
 * contact name. Passing true to the base adapter makes it watch the collection and refresh its
 * rows as Realm changes it.
 */
package com.galvanix.accesscontrol.modules.support.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.SupportTicketBinding;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.SupportTicket;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The resident's support tickets as Realm holds them, redrawn as they change.
 */
public class SupportTicketAdapter extends RealmRecyclerViewAdapter<SupportTicket, SupportTicketAdapter.ViewHolder> {

    public SupportTicketAdapter(OrderedRealmCollection<SupportTicket> tickets) {
        // With auto-update on, the adapter registers a change listener on the collection. The
        // collection, and so its Realm, must therefore stay open while the adapter is in use.
        super(tickets, true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SupportTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupportTicket ticket = getItem(position);
        // For example, GUID "A12" and query type "Access" give "#A12 - Access".
        holder.binding.tvSummary.setText(String.format("#%s - %s", ticket.getTicketGUID(), ticket.getQueryType()));
        holder.binding.tvDetails.setText(ticket.getDescription());
        holder.binding.tvState.setText(ticket.getState());
        try {
            // The colour arrives without a "#", so "FF8800" becomes "#FF8800". parseColor throws
            // for a null or malformed value ("#null" included), and the catch absorbs that.
            holder.binding.tvState.setTextColor(Color.parseColor("#" + ticket.getStateColor()));
        } catch (Exception e) {
            // no colour of its own: the text keeps the default
        }
        // A ticket without a creation date shows an empty date rather than being passed to the
        // formatter.
        holder.binding.tvCreationDate.setText(ticket.getCreationDate() == null ? "" : DateHelper.getISODateOnlyFormatted(ticket.getCreationDate()));
        holder.binding.tvContactName.setText(ticket.getContactName());
        // The contact row is hidden when there is no contact name and shown otherwise; both cases
        // are set because holders are reused.
        holder.binding.lPersonIdentifier.setVisibility(StringHelper.isNullOrEmpty(ticket.getContactName()) ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SupportTicketBinding binding;

        ViewHolder(SupportTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
