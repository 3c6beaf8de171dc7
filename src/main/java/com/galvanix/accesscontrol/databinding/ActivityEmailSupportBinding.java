/*
 * View binding for the activity_email_support layout, covering a back button, a send button, name,
 * subject, contact number, estate or complex, unit or stand number and message inputs, their
 * TextView labels, and a query-type TextInputLayout. Either inflate overload hands the new view to
 * bind, which resolves thirteen child views by id and keeps them in final fields. The root
 * CoordinatorLayout doubles as the container field and is not looked up. bind returns only when
 * every lookup succeeds; otherwise it throws, naming the first id not found.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

public final class ActivityEmailSupportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FloatingActionButton btnSend;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AutoCompleteTextView etContactNumber;

  @NonNull
  public final AutoCompleteTextView etEstateComplex;

  @NonNull
  public final AutoCompleteTextView etMessage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final AutoCompleteTextView etUnitStandNumber;

  @NonNull
  public final TextInputLayout itQueryType;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvEstateComplex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvUnitStandNumber;

  private ActivityEmailSupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FloatingActionButton btnSend,
      @NonNull CoordinatorLayout container, @NonNull AutoCompleteTextView etContactNumber,
      @NonNull AutoCompleteTextView etEstateComplex, @NonNull AutoCompleteTextView etMessage,
      @NonNull EditText etName, @NonNull EditText etSubject,
      @NonNull AutoCompleteTextView etUnitStandNumber, @NonNull TextInputLayout itQueryType,
      @NonNull TextView tvContactNumber, @NonNull TextView tvEstateComplex,
      @NonNull TextView tvName, @NonNull TextView tvSubject, @NonNull TextView tvUnitStandNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.container = container;
    this.etContactNumber = etContactNumber;
    this.etEstateComplex = etEstateComplex;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etSubject = etSubject;
    this.etUnitStandNumber = etUnitStandNumber;
    this.itQueryType = itQueryType;
    this.tvContactNumber = tvContactNumber;
    this.tvEstateComplex = tvEstateComplex;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
    this.tvUnitStandNumber = tvUnitStandNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here because attachToRoot is false; it is
    // attached explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailSupportBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Labelled block: each null lookup breaks to the throw with id naming that view; reaching the
    // return means all thirteen lookups found a view.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      FloatingActionButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so id is left unchanged; a root
      // that is not a CoordinatorLayout raises ClassCastException here rather than the
      // missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.etContactNumber;
      AutoCompleteTextView etContactNumber = rootView.findViewById(id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.etEstateComplex;
      AutoCompleteTextView etEstateComplex = rootView.findViewById(id);
      if (etEstateComplex == null) {
        break missingId;
      }

      id = R.id.etMessage;
      AutoCompleteTextView etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.etUnitStandNumber;
      AutoCompleteTextView etUnitStandNumber = rootView.findViewById(id);
      if (etUnitStandNumber == null) {
        break missingId;
      }

      // The query-type field is bound as its TextInputLayout wrapper, not as an inner text view.
      id = R.id.itQueryType;
      TextInputLayout itQueryType = rootView.findViewById(id);
      if (itQueryType == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvEstateComplex;
      TextView tvEstateComplex = rootView.findViewById(id);
      if (tvEstateComplex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvUnitStandNumber;
      TextView tvUnitStandNumber = rootView.findViewById(id);
      if (tvUnitStandNumber == null) {
        break missingId;
      }

      // Lookups run in the order written, which decides what is reported: if both etName and
      // tvName are absent, etName is checked first, so the message names etName.
      return new ActivityEmailSupportBinding((CoordinatorLayout) rootView, btnBack, btnSend,
          container, etContactNumber, etEstateComplex, etMessage, etName, etSubject,
          etUnitStandNumber, itQueryType, tvContactNumber, tvEstateComplex, tvName, tvSubject,
          tvUnitStandNumber);
    }
    // The numeric id is converted to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
