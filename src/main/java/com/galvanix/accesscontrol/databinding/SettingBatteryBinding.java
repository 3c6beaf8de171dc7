/*
 * Binds the setting_battery layout, whose root is a ConstraintLayout that also fills the public
 * lSetting field. It holds three MaterialButton references, one of them under the tvDetails name,
 * and a header TextView. bind looks each up by ID in a fixed order and throws a
 * NullPointerException naming the first absent one, so a holder is only built with all fields
 * non-null.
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

public final class SettingBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  /**
   * This field is typed and looked up as a MaterialButton, so the tvDetails view in the layout
   * must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton tvDetails;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull MaterialButton tvDetails,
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
  public static SettingBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root instead of the parent because attaching is left to the explicit
    // addView call, which throws on a null parent.
    View root = inflater.inflate(R.layout.setting_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lSetting is the root view itself, cast before any lookup.
      ConstraintLayout lSetting = (ConstraintLayout) rootView;

      id = R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(R.id.materialButton);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      MaterialButton materialButton2 = rootView.findViewById(R.id.materialButton2);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      MaterialButton tvDetails = rootView.findViewById(R.id.tvDetails);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(R.id.tv_settings_header);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingBatteryBinding((ConstraintLayout) rootView, lSetting, materialButton,
          materialButton2, tvDetails, tvSettingsHeader);
    }
    // The message carries the resource name of the last ID assigned before the break. If only
    // tv_settings_header is absent, for example, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
