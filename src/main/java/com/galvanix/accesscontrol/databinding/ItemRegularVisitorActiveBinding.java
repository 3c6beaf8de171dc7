/*
 * Binds the item_regular_visitor_active layout, whose root is a MaterialCardView, to twenty-six
 * typed child references. inflate creates the card and passes it to bind, which looks up every
 * child by id in a fixed order and throws on the first absent one; only when all are found does it
 * cast the root and call the private constructor. Callers then reach the children through the
 * public final fields and the card through getRoot, with no further lookups. The fields are final,
 * so they keep pointing at the views found at bind time.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRegularVisitorActiveBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its card type, so callers get the MaterialCardView
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout details;

  /**
   * fri is one of seven Chip fields named mon through sun; each is looked up separately and all
   * seven must exist for bind to succeed.
   */
  @NonNull
  public final Chip fri;

  @NonNull
  public final CircleImageView ivVisitor;

  @NonNull
  public final ConstraintLayout lScheduleInfo;

  @NonNull
  public final ConstraintLayout lVisitor;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final MaterialButton materialButton4;

  @NonNull
  public final Chip mon;

  @NonNull
  public final HorizontalScrollView repeat;

  @NonNull
  public final Chip sat;

  @NonNull
  public final Chip sun;

  @NonNull
  public final SwitchMaterial swActivateVisitor;

  @NonNull
  public final Chip thurs;

  @NonNull
  public final Chip tues;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvValidFrom;

  @NonNull
  public final TextView tvValidTo;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorIdentity;

  @NonNull
  public final TextView tvVisitorNumber;

  @NonNull
  public final Chip wed;

  /**
   * Receives references bind has already checked, in the same order as the fields; the constructor
   * is private, so every instance comes from bind and none has a null field.
   */
  private ItemRegularVisitorActiveBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout details, @NonNull Chip fri,
      @NonNull CircleImageView ivVisitor, @NonNull ConstraintLayout lScheduleInfo,
      @NonNull ConstraintLayout lVisitor, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout9, @NonNull LinearProgressIndicator loading,
      @NonNull MaterialButton materialButton3, @NonNull MaterialButton materialButton4,
      @NonNull Chip mon, @NonNull HorizontalScrollView repeat, @NonNull Chip sat,
      @NonNull Chip sun, @NonNull SwitchMaterial swActivateVisitor, @NonNull Chip thurs,
      @NonNull Chip tues, @NonNull TextView tvInstruction, @NonNull TextView tvScheduleType,
      @NonNull TextView tvValidFrom, @NonNull TextView tvValidTo, @NonNull TextView tvVisitor,
      @NonNull TextView tvVisitorIdentity, @NonNull TextView tvVisitorNumber, @NonNull Chip wed) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.details = details;
    this.fri = fri;
    this.ivVisitor = ivVisitor;
    this.lScheduleInfo = lScheduleInfo;
    this.lVisitor = lVisitor;
    this.linearLayout11 = linearLayout11;
    this.linearLayout9 = linearLayout9;
    this.loading = loading;
    this.materialButton3 = materialButton3;
    this.materialButton4 = materialButton4;
    this.mon = mon;
    this.repeat = repeat;
    this.sat = sat;
    this.sun = sun;
    this.swActivateVisitor = swActivateVisitor;
    this.thurs = thurs;
    this.tues = tues;
    this.tvInstruction = tvInstruction;
    this.tvScheduleType = tvScheduleType;
    this.tvValidFrom = tvValidFrom;
    this.tvValidTo = tvValidTo;
    this.tvVisitor = tvVisitor;
    this.tvVisitorIdentity = tvVisitorIdentity;
    this.tvVisitorNumber = tvVisitorNumber;
    this.wed = wed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Satisfies ViewBinding with a narrower MaterialCardView return type.
    return rootView;
  }

  @NonNull
  public static ItemRegularVisitorActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the root's XML layout parameters, and the card
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegularVisitorActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attachment happens only through the check
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_regular_visitor_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws with the card already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemRegularVisitorActiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the card and all its descendants and returns the first view with the
      // id, so a duplicated id binds whichever is found first.
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.fri;
      Chip fri = rootView.findViewById(id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.ivVisitor;
      // Assigning the generic result casts it, so a view with this id but of another class throws
      // ClassCastException instead of reaching the null check.
      CircleImageView ivVisitor = rootView.findViewById(id);
      if (ivVisitor == null) {
        break missingId;
      }

      id = R.id.l_schedule_info;
      ConstraintLayout lScheduleInfo = rootView.findViewById(id);
      if (lScheduleInfo == null) {
        break missingId;
      }

      id = R.id.l_visitor;
      ConstraintLayout lVisitor = rootView.findViewById(id);
      if (lVisitor == null) {
        break missingId;
      }

      // linearLayout11 is checked before linearLayout9 because of the order of the lookups, not
      // the numbers; if both are missing, the message names linearLayout11.
      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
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

      id = R.id.mon;
      Chip mon = rootView.findViewById(id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.repeat;
      HorizontalScrollView repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.sat;
      Chip sat = rootView.findViewById(id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.sun;
      Chip sun = rootView.findViewById(id);
      if (sun == null) {
        break missingId;
      }

      // A missing swActivateVisitor is reported only if every earlier lookup passed; with both
      // loading and this switch absent, the exception names loading.
      id = R.id.swActivateVisitor;
      SwitchMaterial swActivateVisitor = rootView.findViewById(id);
      if (swActivateVisitor == null) {
        break missingId;
      }

      id = R.id.thurs;
      Chip thurs = rootView.findViewById(id);
      if (thurs == null) {
        break missingId;
      }

      id = R.id.tues;
      Chip tues = rootView.findViewById(id);
      if (tues == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = rootView.findViewById(id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_valid_from;
      TextView tvValidFrom = rootView.findViewById(id);
      if (tvValidFrom == null) {
        break missingId;
      }

      id = R.id.tv_valid_to;
      TextView tvValidTo = rootView.findViewById(id);
      if (tvValidTo == null) {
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

      id = R.id.wed;
      Chip wed = rootView.findViewById(id);
      if (wed == null) {
        break missingId;
      }

      // Reaching this line means all twenty-six lookups returned non-null; the root cast runs
      // last, so a card-type mismatch surfaces only for otherwise complete layouts.
      return new ItemRegularVisitorActiveBinding((MaterialCardView) rootView, clContainer, details,
          fri, ivVisitor, lScheduleInfo, lVisitor, linearLayout11, linearLayout9, loading,
          materialButton3, materialButton4, mon, repeat, sat, sun, swActivateVisitor, thurs, tues,
          tvInstruction, tvScheduleType, tvValidFrom, tvValidTo, tvVisitor, tvVisitorIdentity,
          tvVisitorNumber, wed);
    }
    // id holds the value set just before the break, so for a missing wed the message ends with the
    // resource name of R.id.wed, in package:id/wed form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
