/*
 * Holds typed references to the views of one inflated layout, so screen code can reach each widget
 * through a field instead of its own lookups. Either inflate overload builds the view tree and
 * passes its root to bind, and bind is the only code that calls the private constructor. bind
 * looks up every required id under the root, and the first id it cannot find ends the lookups and
 * is reported in an exception. The object never changes after construction, and getRoot and the
 * anchor field give back the same CoordinatorLayout that the layout was bound from.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the androidx ViewBinding contract, whose single member getRoot lets shared code get
 * the top view without knowing this type; every field is final and non-null once an instance
 * exists, because bind refuses to build one with a view missing.
 */
public final class FragmentVisitorScheduleDetailsBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot; it is the very object
   * passed to bind, cast to CoordinatorLayout, so a root of any other type fails in bind before
   * this is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking this id stops binding before any other view is
   * checked.
   */
  @NonNull
  public final HorizontalScrollView advanced;

  /**
   * Not looked up by id: bind casts the root itself into this field, so anchor and getRoot()
   * always refer to the same object and layout changes that move or rename an inner view with this
   * name do not affect it.
   */
  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnScheduleDelete;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  @NonNull
  public final SwitchMaterial chkAdvancedSchedule;

  @NonNull
  public final SwitchMaterial chkAfterHours;

  @NonNull
  public final SwitchMaterial chkEnableBiometricAccess;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final AutoCompleteTextView dFridayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dMondayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dSaturdayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dSundayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dThursdayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dTuesdayTimeSchedule;

  @NonNull
  public final AutoCompleteTextView dVehicleMake;

  @NonNull
  public final AutoCompleteTextView dVehicleRegno;

  @NonNull
  public final AutoCompleteTextView dVisitPurposes;

  @NonNull
  public final AutoCompleteTextView dVisitVenues;

  @NonNull
  public final AutoCompleteTextView dWednesdayTimeSchedule;

  /**
   * Typed as MaterialButton rather than a text field, so callers read or set its label with button
   * methods; the same holds for etStartDate just below.
   */
  @NonNull
  public final MaterialButton etEndDate;

  @NonNull
  public final MaterialButton etStartDate;

  @NonNull
  public final TextInputEditText etVisitorNumber;

  @NonNull
  public final ConstraintLayout exception;

  @NonNull
  public final Chip fri;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivUploadIndicator;

  /**
   * Declared as a FrameLayout container, not an ImageView, even though bind looks it up the same
   * way as the image fields around it.
   */
  @NonNull
  public final FrameLayout ivVisitorFacialEnrollmentPhoto;

  @NonNull
  public final CircleImageView ivVisitorFacialPhoto;

  @NonNull
  public final LinearLayout lAdvancedSchedule;

  @NonNull
  public final ConstraintLayout lFridaySchedule;

  @NonNull
  public final ConstraintLayout lMondaySchedule;

  @NonNull
  public final ConstraintLayout lSaturdaySchedule;

  @NonNull
  public final LinearLayout lScheduleRepeat;

  @NonNull
  public final LinearLayout lSimpleSchedule;

  @NonNull
  public final ConstraintLayout lSundaySchedule;

  @NonNull
  public final ConstraintLayout lThursdaySchedule;

  @NonNull
  public final ConstraintLayout lTuesdaySchedule;

  @NonNull
  public final LinearLayout lVehicleMake;

  @NonNull
  public final LinearLayout lVehicleRegno;

  @NonNull
  public final LinearLayout lVisitPurposes;

  @NonNull
  public final LinearLayout lVisitVenues;

  @NonNull
  public final LinearLayout lVisitorContact;

  @NonNull
  public final ConstraintLayout lWednesdaySchedule;

  @NonNull
  public final TextView loadMessage;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView mobileNumberException;

  @NonNull
  public final Chip mon;

  @NonNull
  public final HorizontalScrollView repeat;

  @NonNull
  public final Chip repeatDaysAll;

  @NonNull
  public final Chip repeatDaysWeekdays;

  @NonNull
  public final Chip repeatDaysWeekends;

  @NonNull
  public final Chip sat;

  @NonNull
  public final ScrollView schedule;

  @NonNull
  public final Chip sun;

  /**
   * A MaterialCardView rather than a switch widget; chkAdvancedSchedule is the SwitchMaterial, so
   * code that toggles state must go through that field, and the same split applies to swAfterhours
   * and chkAfterHours.
   */
  @NonNull
  public final MaterialCardView swAdvancedSchedule;

  @NonNull
  public final ConstraintLayout swAfterhours;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Chip thurs;

  @NonNull
  public final TextInputLayout tlEtVisitorNumber;

  @NonNull
  public final Chip tues;

  @NonNull
  public final TextView tvIdentifier;

  @NonNull
  public final TextView tvScheduleMaxDays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final Chip wed;

  /**
   * Private so that only bind, after it has checked every lookup, can create an instance;
   * parameters arrive in the same order as the fields, which is also the order bind passes them,
   * and swapping two parameters of the same type would bind views to the wrong fields without any
   * error.
   */
  private FragmentVisitorScheduleDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HorizontalScrollView advanced, @NonNull CoordinatorLayout anchor,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnScheduleDelete, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnSubmitRequest, @NonNull SwitchMaterial chkAdvancedSchedule,
      @NonNull SwitchMaterial chkAfterHours, @NonNull SwitchMaterial chkEnableBiometricAccess,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull AutoCompleteTextView dFridayTimeSchedule,
      @NonNull AutoCompleteTextView dMondayTimeSchedule,
      @NonNull AutoCompleteTextView dSaturdayTimeSchedule,
      @NonNull AutoCompleteTextView dSundayTimeSchedule,
      @NonNull AutoCompleteTextView dThursdayTimeSchedule,
      @NonNull AutoCompleteTextView dTuesdayTimeSchedule,
      @NonNull AutoCompleteTextView dVehicleMake, @NonNull AutoCompleteTextView dVehicleRegno,
      @NonNull AutoCompleteTextView dVisitPurposes, @NonNull AutoCompleteTextView dVisitVenues,
      @NonNull AutoCompleteTextView dWednesdayTimeSchedule, @NonNull MaterialButton etEndDate,
      @NonNull MaterialButton etStartDate, @NonNull TextInputEditText etVisitorNumber,
      @NonNull ConstraintLayout exception, @NonNull Chip fri, @NonNull ImageView ivBorder,
      @NonNull ImageView ivUploadIndicator, @NonNull FrameLayout ivVisitorFacialEnrollmentPhoto,
      @NonNull CircleImageView ivVisitorFacialPhoto, @NonNull LinearLayout lAdvancedSchedule,
      @NonNull ConstraintLayout lFridaySchedule, @NonNull ConstraintLayout lMondaySchedule,
      @NonNull ConstraintLayout lSaturdaySchedule, @NonNull LinearLayout lScheduleRepeat,
      @NonNull LinearLayout lSimpleSchedule, @NonNull ConstraintLayout lSundaySchedule,
      @NonNull ConstraintLayout lThursdaySchedule, @NonNull ConstraintLayout lTuesdaySchedule,
      @NonNull LinearLayout lVehicleMake, @NonNull LinearLayout lVehicleRegno,
      @NonNull LinearLayout lVisitPurposes, @NonNull LinearLayout lVisitVenues,
      @NonNull LinearLayout lVisitorContact, @NonNull ConstraintLayout lWednesdaySchedule,
      @NonNull TextView loadMessage, @NonNull ConstraintLayout loading,
      @NonNull TextView mobileNumberException, @NonNull Chip mon,
      @NonNull HorizontalScrollView repeat, @NonNull Chip repeatDaysAll,
      @NonNull Chip repeatDaysWeekdays, @NonNull Chip repeatDaysWeekends, @NonNull Chip sat,
      @NonNull ScrollView schedule, @NonNull Chip sun,
      @NonNull MaterialCardView swAdvancedSchedule, @NonNull ConstraintLayout swAfterhours,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView13,
      @NonNull Chip thurs, @NonNull TextInputLayout tlEtVisitorNumber, @NonNull Chip tues,
      @NonNull TextView tvIdentifier, @NonNull TextView tvScheduleMaxDays,
      @NonNull TextView tvTitle, @NonNull TextView tvVisitorName, @NonNull Chip wed) {
    // Plain assignments only: no view is copied, styled or registered here, so changes made
    // through a field act directly on the live widget inside the tree.
    this.rootView = rootView;
    this.advanced = advanced;
    this.anchor = anchor;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.btnScheduleDelete = btnScheduleDelete;
    this.btnShare = btnShare;
    this.btnSubmitRequest = btnSubmitRequest;
    this.chkAdvancedSchedule = chkAdvancedSchedule;
    this.chkAfterHours = chkAfterHours;
    this.chkEnableBiometricAccess = chkEnableBiometricAccess;
    this.circularProgressIndicator = circularProgressIndicator;
    this.dFridayTimeSchedule = dFridayTimeSchedule;
    this.dMondayTimeSchedule = dMondayTimeSchedule;
    this.dSaturdayTimeSchedule = dSaturdayTimeSchedule;
    this.dSundayTimeSchedule = dSundayTimeSchedule;
    this.dThursdayTimeSchedule = dThursdayTimeSchedule;
    this.dTuesdayTimeSchedule = dTuesdayTimeSchedule;
    this.dVehicleMake = dVehicleMake;
    this.dVehicleRegno = dVehicleRegno;
    this.dVisitPurposes = dVisitPurposes;
    this.dVisitVenues = dVisitVenues;
    this.dWednesdayTimeSchedule = dWednesdayTimeSchedule;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.etVisitorNumber = etVisitorNumber;
    this.exception = exception;
    this.fri = fri;
    this.ivBorder = ivBorder;
    this.ivUploadIndicator = ivUploadIndicator;
    this.ivVisitorFacialEnrollmentPhoto = ivVisitorFacialEnrollmentPhoto;
    this.ivVisitorFacialPhoto = ivVisitorFacialPhoto;
    this.lAdvancedSchedule = lAdvancedSchedule;
    this.lFridaySchedule = lFridaySchedule;
    this.lMondaySchedule = lMondaySchedule;
    this.lSaturdaySchedule = lSaturdaySchedule;
    this.lScheduleRepeat = lScheduleRepeat;
    this.lSimpleSchedule = lSimpleSchedule;
    this.lSundaySchedule = lSundaySchedule;
    this.lThursdaySchedule = lThursdaySchedule;
    this.lTuesdaySchedule = lTuesdaySchedule;
    this.lVehicleMake = lVehicleMake;
    this.lVehicleRegno = lVehicleRegno;
    this.lVisitPurposes = lVisitPurposes;
    this.lVisitVenues = lVisitVenues;
    this.lVisitorContact = lVisitorContact;
    this.lWednesdaySchedule = lWednesdaySchedule;
    this.loadMessage = loadMessage;
    this.loading = loading;
    this.mobileNumberException = mobileNumberException;
    this.mon = mon;
    this.repeat = repeat;
    this.repeatDaysAll = repeatDaysAll;
    this.repeatDaysWeekdays = repeatDaysWeekdays;
    this.repeatDaysWeekends = repeatDaysWeekends;
    this.sat = sat;
    this.schedule = schedule;
    this.sun = sun;
    this.swAdvancedSchedule = swAdvancedSchedule;
    this.swAfterhours = swAfterhours;
    this.textInputLayout = textInputLayout;
    this.textView13 = textView13;
    this.thurs = thurs;
    this.tlEtVisitorNumber = tlEtVisitorNumber;
    this.tues = tues;
    this.tvIdentifier = tvIdentifier;
    this.tvScheduleMaxDays = tvScheduleMaxDays;
    this.tvTitle = tvTitle;
    this.tvVisitorName = tvVisitorName;
    this.wed = wed;
  }

  /**
   * Returns the stored root rather than searching again, so it costs nothing and gives the same
   * instance on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, which suits a caller that will add the returned root
   * to a container itself; without a parent the inflater has no container to derive layout params
   * for the root from.
   */
  @NonNull
  public static FragmentVisitorScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true the caller must pass a non-null parent, since the
   * parent is used to add the root; with false the parent may be null and only guides layout
   * params.
   */
  @NonNull
  public static FragmentVisitorScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when the caller asked to attach, because with
    // true the inflater returns the parent instead of the new root, and bind would then search and
    // cast the parent rather than this layout's own top view.
    View root = inflater.inflate(R.layout.fragment_visitor_schedule_details, parent, false);
    // Attaching is done here by hand after inflating, so the result matches a normal attach while
    // root still points at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // the parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Public so code holding an already-inflated view, for example one returned by a fragment, can
   * wrap it without inflating again; the argument must be the layout's top view and a
   * CoordinatorLayout, because bind casts it twice and searches only beneath it.
   */
  @NonNull
  public static FragmentVisitorScheduleDetailsBinding bind(@NonNull View rootView) {
    // Always holds the most recent id tried, so when a lookup fails and control leaves the labeled
    // block, this names exactly the view that was absent.
    int id;
    // A labeled block serves as a single exit for failures: each null lookup breaks to the code
    // after the block, while full success returns from inside it, so the throw below runs only on
    // a missing view.
    missingId: {
      // Each findViewById result is assigned to the declared widget type; if the layout has a view
      // with this id of a different class, the assignment throws ClassCastException rather than a
      // missing-view error.
      id = R.id.advanced;
      HorizontalScrollView advanced = rootView.findViewById(id);
      if (advanced == null) {
        break missingId;
      }

      // The root is cast straight to CoordinatorLayout without a lookup, so a root of another type
      // throws ClassCastException here, after only the first lookup has run.
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Field names and ids need not match in spelling: this id uses underscores while the field
      // uses camel case, so renaming an id in the layout means editing this lookup, not the field.
      id = R.id.btn_retry;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnScheduleDelete;
      MaterialButton btnScheduleDelete = rootView.findViewById(id);
      if (btnScheduleDelete == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubmitRequest;
      MaterialButton btnSubmitRequest = rootView.findViewById(id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.chkAdvancedSchedule;
      SwitchMaterial chkAdvancedSchedule = rootView.findViewById(id);
      if (chkAdvancedSchedule == null) {
        break missingId;
      }

      id = R.id.chkAfterHours;
      SwitchMaterial chkAfterHours = rootView.findViewById(id);
      if (chkAfterHours == null) {
        break missingId;
      }

      id = R.id.chkEnableBiometricAccess;
      SwitchMaterial chkEnableBiometricAccess = rootView.findViewById(id);
      if (chkEnableBiometricAccess == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = rootView.findViewById(id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // The day lookups run alphabetically by name, not in week order; a layout missing both the
      // Monday and Friday pickers reports Friday, since the first failing lookup is the only one
      // reported.
      id = R.id.dFridayTimeSchedule;
      AutoCompleteTextView dFridayTimeSchedule = rootView.findViewById(id);
      if (dFridayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dMondayTimeSchedule;
      AutoCompleteTextView dMondayTimeSchedule = rootView.findViewById(id);
      if (dMondayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dSaturdayTimeSchedule;
      AutoCompleteTextView dSaturdayTimeSchedule = rootView.findViewById(id);
      if (dSaturdayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dSundayTimeSchedule;
      AutoCompleteTextView dSundayTimeSchedule = rootView.findViewById(id);
      if (dSundayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dThursdayTimeSchedule;
      AutoCompleteTextView dThursdayTimeSchedule = rootView.findViewById(id);
      if (dThursdayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dTuesdayTimeSchedule;
      AutoCompleteTextView dTuesdayTimeSchedule = rootView.findViewById(id);
      if (dTuesdayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dVehicleMake;
      AutoCompleteTextView dVehicleMake = rootView.findViewById(id);
      if (dVehicleMake == null) {
        break missingId;
      }

      id = R.id.dVehicleRegno;
      AutoCompleteTextView dVehicleRegno = rootView.findViewById(id);
      if (dVehicleRegno == null) {
        break missingId;
      }

      id = R.id.dVisitPurposes;
      AutoCompleteTextView dVisitPurposes = rootView.findViewById(id);
      if (dVisitPurposes == null) {
        break missingId;
      }

      id = R.id.dVisitVenues;
      AutoCompleteTextView dVisitVenues = rootView.findViewById(id);
      if (dVisitVenues == null) {
        break missingId;
      }

      id = R.id.dWednesdayTimeSchedule;
      AutoCompleteTextView dWednesdayTimeSchedule = rootView.findViewById(id);
      if (dWednesdayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      MaterialButton etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      MaterialButton etStartDate = rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etVisitorNumber;
      TextInputEditText etVisitorNumber = rootView.findViewById(id);
      if (etVisitorNumber == null) {
        break missingId;
      }

      id = R.id.exception;
      ConstraintLayout exception = rootView.findViewById(id);
      if (exception == null) {
        break missingId;
      }

      // The day chips are looked up under short ids of their own, separate from the time pickers
      // and schedule rows for the same days, so each of the three groups can be missing
      // independently.
      id = R.id.fri;
      Chip fri = rootView.findViewById(id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivUploadIndicator;
      ImageView ivUploadIndicator = rootView.findViewById(id);
      if (ivUploadIndicator == null) {
        break missingId;
      }

      id = R.id.ivVisitorFacialEnrollmentPhoto;
      FrameLayout ivVisitorFacialEnrollmentPhoto = rootView.findViewById(id);
      if (ivVisitorFacialEnrollmentPhoto == null) {
        break missingId;
      }

      id = R.id.ivVisitorFacialPhoto;
      CircleImageView ivVisitorFacialPhoto = rootView.findViewById(id);
      if (ivVisitorFacialPhoto == null) {
        break missingId;
      }

      id = R.id.lAdvancedSchedule;
      LinearLayout lAdvancedSchedule = rootView.findViewById(id);
      if (lAdvancedSchedule == null) {
        break missingId;
      }

      id = R.id.lFridaySchedule;
      ConstraintLayout lFridaySchedule = rootView.findViewById(id);
      if (lFridaySchedule == null) {
        break missingId;
      }

      id = R.id.lMondaySchedule;
      ConstraintLayout lMondaySchedule = rootView.findViewById(id);
      if (lMondaySchedule == null) {
        break missingId;
      }

      id = R.id.lSaturdaySchedule;
      ConstraintLayout lSaturdaySchedule = rootView.findViewById(id);
      if (lSaturdaySchedule == null) {
        break missingId;
      }

      id = R.id.lScheduleRepeat;
      LinearLayout lScheduleRepeat = rootView.findViewById(id);
      if (lScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.lSimpleSchedule;
      LinearLayout lSimpleSchedule = rootView.findViewById(id);
      if (lSimpleSchedule == null) {
        break missingId;
      }

      id = R.id.lSundaySchedule;
      ConstraintLayout lSundaySchedule = rootView.findViewById(id);
      if (lSundaySchedule == null) {
        break missingId;
      }

      id = R.id.lThursdaySchedule;
      ConstraintLayout lThursdaySchedule = rootView.findViewById(id);
      if (lThursdaySchedule == null) {
        break missingId;
      }

      id = R.id.lTuesdaySchedule;
      ConstraintLayout lTuesdaySchedule = rootView.findViewById(id);
      if (lTuesdaySchedule == null) {
        break missingId;
      }

      id = R.id.lVehicleMake;
      LinearLayout lVehicleMake = rootView.findViewById(id);
      if (lVehicleMake == null) {
        break missingId;
      }

      id = R.id.lVehicleRegno;
      LinearLayout lVehicleRegno = rootView.findViewById(id);
      if (lVehicleRegno == null) {
        break missingId;
      }

      id = R.id.lVisitPurposes;
      LinearLayout lVisitPurposes = rootView.findViewById(id);
      if (lVisitPurposes == null) {
        break missingId;
      }

      id = R.id.lVisitVenues;
      LinearLayout lVisitVenues = rootView.findViewById(id);
      if (lVisitVenues == null) {
        break missingId;
      }

      id = R.id.lVisitorContact;
      LinearLayout lVisitorContact = rootView.findViewById(id);
      if (lVisitorContact == null) {
        break missingId;
      }

      id = R.id.lWednesdaySchedule;
      ConstraintLayout lWednesdaySchedule = rootView.findViewById(id);
      if (lWednesdaySchedule == null) {
        break missingId;
      }

      // Another id spelled with underscores; its field is loadMessage, and a layout that names it
      // otherwise fails here with this id in the message.
      id = R.id.load_message;
      TextView loadMessage = rootView.findViewById(id);
      if (loadMessage == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mobile_number_exception;
      TextView mobileNumberException = rootView.findViewById(id);
      if (mobileNumberException == null) {
        break missingId;
      }

      id = R.id.mon;
      Chip mon = rootView.findViewById(id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.repeat;
      HorizontalScrollView repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_days_all;
      Chip repeatDaysAll = rootView.findViewById(id);
      if (repeatDaysAll == null) {
        break missingId;
      }

      id = R.id.repeat_days_weekdays;
      Chip repeatDaysWeekdays = rootView.findViewById(id);
      if (repeatDaysWeekdays == null) {
        break missingId;
      }

      id = R.id.repeat_days_weekends;
      Chip repeatDaysWeekends = rootView.findViewById(id);
      if (repeatDaysWeekends == null) {
        break missingId;
      }

      id = R.id.sat;
      Chip sat = rootView.findViewById(id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.schedule;
      ScrollView schedule = rootView.findViewById(id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.sun;
      Chip sun = rootView.findViewById(id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.swAdvancedSchedule;
      MaterialCardView swAdvancedSchedule = rootView.findViewById(id);
      if (swAdvancedSchedule == null) {
        break missingId;
      }

      id = R.id.swAfterhours;
      ConstraintLayout swAfterhours = rootView.findViewById(id);
      if (swAfterhours == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.thurs;
      Chip thurs = rootView.findViewById(id);
      if (thurs == null) {
        break missingId;
      }

      // The id mixes an underscore with camel case; the field name is derived as
      // tlEtVisitorNumber, so search for the id text rather than the field name when tracing it in
      // the layout.
      id = R.id.tl_etVisitorNumber;
      TextInputLayout tlEtVisitorNumber = rootView.findViewById(id);
      if (tlEtVisitorNumber == null) {
        break missingId;
      }

      id = R.id.tues;
      Chip tues = rootView.findViewById(id);
      if (tues == null) {
        break missingId;
      }

      id = R.id.tvIdentifier;
      TextView tvIdentifier = rootView.findViewById(id);
      if (tvIdentifier == null) {
        break missingId;
      }

      id = R.id.tvScheduleMaxDays;
      TextView tvScheduleMaxDays = rootView.findViewById(id);
      if (tvScheduleMaxDays == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitorName;
      TextView tvVisitorName = rootView.findViewById(id);
      if (tvVisitorName == null) {
        break missingId;
      }

      // The last lookup; reaching past this check means every id above resolved to a non-null
      // view, which is the condition for building the instance.
      id = R.id.wed;
      Chip wed = rootView.findViewById(id);
      if (wed == null) {
        break missingId;
      }

      // Runs only when no lookup failed, so every argument is non-null here, matching the NonNull
      // annotations on the constructor and fields; the root is cast again for the rootView
      // parameter, which cannot fail once the earlier cast has passed.
      return new FragmentVisitorScheduleDetailsBinding((CoordinatorLayout) rootView, advanced,
          anchor, btnBack, btnRetry, btnScheduleDelete, btnShare, btnSubmitRequest,
          chkAdvancedSchedule, chkAfterHours, chkEnableBiometricAccess, circularProgressIndicator,
          dFridayTimeSchedule, dMondayTimeSchedule, dSaturdayTimeSchedule, dSundayTimeSchedule,
          dThursdayTimeSchedule, dTuesdayTimeSchedule, dVehicleMake, dVehicleRegno, dVisitPurposes,
          dVisitVenues, dWednesdayTimeSchedule, etEndDate, etStartDate, etVisitorNumber, exception,
          fri, ivBorder, ivUploadIndicator, ivVisitorFacialEnrollmentPhoto, ivVisitorFacialPhoto,
          lAdvancedSchedule, lFridaySchedule, lMondaySchedule, lSaturdaySchedule, lScheduleRepeat,
          lSimpleSchedule, lSundaySchedule, lThursdaySchedule, lTuesdaySchedule, lVehicleMake,
          lVehicleRegno, lVisitPurposes, lVisitVenues, lVisitorContact, lWednesdaySchedule,
          loadMessage, loading, mobileNumberException, mon, repeat, repeatDaysAll,
          repeatDaysWeekdays, repeatDaysWeekends, sat, schedule, sun, swAdvancedSchedule,
          swAfterhours, textInputLayout, textView13, thurs, tlEtVisitorNumber, tues,
          tvIdentifier, tvScheduleMaxDays, tvTitle, tvVisitorName, wed);
    }
    // Turns the failed numeric id into a readable name of the form package:id/entry, so a layout
    // missing btnBack gives a message ending in id/btnBack rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException naming the first missing view; views after it
    // in lookup order are never checked, so fixing one absence can reveal the next on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
