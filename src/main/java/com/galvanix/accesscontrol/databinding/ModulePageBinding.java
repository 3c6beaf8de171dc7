/*
 * Binds a page layout whose LinearLayout root holds an ImageButton, a FrameLayout and a TextView,
 * found by id and exposed as final fields. Both inflate overloads lead into bind. bind checks the
 * three lookups in order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ModulePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView tvPageHeading;

  private ModulePageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FrameLayout pageContainer, @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pageContainer = pageContainer;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater only reads layout params from parent; the addView
    // below attaches the view, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.module_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both page_container and tvPageHeading are
    // absent, only page_container is named, because the break at its check skips the rest.
    missingId: {
      id = R.id.btn_back;
      // A view with id btn_back of another class throws ClassCastException at this assignment
      // instead of reaching the missing-view error.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found.
      return new ModulePageBinding((LinearLayout) rootView, btnBack, pageContainer, tvPageHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
