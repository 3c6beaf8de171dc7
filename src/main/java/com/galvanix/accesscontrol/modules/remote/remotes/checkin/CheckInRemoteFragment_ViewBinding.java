/*
 * Connects CheckInRemoteFragment to its inflated layout. The constructor finds the scan card,
 * permission panel and chevron text by id, failing if any is missing or has the wrong type. It
 * wires the card and the permission button to onCheckIn and onRequestPermissions. unbind reverses
 * this by clearing the fields and listeners.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.checkin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class CheckInRemoteFragment_ViewBinding implements Unbinder {
  private CheckInRemoteFragment target;

  private View checkInScanView;

  private View requestPermissionsView;

  @UiThread
  public CheckInRemoteFragment_ViewBinding(final CheckInRemoteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardCheckInScan, "field 'mContainer' and method 'onCheckIn'");
    target.mContainer = Utils.castView(view, R.id.cardCheckInScan, "field 'mContainer'", CardView.class);
    checkInScanView = view;
    // DebouncingOnClickListener adds the library's own click debounce on top of the time check
    // inside onCheckIn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckIn();
      }
    });
    target.lPermissionRequest = Utils.findRequiredViewAsType(source, R.id.lPermissionRequest, "field 'lPermissionRequest'", LinearLayout.class);
    target.tvChevron = Utils.findRequiredViewAsType(source, R.id.txScanCheckInChevron, "field 'tvChevron'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRequestPermissions, "method 'onRequestPermissions'");
    requestPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestPermissions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInRemoteFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.lPermissionRequest = null;
    target.tvChevron = null;

    checkInScanView.setOnClickListener(null);
    checkInScanView = null;
    requestPermissionsView.setOnClickListener(null);
    requestPermissionsView = null;
  }
}
