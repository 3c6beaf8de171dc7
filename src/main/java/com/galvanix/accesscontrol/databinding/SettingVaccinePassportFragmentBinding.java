/*
 * Binds the setting_vaccine_passport_fragment layout, rooted in a CoordinatorLayout, to typed
 * fields for twenty-one views: buttons, a floating action button, a divider, images, nested
 * layouts, text views and a linear progress indicator. bind searches the tree for twenty of them
 * by ID and takes the remaining one, lAnchor, from the root itself. The private constructor runs
 * only when all twenty are present. Callers get an instance from an inflate overload, or by
 * calling bind on a tree they already have, and then read views from the public final fields.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galvanix.accesscontrol.R;

public final class SettingVaccinePassportFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddCertificate;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialDivider dDob;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivCertificate;

  /**
   * Not found by ID: bind casts the root to CoordinatorLayout and stores it here as well as in
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout lAnchor;

  @NonNull
  public final LinearLayout lCertificate;

  @NonNull
  public final LinearLayout ldob;

  @NonNull
  public final ConstraintLayout noDocumentsLayout;

  @NonNull
  public final MaterialButton pillVaccination1;

  @NonNull
  public final MaterialButton pillVaccination2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvPageHeading;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvVaccinationDate;

  @NonNull
  public final TextView tvVaccinationType;

  /**
   * Typed as LinearProgressIndicator, so callers use its progress methods without a cast.
   */
  @NonNull
  public final LinearProgressIndicator upload;

  /**
   * Private, so every instance passes through bind and its null checks. The arguments are stored
   * as given, with no checks of its own.
   */
  private SettingVaccinePassportFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddCertificate, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnScan, @NonNull MaterialDivider dDob, @NonNull ImageView imageView2,
      @NonNull ImageView ivCertificate, @NonNull CoordinatorLayout lAnchor,
      @NonNull LinearLayout lCertificate, @NonNull LinearLayout ldob,
      @NonNull ConstraintLayout noDocumentsLayout, @NonNull MaterialButton pillVaccination1,
      @NonNull MaterialButton pillVaccination2, @NonNull TextView textView11,
      @NonNull TextView textView9, @NonNull TextView tvCountry, @NonNull TextView tvDob,
      @NonNull TextView tvPageHeading, @NonNull TextView tvPersonName,
      @NonNull TextView tvVaccinationDate, @NonNull TextView tvVaccinationType,
      @NonNull LinearProgressIndicator upload) {
    this.rootView = rootView;
    this.btnAddCertificate = btnAddCertificate;
    this.btnBack = btnBack;
    this.btnScan = btnScan;
    this.dDob = dDob;
    this.imageView2 = imageView2;
    this.ivCertificate = ivCertificate;
    this.lAnchor = lAnchor;
    this.lCertificate = lCertificate;
    this.ldob = ldob;
    this.noDocumentsLayout = noDocumentsLayout;
    this.pillVaccination1 = pillVaccination1;
    this.pillVaccination2 = pillVaccination2;
    this.textView11 = textView11;
    this.textView9 = textView9;
    this.tvCountry = tvCountry;
    this.tvDob = tvDob;
    this.tvPageHeading = tvPageHeading;
    this.tvPersonName = tvPersonName;
    this.tvVaccinationDate = tvVaccinationDate;
    this.tvVaccinationType = tvVaccinationType;
    this.upload = upload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVaccinePassportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVaccinePassportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CoordinatorLayout root that bind casts. A
    // true value would return the parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.setting_vaccine_passport_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but its lookups start at this root and search only its
    // descendants, so attaching does not change their result.
    return bind(root);
  }

  @NonNull
  public static SettingVaccinePassportFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, and the first null result ends the block. For example, a tree
      // lacking btn_scan is never searched for d_dob or any later ID.
      id = R.id.btn_add_certificate;
      FloatingActionButton btnAddCertificate = rootView.findViewById(id);
      if (btnAddCertificate == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      MaterialButton btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.d_dob;
      MaterialDivider dDob = rootView.findViewById(id);
      if (dDob == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_certificate;
      ImageView ivCertificate = rootView.findViewById(id);
      if (ivCertificate == null) {
        break missingId;
      }

      // This cast sits after six lookups. A root of the wrong type raises ClassCastException only
      // when those six views exist; otherwise the missing-ID message comes first.
      CoordinatorLayout lAnchor = (CoordinatorLayout) rootView;

      id = R.id.lCertificate;
      LinearLayout lCertificate = rootView.findViewById(id);
      if (lCertificate == null) {
        break missingId;
      }

      id = R.id.ldob;
      LinearLayout ldob = rootView.findViewById(id);
      if (ldob == null) {
        break missingId;
      }

      id = R.id.no_documents_layout;
      ConstraintLayout noDocumentsLayout = rootView.findViewById(id);
      if (noDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.pill_vaccination_1;
      MaterialButton pillVaccination1 = rootView.findViewById(id);
      if (pillVaccination1 == null) {
        break missingId;
      }

      id = R.id.pill_vaccination_2;
      MaterialButton pillVaccination2 = rootView.findViewById(id);
      if (pillVaccination2 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = rootView.findViewById(id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_vaccination_date;
      TextView tvVaccinationDate = rootView.findViewById(id);
      if (tvVaccinationDate == null) {
        break missingId;
      }

      id = R.id.tv_vaccination_type;
      TextView tvVaccinationType = rootView.findViewById(id);
      if (tvVaccinationType == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all twenty IDs have resolved and the binding can
      // be built.
      id = R.id.upload;
      LinearProgressIndicator upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      return new SettingVaccinePassportFragmentBinding((CoordinatorLayout) rootView,
          btnAddCertificate, btnBack, btnScan, dDob, imageView2, ivCertificate, lAnchor, lCertificate,
          ldob, noDocumentsLayout, pillVaccination1, pillVaccination2, textView11, textView9,
          tvCountry, tvDob, tvPageHeading, tvPersonName, tvVaccinationDate, tvVaccinationType,
          upload);
    }
    // id names the failed lookup. A tree missing only upload yields R.id.upload here, which
    // becomes its package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
