/*
 * Inflates an action-sheet layout, finds three TextViews and a RecyclerView inside it by id, and
 * returns them as typed fields of one object. bind checks each lookup before building the binding,
 * so a missing view fails with a NullPointerException naming its id. The root must be a
 * LinearLayout.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class MessageTypeActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMessageTypeActionSheetCancel;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView lblMessageTypeActionSheetTitle;

  @NonNull
  public final RecyclerView rvShareOptions;

  /**
   * Private so instances come only from bind, after each argument has been checked against null.
   */
  private MessageTypeActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMessageTypeActionSheetCancel, @NonNull TextView btnPrivacyPolicy,
      @NonNull TextView lblMessageTypeActionSheetTitle, @NonNull RecyclerView rvShareOptions) {
    this.rootView = rootView;
    this.btnMessageTypeActionSheetCancel = btnMessageTypeActionSheetCancel;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.lblMessageTypeActionSheetTitle = lblMessageTypeActionSheetTitle;
    this.rvShareOptions = rvShareOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTypeActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are dropped by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTypeActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the root is attached afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.message_type_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTypeActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in this order, and the first one that returns null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.btnMessageTypeActionSheetCancel;
      TextView btnMessageTypeActionSheetCancel = rootView.findViewById(id);
      if (btnMessageTypeActionSheetCancel == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lblMessageTypeActionSheetTitle;
      TextView lblMessageTypeActionSheetTitle = rootView.findViewById(id);
      if (lblMessageTypeActionSheetTitle == null) {
        break missingId;
      }

      id = R.id.rvShareOptions;
      RecyclerView rvShareOptions = rootView.findViewById(id);
      if (rvShareOptions == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      return new MessageTypeActionSheetBinding((LinearLayout) rootView,
          btnMessageTypeActionSheetCancel, btnPrivacyPolicy, lblMessageTypeActionSheetTitle,
          rvShareOptions);
    }
    // Only the first missing id is named; the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
