/*
 * Binds the bookings_container layout, whose ConstraintLayout root must hold a FrameLayout with id
 * container; inflate builds the layout and defers to bind, which checks that child and keeps both
 * references.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class BookingsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  private BookingsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; addView below does the attaching, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.bookings_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsContainerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants; with a single required view, a
      // failed lookup always reports container.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root cast comes only after the lookup succeeds, so a missing container is reported
      // before a wrong root type would raise ClassCastException.
      return new BookingsContainerBinding((ConstraintLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
