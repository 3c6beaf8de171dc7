/*
 * Binds the booking_channel layout, a LinearLayout holding a channel image, a button and two text
 * views. The two inflate overloads both feed bind. bind looks each view up under its own id and
 * throws a NullPointerException naming the first id not found. An instance therefore exists only
 * when all four views are present.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookingChannel;

  /**
   * Bound from the id materialButton2 as written, while the other fields map snake_case ids such
   * as iv_booking_channel to camel case.
   */
  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvBookingChannel;

  @NonNull
  public final TextView tvChannelDesc;

  private BookingChannelBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivBookingChannel, @NonNull final MaterialButton materialButton2,
      @NonNull final TextView tvBookingChannel, @NonNull final TextView tvChannelDesc) {
    this.rootView = rootView;
    this.ivBookingChannel = ivBookingChannel;
    this.materialButton2 = materialButton2;
    this.tvBookingChannel = tvBookingChannel;
    this.tvChannelDesc = tvChannelDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingChannelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingChannelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false here; if attachToParent is true, the parent, which must then be
    // non-null, gets the view through addView.
    final View root = inflater.inflate(R.layout.booking_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingChannelBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Order is iv_booking_channel, materialButton2, tv_booking_channel, tv_channel_desc; only the
    // first missing id in that order is reported.
    missingId: {
      id = R.id.iv_booking_channel;
      final ImageView ivBookingChannel = rootView.findViewById(id);
      if (ivBookingChannel == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      final MaterialButton materialButton2 = rootView.findViewById(id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.tv_booking_channel;
      final TextView tvBookingChannel = rootView.findViewById(id);
      if (tvBookingChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_desc;
      final TextView tvChannelDesc = rootView.findViewById(id);
      if (tvChannelDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new BookingChannelBinding((LinearLayout) rootView, ivBookingChannel, materialButton2,
          tvBookingChannel, tvChannelDesc);
    }
    // Example: with tv_channel_desc missing, id equals R.id.tv_channel_desc, and the message ends
    // in its package:id/tv_channel_desc resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
