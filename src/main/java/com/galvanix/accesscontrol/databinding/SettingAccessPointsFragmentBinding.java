/*
 * Binds the setting_access_points_fragment layout: a ConstraintLayout root with an info panel, two
 * icon text views, a RecyclerView, a LinearLayout and three text views. inflate inflates that
 * layout and delegates to bind, which searches the root for eight ids in a fixed order. The first
 * id not found ends the search and becomes the subject of a NullPointerException. Only when all
 * eight are found is the root cast and the immutable binding built.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class SettingAccessPointsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by R.id.dialog_info, distinct from the root, which stays
   * private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogInfo;

  /**
   * icInfo and icToggle are TextViews, so the views under those ids must be TextView or a
   * subclass.
   */
  @NonNull
  public final TextView icInfo;

  @NonNull
  public final TextView icToggle;

  @NonNull
  public final RecyclerView lAccessPoints;

  @NonNull
  public final LinearLayout lcAccessPoints;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingAccessPointsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogInfo, @NonNull TextView icInfo, @NonNull TextView icToggle,
      @NonNull RecyclerView lAccessPoints, @NonNull LinearLayout lcAccessPoints,
      @NonNull TextView tvInfoDesc, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.dialogInfo = dialogInfo;
    this.icInfo = icInfo;
    this.icToggle = icToggle;
    this.lAccessPoints = lAccessPoints;
    this.lcAccessPoints = lcAccessPoints;
    this.tvInfoDesc = tvInfoDesc;
    this.tvInfoTitle = tvInfoTitle;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAccessPointsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccessPointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below attaches only on
    // request, and a requested attach with no parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_access_points_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAccessPointsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup so that, after a break, it still identifies the missing
    // view. For instance, if only tv_info_title is absent, seven lookups run and
    // R.id.tv_info_title is reported.
    missingId: {
      id = R.id.dialog_info;
      ConstraintLayout dialogInfo = rootView.findViewById(id);
      if (dialogInfo == null) {
        break missingId;
      }

      id = R.id.ic_info;
      TextView icInfo = rootView.findViewById(id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ic_toggle;
      TextView icToggle = rootView.findViewById(id);
      if (icToggle == null) {
        break missingId;
      }

      id = R.id.l_access_points;
      RecyclerView lAccessPoints = rootView.findViewById(id);
      if (lAccessPoints == null) {
        break missingId;
      }

      id = R.id.lc_access_points;
      LinearLayout lcAccessPoints = rootView.findViewById(id);
      if (lcAccessPoints == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = rootView.findViewById(id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      // The root is cast here, last, so a root of the wrong type is detected only after all
      // children resolve.
      return new SettingAccessPointsFragmentBinding((ConstraintLayout) rootView, dialogInfo, icInfo,
          icToggle, lAccessPoints, lcAccessPoints, tvInfoDesc, tvInfoTitle, tvSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
