/*
 * Binds the views of the support ticket form layout. Either inflate overload builds the layout and
 * passes its root to bind, which looks up every required view by id, fails with a
 * NullPointerException naming the first id it cannot find, and otherwise hands all views to the
 * private constructor. The resulting object holds final references to the root CoordinatorLayout
 * and seventeen child views, so callers can reach each widget without their own lookups or null
 * checks.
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
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;

/**
 * Base utilizada para fornecer acesso forte, não nulo, e de referências aos ids das view da layout.
 */
@SuppressWarnings("ALL")
public final class FragmentSupportAddTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is fixed by the cast in bind, so a
   * layout whose top element is not a CoordinatorLayout fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names follow the layout ids, converted to camel case where the id has underscores:
   * btn_create becomes btnCreate, query_types becomes queryTypes and tv_header becomes tvHeader.
   * Ids already in camel case keep their spelling.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final MaterialButton btnRequestPermissions;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextInputLayout itQueryType;

  @NonNull
  public final ImageView ivAddAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ConstraintLayout lAddAttachment;

  @NonNull
  public final LinearLayout lPermissions;

  @NonNull
  public final LinearLayout lQueryType;

  @NonNull
  public final AutoCompleteTextView queryTypes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInvalidForm;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvQueryType;

  /**
   * Called only from bind, with arguments by position. There are three MaterialButton and four
   * TextView parameters, so arguments in the wrong order still compile but store the wrong widget
   * in a field. A new view must sit in the same slot in the fields, this list, the assignments and
   * the call in bind.
   */
  private FragmentSupportAddTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCreate,
      @NonNull MaterialButton btnRequestPermissions, @NonNull LinearLayout description,
      @NonNull EditText etDescription, @NonNull LinearLayout footer,
      @NonNull TextInputLayout itQueryType, @NonNull ImageView ivAddAttachment,
      @NonNull ImageView ivAttachment, @NonNull ConstraintLayout lAddAttachment,
      @NonNull LinearLayout lPermissions, @NonNull LinearLayout lQueryType,
      @NonNull AutoCompleteTextView queryTypes, @NonNull TextView tvHeader,
      @NonNull TextView tvInvalidForm, @NonNull TextView tvPermissions,
      @NonNull TextView tvQueryType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnRequestPermissions = btnRequestPermissions;
    this.description = description;
    this.etDescription = etDescription;
    this.footer = footer;
    this.itQueryType = itQueryType;
    this.ivAddAttachment = ivAddAttachment;
    this.ivAttachment = ivAttachment;
    this.lAddAttachment = lAddAttachment;
    this.lPermissions = lPermissions;
    this.lQueryType = lQueryType;
    this.queryTypes = queryTypes;
    this.tvHeader = tvHeader;
    this.tvInvalidForm = tvInvalidForm;
    this.tvPermissions = tvPermissions;
    this.tvQueryType = tvQueryType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance for the binding's whole lifetime. It is the view a fragment hands
    // back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentSupportAddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSupportAddTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while
    // parent still supplies layout params. The attaching is then done by hand, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_support_add_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportAddTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. Only a run in which all lookups succeed reaches the return.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and all its descendants. Its generic result is cast to the
      // declared type, so a view that has this id but a different class throws a
      // ClassCastException here instead of the missing-view error.
      MaterialButton btnBack = rootView.findViewById(id);
      // Lookups run in alphabetical order of field name. If both btn_create and tv_header were
      // absent, btn_create would be the one reported.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_create;
      MaterialButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnRequestPermissions;
      MaterialButton btnRequestPermissions = rootView.findViewById(id);
      if (btnRequestPermissions == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.itQueryType;
      TextInputLayout itQueryType = rootView.findViewById(id);
      if (itQueryType == null) {
        break missingId;
      }

      id = R.id.ivAddAttachment;
      ImageView ivAddAttachment = rootView.findViewById(id);
      if (ivAddAttachment == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = rootView.findViewById(id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.lAddAttachment;
      ConstraintLayout lAddAttachment = rootView.findViewById(id);
      if (lAddAttachment == null) {
        break missingId;
      }

      id = R.id.lPermissions;
      LinearLayout lPermissions = rootView.findViewById(id);
      if (lPermissions == null) {
        break missingId;
      }

      id = R.id.lQueryType;
      LinearLayout lQueryType = rootView.findViewById(id);
      if (lQueryType == null) {
        break missingId;
      }

      id = R.id.query_types;
      AutoCompleteTextView queryTypes = rootView.findViewById(id);
      if (queryTypes == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInvalidForm;
      TextView tvInvalidForm = rootView.findViewById(id);
      if (tvInvalidForm == null) {
        break missingId;
      }

      id = R.id.tvPermissions;
      TextView tvPermissions = rootView.findViewById(id);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tvQueryType;
      TextView tvQueryType = rootView.findViewById(id);
      if (tvQueryType == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type.
      return new FragmentSupportAddTicketBinding((CoordinatorLayout) rootView, btnBack, btnCreate,
          btnRequestPermissions, description, etDescription, footer, itQueryType, ivAddAttachment,
          ivAttachment, lAddAttachment, lPermissions, lQueryType, queryTypes, tvHeader,
          tvInvalidForm, tvPermissions, tvQueryType);
    }
    // getResourceName returns the full "package:type/entry" name. A missing btn_create produces a
    // message ending in ":id/btn_create".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
