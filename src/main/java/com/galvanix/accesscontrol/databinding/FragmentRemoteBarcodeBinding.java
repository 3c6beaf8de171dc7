/*
 * Binds the remote-barcode layout, which holds scan cards, their labels and chevrons, a manual
 * button and a map, to typed fields. inflate loads the layout without attaching it, adds it to a
 * parent if asked, and passes the root to bind. bind looks up sixteen children in a fixed order
 * and stops at the first one that is missing, then reports that id by name. The root view is
 * stored twice, as the private rootView and as the public root field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.hms.maps.MapView;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final ImageView btnScanBarcode;

  @NonNull
  public final ImageView btnScanCheckIn;

  @NonNull
  public final ImageView btnScanPasswordlessAuth;

  @NonNull
  public final CardView cardBarcodeScan;

  @NonNull
  public final CardView cardCheckInScan;

  @NonNull
  public final CardView cardPasswordlessAuth;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final TextView lblBarcodeScan;

  @NonNull
  public final TextView lblCheckInScan;

  @NonNull
  public final TextView lblPasswordlessAuthScan;

  /**
   * This MapView is the com.huawei.hms.maps class, not the Google Maps one; the binding only holds
   * the reference.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Not looked up: bind fills it with the root view itself, so root and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView txScanCheckInChevron;

  @NonNull
  public final TextView txScanPasswordlessChevron;

  @NonNull
  public final TextView txScanRemoteChevron;

  private FragmentRemoteBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnManual, @NonNull ImageView btnScanBarcode,
      @NonNull ImageView btnScanCheckIn, @NonNull ImageView btnScanPasswordlessAuth,
      @NonNull CardView cardBarcodeScan, @NonNull CardView cardCheckInScan,
      @NonNull CardView cardPasswordlessAuth, @NonNull FrameLayout frameMapContainer,
      @NonNull TextView lblBarcodeScan, @NonNull TextView lblCheckInScan,
      @NonNull TextView lblPasswordlessAuthScan, @NonNull MapView mapView,
      @NonNull LinearLayout root, @NonNull TextView tvAccuracy,
      @NonNull TextView txScanCheckInChevron, @NonNull TextView txScanPasswordlessChevron,
      @NonNull TextView txScanRemoteChevron) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnScanBarcode = btnScanBarcode;
    this.btnScanCheckIn = btnScanCheckIn;
    this.btnScanPasswordlessAuth = btnScanPasswordlessAuth;
    this.cardBarcodeScan = cardBarcodeScan;
    this.cardCheckInScan = cardCheckInScan;
    this.cardPasswordlessAuth = cardPasswordlessAuth;
    this.frameMapContainer = frameMapContainer;
    this.lblBarcodeScan = lblBarcodeScan;
    this.lblCheckInScan = lblCheckInScan;
    this.lblPasswordlessAuthScan = lblPasswordlessAuthScan;
    this.mapView = mapView;
    this.root = root;
    this.tvAccuracy = tvAccuracy;
    this.txScanCheckInChevron = txScanCheckInChevron;
    this.txScanPasswordlessChevron = txScanPasswordlessChevron;
    this.txScanRemoteChevron = txScanRemoteChevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped until the caller places
    // the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; if
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.fragment_remote_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteBarcodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // Any failed check breaks out of this block to the throw, leaving id set to the id that
    // failed.
    missingId: {
      id = R.id.btnManual;
      MaterialButton btnManual = rootView.findViewById(id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      ImageView btnScanBarcode = rootView.findViewById(id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnScanCheckIn;
      ImageView btnScanCheckIn = rootView.findViewById(id);
      if (btnScanCheckIn == null) {
        break missingId;
      }

      id = R.id.btnScanPasswordlessAuth;
      ImageView btnScanPasswordlessAuth = rootView.findViewById(id);
      if (btnScanPasswordlessAuth == null) {
        break missingId;
      }

      id = R.id.cardBarcodeScan;
      CardView cardBarcodeScan = rootView.findViewById(id);
      if (cardBarcodeScan == null) {
        break missingId;
      }

      id = R.id.cardCheckInScan;
      CardView cardCheckInScan = rootView.findViewById(id);
      if (cardCheckInScan == null) {
        break missingId;
      }

      id = R.id.cardPasswordlessAuth;
      CardView cardPasswordlessAuth = rootView.findViewById(id);
      if (cardPasswordlessAuth == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.lblBarcodeScan;
      TextView lblBarcodeScan = rootView.findViewById(id);
      if (lblBarcodeScan == null) {
        break missingId;
      }

      id = R.id.lblCheckInScan;
      TextView lblCheckInScan = rootView.findViewById(id);
      if (lblCheckInScan == null) {
        break missingId;
      }

      id = R.id.lblPasswordlessAuthScan;
      TextView lblPasswordlessAuthScan = rootView.findViewById(id);
      if (lblPasswordlessAuthScan == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // Placed in the middle of the lookups but needs no check, since rootView is a non-null
      // parameter; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_accuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.txScanCheckInChevron;
      TextView txScanCheckInChevron = rootView.findViewById(id);
      if (txScanCheckInChevron == null) {
        break missingId;
      }

      id = R.id.txScanPasswordlessChevron;
      TextView txScanPasswordlessChevron = rootView.findViewById(id);
      if (txScanPasswordlessChevron == null) {
        break missingId;
      }

      id = R.id.txScanRemoteChevron;
      TextView txScanRemoteChevron = rootView.findViewById(id);
      if (txScanRemoteChevron == null) {
        break missingId;
      }

      // The same rootView goes into both the rootView and root constructor parameters.
      return new FragmentRemoteBarcodeBinding((LinearLayout) rootView, btnManual, btnScanBarcode,
          btnScanCheckIn, btnScanPasswordlessAuth, cardBarcodeScan, cardCheckInScan,
          cardPasswordlessAuth, frameMapContainer, lblBarcodeScan, lblCheckInScan,
          lblPasswordlessAuthScan, mapView, root, tvAccuracy, txScanCheckInChevron,
          txScanPasswordlessChevron, txScanRemoteChevron);
    }
    // Reports the full resource name of the missing view, for example package:id/tv_accuracy when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
