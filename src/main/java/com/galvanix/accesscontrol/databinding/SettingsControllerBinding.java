package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

/**
 * A view binding of the {@link R.layout#settings_controller} resource, providing direct access to
 * all the views with an {@code id} attribute in the layout resource. View bindings are type-safe
 * alternative to {@link
 * android.app.Activity#findViewById(int)}.
 * <p>
 * There should be one binding for each layout resource file.
 * <p>
 * For this layout, the view binding is a class with the name {@link SettingsControllerBinding}.
 * View binding will ignore views that do not declare an {@code id} attribute.
 */
public final class SettingsControllerBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Private; bind is the only caller.
   */
  private SettingsControllerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed; attaching is done below only when requested.
    View root = inflater.inflate(R.layout.settings_controller, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsControllerBinding bind(@NonNull View rootView) {
    // With a single view no labelled block is needed, so the error is thrown inline.
    int id = R.id.container;
    FrameLayout container = rootView.findViewById(id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new SettingsControllerBinding((LinearLayout) rootView, container);
  }
}
