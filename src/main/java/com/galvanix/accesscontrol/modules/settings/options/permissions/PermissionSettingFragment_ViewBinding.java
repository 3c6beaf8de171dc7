/*
 * Connects PermissionSettingFragment's annotated fields and back button to views in its inflated
 * layout, and clears them again on unbind. The constructor looks up each view by id and assigns it
 * to the fragment. unbind nulls those fields, detaches the click listener and may only be called
 * once.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class PermissionSettingFragment_ViewBinding implements Unbinder {
  private PermissionSettingFragment target;

  private View btnBack;

  @UiThread
  public PermissionSettingFragment_ViewBinding(final PermissionSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change breaks binding at once.
    target.tvFileSystemStatus = Utils.findRequiredViewAsType(source, R.id.tvFileSystemStatus, "field 'tvFileSystemStatus'", TextView.class);
    target.mPermissionRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_permissions, "field 'mPermissionRecycler'", RecyclerView.class);
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tvDirectory, "field 'tvDirectory'", TextView.class);
    target.tvPageHeading = Utils.findRequiredViewAsType(source, R.id.tvPageHeading, "field 'tvPageHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSettingFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileSystemStatus = null;
    target.mPermissionRecycler = null;
    target.tvDirectory = null;
    target.tvPageHeading = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
