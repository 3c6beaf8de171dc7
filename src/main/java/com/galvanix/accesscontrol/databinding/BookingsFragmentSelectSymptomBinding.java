/*
 * Gives typed access to the views of the bookings_fragment_select_symptom layout. Four groups,
 * named contractors, golf, pedestrians and visitor, each have a MaterialCardView, an ImageView and
 * a TextView. The inflate overloads create the layout and pass its root to bind. bind looks up all
 * twelve views by id, casts the root to LinearLayout and builds the holder. Any missing view
 * aborts binding with a NullPointerException naming its id.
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

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class BookingsFragmentSelectSymptomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBookingsContractors;

  @NonNull
  public final ImageView btnBookingsGolf;

  @NonNull
  public final ImageView btnBookingsPedestrians;

  @NonNull
  public final ImageView btnBookingsVisitors;

  @NonNull
  public final MaterialCardView contractors;

  @NonNull
  public final MaterialCardView golf;

  @NonNull
  public final TextView lblBookingsContractors;

  @NonNull
  public final TextView lblBookingsGolf;

  @NonNull
  public final TextView lblBookingsPedestrians;

  @NonNull
  public final TextView lblBookingsVisitors;

  @NonNull
  public final MaterialCardView pedestrians;

  @NonNull
  public final MaterialCardView visitor;

  /**
   * Private: only bind calls it, with every view already checked for null; the fields keep the
   * references passed, so they point at the views of that inflated layout.
   */
  private BookingsFragmentSelectSymptomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBookingsContractors, @NonNull ImageView btnBookingsGolf,
      @NonNull ImageView btnBookingsPedestrians, @NonNull ImageView btnBookingsVisitors,
      @NonNull MaterialCardView contractors, @NonNull MaterialCardView golf,
      @NonNull TextView lblBookingsContractors, @NonNull TextView lblBookingsGolf,
      @NonNull TextView lblBookingsPedestrians, @NonNull TextView lblBookingsVisitors,
      @NonNull MaterialCardView pedestrians, @NonNull MaterialCardView visitor) {
    this.rootView = rootView;
    this.btnBookingsContractors = btnBookingsContractors;
    this.btnBookingsGolf = btnBookingsGolf;
    this.btnBookingsPedestrians = btnBookingsPedestrians;
    this.btnBookingsVisitors = btnBookingsVisitors;
    this.contractors = contractors;
    this.golf = golf;
    this.lblBookingsContractors = lblBookingsContractors;
    this.lblBookingsGolf = lblBookingsGolf;
    this.lblBookingsPedestrians = lblBookingsPedestrians;
    this.lblBookingsVisitors = lblBookingsVisitors;
    this.pedestrians = pedestrians;
    this.visitor = visitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsFragmentSelectSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsFragmentSelectSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so this method controls attaching and inflate returns the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.bookings_fragment_select_symptom, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsFragmentSelectSymptomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of field name; when several views are missing only the
    // first in this sequence is named, e.g. if both golf and visitor are absent the message names
    // golf.
    missingId: {
      id = R.id.btnBookingsContractors;
      // findViewById is generic, so a view with this id but another type throws ClassCastException
      // here instead of reaching the null check.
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

      id = R.id.contractors;
      MaterialCardView contractors = rootView.findViewById(id);
      if (contractors == null) {
        break missingId;
      }

      id = R.id.golf;
      MaterialCardView golf = rootView.findViewById(id);
      if (golf == null) {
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

      id = R.id.lblBookingsVisitors;
      TextView lblBookingsVisitors = rootView.findViewById(id);
      if (lblBookingsVisitors == null) {
        break missingId;
      }

      id = R.id.pedestrians;
      MaterialCardView pedestrians = rootView.findViewById(id);
      if (pedestrians == null) {
        break missingId;
      }

      id = R.id.visitor;
      MaterialCardView visitor = rootView.findViewById(id);
      if (visitor == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups succeed, so a wrong root type is only detected
      // once every child is present.
      return new BookingsFragmentSelectSymptomBinding((LinearLayout) rootView,
          btnBookingsContractors, btnBookingsGolf, btnBookingsPedestrians, btnBookingsVisitors,
          contractors, golf, lblBookingsContractors, lblBookingsGolf, lblBookingsPedestrians,
          lblBookingsVisitors, pedestrians, visitor);
    }
    // Reached only through a break; id then holds the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
