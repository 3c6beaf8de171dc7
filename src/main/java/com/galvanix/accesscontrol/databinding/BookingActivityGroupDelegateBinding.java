/*
 * Holds non-null references to six views of the group delegate layout under a CoordinatorLayout
 * root, among them a contacts RecyclerView and a permissions-required container. Inflation goes
 * through the one-argument or three-argument inflate, and both end in bind. bind looks the views
 * up by id one after another and aborts with a NullPointerException naming the first id it cannot
 * find. Because the constructor is private, bind is the only path that creates an instance, so
 * every public field is set.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingActivityGroupDelegateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Bound from the id permissions_required; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ConstraintLayout permissionsRequired;

  @NonNull
  public final TextView tvTitle;

  private BookingActivityGroupDelegateBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton btnBack, @NonNull final RecyclerView contacts,
      @NonNull final LinearLayout content, @NonNull final ConstraintLayout header,
      @NonNull final ConstraintLayout permissionsRequired, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contacts = contacts;
    this.content = content;
    this.header = header;
    this.permissionsRequired = permissionsRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingActivityGroupDelegateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingActivityGroupDelegateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // addView call that follows, and only when attachToParent is true.
    final View root = inflater.inflate(R.layout.booking_activity_group_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingActivityGroupDelegateBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is btnBack, contacts, content, header, permissions_required, tvTitle; when
    // several views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.btnBack;
      final MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contacts;
      final RecyclerView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.content;
      final LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      final ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.permissions_required;
      final ConstraintLayout permissionsRequired = rootView.findViewById(id);
      if (permissionsRequired == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout.
      return new BookingActivityGroupDelegateBinding((CoordinatorLayout) rootView, btnBack,
          contacts, content, header, permissionsRequired, tvTitle);
    }
    // Example: a layout lacking both content and tvTitle yields a message for content, since that
    // check comes first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
