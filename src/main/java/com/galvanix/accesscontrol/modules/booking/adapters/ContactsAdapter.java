/*
 * Shows a list of contacts, one row per entry, each with the contact's name and, when present, its
 * number prefixed with "Mobile". RecyclerView calls onCreateViewHolder to inflate
 * adapter_item_contact and wrap it in the generated view binding. It then calls onBindViewHolder,
 * which passes the contact at each position to the holder's bind. The adapter keeps the list it
 * was given, not a copy, so changes to that list need the matching notify call to show up.
 */
package com.galvanix.accesscontrol.modules.booking.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.AdapterItemContactBinding;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    private List<Contact> mContacts;

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder, so bind reaches the row's views without looking them up again.
         */
        private AdapterItemContactBinding binding;

        public ContactViewHolder(View v) {
            super(v);

            binding = AdapterItemContactBinding.bind(v);
        }

        /**
         * Empty name or number clears the matching view, so a recycled row does not show the
         * previous contact's text.
         */
        public void bind(final Contact item) {
            if (!StringHelper.isNullOrEmpty(item.getContactName())) {
                binding.contactName.setText(item.getContactName());
            } else {
                binding.contactName.setText("");
            }
            if (!StringHelper.isNullOrEmpty(item.getContactNumber())) {
                // For example, the number "555 0100" is shown as "Mobile 555 0100".
                String contact = "Mobile " + item.getContactNumber();
                binding.contactNumber.setText(contact);
            } else {
                binding.contactNumber.setText("");
            }
        }
    }

    public ContactsAdapter(List<Contact> contacts) {
        // Must not be null, because getItemCount and onBindViewHolder read it directly.
        mContacts = contacts;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_contact, parent, false);
        return new ContactsAdapter.ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(mContacts.get(position));
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }
}
