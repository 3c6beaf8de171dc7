/*
 * Binds RemotesFragment's views and click handlers from its inflated layout, and undoes both in
 * unbind. The constructor looks each view up by id and assigns the fragment's fields. It also
 * keeps the three clickable views in its own fields so that unbind can remove their listeners
 * later. unbind runs once, when the fragment's view goes away, and a second call fails.
 */
package com.galvanix.accesscontrol.modules.remote;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;

/**
 * Butterknife's binding for RemotesFragment, in its generated form: the bound views and the
 * auto-trigger reset, refresh and user manual clicks.
 */
public class RemotesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RemotesFragment target;

  /**
   * Held only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  private View viewBtnAutoTriggerReset;

  private View viewSwipeContainer;

  private View viewBtnManual;

  @UiThread
  public RemotesFragment_ViewBinding(final RemotesFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views in turn.
    View view;
    // Each required lookup fails with an exception naming the field when the layout lacks the id
    // or the view has another type, so layout ids and fragment fields must change together.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", com.huawei.hms.maps.MapView.class);
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'vRoot'", View.class);
    target.Banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'Banner'", LinearLayout.class);
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.frame_map_container, "field 'mMapContainer'", FrameLayout.class);
    target.lAutoTriggerAnchor = Utils.findRequiredViewAsType(source, R.id.autoTriggerBanner, "field 'lAutoTriggerAnchor'", ConstraintLayout.class);
    target.etSearchRemotes = Utils.findRequiredViewAsType(source, R.id.et_search_remotes, "field 'etSearchRemotes'", SearchBoxWidget.class);
    target.lAutoTriggerEnableDisable = Utils.findRequiredViewAsType(source, R.id.lAutoTriggerEnableDisable, "field 'lAutoTriggerEnableDisable'", ConstraintLayout.class);
    target.chkHideOOR = Utils.findRequiredViewAsType(source, R.id.chkHideOOR, "field 'chkHideOOR'", Switch.class);
    target.lHideAccessPoints = Utils.findRequiredViewAsType(source, R.id.lHideAccessPoints, "field 'lHideAccessPoints'", ConstraintLayout.class);
    target.swAutoTrigger = Utils.findRequiredViewAsType(source, R.id.swAutoTrigger, "field 'swAutoTrigger'", SwitchMaterial.class);
    target.tvCooldownTicker = Utils.findRequiredViewAsType(source, R.id.tvCooldownTicker, "field 'tvCooldownTicker'", TextView.class);
    target.tvAutoTriggerEnableDisable = Utils.findRequiredViewAsType(source, R.id.tvAutoTriggerEnableDisable, "field 'tvAutoTriggerEnableDisable'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAutoTriggerReset, "method 'onAutoTriggerReset'");
    viewBtnAutoTriggerReset = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // runs onAutoTriggerReset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoTriggerReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.swipe_container, "method 'onRefresh'");
    viewSwipeContainer = view;
    // Here onRefresh is called by a click on the swipe container, not by a swipe gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Found as a plain View and then cast, because this one view is both a fragment field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.btnManual, "field 'btnManual' and method 'onManual'");
    target.btnManual = Utils.castView(view, R.id.btnManual, "field 'btnManual'", Button.class);
    viewBtnManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotesFragment target = this.target;
    // A second unbind throws here before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no views after its layout is gone.
    target.mMapView = null;
    target.vRoot = null;
    target.Banner = null;
    target.mMapContainer = null;
    target.lAutoTriggerAnchor = null;
    target.etSearchRemotes = null;
    target.lAutoTriggerEnableDisable = null;
    target.chkHideOOR = null;
    target.lHideAccessPoints = null;
    target.swAutoTrigger = null;
    target.tvCooldownTicker = null;
    target.tvAutoTriggerEnableDisable = null;
    target.tvAccuracy = null;
    target.btnManual = null;

    // Each listener holds the fragment, so it is removed before the reference to its view is
    // dropped.
    viewBtnAutoTriggerReset.setOnClickListener(null);
    viewBtnAutoTriggerReset = null;
    viewSwipeContainer.setOnClickListener(null);
    viewSwipeContainer = null;
    viewBtnManual.setOnClickListener(null);
    viewBtnManual = null;
  }
}
