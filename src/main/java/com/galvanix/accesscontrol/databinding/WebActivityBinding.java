/*
 * Wraps the views of the web_activity layout. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, then hands the root to bind. bind looks up the done
 * button, progress bar and web view by ID and keeps them in final fields. bind throws an exception
 * naming the first required ID it cannot find, so a layout edit that drops one of these views
 * fails at bind time.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final WebView webview;

  private WebActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull ProgressBar progressLoading, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.progressLoading = progressLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets the parent supply layout
    // params while the same root View still reaches bind.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null test, so breaking out of this block leaves
    // id holding the first missing view's ID for the message below.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WebActivityBinding((RelativeLayout) rootView, btnDone, progressLoading, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
