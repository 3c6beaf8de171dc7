/*
 * Binds the setting_file layout, whose root is a Material card, to typed references for an inner
 * constraint container and two text views. The inflate overloads create the tree and pass it to
 * bind. bind casts the root and looks up the three children, throwing a NullPointerException that
 * names the first missing ID.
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

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingFileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind takes it from the root cast instead of a lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final MaterialCardView cardSettingsOption;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSettingsHeader;

  @NonNull
  public final TextView tvState;

  private SettingFileBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSettingsOption, @NonNull ConstraintLayout container,
      @NonNull TextView tvSettingsHeader, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.tvSettingsHeader = tvSettingsHeader;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the card itself; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.setting_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException here, before any ID check.
      MaterialCardView cardSettingsOption = (MaterialCardView) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new SettingFileBinding((MaterialCardView) rootView, cardSettingsOption, container,
          tvSettingsHeader, tvState);
    }
    // The message uses the resource name of whichever ID failed, e.g. one ending in id/tvState if
    // only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
