/*
 * Collects the support screen's views into one immutable holder: two RecyclerViews, a search box,
 * a swipe-refresh container, several buttons, nested layouts and labels. inflate builds
 * R.layout.support and passes the root to bind. bind walks fifteen ids in a fixed order, stops at
 * the first one that findViewById cannot resolve, and throws with that id's resource name. The
 * constructor is private, so a SupportBinding exists only after every lookup has succeeded and no
 * field is null.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final SearchBoxWidget etSearchTickets;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final MaterialButton ivExpandCollapse;

  /**
   * lAnchor is not looked up; it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout lAnchor;

  @NonNull
  public final LinearLayout lBottomSheet;

  @NonNull
  public final LinearLayout lContactError;

  @NonNull
  public final LinearLayout lContacts;

  @NonNull
  public final LinearLayout lDivider;

  @NonNull
  public final RecyclerView recyclerTickets;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvNetworkErrorContacts;

  /**
   * Arguments arrive in field order, and bind must pass them in that same order because several
   * neighbours share a type, which the compiler cannot tell apart.
   */
  private SupportBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnManual,
      @NonNull Button btnRefresh, @NonNull SearchBoxWidget etSearchTickets,
      @NonNull FloatingActionButton floatingActionButton, @NonNull MaterialButton ivExpandCollapse,
      @NonNull CoordinatorLayout lAnchor, @NonNull LinearLayout lBottomSheet,
      @NonNull LinearLayout lContactError, @NonNull LinearLayout lContacts,
      @NonNull LinearLayout lDivider, @NonNull RecyclerView recyclerTickets,
      @NonNull RecyclerView rvContacts, @NonNull SwipeRefreshLayout swipeRefreshContainer,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvNetworkErrorContacts) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnRefresh = btnRefresh;
    this.etSearchTickets = etSearchTickets;
    this.floatingActionButton = floatingActionButton;
    this.ivExpandCollapse = ivExpandCollapse;
    this.lAnchor = lAnchor;
    this.lBottomSheet = lBottomSheet;
    this.lContactError = lContactError;
    this.lContacts = lContacts;
    this.lDivider = lDivider;
    this.recyclerTickets = recyclerTickets;
    this.rvContacts = rvContacts;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.tvDisclaimer = tvDisclaimer;
    this.tvInfoTitle = tvInfoTitle;
    this.tvNetworkErrorContacts = tvNetworkErrorContacts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent given, the root gets the parent's layout params while staying detached;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the first id that returns null is the one named in the
      // exception; with both btnManual and tvDisclaimer missing, only btnManual is reported.
      id = R.id.btnManual;
      MaterialButton btnManual = rootView.findViewById(id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      // findViewById is generic, so this assignment casts whatever view carries the id; a view of
      // an unrelated class throws ClassCastException instead of the missing-view error.
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.et_search_tickets;
      SearchBoxWidget etSearchTickets = rootView.findViewById(id);
      if (etSearchTickets == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.ivExpandCollapse;
      MaterialButton ivExpandCollapse = rootView.findViewById(id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a CoordinatorLayout fails
      // only after the five lookups above have succeeded.
      CoordinatorLayout lAnchor = (CoordinatorLayout) rootView;

      id = R.id.lBottomSheet;
      LinearLayout lBottomSheet = rootView.findViewById(id);
      if (lBottomSheet == null) {
        break missingId;
      }

      id = R.id.lContactError;
      LinearLayout lContactError = rootView.findViewById(id);
      if (lContactError == null) {
        break missingId;
      }

      id = R.id.lContacts;
      LinearLayout lContacts = rootView.findViewById(id);
      if (lContacts == null) {
        break missingId;
      }

      id = R.id.lDivider;
      LinearLayout lDivider = rootView.findViewById(id);
      if (lDivider == null) {
        break missingId;
      }

      id = R.id.recycler_tickets;
      RecyclerView recyclerTickets = rootView.findViewById(id);
      if (recyclerTickets == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_container;
      // The declared type is the SwipeRefreshLayout imported from
      // com.galvanix.openitemsdk.controls, so a view of another SwipeRefreshLayout class under
      // this id throws ClassCastException at this assignment.
      SwipeRefreshLayout swipeRefreshContainer = rootView.findViewById(id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvNetworkErrorContacts;
      TextView tvNetworkErrorContacts = rootView.findViewById(id);
      if (tvNetworkErrorContacts == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root is passed twice, as rootView
      // and as lAnchor.
      return new SupportBinding((CoordinatorLayout) rootView, btnManual, btnRefresh, etSearchTickets,
          floatingActionButton, ivExpandCollapse, lAnchor, lBottomSheet, lContactError, lContacts,
          lDivider, recyclerTickets, rvContacts, swipeRefreshContainer, tvDisclaimer, tvInfoTitle,
          tvNetworkErrorContacts);
    }
    // Only a break leads here; getResourceName turns id into a name such as package:id/rvContacts
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
