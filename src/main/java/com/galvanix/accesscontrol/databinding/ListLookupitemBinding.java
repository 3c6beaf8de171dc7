/*
 * Binds list_lookupitem, a layout whose single view is a CheckedTextView root. That view is
 * exposed both as getRoot and as text1. bind checks for null and casts, without any lookup by ID.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ListLookupitemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private ListLookupitemBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLookupitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLookupitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CheckedTextView itself comes back and can be cast in bind.
    View root = inflater.inflate(R.layout.list_lookupitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLookupitemBinding bind(@NonNull View rootView) {
    // Checked explicitly because a null can still arrive despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root view; a root that is not a CheckedTextView makes the cast throw
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ListLookupitemBinding((CheckedTextView) rootView, text1);
  }
}
