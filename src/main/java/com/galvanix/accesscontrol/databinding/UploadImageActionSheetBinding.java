/*
 * Ties the upload_image_action_sheet layout to its FrameLayout root, a dismiss button and the
 * share_via RecyclerView. The inflate overloads delegate to bind, which casts the root and then
 * requires both ids before building the binding.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class UploadImageActionSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root view again under this name; it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final RecyclerView shareVia;

  private UploadImageActionSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull RecyclerView shareVia) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.shareVia = shareVia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadImageActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImageActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_image_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImageActionSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      // Uses R.id.btn_dimiss, not the R.id.btnDimiss of the certificate sheet, so the layout must
      // declare this exact id.
      id = R.id.btn_dimiss;
      MaterialButton btnDimiss = (MaterialButton) rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      // Only the view is bound here; bind assigns no adapter or layout manager to it.
      id = R.id.share_via;
      RecyclerView shareVia = (RecyclerView) rootView.findViewById(id);
      if (shareVia == null) {
        break missingId;
      }

      return new UploadImageActionSheetBinding((FrameLayout) rootView, addCertificateBottomSheet,
          btnDimiss, shareVia);
    }
    // Reached only by a break. With the button present but share_via absent, id holds
    // R.id.share_via and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
