/*
 * Binds the setting_oiid_fragment layout to typed references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by ID and either wraps
 * them in one instance with final fields or throws, naming the first absent ID. The root
 * CoordinatorLayout is held twice: as the private rootView returned by getRoot, and as the public
 * fragmentRegisteredVehicles field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingOiidFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout fragmentRegisteredVehicles;

  @NonNull
  public final ImageView ivOpenID;

  private SettingOiidFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView card, @NonNull CoordinatorLayout fragmentRegisteredVehicles,
      @NonNull ImageView ivOpenID) {
    this.rootView = rootView;
    this.card = card;
    this.fragmentRegisteredVehicles = fragmentRegisteredVehicles;
    this.ivOpenID = ivOpenID;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOiidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOiidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.setting_oiid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOiidFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so breaking out of the block leaves the ID
    // that was not found. For example, if card is present but ivOpenID is absent, the message
    // names ivOpenID.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout, and no ID lookup
      // is done for it.
      CoordinatorLayout fragmentRegisteredVehicles = (CoordinatorLayout) rootView;

      id = R.id.ivOpenID;
      ImageView ivOpenID = rootView.findViewById(id);
      if (ivOpenID == null) {
        break missingId;
      }

      return new SettingOiidFragmentBinding((CoordinatorLayout) rootView, card,
          fragmentRegisteredVehicles, ivOpenID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
