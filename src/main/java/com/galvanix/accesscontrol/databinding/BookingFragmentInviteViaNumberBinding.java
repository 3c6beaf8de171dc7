/*
 * Wraps the number-invite layout in one object, so callers reach the country code picker, phone
 * number field, contacts list and keypad buttons through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind. bind finds every required child by id under the
 * given root and only then calls the private constructor, so every field of a returned instance is
 * non-null. The root is stored privately and handed out through getRoot. If a child is not found,
 * bind throws a NullPointerException naming that id, and no partly filled binding is ever
 * returned.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;
import com.garbezo.countrycodepicker.CountryCodePicker;

/**
 * Auto-generated viewbinding for booking_fragment_invite_via_number.xml.
 */
public final class BookingFragmentInviteViaNumberBinding implements ViewBinding {
  /**
   * Holds the very view that was passed to bind, cast to CoordinatorLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first in bind, so if this view is absent the exception names the ccp id before any
   * other view is checked.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout keypad;

  /**
   * The buttons keypad0 through keypad9, keypadAccept, keypadBackspace and keypadPlus each come
   * from their own id. bind checks the digits in ascending order before the three others, so a
   * layout lacking several of them reports the lowest-numbered digit first.
   */
  @NonNull
  public final MaterialButton keypad0;

  @NonNull
  public final MaterialButton keypad1;

  @NonNull
  public final MaterialButton keypad2;

  @NonNull
  public final MaterialButton keypad3;

  @NonNull
  public final MaterialButton keypad4;

  @NonNull
  public final MaterialButton keypad5;

  @NonNull
  public final MaterialButton keypad6;

  @NonNull
  public final MaterialButton keypad7;

  @NonNull
  public final MaterialButton keypad8;

  @NonNull
  public final MaterialButton keypad9;

  @NonNull
  public final MaterialButton keypadAccept;

  @NonNull
  public final MaterialButton keypadBackspace;

