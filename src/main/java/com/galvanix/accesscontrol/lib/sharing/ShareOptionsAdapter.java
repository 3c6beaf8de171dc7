/*
 * Adapts a list of IShareVia channels to a RecyclerView: each row is one button showing the
 * channel's label and start icon. Tapping it hands the channel to the single OnShareListener. The
 * list is kept as passed in, so changes to it after attachment need the usual notify calls.
 */
package com.galvanix.accesscontrol.lib.sharing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.ListItemShareOptionBinding;
import com.galvanix.accesscontrol.lib.sharing.sharevia.IShareVia;

import java.util.List;

/**
 * The share channels as a list of buttons, each with its icon and label.
 */
public class ShareOptionsAdapter extends RecyclerView.Adapter<ShareOptionsAdapter.ViewHolder> {

    /**
     * Called with the channel whose button was tapped.
     */
    public interface OnShareListener {
        void onShare(IShareVia option);
    }

    private final List<IShareVia> mOptions;
    private OnShareListener mListener;

    public ShareOptionsAdapter(List<IShareVia> options) {
        mOptions = options;
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemShareOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IShareVia option = mOptions.get(position);
        holder.binding.btnShareOption.setText(option.getLabel());
        holder.binding.btnShareOption.setCompoundDrawablesRelativeWithIntrinsicBounds(option.getIcon(), 0, 0, 0);
        // The listener is read at tap time, so one set after binding still gets taps; with none
        // set a tap does nothing.
        holder.binding.btnShareOption.setOnClickListener(v -> {
            if (mListener != null) mListener.onShare(option);
        });
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept on the holder so rebinding reuses the row's views without looking them up again.
         */
        final ListItemShareOptionBinding binding;

        ViewHolder(ListItemShareOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
