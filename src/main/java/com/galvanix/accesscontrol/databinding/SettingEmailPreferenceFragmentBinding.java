/*
 * Ties the setting_email_preference_fragment layout to typed references for its save button, email
 * field, notifications switch, three labels and inner constraint layout, so callers avoid repeated
 * view lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up every required child by ID and throws a NullPointerException naming the first one
 * absent. The resulting object holds these references and adds no behaviour of its own.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class SettingEmailPreferenceFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a layout whose
   * top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etEmailPreference;

  @NonNull
  public final Switch swEmailNotifications;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSettingsHeader;

  @NonNull
  public final TextView tvSwitchLabel;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private SettingEmailPreferenceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText etEmailPreference, @NonNull Switch swEmailNotifications,
      @NonNull TextView tvLabel, @NonNull TextView tvSettingsHeader,
      @NonNull TextView tvSwitchLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.etEmailPreference = etEmailPreference;
    this.swEmailNotifications = swEmailNotifications;
    this.tvLabel = tvLabel;
    this.tvSettingsHeader = tvSettingsHeader;
    this.tvSwitchLabel = tvSwitchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingEmailPreferenceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root rather than the parent, and
   * bind needs that root; passing the parent still lets it supply layout parameters. When
   * attachToParent is true, the root is added afterwards, so parent must then be non-null or
   * addView throws.
   */
  @NonNull
  public static SettingEmailPreferenceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_email_preference_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingEmailPreferenceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was searched
    // for, so the code after it reports exactly that view. Lookups run in the order below, so with
    // several views absent only the first is named.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.et_email_preference;
      EditText etEmailPreference = rootView.findViewById(id);
      if (etEmailPreference == null) {
        break missingId;
      }

      id = R.id.sw_email_notifications;
      Switch swEmailNotifications = rootView.findViewById(id);
      if (swEmailNotifications == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      id = R.id.tv_switch_label;
      TextView tvSwitchLabel = rootView.findViewById(id);
      if (tvSwitchLabel == null) {
        break missingId;
      }

      return new SettingEmailPreferenceFragmentBinding((LinearLayout) rootView, btnSave,
          constraintLayout, etEmailPreference, swEmailNotifications, tvLabel, tvSettingsHeader,
          tvSwitchLabel);
    }
    // For example, if tv_label is absent, id equals R.id.tv_label here and the message ends with
    // its full resource name in package:id/tv_label form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
