/*
 * Holds typed references to the four required views of the bookings_pin layout: two
 * MaterialButtons, a TextView and a RecyclerView under a LinearLayout root. inflate creates the
 * layout and hands it to bind. bind checks each view by id in field order and either builds the
 * immutable holder or throws a NullPointerException naming the first missing id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingsPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextView lblRegularsRegularTitleText;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final RecyclerView rvActivePins;

  private BookingsPinBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull TextView lblRegularsRegularTitleText, @NonNull MaterialButton mock,
      @NonNull RecyclerView rvActivePins) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lblRegularsRegularTitleText = lblRegularsRegularTitleText;
    this.mock = mock;
    this.rvActivePins = rvActivePins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind receives the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.bookings_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsPinBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    // The order is btnBack, lblRegularsRegularTitleText, mock, rv_active_pins; if mock and
    // rv_active_pins were both absent, id would hold R.id.mock when the break fires.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lblRegularsRegularTitleText;
      TextView lblRegularsRegularTitleText = rootView.findViewById(id);
      if (lblRegularsRegularTitleText == null) {
        break missingId;
      }

      id = R.id.mock;
      MaterialButton mock = rootView.findViewById(id);
      if (mock == null) {
        break missingId;
      }

      id = R.id.rv_active_pins;
      RecyclerView rvActivePins = rootView.findViewById(id);
      if (rvActivePins == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type raises ClassCastException only
      // after all four views were found.
      return new BookingsPinBinding((LinearLayout) rootView, btnBack, lblRegularsRegularTitleText,
          mock, rvActivePins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
