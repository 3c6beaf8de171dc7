/*
 * Binds the setting_hardware_support layout, a LinearLayout root holding one text view, so
 * tvHardwareSupport is available as a typed field after inflate or bind. bind throws a
 * NullPointerException naming that ID when the text view is absent.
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

import com.galvanix.accesscontrol.R;

public final class SettingHardwareSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHardwareSupport;

  private SettingHardwareSupportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHardwareSupport) {
    this.rootView = rootView;
    this.tvHardwareSupport = tvHardwareSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingHardwareSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHardwareSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as this layout's root. Attaching is done
    // by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_hardware_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHardwareSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_hardware_support;
      TextView tvHardwareSupport = rootView.findViewById(id);
      if (tvHardwareSupport == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new SettingHardwareSupportBinding((LinearLayout) rootView, tvHardwareSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
