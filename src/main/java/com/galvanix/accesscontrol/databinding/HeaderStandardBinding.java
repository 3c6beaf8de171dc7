/*
 * Binds a header layout with a title and cancel and done buttons on a ConstraintLayout root. bind
 * finds the three views by id and throws a NullPointerException naming the first one it cannot
 * find; inflate builds the layout and passes its root to bind.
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

@SuppressWarnings("ALL")
public final class HeaderStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button done;

  /**
   * Declared as AppCompatTextView, so the view with id title must be that class or a subclass. A
   * plain TextView with this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * cancel and done are both Button and are passed by position, so swapping them compiles but
   * exchanges the two buttons.
   */
  private HeaderStandardBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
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
  public static HeaderStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the header's own root whether
    // or not a parent is given.
    View root = inflater.inflate(R.layout.header_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run cancel, done, title, so with cancel and title both missing, cancel is
      // reported.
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new HeaderStandardBinding((ConstraintLayout) rootView, cancel, done, title);
    }
    // getResourceName yields the full id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
