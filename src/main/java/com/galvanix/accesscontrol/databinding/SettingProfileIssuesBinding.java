/*
 * Wraps the setting_profile_issues layout, whose root is a MaterialCardView, and holds references
 * to a LinearLayout container and four TextViews found under it. Both inflate overloads build or
 * attach the view tree and then hand the root to bind. bind resolves every child once by ID and
 * throws if any is absent, so a binding it returns always has every field set. All fields are
 * final, so one binding stays tied to the single view tree it was built from; inflating again
 * gives a new tree and a new binding.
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

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingProfileIssuesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind takes it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final MaterialCardView cardSettingsOption;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView icChevron;

  @NonNull
  public final TextView icEmail;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingProfileIssuesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSettingsOption, @NonNull LinearLayout container,
      @NonNull TextView icChevron, @NonNull TextView icEmail, @NonNull TextView tvEnabled,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.icChevron = icChevron;
    this.icEmail = icEmail;
    this.tvEnabled = tvEnabled;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingProfileIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProfileIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false, so inflate returns the new view itself rather than the parent. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.setting_profile_issues, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingProfileIssuesBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException before any child is searched.
    MaterialCardView cardSettingsOption = (MaterialCardView) rootView;

    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found. Views after it are not checked, so if both ic_chevron and tv_enabled are
    // absent, only ic_chevron is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_chevron;
      TextView icChevron = rootView.findViewById(id);
      if (icChevron == null) {
        break missingId;
      }

      id = R.id.ic_email;
      TextView icEmail = rootView.findViewById(id);
      if (icEmail == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = rootView.findViewById(id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingProfileIssuesBinding((MaterialCardView) rootView, cardSettingsOption,
          container, icChevron, icEmail, tvEnabled, tvSettingsHeader);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a missing ic_email
    // gives a message ending in id/ic_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
