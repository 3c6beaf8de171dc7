/*
 * Holds typed references to the seventeen child views of the prospective_visitor_activity layout
 * under a RelativeLayout root. Both inflate overloads build the tree from that layout and give it
 * to bind, which looks up every view by ID and stops at the first one missing. Only after all are
 * found does it call the private constructor, and getRoot then returns the root bind was given.
 * The fields are final and non-null, so code holding a binding can use any view without a null
 * check.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.garbezo.countrycodepicker.CountryCodePicker;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class ProspectiveVisitorActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnLoadFromAddressBook;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final Button done;

  @NonNull
  public final MaterialSpinner gender;

  @NonNull
  public final ImageView imgVisitor;

  @NonNull
  public final LinearLayout linPhoneNumberContainer;

  /**
   * A RelativeLayout child found by ID, distinct from the private root even though both share that
   * type.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final EditText nameOfVisitor;

  @NonNull
  public final EditText personIdentifier;

  /**
   * Declared as MaterialSpinner, like gender, so the view under this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialSpinner personIdentifierType;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private; bind is the only caller, and it passes the views in the order of its lookups.
   */
  private ProspectiveVisitorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGallery, @NonNull Button btnLoadFromAddressBook, @NonNull Button cancel,
      @NonNull CountryCodePicker ccp, @NonNull EditText companyName, @NonNull Button done,
      @NonNull MaterialSpinner gender, @NonNull ImageView imgVisitor,
      @NonNull LinearLayout linPhoneNumberContainer, @NonNull RelativeLayout loading,
      @NonNull EditText mobileNumber, @NonNull EditText nameOfVisitor,
      @NonNull EditText personIdentifier, @NonNull MaterialSpinner personIdentifierType,
      @NonNull ProgressBar progressLoading, @NonNull AppCompatTextView title,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnLoadFromAddressBook = btnLoadFromAddressBook;
    this.cancel = cancel;
    this.ccp = ccp;
    this.companyName = companyName;
    this.done = done;
    this.gender = gender;
    this.imgVisitor = imgVisitor;
    this.linPhoneNumberContainer = linPhoneNumberContainer;
    this.loading = loading;
    this.mobileNumber = mobileNumber;
    this.nameOfVisitor = nameOfVisitor;
    this.personIdentifier = personIdentifier;
    this.personIdentifierType = personIdentifierType;
    this.progressLoading = progressLoading;
    this.title = title;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectiveVisitorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Used when the root should receive LayoutParams from parent; with attachToParent false the
   * caller adds the root later.
   */
  @NonNull
  public static ProspectiveVisitorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prospective_visitor_activity, parent, false);
    // addView runs only when requested and needs a non-null parent; inflate itself never attaches,
    // so bind always receives the layout's root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, since it is cast at construction; the child views
   * may sit at any depth because findViewById searches the whole subtree.
   */
  @NonNull
  public static ProspectiveVisitorActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is reported, and id keeps that view's ID.
      id = R.id.btn_gallery;
      Button btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_load_from_address_book;
      Button btnLoadFromAddressBook = rootView.findViewById(id);
      if (btnLoadFromAddressBook == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.companyName;
      EditText companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.gender;
      MaterialSpinner gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.img_visitor;
      ImageView imgVisitor = rootView.findViewById(id);
      if (imgVisitor == null) {
        break missingId;
      }

      id = R.id.lin_phone_number_container;
      LinearLayout linPhoneNumberContainer = rootView.findViewById(id);
      if (linPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.nameOfVisitor;
      EditText nameOfVisitor = rootView.findViewById(id);
      if (nameOfVisitor == null) {
        break missingId;
      }

      id = R.id.personIdentifier;
      EditText personIdentifier = rootView.findViewById(id);
      if (personIdentifier == null) {
        break missingId;
      }

      id = R.id.personIdentifierType;
      MaterialSpinner personIdentifierType = rootView.findViewById(id);
      if (personIdentifierType == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById's result is cast to the declared type on assignment, so a view with this ID
      // that is not an AppCompatTextView throws ClassCastException here rather than taking the
      // missing-view path.
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ProspectiveVisitorActivityBinding((RelativeLayout) rootView, btnGallery,
          btnLoadFromAddressBook, cancel, ccp, companyName, done, gender, imgVisitor,
          linPhoneNumberContainer, loading, mobileNumber, nameOfVisitor, personIdentifier,
          personIdentifierType, progressLoading, title, tvLoading);
    }
    // getResourceName gives the package:type/entry form, so a missing title view, for example, is
    // reported with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
