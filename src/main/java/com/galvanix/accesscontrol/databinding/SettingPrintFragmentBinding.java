/*
 * Binds the setting_print_fragment layout: a CoordinatorLayout root holding a back button, an
 * AutoCompleteTextView, a FrameLayout and a heading text view. inflate builds the tree and passes
 * the root to bind. bind looks up each child by ID and returns an instance with final references,
 * or throws a NullPointerException naming the first child it could not find. The root is reachable
 * through getRoot and as fragmentPrintSettings.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingPrintFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final AutoCompleteTextView dSupportedPrinters;

  /**
   * Refers to the same view as rootView, set in bind by casting the root.
   */
  @NonNull
  public final CoordinatorLayout fragmentPrintSettings;

  @NonNull
  public final FrameLayout printerFragment;

  @NonNull
  public final TextView tvPageHeading;

  private SettingPrintFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack,
      @NonNull AutoCompleteTextView dSupportedPrinters,
      @NonNull CoordinatorLayout fragmentPrintSettings,
      @NonNull FrameLayout printerFragment,
      @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dSupportedPrinters = dSupportedPrinters;
    this.fragmentPrintSettings = fragmentPrintSettings;
    this.printerFragment = printerFragment;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPrintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the addView below attaches. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.setting_print_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrintFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves the absent view's ID. Lookups run btnBack,
    // dSupportedPrinters, printerFragment, tvPageHeading.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dSupportedPrinters;
      AutoCompleteTextView dSupportedPrinters = rootView.findViewById(id);
      if (dSupportedPrinters == null) {
        break missingId;
      }

      // Placed after two lookups, so a missing btnBack or dSupportedPrinters is reported before a
      // wrong root type could raise ClassCastException.
      CoordinatorLayout fragmentPrintSettings = (CoordinatorLayout) rootView;

      id = R.id.printerFragment;
      FrameLayout printerFragment = rootView.findViewById(id);
      if (printerFragment == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      return new SettingPrintFragmentBinding((CoordinatorLayout) rootView, btnBack,
          dSupportedPrinters, fragmentPrintSettings, printerFragment, tvPageHeading);
    }
    // The numeric ID becomes its full resource name here, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
