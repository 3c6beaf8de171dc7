/*
 * Binds the information layout, a RelativeLayout holding a ProgressBar, an IconTextView and a
 * WebView. inflate creates the tree and defers to bind, which looks up the three children by id
 * and only then casts the root and builds the binding.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.joanzapata.iconify.widget.IconTextView;
import com.galvanix.accesscontrol.R;

public final class InformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final IconTextView tvViewFile;

  @NonNull
  public final WebView webview;

  private InformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoading, @NonNull IconTextView tvViewFile,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.tvViewFile = tvViewFile;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens in the flag check after
    // inflation, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first is reported:
      // progress_loading before tv_view_file before webview.
      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_view_file;
      IconTextView tvViewFile = rootView.findViewById(id);
      if (tvViewFile == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new InformationBinding((RelativeLayout) rootView, progressLoading, tvViewFile, webview);
    }
    // id is the value set just before the failing break, which makes the message name that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
