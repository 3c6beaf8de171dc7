/*
 * Binds the setting_banner layout, a LinearLayout root holding one required ImageView, through the
 * same inflate-then-bind path as the other setting bindings.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class SettingBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private SettingBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only failure this block can report is a missing iv_banner. A root
    // that is not a LinearLayout throws ClassCastException only at construction, after the image
    // view was found.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(R.id.iv_banner);
      if (ivBanner == null) {
        break missingId;
      }

      return new SettingBannerBinding((LinearLayout) rootView, ivBanner);
    }
    // Reached only through break, with id still holding R.id.iv_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
