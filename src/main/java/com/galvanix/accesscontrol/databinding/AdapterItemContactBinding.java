/*
 * View binding for the adapter_item_contact layout. It holds a name TextView, a number TextView
 * and a circular profile image from the CircleImageView library, all found by id under a
 * ConstraintLayout root. inflate always ends in bind, which returns a complete binding or throws,
 * naming the first child id that is absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final CircleImageView profilePicture;

  private AdapterItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactName, @NonNull TextView contactNumber,
      @NonNull CircleImageView profilePicture) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching happens
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemContactBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks to the throw with id set to that view; for example, if contact_number
    // is absent, contact_name has already been found and the message names contact_number.
    missingId: {
      id = R.id.contact_name;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      // The found view is assigned to a CircleImageView variable, so its declared type in the
      // layout must be compatible.
      CircleImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // rather than the missing-view error.
      return new AdapterItemContactBinding((ConstraintLayout) rootView, contactName, contactNumber,
          profilePicture);
    }
    // The missing id is converted to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
