/*
 * Gives typed access to the views of the advanced_booking_activity_new layout, whose root must be
 * a CoordinatorLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * finds every child field by id, in declaration order, and passes the views to the private
 * constructor only if none is missing. At the first missing id, bind leaves its labelled block and
 * throws a NullPointerException carrying that id's resource name. Resource ids use underscores
 * while fields use camelCase, so R.id.booking_visitor_type fills bookingVisitorType.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

/**
 * Immutable once built: the root is private and every child view is a public final field set only
 * by the constructor, which bind alone calls.
 */
public final class AdvancedBookingActivityNewBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as CoordinatorLayout because bind casts it when constructing;
   * getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This text field and bookingVisitorTypeLayout below are looked up under separate ids, so both
   * must exist in the layout for bind to succeed. The same holds for selectContactVia and
   * selectContactViaLayout.
   */
  @NonNull
  public final AutoCompleteTextView bookingVisitorType;

  @NonNull
  public final TextInputLayout bookingVisitorTypeLayout;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout datePicker;

  @NonNull
  public final MaterialButton datesArrow;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialButton endDate;

  @NonNull
  public final AutoCompleteTextView etResidences;

  /**
   * Found by the id R.id.layout like any other child, not taken from the root, so this ScrollView
   * is a descendant of the CoordinatorLayout rather than the root itself.
   */
  @NonNull
  public final ScrollView layout;

  @NonNull
  public final TextView maxDuration;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final LinearLayout multiEntryPin;

  @NonNull
  public final NumberPicker pAdults;

  @NonNull
  public final NumberPicker pMinors;

  @NonNull
  public final LinearLayout plannedEvent;

  @NonNull
  public final TextInputLayout purposeOfVisit;

  @NonNull
  public final LinearLayout residences;

  @NonNull
  public final AutoCompleteTextView selectContactVia;

  @NonNull
  public final TextInputLayout selectContactViaLayout;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final AutoCompleteTextView selectPurposeOfVisit;

  @NonNull
  public final AutoCompleteTextView shareBookingVia;

  @NonNull
  public final TextInputLayout shareViaLayout;

  @NonNull
  public final MaterialButton startDate;

  @NonNull
  public final ConstraintLayout swAfterhours;

  @NonNull
  public final SwitchMaterial swMultiEntryPin;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvMultiPinDisclaimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives only non-null views from bind. The argument list there must follow this exact
   * parameter order; many parameters share a type such as MaterialButton or AutoCompleteTextView,
   * so a swap would compile and silently bind the wrong view.
   */
  private AdvancedBookingActivityNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView bookingVisitorType,
      @NonNull TextInputLayout bookingVisitorTypeLayout, @NonNull MaterialButton cancel,
      @NonNull LinearLayout content, @NonNull ConstraintLayout datePicker,
      @NonNull MaterialButton datesArrow, @NonNull MaterialButton done,
      @NonNull MaterialButton endDate, @NonNull AutoCompleteTextView etResidences,
      @NonNull ScrollView layout, @NonNull TextView maxDuration, @NonNull MaterialButton mock,
      @NonNull LinearLayout multiEntryPin, @NonNull NumberPicker pAdults,
      @NonNull NumberPicker pMinors, @NonNull LinearLayout plannedEvent,
      @NonNull TextInputLayout purposeOfVisit, @NonNull LinearLayout residences,
      @NonNull AutoCompleteTextView selectContactVia,
      @NonNull TextInputLayout selectContactViaLayout, @NonNull TextView selectDate,
      @NonNull AutoCompleteTextView selectPurposeOfVisit,
      @NonNull AutoCompleteTextView shareBookingVia, @NonNull TextInputLayout shareViaLayout,
      @NonNull MaterialButton startDate, @NonNull ConstraintLayout swAfterhours,
      @NonNull SwitchMaterial swMultiEntryPin, @NonNull TextView textView7,
      @NonNull TextView tvMultiPinDisclaimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookingVisitorType = bookingVisitorType;
    this.bookingVisitorTypeLayout = bookingVisitorTypeLayout;
    this.cancel = cancel;
    this.content = content;
    this.datePicker = datePicker;
    this.datesArrow = datesArrow;
    this.done = done;
    this.endDate = endDate;
    this.etResidences = etResidences;
    this.layout = layout;
    this.maxDuration = maxDuration;
    this.mock = mock;
    this.multiEntryPin = multiEntryPin;
    this.pAdults = pAdults;
    this.pMinors = pMinors;
    this.plannedEvent = plannedEvent;
    this.purposeOfVisit = purposeOfVisit;
    this.residences = residences;
    this.selectContactVia = selectContactVia;
    this.selectContactViaLayout = selectContactViaLayout;
    this.selectDate = selectDate;
    this.selectPurposeOfVisit = selectPurposeOfVisit;
    this.shareBookingVia = shareBookingVia;
    this.shareViaLayout = shareViaLayout;
    this.startDate = startDate;
    this.swAfterhours = swAfterhours;
    this.swMultiEntryPin = swMultiEntryPin;
    this.textView7 = textView7;
    this.tvMultiPinDisclaimer = tvMultiPinDisclaimer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the bound root with its concrete CoordinatorLayout type, which narrows the View return
   * type declared by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the result still has to be added to a window
   * or container by the caller.
   */
  @NonNull
  public static AdvancedBookingActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation, optional attachment and binding, in that order. If attachToParent is true, parent
   * must not be null, since addView is then called on it.
   */
  @NonNull
  public static AdvancedBookingActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, and
    // bind gets the view it expects. The parent is still supplied so layout params for the root
    // can be built from it.
    View root = inflater.inflate(R.layout.advanced_booking_activity_new, parent, false);
    // Attaching happens before bind runs, so if binding throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and which contains all of these ids below
   * it. The cast of the root happens only at the return, after every lookup.
   */
  @NonNull
  public static AdvancedBookingActivityNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.booking_visitor_type;
      // id is set before each findViewById, so a break leaves it holding the id that failed. For
      // example, if booking_visitor_type is absent, the first check breaks at once and the message
      // reports that name, even if later views are missing too.
      AutoCompleteTextView bookingVisitorType = rootView.findViewById(id);
      if (bookingVisitorType == null) {
        break missingId;
      }

      id = R.id.booking_visitor_type_layout;
      TextInputLayout bookingVisitorTypeLayout = rootView.findViewById(id);
      if (bookingVisitorTypeLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_picker;
      ConstraintLayout datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dates_arrow;
      MaterialButton datesArrow = rootView.findViewById(id);
      if (datesArrow == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.end_date;
      MaterialButton endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.etResidences;
      AutoCompleteTextView etResidences = rootView.findViewById(id);
      if (etResidences == null) {
        break missingId;
      }

      id = R.id.layout;
      ScrollView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.max_duration;
      TextView maxDuration = rootView.findViewById(id);
      if (maxDuration == null) {
        break missingId;
      }

      id = R.id.mock;
      MaterialButton mock = rootView.findViewById(id);
      if (mock == null) {
        break missingId;
      }

      id = R.id.multi_entry_pin;
      LinearLayout multiEntryPin = rootView.findViewById(id);
      if (multiEntryPin == null) {
        break missingId;
      }

      id = R.id.pAdults;
      NumberPicker pAdults = rootView.findViewById(id);
      if (pAdults == null) {
        break missingId;
      }

      id = R.id.pMinors;
      NumberPicker pMinors = rootView.findViewById(id);
      if (pMinors == null) {
        break missingId;
      }

      id = R.id.planned_event;
      LinearLayout plannedEvent = rootView.findViewById(id);
      if (plannedEvent == null) {
        break missingId;
      }

      id = R.id.purpose_of_visit;
      TextInputLayout purposeOfVisit = rootView.findViewById(id);
      if (purposeOfVisit == null) {
        break missingId;
      }

      id = R.id.residences;
      LinearLayout residences = rootView.findViewById(id);
      if (residences == null) {
        break missingId;
      }

      id = R.id.select_contact_via;
      AutoCompleteTextView selectContactVia = rootView.findViewById(id);
      if (selectContactVia == null) {
        break missingId;
      }

      id = R.id.select_contact_via_layout;
      TextInputLayout selectContactViaLayout = rootView.findViewById(id);
      if (selectContactViaLayout == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = rootView.findViewById(id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_purpose_of_visit;
      AutoCompleteTextView selectPurposeOfVisit = rootView.findViewById(id);
      if (selectPurposeOfVisit == null) {
        break missingId;
      }

      id = R.id.share_booking_via;
      AutoCompleteTextView shareBookingVia = rootView.findViewById(id);
      if (shareBookingVia == null) {
        break missingId;
      }

      id = R.id.share_via_layout;
      TextInputLayout shareViaLayout = rootView.findViewById(id);
      if (shareViaLayout == null) {
        break missingId;
      }

      id = R.id.start_date;
      MaterialButton startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.swAfterhours;
      ConstraintLayout swAfterhours = rootView.findViewById(id);
      if (swAfterhours == null) {
        break missingId;
      }

      id = R.id.swMultiEntryPin;
      SwitchMaterial swMultiEntryPin = rootView.findViewById(id);
      if (swMultiEntryPin == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvMultiPinDisclaimer;
      TextView tvMultiPinDisclaimer = rootView.findViewById(id);
      if (tvMultiPinDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here. A root with all ids present but of another type therefore
      // fails with ClassCastException, while missing ids are reported before the cast is reached.
      return new AdvancedBookingActivityNewBinding((CoordinatorLayout) rootView, bookingVisitorType,
          bookingVisitorTypeLayout, cancel, content, datePicker, datesArrow, done, endDate,
          etResidences, layout, maxDuration, mock, multiEntryPin, pAdults, pMinors, plannedEvent,
          purposeOfVisit, residences, selectContactVia, selectContactViaLayout, selectDate,
          selectPurposeOfVisit, shareBookingVia, shareViaLayout, startDate, swAfterhours,
          swMultiEntryPin, textView7, tvMultiPinDisclaimer, tvTitle);
    }
    // Only reachable through a break, with id holding the missing view's id; getResourceName maps
    // it to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the invariant that a returned binding has no null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
