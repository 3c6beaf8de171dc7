/*
 * Binds the setting_crash layout: a MaterialCardView root that also appears as cardSettingsOption,
 * over a ConstraintLayout container and two TextViews. Inflation hands the new root to bind, which
 * checks the three children by ID and throws a NullPointerException naming the first missing one.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingCrashBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardSettingsOption;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingCrashBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSettingsOption, @NonNull ConstraintLayout container,
      @NonNull TextView tvDetail, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.tvDetail = tvDetail;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so that the inflater returns the card root. Passing
    // attachToParent as true with a null parent throws there.
    View root = inflater.inflate(R.layout.setting_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCrashBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that failed,
    // checked in the order container, tv_detail, tv_settings_header.
    missingId: {
      // The card is the root, so cardSettingsOption and getRoot return the same object. A root of
      // any other type throws ClassCastException here, before the lookups.
      MaterialCardView cardSettingsOption = (MaterialCardView) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(R.id.tv_settings_header);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingCrashBinding((MaterialCardView) rootView, cardSettingsOption, container,
          tvDetail, tvSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
