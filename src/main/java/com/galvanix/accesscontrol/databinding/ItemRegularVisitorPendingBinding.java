/*
 * Holds typed references to the views of the item_regular_visitor_pending layout: a card root with
 * two constraint containers, a linear layout, a circular image, a progress bar, two buttons and
 * four text views. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root that already exists. bind searches for the eleven children by ID in declaration
 * order and stops at the first one that is absent, throwing with that ID's name. All references
 * are final and are set once, in the private constructor.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ItemRegularVisitorPendingBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to MaterialCardView and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CircleImageView ivVisitor;

  @NonNull
  public final ConstraintLayout lVisitor;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvValidDateTime;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final MaterialButton warning;

  private ItemRegularVisitorPendingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CircleImageView ivVisitor,
      @NonNull ConstraintLayout lVisitor, @NonNull LinearLayout linearLayout10,
      @NonNull LinearProgressIndicator loading, @NonNull MaterialButton materialButton3,
      @NonNull TextView tvDesc, @NonNull TextView tvScheduleType,
      @NonNull TextView tvValidDateTime, @NonNull TextView tvVisitor,
      @NonNull MaterialButton warning) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivVisitor = ivVisitor;
    this.lVisitor = lVisitor;
    this.linearLayout10 = linearLayout10;
    this.loading = loading;
    this.materialButton3 = materialButton3;
    this.tvDesc = tvDesc;
    this.tvScheduleType = tvScheduleType;
    this.tvValidDateTime = tvValidDateTime;
    this.tvVisitor = tvVisitor;
    this.warning = warning;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegularVisitorPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularVisitorPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent. Passing
    // the parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.item_regular_visitor_pending, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegularVisitorPendingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break from any lookup skips the return and jumps past the block with id still set to the
    // ID that failed.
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

      id = R.id.l_visitor;
      ConstraintLayout lVisitor = rootView.findViewById(id);
      if (lVisitor == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = rootView.findViewById(id);
      if (tvScheduleType == null) {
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

      id = R.id.warning;
      MaterialButton warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have found a view. The root must be a MaterialCardView
      // or the cast throws ClassCastException.
      return new ItemRegularVisitorPendingBinding((MaterialCardView) rootView, clContainer,
          ivVisitor, lVisitor, linearLayout10, loading, materialButton3, tvDesc, tvScheduleType,
          tvValidDateTime, tvVisitor, warning);
    }
    // The resource name is the full form, for example package:id/warning when the warning button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
