/*
 * Binds a bottom sheet layout with a dismiss button and a remove button on a FrameLayout root.
 * bind takes the root itself as the sheet container, finds the two buttons by id and throws a
 * NullPointerException naming the first one it cannot find. inflate builds the layout and passes
 * its root to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

/**
 * Base utilizada para fornecer acesso forte, não nulo, e de referências aos ids das view da layout.
 */
@SuppressWarnings("ALL")
public final class InactiveRegularVisitorBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as addCertificateBottomSheet.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view, not a child found by id. bind assigns the cast root to it.
   */
  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  /**
   * The field name copies the id btnDimiss exactly.
   */
  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final MaterialButton btnRemoveRegular;

  private InactiveRegularVisitorBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull MaterialButton btnRemoveRegular) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.btnRemoveRegular = btnRemoveRegular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactiveRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactiveRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view the sheet's root. The addView call
    // attaches it when asked.
    View root = inflater.inflate(R.layout.inactive_regular_visitor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveRegularVisitorBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root cast comes before any lookup. A root that is not a FrameLayout throws a
      // ClassCastException before either button is checked.
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      id = R.id.btnDimiss;
      MaterialButton btnDimiss = rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      // The id btn_remove_regular maps to the field btnRemoveRegular.
      id = R.id.btn_remove_regular;
      MaterialButton btnRemoveRegular = rootView.findViewById(id);
      if (btnRemoveRegular == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as addCertificateBottomSheet.
      return new InactiveRegularVisitorBottomSheetBinding((FrameLayout) rootView,
          addCertificateBottomSheet, btnDimiss, btnRemoveRegular);
    }
    // Reached only after a break, so id always holds the id of one of the two buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
