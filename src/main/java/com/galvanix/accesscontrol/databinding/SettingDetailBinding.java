/*
 * Binds the setting_detail layout: a LinearLayout root, also published as cardSettingsOption, with
 * a ConstraintLayout container, two MaterialButtons and a header TextView. Both inflate overloads
 * funnel into bind, which casts the root, looks up the four children by ID, and constructs the
 * holder only when all are found. Otherwise it throws with the missing view's resource name. The
 * fields are final and set once in the private constructor.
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

public final class SettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private SettingDetailBinding(@NonNull LinearLayout rootView,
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
  public static SettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root. Attachment, if asked for, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast up front, so a root that is not a LinearLayout throws ClassCastException before any
      // missing-view check.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(R.id.tv_settings_header);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingDetailBinding((LinearLayout) rootView, cardSettingsOption, container,
          materialButton, materialButton2, tvSettingsHeader);
    }
    // Only reachable via break. id names the first lookup that came back null, in the order
    // container, materialButton, materialButton2, tv_settings_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
