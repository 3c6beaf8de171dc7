/*
 * Gives typed access to the views of the dialog_invite_visitor_booking layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up sixteen child views by id
 * and stores them, with the root, in a new immutable instance. Callers then read the public final
 * fields and place getRoot() in a window or parent. A missing view makes construction fail with an
 * exception, so no partly filled binding is ever returned, and every field is non-null once an
 * instance exists.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class DialogInviteVisitorBookingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind requires it to be a LinearLayout
   * and searches beneath it for every other field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final EditText etBookingDate;

  /**
   * The contact, email, invite-via and visitor-type fields are AutoCompleteTextView rather than
   * plain EditText, so suggestion adapters can be set on them; etBookingDate is a plain EditText.
   */
  @NonNull
  public final AutoCompleteTextView etContactNumber;

  @NonNull
  public final AutoCompleteTextView etEmailAddress;

  @NonNull
  public final AutoCompleteTextView etInviteVia;

  @NonNull
  public final AutoCompleteTextView etVisitorType;

  @NonNull
  public final ImageButton icDismiss;

  @NonNull
  public final LinearLayout lAvatar;

  @NonNull
  public final LinearLayout lContactEmail;

  @NonNull
  public final LinearLayout lContactNumber;

  @NonNull
  public final LinearLayout lDate;

  @NonNull
  public final LinearLayout lInviteVia;

  @NonNull
  public final LinearLayout lVisitorType;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView tvContactCounter;

  @NonNull
  public final TextView tvContactName;

  /**
   * Private, so instances come only from bind, after every view has been found; it stores the
   * references without checking them again.
   */
  private DialogInviteVisitorBookingBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvite,
      @NonNull EditText etBookingDate, @NonNull AutoCompleteTextView etContactNumber,
      @NonNull AutoCompleteTextView etEmailAddress, @NonNull AutoCompleteTextView etInviteVia,
      @NonNull AutoCompleteTextView etVisitorType, @NonNull ImageButton icDismiss,
      @NonNull LinearLayout lAvatar, @NonNull LinearLayout lContactEmail,
      @NonNull LinearLayout lContactNumber, @NonNull LinearLayout lDate,
      @NonNull LinearLayout lInviteVia, @NonNull LinearLayout lVisitorType,
      @NonNull LinearLayout linearLayout7, @NonNull TextView tvContactCounter,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.etBookingDate = etBookingDate;
    this.etContactNumber = etContactNumber;
    this.etEmailAddress = etEmailAddress;
    this.etInviteVia = etInviteVia;
    this.etVisitorType = etVisitorType;
    this.icDismiss = icDismiss;
    this.lAvatar = lAvatar;
    this.lContactEmail = lContactEmail;
    this.lContactNumber = lContactNumber;
    this.lDate = lDate;
    this.lInviteVia = lInviteVia;
    this.lVisitorType = lVisitorType;
    this.linearLayout7 = linearLayout7;
    this.tvContactCounter = tvContactCounter;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With no parent, the layout_ attributes on the root
   * are not turned into layout params, so the caller must supply them when adding the root
   * somewhere.
   */
  @NonNull
  public static DialogInviteVisitorBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteVisitorBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root, not the parent, comes
    // back and can be handed to bind. parent only supplies layout params for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_invite_visitor_booking, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteVisitorBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block id names the view
    // that was not found. For example, if lDate is absent, the ten lookups before it succeed, id
    // holds R.id.lDate at the break, and none of the later lookups run.
    missingId: {
      id = R.id.btnInvite;
      // findViewById searches rootView and all its descendants. If a view with this id exists but
      // has another type, the cast throws ClassCastException instead of yielding null.
      Button btnInvite = (Button) rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.etBookingDate;
      EditText etBookingDate = (EditText) rootView.findViewById(id);
      if (etBookingDate == null) {
        break missingId;
      }

      id = R.id.etContactNumber;
      AutoCompleteTextView etContactNumber = (AutoCompleteTextView) rootView.findViewById(id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.etEmailAddress;
      AutoCompleteTextView etEmailAddress = (AutoCompleteTextView) rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.etInviteVia;
      AutoCompleteTextView etInviteVia = (AutoCompleteTextView) rootView.findViewById(id);
      if (etInviteVia == null) {
        break missingId;
      }

      id = R.id.etVisitorType;
      AutoCompleteTextView etVisitorType = (AutoCompleteTextView) rootView.findViewById(id);
      if (etVisitorType == null) {
        break missingId;
      }

      id = R.id.icDismiss;
      ImageButton icDismiss = (ImageButton) rootView.findViewById(id);
      if (icDismiss == null) {
        break missingId;
      }

      id = R.id.lAvatar;
      LinearLayout lAvatar = (LinearLayout) rootView.findViewById(id);
      if (lAvatar == null) {
        break missingId;
      }

      id = R.id.lContactEmail;
      LinearLayout lContactEmail = (LinearLayout) rootView.findViewById(id);
      if (lContactEmail == null) {
        break missingId;
      }

      id = R.id.lContactNumber;
      LinearLayout lContactNumber = (LinearLayout) rootView.findViewById(id);
      if (lContactNumber == null) {
        break missingId;
      }

      id = R.id.lDate;
      LinearLayout lDate = (LinearLayout) rootView.findViewById(id);
      if (lDate == null) {
        break missingId;
      }

      id = R.id.lInviteVia;
      LinearLayout lInviteVia = (LinearLayout) rootView.findViewById(id);
      if (lInviteVia == null) {
        break missingId;
      }

      id = R.id.lVisitorType;
      LinearLayout lVisitorType = (LinearLayout) rootView.findViewById(id);
      if (lVisitorType == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.tvContactCounter;
      TextView tvContactCounter = (TextView) rootView.findViewById(id);
      if (tvContactCounter == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = (TextView) rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogInviteVisitorBookingBinding((LinearLayout) rootView, btnInvite,
          etBookingDate, etContactNumber, etEmailAddress, etInviteVia, etVisitorType, icDismiss,
          lAvatar, lContactEmail, lContactNumber, lDate, lInviteVia, lVisitorType, linearLayout7,
          tvContactCounter, tvContactName);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
