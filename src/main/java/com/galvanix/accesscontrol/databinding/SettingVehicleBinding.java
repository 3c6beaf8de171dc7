/*
 * Binds the setting_vehicle layout to typed fields for its LinearLayout root, a ConstraintLayout
 * container, two buttons, two text views and a MaterialButton field tvNoOfVehicles. Inflating
 * passes the new tree to bind. bind fails on the first absent view and otherwise returns a binding
 * whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind assigns it by casting, so it never fails a lookup.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvDetail;

  /**
   * Typed as MaterialButton, which is a TextView subclass, so both text calls such as setText and
   * button calls work on it.
   */
  @NonNull
  public final MaterialButton tvNoOfVehicles;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vehicleContainer;

  private SettingVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvDetail,
      @NonNull MaterialButton tvNoOfVehicles, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vehicleContainer) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvDetail = tvDetail;
    this.tvNoOfVehicles = tvNoOfVehicles;
    this.tvTitle = tvTitle;
    this.vehicleContainer = vehicleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.setting_vehicle, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      MaterialButton materialButton2 = rootView.findViewById(id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvNoOfVehicles;
      // findViewById is generic, so the cast to MaterialButton happens at this assignment. A view
      // with this ID of another type throws ClassCastException here.
      MaterialButton tvNoOfVehicles = rootView.findViewById(id);
      if (tvNoOfVehicles == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_container;
      ConstraintLayout vehicleContainer = rootView.findViewById(id);
      if (vehicleContainer == null) {
        break missingId;
      }

      return new SettingVehicleBinding((LinearLayout) rootView, cardSettingsOption, materialButton,
          materialButton2, tvDetail, tvNoOfVehicles, tvTitle, vehicleContainer);
    }
    // Six lookups can reach this line. With only vehicle_container absent, the other five succeed,
    // id is R.id.vehicle_container and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
