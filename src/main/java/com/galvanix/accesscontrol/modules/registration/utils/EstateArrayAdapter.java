/*
 * An ArrayAdapter that keeps its own full copy of the estates and always filters from that copy.
 * Narrowing the text and then widening it again brings back entries that were cleared from the
 * shown list. performFiltering runs off the main thread and publishResults runs on it, where it
 * replaces the shown items and tells the listener. Matching uses toString, which for
 * EstateSupportContract is the name.
 */
package com.galvanix.accesscontrol.modules.registration.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The estate dropdown of the support form. Typing filters the estates by name and tells the
 * filter listener which ones are left.
 */
public class EstateArrayAdapter<T extends EstateSupportContract> extends ArrayAdapter<T> {

    public interface FilterListener {
        void onFiltered(List<EstateSupportContract> filteredContracts);
    }

    private final List<T> mEstates;
    private FilterListener mFilterListener;

    public EstateArrayAdapter(@NonNull Context context, int resource, @NonNull List<T> estates) {
        // Two separate copies are kept. The adapter's own list is cleared and refilled on every
        // filter, while mEstates stays the full set. Changes to the caller's list after
        // construction are not seen.
        super(context, resource, new ArrayList<>(estates));
        mEstates = new ArrayList<>(estates);
    }

    public void setFilterListener(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes "", which matches every estate, so clearing the text
                // shows them all.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<T> filtered = new ArrayList<>();
                for (T estate : mEstates) {
                    if (estate.toString().toLowerCase(Locale.ROOT).contains(text)) filtered.add(estate);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<T> filtered = (List<T>) results.values;
                clear();
                addAll(filtered);
                notifyDataSetChanged();
                // The listener gets a copy, so it cannot change the adapter's shown list.
                if (mFilterListener != null) mFilterListener.onFiltered(new ArrayList<>(filtered));
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion puts the estate's name into the text box.
                return resultValue.toString();
            }
        };
    }
}
