/*
 * Binds the setting_passcode layout. inflate creates the view tree and passes its root to bind,
 * which resolves the button, the switch and two text views by ID beneath that root. On success it
 * returns one instance holding final references. Any absent view ends in a NullPointerException
 * that names its resource. The root LinearLayout is exposed both through getRoot and as lSetting.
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

public final class SettingPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final LinearLayout lSetting;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final SwitchMaterial switchPasscode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SettingPasscodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lSetting,
      @NonNull MaterialButton materialButton, @NonNull SwitchMaterial switchPasscode,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lSetting = lSetting;
    this.materialButton = materialButton;
    this.switchPasscode = switchPasscode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The addView that follows does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.setting_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPasscodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break it names the first view
    // not found. Checks run in the order button, switch, subtitle, title.
    int id;
    missingId: {
      // When the inflated root is some other view type, this throws ClassCastException rather than
      // the missing-view error.
      LinearLayout lSetting = (LinearLayout) rootView;

      id = R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.switch_passcode;
      SwitchMaterial switchPasscode = rootView.findViewById(id);
      if (switchPasscode == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingPasscodeBinding((LinearLayout) rootView, lSetting, materialButton,
          switchPasscode, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
