/*
 * Connects the fragment's annotated fields and handlers to views in the inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * fragment. It also attaches debounced click listeners and a text watcher that call back into the
 * fragment. unbind reverses all of this: it nulls every field it set and detaches every listener,
 * and it may run only once.
 */
package com.galvanix.accesscontrol.modules.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

public class SupportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value marks the bindings as cleared.
   */
  private SupportFragment target;

  /**
   * Kept together with the watcher so that unbind can remove exactly this watcher from the same
   * view.
   */
  private View searchBoxView;

  private TextWatcher searchBoxTextWatcher;

  private View fabView;

  private View bottomSheetView;

  private View refreshButtonView;

  /**
   * The Utils lookups fail if an id is missing or a view has the wrong type. The quoted strings
   * name the field or method for that failure.
   */
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    target.tvNetworkErrorContacts = Utils.findRequiredViewAsType(source, R.id.tvNetworkErrorContacts, "field 'tvNetworkErrorContacts'", TextView.class);
    target.lContacts = Utils.findRequiredViewAsType(source, R.id.lContacts, "field 'lContacts'", LinearLayout.class);
    target.lContactError = Utils.findRequiredViewAsType(source, R.id.lContactError, "field 'lContactError'", LinearLayout.class);
    target.lDivider = Utils.findRequiredViewAsType(source, R.id.lDivider, "field 'lDivider'", LinearLayout.class);
    target.ivExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ivExpandCollapse, "field 'ivExpandCollapse'", MaterialButton.class);
    View view;
    // One view backs a field and two handlers, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.et_search_tickets, "field 'etSearchBox', method 'onSearchBoxClicked', and method 'onTextChanged'");
    target.etSearchBox = Utils.castView(view, R.id.et_search_tickets, "field 'etSearchBox'", SearchBoxWidget.class);
    searchBoxView = view;
    // Clicks are debounced, so a quick burst of taps does not call onSearchBoxClicked several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBoxClicked();
      }
    });
    // Only onTextChanged forwards anything; the fragment receives the whole current text on every
    // change.
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
    target.lRefreshTickets = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_container, "field 'lRefreshTickets'", SwipeRefreshLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    target.btnManual = Utils.findRequiredViewAsType(source, R.id.btnManual, "field 'btnManual'", Button.class);
    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.lAnchor, "field 'lAnchor'", CoordinatorLayout.class);
    target.mRecyclerTickets = Utils.findRequiredViewAsType(source, R.id.recycler_tickets, "field 'mRecyclerTickets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floating_action_button, "field 'fab' and method 'onAddSupportClick'");
    target.fab = Utils.castView(view, R.id.floating_action_button, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lBottomSheet, "field 'lBottomSheet' and method 'onExpandCollapseBottomSheet'");
    target.lBottomSheet = Utils.castView(view, R.id.lBottomSheet, "field 'lBottomSheet'", LinearLayout.class);
    bottomSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandCollapseBottomSheet();
      }
    });
    // The refresh button has no field, only a handler, so its view is kept just so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'btnRefresh'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, and then listeners are detached through the kept views. After
    // this, the fragment and the listeners no longer refer to each other.
    target.tvNetworkErrorContacts = null;
    target.lContacts = null;
    target.lContactError = null;
    target.lDivider = null;
    target.ivExpandCollapse = null;
    target.etSearchBox = null;
    target.lRefreshTickets = null;
    target.rvContacts = null;
    target.tvDisclaimer = null;
    target.btnManual = null;
    target.lAnchor = null;
    target.mRecyclerTickets = null;
    target.fab = null;
    target.lBottomSheet = null;

    searchBoxView.setOnClickListener(null);
    ((TextView) searchBoxView).removeTextChangedListener(searchBoxTextWatcher);
    searchBoxTextWatcher = null;
    searchBoxView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    bottomSheetView.setOnClickListener(null);
    bottomSheetView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
