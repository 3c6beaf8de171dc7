/*
 * Binds the setting_edit_profile layout, whose LinearLayout root doubles as the public
 * cardSettingsOption field, alongside a ConstraintLayout container, two MaterialButtons and a
 * TextView header. Callers get an instance from inflate, which creates the views from the layout
 * and passes the root to bind, or from bind directly on an existing view. bind either returns a
 * holder with every field set or throws a NullPointerException naming the first child ID it could
 * not find.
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

public final class SettingEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardSettingsOption;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSettingsOption, @NonNull ConstraintLayout container,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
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
  public static SettingEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the attach flag false makes the inflater return the layout root for bind. addView
    // then attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardSettingsOption is the root itself. The cast throws ClassCastException before any
      // lookup if the root is not a LinearLayout.
      LinearLayout cardSettingsOption = (LinearLayout) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(R.id.tv_settings_header);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingEditProfileBinding((LinearLayout) rootView, cardSettingsOption, container,
          materialButton, materialButton2, tvSettingsHeader);
    }
    // For example, a layout without materialButton2 breaks at the third check, so id holds
    // R.id.materialButton2 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
