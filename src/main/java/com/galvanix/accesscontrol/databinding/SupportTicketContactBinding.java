/*
 * Ties the support_ticket_contact layout, whose root is a LinearLayout, to an icon image, an icon
 * text and two text views. The inflate overloads build the tree and delegate to bind. Bind looks
 * up four ids in turn and builds the binding only when all are present.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class SupportTicketContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvIcon;

  private SupportTicketContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContact, @NonNull TextView tvDetails, @NonNull TextView tvIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContact = tvContact;
    this.tvDetails = tvDetails;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent is honoured by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.support_ticket_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = (TextView) rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = (TextView) rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = (TextView) rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails only once all four
      // views were found.
      return new SupportTicketContactBinding((LinearLayout) rootView, ivIcon, tvContact, tvDetails,
          tvIcon);
    }
    // Reached only by a break. If tvContact were absent, id would hold R.id.tvContact and the
    // exception would name it, since ivIcon was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
