/*
 * Wraps the setting_autotrigger layout, whose root is a LinearLayout exposed both through getRoot
 * and as lSetting, together with a button, a SwitchMaterial and two text views. Callers inflate
 * through either inflate overload or pass an already inflated view to bind. Both routes end in
 * bind, which resolves every child by ID before constructing the holder with final fields.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;

public final class SettingAutotriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final SwitchMaterial switchAutoTrigger;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SettingAutotriggerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lSetting, @NonNull MaterialButton materialButton,
      @NonNull SwitchMaterial switchAutoTrigger, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.switchAutoTrigger = switchAutoTrigger;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAutotriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAutotriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The manual addView follows only
    // when requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_autotrigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAutotriggerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error below.
      LinearLayout lSetting = (LinearLayout) rootView;

      id = R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(R.id.materialButton);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.switch_auto_trigger;
      SwitchMaterial switchAutoTrigger = rootView.findViewById(R.id.switch_auto_trigger);
      if (switchAutoTrigger == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingAutotriggerBinding((LinearLayout) rootView, lSetting, materialButton,
          switchAutoTrigger, tvSubtitle, tvTitle);
    }
    // getResourceName turns the stored int ID into its full resource name. A layout lacking
    // switch_auto_trigger, for example, yields a message ending in that entry's name rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
