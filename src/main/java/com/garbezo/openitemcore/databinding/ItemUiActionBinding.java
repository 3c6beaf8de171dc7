/*
 * Binds the item_ui_action layout: a LinearLayout root holding a single MaterialButton, btnAction.
 * inflate creates the views and passes the root to bind. bind looks up R.id.btn_action and either
 * returns the binding or throws a NullPointerException naming that id.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.garbezo.openitemcore.R;

public final class ItemUiActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Private constructor; only bind, after the lookup succeeds, creates instances.
   */
  private ItemUiActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUiActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUiActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ui_action, parent, false);
    // Inflation never attaches, so this is the only place the root joins parent; parent must be
    // non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUiActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name R.id.btn_action if it is
      // absent.
      id = R.id.btn_action;
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      return new ItemUiActionBinding((LinearLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
