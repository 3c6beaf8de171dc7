/*
 * Binds MessageActivity's view fields to views looked up by id under a source view, and routes
 * back-button clicks to the activity's onBack through a debouncing listener. The constructor must
 * run before the activity reads those fields. unbind releases them by clearing the target
 * reference, every bound field and the back button's listener, and it may run only once per
 * binding.
 */
package com.galvanix.accesscontrol.modules.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MessageActivity target;

  /**
   * The back-button view is kept so unbind can detach its click listener.
   */
  private View viewSource;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tvMessageType, "field 'tvMessageType'", TextView.class);
    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'lAnchor'", CoordinatorLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.btnShareMessage = Utils.findRequiredViewAsType(source, R.id.btn_share_message, "field 'btnShareMessage'", MaterialButton.class);
    target.btnDeleteMessage = Utils.findRequiredViewAsType(source, R.id.btn_delete_message, "field 'btnDeleteMessage'", MaterialButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.tvLinkifyDate = Utils.findRequiredViewAsType(source, R.id.tv_linkifydate, "field 'tvLinkifyDate'", TextView.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tv_response_selected = Utils.findRequiredViewAsType(source, R.id.tv_response_selected, "field 'tv_response_selected'", TextView.class);
    target.responseButtonsLayout = Utils.findRequiredViewAsType(source, R.id.response_buttons, "field 'responseButtonsLayout'", RelativeLayout.class);
    // vAnchor comes from the message id, while lAnchor above comes from the anchor id.
    target.vAnchor = Utils.findRequiredViewAsType(source, R.id.message, "field 'vAnchor'", LinearLayout.class);
    target.vNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'vNetworkError'", LinearLayout.class);
    target.btnExternalLink = Utils.findRequiredViewAsType(source, R.id.btn_external_link, "field 'btnExternalLink'", MaterialButton.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
    // The quoted text names onBack in the error raised when btn_back is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    viewSource = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still holds even if a later step throws.
    this.target = null;

    target.tvMessageType = null;
    target.lAnchor = null;
    target.ivIcon = null;
    target.btnShareMessage = null;
    target.btnDeleteMessage = null;
    target.tvDate = null;
    target.tvSubject = null;
    target.tvBody = null;
    target.tvLinkifyDate = null;
    target.ivWatermark = null;
    target.ivBanner = null;
    target.tv_response_selected = null;
    target.responseButtonsLayout = null;
    target.vAnchor = null;
    target.vNetworkError = null;
    target.btnExternalLink = null;
    target.rvAttachments = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
