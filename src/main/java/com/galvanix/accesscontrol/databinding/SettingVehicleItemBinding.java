/*
 * Binds the setting_vehicle_item layout, a card whose root is also exposed as lVehicle, to typed
 * fields. inflate builds the tree from the layout and passes its root to bind. bind checks each
 * required child id in turn and throws a NullPointerException naming the first that is absent.
 * Otherwise it hands every view to the private constructor. Fields are final and set once, so a
 * binding refers only to the views of the tree it was built from.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

/**
 * A view binding of the {@link R.layout#setting_vehicle_item} resource, providing direct access to
 * all the views with an {@code id} attribute in the layout resource. View bindings are type-safe
 * alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingVehicleItemBinding}.
 * View binding will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingVehicleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same MaterialCardView instance is also stored in lVehicle.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout lContactName;

  @NonNull
  public final MaterialCardView lVehicle;

  @NonNull
  public final LinearLayout lVehicleColor;

  @NonNull
  public final TextView tvColorDesc;

  @NonNull
  public final TextView tvContactDesc;

  @NonNull
  public final TextView tvContactName;

  /**
   * Bound from the tv_regno id but typed as a MaterialButton, so the layout must declare a
   * MaterialButton or subclass there or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvRegno;

  @NonNull
  public final TextView tvVehicleColor;

  @NonNull
  public final TextView tvVehicleMake;

  private SettingVehicleItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout lContactName, @NonNull MaterialCardView lVehicle,
      @NonNull LinearLayout lVehicleColor, @NonNull TextView tvColorDesc,
      @NonNull TextView tvContactDesc, @NonNull TextView tvContactName,
      @NonNull MaterialButton tvRegno, @NonNull TextView tvVehicleColor,
      @NonNull TextView tvVehicleMake) {
    this.rootView = rootView;
    this.lContactName = lContactName;
    this.lVehicle = lVehicle;
    this.lVehicleColor = lVehicleColor;
    this.tvColorDesc = tvColorDesc;
    this.tvContactDesc = tvContactDesc;
    this.tvContactName = tvContactName;
    this.tvRegno = tvRegno;
    this.tvVehicleColor = tvVehicleColor;
    this.tvVehicleMake = tvVehicleMake;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater use it for layout parameters while
   * still returning the inflated root; attachToParent true then adds that root manually and needs
   * a non-null parent.
   */
  @NonNull
  public static SettingVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVehicleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The first absent id ends the block; with l_contact_name present but tv_color_desc missing,
    // id is left as R.id.tv_color_desc and the code after the block reports it.
    missingId: {
      id = R.id.l_contact_name;
      LinearLayout lContactName = rootView.findViewById(id);
      if (lContactName == null) {
        break missingId;
      }

      // Casts the root itself instead of searching; a root that is not a MaterialCardView fails
      // here with ClassCastException, after l_contact_name has already been checked.
      MaterialCardView lVehicle = (MaterialCardView) rootView;

      id = R.id.l_vehicle_color;
      LinearLayout lVehicleColor = rootView.findViewById(id);
      if (lVehicleColor == null) {
        break missingId;
      }

      id = R.id.tv_color_desc;
      TextView tvColorDesc = rootView.findViewById(id);
      if (tvColorDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_desc;
      TextView tvContactDesc = rootView.findViewById(id);
      if (tvContactDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_regno;
      MaterialButton tvRegno = rootView.findViewById(id);
      if (tvRegno == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_color;
      TextView tvVehicleColor = rootView.findViewById(id);
      if (tvVehicleColor == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_make;
      TextView tvVehicleMake = rootView.findViewById(id);
      if (tvVehicleMake == null) {
        break missingId;
      }

      return new SettingVehicleItemBinding((MaterialCardView) rootView, lContactName, lVehicle,
          lVehicleColor, tvColorDesc, tvContactDesc, tvContactName, tvRegno, tvVehicleColor,
          tvVehicleMake);
    }
    // Runs only after a break, never after the return above, so id is always the id of a missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
