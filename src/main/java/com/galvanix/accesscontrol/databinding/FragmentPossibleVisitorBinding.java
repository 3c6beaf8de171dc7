/*
 * Holds typed references to the views of the fragment_possible_visitor layout: a search box, a
 * visitor list inside a swipe-refresh container, progress indicators, and the loading, error and
 * empty-state panels with their buttons. Both inflate methods end in bind, which resolves each
 * view by id under a CoordinatorLayout root. It either returns a complete binding or throws,
 * naming the first view it could not find.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

/**
 * Same contract as the add-visitor binding: all fields final, one binding per inflated tree, and
 * anchor identical to the root returned by getRoot.
 */
public final class FragmentPossibleVisitorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * SearchBoxWidget is a project class from the lib.ui package; bind only checks that a view with
   * this id exists and can be cast to that type.
   */
  @NonNull
  public final SearchBoxWidget etSearch;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout loadingError;

  @NonNull
  public final ConstraintLayout noPossibleRegulars;

  @NonNull
  public final LinearProgressIndicator refresh;

  @NonNull
  public final LinearLayout regulars;

  @NonNull
  public final RecyclerView rvVisitors;

  /**
   * This SwipeRefreshLayout is imported from the openitemsdk controls package, not androidx, so a
   * layout declaring the androidx class under this id would fail the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout srVisitors;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no field of a
   * returned binding is null.
   */
  private FragmentPossibleVisitorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout anchor, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnRetry,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull SearchBoxWidget etSearch, @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout loadingError, @NonNull ConstraintLayout noPossibleRegulars,
      @NonNull LinearProgressIndicator refresh, @NonNull LinearLayout regulars,
      @NonNull RecyclerView rvVisitors, @NonNull SwipeRefreshLayout srVisitors,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.circularProgressIndicator = circularProgressIndicator;
    this.etSearch = etSearch;
    this.loading = loading;
    this.loadingError = loadingError;
    this.noPossibleRegulars = noPossibleRegulars;
    this.refresh = refresh;
    this.regulars = regulars;
    this.rvVisitors = rvVisitors;
    this.srVisitors = srVisitors;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPossibleVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always passes false so the returned view is the layout root. A true
   * attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPossibleVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_possible_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to CoordinatorLayout first, so a wrong root type throws ClassCastException
   * before any lookup. Each later lookup is cast to its declared type, and the block is left at
   * the first null.
   */
  @NonNull
  public static FragmentPossibleVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Several ids here use underscores (btn_cancel, btn_retry, loading_error,
      // no_possible_regulars) while the locals and fields are camel case, so an id rename must be
      // matched here.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = rootView.findViewById(id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchBoxWidget etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_error;
      ConstraintLayout loadingError = rootView.findViewById(id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.no_possible_regulars;
      ConstraintLayout noPossibleRegulars = rootView.findViewById(id);
      if (noPossibleRegulars == null) {
        break missingId;
      }

      id = R.id.refresh;
      LinearProgressIndicator refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.regulars;
      LinearLayout regulars = rootView.findViewById(id);
      if (regulars == null) {
        break missingId;
      }

      id = R.id.rvVisitors;
      RecyclerView rvVisitors = rootView.findViewById(id);
      if (rvVisitors == null) {
        break missingId;
      }

      id = R.id.srVisitors;
      SwipeRefreshLayout srVisitors = rootView.findViewById(id);
      if (srVisitors == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the second root cast gives the same object as
      // anchor.
      return new FragmentPossibleVisitorBinding((CoordinatorLayout) rootView, anchor, btnBack,
          btnCancel, btnRetry, circularProgressIndicator, etSearch, loading, loadingError,
          noPossibleRegulars, refresh, regulars, rvVisitors, srVisitors, tvTitle);
    }
    // id still holds the failing lookup: if btnCancel was found but btnRetry was not, it is
    // R.id.btn_retry, and the message names that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
