/*
 * Binds the settings layout, whose root is a CoordinatorLayout, to typed references for two image
 * views, several text and layout views, a NestedScrollView and a RecyclerView. inflate builds the
 * view tree and passes the root to bind. bind looks up each required id under that root in a fixed
 * order and throws a NullPointerException naming the first one not found. When every lookup
 * succeeds, bind hands all views to the private constructor, and the binding then serves them
 * through final fields with no further searching.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding of the {@link R.layout#settings} resource, providing direct access to all the
 * views with an {@code id} attribute in the layout resource. View bindings are type-safe
 * alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingsBinding}. View binding
 * will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by id but is the view passed to
   * bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as CircleImageView from a third-party library, so the iv_avatar view in the layout must
   * be that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout lCustomer;

  @NonNull
  public final LinearLayout lPrincipal;

  @NonNull
  public final LinearLayout lUserContact;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Found by R.id.settings, which is distinct from the layout resource R.layout.settings used by
   * inflate despite the shared name.
   */
  @NonNull
  public final RecyclerView settings;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvPrincipal;

  @NonNull
  public final TextView tvReachability;

  @NonNull
  public final TextView tvUserIdentifier;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind reaches this, and only after every argument passed a null check, so the constructor
   * copies them without checking.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull LinearLayout lCustomer,
      @NonNull LinearLayout lPrincipal, @NonNull LinearLayout lUserContact,
      @NonNull NestedScrollView scroll, @NonNull RecyclerView settings,
      @NonNull TextView tvContactNumber, @NonNull TextView tvCustomerName,
      @NonNull TextView tvPrincipal, @NonNull TextView tvReachability,
      @NonNull TextView tvUserIdentifier, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.lCustomer = lCustomer;
    this.lPrincipal = lPrincipal;
    this.lUserContact = lUserContact;
    this.scroll = scroll;
    this.settings = settings;
    this.tvContactNumber = tvContactNumber;
    this.tvCustomerName = tvCustomerName;
    this.tvPrincipal = tvPrincipal;
    this.tvReachability = tvReachability;
    this.tvUserIdentifier = tvUserIdentifier;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not resolved against any
   * container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so the returned view is the layout
   * root that bind expects; when attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each step sets id before its lookup so a break leaves the failing id behind; with
    // iv_background missing, iv_avatar passes and the block exits with id equal to
    // R.id.iv_background, skipping the remaining lookups.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.l_customer;
      LinearLayout lCustomer = rootView.findViewById(id);
      if (lCustomer == null) {
        break missingId;
      }

      id = R.id.l_principal;
      LinearLayout lPrincipal = rootView.findViewById(id);
      if (lPrincipal == null) {
        break missingId;
      }

      id = R.id.l_user_contact;
      LinearLayout lUserContact = rootView.findViewById(id);
      if (lUserContact == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settings;
      RecyclerView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_principal;
      TextView tvPrincipal = rootView.findViewById(id);
      if (tvPrincipal == null) {
        break missingId;
      }

      id = R.id.tv_reachability;
      TextView tvReachability = rootView.findViewById(id);
      if (tvReachability == null) {
        break missingId;
      }

      id = R.id.tv_user_identifier;
      TextView tvUserIdentifier = rootView.findViewById(id);
      if (tvUserIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes every id check and then fails
      // with ClassCastException instead of the missing-view error.
      return new SettingsBinding((CoordinatorLayout) rootView, ivAvatar, ivBackground, lCustomer,
          lPrincipal, lUserContact, scroll, settings, tvContactNumber, tvCustomerName, tvPrincipal,
          tvReachability, tvUserIdentifier, tvUserName);
    }
    // getResourceName expands the int id into its package:type/entry name, so the message shows a
    // readable id such as one ending in id/iv_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
