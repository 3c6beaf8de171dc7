/*
 * Shows lookup items as rows of the list_lookupitem layout, each with the item's _display() text
 * in text1.
 */
package com.galvanix.accesscontrol.lib.ui.dialog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.ListLookupitemBinding;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;

import java.util.List;

/**
 * Lookup items as checkable rows, each showing its display name.
 */
public class LookUpItemAdapter extends ArrayAdapter<LookupItemContract> {

    /**
     * The layout id given to the superclass is the same one getView inflates.
     */
    public LookUpItemAdapter(Context context, List<LookupItemContract> items) {
        super(context, R.layout.list_lookupitem, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound instead of inflated again; bind() wraps the existing view, so
        // only its text changes.
        ListLookupitemBinding binding = convertView == null
                ? ListLookupitemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ListLookupitemBinding.bind(convertView);
        binding.text1.setText(getItem(position)._display());
        return binding.getRoot();
    }
}
