/*
 * Shows a list of support contacts, one row each, with the description, the contact text and an
 * icon picked from the kind of contact that text is. getContactType classifies the text by simple
 * string matching, and onBindViewHolder maps its five kinds onto three icons.
 */
package com.galvanix.accesscontrol.modules.support.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.SupportTicketContactBinding;
import com.galvanix.accesscontrol.modules.support.model.SupportContact;

import java.util.List;

/**
 * The estate's support contacts, each shown with what kind of contact it is.
 */
public class SupportContactAdapter extends RecyclerView.Adapter<SupportContactAdapter.ViewHolder> {

    /** How a contact is reached: opened as a link, mailed or dialled. */
    public enum ContactType {
        W8R, LINK, WHATSAPP_LINK, MAIL, TELEPHONE
    }

    /**
     * The caller's list itself, not a copy; changes to it reach the screen only after the adapter
     * is notified.
     */
    private final List<SupportContact> mContacts;

    public SupportContactAdapter(List<SupportContact> contacts) {
        mContacts = contacts;
    }

    /** Tells the kind of contact from its text: a mail address, a link or else a phone number. */
    public static ContactType getContactType(String contact) {
        String text = contact == null ? "" : contact.trim().toLowerCase();
        if (text.startsWith("mailto:") || text.contains("@")) return ContactType.MAIL;
        if (text.contains("wa.me/") || text.contains("whatsapp.com")) return ContactType.WHATSAPP_LINK;
        if (text.contains("w8r")) return ContactType.W8R;
        if (text.startsWith("http://") || text.startsWith("https://")) return ContactType.LINK;
        return ContactType.TELEPHONE;
    }

    public SupportContact getItem(int position) {
        return mContacts.get(position);
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SupportTicketContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupportContact contact = getItem(position);
        holder.binding.tvDetails.setText(contact.mDescription);
        holder.binding.tvContact.setText(contact.mContactNumber);
        ContactType type = getContactType(contact.mContactNumber);
        // MAIL shows "@" and TELEPHONE shows "☎". The three link-like kinds (LINK, WHATSAPP_LINK
        // and W8R) share "↗".
        holder.binding.tvIcon.setText(type == ContactType.MAIL ? "@" : type == ContactType.TELEPHONE ? "☎" : "↗");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SupportTicketContactBinding binding;

        ViewHolder(SupportTicketContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
