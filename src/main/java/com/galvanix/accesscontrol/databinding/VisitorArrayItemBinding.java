/*
 * Ties the visitor_array_item layout, rooted in a RelativeLayout, to its views: a schedule switch,
 * a selection checkbox, a circular face image and five text labels. The inflate overloads build
 * the tree and pass it to bind. Bind resolves eight ids in order and builds the binding only when
 * all are found; otherwise it throws for the first absent one.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VisitorArrayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the platform android.widget.Switch, so the view under this id must be that type or
   * a subclass, or bind's cast throws.
   */
  @NonNull
  public final Switch btnVisitorEnableSchedule;

  @NonNull
  public final CheckBox cbVisitorSelected;

  @NonNull
  public final CircleImageView imgVisitorFacial;

  @NonNull
  public final TextView lblRegularApproval;

  @NonNull
  public final TextView lblRegularPersonIdentifier;

  @NonNull
  public final TextView lblRegularSchedule;

  @NonNull
  public final TextView lblRegularsVisitorName;

  @NonNull
  public final TextView lblVisitorEditSchedule;

  private VisitorArrayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch btnVisitorEnableSchedule, @NonNull CheckBox cbVisitorSelected,
      @NonNull CircleImageView imgVisitorFacial, @NonNull TextView lblRegularApproval,
      @NonNull TextView lblRegularPersonIdentifier, @NonNull TextView lblRegularSchedule,
      @NonNull TextView lblRegularsVisitorName, @NonNull TextView lblVisitorEditSchedule) {
    this.rootView = rootView;
    this.btnVisitorEnableSchedule = btnVisitorEnableSchedule;
    this.cbVisitorSelected = cbVisitorSelected;
    this.imgVisitorFacial = imgVisitorFacial;
    this.lblRegularApproval = lblRegularApproval;
    this.lblRegularPersonIdentifier = lblRegularPersonIdentifier;
    this.lblRegularSchedule = lblRegularSchedule;
    this.lblRegularsVisitorName = lblRegularsVisitorName;
    this.lblVisitorEditSchedule = lblVisitorEditSchedule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorArrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's XML layout params resolve against it, while attaching still
   * depends only on the flag.
   */
  @NonNull
  public static VisitorArrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; only the addView below attaches, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.visitor_array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorArrayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first absent view in this
    // order, and later views are not checked.
    missingId: {
      id = R.id.btnVisitorEnableSchedule;
      // Casts are unchecked: a view found under this id but of another type throws
      // ClassCastException, not the missing-view exception.
      Switch btnVisitorEnableSchedule = (Switch) rootView.findViewById(id);
      if (btnVisitorEnableSchedule == null) {
        break missingId;
      }

      id = R.id.cbVisitorSelected;
      CheckBox cbVisitorSelected = (CheckBox) rootView.findViewById(id);
      if (cbVisitorSelected == null) {
        break missingId;
      }

      id = R.id.imgVisitorFacial;
      CircleImageView imgVisitorFacial = (CircleImageView) rootView.findViewById(id);
      if (imgVisitorFacial == null) {
        break missingId;
      }

      id = R.id.lblRegularApproval;
      TextView lblRegularApproval = (TextView) rootView.findViewById(id);
      if (lblRegularApproval == null) {
        break missingId;
      }

      id = R.id.lblRegularPersonIdentifier;
      TextView lblRegularPersonIdentifier = (TextView) rootView.findViewById(id);
      if (lblRegularPersonIdentifier == null) {
        break missingId;
      }

      id = R.id.lblRegularSchedule;
      TextView lblRegularSchedule = (TextView) rootView.findViewById(id);
      if (lblRegularSchedule == null) {
        break missingId;
      }

      id = R.id.lblRegularsVisitorName;
      TextView lblRegularsVisitorName = (TextView) rootView.findViewById(id);
      if (lblRegularsVisitorName == null) {
        break missingId;
      }

      id = R.id.lblVisitorEditSchedule;
      TextView lblVisitorEditSchedule = (TextView) rootView.findViewById(id);
      if (lblVisitorEditSchedule == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed; a root of another type
      // fails here.
      return new VisitorArrayItemBinding((RelativeLayout) rootView, btnVisitorEnableSchedule,
          cbVisitorSelected, imgVisitorFacial, lblRegularApproval, lblRegularPersonIdentifier,
          lblRegularSchedule, lblRegularsVisitorName, lblVisitorEditSchedule);
    }
    // Example: with the first three views present and lblRegularApproval absent, id holds
    // R.id.lblRegularApproval and the message names it as package:id/lblRegularApproval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
