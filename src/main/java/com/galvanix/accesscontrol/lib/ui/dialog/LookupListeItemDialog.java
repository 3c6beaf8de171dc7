/*
 * Shows a single-choice list of lookup items with an optional comment field, and runs one action
 * with the checked item and the trimmed comment. The Builder writes its settings straight into a
 * new instance's fields. show() hands that instance to the activity's fragment manager, and
 * onCreateView reads the fields to wire up the layout, so every setter must be called before
 * show(). Cancel only dismisses; the primary button checks that a row is chosen, dismisses, then
 * calls the action.
 */
package com.galvanix.accesscontrol.lib.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.databinding.DialogActionListBinding;
import com.galvanix.accesscontrol.lib.ui.dialog.adapters.LookUpItemAdapter;

/**
 * A dialog that asks the user to choose one of a list of lookup items (a reason) and, if they
 * like, add a comment, before the action runs.
 */
public class LookupListeItemDialog extends DialogFragment {
    public static final String TAG = "LookupListeItemDialog";

    /**
     * Writes into the one dialog it creates, and build() returns that same instance each time it
     * is called.
     */
    public static class Builder {
        private final LookupListeItemDialog mInstance = new LookupListeItemDialog();

        /**
         * The activity is needed later: show() takes its support fragment manager.
         */
        public Builder(FragmentActivity activity) {
            mInstance.mActivity = activity;
        }

        public Builder setTitle(String title) {
            mInstance.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.mMessage = message;
            return this;
        }

        public Builder setAdapter(LookUpItemAdapter adapter) {
            mInstance.mAdapter = adapter;
            return this;
        }

        public Builder setPrimaryAction(LookupItemDialogAction action) {
            mInstance.mPrimaryAction = action;
            return this;
        }

        public LookupListeItemDialog build() {
            return mInstance;
        }
    }

    private FragmentActivity mActivity;
    private String mTitle;
    private String mMessage;
    private LookUpItemAdapter mAdapter;
    private LookupItemDialogAction mPrimaryAction;

    /**
     * Shown under TAG through the activity given to the Builder.
     */
    public void show() {
        show(mActivity.getSupportFragmentManager(), TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogActionListBinding binding = DialogActionListBinding.inflate(inflater, container, false);
        binding.tvActionDialogTitle.setText(mTitle);
        binding.tvActionDialogMessage.setText(mMessage);
        // Stays hidden until the primary button is tapped with nothing checked.
        binding.tvActionDialogErrorMessage.setVisibility(View.GONE);
        // Single choice makes getCheckedItemPosition below name the one chosen row.
        binding.lvItems.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.lvItems.setAdapter(mAdapter);
        binding.btnActionDialogCancel.setOnClickListener(view -> dismiss());
        // With no primary action, only cancel is left.
        if (mPrimaryAction == null) {
            binding.btnActionDialogPrimaryAction.setVisibility(View.GONE);
        } else {
            binding.btnActionDialogPrimaryAction.setText(mPrimaryAction.getLabel());
            binding.btnActionDialogPrimaryAction.setOnClickListener(view -> {
                int position = binding.lvItems.getCheckedItemPosition();
                // With no row checked, the error shows and the dialog stays open; a later tap with
                // a row checked goes on.
                if (position == ListView.INVALID_POSITION) {
                    binding.tvActionDialogErrorMessage.setText("Please select a reason.");
                    binding.tvActionDialogErrorMessage.setVisibility(View.VISIBLE);
                    return;
                }
                // The action gets this fragment after dismiss has been requested. The comment is
                // trimmed, so "  late bus " becomes "late bus", and an empty field gives "".
                dismiss();
                mPrimaryAction.getOnAction().onAction(this, view, mAdapter.getItem(position),
                        String.valueOf(binding.etReason.getText()).trim());
            });
        }
        return binding.getRoot();
    }
}
