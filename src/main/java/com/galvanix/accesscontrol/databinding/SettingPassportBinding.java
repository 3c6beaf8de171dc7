/*
 * Binds the setting_passport layout into one object of typed view references. inflate builds the
 * tree from that layout and passes it to bind. bind treats the root as the LinearLayout
 * cardSettingsOption and finds the constraint container, two buttons and two text views among its
 * descendants by ID. If every view is found, it returns an instance with final fields; otherwise a
 * NullPointerException names the first ID that was not found.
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

public final class SettingPassportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, so this field and getRoot return one object.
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
  public final TextView tvSettingsDesc;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingPassportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull ConstraintLayout container,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvSettingsDesc, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvSettingsDesc = tvSettingsDesc;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static SettingPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. attachToRoot stays false so the
    // view is added once, by the addView below, when attachToParent is true; that case requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.setting_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPassportBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, and on a break it identifies the missing view. For
    // example, a layout lacking materialButton2 yields that resource name even though container
    // and materialButton were found.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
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

      id = R.id.tv_settings_desc;
      TextView tvSettingsDesc = rootView.findViewById(id);
      if (tvSettingsDesc == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingPassportBinding((LinearLayout) rootView, cardSettingsOption, container,
          materialButton, materialButton2, tvSettingsDesc, tvSettingsHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
