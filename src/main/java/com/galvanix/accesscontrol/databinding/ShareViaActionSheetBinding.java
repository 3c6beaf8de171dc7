/*
 * Holds typed references to the share action sheet: its root frame, two buttons and a list.
 * inflate builds the sheet from R.layout.share_via_action_sheet and hands the root to bind. bind
 * looks up each child by id in a fixed order and fails on the first one that is missing. The
 * result is an immutable holder in which getRoot and addCertificateBottomSheet return the same
 * frame.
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

public final class ShareViaActionSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  @NonNull
  public final RecyclerView shareVia;

  private ShareViaActionSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull MaterialButton btnPrivacyPolicy, @NonNull RecyclerView shareVia) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.shareVia = shareVia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareViaActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareViaActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached; addView runs only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.share_via_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareViaActionSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root doubles as addCertificateBottomSheet, and this cast runs before any lookup, so a
      // root that is not a FrameLayout throws ClassCastException before a missing button can be
      // reported.
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      id = R.id.btn_dimiss;
      MaterialButton btnDimiss = rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      MaterialButton btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      // share_via is checked last, so if both buttons and the list are all missing, the error
      // names btn_dimiss, the first id that fails.
      id = R.id.share_via;
      RecyclerView shareVia = rootView.findViewById(id);
      if (shareVia == null) {
        break missingId;
      }

      return new ShareViaActionSheetBinding((FrameLayout) rootView, addCertificateBottomSheet,
          btnDimiss, btnPrivacyPolicy, shareVia);
    }
    // Only a break gets here, and id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
