/*
 * Binds the booking pin card layout, whose root is a MaterialCardView. It exposes ten text labels
 * and five linear layouts as typed fields. Both inflate overloads hand the inflated root to bind.
 * bind checks all fifteen children in a fixed order and calls the private constructor only when
 * each was found, so every field of a returned instance is non-null. The first missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

/**
 * Auto-generated viewbinding for booking_pin.xml.
 */
public final class BookingPinBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot. Keeping the MaterialCardView type lets callers use card
   * methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView lblBookingsBookingPin;

  @NonNull
  public final TextView lblBookingsPhoneNumber;

  /**
   * The Icon labels are declared as TextView, not ImageView, so whatever they show is set through
   * TextView methods. The same holds for lblBookingsRangeIcon, lblBookingsSymptomIcon and
   * lblBookingsTimeIcon.
   */
  @NonNull
  public final TextView lblBookingsPhoneNumberIcon;

  @NonNull
  public final TextView lblBookingsRange;

  @NonNull
  public final TextView lblBookingsRangeIcon;

  @NonNull
  public final TextView lblBookingsSymptom;

  @NonNull
  public final TextView lblBookingsSymptomIcon;

  @NonNull
  public final TextView lblBookingsTime;

  @NonNull
  public final TextView lblBookingsTimeIcon;

  @NonNull
  public final TextView lblBookingsVisitorName;

  /**
   * linearLayout2, linearLayout4 and linearLayout5 are bound under their layout ids as they stand.
   * Renaming those ids in the XML renames these fields and the matching lookups in bind.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * lnDateRange and lnSymptom expose whole containers, so callers can act on a full group of
   * views, such as its visibility, rather than on each label inside it.
   */
  @NonNull
  public final LinearLayout lnDateRange;

  @NonNull
  public final LinearLayout lnSymptom;

  /**
   * Private, so instances come only from bind. It copies the fifteen references and the root
   * without checks, relying on bind's null tests.
   */
  private BookingPinBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TextView lblBookingsBookingPin,
      @NonNull final TextView lblBookingsPhoneNumber,
      @NonNull final TextView lblBookingsPhoneNumberIcon, @NonNull final TextView lblBookingsRange,
      @NonNull final TextView lblBookingsRangeIcon, @NonNull final TextView lblBookingsSymptom,
      @NonNull final TextView lblBookingsSymptomIcon, @NonNull final TextView lblBookingsTime,
      @NonNull final TextView lblBookingsTimeIcon,
      @NonNull final TextView lblBookingsVisitorName, @NonNull final LinearLayout linearLayout2,
      @NonNull final LinearLayout linearLayout4, @NonNull final LinearLayout linearLayout5,
      @NonNull final LinearLayout lnDateRange, @NonNull final LinearLayout lnSymptom) {
    this.rootView = rootView;
    this.lblBookingsBookingPin = lblBookingsBookingPin;
    this.lblBookingsPhoneNumber = lblBookingsPhoneNumber;
    this.lblBookingsPhoneNumberIcon = lblBookingsPhoneNumberIcon;
    this.lblBookingsRange = lblBookingsRange;
    this.lblBookingsRangeIcon = lblBookingsRangeIcon;
    this.lblBookingsSymptom = lblBookingsSymptom;
    this.lblBookingsSymptomIcon = lblBookingsSymptomIcon;
    this.lblBookingsTime = lblBookingsTime;
    this.lblBookingsTimeIcon = lblBookingsTimeIcon;
    this.lblBookingsVisitorName = lblBookingsVisitorName;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.lnDateRange = lnDateRange;
    this.lnSymptom = lnSymptom;
  }

  /**
   * Returns the narrowed MaterialCardView type instead of View.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent but attachToRoot false, so the inflater returns the card root rather than
   * the parent and bind can cast it. Attachment is done afterwards by addView, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static BookingPinBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.booking_pin, parent, false);
    if(attachToParent)
      parent.addView(root);
    return  bind(root);
  }

  /**
   * With no parent, the layout_ attributes on the card root are not turned into layout parameters
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static BookingPinBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The ten text labels are checked first, then the five linear layouts, each only after the
   * previous lookup succeeded. Reassigning id before each step keeps the failing id available for
   * the message.
   */
  @NonNull
  public static BookingPinBinding bind(@NonNull final View view) {
    int id = R.id.lblBookingsBookingPin;
    TextView _lblBookingsBookingPin = (TextView) view.findViewById(id);
    if(_lblBookingsBookingPin != null) {
      id = R.id.lblBookingsPhoneNumber;
      TextView _lblBookingsPhoneNumber = (TextView) view.findViewById(id);
      if(_lblBookingsPhoneNumber != null) {
        id = R.id.lblBookingsPhoneNumberIcon;
        TextView _lblBookingsPhoneNumberIcon = (TextView) view.findViewById(id);
        if(_lblBookingsPhoneNumberIcon != null) {
          id = R.id.lblBookingsRange;
          TextView _lblBookingsRange = (TextView) view.findViewById(id);
          if(_lblBookingsRange != null) {
            id = R.id.lblBookingsRangeIcon;
            TextView _lblBookingsRangeIcon = (TextView) view.findViewById(id);
            if(_lblBookingsRangeIcon != null) {
              id = R.id.lblBookingsSymptom;
              TextView _lblBookingsSymptom = (TextView) view.findViewById(id);
              if(_lblBookingsSymptom != null) {
                id = R.id.lblBookingsSymptomIcon;
                TextView _lblBookingsSymptomIcon = (TextView) view.findViewById(id);
                if(_lblBookingsSymptomIcon != null) {
                  id = R.id.lblBookingsTime;
                  TextView _lblBookingsTime = (TextView) view.findViewById(id);
                  if(_lblBookingsTime != null) {
                    id = R.id.lblBookingsTimeIcon;
                    TextView _lblBookingsTimeIcon = (TextView) view.findViewById(id);
                    if(_lblBookingsTimeIcon != null) {
                      id = R.id.lblBookingsVisitorName;
                      TextView _lblBookingsVisitorName = (TextView) view.findViewById(id);
                      if(_lblBookingsVisitorName != null) {
                        id = R.id.linearLayout2;
                        LinearLayout _linearLayout2 = (LinearLayout) view.findViewById(id);
                        if(_linearLayout2 != null) {
                          id = R.id.linearLayout4;
                          LinearLayout _linearLayout4 = (LinearLayout) view.findViewById(id);
                          if(_linearLayout4 != null) {
                            id = R.id.linearLayout5;
                            LinearLayout _linearLayout5 = (LinearLayout) view.findViewById(id);
                            if(_linearLayout5 != null) {
                              id = R.id.lnDateRange;
                              LinearLayout _lnDateRange = (LinearLayout) view.findViewById(id);
                              if(_lnDateRange != null) {
                                id = R.id.lnSymptom;
                                LinearLayout _lnSymptom = (LinearLayout) view.findViewById(id);
                                if(_lnSymptom != null) {
                                  // Reached only after all fifteen lookups are non-null. The root
                                  // cast throws ClassCastException if bind receives a view that is
                                  // not a MaterialCardView.
                                  return new BookingPinBinding((MaterialCardView) view,
                                      _lblBookingsBookingPin, _lblBookingsPhoneNumber,
                                      _lblBookingsPhoneNumberIcon, _lblBookingsRange,
                                      _lblBookingsRangeIcon, _lblBookingsSymptom,
                                      _lblBookingsSymptomIcon, _lblBookingsTime,
                                      _lblBookingsTimeIcon, _lblBookingsVisitorName, _linearLayout2,
                                      _linearLayout4, _linearLayout5, _lnDateRange, _lnSymptom);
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
    // Example: if only lnSymptom is absent, fourteen lookups succeed, id ends as the lnSymptom id,
    // and the message names that entry.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
