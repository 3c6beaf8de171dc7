/*
 * Binds the layout that offers one checkbox per weekday for a repeating visitor schedule. inflate
 * builds the layout and passes its root to bind. bind finds the seven CheckBox views and their
 * LinearLayout container by id, stops at the first id it cannot find, and otherwise builds a
 * binding that holds all eight views and the ConstraintLayout root.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

/**
 * Base utilizada para fornecer acesso forte, não nulo, e de referências aos ids das view da layout.
 */
@SuppressWarnings("ALL")
public final class FragmentVisitorScheduleRepeatBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so a different root element fails with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The day fields start with a capital letter because they copy the ids exactly, as
   * R.id.ScheduleFriday shows. Seven fields share the CheckBox type.
   */
  @NonNull
  public final CheckBox ScheduleFriday;

  @NonNull
  public final CheckBox ScheduleMonday;

  @NonNull
  public final CheckBox ScheduleSaturday;

  @NonNull
  public final CheckBox ScheduleSunday;

  @NonNull
  public final CheckBox ScheduleThursday;

  @NonNull
  public final CheckBox ScheduleTuesday;

  @NonNull
  public final CheckBox ScheduleWednesday;

  @NonNull
  public final LinearLayout viewScheduleDays;

  /**
   * The seven CheckBox parameters come in alphabetical order (Friday, Monday, Saturday, Sunday,
   * Thursday, Tuesday, Wednesday), not weekday order. Swapping two of them compiles without error
   * but ties a field to the wrong day.
   */
  private FragmentVisitorScheduleRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ScheduleFriday, @NonNull CheckBox ScheduleMonday,
      @NonNull CheckBox ScheduleSaturday, @NonNull CheckBox ScheduleSunday,
      @NonNull CheckBox ScheduleThursday, @NonNull CheckBox ScheduleTuesday,
      @NonNull CheckBox ScheduleWednesday, @NonNull LinearLayout viewScheduleDays) {
    this.rootView = rootView;
    this.ScheduleFriday = ScheduleFriday;
    this.ScheduleMonday = ScheduleMonday;
    this.ScheduleSaturday = ScheduleSaturday;
    this.ScheduleSunday = ScheduleSunday;
    this.ScheduleThursday = ScheduleThursday;
    this.ScheduleTuesday = ScheduleTuesday;
    this.ScheduleWednesday = ScheduleWednesday;
    this.viewScheduleDays = viewScheduleDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. Any attachment is
    // then done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_visitor_schedule_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorScheduleRepeatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Days are checked in alphabetical order. If ScheduleMonday and ScheduleSunday were both
    // missing, ScheduleMonday would be named in the exception.
    missingId: {
      id = R.id.ScheduleFriday;
      CheckBox ScheduleFriday = rootView.findViewById(id);
      if (ScheduleFriday == null) {
        break missingId;
      }

      id = R.id.ScheduleMonday;
      CheckBox ScheduleMonday = rootView.findViewById(id);
      if (ScheduleMonday == null) {
        break missingId;
      }

      id = R.id.ScheduleSaturday;
      CheckBox ScheduleSaturday = rootView.findViewById(id);
      if (ScheduleSaturday == null) {
        break missingId;
      }

      id = R.id.ScheduleSunday;
      CheckBox ScheduleSunday = rootView.findViewById(id);
      if (ScheduleSunday == null) {
        break missingId;
      }

      id = R.id.ScheduleThursday;
      CheckBox ScheduleThursday = rootView.findViewById(id);
      if (ScheduleThursday == null) {
        break missingId;
      }

      id = R.id.ScheduleTuesday;
      CheckBox ScheduleTuesday = rootView.findViewById(id);
      if (ScheduleTuesday == null) {
        break missingId;
      }

      id = R.id.ScheduleWednesday;
      CheckBox ScheduleWednesday = rootView.findViewById(id);
      if (ScheduleWednesday == null) {
        break missingId;
      }

      // The container is checked last. The root ConstraintLayout is never looked up and is reached
      // only through getRoot.
      id = R.id.viewScheduleDays;
      LinearLayout viewScheduleDays = rootView.findViewById(id);
      if (viewScheduleDays == null) {
        break missingId;
      }

      // The root cast runs only once all eight views are found.
      return new FragmentVisitorScheduleRepeatBinding((ConstraintLayout) rootView, ScheduleFriday,
          ScheduleMonday, ScheduleSaturday, ScheduleSunday, ScheduleThursday, ScheduleTuesday,
          ScheduleWednesday, viewScheduleDays);
    }
    // The exception message carries the resource name of the id that failed, for example ending in
    // ":id/ScheduleTuesday".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
