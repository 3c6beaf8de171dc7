/*
 * Binds the remote-auth card layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up two children by id and throws, naming the missing id, if either is
 * absent. The third field, scanAuthQr, is not looked up but is the root view itself cast to
 * MaterialCardView, so it and getRoot() return the same object.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteAuthBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnScanPasswordlessAuth;

  @NonNull
  public final TextView lblPasswordlessAuthScan;

  @NonNull
  public final MaterialCardView scanAuthQr;

  private FragmentRemoteAuthBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnScanPasswordlessAuth, @NonNull TextView lblPasswordlessAuthScan,
      @NonNull MaterialCardView scanAuthQr) {
    this.rootView = rootView;
    this.btnScanPasswordlessAuth = btnScanPasswordlessAuth;
    this.lblPasswordlessAuthScan = lblPasswordlessAuthScan;
    this.scanAuthQr = scanAuthQr;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root card are ignored until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card itself is returned for bind; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_remote_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteAuthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    missingId: {
      // The checks are ordered, so when both children are missing the message names
      // btnScanPasswordlessAuth.
      id = R.id.btnScanPasswordlessAuth;
      ImageView btnScanPasswordlessAuth = rootView.findViewById(id);
      if (btnScanPasswordlessAuth == null) {
        break missingId;
      }

      id = R.id.lblPasswordlessAuthScan;
      TextView lblPasswordlessAuthScan = rootView.findViewById(id);
      if (lblPasswordlessAuthScan == null) {
        break missingId;
      }

      // The root is used instead of a lookup, so this cast and the one in the constructor call
      // both fail with ClassCastException if the layout's top element is not a MaterialCardView.
      MaterialCardView scanAuthQr = (MaterialCardView) rootView;

      return new FragmentRemoteAuthBinding((MaterialCardView) rootView, btnScanPasswordlessAuth,
          lblPasswordlessAuthScan, scanAuthQr);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
