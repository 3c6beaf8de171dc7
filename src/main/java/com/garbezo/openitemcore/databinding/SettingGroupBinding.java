/*
 * Binds the setting_group layout: a LinearLayout root and a ConstraintLayout child,
 * vehicleContainer. cardSettingsOption is not looked up by id but is the root itself, so it and
 * getRoot() return the same object. inflate creates the views, and bind looks up only
 * R.id.vehicle_container, throwing a NullPointerException that names it when absent.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garbezo.openitemcore.R;

public final class SettingGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout instance as rootView; changes through either reference affect one view.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final ConstraintLayout vehicleContainer;

  private SettingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull ConstraintLayout vehicleContainer) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.vehicleContainer = vehicleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingGroupBinding bind(@NonNull View rootView) {
    int id;
    // Since the root is taken without a lookup, id is first assigned below, before the only break.
    missingId: {
      // The root layout doubles as the settings option card.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.vehicle_container;
      ConstraintLayout vehicleContainer = rootView.findViewById(id);
      if (vehicleContainer == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the same view, so the constructor receives rootView twice.
      return new SettingGroupBinding((LinearLayout) rootView, cardSettingsOption, vehicleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
