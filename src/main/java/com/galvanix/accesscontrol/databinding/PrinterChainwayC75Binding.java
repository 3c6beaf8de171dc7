/*
 * Binds the printer_chainway_c75 layout, a CoordinatorLayout root with one required button.
 * inflate builds the tree and passes it to bind, which checks for btnPrint and then constructs the
 * binding; fragmentRegisteredVehicles and rootView hold the same object.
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
import com.galvanix.accesscontrol.R;

public final class PrinterChainwayC75Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  private PrinterChainwayC75Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnPrint,
      @NonNull CoordinatorLayout fragmentRegisteredVehicles) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterChainwayC75Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterChainwayC75Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printer_chainway_c75, parent, false);
    // parent must be non-null when attachToParent is true; the tree is inflated unattached and
    // added by hand so bind receives the new root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterChainwayC75Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnPrint;
      MaterialButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      // Not looked up: this is the root itself, cast, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      return new PrinterChainwayC75Binding((CoordinatorLayout) rootView, btnPrint,
          fragmentRegisteredVehicles);
    }
    // btnPrint is the only lookup that can break out, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
