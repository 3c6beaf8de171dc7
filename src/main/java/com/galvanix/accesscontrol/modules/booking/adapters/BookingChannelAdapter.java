/*
 * Holds the booking channels that agree to be shown, builds a row for each from the
 * booking_channel layout, and passes row taps to one listener. Channels join through register(),
 * which asks each channel for itself and keeps what it returns, so the list grows only by adding
 * at its end.
 */
package com.galvanix.accesscontrol.modules.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.booking.channels.BookingChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of booking channels the estate offers, in the order they were registered. A channel
 * whose register() gives null is left out.
 */
public class BookingChannelAdapter extends RecyclerView.Adapter<BookingChannel.ViewHolder> {

    public interface OnChannelClickListener {
        void onClick(BookingChannel item, BookingChannel.ViewHolder holder);
    }

    private final Context mContext;
    private final List<BookingChannel> mChannels = new ArrayList<>();
    private OnChannelClickListener mOnClickListener;

    public BookingChannelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns this so calls can chain. A channel whose register() returns null is skipped and no
     * row is added. For example, with two channels kept, a third one goes in at position 2 and
     * only that row is announced.
     */
    public BookingChannelAdapter register(BookingChannel channel) {
        BookingChannel registered = channel.register();
        if (registered != null) {
            mChannels.add(registered);
            notifyItemInserted(mChannels.size() - 1);
        }
        return this;
    }

    public void setOnClickListener(OnChannelClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<BookingChannel> getChannels() {
        return mChannels;
    }

    @NonNull
    @Override
    public BookingChannel.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookingChannel.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.booking_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookingChannel.ViewHolder holder, int position) {
        BookingChannel channel = mChannels.get(position);
        holder.bind(channel);
        // The listener is looked up at tap time, so one set after binding still gets taps, and
        // taps with none set do nothing.
        holder.setOnClickListener(view -> {
            if (mOnClickListener != null) mOnClickListener.onClick(channel, holder);
        });
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }
}
