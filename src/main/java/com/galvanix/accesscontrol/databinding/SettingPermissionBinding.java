/*
 * Binds the setting_permission layout, whose root ConstraintLayout holds a button, a switch and a
 * text view. inflate creates the tree and passes its root to bind. bind looks each child up by ID
 * and returns an instance with final references, or throws a NullPointerException naming the first
 * ID not found. The root is reachable both through getRoot and as containerPreference.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;

public final class SettingPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting, not by lookup.
   */
  @NonNull
  public final ConstraintLayout containerPreference;

  @NonNull
  public final MaterialButton permission;

  @NonNull
  public final SwitchMaterial swPermission;

  @NonNull
  public final TextView tvPermission;

  private SettingPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPreference, @NonNull MaterialButton permission,
      @NonNull SwitchMaterial swPermission, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.containerPreference = containerPreference;
    this.permission = permission;
    this.swPermission = swPermission;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the view is attached at most once, by addView. With
    // attachToParent true and a null parent, that call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.setting_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPermissionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the missing view. Lookups run
    // permission, swPermission, tvPermission, so if the first two are present and tvPermission is
    // absent, the message names tvPermission.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any ID is
      // checked.
      ConstraintLayout containerPreference = (ConstraintLayout) rootView;

      id = R.id.permission;
      MaterialButton permission = rootView.findViewById(id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.swPermission;
      SwitchMaterial swPermission = rootView.findViewById(id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      return new SettingPermissionBinding((ConstraintLayout) rootView, containerPreference,
          permission, swPermission, tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
