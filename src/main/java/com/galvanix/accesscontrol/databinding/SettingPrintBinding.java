/*
 * Binds the setting_print layout into typed references: the root LinearLayout, a ConstraintLayout
 * container, two buttons and a header text view. inflate builds the tree and calls bind, which
 * casts the root and then finds each child by ID. It returns a single instance only when all
 * children are present; otherwise a NullPointerException reports the first ID not found.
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

public final class SettingPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by a cast in bind.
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

  private SettingPrintBinding(@NonNull LinearLayout rootView,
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
  public static SettingPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach to it. Attaching is left
    // to addView so it happens once, only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.setting_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrintBinding bind(@NonNull View rootView) {
    // Always holds the ID being searched, so a break reports that one. For example, with container
    // and materialButton present but materialButton2 absent, the message names materialButton2.
    int id;
    missingId: {
      // The cast is done first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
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

      return new SettingPrintBinding((LinearLayout) rootView, cardSettingsOption, container,
          materialButton, materialButton2, tvSettingsHeader);
    }
    // getResourceName expands the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
