/*
 * Binds the setting_registration layout: a MaterialCardView root, five LinearLayouts and nine
 * TextViews, all reached from the root by ID. The inflate overloads create the tree, optionally
 * attach it by hand, and pass the root to bind. bind checks all fourteen children one after
 * another and stops at the first absent one with a NullPointerException naming it; otherwise it
 * passes the found views, in constructor order, into a binding whose fields are all final and
 * non-null.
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

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingRegistrationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up. bind fills it by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardSettingsOption;

  @NonNull
  public final LinearLayout container;

  /**
   * The four container_ layouts are found independently by ID from the root. Nothing here checks
   * that any TextView actually sits inside one of them.
   */
  @NonNull
  public final LinearLayout containerCellphoneNumber;

  @NonNull
  public final LinearLayout containerCustomer;

  @NonNull
  public final LinearLayout containerPersonidentifier;

  @NonNull
  public final LinearLayout containerPrincipal;

  @NonNull
  public final TextView tvCustomerIcon;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvIdIcon;

  @NonNull
  public final TextView tvIdentification;

  @NonNull
  public final TextView tvPhoneIcon;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrincipalIcon;

  @NonNull
  public final TextView tvPrincipalName;

  @NonNull
  public final TextView tvSettingsHeader;

  /**
   * There are sixteen positional parameters, and most share a type, so an argument swapped in bind
   * would still compile while silently wiring the wrong view to a field. The order here and in
   * bind must stay matched.
   */
  private SettingRegistrationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSettingsOption, @NonNull LinearLayout container,
      @NonNull LinearLayout containerCellphoneNumber, @NonNull LinearLayout containerCustomer,
      @NonNull LinearLayout containerPersonidentifier, @NonNull LinearLayout containerPrincipal,
      @NonNull TextView tvCustomerIcon, @NonNull TextView tvCustomerName,
      @NonNull TextView tvIdIcon, @NonNull TextView tvIdentification, @NonNull TextView tvPhoneIcon,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrincipalIcon,
      @NonNull TextView tvPrincipalName, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.cardSettingsOption = cardSettingsOption;
    this.container = container;
    this.containerCellphoneNumber = containerCellphoneNumber;
    this.containerCustomer = containerCustomer;
    this.containerPersonidentifier = containerPersonidentifier;
    this.containerPrincipal = containerPrincipal;
    this.tvCustomerIcon = tvCustomerIcon;
    this.tvCustomerName = tvCustomerName;
    this.tvIdIcon = tvIdIcon;
    this.tvIdentification = tvIdentification;
    this.tvPhoneIcon = tvPhoneIcon;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrincipalIcon = tvPrincipalIcon;
    this.tvPrincipalName = tvPrincipalName;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the card itself rather than the parent, which bind
    // requires for its casts.
    View root = inflater.inflate(R.layout.setting_registration, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRegistrationBinding bind(@NonNull View rootView) {
    // If the layout root is not a MaterialCardView, this cast throws ClassCastException before any
    // of the fourteen lookups.
    MaterialCardView cardSettingsOption = (MaterialCardView) rootView;

    int id;
    // Lookups follow a fixed order, from container through tv_settings_header, and each one sets
    // id first. A break therefore reports only the earliest absent view; a layout missing both
    // container_customer and tv_phone_number reports container_customer.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_cellphone_number;
      LinearLayout containerCellphoneNumber = rootView.findViewById(id);
      if (containerCellphoneNumber == null) {
        break missingId;
      }

      id = R.id.container_customer;
      LinearLayout containerCustomer = rootView.findViewById(id);
      if (containerCustomer == null) {
        break missingId;
      }

      id = R.id.container_personidentifier;
      LinearLayout containerPersonidentifier = rootView.findViewById(id);
      if (containerPersonidentifier == null) {
        break missingId;
      }

      id = R.id.container_principal;
      LinearLayout containerPrincipal = rootView.findViewById(id);
      if (containerPrincipal == null) {
        break missingId;
      }

      // findViewById searches the root and its whole subtree, so a matching ID anywhere under the
      // card satisfies the check, whatever its parent.
      id = R.id.tv_customer_icon;
      TextView tvCustomerIcon = rootView.findViewById(id);
      if (tvCustomerIcon == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_id_icon;
      TextView tvIdIcon = rootView.findViewById(id);
      if (tvIdIcon == null) {
        break missingId;
      }

      id = R.id.tv_identification;
      TextView tvIdentification = rootView.findViewById(id);
      if (tvIdentification == null) {
        break missingId;
      }

      id = R.id.tv_phone_icon;
      TextView tvPhoneIcon = rootView.findViewById(id);
      if (tvPhoneIcon == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_principal_icon;
      TextView tvPrincipalIcon = rootView.findViewById(id);
      if (tvPrincipalIcon == null) {
        break missingId;
      }

      id = R.id.tv_principal_name;
      TextView tvPrincipalName = rootView.findViewById(id);
      if (tvPrincipalName == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root is cast again here
      // though cardSettingsOption already holds the same cast object.
      return new SettingRegistrationBinding((MaterialCardView) rootView, cardSettingsOption,
          container, containerCellphoneNumber, containerCustomer, containerPersonidentifier,
          containerPrincipal, tvCustomerIcon, tvCustomerName, tvIdIcon, tvIdentification,
          tvPhoneIcon, tvPhoneNumber, tvPrincipalIcon, tvPrincipalName, tvSettingsHeader);
    }
    // getResourceName turns the failing int ID into package:id/name text, for example ending
    // id/tv_id_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
