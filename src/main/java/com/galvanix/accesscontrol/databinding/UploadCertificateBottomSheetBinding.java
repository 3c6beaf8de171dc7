/*
 * Ties the upload_certificate_bottom_sheet layout, a FrameLayout root holding three
 * MaterialButtons, to typed fields. Inflation goes through bind, which casts the root first. It
 * then requires btnDimiss, btnScan and btnUploadPDF by id, in that order, before constructing the
 * binding.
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

public final class UploadCertificateBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot: bind fills it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnUploadPDF;

  private UploadCertificateBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull MaterialButton btnScan, @NonNull MaterialButton btnUploadPDF) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.btnScan = btnScan;
    this.btnUploadPDF = btnUploadPDF;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadCertificateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadCertificateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_certificate_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadCertificateBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing button can be reported.
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      // Looks up R.id.btnDimiss, a different id from the R.id.btn_dimiss used by the two action
      // sheet bindings.
      id = R.id.btnDimiss;
      MaterialButton btnDimiss = (MaterialButton) rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MaterialButton btnScan = (MaterialButton) rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnUploadPDF;
      MaterialButton btnUploadPDF = (MaterialButton) rootView.findViewById(id);
      if (btnUploadPDF == null) {
        break missingId;
      }

      return new UploadCertificateBottomSheetBinding((FrameLayout) rootView,
          addCertificateBottomSheet, btnDimiss, btnScan, btnUploadPDF);
    }
    // Reached only by a break, with id holding the first button not found; for example
    // R.id.btnScan when btnDimiss exists but btnScan does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
