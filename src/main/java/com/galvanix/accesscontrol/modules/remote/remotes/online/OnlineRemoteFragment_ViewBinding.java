/*
 * Connects OnlineRemoteFragment to its inflated layout. It finds the remotes list and the disabled
 * card by id, failing if either is missing, wires the enable button to onEnableInternet, and
 * resolves the error-title string once from the view's resources. unbind clears the views and the
 * listener.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.online;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public class OnlineRemoteFragment_ViewBinding implements Unbinder {
  private OnlineRemoteFragment target;

  private View enableView;

  @UiThread
  public OnlineRemoteFragment_ViewBinding(final OnlineRemoteFragment target, View source) {
    this.target = target;

    View view;
    target.rvOnlineRemotes = Utils.findRequiredViewAsType(source, R.id.rvOnlineRemotes, "field 'rvOnlineRemotes'", RecyclerView.class);
    target.disabled = Utils.findRequiredViewAsType(source, R.id.disabled, "field 'disabled'", MaterialCardView.class);
    view = Utils.findRequiredView(source, R.id.enable, "method 'onEnableInternet'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableInternet();
      }
    });
    // The string is read once at bind time and is not cleared by unbind, unlike the view fields.
    target.errorTitle = source.getContext().getResources().getString(R.string.Network_Result_Error_Title);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRemoteFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOnlineRemotes = null;
    target.disabled = null;

    enableView.setOnClickListener(null);
    enableView = null;
  }
}
