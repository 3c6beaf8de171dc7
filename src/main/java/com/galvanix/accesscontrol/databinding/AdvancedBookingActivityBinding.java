/*
 * Holds typed references to the views of the advanced_booking_activity layout, so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required id under that root in a fixed order and passes the
 * results to the private constructor. If an id is not found, bind stops at the first one and
 * throws a NullPointerException naming it, so an instance exists only when every field holds a
 * view. The root must be a RelativeLayout, and it also fills the lAnchor field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

/**
 * Every view field is public and final and is assigned once by the private constructor, so
 * instances can only be obtained through inflate or bind and never change afterwards.
 */
public final class AdvancedBookingActivityBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; in this class it is the same object as
   * lAnchor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView calendar;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextInputEditText etAdvancedBookingDate;

  @NonNull
  public final AutoCompleteTextView etAdvancedBookingDeliveryMethod;

  @NonNull
  public final AutoCompleteTextView etAdvancedBookingPurposeOfVisit;

  @NonNull
  public final AutoCompleteTextView etAdvancedBookingVisitor;

  @NonNull
  public final AutoCompleteTextView etAdvancedBookingVisitorType;

  @NonNull
  public final TextInputEditText etEndAdvancedBookingDate;

  @NonNull
  public final AutoCompleteTextView etResidences;

  /**
   * bind casts the root view itself into this field instead of finding it by id, so lAnchor can
   * never be the missing view that bind reports.
   */
  @NonNull
  public final RelativeLayout lAnchor;

  @NonNull
  public final LinearLayout lEndDate;

  @NonNull
  public final LinearLayout lMultiEntryPin;

  @NonNull
  public final LinearLayout lPlannedEvent;

  @NonNull
  public final TextInputLayout lPurposeOfVisit;

  @NonNull
  public final LinearLayout lResidences;

  @NonNull
  public final LinearLayout lStartDate;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final NumberPicker pAdults;

  @NonNull
  public final NumberPicker pMinors;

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
   * Called only from bind after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument list built in bind; many neighbouring parameters share
   * a type, so a swap would still compile.
   */
  private AdvancedBookingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView calendar, @NonNull MaterialButton cancel,
      @NonNull LinearLayout container, @NonNull LinearLayout dates, @NonNull MaterialButton done,
      @NonNull TextInputEditText etAdvancedBookingDate,
      @NonNull AutoCompleteTextView etAdvancedBookingDeliveryMethod,
      @NonNull AutoCompleteTextView etAdvancedBookingPurposeOfVisit,
      @NonNull AutoCompleteTextView etAdvancedBookingVisitor,
      @NonNull AutoCompleteTextView etAdvancedBookingVisitorType,
      @NonNull TextInputEditText etEndAdvancedBookingDate,
      @NonNull AutoCompleteTextView etResidences, @NonNull RelativeLayout lAnchor,
      @NonNull LinearLayout lEndDate, @NonNull LinearLayout lMultiEntryPin,
      @NonNull LinearLayout lPlannedEvent, @NonNull TextInputLayout lPurposeOfVisit,
      @NonNull LinearLayout lResidences, @NonNull LinearLayout lStartDate,
      @NonNull MaterialButton mock, @NonNull NumberPicker pAdults, @NonNull NumberPicker pMinors,
      @NonNull ConstraintLayout swAfterhours, @NonNull SwitchMaterial swMultiEntryPin,
      @NonNull TextView textView7, @NonNull TextView tvMultiPinDisclaimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cancel = cancel;
    this.container = container;
    this.dates = dates;
    this.done = done;
    this.etAdvancedBookingDate = etAdvancedBookingDate;
    this.etAdvancedBookingDeliveryMethod = etAdvancedBookingDeliveryMethod;
    this.etAdvancedBookingPurposeOfVisit = etAdvancedBookingPurposeOfVisit;
    this.etAdvancedBookingVisitor = etAdvancedBookingVisitor;
    this.etAdvancedBookingVisitorType = etAdvancedBookingVisitorType;
    this.etEndAdvancedBookingDate = etEndAdvancedBookingDate;
    this.etResidences = etResidences;
    this.lAnchor = lAnchor;
    this.lEndDate = lEndDate;
    this.lMultiEntryPin = lMultiEntryPin;
    this.lPlannedEvent = lPlannedEvent;
    this.lPurposeOfVisit = lPurposeOfVisit;
    this.lResidences = lResidences;
    this.lStartDate = lStartDate;
    this.mock = mock;
    this.pAdults = pAdults;
    this.pMinors = pMinors;
    this.swAfterhours = swAfterhours;
    this.swMultiEntryPin = swMultiEntryPin;
    this.textView7 = textView7;
    this.tvMultiPinDisclaimer = tvMultiPinDisclaimer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view given to bind, typed as RelativeLayout because bind casts it before
   * construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root is attached nowhere, and the inflater has no parent
   * from which to build layout params for it.
   */
  @NonNull
  public static AdvancedBookingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it if asked, then binds it. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AdvancedBookingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the step below. With attachToRoot true, LayoutInflater would return the parent
    // instead of the inflated view, and bind needs the inflated view itself.
    View root = inflater.inflate(R.layout.advanced_booking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing the exception is thrown with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; rootView must be a RelativeLayout, or the cast further
   * down throws ClassCastException. findViewById searches rootView and its descendants, so this
   * works on any such tree that contains these ids.
   */
  @NonNull
  public static AdvancedBookingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.calendar;
      // Each step stores the id before the lookup, so when a view is absent, id still names it at
      // the break. For example, if calendar is found but cancel is not, the block is left with id
      // equal to R.id.cancel, the message names that resource, and the views after it are never
      // checked.
      FragmentContainerView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etAdvancedBookingDate;
      TextInputEditText etAdvancedBookingDate = rootView.findViewById(id);
      if (etAdvancedBookingDate == null) {
        break missingId;
      }

      id = R.id.etAdvancedBookingDeliveryMethod;
      AutoCompleteTextView etAdvancedBookingDeliveryMethod = rootView.findViewById(id);
      if (etAdvancedBookingDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.etAdvancedBookingPurposeOfVisit;
      AutoCompleteTextView etAdvancedBookingPurposeOfVisit = rootView.findViewById(id);
      if (etAdvancedBookingPurposeOfVisit == null) {
        break missingId;
      }

      id = R.id.etAdvancedBookingVisitor;
      AutoCompleteTextView etAdvancedBookingVisitor = rootView.findViewById(id);
      if (etAdvancedBookingVisitor == null) {
        break missingId;
      }

      id = R.id.etAdvancedBookingVisitorType;
      AutoCompleteTextView etAdvancedBookingVisitorType = rootView.findViewById(id);
      if (etAdvancedBookingVisitorType == null) {
        break missingId;
      }

      id = R.id.etEndAdvancedBookingDate;
      TextInputEditText etEndAdvancedBookingDate = rootView.findViewById(id);
      if (etEndAdvancedBookingDate == null) {
        break missingId;
      }

      id = R.id.etResidences;
      AutoCompleteTextView etResidences = rootView.findViewById(id);
      if (etResidences == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step needs no id and no null check; a root
      // of another type fails here before the later lookups run.
      RelativeLayout lAnchor = (RelativeLayout) rootView;

      id = R.id.lEndDate;
      LinearLayout lEndDate = rootView.findViewById(id);
      if (lEndDate == null) {
        break missingId;
      }

      id = R.id.lMultiEntryPin;
      LinearLayout lMultiEntryPin = rootView.findViewById(id);
      if (lMultiEntryPin == null) {
        break missingId;
      }

      id = R.id.lPlannedEvent;
      LinearLayout lPlannedEvent = rootView.findViewById(id);
      if (lPlannedEvent == null) {
        break missingId;
      }

      id = R.id.lPurposeOfVisit;
      TextInputLayout lPurposeOfVisit = rootView.findViewById(id);
      if (lPurposeOfVisit == null) {
        break missingId;
      }

      id = R.id.lResidences;
      LinearLayout lResidences = rootView.findViewById(id);
      if (lResidences == null) {
        break missingId;
      }

      id = R.id.lStartDate;
      LinearLayout lStartDate = rootView.findViewById(id);
      if (lStartDate == null) {
        break missingId;
      }

      id = R.id.mock;
      MaterialButton mock = rootView.findViewById(id);
      if (mock == null) {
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

      // Reached only when no break fired, so every view is non-null; returning here skips the
      // throw below.
      return new AdvancedBookingActivityBinding((RelativeLayout) rootView, calendar, cancel,
          container, dates, done, etAdvancedBookingDate, etAdvancedBookingDeliveryMethod,
          etAdvancedBookingPurposeOfVisit, etAdvancedBookingVisitor, etAdvancedBookingVisitorType,
          etEndAdvancedBookingDate, etResidences, lAnchor, lEndDate, lMultiEntryPin, lPlannedEvent,
          lPurposeOfVisit, lResidences, lStartDate, mock, pAdults, pMinors, swAfterhours,
          swMultiEntryPin, textView7, tvMultiPinDisclaimer, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form to make a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
