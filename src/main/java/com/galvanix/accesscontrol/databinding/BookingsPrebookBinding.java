/*
 * Binds the bookings_prebook layout into a holder of fourteen required views under a LinearLayout
 * root. They are a cancel MaterialButton, a title TextView, and four sets of ImageView, TextView
 * and MaterialCardView for contractors, golf, pedestrians and visitors. inflate passes the built
 * layout to bind, which finds each view by id in a fixed order, casts the root and constructs the
 * holder once all are present. The first view not found aborts binding with a NullPointerException
 * carrying that id's resource name.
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
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class BookingsPrebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookingsCancel;

  @NonNull
  public final ImageView btnBookingsContractors;

  @NonNull
  public final ImageView btnBookingsGolf;

  @NonNull
  public final ImageView btnBookingsPedestrians;

  @NonNull
  public final ImageView btnBookingsVisitors;

  @NonNull
  public final TextView lblBookingsContractors;

  @NonNull
  public final TextView lblBookingsGolf;

  @NonNull
  public final TextView lblBookingsPedestrians;

  @NonNull
  public final TextView lblBookingsPreBookTitleText;

  @NonNull
  public final TextView lblBookingsVisitors;

  @NonNull
  public final MaterialCardView viewBookingsContractors;

  @NonNull
  public final MaterialCardView viewBookingsGolf;

  @NonNull
  public final MaterialCardView viewBookingsPedestrians;

  @NonNull
  public final MaterialCardView viewBookingsVisitor;

  /**
   * Private; bind is the only caller and passes views already checked non-null, with rootView also
   * reachable through getRoot().
   */
  private BookingsPrebookBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBookingsCancel, @NonNull ImageView btnBookingsContractors,
      @NonNull ImageView btnBookingsGolf, @NonNull ImageView btnBookingsPedestrians,
      @NonNull ImageView btnBookingsVisitors, @NonNull TextView lblBookingsContractors,
      @NonNull TextView lblBookingsGolf, @NonNull TextView lblBookingsPedestrians,
      @NonNull TextView lblBookingsPreBookTitleText, @NonNull TextView lblBookingsVisitors,
      @NonNull MaterialCardView viewBookingsContractors, @NonNull MaterialCardView viewBookingsGolf,
      @NonNull MaterialCardView viewBookingsPedestrians,
      @NonNull MaterialCardView viewBookingsVisitor) {
    // The fields are assigned once and never changed, so the holder stays tied to the views of one
    // inflated layout.
    this.rootView = rootView;
    this.btnBookingsCancel = btnBookingsCancel;
    this.btnBookingsContractors = btnBookingsContractors;
    this.btnBookingsGolf = btnBookingsGolf;
    this.btnBookingsPedestrians = btnBookingsPedestrians;
    this.btnBookingsVisitors = btnBookingsVisitors;
    this.lblBookingsContractors = lblBookingsContractors;
    this.lblBookingsGolf = lblBookingsGolf;
    this.lblBookingsPedestrians = lblBookingsPedestrians;
    this.lblBookingsPreBookTitleText = lblBookingsPreBookTitleText;
    this.lblBookingsVisitors = lblBookingsVisitors;
    this.viewBookingsContractors = viewBookingsContractors;
    this.viewBookingsGolf = viewBookingsGolf;
    this.viewBookingsPedestrians = viewBookingsPedestrians;
    this.viewBookingsVisitor = viewBookingsVisitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsPrebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsPrebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters at this step; attaching is a separate addView
    // so bind still gets the layout root.
    View root = inflater.inflate(R.layout.bookings_prebook, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsPrebookBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    // Lookups follow alphabetical field order starting with btnBookingsCancel; e.g. with only
    // viewBookingsGolf missing, eleven lookups succeed, the twelfth breaks with id =
    // R.id.viewBookingsGolf, and the last two are never tried. The btnBookings and lblBookings ids
    // for contractors, golf, pedestrians and visitors share their names with those in
    // BookingsFragmentSelectSymptomBinding, and R.id has one constant per name, so both bindings
    // look up identical ids for them.
    missingId: {
      id = R.id.btnBookingsCancel;
      MaterialButton btnBookingsCancel = rootView.findViewById(id);
      if (btnBookingsCancel == null) {
        break missingId;
      }

      id = R.id.btnBookingsContractors;
      // findViewById is generic: a view with this id but of a type other than ImageView throws
      // ClassCastException at this assignment, not the NullPointerException below.
      ImageView btnBookingsContractors = rootView.findViewById(id);
      if (btnBookingsContractors == null) {
        break missingId;
      }

      id = R.id.btnBookingsGolf;
      ImageView btnBookingsGolf = rootView.findViewById(id);
      if (btnBookingsGolf == null) {
        break missingId;
      }

      id = R.id.btnBookingsPedestrians;
      ImageView btnBookingsPedestrians = rootView.findViewById(id);
      if (btnBookingsPedestrians == null) {
        break missingId;
      }

      id = R.id.btnBookingsVisitors;
      ImageView btnBookingsVisitors = rootView.findViewById(id);
      if (btnBookingsVisitors == null) {
        break missingId;
      }

      id = R.id.lblBookingsContractors;
      TextView lblBookingsContractors = rootView.findViewById(id);
      if (lblBookingsContractors == null) {
        break missingId;
      }

      id = R.id.lblBookingsGolf;
      TextView lblBookingsGolf = rootView.findViewById(id);
      if (lblBookingsGolf == null) {
        break missingId;
      }

      id = R.id.lblBookingsPedestrians;
      TextView lblBookingsPedestrians = rootView.findViewById(id);
      if (lblBookingsPedestrians == null) {
        break missingId;
      }

      id = R.id.lblBookingsPreBookTitleText;
      TextView lblBookingsPreBookTitleText = rootView.findViewById(id);
      if (lblBookingsPreBookTitleText == null) {
        break missingId;
      }

      id = R.id.lblBookingsVisitors;
      TextView lblBookingsVisitors = rootView.findViewById(id);
      if (lblBookingsVisitors == null) {
        break missingId;
      }

      id = R.id.viewBookingsContractors;
      MaterialCardView viewBookingsContractors = rootView.findViewById(id);
      if (viewBookingsContractors == null) {
        break missingId;
      }

      id = R.id.viewBookingsGolf;
      MaterialCardView viewBookingsGolf = rootView.findViewById(id);
      if (viewBookingsGolf == null) {
        break missingId;
      }

      id = R.id.viewBookingsPedestrians;
      MaterialCardView viewBookingsPedestrians = rootView.findViewById(id);
      if (viewBookingsPedestrians == null) {
        break missingId;
      }

      id = R.id.viewBookingsVisitor;
      MaterialCardView viewBookingsVisitor = rootView.findViewById(id);
      if (viewBookingsVisitor == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type is only rejected after
      // all fourteen views were found.
      return new BookingsPrebookBinding((LinearLayout) rootView, btnBookingsCancel,
          btnBookingsContractors, btnBookingsGolf, btnBookingsPedestrians, btnBookingsVisitors,
          lblBookingsContractors, lblBookingsGolf, lblBookingsPedestrians,
          lblBookingsPreBookTitleText, lblBookingsVisitors, viewBookingsContractors, viewBookingsGolf,
          viewBookingsPedestrians, viewBookingsVisitor);
    }
    // getResourceName returns the package:type/entry form, so the message gives the full id name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
