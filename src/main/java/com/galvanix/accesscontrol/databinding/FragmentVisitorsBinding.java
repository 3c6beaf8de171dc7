/*
 * Binds the visitor list screen. inflate builds the layout and passes its root to bind. bind finds
 * the add button, search box, floating action button, empty-state view, loading overlay, progress
 * bar, list and swipe-refresh container, and throws a NullPointerException naming the first id it
 * cannot find. The CoordinatorLayout root is stored twice, as rootView and as the public container
 * field, so both point to the same object.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

/**
 * Base utilizada para fornecer acesso forte, não nulo, e de referências aos ids das view da layout.
 */
@SuppressWarnings("ALL")
public final class FragmentVisitorsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAddRegular;

  /**
   * Not a child view: bind assigns the cast root here, so changes made through container also
   * affect getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SearchBoxWidget etSearch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lEmptyRegulars;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvVisitors;

  @NonNull
  public final SwipeRefreshLayout srVisitors;

  /**
   * Arguments are positional. rootView and container both take the root CoordinatorLayout from
   * bind.
   */
  private FragmentVisitorsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAddRegular, @NonNull CoordinatorLayout container,
      @NonNull SearchBoxWidget etSearch, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout lEmptyRegulars, @NonNull RelativeLayout loading,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvVisitors,
      @NonNull SwipeRefreshLayout srVisitors) {
    this.rootView = rootView;
    this.btnAddRegular = btnAddRegular;
    this.container = container;
    this.etSearch = etSearch;
    this.fab = fab;
    this.lEmptyRegulars = lEmptyRegulars;
    this.loading = loading;
    this.progressLoading = progressLoading;
    this.rvVisitors = rvVisitors;
    this.srVisitors = srVisitors;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens separately so bind gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnAddRegular;
      MaterialButton btnAddRegular = rootView.findViewById(id);
      if (btnAddRegular == null) {
        break missingId;
      }

      // No lookup is done for container; the root itself is cast. This cast runs before the
      // remaining lookups, so a root that is not a CoordinatorLayout throws a ClassCastException
      // even when later views are also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.etSearch;
      SearchBoxWidget etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lEmptyRegulars;
      LinearLayout lEmptyRegulars = rootView.findViewById(id);
      if (lEmptyRegulars == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The id progress_loading maps to the field progressLoading.
      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvVisitors;
      RecyclerView rvVisitors = rootView.findViewById(id);
      if (rvVisitors == null) {
        break missingId;
      }

      id = R.id.srVisitors;
      // The declared type is the SwipeRefreshLayout imported from the SDK controls package. A view
      // with this id must be that class or a subclass, or the generic cast fails.
      SwipeRefreshLayout srVisitors = rootView.findViewById(id);
      if (srVisitors == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container.
      return new FragmentVisitorsBinding((CoordinatorLayout) rootView, btnAddRegular, container,
          etSearch, fab, lEmptyRegulars, loading, progressLoading, rvVisitors, srVisitors);
    }
    // The message ends with the resource name of the id that failed, such as ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
