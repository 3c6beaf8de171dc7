/*
 * Binds the printer_zebra_zq210 layout, a CoordinatorLayout root with a print button and a
 * TextInputEditText named tvMacAddress. Either inflate overload builds the tree and calls bind,
 * which resolves both children and then calls the private constructor. fragmentRegisteredVehicles
 * is the same object as the root, so getRoot and that field are interchangeable.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galvanix.accesscontrol.R;

public final class PrinterZebraZq210Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final TextInputEditText tvMacAddress;

  private PrinterZebraZq210Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnPrint, @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull TextInputEditText tvMacAddress) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.tvMacAddress = tvMacAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterZebraZq210Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterZebraZq210Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even if attachToParent is true, so bind gets the new root; the parent,
    // which must then be non-null, is joined by addView.
    View root = inflater.inflate(R.layout.printer_zebra_zq210, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterZebraZq210Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnPrint;
      MaterialButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      // No findViewById for this one: the root is cast directly, and a non-CoordinatorLayout root
      // throws ClassCastException after btnPrint passes.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      // Second and last lookup; if tvMacAddress is absent while btnPrint exists, the error names
      // tvMacAddress.
      id = R.id.tvMacAddress;
      TextInputEditText tvMacAddress = rootView.findViewById(id);
      if (tvMacAddress == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as fragmentRegisteredVehicles.
      return new PrinterZebraZq210Binding((CoordinatorLayout) rootView, btnPrint,
          fragmentRegisteredVehicles, tvMacAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
