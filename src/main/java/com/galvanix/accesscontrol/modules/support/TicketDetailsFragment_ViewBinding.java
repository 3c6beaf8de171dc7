/*
 * Connects a TicketDetailsFragment to the views of its inflated layout, and takes that connection
 * down again. The constructor looks up every view by id, casts it to the field's type and stores
 * it straight into the fragment's fields. It then attaches debounced click listeners to the reply,
 * report and back buttons, each calling the matching fragment method. unbind reverses all of it
 * and may run only once per binding, so the fragment's view fields hold views only between the two
 * calls.
 */
package com.galvanix.accesscontrol.modules.support;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the ticket details dialog's fields and click handlers to views from its layout, and clears
 * them again in unbind.
 */
public class TicketDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TicketDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to it. The report and back button
   * views below are kept for the same reason.
   */
  private View replyButtonView;

  private View reportButtonView;

  private View backButtonView;

  /**
   * Each required lookup throws an exception naming the field when the layout lacks the id or the
   * view has another type. A layout change that drops or retypes a view therefore fails here at
   * bind time, not later as a null field.
   */
  public TicketDetailsFragment_ViewBinding(final TicketDetailsFragment target, View source) {
    this.target = target;

    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'lAnchor'", CoordinatorLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", NestedScrollView.class);
    target.tvPageHeading = Utils.findRequiredViewAsType(source, R.id.tvPageHeading, "field 'tvPageHeading'", TextView.class);
    target.pbTicketDetails = Utils.findRequiredViewAsType(source, R.id.pbTicketDetails, "field 'pbTicketDetails'", ProgressBar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", CircleImageView.class);
    target.tvQueryType = Utils.findRequiredViewAsType(source, R.id.tvQueryType, "field 'tvQueryType'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.tvCreationDate = Utils.findRequiredViewAsType(source, R.id.tvCreationDate, "field 'tvCreationDate'", TextView.class);
    target.tvDetailsError = Utils.findRequiredViewAsType(source, R.id.tvDetailsError, "field 'tvDetailsError'", TextView.class);
    target.tvTicketReply = Utils.findRequiredViewAsType(source, R.id.tvTicketReply, "field 'tvTicketReply'", TextView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", EditText.class);
    target.sStatusTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sStatusTypeSpinner, "field 'sStatusTypeSpinner'", AutoCompleteTextView.class);
    target.lTicketComments = Utils.findRequiredViewAsType(source, R.id.lTicketComments, "field 'lTicketComments'", LinearLayout.class);
    target.lAttachment = Utils.findRequiredViewAsType(source, R.id.lAttachment, "field 'lAttachment'", ConstraintLayout.class);
    target.itStatusType = Utils.findRequiredViewAsType(source, R.id.itStatusType, "field 'itStatusType'", TextInputLayout.class);
    target.rvTicketHistory = Utils.findRequiredViewAsType(source, R.id.rvTicketHistory, "field 'rvTicketHistory'", RecyclerView.class);
    target.bReplyBar = Utils.findRequiredViewAsType(source, R.id.bReplyBar, "field 'bReplyBar'", LinearLayout.class);
    target.btnViewTicket = Utils.findRequiredViewAsType(source, R.id.btnViewTicket, "field 'btnViewTicket'", MaterialButton.class);
    View view;
    // The reply button is both a field and a click target, so it is looked up once untyped and
    // then cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'onReply'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", MaterialButton.class);
    replyButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap on reply gives one onReply call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    // Report and back have no field in the fragment; the view is held only here.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'onReportClicked'");
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets this.target be cleared before the fields are nulled. A second
    // call then throws at once instead of working on an already cleared fragment.
    TicketDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's hold on the old view tree. Any fragment code
    // that runs after unbind sees these fields as null.
    target.lAnchor = null;
    target.mContent = null;
    target.tvPageHeading = null;
    target.pbTicketDetails = null;
    target.swipeContainer = null;
    target.ivAttachment = null;
    target.ivThumbnail = null;
    target.tvQueryType = null;
    target.tvDescription = null;
    target.tvContactName = null;
    target.tvCreationDate = null;
    target.tvDetailsError = null;
    target.tvTicketReply = null;
    target.etReply = null;
    target.sStatusTypeSpinner = null;
    target.lTicketComments = null;
    target.lAttachment = null;
    target.itStatusType = null;
    target.rvTicketHistory = null;
    target.bReplyBar = null;
    target.btnViewTicket = null;
    target.btnReply = null;

    // The listeners are removed as well because each one holds the fragment. Otherwise a view kept
    // alive elsewhere could still call into it.
    replyButtonView.setOnClickListener(null);
    replyButtonView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
