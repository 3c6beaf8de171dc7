/*
 * Holds typed, non-null references to the views of the fragment_add_visitor layout, so callers can
 * reach its buttons, text fields, dropdowns, image views and section containers without repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods or hands an
 * already inflated tree to bind. Both inflate paths end in bind, which resolves every view by id
 * and is the only caller of the private constructor. The root must be a CoordinatorLayout. A
 * binding is returned only when every expected view is present; otherwise bind throws.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garbezo.countrycodepicker.CountryCodePicker;

/**
 * Every field is final and set once, so each binding stays tied to the one view tree it was built
 * from; inflating again yields a new binding holding new views.
 */
public final class FragmentAddVisitorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same object as anchor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so anchor and getRoot() return the same
   * CoordinatorLayout instance.
   */
  @NonNull
  public final CoordinatorLayout anchor;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnContacts;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  /**
   * Its type comes from the external country code picker library, so the layout must declare that
   * exact class under this id for the cast in bind to succeed.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Typed as SwitchMaterial, a CompoundButton, so callers read its on/off state through isChecked
   * and checked-change listeners rather than as text.
   */
  @NonNull
  public final SwitchMaterial chkVisitorDetails;

  @NonNull
  public final AutoCompleteTextView dVisitorGender;

  @NonNull
  public final AutoCompleteTextView dVisitorIdentityType;

  @NonNull
  public final AutoCompleteTextView dVisitorType;

  @NonNull
  public final EditText etVisitorCompany;

  @NonNull
  public final EditText etVisitorContact;

  @NonNull
  public final EditText etVisitorEmail;

  @NonNull
  public final EditText etVisitorIdentifier;

  @NonNull
  public final EditText etVisitorName;

  @NonNull
  public final TextInputLayout itVisitorGender;

  @NonNull
  public final TextInputLayout itVisitorIdentityType;

  @NonNull
  public final TextInputLayout itVisitorType;

  @NonNull
  public final ImageView ivScanBarcode;

  @NonNull
  public final ImageView ivVisitorFacialEnrollmentPhoto;

  @NonNull
  public final ImageView ivVisitorFacialEnrollmentPlaceholder;

  @NonNull
  public final ImageView ivVisitorIdentificationPhoto;

  @NonNull
  public final LinearLayout lVisitorCompany;

  @NonNull
  public final LinearLayout lVisitorContact;

  @NonNull
  public final LinearLayout lVisitorDetails;

  @NonNull
  public final LinearLayout lVisitorEmail;

  @NonNull
  public final LinearLayout lVisitorFacialEnrollment;

  @NonNull
  public final LinearLayout lVisitorGender;

  @NonNull
  public final LinearLayout lVisitorIdentificationPhoto;

  @NonNull
  public final LinearLayout lVisitorIdentifier;

  @NonNull
  public final LinearLayout lVisitorIdentityType;

  @NonNull
  public final LinearLayout lVisitorName;

  @NonNull
  public final LinearLayout lVisitorType;

  /**
   * The field is the camel-case form of the layout id lin_phone_number_container, the only id in
   * this layout written with underscores.
   */
  @NonNull
  public final LinearLayout linPhoneNumberContainer;

  /**
   * Declared and looked up as a ConstraintLayout container, so it holds child views and has no
   * checked state of its own.
   */
  @NonNull
  public final ConstraintLayout swVisitor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitorDetailsRequest;

  /**
   * Declared and looked up as an ImageView, not a TextView, so text methods are not available on
   * it.
   */
  @NonNull
  public final ImageView tvVisitorIdentificationPhotoPlaceholder;

  private FragmentAddVisitorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout anchor, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnContacts, @NonNull MaterialButton btnSubmitRequest,
      @NonNull CountryCodePicker ccp, @NonNull SwitchMaterial chkVisitorDetails,
      @NonNull AutoCompleteTextView dVisitorGender,
      @NonNull AutoCompleteTextView dVisitorIdentityType,
      @NonNull AutoCompleteTextView dVisitorType, @NonNull EditText etVisitorCompany,
      @NonNull EditText etVisitorContact, @NonNull EditText etVisitorEmail,
      @NonNull EditText etVisitorIdentifier, @NonNull EditText etVisitorName,
      @NonNull TextInputLayout itVisitorGender, @NonNull TextInputLayout itVisitorIdentityType,
      @NonNull TextInputLayout itVisitorType, @NonNull ImageView ivScanBarcode,
      @NonNull ImageView ivVisitorFacialEnrollmentPhoto,
      @NonNull ImageView ivVisitorFacialEnrollmentPlaceholder,
      @NonNull ImageView ivVisitorIdentificationPhoto, @NonNull LinearLayout lVisitorCompany,
      @NonNull LinearLayout lVisitorContact, @NonNull LinearLayout lVisitorDetails,
      @NonNull LinearLayout lVisitorEmail, @NonNull LinearLayout lVisitorFacialEnrollment,
      @NonNull LinearLayout lVisitorGender, @NonNull LinearLayout lVisitorIdentificationPhoto,
      @NonNull LinearLayout lVisitorIdentifier, @NonNull LinearLayout lVisitorIdentityType,
      @NonNull LinearLayout lVisitorName, @NonNull LinearLayout lVisitorType,
      @NonNull LinearLayout linPhoneNumberContainer, @NonNull ConstraintLayout swVisitor,
      @NonNull TextView tvTitle, @NonNull TextView tvVisitorDetailsRequest,
      @NonNull ImageView tvVisitorIdentificationPhotoPlaceholder) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.btnBack = btnBack;
    this.btnContacts = btnContacts;
    this.btnSubmitRequest = btnSubmitRequest;
    this.ccp = ccp;
    this.chkVisitorDetails = chkVisitorDetails;
    this.dVisitorGender = dVisitorGender;
    this.dVisitorIdentityType = dVisitorIdentityType;
    this.dVisitorType = dVisitorType;
    this.etVisitorCompany = etVisitorCompany;
    this.etVisitorContact = etVisitorContact;
    this.etVisitorEmail = etVisitorEmail;
    this.etVisitorIdentifier = etVisitorIdentifier;
    this.etVisitorName = etVisitorName;
    this.itVisitorGender = itVisitorGender;
    this.itVisitorIdentityType = itVisitorIdentityType;
    this.itVisitorType = itVisitorType;
    this.ivScanBarcode = ivScanBarcode;
    this.ivVisitorFacialEnrollmentPhoto = ivVisitorFacialEnrollmentPhoto;
    this.ivVisitorFacialEnrollmentPlaceholder = ivVisitorFacialEnrollmentPlaceholder;
    this.ivVisitorIdentificationPhoto = ivVisitorIdentificationPhoto;
    this.lVisitorCompany = lVisitorCompany;
    this.lVisitorContact = lVisitorContact;
    this.lVisitorDetails = lVisitorDetails;
    this.lVisitorEmail = lVisitorEmail;
    this.lVisitorFacialEnrollment = lVisitorFacialEnrollment;
    this.lVisitorGender = lVisitorGender;
    this.lVisitorIdentificationPhoto = lVisitorIdentificationPhoto;
    this.lVisitorIdentifier = lVisitorIdentifier;
    this.lVisitorIdentityType = lVisitorIdentityType;
    this.lVisitorName = lVisitorName;
    this.lVisitorType = lVisitorType;
    this.linPhoneNumberContainer = linPhoneNumberContainer;
    this.swVisitor = swVisitor;
    this.tvTitle = tvTitle;
    this.tvVisitorDetailsRequest = tvVisitorDetailsRequest;
    this.tvVisitorIdentificationPhotoPlaceholder = tvVisitorIdentificationPhotoPlaceholder;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to CoordinatorLayout, so callers that need
   * layout-specific methods on the root need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the view tree is created detached. With no parent,
   * LayoutInflater cannot build LayoutParams from the root element's layout_ attributes, so those
   * attributes are dropped until the root is added with params of its own.
   */
  @NonNull
  public static FragmentAddVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies the LayoutParams for the root even though attaching is
   * left to the attachToParent flag, so the root keeps its XML sizing.
   */
  @NonNull
  public static FragmentAddVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what makes inflate return the layout's own root; with true it would
    // return parent, and bind would then cast parent and search its whole subtree instead.
    View root = inflater.inflate(R.layout.fragment_add_visitor, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers passing null must pass false, as the one-argument inflate does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from fragment_add_visitor, including one inflated elsewhere.
   * findViewById searches rootView and its descendants, and each result is cast to the declared
   * local type, so a view with the right id but a different class throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static FragmentAddVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported; if both btnContacts and ccp are absent, the message names btnContacts.
    missingId: {
      // Runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any missing-view check.
      CoordinatorLayout anchor = (CoordinatorLayout) rootView;

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContacts;
      MaterialButton btnContacts = rootView.findViewById(id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btnSubmitRequest;
      MaterialButton btnSubmitRequest = rootView.findViewById(id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.chkVisitorDetails;
      SwitchMaterial chkVisitorDetails = rootView.findViewById(id);
      if (chkVisitorDetails == null) {
        break missingId;
      }

      id = R.id.dVisitorGender;
      AutoCompleteTextView dVisitorGender = rootView.findViewById(id);
      if (dVisitorGender == null) {
        break missingId;
      }

      id = R.id.dVisitorIdentityType;
      AutoCompleteTextView dVisitorIdentityType = rootView.findViewById(id);
      if (dVisitorIdentityType == null) {
        break missingId;
      }

      id = R.id.dVisitorType;
      AutoCompleteTextView dVisitorType = rootView.findViewById(id);
      if (dVisitorType == null) {
        break missingId;
      }

      id = R.id.etVisitorCompany;
      EditText etVisitorCompany = rootView.findViewById(id);
      if (etVisitorCompany == null) {
        break missingId;
      }

      id = R.id.etVisitorContact;
      EditText etVisitorContact = rootView.findViewById(id);
      if (etVisitorContact == null) {
        break missingId;
      }

      id = R.id.etVisitorEmail;
      EditText etVisitorEmail = rootView.findViewById(id);
      if (etVisitorEmail == null) {
        break missingId;
      }

      id = R.id.etVisitorIdentifier;
      EditText etVisitorIdentifier = rootView.findViewById(id);
      if (etVisitorIdentifier == null) {
        break missingId;
      }

      id = R.id.etVisitorName;
      EditText etVisitorName = rootView.findViewById(id);
      if (etVisitorName == null) {
        break missingId;
      }

      id = R.id.itVisitorGender;
      TextInputLayout itVisitorGender = rootView.findViewById(id);
      if (itVisitorGender == null) {
        break missingId;
      }

      id = R.id.itVisitorIdentityType;
      TextInputLayout itVisitorIdentityType = rootView.findViewById(id);
      if (itVisitorIdentityType == null) {
        break missingId;
      }

      id = R.id.itVisitorType;
      TextInputLayout itVisitorType = rootView.findViewById(id);
      if (itVisitorType == null) {
        break missingId;
      }

      id = R.id.ivScanBarcode;
      ImageView ivScanBarcode = rootView.findViewById(id);
      if (ivScanBarcode == null) {
        break missingId;
      }

      id = R.id.ivVisitorFacialEnrollmentPhoto;
      ImageView ivVisitorFacialEnrollmentPhoto = rootView.findViewById(id);
      if (ivVisitorFacialEnrollmentPhoto == null) {
        break missingId;
      }

      id = R.id.ivVisitorFacialEnrollmentPlaceholder;
      ImageView ivVisitorFacialEnrollmentPlaceholder = rootView.findViewById(id);
      if (ivVisitorFacialEnrollmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivVisitorIdentificationPhoto;
      ImageView ivVisitorIdentificationPhoto = rootView.findViewById(id);
      if (ivVisitorIdentificationPhoto == null) {
        break missingId;
      }

      id = R.id.lVisitorCompany;
      LinearLayout lVisitorCompany = rootView.findViewById(id);
      if (lVisitorCompany == null) {
        break missingId;
      }

      id = R.id.lVisitorContact;
      LinearLayout lVisitorContact = rootView.findViewById(id);
      if (lVisitorContact == null) {
        break missingId;
      }

      id = R.id.lVisitorDetails;
      LinearLayout lVisitorDetails = rootView.findViewById(id);
      if (lVisitorDetails == null) {
        break missingId;
      }

      id = R.id.lVisitorEmail;
      LinearLayout lVisitorEmail = rootView.findViewById(id);
      if (lVisitorEmail == null) {
        break missingId;
      }

      id = R.id.lVisitorFacialEnrollment;
      LinearLayout lVisitorFacialEnrollment = rootView.findViewById(id);
      if (lVisitorFacialEnrollment == null) {
        break missingId;
      }

      id = R.id.lVisitorGender;
      LinearLayout lVisitorGender = rootView.findViewById(id);
      if (lVisitorGender == null) {
        break missingId;
      }

      id = R.id.lVisitorIdentificationPhoto;
      LinearLayout lVisitorIdentificationPhoto = rootView.findViewById(id);
      if (lVisitorIdentificationPhoto == null) {
        break missingId;
      }

      id = R.id.lVisitorIdentifier;
      LinearLayout lVisitorIdentifier = rootView.findViewById(id);
      if (lVisitorIdentifier == null) {
        break missingId;
      }

      id = R.id.lVisitorIdentityType;
      LinearLayout lVisitorIdentityType = rootView.findViewById(id);
      if (lVisitorIdentityType == null) {
        break missingId;
      }

      id = R.id.lVisitorName;
      LinearLayout lVisitorName = rootView.findViewById(id);
      if (lVisitorName == null) {
        break missingId;
      }

      id = R.id.lVisitorType;
      LinearLayout lVisitorType = rootView.findViewById(id);
      if (lVisitorType == null) {
        break missingId;
      }

      // The layout id uses underscores while the local and field use camel case; renaming the id
      // in the layout must be matched by the R.id reference here.
      id = R.id.lin_phone_number_container;
      LinearLayout linPhoneNumberContainer = rootView.findViewById(id);
      if (linPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.swVisitor;
      ConstraintLayout swVisitor = rootView.findViewById(id);
      if (swVisitor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitorDetailsRequest;
      TextView tvVisitorDetailsRequest = rootView.findViewById(id);
      if (tvVisitorDetailsRequest == null) {
        break missingId;
      }

      id = R.id.tvVisitorIdentificationPhotoPlaceholder;
      ImageView tvVisitorIdentificationPhotoPlaceholder = rootView.findViewById(id);
      if (tvVisitorIdentificationPhotoPlaceholder == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast a second time for the
      // private root field, giving the same object already stored as anchor.
      return new FragmentAddVisitorBinding((CoordinatorLayout) rootView, anchor, btnBack,
          btnContacts, btnSubmitRequest, ccp, chkVisitorDetails, dVisitorGender,
          dVisitorIdentityType, dVisitorType, etVisitorCompany, etVisitorContact, etVisitorEmail,
          etVisitorIdentifier, etVisitorName, itVisitorGender, itVisitorIdentityType,
          itVisitorType, ivScanBarcode, ivVisitorFacialEnrollmentPhoto,
          ivVisitorFacialEnrollmentPlaceholder, ivVisitorIdentificationPhoto, lVisitorCompany,
          lVisitorContact, lVisitorDetails, lVisitorEmail, lVisitorFacialEnrollment, lVisitorGender,
          lVisitorIdentificationPhoto, lVisitorIdentifier, lVisitorIdentityType, lVisitorName,
          lVisitorType, linPhoneNumberContainer, swVisitor, tvTitle, tvVisitorDetailsRequest,
          tvVisitorIdentificationPhotoPlaceholder);
    }
    // getResourceName returns the full package:type/entry form, so a missing btnBack yields a name
    // ending in id/btnBack, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so an incomplete layout fails at binding time, before any
    // field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
