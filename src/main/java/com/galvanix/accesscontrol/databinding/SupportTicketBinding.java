/*
 * Ties the support_ticket layout to typed fields so callers reach its views without their own
 * lookups. Both inflate overloads build the view tree and hand it to bind. Bind finds each child
 * by id in a fixed order, casts it, and passes all of them to the private constructor. A binding
 * exists only when every listed view was found; otherwise bind throws, naming the first absent id.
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

import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupportTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout lPersonIdentifier;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout supportTicket;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSummary;

  private SupportTicketBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout lPersonIdentifier, @NonNull ConstraintLayout supportTicket,
      @NonNull TextView tvContactName, @NonNull TextView tvCreationDate, @NonNull TextView tvDetails,
      @NonNull TextView tvState, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lPersonIdentifier = lPersonIdentifier;
    this.supportTicket = supportTicket;
    this.tvContactName = tvContactName;
    this.tvCreationDate = tvCreationDate;
    this.tvDetails = tvDetails;
    this.tvState = tvState;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the returned root is
    // the inflated view, not the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.support_ticket, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its annotation, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view not found; lookups
    // run in this order, so only the first absent view is reported.
    missingId: {
      id = R.id.ivIcon;
      CircleImageView ivIcon = (CircleImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lPersonIdentifier;
      LinearLayout lPersonIdentifier = (LinearLayout) rootView.findViewById(id);
      if (lPersonIdentifier == null) {
        break missingId;
      }

      // The cast runs only after the first two lookups succeed: a root that is not a
      // ConstraintLayout throws ClassCastException here, but a missing ivIcon or lPersonIdentifier
      // is reported first.
      ConstraintLayout supportTicket = (ConstraintLayout) rootView;

      id = R.id.tvContactName;
      TextView tvContactName = (TextView) rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvCreationDate;
      TextView tvCreationDate = (TextView) rootView.findViewById(id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = (TextView) rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      return new SupportTicketBinding((ConstraintLayout) rootView, ivIcon, lPersonIdentifier,
          supportTicket, tvContactName, tvCreationDate, tvDetails, tvState, tvSummary);
    }
    // Reached only by a break. If tvDetails is absent, for example, id holds R.id.tvDetails and
    // the message ends with its resource name in package:id/tvDetails form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
