/*
 * Binds the setting_permissions layout. inflate builds the view tree and passes it to bind, which
 * takes the root ConstraintLayout as lSetting and finds two buttons and two text views beneath it
 * by ID. A complete set of views yields an instance with final fields. The first absent view stops
 * the lookups and raises a NullPointerException with its resource name.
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

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView rather than referring to a separate child.
   */
  @NonNull
  public final ConstraintLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvDetails,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvDetails = tvDetails;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params, while the
    // explicit addView controls attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPermissionsBinding bind(@NonNull View rootView) {
    // Each assignment comes before its lookup, so on a break this identifies the view that was not
    // found. For example, it names tv_details when both buttons exist but that text view does not.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any ID is checked.
      ConstraintLayout lSetting = (ConstraintLayout) rootView;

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

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingPermissionsBinding((ConstraintLayout) rootView, lSetting, materialButton,
          materialButton2, tvDetails, tvSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
