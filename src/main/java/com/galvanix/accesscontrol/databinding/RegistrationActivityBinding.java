/*
 * Binds the registration_activity layout, whose ScrollView root holds a phone number field with a
 * country code picker, several text labels and two buttons. The two inflate methods inflate that
 * layout and call bind, and bind can also be used alone on a root inflated elsewhere. bind
 * resolves twelve children in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names its id, so every public field of a returned binding is set.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;
import com.garbezo.countrycodepicker.CountryCodePicker;

public final class RegistrationActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnActionBarNext;

  @NonNull
  public final MaterialButton btnSupport;

  /**
   * Country code picker from an outside library; the view declared under R.id.ccp must be of this
   * type, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Points to the root ScrollView itself, not to a child.
   */
  @NonNull
  public final ScrollView lContainer;

  @NonNull
  public final LinearLayout linPhoneNumberContainer;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private RegistrationActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button btnActionBarNext, @NonNull MaterialButton btnSupport,
      @NonNull CountryCodePicker ccp, @NonNull EditText etPhoneNumber,
      @NonNull ScrollView lContainer, @NonNull LinearLayout linPhoneNumberContainer,
      @NonNull TextView tvAppName, @NonNull TextView tvDescription, @NonNull TextView tvLabel,
      @NonNull TextView tvLocation, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnActionBarNext = btnActionBarNext;
    this.btnSupport = btnSupport;
    this.ccp = ccp;
    this.etPhoneNumber = etPhoneNumber;
    this.lContainer = lContainer;
    this.linPhoneNumberContainer = linPhoneNumberContainer;
    this.tvAppName = tvAppName;
    this.tvDescription = tvDescription;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks; parent only lends its layout
    // params, and addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing.
    // If etPhoneNumber is absent, the lookups stop there and the later views are never searched.
    missingId: {
      id = R.id.btn_action_bar_next;
      Button btnActionBarNext = rootView.findViewById(id);
      if (btnActionBarNext == null) {
        break missingId;
      }

      id = R.id.btn_support;
      MaterialButton btnSupport = rootView.findViewById(id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // This cast comes after four lookups. On a root that is not a ScrollView, a missing earlier
      // view is therefore reported first as NullPointerException; otherwise ClassCastException is
      // thrown here.
      ScrollView lContainer = (ScrollView) rootView;

      id = R.id.lin_phone_number_container;
      LinearLayout linPhoneNumberContainer = rootView.findViewById(id);
      if (linPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Both rootView and lContainer receive the same ScrollView; the remaining arguments are the
      // twelve children found above.
      return new RegistrationActivityBinding((ScrollView) rootView, btnActionBarNext, btnSupport,
          ccp, etPhoneNumber, lContainer, linPhoneNumberContainer, tvAppName, tvDescription, tvLabel,
          tvLocation, tvPrivacyPolicy, tvTitle, tvVersion);
    }
    // getResourceName yields the id in package:type/entry form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
