/*
 * Holds typed references to the seventeen child views of the panic_single_button layout, whose
 * root is a LinearLayout, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads create the view tree from that layout and hand it to bind. bind finds every
 * required view by ID and only then calls the private constructor, so a binding never holds a null
 * field. getRoot returns the same root that bind received, and all fields are final, so one
 * binding always points at one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.maps.MapView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.panic.ui.PanicButton;

public final class PanicSingleButtonBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and reached only through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PanicButton btnPanic;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final FrameLayout lOverlay;

  @NonNull
  public final TextView lblPanicButtonPanic;

  /**
   * Like every field here, this is the MapView instance found inside the inflated tree, not one
   * created by the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout relPaywallPanic;

  @NonNull
  public final ConstraintLayout relRecordingContainer;

  @NonNull
  public final ConstraintLayout transition;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvPanicButtonHold;

  @NonNull
  public final TextView tvPaywallBuy;

  @NonNull
  public final TextView tvPaywallPanic;

  @NonNull
  public final TextView tvRecordingStop;

  @NonNull
  public final TextView tvRecordingTimer;

  @NonNull
  public final TextView tvRecordingTitle;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; arguments arrive
   * in the same order bind performs its lookups.
   */
  private PanicSingleButtonBinding(@NonNull LinearLayout rootView, @NonNull PanicButton btnPanic,
      @NonNull LinearLayout footer, @NonNull FrameLayout frameMapContainer,
      @NonNull ImageView ivBanner, @NonNull FrameLayout lOverlay,
      @NonNull TextView lblPanicButtonPanic, @NonNull MapView mapView,
      @NonNull ConstraintLayout relPaywallPanic, @NonNull ConstraintLayout relRecordingContainer,
      @NonNull ConstraintLayout transition, @NonNull TextView tvAccuracy,
      @NonNull TextView tvPanicButtonHold, @NonNull TextView tvPaywallBuy,
      @NonNull TextView tvPaywallPanic, @NonNull TextView tvRecordingStop,
      @NonNull TextView tvRecordingTimer, @NonNull TextView tvRecordingTitle) {
    this.rootView = rootView;
    this.btnPanic = btnPanic;
    this.footer = footer;
    this.frameMapContainer = frameMapContainer;
    this.ivBanner = ivBanner;
    this.lOverlay = lOverlay;
    this.lblPanicButtonPanic = lblPanicButtonPanic;
    this.mapView = mapView;
    this.relPaywallPanic = relPaywallPanic;
    this.relRecordingContainer = relRecordingContainer;
    this.transition = transition;
    this.tvAccuracy = tvAccuracy;
    this.tvPanicButtonHold = tvPanicButtonHold;
    this.tvPaywallBuy = tvPaywallBuy;
    this.tvPaywallPanic = tvPaywallPanic;
    this.tvRecordingStop = tvRecordingStop;
    this.tvRecordingTimer = tvRecordingTimer;
    this.tvRecordingTitle = tvRecordingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not turned into
   * LayoutParams and the caller must attach and size the root itself.
   */
  @NonNull
  public static PanicSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanicSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here even when requested: with attach set, inflate would return
    // the parent instead of the new root, and bind needs the new root; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.panic_single_button, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView runs on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the IDs below, since findViewById checks the view itself
   * and all its descendants. The root must also be a LinearLayout, or the cast in the constructor
   * call throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static PanicSingleButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed; for
      // example, with btnPanic and footer present but frame_map_container absent, the error names
      // frame_map_container and later views are never checked.
      id = R.id.btnPanic;
      PanicButton btnPanic = rootView.findViewById(id);
      if (btnPanic == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.lOverlay;
      FrameLayout lOverlay = rootView.findViewById(id);
      if (lOverlay == null) {
        break missingId;
      }

      id = R.id.lblPanicButtonPanic;
      TextView lblPanicButtonPanic = rootView.findViewById(id);
      if (lblPanicButtonPanic == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rel_paywall_panic;
      ConstraintLayout relPaywallPanic = rootView.findViewById(id);
      if (relPaywallPanic == null) {
        break missingId;
      }

      id = R.id.rel_recording_container;
      ConstraintLayout relRecordingContainer = rootView.findViewById(id);
      if (relRecordingContainer == null) {
        break missingId;
      }

      id = R.id.transition;
      ConstraintLayout transition = rootView.findViewById(id);
      if (transition == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvPanicButtonHold;
      TextView tvPanicButtonHold = rootView.findViewById(id);
      if (tvPanicButtonHold == null) {
        break missingId;
      }

      id = R.id.tv_paywall_buy;
      TextView tvPaywallBuy = rootView.findViewById(id);
      if (tvPaywallBuy == null) {
        break missingId;
      }

      id = R.id.tv_paywall_panic;
      TextView tvPaywallPanic = rootView.findViewById(id);
      if (tvPaywallPanic == null) {
        break missingId;
      }

      id = R.id.tv_recording_stop;
      TextView tvRecordingStop = rootView.findViewById(id);
      if (tvRecordingStop == null) {
        break missingId;
      }

      id = R.id.tv_recording_timer;
      TextView tvRecordingTimer = rootView.findViewById(id);
      if (tvRecordingTimer == null) {
        break missingId;
      }

      id = R.id.tv_recording_title;
      TextView tvRecordingTitle = rootView.findViewById(id);
      if (tvRecordingTitle == null) {
        break missingId;
      }

      // Reached only when none of the seventeen lookups broke out of the labelled block.
      return new PanicSingleButtonBinding((LinearLayout) rootView, btnPanic, footer,
          frameMapContainer, ivBanner, lOverlay, lblPanicButtonPanic, mapView, relPaywallPanic,
          relRecordingContainer, transition, tvAccuracy, tvPanicButtonHold, tvPaywallBuy,
          tvPaywallPanic, tvRecordingStop, tvRecordingTimer, tvRecordingTitle);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
