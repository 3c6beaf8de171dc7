/*
 * Gathers every view of the ticket detail screen, from the reply bar and its buttons to the
 * history list, status picker and text labels, into one immutable holder. Either inflate method
 * builds R.layout.support_detail_ticket and passes the root to bind. bind first casts the root as
 * anchor, then resolves twenty-four ids one after another, and throws on the first id it cannot
 * find. The holder's twenty-five public fields, plus getRoot, all point into the one inflated
 * tree.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupportDetailTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * anchor is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final LinearLayout bReplyBar;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnReply;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnViewTicket;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final TextInputLayout itStatusType;

  @NonNull
  public final ImageView ivAttachment;

  /**
   * Typed as the CircleImageView from the de.hdodenhof library, so the layout must use that class
   * under ivThumbnail.
   */
  @NonNull
  public final CircleImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout lAttachment;

  @NonNull
  public final LinearLayout lTicketComments;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ProgressBar pbTicketDetails;

  @NonNull
  public final RecyclerView rvTicketHistory;

  /**
   * Although named like a spinner, the field is an AutoCompleteTextView, and code using it works
   * through that type's API.
   */
  @NonNull
  public final AutoCompleteTextView sStatusTypeSpinner;

  /**
   * This is the SwipeRefreshLayout imported from com.galvanix.openitemsdk.controls, not the
   * androidx class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetailsError;

  @NonNull
  public final TextView tvPageHeading;

  @NonNull
  public final TextView tvQueryType;

  @NonNull
  public final TextView tvTicketReply;

  /**
   * Private, so only bind builds an instance; arguments follow field order, and neighbours of one
   * type, such as the four MaterialButtons or six TextViews, would swap silently if bind passed
   * them in a different order.
   */
  private SupportDetailTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout anchor, @NonNull LinearLayout bReplyBar,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnReply,
      @NonNull MaterialButton btnReport, @NonNull MaterialButton btnViewTicket,
      @NonNull NestedScrollView content, @NonNull EditText etReply,
      @NonNull TextInputLayout itStatusType, @NonNull ImageView ivAttachment,
      @NonNull CircleImageView ivThumbnail, @NonNull ConstraintLayout lAttachment,
      @NonNull LinearLayout lTicketComments, @NonNull LinearLayout linearLayout8,
      @NonNull ProgressBar pbTicketDetails, @NonNull RecyclerView rvTicketHistory,
      @NonNull AutoCompleteTextView sStatusTypeSpinner,
      @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull TextView tvContactName,
      @NonNull TextView tvCreationDate, @NonNull TextView tvDescription,
      @NonNull TextView tvDetailsError, @NonNull TextView tvPageHeading,
      @NonNull TextView tvQueryType, @NonNull TextView tvTicketReply) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.bReplyBar = bReplyBar;
    this.btnBack = btnBack;
    this.btnReply = btnReply;
    this.btnReport = btnReport;
    this.btnViewTicket = btnViewTicket;
    this.content = content;
    this.etReply = etReply;
    this.itStatusType = itStatusType;
    this.ivAttachment = ivAttachment;
    this.ivThumbnail = ivThumbnail;
    this.lAttachment = lAttachment;
    this.lTicketComments = lTicketComments;
    this.linearLayout8 = linearLayout8;
    this.pbTicketDetails = pbTicketDetails;
    this.rvTicketHistory = rvTicketHistory;
    this.sStatusTypeSpinner = sStatusTypeSpinner;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.tvContactName = tvContactName;
    this.tvCreationDate = tvCreationDate;
    this.tvDescription = tvDescription;
    this.tvDetailsError = tvDetailsError;
    this.tvPageHeading = tvPageHeading;
    this.tvQueryType = tvQueryType;
    this.tvTicketReply = tvTicketReply;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDetailTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout params without adding the root;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.support_detail_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDetailTicketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException even when every child id is present.
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      // The lookups run in this fixed order, and the error names only the first id that fails; if
      // tvQueryType and tvTicketReply are both missing, the message names tvQueryType.
      id = R.id.bReplyBar;
      LinearLayout bReplyBar = rootView.findViewById(id);
      if (bReplyBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReply;
      MaterialButton btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnViewTicket;
      MaterialButton btnViewTicket = rootView.findViewById(id);
      if (btnViewTicket == null) {
        break missingId;
      }

      id = R.id.content;
      // findViewById is generic, so each assignment also casts the found view; a view with this id
      // that is not a NestedScrollView throws ClassCastException rather than the missing-view
      // error.
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etReply;
      EditText etReply = rootView.findViewById(id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.itStatusType;
      // itStatusType and sStatusTypeSpinner are found separately by id, so each of them must carry
      // its own id in the layout.
      TextInputLayout itStatusType = rootView.findViewById(id);
      if (itStatusType == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = rootView.findViewById(id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      CircleImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.lAttachment;
      ConstraintLayout lAttachment = rootView.findViewById(id);
      if (lAttachment == null) {
        break missingId;
      }

      id = R.id.lTicketComments;
      LinearLayout lTicketComments = rootView.findViewById(id);
      if (lTicketComments == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      // linearLayout8 is required like every other field; removing that id from the layout makes
      // bind throw.
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.pbTicketDetails;
      ProgressBar pbTicketDetails = rootView.findViewById(id);
      if (pbTicketDetails == null) {
        break missingId;
      }

      id = R.id.rvTicketHistory;
      RecyclerView rvTicketHistory = rootView.findViewById(id);
      if (rvTicketHistory == null) {
        break missingId;
      }

      id = R.id.sStatusTypeSpinner;
      AutoCompleteTextView sStatusTypeSpinner = rootView.findViewById(id);
      if (sStatusTypeSpinner == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_container;
      // The id swipe_refresh_container is also used in R.layout.support; each binding looks it up
      // only within its own inflated tree.
      SwipeRefreshLayout swipeRefreshContainer = rootView.findViewById(id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvCreationDate;
      TextView tvCreationDate = rootView.findViewById(id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDetailsError;
      TextView tvDetailsError = rootView.findViewById(id);
      if (tvDetailsError == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      id = R.id.tvQueryType;
      TextView tvQueryType = rootView.findViewById(id);
      if (tvQueryType == null) {
        break missingId;
      }

      id = R.id.tvTicketReply;
      TextView tvTicketReply = rootView.findViewById(id);
      if (tvTicketReply == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // anchor, so the twenty-six arguments always line up with the constructor.
      return new SupportDetailTicketBinding((CoordinatorLayout) rootView, anchor, bReplyBar,
          btnBack, btnReply, btnReport, btnViewTicket, content, etReply, itStatusType, ivAttachment,
          ivThumbnail, lAttachment, lTicketComments, linearLayout8, pbTicketDetails, rvTicketHistory,
          sStatusTypeSpinner, swipeRefreshContainer, tvContactName, tvCreationDate, tvDescription,
          tvDetailsError, tvPageHeading, tvQueryType, tvTicketReply);
    }
    // Only a break leads here; id still holds the failed lookup, and getResourceName turns it into
    // a name such as package:id/tvTicketReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
