/*
 * View binding for the add_regular_visitor_bottom_sheet layout. It binds a RecyclerView named
 * actions and a dismiss MaterialButton under a FrameLayout root, which is also exposed as
 * addCertificateBottomSheet. inflate always ends in bind, which returns a complete binding or
 * throws, naming the missing id. The RecyclerView is returned without an adapter; setting one is
 * left to the caller.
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

public final class AddRegularVisitorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView actions;

  @NonNull
  public final FrameLayout addCertificateBottomSheet;

  @NonNull
  public final MaterialButton btnDimiss;

  private AddRegularVisitorBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actions, @NonNull FrameLayout addCertificateBottomSheet,
      @NonNull MaterialButton btnDimiss) {
    this.rootView = rootView;
    this.actions = actions;
    this.addCertificateBottomSheet = addCertificateBottomSheet;
    this.btnDimiss = btnDimiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRegularVisitorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters; attaching happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_regular_visitor_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRegularVisitorBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.actions;
      RecyclerView actions = rootView.findViewById(id);
      if (actions == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so id still holds actions; a root that is not
      // a FrameLayout throws ClassCastException rather than the missing-view error.
      FrameLayout addCertificateBottomSheet = (FrameLayout) rootView;

      id = R.id.btnDimiss;
      MaterialButton btnDimiss = rootView.findViewById(id);
      if (btnDimiss == null) {
        break missingId;
      }

      // The same FrameLayout is stored as rootView and as addCertificateBottomSheet.
      return new AddRegularVisitorBottomSheetBinding((FrameLayout) rootView, actions,
          addCertificateBottomSheet, btnDimiss);
    }
    // The missing view's resource name, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
