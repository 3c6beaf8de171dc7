/*
 * Wraps the views of the setting_vehicle_fragment layout so callers get typed, non-null references
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required id under that root, stops at the first one absent and throws a
 * NullPointerException naming it. Otherwise it passes every view to the private constructor. The
 * binding keeps the root and children as final fields, so it always reflects the one tree it was
 * built from and does no further lookups.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

/**
 * A view binding of the {@link R.layout#setting_vehicle_fragment} resource, providing direct
 * access to all the views with an {@code id} attribute in the layout resource. View bindings are
 * type-safe alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingVehicleFragmentBinding}.
 * View binding will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingVehicleFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to CoordinatorLayout, rather than a
   * view found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final ConstraintLayout lRequestException;

  @NonNull
  public final RecyclerView recyclerVehicles;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView tvPageHeading;

  /**
   * Private, so bind is the only way to build one; it assigns arguments without checks and relies
   * on bind having rejected any null lookup.
   */
  private SettingVehicleFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Button btnRetry,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull ConstraintLayout lRequestException, @NonNull RecyclerView recyclerVehicles,
      @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.floatingActionButton = floatingActionButton;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.lRequestException = lRequestException;
    this.recyclerVehicles = recyclerVehicles;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater still uses parent for layout parameters but
   * returns the layout's own root, which bind needs, and attaches it afterwards; attachToParent
   * true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static SettingVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVehicleFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order below, so when several ids are absent the error names the first;
    // e.g. with btnRetry and tvPageHeading both gone, the message reports btnRetry.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException instead of the
      // missing-id error, but only after the three lookups above have passed.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      id = R.id.lRequestException;
      ConstraintLayout lRequestException = rootView.findViewById(id);
      if (lRequestException == null) {
        break missingId;
      }

      id = R.id.recycler_vehicles;
      RecyclerView recyclerVehicles = rootView.findViewById(id);
      if (recyclerVehicles == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_container;
      SwipeRefreshLayout swipeRefreshContainer = rootView.findViewById(id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      return new SettingVehicleFragmentBinding((CoordinatorLayout) rootView, btnCancel, btnRetry,
          floatingActionButton, fragmentRegisteredVehicles, lRequestException, recyclerVehicles,
          swipeRefreshContainer, tvPageHeading);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns it into
    // the package:type/entry form, e.g. one ending in id/btnCancel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
