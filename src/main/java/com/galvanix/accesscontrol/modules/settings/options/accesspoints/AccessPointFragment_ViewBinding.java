/*
 * Wires the views of AccessPointFragment's layout into its fields and routes clicks on the toggle
 * icon to its Toggle method; unbind reverses this once. Each lookup fails with an exception naming
 * the field if the id is missing or has the wrong type.
 */
package com.galvanix.accesscontrol.modules.settings.options.accesspoints;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class AccessPointFragment_ViewBinding implements Unbinder {
  private AccessPointFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View icToggleView;

  @UiThread
  public AccessPointFragment_ViewBinding(final AccessPointFragment target, View source) {
    this.target = target;

    View view;
    target.lAccessPoints = Utils.findRequiredViewAsType(source, R.id.l_access_points, "field 'lAccessPoints'", RecyclerView.class);
    target.icInfo = Utils.findRequiredViewAsType(source, R.id.ic_info, "field 'icInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_toggle, "field 'icToggle' and method 'Toggle'");
    target.icToggle = Utils.castView(view, R.id.ic_toggle, "field 'icToggle'", TextView.class);
    icToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Toggle(clicked);
      }
    });
    target.tvDialogDesc = Utils.findRequiredViewAsType(source, R.id.tv_info_desc, "field 'tvDialogDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessPointFragment target = this.target;
    // The target doubles as a cleared flag: a second unbind throws instead of touching views
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lAccessPoints = null;
    target.icInfo = null;
    target.icToggle = null;
    target.tvDialogDesc = null;

    icToggleView.setOnClickListener(null);
    icToggleView = null;
  }
}
