/*
 * Holds typed references to the views of the fragment_remote_checkin layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds six required descendants by id and stops at the first one that is absent. When all six are
 * found, it stores them, along with the LinearLayout root, in final fields that only the private
 * constructor sets.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteCheckinBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequestPermissions;

  @NonNull
  public final ImageView btnScanCheckIn;

  @NonNull
  public final CardView cardCheckInScan;

  @NonNull
  public final LinearLayout lPermissionRequest;

  @NonNull
  public final TextView lblCheckInScan;

  @NonNull
  public final TextView txScanCheckInChevron;

  private FragmentRemoteCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequestPermissions, @NonNull ImageView btnScanCheckIn,
      @NonNull CardView cardCheckInScan, @NonNull LinearLayout lPermissionRequest,
      @NonNull TextView lblCheckInScan, @NonNull TextView txScanCheckInChevron) {
    this.rootView = rootView;
    this.btnRequestPermissions = btnRequestPermissions;
    this.btnScanCheckIn = btnScanCheckIn;
    this.cardCheckInScan = cardCheckInScan;
    this.lPermissionRequest = lPermissionRequest;
    this.lblCheckInScan = lblCheckInScan;
    this.txScanCheckInChevron = txScanCheckInChevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's container-dependent layout
    // attributes into LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams are built from it. Attaching is always
    // done by hand below, because false is passed here. So when attachToParent is true, parent
    // must be non-null, or the addView call on it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remote_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteCheckinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. Lookups run in the order written, so when several views are
    // absent, the first one in this order is reported.
    missingId: {
      id = R.id.btnRequestPermissions;
      MaterialButton btnRequestPermissions = rootView.findViewById(id);
      if (btnRequestPermissions == null) {
        break missingId;
      }

      id = R.id.btnScanCheckIn;
      ImageView btnScanCheckIn = rootView.findViewById(id);
      if (btnScanCheckIn == null) {
        break missingId;
      }

      id = R.id.cardCheckInScan;
      CardView cardCheckInScan = rootView.findViewById(id);
      if (cardCheckInScan == null) {
        break missingId;
      }

      id = R.id.lPermissionRequest;
      LinearLayout lPermissionRequest = rootView.findViewById(id);
      if (lPermissionRequest == null) {
        break missingId;
      }

      id = R.id.lblCheckInScan;
      TextView lblCheckInScan = rootView.findViewById(id);
      if (lblCheckInScan == null) {
        break missingId;
      }

      id = R.id.txScanCheckInChevron;
      TextView txScanCheckInChevron = rootView.findViewById(id);
      if (txScanCheckInChevron == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a LinearLayout gives
      // ClassCastException here rather than the missing-view error.
      return new FragmentRemoteCheckinBinding((LinearLayout) rootView, btnRequestPermissions,
          btnScanCheckIn, cardCheckInScan, lPermissionRequest, lblCheckInScan,
          txScanCheckInChevron);
    }
    // Example: if lblCheckInScan is absent, the four earlier lookups pass and id equals
    // R.id.lblCheckInScan. The message then ends with that id's resource name, in the form
    // package:id/entry, and txScanCheckInChevron is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
