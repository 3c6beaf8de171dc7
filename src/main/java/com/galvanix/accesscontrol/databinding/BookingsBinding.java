/*
 * Holds typed references to the views of the bookings layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds each required child by id, reuses the root as a CoordinatorLayout and builds the immutable
 * holder. A missing child stops construction with a NullPointerException naming that id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

public final class BookingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bookingsContainer;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Set from the same cast of rootView as the private root field, so lContainer and getRoot()
   * return one object.
   */
  @NonNull
  public final CoordinatorLayout lContainer;

  @NonNull
  public final RecyclerView pins;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialButton tvUserManual;

  @NonNull
  public final MaterialButton txViewAll;

  @NonNull
  public final LinearLayout viewBookingsList;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private BookingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bookingsContainer, @NonNull RecyclerView channels,
      @NonNull ImageView ivBanner, @NonNull CoordinatorLayout lContainer, @NonNull RecyclerView pins,
      @NonNull SwipeRefreshLayout refresher, @NonNull ConstraintLayout toolbar,
      @NonNull MaterialButton tvUserManual, @NonNull MaterialButton txViewAll,
      @NonNull LinearLayout viewBookingsList) {
    this.rootView = rootView;
    this.bookingsContainer = bookingsContainer;
    this.channels = channels;
    this.ivBanner = ivBanner;
    this.lContainer = lContainer;
    this.pins = pins;
    this.refresher = refresher;
    this.toolbar = toolbar;
    this.tvUserManual = tvUserManual;
    this.txViewAll = txViewAll;
    this.viewBookingsList = viewBookingsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root has no container to resolve its layout parameters against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent serves only to build layout parameters. If
    // inflate attached, it would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.bookings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the throw after this
    // block, so the first missing view in this order is the one reported; e.g. if
    // bookingsContainer is found but channels is not, id holds R.id.channels.
    missingId: {
      id = R.id.bookingsContainer;
      NestedScrollView bookingsContainer = rootView.findViewById(id);
      if (bookingsContainer == null) {
        break missingId;
      }

      id = R.id.channels;
      RecyclerView channels = rootView.findViewById(id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so a root that is not a CoordinatorLayout
      // throws ClassCastException at this step, before pins and the later views are checked.
      CoordinatorLayout lContainer = (CoordinatorLayout) rootView;

      id = R.id.pins;
      RecyclerView pins = rootView.findViewById(id);
      if (pins == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_user_manual;
      MaterialButton tvUserManual = rootView.findViewById(id);
      if (tvUserManual == null) {
        break missingId;
      }

      id = R.id.txViewAll;
      MaterialButton txViewAll = rootView.findViewById(id);
      if (txViewAll == null) {
        break missingId;
      }

      id = R.id.viewBookingsList;
      LinearLayout viewBookingsList = rootView.findViewById(id);
      if (viewBookingsList == null) {
        break missingId;
      }

      return new BookingsBinding((CoordinatorLayout) rootView, bookingsContainer, channels,
          ivBanner, lContainer, pins, refresher, toolbar, tvUserManual, txViewAll,
          viewBookingsList);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
