package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

/**
 * A view binding of the {@link R.layout#setting_version} resource, providing direct access to all
 * the views with an {@code id} attribute in the layout resource. View bindings are type-safe
 * alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingVersionBinding}. View
 * binding will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingVersionBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  private SettingVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed; attaching is done below only when requested.
    View root = inflater.inflate(R.layout.setting_version, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVersionBinding bind(@NonNull View rootView) {
    // With a single view no labelled block is needed, so the error is thrown inline.
    int id = R.id.tv_version;
    TextView tvVersion = rootView.findViewById(id);
    if (tvVersion == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new SettingVersionBinding((LinearLayout) rootView, tvVersion);
  }
}
