/*
 * Binds the booking wizard screen, whose root is a CoordinatorLayout, to typed references for its
 * back button, header container and title text. The inflate overloads create the view tree and
 * delegate to bind. bind resolves btnBack, header and tvTitle in that order and throws on the
 * first one that findViewById cannot locate, so callers never get a partly filled binding. getRoot
 * returns the same view that was passed to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingActivityBookingWizardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvTitle;

  private BookingActivityBookingWizardBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton btnBack, @NonNull final ConstraintLayout header,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingActivityBookingWizardBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingActivityBookingWizardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.booking_activity_booking_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingActivityBookingWizardBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      final MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      final ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new BookingActivityBookingWizardBinding((CoordinatorLayout) rootView, btnBack, header,
          tvTitle);
    }
    // If header is missing but btnBack was found, id is R.id.header here, and the exception
    // message ends with that id's package-qualified resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
