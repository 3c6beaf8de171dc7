/*
 * Binds the deliveries_collections_activity layout, a RelativeLayout root, to final fields for its
 * form. These cover text and auto-complete inputs, start and end date buttons, a terms checkbox,
 * photo views, the layouts that group each field, and a loading container with its progress bar
 * and label. Callers build the binding through an inflate overload or pass an inflated tree to
 * bind. Either way, bind looks up every child once, in declaration order, and the private
 * constructor only runs when none is missing. A missing view ends in a NullPointerException that
 * names its resource; a view of the wrong type ends in a ClassCastException.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class DeliveriesCollectionsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view it was given, not by an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnBook;

  @NonNull
  public final Button btnDisclaimer;

  @NonNull
  public final CheckBox cbTermsConditionsAccept;

  @NonNull
  public final ConstraintLayout clImage;

  /**
   * companies, etPurposeOfVisit, etResidences and etTypeOfService are AutoCompleteTextView inputs,
   * so they can show suggestions when given an adapter and still accept typed text.
   */
  @NonNull
  public final AutoCompleteTextView companies;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etDescription;

  /**
   * Typed as MaterialButton, not EditText, so its value is button text rather than editable input;
   * the same holds for etStartDate.
   */
  @NonNull
  public final MaterialButton etEndDate;

  @NonNull
  public final EditText etPersonName;

  @NonNull
  public final AutoCompleteTextView etPurposeOfVisit;

  @NonNull
  public final EditText etReferenceNumber;

  @NonNull
  public final AutoCompleteTextView etResidences;

  @NonNull
  public final MaterialButton etStartDate;

  @NonNull
  public final AutoCompleteTextView etTypeOfService;

  /**
   * ivPhoto and ivPhotoPlaceholder are separate ImageViews with their own ids, and bind requires
   * both, so removing either from the layout breaks binding.
   */
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoPlaceholder;

  @NonNull
  public final LinearLayout lCompanyName;

  @NonNull
  public final LinearLayout lDescription;

  /**
   * lEndDate and lStartDate are ConstraintLayouts, while lCompanyName and the other grouping
   * fields are LinearLayouts. bind casts to these exact types, so a layout change to either must
   * be mirrored in the field, the constructor and the cast.
   */
  @NonNull
  public final ConstraintLayout lEndDate;

  @NonNull
  public final LinearLayout lPersonName;

  @NonNull
  public final LinearLayout lPhoto;

  @NonNull
  public final LinearLayout lReference;

  @NonNull
  public final LinearLayout lResidences;

  @NonNull
  public final ConstraintLayout lStartDate;

  @NonNull
  public final LinearLayout lTermsConditions;

  @NonNull
  public final TextView lblStartDate;

  /**
   * Also a RelativeLayout, like the root, but found by the id R.id.loading rather than taken from
   * the root.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final LinearLayout pov;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout tov;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvTitle;

  private DeliveriesCollectionsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnBook,
      @NonNull Button btnDisclaimer, @NonNull CheckBox cbTermsConditionsAccept,
      @NonNull ConstraintLayout clImage, @NonNull AutoCompleteTextView companies,
      @NonNull LinearLayout container, @NonNull EditText etDescription,
      @NonNull MaterialButton etEndDate, @NonNull EditText etPersonName,
      @NonNull AutoCompleteTextView etPurposeOfVisit, @NonNull EditText etReferenceNumber,
      @NonNull AutoCompleteTextView etResidences, @NonNull MaterialButton etStartDate,
      @NonNull AutoCompleteTextView etTypeOfService, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhotoPlaceholder, @NonNull LinearLayout lCompanyName,
      @NonNull LinearLayout lDescription, @NonNull ConstraintLayout lEndDate,
      @NonNull LinearLayout lPersonName, @NonNull LinearLayout lPhoto,
      @NonNull LinearLayout lReference, @NonNull LinearLayout lResidences,
      @NonNull ConstraintLayout lStartDate, @NonNull LinearLayout lTermsConditions,
      @NonNull TextView lblStartDate, @NonNull RelativeLayout loading, @NonNull LinearLayout pov,
      @NonNull ProgressBar progressLoading, @NonNull LinearLayout tov, @NonNull TextView tvLoading,
      @NonNull TextView tvPersonName, @NonNull TextView tvTitle) {
    // These assignments store references to views owned by the inflated tree; the binding adds no
    // state of its own.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBook = btnBook;
    this.btnDisclaimer = btnDisclaimer;
    this.cbTermsConditionsAccept = cbTermsConditionsAccept;
    this.clImage = clImage;
    this.companies = companies;
    this.container = container;
    this.etDescription = etDescription;
    this.etEndDate = etEndDate;
    this.etPersonName = etPersonName;
    this.etPurposeOfVisit = etPurposeOfVisit;
    this.etReferenceNumber = etReferenceNumber;
    this.etResidences = etResidences;
    this.etStartDate = etStartDate;
    this.etTypeOfService = etTypeOfService;
    this.ivPhoto = ivPhoto;
    this.ivPhotoPlaceholder = ivPhotoPlaceholder;
    this.lCompanyName = lCompanyName;
    this.lDescription = lDescription;
    this.lEndDate = lEndDate;
    this.lPersonName = lPersonName;
    this.lPhoto = lPhoto;
    this.lReference = lReference;
    this.lResidences = lResidences;
    this.lStartDate = lStartDate;
    this.lTermsConditions = lTermsConditions;
    this.lblStartDate = lblStartDate;
    this.loading = loading;
    this.pov = pov;
    this.progressLoading = progressLoading;
    this.tov = tov;
    this.tvLoading = tvLoading;
    this.tvPersonName = tvPersonName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveriesCollectionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which gives a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveriesCollectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only lends LayoutParams. Attaching happens
    // below, after inflation, so bind always receives the layout root itself and not the parent
    // that inflate returns when attachment is on.
    View root = inflater.inflate(R.layout.deliveries_collections_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveriesCollectionsActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The labeled block breaks out on the first null,
    // which leaves id set to that view's id for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so a null result here means no view in
      // the tree carries this id.
      id = R.id.btnBack;
      MaterialButton btnBack = (MaterialButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBook;
      MaterialButton btnBook = (MaterialButton) rootView.findViewById(id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btnDisclaimer;
      Button btnDisclaimer = (Button) rootView.findViewById(id);
      if (btnDisclaimer == null) {
        break missingId;
      }

      id = R.id.cbTermsConditionsAccept;
      CheckBox cbTermsConditionsAccept = (CheckBox) rootView.findViewById(id);
      if (cbTermsConditionsAccept == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = (ConstraintLayout) rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.companies;
      AutoCompleteTextView companies = (AutoCompleteTextView) rootView.findViewById(id);
      if (companies == null) {
        break missingId;
      }

      id = R.id.container;
      // container is found like any other child; bind does not check that it encloses the input
      // fields.
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = (EditText) rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      // The cast is to MaterialButton, so if the layout turns this into a text field, bind throws
      // ClassCastException instead of reporting a missing view.
      MaterialButton etEndDate = (MaterialButton) rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etPersonName;
      EditText etPersonName = (EditText) rootView.findViewById(id);
      if (etPersonName == null) {
        break missingId;
      }

      id = R.id.etPurposeOfVisit;
      AutoCompleteTextView etPurposeOfVisit = (AutoCompleteTextView) rootView.findViewById(id);
      if (etPurposeOfVisit == null) {
        break missingId;
      }

      id = R.id.etReferenceNumber;
      EditText etReferenceNumber = (EditText) rootView.findViewById(id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = R.id.etResidences;
      AutoCompleteTextView etResidences = (AutoCompleteTextView) rootView.findViewById(id);
      if (etResidences == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      MaterialButton etStartDate = (MaterialButton) rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etTypeOfService;
      AutoCompleteTextView etTypeOfService = (AutoCompleteTextView) rootView.findViewById(id);
      if (etTypeOfService == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoPlaceholder;
      ImageView ivPhotoPlaceholder = (ImageView) rootView.findViewById(id);
      if (ivPhotoPlaceholder == null) {
        break missingId;
      }

      id = R.id.lCompanyName;
      LinearLayout lCompanyName = (LinearLayout) rootView.findViewById(id);
      if (lCompanyName == null) {
        break missingId;
      }

      id = R.id.lDescription;
      LinearLayout lDescription = (LinearLayout) rootView.findViewById(id);
      if (lDescription == null) {
        break missingId;
      }

      id = R.id.lEndDate;
      ConstraintLayout lEndDate = (ConstraintLayout) rootView.findViewById(id);
      if (lEndDate == null) {
        break missingId;
      }

      id = R.id.lPersonName;
      LinearLayout lPersonName = (LinearLayout) rootView.findViewById(id);
      if (lPersonName == null) {
        break missingId;
      }

      id = R.id.lPhoto;
      LinearLayout lPhoto = (LinearLayout) rootView.findViewById(id);
      if (lPhoto == null) {
        break missingId;
      }

      id = R.id.lReference;
      LinearLayout lReference = (LinearLayout) rootView.findViewById(id);
      if (lReference == null) {
        break missingId;
      }

      id = R.id.lResidences;
      LinearLayout lResidences = (LinearLayout) rootView.findViewById(id);
      if (lResidences == null) {
        break missingId;
      }

      id = R.id.lStartDate;
      ConstraintLayout lStartDate = (ConstraintLayout) rootView.findViewById(id);
      if (lStartDate == null) {
        break missingId;
      }

      id = R.id.lTermsConditions;
      LinearLayout lTermsConditions = (LinearLayout) rootView.findViewById(id);
      if (lTermsConditions == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = (TextView) rootView.findViewById(id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = (RelativeLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pov;
      LinearLayout pov = (LinearLayout) rootView.findViewById(id);
      if (pov == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      // This field and tvLoading map to underscore ids, progress_loading and tv_loading, unlike
      // the camelCase ids around them, so their field names differ from their resource names.
      ProgressBar progressLoading = (ProgressBar) rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tov;
      LinearLayout tov = (LinearLayout) rootView.findViewById(id);
      if (tov == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = (TextView) rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root to RelativeLayout is the
      // last check and throws ClassCastException for any other root type.
      return new DeliveriesCollectionsActivityBinding((RelativeLayout) rootView, btnBack, btnBook,
          btnDisclaimer, cbTermsConditionsAccept, clImage, companies, container, etDescription,
          etEndDate, etPersonName, etPurposeOfVisit, etReferenceNumber, etResidences, etStartDate,
          etTypeOfService, ivPhoto, ivPhotoPlaceholder, lCompanyName, lDescription, lEndDate,
          lPersonName, lPhoto, lReference, lResidences, lStartDate, lTermsConditions, lblStartDate,
          loading, pov, progressLoading, tov, tvLoading, tvPersonName, tvTitle);
    }
    // Runs only after a break. For example, a layout that lacks tvTitle but has everything else
    // passes all earlier checks and leaves id as R.id.tvTitle, so the message ends in the
    // package:id/tvTitle resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
