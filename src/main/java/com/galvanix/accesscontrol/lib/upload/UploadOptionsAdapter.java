/*
 * Lists upload options as buttons in list order. Each button shows the option's label and uses the
 * option's own click listener, so the adapter keeps no state beyond the list.
 */
package com.galvanix.accesscontrol.lib.upload;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.databinding.ListItemOptionBinding;
import com.galvanix.accesscontrol.lib.upload.uploadvia.IUploadVia;

import java.util.List;

/**
 * The ways to upload as a list of buttons; a tap runs the option's own action.
 */
public class UploadOptionsAdapter extends RecyclerView.Adapter<UploadOptionsAdapter.ViewHolder> {

    public interface OnUploadListener {
        void onUpload(IUploadVia option);
    }

    /**
     * The list passed in is kept, not copied, so getItemCount reads its current size each time.
     */
    private final List<IUploadVia> mOptions;

    public UploadOptionsAdapter(List<IUploadVia> options) {
        mOptions = options;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IUploadVia option = mOptions.get(position);
        holder.binding.btnUploadOption.setText(option.getLabel());
        // The listener is read at bind time, so a listener set on the option after its row is
        // bound takes effect only when the row binds again.
        holder.binding.btnUploadOption.setOnClickListener(option.getOnClickListener());
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemOptionBinding binding;

        ViewHolder(ListItemOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
