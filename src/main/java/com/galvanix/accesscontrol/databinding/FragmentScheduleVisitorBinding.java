/*
 * Holds typed references to the views of the fragment_schedule_visitor layout, so callers reach
 * them as fields instead of searching by ID. Both inflate overloads lead into bind. bind looks up
 * each required view under the given root, and only when every lookup succeeds does it call the
 * private constructor, which stores the views in final fields. A returned binding therefore has no
 * null view fields, and a layout lacking any required ID produces an exception instead of a
 * partial binding. The root must be a CoordinatorLayout. It is stored twice: as the value getRoot
 * returns and as the public anchor field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Every other
 * view is exposed as a public final field with no getter, and none of them can be reassigned after
 * construction.
 */
public final class FragmentScheduleVisitorBinding implements ViewBinding {
  /**
   * Private reference to the root, returned by getRoot. bind passes the same object here and to
   * anchor, so the two always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by ID. bind casts the root view itself to CoordinatorLayout and stores it here,
   * so anchor and getRoot() are the same object for any binding bind returns.
   */
  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnContacts;

  /**
   * Typed as a plain TextView, unlike the other btn fields, which are MaterialButton. Code that
   * needs MaterialButton methods will not compile against this field.
   */
  @NonNull
  public final TextView btnScheduleDelete;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  /**
   * chkAdvancedSchedule, chkAfterHours and chkEnableBiometricAccess are the only Switch widgets
   * bound. This class reads and sets none of their checked state.
   */
  @NonNull
  public final Switch chkAdvancedSchedule;

  @NonNull
  public final Switch chkAfterHours;

  @NonNull
  public final Switch chkEnableBiometricAccess;

  /**
   * Day fields are declared in alphabetical order of their IDs, not weekday order, so
   * dWednesdayTimeSchedule comes after dVisitorRepeat. There are seven AutoCompleteTextView day
   * fields and seven ConstraintLayout day fields named l...Schedule.
   */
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
  public final AutoCompleteTextView dVisitorRepeat;

  @NonNull
  public final AutoCompleteTextView dWednesdayTimeSchedule;

  /**
   * etStartDate and etEndDate are plain EditText references. This class applies no date format and
   * no start-before-end check between them.
   */
  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final EditText etVisitorNumber;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivUploadIndicator;

  /**
   * Typed as FrameLayout, a container, while the image widget bind finds is the CircleImageView in
   * ivVisitorFacialPhoto. Image calls such as setting a bitmap belong on that field, not this one.
   */
  @NonNull
  public final FrameLayout ivVisitorFacialEnrollmentPhoto;

  /**
   * CircleImageView comes from the de.hdodenhof library and extends ImageView, so ImageView
   * methods apply to it.
   */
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
  public final LinearLayout lScheduleEndDate;

  @NonNull
  public final LinearLayout lScheduleRepeat;

  @NonNull
  public final LinearLayout lScheduleStartDate;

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
  public final LinearLayout lVisitorContactNumber;

  @NonNull
  public final ConstraintLayout lWednesdaySchedule;

  /**
   * swAdvancedSchedule and swAfterhours are ConstraintLayout containers, while the Switch widgets
   * themselves are chkAdvancedSchedule and chkAfterHours. Note the different capitalisation,
   * swAfterhours versus chkAfterHours, which follows their resource IDs.
   */
  @NonNull
  public final ConstraintLayout swAdvancedSchedule;

  @NonNull
  public final ConstraintLayout swAfterhours;

