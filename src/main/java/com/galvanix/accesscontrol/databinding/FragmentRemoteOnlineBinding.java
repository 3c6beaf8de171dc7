/*
 * Binds the fragment_remote_online layout to typed final fields: a MaterialCardView, two
 * MaterialButtons, a ConstraintLayout and a RecyclerView, under a LinearLayout root. inflate
 * builds the view tree, and bind looks up each of the five required ids in turn. bind throws at
 * the first id that is absent, and otherwise hands all the views to the private constructor.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView disabled;

  @NonNull
  public final MaterialButton disabledReason;

  @NonNull
  public final MaterialButton enable;

  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final RecyclerView rvOnlineRemotes;

  private FragmentRemoteOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView disabled, @NonNull MaterialButton disabledReason,
      @NonNull MaterialButton enable, @NonNull ConstraintLayout linearLayout12,
      @NonNull RecyclerView rvOnlineRemotes) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.disabledReason = disabledReason;
    this.enable = enable;
    this.linearLayout12 = linearLayout12;
    this.rvOnlineRemotes = rvOnlineRemotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so container-dependent
    // layout attributes on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, but the LayoutParams still come from parent. Calling with
    // attachToParent true and a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_remote_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteOnlineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found; the ids after it are never checked.
    missingId: {
      id = R.id.disabled;
      MaterialCardView disabled = rootView.findViewById(id);
      if (disabled == null) {
        break missingId;
      }

      // The lookup uses the XML id disabled_reason, while the field carries the camel-case form;
      // changing the id in the layout changes this constant.
      id = R.id.disabled_reason;
      MaterialButton disabledReason = rootView.findViewById(id);
      if (disabledReason == null) {
        break missingId;
      }

      id = R.id.enable;
      MaterialButton enable = rootView.findViewById(id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      ConstraintLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.rvOnlineRemotes;
      RecyclerView rvOnlineRemotes = rootView.findViewById(id);
      if (rvOnlineRemotes == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. rootView itself is then cast, so a
      // root other than a LinearLayout throws ClassCastException here.
      return new FragmentRemoteOnlineBinding((LinearLayout) rootView, disabled, disabledReason,
          enable, linearLayout12, rvOnlineRemotes);
    }
    // getResourceName turns the numeric id into a readable name, such as
    // package:id/rvOnlineRemotes, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
