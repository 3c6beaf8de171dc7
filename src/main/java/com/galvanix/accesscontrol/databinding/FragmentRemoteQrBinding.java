/*
 * Gives typed access to six required views of the fragment_remote_qr layout: a MaterialButton, an
 * ImageView, two TextViews, a LinearLayout and a MaterialCardView, under a LinearLayout root.
 * inflate creates the view tree and delegates to bind. bind resolves the six ids in sequence and
 * either builds the binding or throws, naming the first absent view. The fields are final and set
 * only in the private constructor, so every instance comes through bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteQrBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequestPermissions;

  @NonNull
  public final ImageView btnScanBarcode;

  @NonNull
  public final TextView lblBookingsVisitors;

  @NonNull
  public final LinearLayout permissionsRequired;

  @NonNull
  public final MaterialCardView scanQr;

  @NonNull
  public final TextView tvPermissionRequest;

  private FragmentRemoteQrBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequestPermissions, @NonNull ImageView btnScanBarcode,
      @NonNull TextView lblBookingsVisitors, @NonNull LinearLayout permissionsRequired,
      @NonNull MaterialCardView scanQr, @NonNull TextView tvPermissionRequest) {
    this.rootView = rootView;
    this.btnRequestPermissions = btnRequestPermissions;
    this.btnScanBarcode = btnScanBarcode;
    this.lblBookingsVisitors = lblBookingsVisitors;
    this.permissionsRequired = permissionsRequired;
    this.scanQr = scanQr;
    this.tvPermissionRequest = tvPermissionRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies the root's
    // LayoutParams. Attaching then happens only through the explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_remote_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteQrBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any findViewById exits this block, so the code after the block runs only
    // on the failure path.
    missingId: {
      id = R.id.btnRequestPermissions;
      MaterialButton btnRequestPermissions = rootView.findViewById(id);
      if (btnRequestPermissions == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      // findViewById's generic result is cast to the declared type at assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      ImageView btnScanBarcode = rootView.findViewById(id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.lblBookingsVisitors;
      TextView lblBookingsVisitors = rootView.findViewById(id);
      if (lblBookingsVisitors == null) {
        break missingId;
      }

      // The XML ids permissions_required and scan_qr use underscores, and the fields
      // permissionsRequired and scanQr carry their camel-case forms.
      id = R.id.permissions_required;
      LinearLayout permissionsRequired = rootView.findViewById(id);
      if (permissionsRequired == null) {
        break missingId;
      }

      id = R.id.scan_qr;
      MaterialCardView scanQr = rootView.findViewById(id);
      if (scanQr == null) {
        break missingId;
      }

      id = R.id.tvPermissionRequest;
      TextView tvPermissionRequest = rootView.findViewById(id);
      if (tvPermissionRequest == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentRemoteQrBinding((LinearLayout) rootView, btnRequestPermissions,
          btnScanBarcode, lblBookingsVisitors, permissionsRequired, scanQr, tvPermissionRequest);
    }
    // Example: a layout lacking scan_qr passes the first four lookups and breaks at the fifth, so
    // the exception names scan_qr; tvPermissionRequest is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
