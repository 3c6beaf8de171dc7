/*
 * Binds a RealmBrowserFragment's recycler_models view to its rvRealmModel field, and clears that
 * field again, as a ButterKnife Unbinder.
 */
package com.galvanix.accesscontrol.modules.settings.options.realm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class RealmBrowserFragment_ViewBinding implements Unbinder {
  private RealmBrowserFragment target;

  @UiThread
  public RealmBrowserFragment_ViewBinding(RealmBrowserFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_models view or if that view is not a RecyclerView.
    target.rvRealmModel = Utils.findRequiredViewAsType(source, R.id.recycler_models, "field 'rvRealmModel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealmBrowserFragment target = this.target;
    // A second unbind is an error, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRealmModel = null;
  }
}
