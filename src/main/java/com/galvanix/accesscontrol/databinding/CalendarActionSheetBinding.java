/*
 * Holds typed references to the calendar_action_sheet layout: three TextViews and a RecyclerView
 * under a LinearLayout root. The inflate overloads build the layout and pass its root to bind.
 * bind checks each view by id and constructs the holder, or throws a NullPointerException naming
 * the first id not found.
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

public final class CalendarActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCalendarActionSheetCancel;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView lblCalendarActionSheetTitle;

  @NonNull
  public final RecyclerView rvEventOptions;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private CalendarActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCalendarActionSheetCancel, @NonNull TextView btnPrivacyPolicy,
      @NonNull TextView lblCalendarActionSheetTitle, @NonNull RecyclerView rvEventOptions) {
    this.rootView = rootView;
    this.btnCalendarActionSheetCancel = btnCalendarActionSheetCancel;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.lblCalendarActionSheetTitle = lblCalendarActionSheetTitle;
    this.rvEventOptions = rvEventOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, never the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.calendar_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActionSheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by its resource name.
    int id;
    // The order is btnCalendarActionSheetCancel, btn_privacy_policy, lblCalendarActionSheetTitle,
    // rvEventOptions; e.g. if the first two are found but the title label is missing, the message
    // names R.id.lblCalendarActionSheetTitle and rvEventOptions is never looked up.
    missingId: {
      id = R.id.btnCalendarActionSheetCancel;
      TextView btnCalendarActionSheetCancel = rootView.findViewById(id);
      if (btnCalendarActionSheetCancel == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lblCalendarActionSheetTitle;
      TextView lblCalendarActionSheetTitle = rootView.findViewById(id);
      if (lblCalendarActionSheetTitle == null) {
        break missingId;
      }

      id = R.id.rvEventOptions;
      RecyclerView rvEventOptions = rootView.findViewById(id);
      if (rvEventOptions == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all four lookups, so a root of another
      // type raises ClassCastException rather than the missing-view exception.
      return new CalendarActionSheetBinding((LinearLayout) rootView, btnCalendarActionSheetCancel,
          btnPrivacyPolicy, lblCalendarActionSheetTitle, rvEventOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
