/*
 * Binds the setting_realm layout, whose ConstraintLayout root directly serves as the lSetting
 * field, together with two MaterialButtons and a header TextView. Both inflate overloads end in
 * bind. bind finds the three children by ID in order and either builds the binding or throws
 * naming the first one it could not find.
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

public final class SettingRealmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, taken by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingRealmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRealmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRealmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated ConstraintLayout, which bind
    // needs; the parent only provides layout params here.
    View root = inflater.inflate(R.layout.setting_realm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRealmBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with ClassCastException before any lookup
    // runs.
    ConstraintLayout lSetting = (ConstraintLayout) rootView;

    int id;
    // Three lookups run in order: materialButton, materialButton2, tv_settings_header. A break
    // leaves id holding the first absent ID, and later IDs are not searched.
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

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingRealmBinding((ConstraintLayout) rootView, lSetting, materialButton,
          materialButton2, tvSettingsHeader);
    }
    // getResourceName maps the int back to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
