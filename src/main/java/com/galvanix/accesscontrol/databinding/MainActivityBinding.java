/*
 * Binds main_activity, a CoordinatorLayout root that holds a custom tab layout, a toolbar and a
 * custom view pager. bind takes the root as main and then looks up the three children by ID in
 * that order. It throws and names the first missing child, or otherwise returns a holder with all
 * five references fixed in final fields. inflate is a convenience that creates the layout and then
 * delegates to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.CustomTabLayout;
import com.galvanix.accesscontrol.lib.ui.NonSwipableViewPager;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipableViewPager viewpager;

  private MainActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout main,
      @NonNull CustomTabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull NonSwipableViewPager viewpager) {
    this.rootView = rootView;
    this.main = main;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated CoordinatorLayout as the return value; attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any missing child could be reported.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      CustomTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipableViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after tabs, toolbar and viewpager were all found; main and the root are the
      // same object.
      return new MainActivityBinding((CoordinatorLayout) rootView, main, tabs, toolbar, viewpager);
    }
    // id names whichever of the three lookups failed, for example package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
