/*
 * Binds the setting_user_manual layout to a LinearLayout root plus typed fields for four
 * descendants. A caller inflates the layout, or passes an existing tree to bind, and keeps the
 * returned object. It then reads views from the public final fields, which bind has checked to be
 * non-null.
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

public final class SettingUserManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the root itself, cast in bind; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvTitle;

  private SettingUserManualBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout lSetting,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUserManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_user_manual, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUserManualBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // This cast follows the container lookup. A tree with no container therefore reports that ID
      // before a root of the wrong type can raise ClassCastException.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingUserManualBinding((LinearLayout) rootView, container, lSetting,
          materialButton, materialButton2, tvTitle);
    }
    // id holds the ID from the failed lookup. When only the title view is absent it is
    // R.id.tv_title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
