/*
 * Binds list_item_attachment, a layout made of a single MaterialButton root, so getRoot and
 * listItemAttachment refer to the same button. Building the holder needs no lookups, only a null
 * check and a cast of the root.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class ListItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton listItemAttachment;

  private ListItemAttachmentBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton listItemAttachment) {
    this.rootView = rootView;
    this.listItemAttachment = listItemAttachment;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached afterwards so inflate
    // returns the button itself.
    View root = inflater.inflate(R.layout.list_item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttachmentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is anything other than a MaterialButton.
    MaterialButton listItemAttachment = (MaterialButton) rootView;

    return new ListItemAttachmentBinding((MaterialButton) rootView, listItemAttachment);
  }
}
