/*
 * Lists a ticket's history entries in the order given, one row per entry, showing the reply text
 * and its date when there is one. Each row is a view binding of the history item layout, held by
 * its ViewHolder.
 */
package com.galvanix.accesscontrol.modules.support.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.SupportTicketHistoryBinding;
import com.galvanix.accesscontrol.modules.support.model.TicketHistory;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.List;

/**
 * A ticket's replies, as its details list them.
 */
public class SupportHistoryAdapter extends RecyclerView.Adapter<SupportHistoryAdapter.ViewHolder> {
    /**
     * Held as passed in; the adapter neither copies nor sorts it.
     */
    private final List<TicketHistory> mHistory;

    public SupportHistoryAdapter(List<TicketHistory> history) {
        mHistory = history;
    }

    @Override
    public int getItemCount() {
        return mHistory.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SupportTicketHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketHistory entry = mHistory.get(position);
        holder.binding.tvComment.setText(entry.Reply);
        holder.binding.tvDate.setText(entry.Date);
        // Visibility is set on every bind, in both directions, because rows are recycled. A row
        // that showed a dated reply would otherwise keep its date visible when reused for an
        // undated one. An entry built from a reply alone has a null Date, so its date is hidden.
        holder.binding.tvDate.setVisibility(StringHelper.isNullOrEmpty(entry.Date) ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SupportTicketHistoryBinding binding;

        ViewHolder(SupportTicketHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
