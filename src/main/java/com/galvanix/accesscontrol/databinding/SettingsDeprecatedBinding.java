/*
 * Binds the settings_deprecated layout, a LinearLayout root holding a switch, buttons, labels, an
 * image and three EditText fields, to typed final references. inflate creates the view tree from
 * the layout and gives its root to bind, which checks 20 required ids one after another under that
 * root. The first absent id makes bind throw a NullPointerException carrying that id's resource
 * name. If all are found, bind casts the root and hands every view to the private constructor. No
 * lookups happen after construction, so the fields always reflect the tree passed to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

/**
 * A view binding of the {@link R.layout#settings_deprecated} resource, providing direct access to
 * all the views with an {@code id} attribute in the layout resource. View bindings are type-safe
 * alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingsDeprecatedBinding}.
 * View binding will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingsDeprecatedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout, and not searched for
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.PasscodeSwitch and typed as the framework Switch, so that view in the layout
   * must be a Switch or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Switch PasscodeSwitch;

  @NonNull
  public final Button btnSettingsGetOTP;

  @NonNull
  public final Button btnSettingsManageDeviceSettings;

  @NonNull
  public final Button btnSettingsStand;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Found by R.id.layoutPasscode and required like every other field, so bind fails if the layout
   * drops it.
   */
  @NonNull
  public final RelativeLayout layoutPasscode;

  @NonNull
  public final TextView lblPasscode;

  @NonNull
  public final TextView lblSettingsAddress;

  @NonNull
  public final TextView lblSettingsMemberName;

  @NonNull
  public final TextView lblSettingsMessage;

  @NonNull
  public final TextView lblSettingsStand;

  @NonNull
  public final TextView lblSettingsTitle;

  @NonNull
  public final TextView lblpasscodeDescription;

  @NonNull
  public final LinearLayout linNotificationPrefs;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNotificationPrefsTitle;

  /**
   * Uses the same id name tv_version as the view in SettingVersionBinding; each binding searches
   * only below the root it is given.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * The three EditText fields are looked up last, so a missing one is reported only when every
   * earlier id is present.
   */
  @NonNull
  public final EditText txtSettingsCellphoneNumber;

  @NonNull
  public final EditText txtSettingsKey;

  @NonNull
  public final EditText txtSettingsOTP;

  /**
   * Private and unchecked: the 21 arguments arrive from bind already non-null, in the same order
   * as the fields.
   */
  private SettingsDeprecatedBinding(@NonNull LinearLayout rootView,
      @NonNull Switch PasscodeSwitch, @NonNull Button btnSettingsGetOTP,
      @NonNull Button btnSettingsManageDeviceSettings, @NonNull Button btnSettingsStand,
      @NonNull ImageView ivBanner, @NonNull RelativeLayout layoutPasscode,
      @NonNull TextView lblPasscode, @NonNull TextView lblSettingsAddress,
      @NonNull TextView lblSettingsMemberName, @NonNull TextView lblSettingsMessage,
      @NonNull TextView lblSettingsStand, @NonNull TextView lblSettingsTitle,
      @NonNull TextView lblpasscodeDescription, @NonNull LinearLayout linNotificationPrefs,
      @NonNull TextView tvLocation, @NonNull TextView tvNotificationPrefsTitle,
      @NonNull TextView tvVersion, @NonNull EditText txtSettingsCellphoneNumber,
      @NonNull EditText txtSettingsKey, @NonNull EditText txtSettingsOTP) {
    this.rootView = rootView;
    this.PasscodeSwitch = PasscodeSwitch;
    this.btnSettingsGetOTP = btnSettingsGetOTP;
    this.btnSettingsManageDeviceSettings = btnSettingsManageDeviceSettings;
    this.btnSettingsStand = btnSettingsStand;
    this.ivBanner = ivBanner;
    this.layoutPasscode = layoutPasscode;
    this.lblPasscode = lblPasscode;
    this.lblSettingsAddress = lblSettingsAddress;
    this.lblSettingsMemberName = lblSettingsMemberName;
    this.lblSettingsMessage = lblSettingsMessage;
    this.lblSettingsStand = lblSettingsStand;
    this.lblSettingsTitle = lblSettingsTitle;
    this.lblpasscodeDescription = lblpasscodeDescription;
    this.linNotificationPrefs = linNotificationPrefs;
    this.tvLocation = tvLocation;
    this.tvNotificationPrefsTitle = tvNotificationPrefsTitle;
    this.tvVersion = tvVersion;
    this.txtSettingsCellphoneNumber = txtSettingsCellphoneNumber;
    this.txtSettingsKey = txtSettingsKey;
    this.txtSettingsOTP = txtSettingsOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static SettingsDeprecatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is the layout root rather than parent, then attaches
   * manually; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SettingsDeprecatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_deprecated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDeprecatedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Breaking out of this block skips the constructor call; id then holds the first absent id in
    // this order, e.g. with lblSettingsTitle and txtSettingsOTP both missing, the error names
    // lblSettingsTitle.
    missingId: {
      id = R.id.PasscodeSwitch;
      Switch PasscodeSwitch = rootView.findViewById(id);
      if (PasscodeSwitch == null) {
        break missingId;
      }

      id = R.id.btnSettingsGetOTP;
      Button btnSettingsGetOTP = rootView.findViewById(id);
      if (btnSettingsGetOTP == null) {
        break missingId;
      }

      id = R.id.btnSettingsManageDeviceSettings;
      Button btnSettingsManageDeviceSettings = rootView.findViewById(id);
      if (btnSettingsManageDeviceSettings == null) {
        break missingId;
      }

      id = R.id.btnSettingsStand;
      Button btnSettingsStand = rootView.findViewById(id);
      if (btnSettingsStand == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layoutPasscode;
      RelativeLayout layoutPasscode = rootView.findViewById(id);
      if (layoutPasscode == null) {
        break missingId;
      }

      id = R.id.lblPasscode;
      TextView lblPasscode = rootView.findViewById(id);
      if (lblPasscode == null) {
        break missingId;
      }

      id = R.id.lblSettingsAddress;
      TextView lblSettingsAddress = rootView.findViewById(id);
      if (lblSettingsAddress == null) {
        break missingId;
      }

      id = R.id.lblSettingsMemberName;
      TextView lblSettingsMemberName = rootView.findViewById(id);
      if (lblSettingsMemberName == null) {
        break missingId;
      }

      id = R.id.lblSettingsMessage;
      TextView lblSettingsMessage = rootView.findViewById(id);
      if (lblSettingsMessage == null) {
        break missingId;
      }

      id = R.id.lblSettingsStand;
      TextView lblSettingsStand = rootView.findViewById(id);
      if (lblSettingsStand == null) {
        break missingId;
      }

      id = R.id.lblSettingsTitle;
      TextView lblSettingsTitle = rootView.findViewById(id);
      if (lblSettingsTitle == null) {
        break missingId;
      }

      id = R.id.lblpasscodeDescription;
      TextView lblpasscodeDescription = rootView.findViewById(id);
      if (lblpasscodeDescription == null) {
        break missingId;
      }

      id = R.id.lin_notification_prefs;
      LinearLayout linNotificationPrefs = rootView.findViewById(id);
      if (linNotificationPrefs == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_notification_prefs_title;
      TextView tvNotificationPrefsTitle = rootView.findViewById(id);
      if (tvNotificationPrefsTitle == null) {
        break missingId;
      }

      // tv_version is checked after tv_notification_prefs_title; like every step it overwrites id
      // first so a break reports this id and not the previous one.
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.txtSettingsCellphoneNumber;
      EditText txtSettingsCellphoneNumber = rootView.findViewById(id);
      if (txtSettingsCellphoneNumber == null) {
        break missingId;
      }

      id = R.id.txtSettingsKey;
      EditText txtSettingsKey = rootView.findViewById(id);
      if (txtSettingsKey == null) {
        break missingId;
      }

      id = R.id.txtSettingsOTP;
      EditText txtSettingsOTP = rootView.findViewById(id);
      if (txtSettingsOTP == null) {
        break missingId;
      }

      // All lookups succeeded, so the root cast is the last failure point; a root other than
      // LinearLayout throws ClassCastException here.
      return new SettingsDeprecatedBinding((LinearLayout) rootView, PasscodeSwitch,
          btnSettingsGetOTP, btnSettingsManageDeviceSettings, btnSettingsStand, ivBanner,
          layoutPasscode, lblPasscode, lblSettingsAddress, lblSettingsMemberName, lblSettingsMessage,
          lblSettingsStand, lblSettingsTitle, lblpasscodeDescription, linNotificationPrefs,
          tvLocation, tvNotificationPrefsTitle, tvVersion, txtSettingsCellphoneNumber,
          txtSettingsKey, txtSettingsOTP);
    }
    // Builds the message from the resource name of the failing id, e.g. one ending in
    // id/txtSettingsOTP, and throws NullPointerException so callers see which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
