/*
 * Binds the address-book invite layout, a CoordinatorLayout root with eight typed children,
 * including a contact name EditText, a clear button and a contacts RecyclerView. Both inflate
 * overloads end in bind. bind resolves the eight ids one by one in a fixed order and throws a
 * NullPointerException naming the first missing id. Instances come only from bind, through the
 * private constructor, so every field holds a found view.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class BookingFragmentInviteViaAddressBookBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton contactClear;

  /**
   * Typed as EditText, so a view of another type under contact_name makes bind throw
   * ClassCastException instead of NullPointerException.
   */
  @NonNull
  public final EditText contactName;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final TextView tvTitle;

  private BookingFragmentInviteViaAddressBookBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton btnBack, @NonNull final MaterialButton contactClear,
      @NonNull final EditText contactName, @NonNull final RecyclerView contacts,
      @NonNull final ConstraintLayout content, @NonNull final ConstraintLayout header,
      @NonNull final LinearLayout input, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contactClear = contactClear;
    this.contactName = contactName;
    this.contacts = contacts;
    this.content = content;
    this.header = header;
    this.input = input;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentInviteViaAddressBookBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentInviteViaAddressBookBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // With a parent, attachToRoot false still lets the inflater build layout params from it;
    // attaching is left to addView, which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.booking_fragment_invite_via_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentInviteViaAddressBookBinding bind(@NonNull final View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Checks run btnBack, contact_clear, contact_name, contacts, content, header, input, tvTitle;
    // id always holds the id of the most recent lookup, which is what the throw reports.
    missingId: {
      id = R.id.btnBack;
      final MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contact_clear;
      final MaterialButton contactClear = rootView.findViewById(id);
      if (contactClear == null) {
        break missingId;
      }

      id = R.id.contact_name;
      final EditText contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contacts;
      final RecyclerView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.content;
      final ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      final ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input;
      final LinearLayout input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast and the binding built only after all eight lookups succeed; a root that
      // is not a CoordinatorLayout throws ClassCastException here.
      return new BookingFragmentInviteViaAddressBookBinding((CoordinatorLayout) rootView, btnBack,
          contactClear, contactName, contacts, content, header, input, tvTitle);
    }
    // Example: if contacts and input are both absent, bind stops at contacts, the fourth lookup,
    // so the message names contacts and input is never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
