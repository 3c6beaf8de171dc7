/*
 * Holds typed references to the views of the item_regular_visitor_inactive layout: a card root
 * with a container, a circular image, a progress bar, a button, a switch and five text views.
 * Callers either inflate the layout, which then hands the new root to bind, or pass an existing
 * root straight to bind. bind looks up each child by ID in a fixed order and builds the holder
 * only when all ten are found. If one is missing, it throws and names the first missing ID. Every
 * reference sits in a final field, so it stays fixed for the life of the holder.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRegularVisitorInactiveBinding implements ViewBinding {
  /**
   * The root that bind received, cast to a card; getRoot returns this same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CircleImageView ivVisitor;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final SwitchMaterial swActivateVisitor;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvValidDateTime;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorIdentity;

  @NonNull
  public final TextView tvVisitorNumber;

  private ItemRegularVisitorInactiveBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CircleImageView ivVisitor,
      @NonNull LinearProgressIndicator loading, @NonNull MaterialButton materialButton3,
      @NonNull SwitchMaterial swActivateVisitor, @NonNull TextView tvInstruction,
      @NonNull TextView tvValidDateTime, @NonNull TextView tvVisitor,
      @NonNull TextView tvVisitorIdentity, @NonNull TextView tvVisitorNumber) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivVisitor = ivVisitor;
    this.loading = loading;
    this.materialButton3 = materialButton3;
    this.swActivateVisitor = swActivateVisitor;
    this.tvInstruction = tvInstruction;
    this.tvValidDateTime = tvValidDateTime;
    this.tvVisitor = tvVisitor;
    this.tvVisitorIdentity = tvVisitorIdentity;
    this.tvVisitorNumber = tvVisitorNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegularVisitorInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularVisitorInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the new root, and bind needs the root. The parent is still
    // passed so the root's layout params fit it.
    View root = inflater.inflate(R.layout.item_regular_visitor_inactive, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegularVisitorInactiveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the ID being looked
    // up, which the code after the block turns into the error message.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivVisitor;
      CircleImageView ivVisitor = rootView.findViewById(id);
      if (ivVisitor == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.materialButton3;
      MaterialButton materialButton3 = rootView.findViewById(id);
      if (materialButton3 == null) {
        break missingId;
      }

      id = R.id.swActivateVisitor;
      SwitchMaterial swActivateVisitor = rootView.findViewById(id);
      if (swActivateVisitor == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvValidDateTime;
      TextView tvValidDateTime = rootView.findViewById(id);
      if (tvValidDateTime == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = rootView.findViewById(id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorIdentity;
      TextView tvVisitorIdentity = rootView.findViewById(id);
      if (tvVisitorIdentity == null) {
        break missingId;
      }

      id = R.id.tvVisitorNumber;
      TextView tvVisitorNumber = rootView.findViewById(id);
      if (tvVisitorNumber == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The cast requires the root to be a
      // MaterialCardView, otherwise it throws ClassCastException.
      return new ItemRegularVisitorInactiveBinding((MaterialCardView) rootView, clContainer,
          ivVisitor, loading, materialButton3, swActivateVisitor, tvInstruction, tvValidDateTime,
          tvVisitor, tvVisitorIdentity, tvVisitorNumber);
    }
    // getResourceName gives the full resource name, so a missing loading view is reported in the
    // form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
