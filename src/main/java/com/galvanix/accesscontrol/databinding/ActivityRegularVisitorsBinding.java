/*
 * View binding for the activity_regular_visitors layout. Its single child, a FragmentContainerView
 * with id regulars, is looked up under the root CoordinatorLayout. inflate always calls bind,
 * which returns the binding or throws, naming regulars if it is absent.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ActivityRegularVisitorsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView regulars;

  private ActivityRegularVisitorsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView regulars) {
    this.rootView = rootView;
    this.regulars = regulars;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegularVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegularVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; attaching is done below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_regular_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegularVisitorsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // With a single lookup, the only id this block can break out with is regulars.
    missingId: {
      id = R.id.regulars;
      FragmentContainerView regulars = rootView.findViewById(id);
      if (regulars == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityRegularVisitorsBinding((CoordinatorLayout) rootView, regulars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
