/*
 * Inflates the panic-button layout and binds it. bind resolves each required child by id in a
 * fixed order, then builds one object holding them as typed final fields. The lookups cover
 * buttons, text views, several ConstraintLayout containers, a FrameLayout and a Huawei Mobile
 * Services MapView. A missing view stops binding with a NullPointerException naming the first
 * absent id. The binding only holds references and calls none of the map view's lifecycle methods.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.huawei.hms.maps.MapView;
import com.galvanix.accesscontrol.R;

/**
 * Final with a private constructor, so every instance comes from bind and holds no null view.
 */
public final class PanicButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final Button btnPanicButtonMedical;

  @NonNull
  public final Button btnPanicButtonPanic;

  @NonNull
  public final Button btnPanicButtonRoadside;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final ConstraintLayout lContainerPanicButtons;

  @NonNull
  public final TextView lblPanicButtonPanic;

  /**
   * The layout inflates this map view along with the rest, but nothing here calls its onCreate or
   * any other lifecycle method.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout panicButtonContainer;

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
   * Parameter order must match the argument list at the return in bind. Several parameters share a
   * type, such as the TextViews and ConstraintLayouts, so swapping two of them would still compile
   * but bind the wrong views.
   */
  private PanicButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnManual,
      @NonNull Button btnPanicButtonMedical, @NonNull Button btnPanicButtonPanic,
      @NonNull Button btnPanicButtonRoadside, @NonNull FrameLayout frameMapContainer,
      @NonNull ConstraintLayout lContainerPanicButtons, @NonNull TextView lblPanicButtonPanic,
      @NonNull MapView mapView, @NonNull ConstraintLayout panicButtonContainer,
      @NonNull ConstraintLayout relPaywallPanic, @NonNull ConstraintLayout relRecordingContainer,
      @NonNull ConstraintLayout transition, @NonNull TextView tvAccuracy,
      @NonNull TextView tvPanicButtonHold, @NonNull TextView tvPaywallBuy,
      @NonNull TextView tvPaywallPanic, @NonNull TextView tvRecordingStop,
      @NonNull TextView tvRecordingTimer, @NonNull TextView tvRecordingTitle) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnPanicButtonMedical = btnPanicButtonMedical;
    this.btnPanicButtonPanic = btnPanicButtonPanic;
    this.btnPanicButtonRoadside = btnPanicButtonRoadside;
    this.frameMapContainer = frameMapContainer;
    this.lContainerPanicButtons = lContainerPanicButtons;
    this.lblPanicButtonPanic = lblPanicButtonPanic;
    this.mapView = mapView;
    this.panicButtonContainer = panicButtonContainer;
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

  /**
   * Narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater drops the layout params on the XML root.
   */
  @NonNull
  public static PanicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater for layout params only; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.panic_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check breaks out of the labeled block at the first null, leaving id on that lookup. For
   * example, if the four buttons are found but frame_map_container is not, the fifth check breaks
   * with id equal to R.id.frame_map_container, and later views such as mapView are never looked
   * up.
   */
  @NonNull
  public static PanicButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnManual;
      // The assignment casts the found view to MaterialButton, so a plain Button with this id
      // throws ClassCastException.
      MaterialButton btnManual = rootView.findViewById(id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnPanicButtonMedical;
      Button btnPanicButtonMedical = rootView.findViewById(id);
      if (btnPanicButtonMedical == null) {
        break missingId;
      }

      id = R.id.btnPanicButtonPanic;
      Button btnPanicButtonPanic = rootView.findViewById(id);
      if (btnPanicButtonPanic == null) {
        break missingId;
      }

      id = R.id.btnPanicButtonRoadside;
      Button btnPanicButtonRoadside = rootView.findViewById(id);
      if (btnPanicButtonRoadside == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.lContainerPanicButtons;
      ConstraintLayout lContainerPanicButtons = rootView.findViewById(id);
      if (lContainerPanicButtons == null) {
        break missingId;
      }

      id = R.id.lblPanicButtonPanic;
      TextView lblPanicButtonPanic = rootView.findViewById(id);
      if (lblPanicButtonPanic == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Cast to the HMS MapView; a view of another class with this id throws ClassCastException
      // here instead of being reported as missing.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.panic_button_container;
      ConstraintLayout panicButtonContainer = rootView.findViewById(id);
      if (panicButtonContainer == null) {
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
      // Looked up as a ConstraintLayout; any other view class carrying this id throws
      // ClassCastException.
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

      // The root is cast to LinearLayout only here, so a root of another type fails only after
      // every child has been found.
      return new PanicButtonBinding((LinearLayout) rootView, btnManual, btnPanicButtonMedical,
          btnPanicButtonPanic, btnPanicButtonRoadside, frameMapContainer, lContainerPanicButtons,
          lblPanicButtonPanic, mapView, panicButtonContainer, relPaywallPanic,
          relRecordingContainer, transition, tvAccuracy, tvPanicButtonHold, tvPaywallBuy,
          tvPaywallPanic, tvRecordingStop, tvRecordingTimer, tvRecordingTitle);
    }
    // Converts the failed id into its "package:type/entry" resource name for the message; only
    // this first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
