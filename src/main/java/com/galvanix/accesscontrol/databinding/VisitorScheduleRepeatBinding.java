/*
 * Binds the visitor_schedule_repeat layout, whose ConstraintLayout root holds seven Switches named
 * for weekdays and the viewScheduleDays LinearLayout. inflate builds the tree and passes it to
 * bind. bind checks the ids one at a time and either returns an instance holding all of them or
 * throws, naming the first absent id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class VisitorScheduleRepeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The day switches are declared and looked up in alphabetical order, not weekday order. Code
   * that maps them to days must go by field name, not by position.
   */
  @NonNull
  public final Switch ScheduleFriday;

  @NonNull
  public final Switch ScheduleMonday;

  @NonNull
  public final Switch ScheduleSaturday;

  @NonNull
  public final Switch ScheduleSunday;

  @NonNull
  public final Switch ScheduleThursday;

  @NonNull
  public final Switch ScheduleTuesday;

  @NonNull
  public final Switch ScheduleWednesday;

  @NonNull
  public final LinearLayout viewScheduleDays;

  private VisitorScheduleRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch ScheduleFriday, @NonNull Switch ScheduleMonday,
      @NonNull Switch ScheduleSaturday, @NonNull Switch ScheduleSunday,
      @NonNull Switch ScheduleThursday, @NonNull Switch ScheduleTuesday,
      @NonNull Switch ScheduleWednesday, @NonNull LinearLayout viewScheduleDays) {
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
  public static VisitorScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False goes to the inflater, so parent only lends layout parameters. Passing attachToParent
   * true with a null parent throws at addView.
   */
  @NonNull
  public static VisitorScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_schedule_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorScheduleRepeatBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if ScheduleMonday and ScheduleFriday were both missing, Friday is checked
    // first. id holds R.id.ScheduleFriday at the break, so the error names only that view, and
    // Monday's absence shows only once Friday resolves.
    missingId: {
      id = R.id.ScheduleFriday;
      Switch ScheduleFriday = rootView.findViewById(id);
      if (ScheduleFriday == null) {
        break missingId;
      }

      id = R.id.ScheduleMonday;
      Switch ScheduleMonday = rootView.findViewById(id);
      if (ScheduleMonday == null) {
        break missingId;
      }

      id = R.id.ScheduleSaturday;
      Switch ScheduleSaturday = rootView.findViewById(id);
      if (ScheduleSaturday == null) {
        break missingId;
      }

      id = R.id.ScheduleSunday;
      Switch ScheduleSunday = rootView.findViewById(id);
      if (ScheduleSunday == null) {
        break missingId;
      }

      id = R.id.ScheduleThursday;
      Switch ScheduleThursday = rootView.findViewById(id);
      if (ScheduleThursday == null) {
        break missingId;
      }

      id = R.id.ScheduleTuesday;
      Switch ScheduleTuesday = rootView.findViewById(id);
      if (ScheduleTuesday == null) {
        break missingId;
      }

      id = R.id.ScheduleWednesday;
      Switch ScheduleWednesday = rootView.findViewById(id);
      if (ScheduleWednesday == null) {
        break missingId;
      }

      id = R.id.viewScheduleDays;
      LinearLayout viewScheduleDays = rootView.findViewById(id);
      if (viewScheduleDays == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root class throws
      // ClassCastException after all lookups succeed.
      return new VisitorScheduleRepeatBinding((ConstraintLayout) rootView, ScheduleFriday,
          ScheduleMonday, ScheduleSaturday, ScheduleSunday, ScheduleThursday, ScheduleTuesday,
          ScheduleWednesday, viewScheduleDays);
    }
    // getResourceName renders the stored id in package:type/entry form, so the message identifies
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
