/*
 * Feeds the regulars list from a full list and a filtered copy. Each row shows a selection check
 * box in delete mode and a schedule switch otherwise. refreshWithDeleteMode flips the mode and
 * redraws, and the search filter replaces the shown list. Rows take their item from the shown
 * list, so tap handlers should use getItemAtPositionHandlingFilter with the position they receive.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.galvanix.accesscontrol.databinding.VisitorArrayItemBinding;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.lib.VisitorSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The regulars list of the Bookings' regulars screen. getItem reads the whole list by position;
 * the rows shown are the ones the search filter keeps (getItemAtPositionHandlingFilter). In delete
 * mode each row shows a check box that selects it; otherwise its switch taps the row, so that a
 * regular without a schedule is pre-booked and one with a schedule opens it.
 */
public class VisitorArrayItemAdapter extends BaseAdapter implements Filterable {
    private final Context mContext;
    private final List<VisitorArrayItem> mItems;
    private List<VisitorArrayItem> mShown;
    /**
     * False by default, so a new adapter starts with the schedule switches showing.
     */
    private boolean mDeleteMode;

    public VisitorArrayItemAdapter(Context context, int layout, List<VisitorArrayItem> items) {
        mContext = context;
        mItems = items;
        mShown = new ArrayList<>(items);
    }

    public void refreshWithDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public VisitorArrayItem getItem(int position) {
        // Indexes the unfiltered list, so while a search is active, position 0 here can be a
        // different visitor from the first row shown.
        return mItems.get(position);
    }

    public VisitorArrayItem getItemAtPositionHandlingFilter(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorArrayItemBinding row = convertView == null
                ? VisitorArrayItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : VisitorArrayItemBinding.bind(convertView);
        VisitorArrayItem item = mShown.get(position);
        VisitorSchedule schedule = item.VisitorSchedule;
        row.lblRegularsVisitorName.setText(item.VisitorName);
        row.lblRegularPersonIdentifier.setText(item.PersonIdentifier);
        // The range shows only when both dates are set, in the form dd/MM/yyyy - dd/MM/yyyy.
        // Otherwise the label is blanked, so a recycled row keeps no old text.
        row.lblRegularSchedule.setText(schedule == null || schedule.StartDate == null || schedule.EndDate == null ? ""
                : new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(schedule.StartDate) + " - "
                + new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(schedule.EndDate));
        // Only an explicit false shows the notice; a null Approved shows nothing, the same as
        // true.
        row.lblRegularApproval.setText(schedule != null && schedule.Approved != null && !schedule.Approved ? "Awaiting approval" : "");

        // The old listener is cleared first so that setting a recycled row's state doesn't write
        // into the item the row showed before.
        row.cbVisitorSelected.setOnCheckedChangeListener(null);
        row.cbVisitorSelected.setChecked(item.isSelected);
        row.cbVisitorSelected.setOnCheckedChangeListener((button, checked) -> item.isSelected = checked);
        row.cbVisitorSelected.setVisibility(mDeleteMode ? View.VISIBLE : View.GONE);
        row.btnVisitorEnableSchedule.setVisibility(mDeleteMode ? View.GONE : View.VISIBLE);
        // The switch reflects whether a schedule exists. A click is forwarded to the list as an
        // item click, with both position and id set to this row's shown position, so the list's
        // item-click listener decides what follows.
        row.btnVisitorEnableSchedule.setChecked(schedule != null);
        row.btnVisitorEnableSchedule.setOnClickListener(v -> ((AdapterView<?>) parent).performItemClick(v, position, position));
        return row.getRoot();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<VisitorArrayItem> kept = new ArrayList<>();
                String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
                // Filtering always starts again from the full list, so both narrowing and widening
                // the query work.
                for (VisitorArrayItem item : mItems) {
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
                mShown = (List<VisitorArrayItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
