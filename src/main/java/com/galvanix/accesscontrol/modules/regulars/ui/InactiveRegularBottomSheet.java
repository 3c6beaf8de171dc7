/*
 * Bottom sheet with a dismiss button and a remove-regular button; the remove button runs the
 * caller's listener and then closes the sheet.
 */
package com.galvanix.accesscontrol.modules.regulars.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvanix.accesscontrol.databinding.InactiveRegularVisitorBottomSheetBinding;

public class InactiveRegularBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = "InactiveRegularBottomSheet";
    private InactiveRegularVisitorBottomSheetBinding binding;
    private View.OnClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = InactiveRegularVisitorBottomSheetBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Must be called before onViewCreated, since the wrapped listener is read only there; a null
     * listener still yields a wrapper that just dismisses.
     */
    public InactiveRegularBottomSheet setOnActionListener(View.OnClickListener listener) {
        mListener = view -> {
            if (listener != null) listener.onClick(view);
            dismiss();
        };
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnDimiss.setOnClickListener(button -> dismiss());
        // If setOnActionListener was never called, mListener is null here, so the remove button
        // gets no click handler.
        binding.btnRemoveRegular.setOnClickListener(mListener);
    }
}
