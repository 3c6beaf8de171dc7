/*
 * View binding for the active_regular_visitor_bottom_sheet layout. Its root FrameLayout is exposed
 * both through getRoot and as addCertificateBottomSheet, and two MaterialButtons are found beneath
 * it by id. inflate always finishes in bind, which returns a complete binding or throws, naming
 * the first button id that is absent.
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

public final class ActiveRegularVisitorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  @NonNull
  public final MaterialButton btnShare;

  private ActiveRegularVisitorBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addCertificateBottomSheet, @NonNull MaterialButton btnDimiss,
      @NonNull MaterialButton btnShare) {
    this.rootView = rootView;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without
    // attaching; attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.active_regular_visitor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveRegularVisitorBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id left on the missing
    // view; btnDimiss is checked before btn_share, so it is reported first when both are absent.
    missingId: {
      id = R.id.btnDimiss;
      MaterialButton btnDimiss = rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as addCertificateBottomSheet, so both fields
      // hold the same FrameLayout.
      return new ActiveRegularVisitorBottomSheetBinding((FrameLayout) rootView,
          addCertificateBottomSheet, btnDimiss, btnShare);
    }
    // The resource name of the missing id, rather than its number, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
