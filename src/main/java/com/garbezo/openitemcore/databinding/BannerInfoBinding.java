/*
 * Binds the banner_info layout, a LinearLayout root with tvBanner and tvDetails TextViews. inflate
 * builds the view tree and defers to bind, which resolves tvBanner then tvDetails. The binding is
 * built only when both are found; otherwise a NullPointerException names the missing one.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garbezo.openitemcore.R;

public final class BannerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvDetails;

  private BannerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBanner,
      @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.tvBanner = tvBanner;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also checks rootView itself, then its descendants.
      id = R.id.tvBanner;
      TextView tvBanner = rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // Example: if tvBanner is found but tvDetails is not, id still equals R.id.tvDetails and the
      // thrown message names it.
      return new BannerInfoBinding((LinearLayout) rootView, tvBanner, tvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
