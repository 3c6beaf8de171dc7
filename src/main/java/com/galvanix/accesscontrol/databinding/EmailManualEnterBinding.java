/*
 * Binds the two views of the email_manual_enter layout, an EditText and a TextView under a
 * LinearLayout root, to fields of an immutable instance. inflate builds the tree and calls bind.
 * bind finds both views by id and, if either is absent, throws an exception naming the missing id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class EmailManualEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final TextView tvEmailTitle;

  private EmailManualEnterBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmailAddress,
      @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.etEmailAddress = etEmailAddress;
    this.tvEmailTitle = tvEmailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
   * adds it somewhere.
   */
  @NonNull
  public static EmailManualEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailManualEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent for the addView below; the binding
    // returned is the same either way.
    View root = inflater.inflate(R.layout.email_manual_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailManualEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If etEmailAddress is missing, id still holds R.id.etEmailAddress at the break, and
    // tvEmailTitle is never looked up.
    missingId: {
      id = R.id.etEmailAddress;
      EditText etEmailAddress = (EditText) rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = (TextView) rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new EmailManualEnterBinding((LinearLayout) rootView, etEmailAddress, tvEmailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
