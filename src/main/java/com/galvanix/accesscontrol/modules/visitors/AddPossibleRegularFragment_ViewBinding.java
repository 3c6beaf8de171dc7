/*
 * Connects the fragment's annotated fields and handlers to views found by id in the inflated
 * layout, and undoes this on unbind. The constructor assigns each view field, routes btnBack
 * clicks to onBack and routes etSearch text changes to onSearch. unbind nulls those fields,
 * removes both listeners and may run only once.
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class AddPossibleRegularFragment_ViewBinding implements Unbinder {
  private AddPossibleRegularFragment target;

  private View btnBack;
  private View etSearch;
  private TextWatcher etSearchTextWatcher;

  public AddPossibleRegularFragment_ViewBinding(final AddPossibleRegularFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'lAnchor'", CoordinatorLayout.class);
    target.rloading = Utils.findRequiredView(source, R.id.loading, "field 'rloading'");
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'pbLoading'", ProgressBar.class);
    target.rvVisitors = Utils.findRequiredViewAsType(source, R.id.rvVisitors, "field 'rvVisitors'", RecyclerView.class);
    target.srVisitors = Utils.findRequiredViewAsType(source, R.id.srVisitors, "field 'srVisitors'", SwipeRefreshLayout.class);
    btnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, which
    // limits repeated onBack calls from a double tap.
    btnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    etSearch = Utils.findRequiredView(source, R.id.etSearch, "method 'onSearch'");
    // Only onTextChanged is forwarded, and the watcher is kept in a field so that unbind can
    // remove this exact instance.
    etSearchTextWatcher = new TextWatcher() {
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
    ((TextView) etSearch).addTextChangedListener(etSearchTextWatcher);
  }

  @Override
  public void unbind() {
    AddPossibleRegularFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisclaimer = null;
    target.lAnchor = null;
    target.rloading = null;
    target.pbLoading = null;
    target.rvVisitors = null;
    target.srVisitors = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    ((TextView) etSearch).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearch = null;
  }
}
