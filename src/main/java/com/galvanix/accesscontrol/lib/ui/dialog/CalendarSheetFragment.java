package com.galvanix.accesscontrol.lib.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanix.accesscontrol.databinding.CalendarActionSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The action sheet a date in a message opens (arguments EXTRA_EVENT_SUBJECT, EXTRA_EVENT_MESSAGE,
 * EXTRA_EVENT_DATE): what can be done with the event that date names.
 */
public class CalendarSheetFragment extends BottomSheetDialogFragment {
    private CalendarActionSheetBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CalendarActionSheetBinding.inflate(inflater, container, false);
        Bundle event = getArguments() == null ? new Bundle() : getArguments();
        binding.lblCalendarActionSheetTitle.setText(event.getString("EXTRA_EVENT_DATE"));
        binding.btnPrivacyPolicy.setVisibility(View.GONE);
        binding.btnCalendarActionSheetCancel.setOnClickListener(v -> dismiss());
        binding.rvEventOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }
}
