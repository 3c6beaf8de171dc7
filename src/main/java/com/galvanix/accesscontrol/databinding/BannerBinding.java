/*
 * Wraps the banner layout's ConstraintLayout root and gives typed, non-null access to its two
 * buttons and its details text. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and fails on the first one that is absent,
 * so a binding exists only once all three views were found. The fields are final and set once, in
 * the private constructor.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final TextView tvDetails;

  private BannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnConfirm, @NonNull final Button btnDismiss,
      @NonNull final TextView tvDetails) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDismiss = btnDismiss;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; attaching, if
    // asked, happens on the next line, so parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      final Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      final Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      final TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout, even when
      // all three children were found.
      return new BannerBinding((ConstraintLayout) rootView, btnConfirm, btnDismiss, tvDetails);
    }
    // Example: with btnConfirm found but btnDismiss absent, id still holds R.id.btnDismiss, so the
    // message names it in the package:id/entry form returned by getResourceName.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
