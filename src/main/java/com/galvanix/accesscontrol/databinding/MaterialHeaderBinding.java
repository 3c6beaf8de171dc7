/*
 * Binds material_header, a ConstraintLayout root with two buttons and a title text view. bind
 * looks up cancel, done and title by ID in that order and throws, naming the first one missing. If
 * all three are found, it returns a holder whose final fields point at them and at the root.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class MaterialHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button done;

  @NonNull
  public final AppCompatTextView title;

  private MaterialHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull Button done, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header comes back detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header root for bind, not the parent.
    View root = inflater.inflate(R.layout.material_header, parent, false);
    // If attachToParent is true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A null lookup breaks out of this block with id left on the failing ID, which skips the
    // return.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All three children exist at this point. The root must be a ConstraintLayout, otherwise
      // this cast throws ClassCastException.
      return new MaterialHeaderBinding((ConstraintLayout) rootView, cancel, done, title);
    }
    // Turns the failed ID into its full resource name, such as package:id/done, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
