/*
 * Binds the setting_email layout: a LinearLayout root that is also exposed as lcontainer, next to
 * a child LinearLayout in the container field, two MaterialButtons and two TextViews. Both inflate
 * overloads end in bind, which looks up the five children by ID and throws a NullPointerException
 * naming the first one missing. The root cast to LinearLayout is done after the container lookup,
 * so the error a caller sees depends on which check fails first.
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

public final class SettingEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is found by ID among the root's views, while lcontainer is the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout lcontainer;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingEmailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout lcontainer, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvEnabled,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.container = container;
    this.lcontainer = lcontainer;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvEnabled = tvEnabled;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. addView then attaches it
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before looking it up, and a null result breaks out with that ID.
    // Checks run container, materialButton, materialButton2, tv_enabled, tv_settings_header,
    // stopping at the first one absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      LinearLayout lcontainer = (LinearLayout) rootView;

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

      id = R.id.tv_enabled;
      TextView tvEnabled = rootView.findViewById(R.id.tv_enabled);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(R.id.tv_settings_header);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingEmailBinding((LinearLayout) rootView, container, lcontainer, materialButton,
          materialButton2, tvEnabled, tvSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
