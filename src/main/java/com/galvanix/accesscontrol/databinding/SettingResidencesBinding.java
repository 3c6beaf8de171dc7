/*
 * Binds the setting_residences layout: a LinearLayout root that doubles as cardSettingsOption,
 * three MaterialButtons and two TextViews. Both inflate overloads pass the root to bind. bind
 * looks each child up by ID in a fixed order and throws a NullPointerException naming the first
 * absent one, so any returned binding has all five children resolved.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingResidencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root in bind, so it and getRoot refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvDetails;

  /**
   * Despite its tv prefix, this field is a MaterialButton, and bind looks it up with that type, so
   * a layout that declares a plain TextView under this ID will fail at that assignment.
   */
  @NonNull
  public final MaterialButton tvNoOfResidences;

  @NonNull
  public final TextView tvTitle;

  private SettingResidencesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvDetails,
      @NonNull MaterialButton tvNoOfResidences, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvDetails = tvDetails;
    this.tvNoOfResidences = tvNoOfResidences;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingResidencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingResidencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new LinearLayout rather than the parent, keeping
    // bind's casts valid.
    View root = inflater.inflate(R.layout.setting_residences, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingResidencesBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException first.
    LinearLayout cardSettingsOption = (LinearLayout) rootView;

    int id;
    // The order is materialButton, materialButton2, tv_details, tvNoOfResidences, tv_title.
    // Because id is set before each search, a break leaves it on the first failure, and later
    // views are not checked.
    missingId: {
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

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvNoOfResidences;
      MaterialButton tvNoOfResidences = rootView.findViewById(id);
      if (tvNoOfResidences == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingResidencesBinding((LinearLayout) rootView, cardSettingsOption,
          materialButton, materialButton2, tvDetails, tvNoOfResidences, tvTitle);
    }
    // Converts the int ID to package:id/name so the message identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
