/*
 * Binds the module_controller layout: a LinearLayout root and a FrameLayout child,
 * moduleContainer. inflate creates the view tree, and bind finds R.id.module_container. bind
 * returns the binding when that view is present and throws a NullPointerException with its
 * resource name when it is absent.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garbezo.openitemcore.R;

public final class ModuleControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moduleContainer;

  private ModuleControllerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moduleContainer) {
    this.rootView = rootView;
    this.moduleContainer = moduleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.module_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_container;
      FrameLayout moduleContainer = rootView.findViewById(id);
      if (moduleContainer == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new ModuleControllerBinding((LinearLayout) rootView, moduleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
