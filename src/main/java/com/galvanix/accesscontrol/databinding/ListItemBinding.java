/*
 * Wraps the list_item layout, whose root is a single TextView, and exposes only that root, because
 * the layout has no child views to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the TextView, which bind requires.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the parameter annotation does not stop a null at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or this cast throws ClassCastException.
    return new ListItemBinding((TextView) rootView);
  }
}
