/*
 * Exposes the views of the setting_access_points layout: a LinearLayout root, three
 * MaterialButtons and two TextViews. Inflating through inflate and wrapping an existing view
 * through bind both produce the binding. bind refuses to build one unless every child id resolves,
 * throwing a NullPointerException that names the first missing id. The root is also exposed under
 * cardSettingsOption.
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

public final class SettingAccessPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvDetails;

  /**
   * Declared as a MaterialButton despite the tv prefix; the view behind R.id.tvNoOfAccessPoints
   * must be a MaterialButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvNoOfAccessPoints;

  @NonNull
  public final TextView tvTitle;

  private SettingAccessPointsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvDetails,
      @NonNull MaterialButton tvNoOfAccessPoints, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvDetails = tvDetails;
    this.tvNoOfAccessPoints = tvNoOfAccessPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAccessPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccessPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.setting_access_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAccessPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a root that is not a LinearLayout fails with
      // ClassCastException even if all children exist.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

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

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // Reached only when materialButton, materialButton2 and tv_details were all found; a break
      // here leaves id as R.id.tvNoOfAccessPoints for the message.
      id = R.id.tvNoOfAccessPoints;
      MaterialButton tvNoOfAccessPoints = rootView.findViewById(id);
      if (tvNoOfAccessPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingAccessPointsBinding((LinearLayout) rootView, cardSettingsOption,
          materialButton, materialButton2, tvDetails, tvNoOfAccessPoints, tvTitle);
    }
    // Resolves the id to its full resource name, so the message carries the layout's id name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
