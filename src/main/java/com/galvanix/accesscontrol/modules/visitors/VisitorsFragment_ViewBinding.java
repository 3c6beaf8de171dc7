/*
 * Connects a VisitorsFragment's view fields and two event handlers to views found under a given
 * root view, and undoes all of it on unbind. The constructor looks up six required views into the
 * fragment's fields. It then attaches a debounced click listener that forwards to onAddRegular,
 * and a text watcher that forwards every text change to onSearch. The listener-bearing views and
 * the watcher are kept in fields so that unbind can detach exactly what was attached. Only one
 * unbind call is allowed.
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvanix.accesscontrol.R;

public class VisitorsFragment_ViewBinding implements Unbinder {
  private VisitorsFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view7f0a0174;

  private View view7f0a0310;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only drops the exact
   * object that was added.
   */
  private TextWatcher view7f0a0310TextWatcher;

  public VisitorsFragment_ViewBinding(final VisitorsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is absent from source, and the quoted description names the
    // missing binding in that error.
    target.rvVisitors = Utils.findRequiredViewAsType(source, R.id.rvVisitors, "field 'rvVisitors'", RecyclerView.class);
    target.vLoading = Utils.findRequiredView(source, R.id.loading, "field 'vLoading'");
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.lEmptyRegulars = Utils.findRequiredViewAsType(source, R.id.lEmptyRegulars, "field 'lEmptyRegulars'", LinearLayout.class);
    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.container, "field 'lAnchor'", CoordinatorLayout.class);
    target.srVisitors = Utils.findRequiredViewAsType(source, R.id.srVisitors, "field 'srVisitors'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddRegular, "method 'onAddRegular'");
    view7f0a0174 = view;
    // Debouncing drops repeat taps that arrive in quick succession, so onAddRegular is not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRegular(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onSearch'");
    view7f0a0310 = view;
    // Only onTextChanged forwards. p0 is the field's whole current text, so onSearch receives the
    // full query after every edit, not just the typed characters.
    view7f0a0310TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearch(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0310TextWatcher);
  }

  @Override
  public void unbind() {
    VisitorsFragment target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so that a repeated call is detected at once.
    this.target = null;

    target.rvVisitors = null;
    target.vLoading = null;
    target.mFab = null;
    target.lEmptyRegulars = null;
    target.lAnchor = null;
    target.srVisitors = null;

    view7f0a0174.setOnClickListener(null);
    view7f0a0174 = null;
    ((TextView) view7f0a0310).removeTextChangedListener(view7f0a0310TextWatcher);
    view7f0a0310TextWatcher = null;
    view7f0a0310 = null;
  }
}
