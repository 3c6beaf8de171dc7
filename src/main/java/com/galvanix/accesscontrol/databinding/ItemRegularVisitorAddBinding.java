/*
 * Binds the item_regular_visitor_add card layout to nine child views. inflate creates the
 * MaterialCardView tree and hands it to bind, which resolves each child by id in a fixed order,
 * throws on the first absent one, and otherwise casts the root and builds an immutable binding. It
 * shares several ids with ItemRegularVisitorActiveBinding but asks for fewer views, including
 * tvValidDateTime, which that binding does not look up.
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
import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRegularVisitorAddBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MaterialCardView, so the caller can use card methods without
   * casting.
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
  public final MaterialButton materialButton4;

  @NonNull
  public final TextView tvValidDateTime;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorIdentity;

  @NonNull
  public final TextView tvVisitorNumber;

  /**
   * Private, so each instance comes from bind with all nine references already checked non-null.
   */
  private ItemRegularVisitorAddBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CircleImageView ivVisitor,
      @NonNull LinearProgressIndicator loading, @NonNull MaterialButton materialButton3,
      @NonNull MaterialButton materialButton4, @NonNull TextView tvValidDateTime,
      @NonNull TextView tvVisitor, @NonNull TextView tvVisitorIdentity,
      @NonNull TextView tvVisitorNumber) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivVisitor = ivVisitor;
    this.loading = loading;
    this.materialButton3 = materialButton3;
    this.materialButton4 = materialButton4;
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
  public static ItemRegularVisitorAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater gives the card no layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularVisitorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent with false supplies layout parameters only; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_regular_visitor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a view still leaves the card attached when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemRegularVisitorAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivVisitor;
      // The generic findViewById result is cast on assignment; a view with this id of another
      // class throws ClassCastException, not the missing-view exception.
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

      id = R.id.materialButton4;
      MaterialButton materialButton4 = rootView.findViewById(id);
      if (materialButton4 == null) {
        break missingId;
      }

      // Checked after both buttons, so if materialButton4 and tvValidDateTime are both absent the
      // message names materialButton4.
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

      // All nine lookups passed; the root cast is the last step that can fail, with
      // ClassCastException if the root is not a MaterialCardView.
      return new ItemRegularVisitorAddBinding((MaterialCardView) rootView, clContainer, ivVisitor,
          loading, materialButton3, materialButton4, tvValidDateTime, tvVisitor, tvVisitorIdentity,
          tvVisitorNumber);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into a name such as
    // package:id/tvVisitor for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
