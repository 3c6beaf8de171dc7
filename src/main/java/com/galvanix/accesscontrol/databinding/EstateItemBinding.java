/*
 * Binds the views of the estate_item layout, two ImageViews and two TextViews under a LinearLayout
 * root, to fields of an immutable instance. inflate builds the tree from the layout and hands its
 * root to bind. bind looks each view up by id in declared order, and when one is absent it throws
 * an exception naming the first missing id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class EstateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevrionRight;

  @NonNull
  public final ImageView imageView;

  /**
   * Field names are the camel case of their resource ids: tvBody comes from R.id.tv_body and
   * tvTitle from R.id.tv_title. The other two ids match their field names exactly.
   */
  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private EstateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevrionRight,
      @NonNull ImageView imageView, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chevrionRight = chevrionRight;
    this.imageView = imageView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null; the returned binding is the same either way.
   */
  @NonNull
  public static EstateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.estate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, with tv_title missing, the three earlier lookups pass, id is R.id.tv_title at
    // the break, and the exception message carries that id's resource name.
    missingId: {
      id = R.id.chevrionRight;
      ImageView chevrionRight = (ImageView) rootView.findViewById(id);
      if (chevrionRight == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = (TextView) rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout.
      return new EstateItemBinding((LinearLayout) rootView, chevrionRight, imageView, tvBody,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
