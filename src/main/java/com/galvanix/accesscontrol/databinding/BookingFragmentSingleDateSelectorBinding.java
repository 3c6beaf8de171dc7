/*
 * Binds the single date selector layout, exposing a calendar fragment container, a done button and
 * one selected-date text view as typed non-null fields. Both inflate overloads pass their freshly
 * inflated root to bind. bind checks the four children one after another and constructs the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * missing id.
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
 * Auto-generated viewbinding for booking_fragment_single_date_selector.xml.
 */
public final class BookingFragmentSingleDateSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView calendar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton done;

  /**
   * One text view where the range selector has a start and end pair. It is the last lookup in
   * bind, so it is reported only when every earlier view exists.
   */
  @NonNull
  public final TextView selectDate;

  private BookingFragmentSingleDateSelectorBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final FragmentContainerView calendar, @NonNull final LinearLayout content,
      @NonNull final MaterialButton done, @NonNull final TextView selectDate) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.content = content;
    this.done = done;
    this.selectDate = selectDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false so the returned view is the layout root that bind expects.
   * Attaching happens through addView, which requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static BookingFragmentSingleDateSelectorBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.booking_fragment_single_date_selector, parent, false);
    if(attachToParent)
      parent.addView(root);
    return  bind(root);
  }

  @NonNull
  public static BookingFragmentSingleDateSelectorBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each lookup runs only after the previous one found its view. id is updated before each lookup,
   * so the fall-through path reports exactly the first absent child.
   */
  @NonNull
  public static BookingFragmentSingleDateSelectorBinding bind(@NonNull final View view) {
    int id = R.id.calendar;
    FragmentContainerView _calendar = (FragmentContainerView) view.findViewById(id);
    if(_calendar != null) {
      id = R.id.content;
      LinearLayout _content = (LinearLayout) view.findViewById(id);
      if(_content != null) {
        id = R.id.done;
        MaterialButton _done = (MaterialButton) view.findViewById(id);
        if(_done != null) {
          id = R.id.select_date;
          TextView _selectDate = (TextView) view.findViewById(id);
          if(_selectDate != null) {
            // Reached only when all four lookups succeeded. The root must really be a
            // CoordinatorLayout or this cast throws.
            return new BookingFragmentSingleDateSelectorBinding((CoordinatorLayout) view, _calendar,
                _content, _done, _selectDate);
          }
        }
      }
    }
    // getResourceName gives the package:type/entry form of the failing id, for example the
    // select_date entry when only that view is absent.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
