package com.garbezo.openitemcore.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom view holder you can extend to create your own handling of your view within the adapter.
 */
public abstract class IDelegateViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor to pass the itemView to your ViewHolder.
     *
     * @param view the automatic itemView.
     */
    public IDelegateViewHolder(@NonNull View view) {
        // The passed view becomes the holder's itemView, which RecyclerView reuses across
        // bindings.
        super(view);
    }

    /**
     * The method to create your binding.
     *
     * @param data     the data you pass to the adapter.
     * @param position the position in the view.
     * @param selected a boolean indicating if the item is selected.
     */
    public abstract void bind(Object data, int position, Boolean selected);

}
