/*
 * Binds Realm inbox messages to rows and keeps the selection as a set of message guids, so it
 * survives the list refreshing beneath it. Passing true to the base constructor lets Realm changes
 * redraw the list. Every selection change rebinds all rows and reports the set to the Listener,
 * which the inbox uses to show or hide its action bar.
 */
package com.galvanix.accesscontrol.modules.inbox.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.InboxItemBinding;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.InboxMessage;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The inbox's messages, newest first as the query gives them. A long press selects a message; while
 * any is selected, a tap selects or unselects, otherwise it opens the message.
 */
public class InboxAdapter extends RealmRecyclerViewAdapter<InboxMessage, InboxAdapter.ViewHolder> {

    public interface Listener {
        void onOpen(InboxMessage message);

        void onSelectionChanged(Set<String> selected);
    }

    private final Listener mListener;
    /**
     * Holds guids rather than positions, in the order they were selected.
     */
    private final Set<String> mSelected = new LinkedHashSet<>();

    public InboxAdapter(OrderedRealmCollection<InboxMessage> messages, Listener listener) {
        super(messages, true);
        mListener = listener;
    }

    /**
     * Returns the set itself, not a copy, so callers see later taps.
     */
    public Set<String> getSelected() {
        return mSelected;
    }

    public void clearSelection() {
        mSelected.clear();
        // Rebinds every row so that no delete icon stays shown.
        notifyDataSetChanged();
        mListener.onSelectionChanged(mSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    private void toggle(String messageGuid) {
        // remove returns false when the guid was absent, so toggling again unselects.
        if (!mSelected.remove(messageGuid)) mSelected.add(messageGuid);
        notifyDataSetChanged();
        mListener.onSelectionChanged(mSelected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final InboxItemBinding binding;

        ViewHolder(InboxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(InboxMessage message) {
            binding.tvSubject.setText(message.getSubject());
            binding.tvBody.setText(message.getBody());
            // kk is the 1-24 hour, e.g. 14:05 for five past two in the afternoon; a null date
            // leaves the text empty.
            binding.tvDate.setText(message.getCreationDate() == null ? "" : DateFormat.format("yyyy-MM-dd kk:mm", message.getCreationDate()));
            binding.tvLinkifydate.setVisibility(View.GONE);
            binding.ivUnread.setVisibility(message.isRead() ? View.INVISIBLE : View.VISIBLE);
            boolean selected = mSelected.contains(message.getMessageGuid());
            binding.ivDelete.setVisibility(selected ? View.VISIBLE : View.GONE);
            binding.ivDisclosure.setVisibility(selected ? View.GONE : View.VISIBLE);
            binding.ivIconSmall.setVisibility(View.GONE);
            if (StringHelper.isNullOrEmpty(message.getThumbnail())) {
                // Clearing cancels any load still pending for this recycled row, so an earlier
                // message's thumbnail cannot replace the mail icon.
                Glide.clear(binding.ivIcon);
                binding.ivIcon.setImageResource(R.drawable.mail);
            } else {
                Glide.with(binding.ivIcon.getContext()).load(message.getThumbnail()).placeholder(R.drawable.mail).into(binding.ivIcon);
            }
            binding.getRoot().setOnClickListener(v -> {
                // The selection is read at tap time, so the same row either opens or toggles
                // depending on what is selected at that moment.
                if (mSelected.isEmpty()) mListener.onOpen(message);
                else toggle(message.getMessageGuid());
            });
            binding.getRoot().setOnLongClickListener(v -> {
                toggle(message.getMessageGuid());
                // Consumes the long press so no click follows it.
                return true;
            });
        }
    }
}
