/*
 * Gives typed access to the three views of the realm_browser layout: the CoordinatorLayout root, a
 * RecyclerView and a heading TextView. Both inflate overloads end in bind, which checks each
 * required child by id and throws if one is absent, so a returned object always holds non-null
 * views.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class RealmBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up: bind casts the root to this field, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final RecyclerView recyclerModels;

  @NonNull
  public final TextView tvPageHeading;

  private RealmBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull RecyclerView recyclerModels, @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.recyclerModels = recyclerModels;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealmBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealmBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.realm_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealmBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block with id still set to the id that was sought, and
    // the code after the block reports that id.
    missingId: {
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      id = R.id.recycler_models;
      RecyclerView recyclerModels = rootView.findViewById(id);
      if (recyclerModels == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      return new RealmBrowserBinding((CoordinatorLayout) rootView, fragmentRegisteredVehicles,
          recyclerModels, tvPageHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
