/*
 * Binds the dialog_progress layout: a LinearLayout root with a description TextView, a title
 * TextView and a CircularProgressIndicator. inflate turns the layout into views and hands the root
 * to bind. bind checks the description, the title, then the progress bar, and constructs the
 * binding only if all three exist. A missing view ends bind with a NullPointerException that
 * carries the resource name of the first id not found, so callers never receive a partly filled
 * binding.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garbezo.openitemcore.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProgressDialogDescription;

  @NonNull
  public final TextView tvProgressDialogTitle;

  @NonNull
  public final CircularProgressIndicator vProgressBar;

  /**
   * Private: only bind creates instances, after confirming each argument is non-null.
   */
  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProgressDialogDescription, @NonNull TextView tvProgressDialogTitle,
      @NonNull CircularProgressIndicator vProgressBar) {
    this.rootView = rootView;
    this.tvProgressDialogDescription = tvProgressDialogDescription;
    this.tvProgressDialogTitle = tvProgressDialogTitle;
    this.vProgressBar = vProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup jump straight to the error path without nested ifs.
    missingId: {
      id = R.id.tvProgressDialogDescription;
      TextView tvProgressDialogDescription = rootView.findViewById(id);
      if (tvProgressDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvProgressDialogTitle;
      TextView tvProgressDialogTitle = rootView.findViewById(id);
      if (tvProgressDialogTitle == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      // The lookup result is assigned to CircularProgressIndicator, so a view of another type
      // under this id would fail with ClassCastException.
      CircularProgressIndicator vProgressBar = rootView.findViewById(id);
      if (vProgressBar == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, tvProgressDialogDescription,
          tvProgressDialogTitle, vProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
