/*
 * Shows a bottom sheet offering three actions on a booked pin row and reports the choice as 0, 1
 * or 2 through OnActionSelectedListener. showQuickBookRowSelectActionSheet creates the sheet,
 * hands it the listener through a field and shows it under TAG. Each action button closes the
 * sheet first and then calls the listener; cancel only closes it, so the listener hears nothing.
 */
package com.galvanix.accesscontrol.lib.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.databinding.QuickBookRowSelectActionSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The app's action sheets.
 */
public class ActionDialogHelper {

    public interface OnActionSelectedListener {
        /** 0 cancel the pin, 1 share it again, 2 call the visitor. */
        void onSelected(int which);
    }

    /** What to do with a booked pin: cancel it, share it again, or call the visitor. */
    public static class QuickBookRowSelectActionSheet extends BottomSheetDialogFragment {
        public static final String TAG = "QuickBookRowSelect";
        /**
         * Set only by showQuickBookRowSelectActionSheet and not kept in arguments or saved state,
         * so a sheet the system recreates has no listener and its buttons just close it.
         */
        private OnActionSelectedListener mListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            QuickBookRowSelectActionSheetBinding binding = QuickBookRowSelectActionSheetBinding.inflate(inflater, container, false);
            binding.btnQuickBookRowSelectActionSheetDelete.setOnClickListener(view -> select(0));
            binding.btnQuickBookRowSelectActionSheetResend.setOnClickListener(view -> select(1));
            binding.btnQuickBookRowSelectActionSheetDialNumber.setOnClickListener(view -> select(2));
            // Cancel reports no choice.
            binding.btnQuickBookRowSelectActionSheetCancel.setOnClickListener(view -> dismiss());
            return binding.getRoot();
        }

        /**
         * Dismiss comes before the callback, so the listener may open another sheet or dialog
         * without this one still showing.
         */
        private void select(int which) {
            dismiss();
            if (mListener != null) mListener.onSelected(which);
        }
    }

    public static void showQuickBookRowSelectActionSheet(FragmentManager fragmentManager, OnActionSelectedListener listener) {
        QuickBookRowSelectActionSheet sheet = new QuickBookRowSelectActionSheet();
        sheet.mListener = listener;
        sheet.show(fragmentManager, QuickBookRowSelectActionSheet.TAG);
    }
}
