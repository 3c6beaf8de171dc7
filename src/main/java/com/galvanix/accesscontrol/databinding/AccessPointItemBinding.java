/*
 * View binding for the access_point_item layout. It inflates the layout or takes an already
 * inflated root, looks up four TextViews by id, and keeps them in final fields so callers avoid
 * repeated findViewById calls. Both inflate overloads end in bind, and bind either returns a fully
 * populated binding or throws, naming the first id it could not find. The root ConstraintLayout is
 * also exposed as the accessPoint field.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class AccessPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accessPoint;

  @NonNull
  public final TextView icAccess;

  @NonNull
  public final TextView tvAccessPointDirection;

  @NonNull
  public final TextView tvAccessPointId;

  @NonNull
  public final TextView tvAccessPointName;

  private AccessPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessPoint, @NonNull TextView icAccess,
      @NonNull TextView tvAccessPointDirection, @NonNull TextView tvAccessPointId,
      @NonNull TextView tvAccessPointName) {
    this.rootView = rootView;
    this.accessPoint = accessPoint;
    this.icAccess = icAccess;
    this.tvAccessPointDirection = tvAccessPointDirection;
    this.tvAccessPointId = tvAccessPointId;
    this.tvAccessPointName = tvAccessPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters; attaching is done explicitly below, and only when requested.
    View root = inflater.inflate(R.layout.access_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessPointItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    ConstraintLayout accessPoint = (ConstraintLayout) rootView;

    int id;
    // Labelled block: any failed lookup breaks out to the throw after it with id still holding the
    // missing id, while a full pass returns from inside the block.
    missingId: {
      id = R.id.ic_access;
      TextView icAccess = rootView.findViewById(id);
      if (icAccess == null) {
        break missingId;
      }

      id = R.id.tv_access_point_direction;
      TextView tvAccessPointDirection = rootView.findViewById(id);
      if (tvAccessPointDirection == null) {
        break missingId;
      }

      id = R.id.tv_access_point_id;
      TextView tvAccessPointId = rootView.findViewById(id);
      if (tvAccessPointId == null) {
        break missingId;
      }

      id = R.id.tv_access_point_name;
      TextView tvAccessPointName = rootView.findViewById(id);
      if (tvAccessPointName == null) {
        break missingId;
      }

      // rootView and accessPoint refer to the same view object; lookups run in field order, so if
      // both ic_access and tv_access_point_name are absent, the error names ic_access.
      return new AccessPointItemBinding((ConstraintLayout) rootView, accessPoint, icAccess,
          tvAccessPointDirection, tvAccessPointId, tvAccessPointName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
