/*
 * Ties the upload_via_action_sheet layout to its FrameLayout root, a dismiss button, a privacy
 * policy button and the upload_via RecyclerView. Inflation goes through bind, which casts the root
 * and then resolves three ids in order. It throws for the first one absent.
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

public final class UploadViaActionSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  @NonNull
  public final RecyclerView uploadVia;

  private UploadViaActionSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull MaterialButton btnPrivacyPolicy, @NonNull RecyclerView uploadVia) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.uploadVia = uploadVia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadViaActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadViaActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, even when attachToParent is true; the root is added below, so
    // the method still returns the inflated view.
    View root = inflater.inflate(R.layout.upload_via_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadViaActionSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before any
      // lookup.
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      id = R.id.btn_dimiss;
      MaterialButton btnDimiss = (MaterialButton) rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      // Checked only after btn_dimiss was found, so a layout missing both buttons reports
      // btn_dimiss rather than btn_privacy_policy.
      id = R.id.btn_privacy_policy;
      MaterialButton btnPrivacyPolicy = (MaterialButton) rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.upload_via;
      RecyclerView uploadVia = (RecyclerView) rootView.findViewById(id);
      if (uploadVia == null) {
        break missingId;
      }

      return new UploadViaActionSheetBinding((FrameLayout) rootView, addCertificateBottomSheet,
          btnDimiss, btnPrivacyPolicy, uploadVia);
    }
    // Only a break reaches this, with id left on the first absent view; getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
