/*
 * Binds the range date selector layout, giving typed access to a calendar fragment container,
 * start and end date text views and a done button. Either inflate overload passes the inflated
 * root to bind. bind looks up the five required children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

/**
 * Auto-generated viewbinding for booking_fragment_range_date_selector.xml.
 */
public final class BookingFragmentRangeDateSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FragmentContainerView hosts a fragment rather than holding calendar widgets itself, and this
   * binding exposes only the container.
   */
  @NonNull
  public final FragmentContainerView calendar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView startDate;

  private BookingFragmentRangeDateSelectorBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final FragmentContainerView calendar, @NonNull final LinearLayout content,
      @NonNull final MaterialButton done, @NonNull final TextView endDate,
      @NonNull final TextView startDate) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.content = content;
    this.done = done;
    this.endDate = endDate;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent to get fitting layout parameters but attaches only through addView, so
   * bind always receives the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BookingFragmentRangeDateSelectorBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.booking_fragment_range_date_selector, parent, false);
    if(attachToParent)
      parent.addView(root);
    return  bind(root);
  }

  @NonNull
  public static BookingFragmentRangeDateSelectorBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Checks calendar, content, done, end_date and start_date in that order. end_date comes before
   * start_date, so a layout missing both dates reports end_date.
   */
  @NonNull
  public static BookingFragmentRangeDateSelectorBinding bind(@NonNull final View view) {
    int id = R.id.calendar;
    FragmentContainerView _calendar = (FragmentContainerView) view.findViewById(id);
    if(_calendar != null) {
      id = R.id.content;
      LinearLayout _content = (LinearLayout) view.findViewById(id);
      if(_content != null) {
        id = R.id.done;
        MaterialButton _done = (MaterialButton) view.findViewById(id);
        if(_done != null) {
          id = R.id.end_date;
          TextView _endDate = (TextView) view.findViewById(id);
          if(_endDate != null) {
            id = R.id.start_date;
            TextView _startDate = (TextView) view.findViewById(id);
            if(_startDate != null) {
              // The cast assumes bind was called on this layout's root; a root of another type
              // fails with ClassCastException.
              return new BookingFragmentRangeDateSelectorBinding((CoordinatorLayout) view, _calendar,
                  _content, _done, _endDate, _startDate);
            }
          }
        }
      }
    }
    // id still holds the last id looked up, which is the one whose lookup returned null.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
