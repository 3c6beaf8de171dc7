/*
 * Gives typed access to the six TextViews of the booking_array_item layout, whose root is a
 * RelativeLayout. inflate creates the view and passes its root to bind. bind resolves every label
 * by id, in alphabetical order of the ids, and throws on the first missing one. The lookups happen
 * once in bind, so later use of the fields costs no further tree search.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class BookingArrayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblBookingsBookingPin;

  @NonNull
  public final TextView lblBookingsPhoneNumber;

  /**
   * The icon labels are TextViews too, so a view of another type under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView lblBookingsPhoneNumberIcon;

  @NonNull
  public final TextView lblBookingsTime;

  @NonNull
  public final TextView lblBookingsTimeIcon;

  @NonNull
  public final TextView lblBookingsVisitorName;

  private BookingArrayItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView lblBookingsBookingPin,
      @NonNull final TextView lblBookingsPhoneNumber,
      @NonNull final TextView lblBookingsPhoneNumberIcon, @NonNull final TextView lblBookingsTime,
      @NonNull final TextView lblBookingsTimeIcon,
      @NonNull final TextView lblBookingsVisitorName) {
    this.rootView = rootView;
    this.lblBookingsBookingPin = lblBookingsBookingPin;
    this.lblBookingsPhoneNumber = lblBookingsPhoneNumber;
    this.lblBookingsPhoneNumberIcon = lblBookingsPhoneNumberIcon;
    this.lblBookingsTime = lblBookingsTime;
    this.lblBookingsTimeIcon = lblBookingsTimeIcon;
    this.lblBookingsVisitorName = lblBookingsVisitorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingArrayItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingArrayItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the view then gets no layout params from a
    // container; passing the parent with attachToParent false gives params without attaching.
    final View root = inflater.inflate(R.layout.booking_array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingArrayItemBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup searches rootView and its descendants; the first null result leaves id at that
    // lookup's value and jumps past the return.
    missingId: {
      id = R.id.lblBookingsBookingPin;
      final TextView lblBookingsBookingPin = rootView.findViewById(id);
      if (lblBookingsBookingPin == null) {
        break missingId;
      }

      id = R.id.lblBookingsPhoneNumber;
      final TextView lblBookingsPhoneNumber = rootView.findViewById(id);
      if (lblBookingsPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lblBookingsPhoneNumberIcon;
      final TextView lblBookingsPhoneNumberIcon = rootView.findViewById(id);
      if (lblBookingsPhoneNumberIcon == null) {
        break missingId;
      }

      id = R.id.lblBookingsTime;
      final TextView lblBookingsTime = rootView.findViewById(id);
      if (lblBookingsTime == null) {
        break missingId;
      }

      id = R.id.lblBookingsTimeIcon;
      final TextView lblBookingsTimeIcon = rootView.findViewById(id);
      if (lblBookingsTimeIcon == null) {
        break missingId;
      }

      id = R.id.lblBookingsVisitorName;
      final TextView lblBookingsVisitorName = rootView.findViewById(id);
      if (lblBookingsVisitorName == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check, so a root of another type throws
      // ClassCastException only after all six labels were found.
      return new BookingArrayItemBinding((RelativeLayout) rootView, lblBookingsBookingPin,
          lblBookingsPhoneNumber, lblBookingsPhoneNumberIcon, lblBookingsTime, lblBookingsTimeIcon,
          lblBookingsVisitorName);
    }
    // Example: if only lblBookingsTimeIcon is absent, four lookups succeed before it, id ends as
    // R.id.lblBookingsTimeIcon, and that name appears in the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
