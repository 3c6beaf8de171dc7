/*
 * Binds the setting_storage layout to typed, non-null fields for its root and four child views.
 * Both inflate overloads build the tree and hand it to bind. bind finds every child before the
 * private constructor runs, so a binding never exists with a view missing.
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

public final class SettingStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the layout root itself, so this field and getRoot() return
   * one view.
   */
  @NonNull
  public final ConstraintLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvInternalStorage;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvInternalStorage,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvInternalStorage = tvInternalStorage;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. A given parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.setting_storage, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingStorageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException,
      // not with the missing-ID message.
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

      id = R.id.tv_internal_storage;
      TextView tvInternalStorage = rootView.findViewById(id);
      if (tvInternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingStorageBinding((ConstraintLayout) rootView, lSetting, materialButton,
          materialButton2, tvInternalStorage, tvSettingsHeader);
    }
    // id still holds the last ID tried. If materialButton2 is absent, the message ends with that
    // view's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
