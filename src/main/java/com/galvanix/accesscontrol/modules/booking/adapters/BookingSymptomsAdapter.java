/*
 * Declares a RecyclerView adapter for booking symptoms. Its item count is zero, so RecyclerView
 * never asks it to create or bind rows. Its view holder only wraps the view passed to it.
 */
package com.galvanix.accesscontrol.modules.booking.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BookingSymptomsAdapter extends RecyclerView.Adapter<BookingSymptomsAdapter.BookingSymptomViewHolder> {

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public BookingSymptomsAdapter.BookingSymptomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BookingSymptomsAdapter.BookingSymptomViewHolder holder, int position) {

    }

    public class BookingSymptomViewHolder extends RecyclerView.ViewHolder {
        public BookingSymptomViewHolder(View v) {
            super(v);
        }
    }
}