  @NonNull
  public final MaterialButton keypadPlus;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the references without
   * checking them and relies on bind having already rejected any null lookup.
   */
  private BookingFragmentInviteViaNumberBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CountryCodePicker ccp, @NonNull final RecyclerView contacts,
      @NonNull final ConstraintLayout content, @NonNull final EditText etPhoneNumber,
      @NonNull final LinearLayout input, @NonNull final LinearLayout keypad,
      @NonNull final MaterialButton keypad0, @NonNull final MaterialButton keypad1,
      @NonNull final MaterialButton keypad2, @NonNull final MaterialButton keypad3,
      @NonNull final MaterialButton keypad4, @NonNull final MaterialButton keypad5,
      @NonNull final MaterialButton keypad6, @NonNull final MaterialButton keypad7,
      @NonNull final MaterialButton keypad8, @NonNull final MaterialButton keypad9,
      @NonNull final MaterialButton keypadAccept, @NonNull final MaterialButton keypadBackspace,
      @NonNull final MaterialButton keypadPlus) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.contacts = contacts;
    this.content = content;
    this.etPhoneNumber = etPhoneNumber;
    this.input = input;
    this.keypad = keypad;
    this.keypad0 = keypad0;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadAccept = keypadAccept;
    this.keypadBackspace = keypadBackspace;
    this.keypadPlus = keypadPlus;
  }

  /**
   * Returns the narrowed CoordinatorLayout type rather than View, so callers can use coordinator
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to that parent, but with
   * attachToRoot false so the inflater returns the layout root itself and not the parent, which is
   * the view bind needs. Attaching is then done separately by addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static BookingFragmentInviteViaNumberBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.booking_fragment_invite_via_number, parent, false);
    if(attachToParent)
      parent.addView(root);
    return  bind(root);
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the XML root
   * are not turned into layout parameters, and the view is not attached anywhere.
   */
  @NonNull
  public static BookingFragmentInviteViaNumberBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Also usable on an already inflated root. Each lookup is nested so it runs only if the previous
   * one found a view. id is reassigned before every lookup, so when the chain falls through it
   * still holds the id that failed. Each result is cast to its expected widget class, so a view of
   * another class under a matching id causes a ClassCastException rather than the
   * NullPointerException below.
   */
  @NonNull
  public static BookingFragmentInviteViaNumberBinding bind(@NonNull final View view) {
    int id = R.id.ccp;
    CountryCodePicker _ccp = (CountryCodePicker) view.findViewById(id);
    if(_ccp != null) {
      id = R.id.contacts;
      RecyclerView _contacts = (RecyclerView) view.findViewById(id);
      if(_contacts != null) {
        id = R.id.content;
        ConstraintLayout _content = (ConstraintLayout) view.findViewById(id);
        if(_content != null) {
          id = R.id.et_phone_number;
          EditText _etPhoneNumber = (EditText) view.findViewById(id);
          if(_etPhoneNumber != null) {
            id = R.id.input;
            LinearLayout _input = (LinearLayout) view.findViewById(id);
            if(_input != null) {
              id = R.id.keypad;
              LinearLayout _keypad = (LinearLayout) view.findViewById(id);
              if(_keypad != null) {
                id = R.id.keypad_0;
                MaterialButton _keypad0 = (MaterialButton) view.findViewById(id);
                if(_keypad0 != null) {
                  id = R.id.keypad_1;
                  MaterialButton _keypad1 = (MaterialButton) view.findViewById(id);
                  if(_keypad1 != null) {
                    id = R.id.keypad_2;
                    MaterialButton _keypad2 = (MaterialButton) view.findViewById(id);
                    if(_keypad2 != null) {
                      id = R.id.keypad_3;
                      MaterialButton _keypad3 = (MaterialButton) view.findViewById(id);
                      if(_keypad3 != null) {
                        id = R.id.keypad_4;
                        MaterialButton _keypad4 = (MaterialButton) view.findViewById(id);
                        if(_keypad4 != null) {
                          id = R.id.keypad_5;
                          MaterialButton _keypad5 = (MaterialButton) view.findViewById(id);
                          if(_keypad5 != null) {
                            id = R.id.keypad_6;
                            MaterialButton _keypad6 = (MaterialButton) view.findViewById(id);
                            if(_keypad6 != null) {
                              id = R.id.keypad_7;
                              MaterialButton _keypad7 = (MaterialButton) view.findViewById(id);
                              if(_keypad7 != null) {
                                id = R.id.keypad_8;
                                MaterialButton _keypad8 = (MaterialButton) view.findViewById(id);
                                if(_keypad8 != null) {
                                  id = R.id.keypad_9;
                                  MaterialButton _keypad9 = (MaterialButton) view.findViewById(id);
                                  if(_keypad9 != null) {
                                    id = R.id.keypad_accept;
                                    MaterialButton _keypadAccept = (MaterialButton) view.findViewById(id);
                                    if(_keypadAccept != null) {
                                      id = R.id.keypad_backspace;
                                      MaterialButton _keypadBackspace = (MaterialButton) view.findViewById(id);
                                      if(_keypadBackspace != null) {
                                        id = R.id.keypad_plus;
                                        MaterialButton _keypadPlus = (MaterialButton) view.findViewById(id);
                                        if(_keypadPlus != null) {
                                          // Reached only when all nineteen lookups succeeded.
                                          // Casting view itself to CoordinatorLayout throws
                                          // ClassCastException if bind is called on a root of
                                          // another type.
                                          return new BookingFragmentInviteViaNumberBinding((CoordinatorLayout) view, _ccp, _contacts, _content, _etPhoneNumber, _input, _keypad, _keypad0, _keypad1, _keypad2, _keypad3, _keypad4, _keypad5, _keypad6, _keypad7, _keypad8, _keypad9, _keypadAccept, _keypadBackspace, _keypadPlus);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if the layout has no et_phone_number view, the chain stops after content is found.
    // id still equals the et_phone_number id, and getResourceName turns it into the
    // package:type/entry name used in the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
