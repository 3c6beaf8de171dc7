/*
 * Binds the setting_temperature_demo layout, whose root is a LinearLayout, to typed fields for the
 * root and four descendants. Inflation and binding are separate steps, so the same bind serves
 * both a freshly inflated tree and one created elsewhere. Any absent descendant stops construction
 * with an exception.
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

public final class SettingTemperatureDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardSettingsOption is the root view, so it refers to the same LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingTemperatureDemoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull ConstraintLayout container,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTemperatureDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is built without a container's layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTemperatureDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here while never attaching lets its layout parameters apply; the addView
    // below attaches only when asked.
    View root = inflater.inflate(R.layout.setting_temperature_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTemperatureDemoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, so it needs no ID and can never trigger the
      // missing-view branch.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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

      return new SettingTemperatureDemoBinding((LinearLayout) rootView, cardSettingsOption,
          container, materialButton, materialButton2, tvSettingsHeader);
    }
    // Reached only through a break. A tree lacking container fails on the first lookup, so the
    // later views are never searched and id names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
