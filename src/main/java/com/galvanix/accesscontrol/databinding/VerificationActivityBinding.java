/*
 * Ties the verification_activity layout, rooted in a ScrollView, to its two buttons, a
 * PinEntryView and eight text views. Both inflate overloads build the tree and pass it to bind.
 * Bind resolves eleven ids in a fixed order, casts each view to its field type, and constructs the
 * binding only when every lookup succeeds. If one id is absent, bind stops at it and throws a
 * NullPointerException naming it, so later ids are never checked.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.garbezo.pinentryview.PinEntryView;

public final class VerificationActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnActionBarNext;

  @NonNull
  public final Button buttonSupport;

  /**
   * Typed as the library's PinEntryView, so bind's cast fails if the layout puts another view type
   * under et_otp.
   */
  @NonNull
  public final PinEntryView etOtp;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEstateName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSmsSent;

  @NonNull
  public final TextView tvSmsTimer;

  @NonNull
  public final TextView tvVersion;

  private VerificationActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button btnActionBarNext, @NonNull Button buttonSupport, @NonNull PinEntryView etOtp,
      @NonNull TextView tvActionBarTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvEstateName, @NonNull TextView tvLocation, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSmsSent, @NonNull TextView tvSmsTimer, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnActionBarNext = btnActionBarNext;
    this.buttonSupport = buttonSupport;
    this.etOtp = etOtp;
    this.tvActionBarTitle = tvActionBarTitle;
    this.tvDescription = tvDescription;
    this.tvEstateName = tvEstateName;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSmsSent = tvSmsSent;
    this.tvSmsTimer = tvSmsTimer;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so root is always the inflated ScrollView
    // subtree rather than the parent it may join below.
    View root = inflater.inflate(R.layout.verification_activity, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but reaching this line with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each findViewById, so after a break it still names the view that was
    // not found; the order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.btn_action_bar_next;
      Button btnActionBarNext = (Button) rootView.findViewById(id);
      if (btnActionBarNext == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = (Button) rootView.findViewById(id);
      if (buttonSupport == null) {
        break missingId;
      }

      // The result of findViewById is cast unchecked: a view with this id but of another type
      // throws ClassCastException instead of the missing-view exception.
      id = R.id.et_otp;
      PinEntryView etOtp = (PinEntryView) rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_title;
      TextView tvActionBarTitle = (TextView) rootView.findViewById(id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_estate_name;
      TextView tvEstateName = (TextView) rootView.findViewById(id);
      if (tvEstateName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = (TextView) rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_sms_sent;
      TextView tvSmsSent = (TextView) rootView.findViewById(id);
      if (tvSmsSent == null) {
        break missingId;
      }

      id = R.id.tv_sms_timer;
      TextView tvSmsTimer = (TextView) rootView.findViewById(id);
      if (tvSmsTimer == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast comes last, after all eleven lookups, so a root that is not a ScrollView
      // fails only here.
      return new VerificationActivityBinding((ScrollView) rootView, btnActionBarNext, buttonSupport,
          etOtp, tvActionBarTitle, tvDescription, tvEstateName, tvLocation, tvPhoneNumber,
          tvSmsSent, tvSmsTimer, tvVersion);
    }
    // Example: if tv_location is absent but the six views before it exist, id holds
    // R.id.tv_location and the message ends with package:id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
