/*
 * Binds the date_event_action_sheet layout, a LinearLayout root holding four buttons, to final
 * Button fields. inflate creates the tree and forwards it to bind. bind finds each button by id,
 * stops at the first one that is missing and reports it by resource name; otherwise it builds the
 * binding through the private constructor. The fields are final and set once, so the binding
 * always refers to the views of the tree it was built from.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class DateEventActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDateEventActionSheetCancel;

  @NonNull
  public final Button btnDateEventActionSheetCopyEvent;

  @NonNull
  public final Button btnDateEventActionSheetCreateEvent;

  @NonNull
  public final Button btnDateEventActionSheetShowCalender;

  private DateEventActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDateEventActionSheetCancel,
      @NonNull Button btnDateEventActionSheetCopyEvent,
      @NonNull Button btnDateEventActionSheetCreateEvent,
      @NonNull Button btnDateEventActionSheetShowCalender) {
    this.rootView = rootView;
    this.btnDateEventActionSheetCancel = btnDateEventActionSheetCancel;
    this.btnDateEventActionSheetCopyEvent = btnDateEventActionSheetCopyEvent;
    this.btnDateEventActionSheetCreateEvent = btnDateEventActionSheetCreateEvent;
    this.btnDateEventActionSheetShowCalender = btnDateEventActionSheetShowCalender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateEventActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateEventActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.date_event_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateEventActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that a null result can still be named after the
      // labeled block is left.
      id = R.id.btnDateEventActionSheetCancel;
      Button btnDateEventActionSheetCancel = (Button) rootView.findViewById(id);
      if (btnDateEventActionSheetCancel == null) {
        break missingId;
      }

      id = R.id.btnDateEventActionSheetCopyEvent;
      Button btnDateEventActionSheetCopyEvent = (Button) rootView.findViewById(id);
      if (btnDateEventActionSheetCopyEvent == null) {
        break missingId;
      }

      id = R.id.btnDateEventActionSheetCreateEvent;
      Button btnDateEventActionSheetCreateEvent = (Button) rootView.findViewById(id);
      if (btnDateEventActionSheetCreateEvent == null) {
        break missingId;
      }

      id = R.id.btnDateEventActionSheetShowCalender;
      Button btnDateEventActionSheetShowCalender = (Button) rootView.findViewById(id);
      if (btnDateEventActionSheetShowCalender == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DateEventActionSheetBinding((LinearLayout) rootView,
          btnDateEventActionSheetCancel, btnDateEventActionSheetCopyEvent,
          btnDateEventActionSheetCreateEvent, btnDateEventActionSheetShowCalender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
