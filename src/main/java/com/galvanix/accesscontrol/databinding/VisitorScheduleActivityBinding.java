/*
 * Holds direct references to the views of the visitor_schedule_activity layout, so callers can
 * reach them without repeating lookups. inflate builds the view tree from that layout and hands it
 * to bind. bind looks up each required id under the root, stops at the first one that is absent,
 * and otherwise passes every view to the private constructor. The constructor only stores the
 * references in final fields, so an instance stays tied to one view tree for its life. getRoot
 * returns the same RelativeLayout that bind received, which is also exposed as viewRegularEdit.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.galvanix.accesscontrol.R;

public final class VisitorScheduleActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same object as viewRegularEdit, because
   * bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch ScheduleAfterHours;

  @NonNull
  public final Button btnEditRegularCancel;

  @NonNull
  public final Button btnEditRegularSave;

  @NonNull
  public final AppCompatButton btnNotifyRegular;

  @NonNull
  public final AppCompatButton btnScheduleDelete;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final LinearLayout container;

  /**
   * dtScheduleEnd and dtScheduleStart use the picker class from the imported library. The layout
   * must declare those ids with that class, or the assignment in bind fails with a
   * ClassCastException before the null check is reached.
   */
  @NonNull
  public final SublimePicker dtScheduleEnd;

  @NonNull
  public final SublimePicker dtScheduleStart;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout lScheduleEndDate;

  @NonNull
  public final LinearLayout lScheduleRepeat;

  @NonNull
  public final LinearLayout lScheduleStartDate;

  @NonNull
  public final LinearLayout lVisitPurposes;

  @NonNull
  public final LinearLayout lVisitVenues;

  @NonNull
  public final AppCompatTextView lblEditScheduleTitle;

  /**
   * The loading, progress_loading and tv_loading ids are also looked up in VisitorsBinding. Each
   * binding searches only its own root, so the shared ids do not collide between the two trees.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final FrameLayout subheader;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvScheduleEndDate;

  @NonNull
  public final TextView tvScheduleMaxDays;

  @NonNull
  public final TextView tvScheduleRepeat;

  @NonNull
  public final TextView tvScheduleStartDate;

  /**
   * Typed as EditText and AutoCompleteTextView, so callers can edit their text and attach
   * suggestions. Their fields come from the ids tv_vehicle and tv_vehicle_make, written in camel
   * case.
   */
  @NonNull
  public final EditText tvVehicle;

  @NonNull
  public final AutoCompleteTextView tvVehicleMake;

  @NonNull
  public final TextView tvVisitPurposes;

  @NonNull
  public final TextView tvVisitVenues;

  @NonNull
  public final RelativeLayout viewRegularEdit;

  /**
   * Private, so instances come only from bind, which has already rejected every null view. The
   * constructor itself performs no checks and only assigns.
   */
  private VisitorScheduleActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch ScheduleAfterHours, @NonNull Button btnEditRegularCancel,
      @NonNull Button btnEditRegularSave, @NonNull AppCompatButton btnNotifyRegular,
      @NonNull AppCompatButton btnScheduleDelete, @NonNull LinearLayout buttonBar,
      @NonNull LinearLayout container, @NonNull SublimePicker dtScheduleEnd,
      @NonNull SublimePicker dtScheduleStart, @NonNull LinearLayout header,
      @NonNull LinearLayout lScheduleEndDate, @NonNull LinearLayout lScheduleRepeat,
      @NonNull LinearLayout lScheduleStartDate, @NonNull LinearLayout lVisitPurposes,
      @NonNull LinearLayout lVisitVenues, @NonNull AppCompatTextView lblEditScheduleTitle,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progressLoading,
      @NonNull FrameLayout subheader, @NonNull TextView tvLoading,
      @NonNull TextView tvScheduleEndDate, @NonNull TextView tvScheduleMaxDays,
      @NonNull TextView tvScheduleRepeat, @NonNull TextView tvScheduleStartDate,
      @NonNull EditText tvVehicle, @NonNull AutoCompleteTextView tvVehicleMake,
      @NonNull TextView tvVisitPurposes, @NonNull TextView tvVisitVenues,
      @NonNull RelativeLayout viewRegularEdit) {
    this.rootView = rootView;
    this.ScheduleAfterHours = ScheduleAfterHours;
    this.btnEditRegularCancel = btnEditRegularCancel;
    this.btnEditRegularSave = btnEditRegularSave;
    this.btnNotifyRegular = btnNotifyRegular;
    this.btnScheduleDelete = btnScheduleDelete;
    this.buttonBar = buttonBar;
    this.container = container;
    this.dtScheduleEnd = dtScheduleEnd;
    this.dtScheduleStart = dtScheduleStart;
    this.header = header;
    this.lScheduleEndDate = lScheduleEndDate;
    this.lScheduleRepeat = lScheduleRepeat;
    this.lScheduleStartDate = lScheduleStartDate;
    this.lVisitPurposes = lVisitPurposes;
    this.lVisitVenues = lVisitVenues;
    this.lblEditScheduleTitle = lblEditScheduleTitle;
    this.loading = loading;
    this.progressLoading = progressLoading;
    this.subheader = subheader;
    this.tvLoading = tvLoading;
    this.tvScheduleEndDate = tvScheduleEndDate;
    this.tvScheduleMaxDays = tvScheduleMaxDays;
    this.tvScheduleRepeat = tvScheduleRepeat;
    this.tvScheduleStartDate = tvScheduleStartDate;
    this.tvVehicle = tvVehicle;
    this.tvVehicleMake = tvVehicleMake;
    this.tvVisitPurposes = tvVisitPurposes;
    this.tvVisitVenues = tvVisitVenues;
    this.viewRegularEdit = viewRegularEdit;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root then receives no layout parameters from a
   * container and is not attached anywhere until the caller does it.
   */
  @NonNull
  public static VisitorScheduleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attachment. That way parent only supplies layout
   * parameters, and the returned view is the layout root rather than parent. When attachToParent
   * is true the root is added afterwards, which needs a non-null parent or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static VisitorScheduleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_schedule_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. The view does not have to come from
   * inflate.
   */
  @NonNull
  public static VisitorScheduleActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in the shared local before searching, so after a break the id
    // still names the failing view. Example: if only tv_vehicle were absent, the lookups through
    // tvScheduleStartDate succeed and id holds R.id.tv_vehicle. Control then leaves the labelled
    // block, and the thrown message ends with that id's resource name, ending in id/tv_vehicle.
    missingId: {
      id = R.id.ScheduleAfterHours;
      // findViewById searches rootView and its descendants, so ids only need to resolve within
      // this layout's tree. A view of an unexpected class throws ClassCastException on assignment
      // rather than reaching the null check.
      Switch ScheduleAfterHours = rootView.findViewById(id);
      if (ScheduleAfterHours == null) {
        break missingId;
      }

      id = R.id.btnEditRegularCancel;
      Button btnEditRegularCancel = rootView.findViewById(id);
      if (btnEditRegularCancel == null) {
        break missingId;
      }

      id = R.id.btnEditRegularSave;
      Button btnEditRegularSave = rootView.findViewById(id);
      if (btnEditRegularSave == null) {
        break missingId;
      }

      id = R.id.btnNotifyRegular;
      AppCompatButton btnNotifyRegular = rootView.findViewById(id);
      if (btnNotifyRegular == null) {
        break missingId;
      }

      id = R.id.btnScheduleDelete;
      AppCompatButton btnScheduleDelete = rootView.findViewById(id);
      if (btnScheduleDelete == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dtScheduleEnd;
      SublimePicker dtScheduleEnd = rootView.findViewById(id);
      if (dtScheduleEnd == null) {
        break missingId;
      }

      id = R.id.dtScheduleStart;
      SublimePicker dtScheduleStart = rootView.findViewById(id);
      if (dtScheduleStart == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.lblEditScheduleTitle;
      AppCompatTextView lblEditScheduleTitle = rootView.findViewById(id);
      if (lblEditScheduleTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.subheader;
      FrameLayout subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvScheduleEndDate;
      TextView tvScheduleEndDate = rootView.findViewById(id);
      if (tvScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.tvScheduleMaxDays;
      TextView tvScheduleMaxDays = rootView.findViewById(id);
      if (tvScheduleMaxDays == null) {
        break missingId;
      }

      id = R.id.tvScheduleRepeat;
      TextView tvScheduleRepeat = rootView.findViewById(id);
      if (tvScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.tvScheduleStartDate;
      TextView tvScheduleStartDate = rootView.findViewById(id);
      if (tvScheduleStartDate == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      EditText tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_make;
      AutoCompleteTextView tvVehicleMake = rootView.findViewById(id);
      if (tvVehicleMake == null) {
        break missingId;
      }

      id = R.id.tvVisitPurposes;
      TextView tvVisitPurposes = rootView.findViewById(id);
      if (tvVisitPurposes == null) {
        break missingId;
      }

      id = R.id.tvVisitVenues;
      TextView tvVisitVenues = rootView.findViewById(id);
      if (tvVisitVenues == null) {
        break missingId;
      }

      // The layout's root view is itself the viewRegularEdit container.
      RelativeLayout viewRegularEdit = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout fails at the cast just above with ClassCastException,
      // after every named lookup has passed. The same object is then passed as both rootView and
      // viewRegularEdit.
      return new VisitorScheduleActivityBinding((RelativeLayout) rootView, ScheduleAfterHours,
          btnEditRegularCancel, btnEditRegularSave, btnNotifyRegular, btnScheduleDelete,
          buttonBar, container, dtScheduleEnd, dtScheduleStart, header, lScheduleEndDate,
          lScheduleRepeat, lScheduleStartDate, lVisitPurposes, lVisitVenues, lblEditScheduleTitle,
          loading, progressLoading, subheader, tvLoading, tvScheduleEndDate, tvScheduleMaxDays,
          tvScheduleRepeat, tvScheduleStartDate, tvVehicle, tvVehicleMake, tvVisitPurposes,
          tvVisitVenues, viewRegularEdit);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry form so the message names the view, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
