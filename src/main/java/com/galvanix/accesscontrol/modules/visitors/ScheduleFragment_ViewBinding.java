/*
 * Wires a ScheduleFragment's views to its fields and click handlers, and undoes that wiring on
 * request. The constructor looks up each required view in the given source view by resource ID,
 * casts it to the field's type and stores it on the target. Seven views also get debounced click
 * listeners that forward to the target's handler methods, and this object keeps those seven views.
 * unbind may run only once after construction: it clears the target's fields, detaches the
 * listeners and drops every held view reference.
 */
package com.galvanix.accesscontrol.modules.visitors;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ScheduleFragment target;

  /**
   * Views that carry click listeners are kept here, apart from the target's fields, so unbind can
   * remove their listeners. The last four have no matching field on the target at all.
   */
  private View etStartDateView;

  private View etEndDateView;

  private View ivVisitorFacialEnrollmentPhotoView;

  private View btnContactsView;

  private View btnShareView;

  private View btnScheduleDeleteView;

  private View btnBackView;

  /**
   * Every lookup is a required one, so if the layout lacks any of these IDs, or holds a view of
   * another class under one of them, construction throws instead of leaving a null field. source
   * must be a view whose hierarchy contains all these IDs.
   */
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tvVisitorName, "field 'tvVisitorName'", TextView.class);
    target.etVisitorNumber = Utils.findRequiredViewAsType(source, R.id.etVisitorNumber, "field 'etVisitorNumber'", EditText.class);
    target.lAnchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'lAnchor'", CoordinatorLayout.class);
    // For views with a click handler the lookup and the cast are split. The untyped View is needed
    // to attach the listener and to keep for unbind, while the cast result goes to the field. The
    // quoted text only names the field and method in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onStartDate'");
    target.etStartDate = Utils.castView(view, R.id.etStartDate, "field 'etStartDate'", EditText.class);
    etStartDateView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has been re-enabled after
    // the previous one, so a fast double tap calls onStartDate once. The listener calls the
    // constructor's final target parameter directly, so unbind removes it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onEndDate'");
    target.etEndDate = Utils.castView(view, R.id.etEndDate, "field 'etEndDate'", EditText.class);
    etEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDate();
      }
    });
    target.chkAfterHours = Utils.findRequiredViewAsType(source, R.id.chkAfterHours, "field 'chkAfterHours'", Switch.class);
    target.lSimpleSchedule = Utils.findRequiredViewAsType(source, R.id.lSimpleSchedule, "field 'lSimpleSchedule'", LinearLayout.class);
    target.lAdvancedSchedule = Utils.findRequiredViewAsType(source, R.id.lAdvancedSchedule, "field 'lAdvancedSchedule'", LinearLayout.class);
    target.lVisitorContactNumber = Utils.findRequiredViewAsType(source, R.id.lVisitorContactNumber, "field 'lVisitorContactNumber'", LinearLayout.class);
    target.ivUploadIndicator = Utils.findRequiredViewAsType(source, R.id.ivUploadIndicator, "field 'ivUploadIndicator'", ImageView.class);
    target.chkEnableBiometricAccess = Utils.findRequiredViewAsType(source, R.id.chkEnableBiometricAccess, "field 'chkEnableBiometricAccess'", Switch.class);
    target.lVisitVenues = Utils.findRequiredViewAsType(source, R.id.lVisitVenues, "field 'lVisitVenues'", LinearLayout.class);
    target.tvScheduleMaxDays = Utils.findRequiredViewAsType(source, R.id.tvScheduleMaxDays, "field 'tvScheduleMaxDays'", TextView.class);
    target.lVisitPurposes = Utils.findRequiredViewAsType(source, R.id.lVisitPurposes, "field 'lVisitPurposes'", LinearLayout.class);
    target.dVisitVenues = Utils.findRequiredViewAsType(source, R.id.dVisitVenues, "field 'dVisitVenues'", AutoCompleteTextView.class);
    target.dVisitPurposes = Utils.findRequiredViewAsType(source, R.id.dVisitPurposes, "field 'dVisitPurposes'", AutoCompleteTextView.class);
    target.lVehicleMake = Utils.findRequiredViewAsType(source, R.id.lVehicleMake, "field 'lVehicleMake'", LinearLayout.class);
    target.dVehicleMake = Utils.findRequiredViewAsType(source, R.id.dVehicleMake, "field 'dVehicleMake'", AutoCompleteTextView.class);
    target.lVehicleRegno = Utils.findRequiredViewAsType(source, R.id.lVehicleRegno, "field 'lVehicleRegno'", LinearLayout.class);
    target.dVehicleRegno = Utils.findRequiredViewAsType(source, R.id.dVehicleRegno, "field 'dVehicleRegno'", AutoCompleteTextView.class);
    // The seven weekday time fields are bound one per day, and all seven IDs must exist in the
    // layout for construction to succeed.
    target.dMondayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dMondayTimeSchedule, "field 'dMondayTimeSchedule'", AutoCompleteTextView.class);
    target.dTuesdayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dTuesdayTimeSchedule, "field 'dTuesdayTimeSchedule'", AutoCompleteTextView.class);
    target.dWednesdayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dWednesdayTimeSchedule, "field 'dWednesdayTimeSchedule'", AutoCompleteTextView.class);
    target.dThursdayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dThursdayTimeSchedule, "field 'dThursdayTimeSchedule'", AutoCompleteTextView.class);
    target.dFridayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dFridayTimeSchedule, "field 'dFridayTimeSchedule'", AutoCompleteTextView.class);
    target.dSaturdayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dSaturdayTimeSchedule, "field 'dSaturdayTimeSchedule'", AutoCompleteTextView.class);
    target.dSundayTimeSchedule = Utils.findRequiredViewAsType(source, R.id.dSundayTimeSchedule, "field 'dSundayTimeSchedule'", AutoCompleteTextView.class);
    target.lScheduleRepeat = Utils.findRequiredViewAsType(source, R.id.lScheduleRepeat, "field 'lScheduleRepeat'", LinearLayout.class);
    target.dVisitorRepeat = Utils.findRequiredViewAsType(source, R.id.dVisitorRepeat, "field 'dVisitorRepeat'", AutoCompleteTextView.class);
    target.chkAdvancedSchedule = Utils.findRequiredViewAsType(source, R.id.chkAdvancedSchedule, "field 'chkAdvancedSchedule'", Switch.class);
    target.swAdvancedSchedule = Utils.findRequiredViewAsType(source, R.id.swAdvancedSchedule, "field 'swAdvancedSchedule'", ConstraintLayout.class);
    // This field is typed FrameLayout, not an image view, so the view with this ID must be a
    // FrameLayout or a subclass, or castView throws. Tapping it calls uploadFacialImage.
    view = Utils.findRequiredView(source, R.id.ivVisitorFacialEnrollmentPhoto, "field 'ivVisitorFacialEnrollmentPhoto' and method 'uploadFacialImage'");
    target.ivVisitorFacialEnrollmentPhoto = Utils.castView(view, R.id.ivVisitorFacialEnrollmentPhoto, "field 'ivVisitorFacialEnrollmentPhoto'", FrameLayout.class);
    ivVisitorFacialEnrollmentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFacialImage();
      }
    });
    // A separate CircleImageView from the enrollment container above, bound without a listener.
    target.ivVisitorFacialPhoto = Utils.findRequiredViewAsType(source, R.id.ivVisitorFacialPhoto, "field 'ivVisitorFacialPhoto'", CircleImageView.class);
    target.btnSubmitRequest = Utils.findRequiredViewAsType(source, R.id.btnSubmitRequest, "field 'btnSubmitRequest'", Button.class);
    target.tvIdentifier = Utils.findRequiredViewAsType(source, R.id.tvIdentifier, "field 'tvIdentifier'", TextView.class);
    // The remaining four views are bound only for their click handlers. No field is assigned, so
    // the message names just the method, and the stored View is the only reference used later to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btnContacts, "method 'onSelectContact'");
    btnContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScheduleDelete, "method 'onDelete'");
    btnScheduleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing this.target lets the rest of the method still
    // reach the fragment while the field already marks the binding as cleared.
    ScheduleFragment target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old views. Code that reads
    // these fields after unbind gets null.
    target.tvVisitorName = null;
    target.etVisitorNumber = null;
    target.lAnchor = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.chkAfterHours = null;
    target.lSimpleSchedule = null;
    target.lAdvancedSchedule = null;
    target.lVisitorContactNumber = null;
    target.ivUploadIndicator = null;
    target.chkEnableBiometricAccess = null;
    target.lVisitVenues = null;
    target.tvScheduleMaxDays = null;
    target.lVisitPurposes = null;
    target.dVisitVenues = null;
    target.dVisitPurposes = null;
    target.lVehicleMake = null;
    target.dVehicleMake = null;
    target.lVehicleRegno = null;
    target.dVehicleRegno = null;
    target.dMondayTimeSchedule = null;
    target.dTuesdayTimeSchedule = null;
    target.dWednesdayTimeSchedule = null;
    target.dThursdayTimeSchedule = null;
    target.dFridayTimeSchedule = null;
    target.dSaturdayTimeSchedule = null;
    target.dSundayTimeSchedule = null;
    target.lScheduleRepeat = null;
    target.dVisitorRepeat = null;
    target.chkAdvancedSchedule = null;
    target.swAdvancedSchedule = null;
    target.ivVisitorFacialEnrollmentPhoto = null;
    target.ivVisitorFacialPhoto = null;
    target.btnSubmitRequest = null;
    target.tvIdentifier = null;

    // Each listener is detached before its View reference is dropped, so the old views no longer
    // hold the anonymous listeners, which reference the fragment.
    etStartDateView.setOnClickListener(null);
    etStartDateView = null;
    etEndDateView.setOnClickListener(null);
    etEndDateView = null;
    ivVisitorFacialEnrollmentPhotoView.setOnClickListener(null);
    ivVisitorFacialEnrollmentPhotoView = null;
    btnContactsView.setOnClickListener(null);
    btnContactsView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnScheduleDeleteView.setOnClickListener(null);
    btnScheduleDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
