/*
 * Binds the setting_serial layout, a LinearLayout root holding the single TextView tvSerial. Both
 * inflate overloads end in bind, which finds that view and builds the binding, or throws if it is
 * absent.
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

public final class SettingSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSerial;

  private SettingSerialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSerial) {
    this.rootView = rootView;
    this.tvSerial = tvSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root view itself; attaching, if asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSerialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is checked. The root is cast after the lookup, so a non-LinearLayout root
      // fails with ClassCastException only once tv_serial has been found.
      id = R.id.tv_serial;
      TextView tvSerial = rootView.findViewById(id);
      if (tvSerial == null) {
        break missingId;
      }

      return new SettingSerialBinding((LinearLayout) rootView, tvSerial);
    }
    // getResourceName yields text such as package:id/tv_serial for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
