/*
 * Binds the contact selector fragment layout: a CoordinatorLayout root holding a content
 * ConstraintLayout, a request-permission LinearLayout and an allow-permissions button. inflate
 * builds the tree and calls bind. bind checks allow_permissions, content and request_permission in
 * that order and throws on the first id that is absent. Both containers are exposed together
 * through the binding.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingFragmentContactSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton allowPermissions;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout requestPermission;

  private BookingFragmentContactSelectorBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton allowPermissions, @NonNull final ConstraintLayout content,
      @NonNull final LinearLayout requestPermission) {
    this.rootView = rootView;
    this.allowPermissions = allowPermissions;
    this.content = content;
    this.requestPermission = requestPermission;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentContactSelectorBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentContactSelectorBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.booking_fragment_contact_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentContactSelectorBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.allow_permissions;
      final MaterialButton allowPermissions = rootView.findViewById(id);
      if (allowPermissions == null) {
        break missingId;
      }

      id = R.id.content;
      final ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.request_permission;
      final LinearLayout requestPermission = rootView.findViewById(id);
      if (requestPermission == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if rootView is
      // not a CoordinatorLayout.
      return new BookingFragmentContactSelectorBinding((CoordinatorLayout) rootView,
          allowPermissions, content, requestPermission);
    }
    // Example: a layout missing request_permission passes the first two checks, so id is
    // R.id.request_permission, and getResourceName yields its qualified name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
