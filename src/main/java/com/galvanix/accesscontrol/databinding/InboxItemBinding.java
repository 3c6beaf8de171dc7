/*
 * Binds the inbox_item row layout: inflate creates the RelativeLayout tree and passes it to bind,
 * which resolves nine child views by id and keeps them in final fields beside the root. The root
 * is exposed both through getRoot and as inboxMessage. A layout lacking any of the nine ids makes
 * bind throw instead of returning a partial binding.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class InboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout inboxMessage;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDisclosure;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLinkifydate;

  @NonNull
  public final TextView tvSubject;

  /**
   * Only bind calls this, after every reference has been checked non-null, so no field is ever
   * null.
   */
  private InboxItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout inboxMessage,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDisclosure, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconSmall, @NonNull ImageView ivUnread, @NonNull TextView tvBody,
      @NonNull TextView tvDate, @NonNull TextView tvLinkifydate, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.inboxMessage = inboxMessage;
    this.ivDelete = ivDelete;
    this.ivDisclosure = ivDisclosure;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.ivUnread = ivUnread;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvLinkifydate = tvLinkifydate;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // adding the view; the flag is applied separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the inboxMessage view, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup runs.
      RelativeLayout inboxMessage = (RelativeLayout) rootView;

      id = R.id.iv_delete;
      // findViewById searches the root and all its descendants, so a matching id anywhere in the
      // tree satisfies the check.
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_disclosure;
      ImageView ivDisclosure = rootView.findViewById(id);
      if (ivDisclosure == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_small;
      ImageView ivIconSmall = rootView.findViewById(id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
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

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded; the same root object is passed twice, once
      // as rootView and once as inboxMessage.
      return new InboxItemBinding((RelativeLayout) rootView, inboxMessage, ivDelete, ivDisclosure,
          ivIcon, ivIconSmall, ivUnread, tvBody, tvDate, tvLinkifydate, tvSubject);
    }
    // Only the break path reaches this; id still holds the failing lookup's value, so a missing
    // iv_icon gives a resource name ending in id/iv_icon, appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
