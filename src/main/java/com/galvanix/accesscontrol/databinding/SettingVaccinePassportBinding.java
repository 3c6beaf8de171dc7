/*
 * Binds the setting_vaccine_passport layout to typed fields: the LinearLayout root and four
 * descendants, two buttons and two text views. Inflation feeds the tree into bind, which checks
 * each descendant in field order. The binding is constructed only once all four are found.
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

public final class SettingVaccinePassportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, assigned by cast in bind.
   */
  @NonNull
  public final LinearLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvSettingsHeader;

  @NonNull
  public final TextView tvSubtitle;

  private SettingVaccinePassportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvSettingsHeader,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvSettingsHeader = tvSettingsHeader;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVaccinePassportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is not attached; adding it to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVaccinePassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.setting_vaccine_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVaccinePassportBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // view is searched.
      LinearLayout lSetting = (LinearLayout) rootView;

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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new SettingVaccinePassportBinding((LinearLayout) rootView, lSetting, materialButton,
          materialButton2, tvSettingsHeader, tvSubtitle);
    }
    // Any of the four lookups can break to here, and the first one that failed sets id. For
    // example, id is R.id.tv_subtitle when only the subtitle is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
