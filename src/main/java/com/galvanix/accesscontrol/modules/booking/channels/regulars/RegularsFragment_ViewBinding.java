/*
 * Looks up each view by its id in the inflated layout and assigns it to the fragment's
 * package-visible fields; unbind nulls them all again. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type, so a layout mismatch shows up at bind
 * time.
 */
package com.galvanix.accesscontrol.modules.booking.channels.regulars;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

/**
 * Binds the regulars screen's views to the fragment's fields; every view is required.
 */
public class RegularsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
   */
  private RegularsFragment target;

  public RegularsFragment_ViewBinding(RegularsFragment target, View source) {
    this.target = target;

    // loading is looked up without a type check, so any kind of view fits that id.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.viewRegularsSwipeContainer = Utils.findRequiredViewAsType(source, R.id.viewRegularsSwipeContainer, "field 'viewRegularsSwipeContainer'", SwipeRefreshLayout.class);
    target.viewRegularsList = Utils.findRequiredViewAsType(source, R.id.viewRegularsList, "field 'viewRegularsList'", LinearLayout.class);
    target.btnRegularsAddEvent = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'btnRegularsAddEvent'", Button.class);
    target.btnEditVisitors = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'btnEditVisitors'", Button.class);
    target.btnDeleteVisitors = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'btnDeleteVisitors'", Button.class);
    target.btnCancelEditVisitors = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'btnCancelEditVisitors'", Button.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearchRegulars, "field 'etSearch'", EditText.class);
    target.etSearchAdd = Utils.findRequiredViewAsType(source, R.id.etSearchPossibleRegulars, "field 'etSearchAdd'", EditText.class);
  }

  @Override
  public void unbind() {
    RegularsFragment target = this.target;
    // A second unbind throws instead of doing nothing. The target is copied into a local first so
    // the field can be cleared before the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the fragment object itself lives on.
    target.loading = null;
    target.ivBanner = null;
    target.viewRegularsSwipeContainer = null;
    target.viewRegularsList = null;
    target.btnRegularsAddEvent = null;
    target.btnEditVisitors = null;
    target.btnDeleteVisitors = null;
    target.btnCancelEditVisitors = null;
    target.etSearch = null;
    target.etSearchAdd = null;
  }
}
