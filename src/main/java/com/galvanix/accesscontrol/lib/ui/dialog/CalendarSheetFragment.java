/*
 * Builds a bottom sheet listing three event options, EventCreate, EventViewOnCalendar and
 * EventCopy in that order, through an inline RecyclerView adapter. The sheet shows
 * EXTRA_EVENT_DATE as its title, hides the privacy-policy button and lets cancel dismiss it. Each
 * row shows an option's label and icon. A tap passes this fragment and the whole arguments bundle
 * to the option's onAction, and any Throwable it returns is recorded through the SDK's Crashlytics
 * helper instead of being shown to the user.
 */
package com.galvanix.accesscontrol.lib.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.CalendarActionSheetBinding;
import com.galvanix.accesscontrol.databinding.ListItemEventOptionBinding;
import com.galvanix.accesscontrol.lib.events.options.EventCopy;
import com.galvanix.accesscontrol.lib.events.options.EventCreate;
import com.galvanix.accesscontrol.lib.events.options.EventViewOnCalendar;
import com.galvanix.accesscontrol.lib.events.options.IEventOption;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The action sheet a date in a message opens (arguments EXTRA_EVENT_SUBJECT, EXTRA_EVENT_MESSAGE,
 * EXTRA_EVENT_DATE): what can be done with the event that date names, each option acting on those
 * arguments.
 */
public class CalendarSheetFragment extends BottomSheetDialogFragment {
    /**
     * Kept as a field for the fragment's view lifetime; the adapter and listeners below use only
     * local values.
     */
    private CalendarActionSheetBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CalendarActionSheetBinding.inflate(inflater, container, false);
        // Without arguments an empty bundle stands in, so the title is blank and the options
        // receive no event fields rather than null.
        Bundle event = getArguments() == null ? new Bundle() : getArguments();
        binding.lblCalendarActionSheetTitle.setText(event.getString("EXTRA_EVENT_DATE"));
        // The shared sheet layout's privacy-policy button has no use here.
        binding.btnPrivacyPolicy.setVisibility(View.GONE);
        binding.btnCalendarActionSheetCancel.setOnClickListener(v -> dismiss());
        binding.rvEventOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixes both order and count: positions 0, 1 and 2 are create, view and copy.
        List<IEventOption> options = Arrays.asList(new EventCreate(), new EventViewOnCalendar(), new EventCopy());
        binding.rvEventOptions.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the
                // row's views are found again on each bind.
                return new RecyclerView.ViewHolder(ListItemEventOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                IEventOption option = options.get(position);
                // bind looks the row's views up from the item view, since the holder keeps no
                // binding.
                ListItemEventOptionBinding row = ListItemEventOptionBinding.bind(holder.itemView);
                row.btnEventOption.setText(option.getLabel());
                row.btnEventOption.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
                row.btnEventOption.setOnClickListener(v -> {
                    // The option receives the fragment itself, not only a context; the sheet stays
                    // open afterwards unless the option closes it.
                    Throwable error = option.onAction(CalendarSheetFragment.this, event);
                    // A null result means the option succeeded; errors are logged for diagnosis
                    // only.
                    if (error != null) Crashlytics.getInstance().recordException(error);
                });
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });
        return binding.getRoot();
    }
}
