/*
 * Ties the support_ticket_history layout, whose root is a MaterialCardView, to its comment and
 * date text views. Inflation always goes through bind, which needs both ids to resolve before it
 * builds the binding.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SupportTicketHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  private SupportTicketHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvComment, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true the root is added to parent just below, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.support_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tvComment is checked before tvDate, so when both are missing the exception names tvComment.
    missingId: {
      id = R.id.tvComment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root view is not a MaterialCardView.
      return new SupportTicketHistoryBinding((MaterialCardView) rootView, tvComment, tvDate);
    }
    // getResourceName turns the stored int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
