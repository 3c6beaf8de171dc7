/*
 * Binds the setting_permissions_fragment layout, whose CoordinatorLayout root contains a back
 * button, a RecyclerView and three text views. inflate builds the tree and passes the root to
 * bind. bind searches it by ID in a fixed order and stops at the first view it cannot find,
 * throwing a NullPointerException with that resource name. On success every field is final and
 * non-null, and the root is exposed both through getRoot and as fragmentRegisteredVehicles.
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

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingPermissionsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * Same instance as rootView, taken from the root by a cast.
   */
  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final RecyclerView recyclerPermissions;

  @NonNull
  public final TextView tvDirectory;

  @NonNull
  public final TextView tvFileSystemStatus;

  @NonNull
  public final TextView tvPageHeading;

  private SettingPermissionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull RecyclerView recyclerPermissions, @NonNull TextView tvDirectory,
      @NonNull TextView tvFileSystemStatus, @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.recyclerPermissions = recyclerPermissions;
    this.tvDirectory = tvDirectory;
    this.tvFileSystemStatus = tvFileSystemStatus;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_permissions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPermissionsFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break leaves the ID of the missing view. The order is btnBack,
    // recycler_permissions, tvDirectory, tvFileSystemStatus, tvPageHeading.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast sits after the btnBack check, so a missing btnBack is reported before a wrong
      // root type could raise ClassCastException.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      id = R.id.recycler_permissions;
      RecyclerView recyclerPermissions = rootView.findViewById(id);
      if (recyclerPermissions == null) {
        break missingId;
      }

      id = R.id.tvDirectory;
      TextView tvDirectory = rootView.findViewById(id);
      if (tvDirectory == null) {
        break missingId;
      }

      id = R.id.tvFileSystemStatus;
      TextView tvFileSystemStatus = rootView.findViewById(id);
      if (tvFileSystemStatus == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      return new SettingPermissionsFragmentBinding((CoordinatorLayout) rootView, btnBack,
          fragmentRegisteredVehicles, recyclerPermissions, tvDirectory, tvFileSystemStatus,
          tvPageHeading);
    }
    // Converts the numeric ID to its resource name for the message; for example, the name ends in
    // id/tvDirectory when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
