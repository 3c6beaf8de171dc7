package com.galvanix.accesscontrol.modules.inbox.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;
import com.garbezo.openitemcore.lib.utils.attachments.IAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for attachments.
 *
 * The adapter triggers a callback when an attachment is pressed.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {
    /**
     * Holds the given list itself, not a copy; outside changes show only after the adapter is
     * notified.
     */
    private List<IAttachment> mAttachments;
    private IAttachment.OnAttachmentClick mListener = null;

    /**
     * Sets the attachment click listener.
     * @param listener The listener called when an attachment is pressed.
     */
    public void setOnAttachmentClickListener (IAttachment.OnAttachmentClick listener) {
        // The listener is read at click time, so setting it after items are bound still takes
        // effect.
        this.mListener = listener;
    }

    /**
     * Constructs the attachment adapter with a list of Attachments.
     *
     * Represents an adapted view of Attachments.
     *
     * @param Attachments - The list of Attachments.
     */
    public AttachmentAdapter(List<IAttachment> Attachments) {
        // A null list becomes an empty one so getItemCount and onBindViewHolder never see null.
        if (null != Attachments)  {
            this.mAttachments = Attachments;
        } else {
            this.mAttachments = new ArrayList<IAttachment>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View AttachmentView = inflater.inflate(R.layout.list_item_attachment, parent, false);

        // Return a new holder instance
        return new ViewHolder(AttachmentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        IAttachment IAttachment = mAttachments.get(position);

        // Bind
        viewHolder.bind(IAttachment);

    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }

    /**
     * Attachment view holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialButton btnAttachment;

        public ViewHolder(View itemView) {
            // The root of list_item_attachment must be a MaterialButton; any other root fails the
            // cast below.
            super(itemView);
            // Cast view as button
            btnAttachment = (MaterialButton) itemView;
        }

        /**
         * Binds attachment to button
         * @param iAttachment The attachment to bind to the button.
         */
        public void bind(IAttachment iAttachment) {
            // Set listener for button.
            btnAttachment.setOnClickListener(v -> {
                // If listener present.
                if(mListener!=null) {
                    // Pass the attachment to the listener
                    mListener.onClick(iAttachment);
                }
            });

            // Set Text.
            btnAttachment.setText(iAttachment.getName());

            // Set Icon.
            try {
                // A failure to load the icon is only logged; the text is already set and the tint
                // is still applied.
                btnAttachment.setIcon(btnAttachment.getContext().getDrawable(iAttachment.getIcon()));
            }catch (Exception e){
                Log.d("AttachmentList", "Exception: " + e.toString());
            }

            // Set icon tint.
            btnAttachment.setIconTintResource(iAttachment.getIconColor());
        }
    }
}
