/*
 * Binds the setting_oiid layout, whose root is a Material card, to typed references for an
 * ImageView and a TextView inside it. The inflate overloads create the tree and pass it to bind.
 * bind looks up the two children and throws a NullPointerException naming the first absent ID.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class SettingOiidBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnScanBarcode;

  /**
   * Same card as rootView, assigned from the root cast in bind, so it cannot be reported missing.
   */
  @NonNull
  public final MaterialCardView cardSettingsOption;

  @NonNull
  public final TextView lblBarcodeScan;

  private SettingOiidBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnScanBarcode,
      @NonNull MaterialCardView cardSettingsOption, @NonNull TextView lblBarcodeScan) {
    this.rootView = rootView;
    this.btnScanBarcode = btnScanBarcode;
    this.cardSettingsOption = cardSettingsOption;
    this.lblBarcodeScan = lblBarcodeScan;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOiidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOiidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself for bind. If attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.setting_oiid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOiidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnScanBarcode;
      ImageView btnScanBarcode = rootView.findViewById(id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      // The cast sits after the btnScanBarcode lookup, so a missing btnScanBarcode is reported
      // before a wrong root type would raise ClassCastException.
      MaterialCardView cardSettingsOption = (MaterialCardView) rootView;

      id = R.id.lblBarcodeScan;
      TextView lblBarcodeScan = rootView.findViewById(id);
      if (lblBarcodeScan == null) {
        break missingId;
      }

      return new SettingOiidBinding((MaterialCardView) rootView, btnScanBarcode, cardSettingsOption,
          lblBarcodeScan);
    }
    // E.g. with only lblBarcodeScan absent, id is R.id.lblBarcodeScan here and the message ends in
    // id/lblBarcodeScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
