/*
 * Wraps a layout whose only view is its PinEntryView root, so getRoot and the tvPinentryview field
 * return the same instance. bind does no child lookups: it checks the root against null and casts
 * it.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.garbezo.pinentryview.PinEntryView;

public final class OtpBinding implements ViewBinding {
  @NonNull
  private final PinEntryView rootView;

  @NonNull
  public final PinEntryView tvPinentryview;

  private OtpBinding(@NonNull PinEntryView rootView, @NonNull PinEntryView tvPinentryview) {
    this.rootView = rootView;
    this.tvPinentryview = tvPinentryview;
  }

  @Override
  @NonNull
  public PinEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView" instead of failing later in the
    // cast; the @NonNull annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PinEntryView; the same reference is then
    // passed as both constructor arguments.
    PinEntryView tvPinentryview = (PinEntryView) rootView;

    return new OtpBinding((PinEntryView) rootView, tvPinentryview);
  }
}
