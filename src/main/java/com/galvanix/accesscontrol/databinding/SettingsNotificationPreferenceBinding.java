/*
 * Wraps an inflated notification-preference row so callers get its switch, its label and its root
 * container as typed fields instead of repeated lookups. Either inflate method builds the row from
 * R.layout.settings_notification_preference and passes the root to bind, which resolves each child
 * once and returns an immutable holder. bind can also be called on a row that was inflated some
 * other way.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;

public final class SettingsNotificationPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial chkPreference;

  @NonNull
  public final ConstraintLayout containerPreference;

  @NonNull
  public final TextView tvPreference;

  private SettingsNotificationPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial chkPreference, @NonNull ConstraintLayout containerPreference,
      @NonNull TextView tvPreference) {
    this.rootView = rootView;
    this.chkPreference = chkPreference;
    this.containerPreference = containerPreference;
    this.tvPreference = tvPreference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false still gives the root the parent's
    // layout params without adding it; attaching is then done by hand, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.settings_notification_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationPreferenceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.chk_preference;
      SwitchMaterial chkPreference = rootView.findViewById(id);
      if (chkPreference == null) {
        break missingId;
      }

      // containerPreference is the root itself, cast rather than looked up, so a root of another
      // type throws ClassCastException here, after the switch lookup has already passed.
      ConstraintLayout containerPreference = (ConstraintLayout) rootView;

      id = R.id.tv_preference;
      TextView tvPreference = rootView.findViewById(id);
      if (tvPreference == null) {
        break missingId;
      }

      return new SettingsNotificationPreferenceBinding((ConstraintLayout) rootView, chkPreference,
          containerPreference, tvPreference);
    }
    // Reached only through a break; getResourceName gives a name of the form
    // package:id/tv_preference, so a layout without the label fails with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
