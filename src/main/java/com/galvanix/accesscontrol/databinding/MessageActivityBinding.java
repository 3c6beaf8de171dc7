/*
 * Wraps the inflated message screen layout and exposes its views as typed final fields, so callers
 * get each view without looking it up again. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds each required child by id in a fixed order and calls the private
 * constructor only after all of them are found, so an instance never holds a null view. The first
 * id that cannot be found stops binding with a NullPointerException that names it. The root must
 * itself be a CoordinatorLayout, and it also fills the anchor field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

/**
 * Final with a private constructor, so bind is the only way to build an instance, and every child
 * view is checked before any field is set.
 */
public final class MessageActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so
   * anchor and getRoot() refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDeleteMessage;

  @NonNull
  public final MaterialButton btnExternalLink;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final MaterialButton btnShareMessage;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final RelativeLayout responseButtons;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLinkifydate;

  @NonNull
  public final TextView tvMessageType;

  @NonNull
  public final TextView tvResponseSelected;

  @NonNull
  public final TextView tvSubject;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, which is why only
   * bind may call it.
   */
  private MessageActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout anchor, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnDeleteMessage, @NonNull MaterialButton btnExternalLink,
      @NonNull Button btnNo, @NonNull MaterialButton btnShareMessage, @NonNull Button btnYes,
      @NonNull ImageView ivBanner, @NonNull ImageView ivIcon, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout message, @NonNull LinearLayout networkError,
      @NonNull RelativeLayout responseButtons, @NonNull RecyclerView rvAttachments,
      @NonNull TextView tvBody, @NonNull TextView tvDate, @NonNull TextView tvLinkifydate,
      @NonNull TextView tvMessageType, @NonNull TextView tvResponseSelected,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnBack = btnBack;
    this.btnDeleteMessage = btnDeleteMessage;
    this.btnExternalLink = btnExternalLink;
    this.btnNo = btnNo;
    this.btnShareMessage = btnShareMessage;
    this.btnYes = btnYes;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.ivWatermark = ivWatermark;
    this.message = message;
    this.networkError = networkError;
    this.responseButtons = responseButtons;
    this.rvAttachments = rvAttachments;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvLinkifydate = tvLinkifydate;
    this.tvMessageType = tvMessageType;
    this.tvResponseSelected = tvResponseSelected;
    this.tvSubject = tvSubject;
  }

  /**
   * Returns the root as a CoordinatorLayout, narrowing the View return type declared by
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the layout_*
   * attributes on the XML root are not applied; use the three-argument form when the view goes
   * into a known container.
   */
  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater use parent only to build layout params and not attach the
    // view, so attaching is done by hand below and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.message_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required id resolves under the given root; otherwise control
   * falls out of the labeled block to the throw at the end.
   */
  @NonNull
  public static MessageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the lookup
    // that failed. For example, if btn_back is found but btn_delete_message is not, the second
    // check breaks with id equal to R.id.btn_delete_message, and that name appears in the message.
    missingId: {
      // Throws ClassCastException if the root is any other view type, before any child lookup
      // runs.
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      id = R.id.btn_back;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // with this id but of another class throws ClassCastException instead of being reported as
      // missing.
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete_message;
      MaterialButton btnDeleteMessage = rootView.findViewById(id);
      if (btnDeleteMessage == null) {
        break missingId;
      }

      id = R.id.btn_external_link;
      MaterialButton btnExternalLink = rootView.findViewById(id);
      if (btnExternalLink == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_share_message;
      MaterialButton btnShareMessage = rootView.findViewById(id);
      if (btnShareMessage == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.network_error;
      LinearLayout networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.response_buttons;
      RelativeLayout responseButtons = rootView.findViewById(id);
      if (responseButtons == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = rootView.findViewById(id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_linkifydate;
      TextView tvLinkifydate = rootView.findViewById(id);
      if (tvLinkifydate == null) {
        break missingId;
      }

      id = R.id.tvMessageType;
      TextView tvMessageType = rootView.findViewById(id);
      if (tvMessageType == null) {
        break missingId;
      }

      id = R.id.tv_response_selected;
      TextView tvResponseSelected = rootView.findViewById(id);
      if (tvResponseSelected == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, so the constructor never receives a null.
      return new MessageActivityBinding((CoordinatorLayout) rootView, anchor, btnBack,
          btnDeleteMessage, btnExternalLink, btnNo, btnShareMessage, btnYes, ivBanner, ivIcon,
          ivWatermark, message, networkError, responseButtons, rvAttachments, tvBody, tvDate,
          tvLinkifydate, tvMessageType, tvResponseSelected, tvSubject);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // can be read without decoding the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named even if several are absent, because the lookups after the
    // break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
