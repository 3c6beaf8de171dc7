/*
 * Binds list_item_event_option, whose whole layout is one Button. That root is exposed both
 * through getRoot and as btnEventOption, so both refer to the same object. bind does no lookups;
 * it only checks for null and casts.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ListItemEventOptionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnEventOption;

  private ListItemEventOptionBinding(@NonNull Button rootView, @NonNull Button btnEventOption) {
    this.rootView = rootView;
    this.btnEventOption = btnEventOption;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the Button, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.list_item_event_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventOptionBinding bind(@NonNull View rootView) {
    // Null is checked by hand because the parameter annotation does not enforce it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same view; a non-Button root makes this cast throw
    // ClassCastException.
    Button btnEventOption = (Button) rootView;

    return new ListItemEventOptionBinding((Button) rootView, btnEventOption);
  }
}
