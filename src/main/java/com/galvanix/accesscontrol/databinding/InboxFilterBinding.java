/*
 * Wraps the inbox_filter layout, whose root is itself a RadioButton, so the binding holds one view
 * twice: as the root and as inboxFilter. inflate builds the view and hands it to bind, which only
 * casts it.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class InboxFilterBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton inboxFilter;

  private InboxFilterBinding(@NonNull RadioButton rootView, @NonNull RadioButton inboxFilter) {
    this.rootView = rootView;
    this.inboxFilter = inboxFilter;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done by the flag check below, so
    // a true flag needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.inbox_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, but a root that is not a RadioButton fails here with
    // ClassCastException.
    RadioButton inboxFilter = (RadioButton) rootView;

    return new InboxFilterBinding((RadioButton) rootView, inboxFilter);
  }
}
