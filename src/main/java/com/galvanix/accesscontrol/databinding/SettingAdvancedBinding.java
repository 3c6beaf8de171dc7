/*
 * Holds typed references to the views of the setting_advanced layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind,
 * which looks up each required child by ID and fails fast with the resource name of the first one
 * not found. The root is a LinearLayout stored twice, as the private root and as the public
 * lSettingAdvancedContainer field, so both refer to the same view object.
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

public final class SettingAdvancedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout lSettingAdvancedContainer;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private SettingAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout lSettingAdvancedContainer,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.lSettingAdvancedContainer = lSettingAdvancedContainer;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout's own root
    // rather than the parent, while the parent still supplies layout parameters. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.setting_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, then breaks out of this block on a null result, so
    // the code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root itself serves as this field, so this cast throws ClassCastException if the layout
      // root is not a LinearLayout, but only after container has been found.
      LinearLayout lSettingAdvancedContainer = (LinearLayout) rootView;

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

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingAdvancedBinding((LinearLayout) rootView, container,
          lSettingAdvancedContainer, materialButton, materialButton2, tvDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
