/*
 * Binds the regular-visitors fragment layout to typed view fields so callers can reach its
 * children without looking them up by hand. Either inflate overload loads the layout and passes
 * its root to bind, which finds eighteen child views by id and checks that each one exists. Only
 * when every lookup succeeds does bind call the private constructor, so a binding object never
 * holds a null field. The binding keeps only final references into the inflated tree, and whoever
 * owns the root view shares that tree with it.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

public final class FragmentRegularVisitorsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind casts the incoming view to CoordinatorLayout, so a
   * layout whose top element is another type fails with ClassCastException inside bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddRegular;

  @NonNull
  public final MaterialButton btnAddRegularEmpty;

  @NonNull
  public final MaterialButton btnAddToolbar;

  @NonNull
  public final MaterialButton btnAddToolbarEmbedded;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final ConstraintLayout embeddedToolbar;

  @NonNull
  public final ConstraintLayout lLoadingError;

  @NonNull
  public final ConstraintLayout lNoRegulars;

  @NonNull
  public final LinearLayout lRegulars;

  @NonNull
  public final ConstraintLayout loading;

  /**
   * A LinearProgressIndicator, which is a different view from refresher below despite the similar
   * name.
   */
  @NonNull
  public final LinearProgressIndicator refresh;

  /**
   * This SwipeRefreshLayout comes from com.galvanix.openitemsdk.controls rather than androidx, so
   * calls on it follow that class's API.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView regulars;

  /**
   * An app-specific widget from the lib.ui package; bind only checks that it is present, not how
   * it is set up.
   */
  @NonNull
  public final SearchBoxWidget search;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so bind is the only way to build an instance, and it passes values here only after
   * checking each one for null.
   */
  private FragmentRegularVisitorsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddRegular, @NonNull MaterialButton btnAddRegularEmpty,
      @NonNull MaterialButton btnAddToolbar, @NonNull MaterialButton btnAddToolbarEmbedded,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnRetry,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull ConstraintLayout embeddedToolbar, @NonNull ConstraintLayout lLoadingError,
      @NonNull ConstraintLayout lNoRegulars, @NonNull LinearLayout lRegulars,
      @NonNull ConstraintLayout loading, @NonNull LinearProgressIndicator refresh,
      @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView regulars,
      @NonNull SearchBoxWidget search, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnAddRegular = btnAddRegular;
    this.btnAddRegularEmpty = btnAddRegularEmpty;
    this.btnAddToolbar = btnAddToolbar;
    this.btnAddToolbarEmbedded = btnAddToolbarEmbedded;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.circularProgressIndicator = circularProgressIndicator;
    this.embeddedToolbar = embeddedToolbar;
    this.lLoadingError = lLoadingError;
    this.lNoRegulars = lNoRegulars;
    this.lRegulars = lRegulars;
    this.loading = loading;
    this.refresh = refresh;
    this.refresher = refresher;
    this.regulars = regulars;
    this.search = search;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegularVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater ignores the layout_ attributes on the XML root, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegularVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; parent is still passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fragment_regular_visitors, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegularVisitorsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // The labeled block lets any failed check jump past the return straight to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.btn_add_regular;
      FloatingActionButton btnAddRegular = rootView.findViewById(id);
      if (btnAddRegular == null) {
        break missingId;
      }

      id = R.id.btn_add_regular_empty;
      MaterialButton btnAddRegularEmpty = rootView.findViewById(id);
      if (btnAddRegularEmpty == null) {
        break missingId;
      }

      id = R.id.btn_add_toolbar;
      MaterialButton btnAddToolbar = rootView.findViewById(id);
      if (btnAddToolbar == null) {
        break missingId;
      }

      id = R.id.btn_add_toolbar_embedded;
      MaterialButton btnAddToolbarEmbedded = rootView.findViewById(id);
      if (btnAddToolbarEmbedded == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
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

      id = R.id.embedded_toolbar;
      ConstraintLayout embeddedToolbar = rootView.findViewById(id);
      if (embeddedToolbar == null) {
        break missingId;
      }

      id = R.id.l_loading_error;
      ConstraintLayout lLoadingError = rootView.findViewById(id);
      if (lLoadingError == null) {
        break missingId;
      }

      id = R.id.l_no_regulars;
      ConstraintLayout lNoRegulars = rootView.findViewById(id);
      if (lNoRegulars == null) {
        break missingId;
      }

      id = R.id.l_regulars;
      LinearLayout lRegulars = rootView.findViewById(id);
      if (lRegulars == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh;
      LinearProgressIndicator refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.regulars;
      RecyclerView regulars = rootView.findViewById(id);
      if (regulars == null) {
        break missingId;
      }

      id = R.id.search;
      SearchBoxWidget search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root itself is not looked up, only
      // cast.
      return new FragmentRegularVisitorsBinding((CoordinatorLayout) rootView, btnAddRegular,
          btnAddRegularEmpty, btnAddToolbar, btnAddToolbarEmbedded, btnBack, btnRetry,
          circularProgressIndicator, embeddedToolbar, lLoadingError, lNoRegulars, lRegulars, loading,
          refresh, refresher, regulars, search, toolbar, tvHeader);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // easier to match against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
