/*
 * Binds the printer_epos_tm20 layout, a CoordinatorLayout root holding a print button and a
 * TextInputEditText. inflate creates the tree and hands it to bind, which finds both children by
 * ID before the private constructor runs, so neither field is ever null.
 * fragmentRegisteredVehicles is the root itself rather than a child.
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

public final class PrinterEposTm20Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final TextInputEditText tvIPAddress;

  private PrinterEposTm20Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnPrint, @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull TextInputEditText tvIPAddress) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.tvIPAddress = tvIPAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterEposTm20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterEposTm20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printer_epos_tm20, parent, false);
    // Precondition: a null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterEposTm20Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnPrint;
      MaterialButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      // Taken from the root by cast, between the two lookups: a root that is not a
      // CoordinatorLayout fails with ClassCastException after btnPrint is found and before
      // tvIPAddress is checked.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      // Example: with btnPrint present but tvIPAddress absent, id now holds this ID, the block
      // breaks, and the exception names tvIPAddress.
      id = R.id.tvIPAddress;
      TextInputEditText tvIPAddress = rootView.findViewById(id);
      if (tvIPAddress == null) {
        break missingId;
      }

      return new PrinterEposTm20Binding((CoordinatorLayout) rootView, btnPrint,
          fragmentRegisteredVehicles, tvIPAddress);
    }
    // id holds whichever of the two lookups failed, btnPrint or tvIPAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
