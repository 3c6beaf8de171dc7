/*
 * Binds the remote_array_item layout, a ConstraintLayout with a delete control, an icon and a
 * text, into an object whose fields are fixed at construction. Both inflate methods route through
 * bind, which resolves the three children in turn and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class RemoteArrayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although named as a button, so the view under R.id.button_delete must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private RemoteArrayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDelete, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteArrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteArrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below, so the inflater returns the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.remote_array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteArrayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete;
      TextView buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast only after the three lookups, so the type of the root is checked last.
      return new RemoteArrayItemBinding((ConstraintLayout) rootView, buttonDelete, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
