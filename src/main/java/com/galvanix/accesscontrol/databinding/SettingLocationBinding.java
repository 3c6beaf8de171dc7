/*
 * Binds the setting_location layout, a LinearLayout root with an inner container, two Material
 * buttons and two text views, to typed references. The inflate overloads build the tree without
 * attaching it and hand the root to bind. bind checks four child IDs in order and throws a
 * NullPointerException naming the first one absent. The root is exposed both through getRoot and
 * as cardSettingsOption.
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

public final class SettingLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  /**
   * The ID container maps to a LinearLayout here but to a ConstraintLayout in SettingFileBinding.
   * The lookup result must be a LinearLayout for this layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvLocationDesc;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull LinearLayout container,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvLocationDesc, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvLocationDesc = tvLocationDesc;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than parent depends on attachToRoot being false. Attaching is done
    // by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any ID is checked.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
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

      id = R.id.tv_location_desc;
      TextView tvLocationDesc = rootView.findViewById(id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingLocationBinding((LinearLayout) rootView, cardSettingsOption, container,
          materialButton, materialButton2, tvLocationDesc, tvSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