  /**
   * bind looks this up by R.id.textInputLayout, so any change to that ID in the layout needs a
   * matching change in the lookup.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvIdentifier;

  @NonNull
  public final TextView tvScheduleMaxDays;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView tvVisitorTitle;

  /**
   * Private and called only from bind, after all lookups have succeeded, so each parameter is
   * known to be non-null when it arrives. Parameter order must match the argument list in bind
   * exactly. Several parameters share a type, so a swapped pair would still compile.
   */
  private FragmentScheduleVisitorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout anchor, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnContacts, @NonNull TextView btnScheduleDelete,
      @NonNull MaterialButton btnShare, @NonNull MaterialButton btnSubmitRequest,
      @NonNull Switch chkAdvancedSchedule, @NonNull Switch chkAfterHours,
      @NonNull Switch chkEnableBiometricAccess,
      @NonNull AutoCompleteTextView dFridayTimeSchedule,
      @NonNull AutoCompleteTextView dMondayTimeSchedule,
      @NonNull AutoCompleteTextView dSaturdayTimeSchedule,
      @NonNull AutoCompleteTextView dSundayTimeSchedule,
      @NonNull AutoCompleteTextView dThursdayTimeSchedule,
      @NonNull AutoCompleteTextView dTuesdayTimeSchedule,
      @NonNull AutoCompleteTextView dVehicleMake, @NonNull AutoCompleteTextView dVehicleRegno,
      @NonNull AutoCompleteTextView dVisitPurposes, @NonNull AutoCompleteTextView dVisitVenues,
      @NonNull AutoCompleteTextView dVisitorRepeat,
      @NonNull AutoCompleteTextView dWednesdayTimeSchedule, @NonNull EditText etEndDate,
      @NonNull EditText etStartDate, @NonNull EditText etVisitorNumber, @NonNull ImageView ivBorder,
      @NonNull ImageView ivUploadIndicator, @NonNull FrameLayout ivVisitorFacialEnrollmentPhoto,
      @NonNull CircleImageView ivVisitorFacialPhoto, @NonNull LinearLayout lAdvancedSchedule,
      @NonNull ConstraintLayout lFridaySchedule, @NonNull ConstraintLayout lMondaySchedule,
      @NonNull ConstraintLayout lSaturdaySchedule, @NonNull LinearLayout lScheduleEndDate,
      @NonNull LinearLayout lScheduleRepeat, @NonNull LinearLayout lScheduleStartDate,
      @NonNull LinearLayout lSimpleSchedule, @NonNull ConstraintLayout lSundaySchedule,
      @NonNull ConstraintLayout lThursdaySchedule, @NonNull ConstraintLayout lTuesdaySchedule,
      @NonNull LinearLayout lVehicleMake, @NonNull LinearLayout lVehicleRegno,
      @NonNull LinearLayout lVisitPurposes, @NonNull LinearLayout lVisitVenues,
      @NonNull LinearLayout lVisitorContact, @NonNull LinearLayout lVisitorContactNumber,
      @NonNull ConstraintLayout lWednesdaySchedule, @NonNull ConstraintLayout swAdvancedSchedule,
      @NonNull ConstraintLayout swAfterhours, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView tvIdentifier, @NonNull TextView tvScheduleMaxDays,
      @NonNull TextView tvVisitorName, @NonNull TextView tvVisitorTitle) {
    // Plain assignments with no checks. bind passes rootView and anchor as the same object.
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnBack = btnBack;
    this.btnContacts = btnContacts;
    this.btnScheduleDelete = btnScheduleDelete;
    this.btnShare = btnShare;
    this.btnSubmitRequest = btnSubmitRequest;
    this.chkAdvancedSchedule = chkAdvancedSchedule;
    this.chkAfterHours = chkAfterHours;
    this.chkEnableBiometricAccess = chkEnableBiometricAccess;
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
    this.dVisitorRepeat = dVisitorRepeat;
    this.dWednesdayTimeSchedule = dWednesdayTimeSchedule;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.etVisitorNumber = etVisitorNumber;
    this.ivBorder = ivBorder;
    this.ivUploadIndicator = ivUploadIndicator;
    this.ivVisitorFacialEnrollmentPhoto = ivVisitorFacialEnrollmentPhoto;
    this.ivVisitorFacialPhoto = ivVisitorFacialPhoto;
    this.lAdvancedSchedule = lAdvancedSchedule;
    this.lFridaySchedule = lFridaySchedule;
    this.lMondaySchedule = lMondaySchedule;
    this.lSaturdaySchedule = lSaturdaySchedule;
    this.lScheduleEndDate = lScheduleEndDate;
    this.lScheduleRepeat = lScheduleRepeat;
    this.lScheduleStartDate = lScheduleStartDate;
    this.lSimpleSchedule = lSimpleSchedule;
    this.lSundaySchedule = lSundaySchedule;
    this.lThursdaySchedule = lThursdaySchedule;
    this.lTuesdaySchedule = lTuesdaySchedule;
    this.lVehicleMake = lVehicleMake;
    this.lVehicleRegno = lVehicleRegno;
    this.lVisitPurposes = lVisitPurposes;
    this.lVisitVenues = lVisitVenues;
    this.lVisitorContact = lVisitorContact;
    this.lVisitorContactNumber = lVisitorContactNumber;
    this.lWednesdaySchedule = lWednesdaySchedule;
    this.swAdvancedSchedule = swAdvancedSchedule;
    this.swAfterhours = swAfterhours;
    this.textInputLayout = textInputLayout;
    this.tvIdentifier = tvIdentifier;
    this.tvScheduleMaxDays = tvScheduleMaxDays;
    this.tvVisitorName = tvVisitorName;
    this.tvVisitorTitle = tvVisitorTitle;
  }

  /**
   * Returns the stored root unchanged on every call. It is the same object as anchor, and it is
   * the view to attach or hand back when hosting this layout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then cannot resolve the root element's layout_
   * attributes against a parent, and the root is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentScheduleVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout parameters. A true attachToParent requires a non-null
   * parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentScheduleVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. Attaching is then done manually on the next lines, which keeps root pointing at
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_schedule_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, not only one produced by inflate. The
   * root itself must be a CoordinatorLayout.
   */
  @NonNull
  public static FragmentScheduleVisitorBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing aborts with its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, with id still
    // holding the ID that failed. A fully successful run returns from inside the block and never
    // reaches the throw. For example, if btnShare is absent, id equals R.id.btnShare at the break,
    // so the message names that resource.
    missingId: {
      // Cast with no lookup. A root that is not a CoordinatorLayout throws ClassCastException
      // here, before any ID is checked.
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      // findViewById searches rootView and its descendants. Each result is cast to the declared
      // type on assignment, so a view with the right ID but the wrong class throws
      // ClassCastException instead of breaking to missingId.
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in the same order as the field list, and only the first failure is reported.
      // With both etEndDate and tvVisitorName missing, the message names etEndDate, and
      // tvVisitorName is never checked.
      id = R.id.btnContacts;
      MaterialButton btnContacts = rootView.findViewById(id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btnScheduleDelete;
      TextView btnScheduleDelete = rootView.findViewById(id);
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
      Switch chkAdvancedSchedule = rootView.findViewById(id);
      if (chkAdvancedSchedule == null) {
        break missingId;
      }

      id = R.id.chkAfterHours;
      Switch chkAfterHours = rootView.findViewById(id);
      if (chkAfterHours == null) {
        break missingId;
      }

      id = R.id.chkEnableBiometricAccess;
      Switch chkEnableBiometricAccess = rootView.findViewById(id);
      if (chkEnableBiometricAccess == null) {
        break missingId;
      }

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

      id = R.id.dVisitorRepeat;
      AutoCompleteTextView dVisitorRepeat = rootView.findViewById(id);
      if (dVisitorRepeat == null) {
        break missingId;
      }

      id = R.id.dWednesdayTimeSchedule;
      AutoCompleteTextView dWednesdayTimeSchedule = rootView.findViewById(id);
      if (dWednesdayTimeSchedule == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      EditText etStartDate = rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etVisitorNumber;
      EditText etVisitorNumber = rootView.findViewById(id);
      if (etVisitorNumber == null) {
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

      // Containers such as this LinearLayout are required just like input widgets. A layout
      // variant that drops a container fails bind even if its children are never used.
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

      id = R.id.lScheduleEndDate;
      LinearLayout lScheduleEndDate = rootView.findViewById(id);
      if (lScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.lScheduleRepeat;
      LinearLayout lScheduleRepeat = rootView.findViewById(id);
      if (lScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.lScheduleStartDate;
      LinearLayout lScheduleStartDate = rootView.findViewById(id);
      if (lScheduleStartDate == null) {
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

      id = R.id.lVisitorContactNumber;
      LinearLayout lVisitorContactNumber = rootView.findViewById(id);
      if (lVisitorContactNumber == null) {
        break missingId;
      }

      id = R.id.lWednesdaySchedule;
      ConstraintLayout lWednesdaySchedule = rootView.findViewById(id);
      if (lWednesdaySchedule == null) {
        break missingId;
      }

      // The sw lookups expect ConstraintLayout. Replacing either one with a Switch in the layout
      // would cause a ClassCastException at this assignment.
      id = R.id.swAdvancedSchedule;
      ConstraintLayout swAdvancedSchedule = rootView.findViewById(id);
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

      id = R.id.tvVisitorName;
      TextView tvVisitorName = rootView.findViewById(id);
      if (tvVisitorName == null) {
        break missingId;
      }

      // Last of the 52 ID lookups. Passing this check means every field besides rootView and
      // anchor has a non-null view.
      id = R.id.tvVisitorTitle;
      TextView tvVisitorTitle = rootView.findViewById(id);
      if (tvVisitorTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument, so the first two arguments are
      // the same object. Argument order must follow the constructor's parameter list one for one.
      return new FragmentScheduleVisitorBinding((CoordinatorLayout) rootView, anchor, btnBack,
          btnContacts, btnScheduleDelete, btnShare, btnSubmitRequest, chkAdvancedSchedule,
          chkAfterHours, chkEnableBiometricAccess, dFridayTimeSchedule, dMondayTimeSchedule,
          dSaturdayTimeSchedule, dSundayTimeSchedule, dThursdayTimeSchedule, dTuesdayTimeSchedule,
          dVehicleMake, dVehicleRegno, dVisitPurposes, dVisitVenues, dVisitorRepeat,
          dWednesdayTimeSchedule, etEndDate, etStartDate, etVisitorNumber, ivBorder,
          ivUploadIndicator, ivVisitorFacialEnrollmentPhoto, ivVisitorFacialPhoto,
          lAdvancedSchedule, lFridaySchedule, lMondaySchedule, lSaturdaySchedule,
          lScheduleEndDate, lScheduleRepeat, lScheduleStartDate, lSimpleSchedule, lSundaySchedule,
          lThursdaySchedule, lTuesdaySchedule, lVehicleMake, lVehicleRegno, lVisitPurposes,
          lVisitVenues, lVisitorContact, lVisitorContactNumber, lWednesdaySchedule,
          swAdvancedSchedule, swAfterhours, textInputLayout, tvIdentifier, tvScheduleMaxDays,
          tvVisitorName, tvVisitorTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch surface at bind time instead of at a later null field
    // access, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
