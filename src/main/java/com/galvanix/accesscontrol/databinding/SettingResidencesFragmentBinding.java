/*
 * Binds the setting_residences_fragment layout: a LinearLayout root with a back MaterialButton, a
 * RecyclerView and a heading TextView. The inflate overloads create and optionally attach the
 * tree, then bind finds the three children and either builds the binding or throws naming the
 * first one absent.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingResidencesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * Only referenced here. Nothing in this class sets an adapter or layout manager on it, so the
   * code using the binding has to do that.
   */
  @NonNull
  public final RecyclerView residences;

  @NonNull
  public final TextView tvPageHeading;

  private SettingResidencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull RecyclerView residences,
      @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.residences = residences;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingResidencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingResidencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attach false keeps the returned view as the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.setting_residences_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingResidencesFragmentBinding bind(@NonNull View rootView) {
    // Lookups run btnBack, residences, tvPageHeading. The root is cast only at construction, so a
    // wrong root type throws ClassCastException only after all three are found.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.residences;
      RecyclerView residences = rootView.findViewById(id);
      if (residences == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      return new SettingResidencesFragmentBinding((LinearLayout) rootView, btnBack, residences,
          tvPageHeading);
    }
    // The resource name, such as ...:id/residences, makes the exception identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
