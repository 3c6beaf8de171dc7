/*
 * Binds the card_remote layout to typed, final view fields so callers look each child up only
 * once. Both inflate overloads end in bind, which resolves every id, casts it and passes the
 * results to the private constructor, so an instance only exists when all views were found. The
 * root also fills the card field, so card and getRoot return the same object.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class CardRemoteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Taken from the root by a cast, not by an id lookup, so bind never reports it as missing.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton icRemoteType;

  @NonNull
  public final ImageView ivRemoteType;

  @NonNull
  public final TextView lblRemoteTitle;

  @NonNull
  public final MaterialButton materialButton5;

  @NonNull
  public final MaterialButton tvDetails;

  private CardRemoteBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull MaterialButton icRemoteType, @NonNull ImageView ivRemoteType,
      @NonNull TextView lblRemoteTitle, @NonNull MaterialButton materialButton5,
      @NonNull MaterialButton tvDetails) {
    this.rootView = rootView;
    this.card = card;
    this.icRemoteType = icRemoteType;
    this.ivRemoteType = ivRemoteType;
    this.lblRemoteTitle = lblRemoteTitle;
    this.materialButton5 = materialButton5;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind gets the same root either way. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRemoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView card = (MaterialCardView) rootView;

      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.icRemoteType;
      MaterialButton icRemoteType = (MaterialButton) rootView.findViewById(id);
      if (icRemoteType == null) {
        break missingId;
      }

      id = R.id.ivRemoteType;
      ImageView ivRemoteType = (ImageView) rootView.findViewById(id);
      if (ivRemoteType == null) {
        break missingId;
      }

      id = R.id.lblRemoteTitle;
      TextView lblRemoteTitle = (TextView) rootView.findViewById(id);
      if (lblRemoteTitle == null) {
        break missingId;
      }

      id = R.id.materialButton5;
      MaterialButton materialButton5 = (MaterialButton) rootView.findViewById(id);
      if (materialButton5 == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      MaterialButton tvDetails = (MaterialButton) rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      return new CardRemoteBinding((MaterialCardView) rootView, card, icRemoteType, ivRemoteType,
          lblRemoteTitle, materialButton5, tvDetails);
    }
    // For example, a layout without tvDetails passes the four earlier checks and breaks with id
    // set to R.id.tvDetails, so the message ends in its package:id/tvDetails name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
