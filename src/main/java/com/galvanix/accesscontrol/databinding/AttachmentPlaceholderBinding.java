/*
 * Wraps the attachment_placeholder layout, whose root is a LinearLayout. No child views are
 * referenced, so the binding holds only the root. inflate builds the tree and passes it to bind,
 * which checks for null and casts without any id lookups.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class AttachmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AttachmentPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentPlaceholderBinding bind(@NonNull View rootView) {
    // The only check bind can make with no child ids to verify. Casting null would succeed and
    // leave getRoot returning null, so a null root fails here, with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AttachmentPlaceholderBinding((LinearLayout) rootView);
  }
}
