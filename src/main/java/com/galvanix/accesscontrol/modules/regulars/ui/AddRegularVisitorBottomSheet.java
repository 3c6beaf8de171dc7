/*
 * Bottom sheet that lists UI actions in a vertical RecyclerView. It closes itself when an action
 * with a listener is tapped or when the dismiss button is pressed. Actions are collected in the
 * adapter through addAction, which can be chained, and the adapter is attached to the list once
 * the view exists.
 */
package com.galvanix.accesscontrol.modules.regulars.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvanix.accesscontrol.databinding.AddRegularVisitorBottomSheetBinding;
import com.garbezo.openitemcore.lib.utils.actions.UIAction;
import com.garbezo.openitemcore.lib.utils.adapters.ActionsAdapter;

public class AddRegularVisitorBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = "AddRegularVisitorBottomSheet";
    private AddRegularVisitorBottomSheetBinding binding;
    /**
     * Created together with the fragment, so addAction works before the view is inflated.
     */
    private ActionsAdapter actions = new ActionsAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddRegularVisitorBottomSheetBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.actions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.actions.setAdapter(actions);
        binding.btnDimiss.setOnClickListener(button -> {
            dismiss();
        });
    }

    public AddRegularVisitorBottomSheet addAction (UIAction action) {
        // Only actions that already have a listener are wrapped so the sheet dismisses after the
        // listener runs; an action without a listener is added as is and leaves the sheet open.
        if (action.getListener() != null) {
            View.OnClickListener listener = action.getListener();
            action.setOnClickListener(view -> {
                if (listener != null) listener.onClick(view);
                dismiss();
            });
        }
        actions.addAction(action);
        return this;
    }
}
