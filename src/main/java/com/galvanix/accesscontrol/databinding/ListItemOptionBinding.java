/*
 * Binds list_item_option, a layout made of one Button root, which is exposed both through getRoot
 * and as btnUploadOption. Creating the holder takes only a null check and a cast, with no lookups
 * by ID.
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

public final class ListItemOptionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnUploadOption;

  private ListItemOptionBinding(@NonNull Button rootView, @NonNull Button btnUploadOption) {
    this.rootView = rootView;
    this.btnUploadOption = btnUploadOption;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; returning the root instead of the
    // parent needs attachToRoot false.
    View root = inflater.inflate(R.layout.list_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOptionBinding bind(@NonNull View rootView) {
    // Turns a null root into an immediate exception named rootView, since the annotation does not
    // check it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a Button, otherwise ClassCastException is thrown here.
    Button btnUploadOption = (Button) rootView;

    return new ListItemOptionBinding((Button) rootView, btnUploadOption);
  }
}
