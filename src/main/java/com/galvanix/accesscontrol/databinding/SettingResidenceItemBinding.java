/*
 * Binds the setting_residence_item layout, a ConstraintLayout root holding one RadioButton. Both
 * inflate overloads end in bind, which finds the button by ID and either returns the binding or
 * throws naming btn_residence.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class SettingResidenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnResidence;

  private SettingResidenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnResidence) {
    this.rootView = rootView;
    this.btnResidence = btnResidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingResidenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingResidenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false the inflater returns the
    // ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.setting_residence_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingResidenceItemBinding bind(@NonNull View rootView) {
    // No field aliases the root, so the root is cast only when the binding is constructed. A root
    // of the wrong type therefore throws ClassCastException only after the radio button lookup has
    // succeeded.
    int id;
    missingId: {
      id = R.id.btn_residence;
      RadioButton btnResidence = rootView.findViewById(id);
      if (btnResidence == null) {
        break missingId;
      }

      return new SettingResidenceItemBinding((ConstraintLayout) rootView, btnResidence);
    }
    // The resource name gives a readable ID in the message, such as package:id/btn_residence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
