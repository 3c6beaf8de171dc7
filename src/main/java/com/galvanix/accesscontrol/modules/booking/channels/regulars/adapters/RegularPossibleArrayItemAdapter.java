/*
 * Backs a filterable list of candidate regulars. mItems is the full list passed in, and mShown is
 * the subset the last filter kept; the count, the items and the rows all come from mShown. Each
 * row's check box writes straight into its item's Selected flag. The filter rebuilds mShown by a
 * case-insensitive substring match on the name or the identifier.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;

import com.galvanix.accesscontrol.databinding.RegularpossibleArrayItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The past visitors that may be made regulars. A row's check box selects it; the OK button shows
 * while at least one is selected.
 */
public class RegularPossibleArrayItemAdapter extends BaseAdapter implements Filterable {
    /**
     * Set by the owner after construction. While it is null, ticking rows still updates Selected
     * but shows or hides no button.
     */
    public Button btnOK;
    private final Context mContext;
    private final List<RegularPossibleArrayItem> mItems;
    /**
     * Starts as a copy of all items, so every item is shown before any filter runs; publishResults
     * replaces it with the filtered list.
     */
    private List<RegularPossibleArrayItem> mShown;

    public RegularPossibleArrayItemAdapter(Context context, int layout, List<RegularPossibleArrayItem> items) {
        mContext = context;
        mItems = items;
        mShown = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public RegularPossibleArrayItem getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegularpossibleArrayItemBinding row = convertView == null
                ? RegularpossibleArrayItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : RegularpossibleArrayItemBinding.bind(convertView);
        RegularPossibleArrayItem item = mShown.get(position);
        row.lblRegularsVisitorName.setText(item.VisitorName);
        row.lblRegularPersonIdentifier.setText(item.PersonIdentifier);
        // The listener is removed before setChecked because a recycled row still carries the
        // previous item's listener, which would otherwise write this item's state into that item.
        row.cbRegularsSelected.setOnCheckedChangeListener(null);
        row.cbRegularsSelected.setChecked(item.Selected);
        row.cbRegularsSelected.setOnCheckedChangeListener((button, checked) -> {
            item.Selected = checked;
            if (btnOK != null) {
                boolean any = false;
                // Scans the whole list, not just the rows shown, so a selection hidden by the
                // search still keeps OK visible.
                for (RegularPossibleArrayItem each : mItems) any |= each.Selected;
                btnOK.setVisibility(any ? View.VISIBLE : View.GONE);
            }
        });
        return row.getRoot();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<RegularPossibleArrayItem> kept = new ArrayList<>();
                // Both the query and the fields are lowercased with Locale.ROOT, so "SMI" keeps a
                // visitor named "Smith". An empty or null query keeps every item.
                String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
                for (RegularPossibleArrayItem item : mItems) {
                    if (TextUtils.isEmpty(query) || (item.VisitorName != null && item.VisitorName.toLowerCase(Locale.ROOT).contains(query))
                            || (item.PersonIdentifier != null && item.PersonIdentifier.toLowerCase(Locale.ROOT).contains(query))) {
                        kept.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                results.count = kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                mShown = (List<RegularPossibleArrayItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
