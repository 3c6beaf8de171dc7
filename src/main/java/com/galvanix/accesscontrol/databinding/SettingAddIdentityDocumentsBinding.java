/*
 * Wraps the setting_add_identity_documents layout, a LinearLayout root with a nested LinearLayout,
 * a description, two MaterialButtons and a header TextView. Inflation and binding follow one path:
 * inflate produces the root, and bind casts it, resolves five children by id and constructs the
 * binding only if none is missing. A missing child produces a NullPointerException whose message
 * carries that child's resource name.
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

public final class SettingAddIdentityDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout cardSettingsOption;

  /**
   * A separate LinearLayout found by R.id.container inside the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingAddIdentityDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull LinearLayout container,
      @NonNull TextView description, @NonNull MaterialButton materialButton,
      @NonNull MaterialButton materialButton2, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.description = description;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAddIdentityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddIdentityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs;
    // attaching to parent, when asked, happens through addView next.
    View root = inflater.inflate(R.layout.setting_add_identity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddIdentityDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view NullPointerException.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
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

      // Last of five lookups; a break here means the other four were found and id names
      // tv_settings_header.
      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingAddIdentityDocumentsBinding((LinearLayout) rootView, cardSettingsOption,
          container, description, materialButton, materialButton2, tvSettingsHeader);
    }
    // For a missing description view, id is R.id.description and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
