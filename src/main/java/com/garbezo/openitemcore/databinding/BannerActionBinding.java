/*
 * Binds the banner_action layout: a LinearLayout root holding an action Button and two TextViews,
 * tvBanner and tvDetails. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds the three children in the order btnAction, tvBanner, tvDetails and stops at the first
 * missing one with a NullPointerException carrying its resource name.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garbezo.openitemcore.R;

public final class BannerActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvDetails;

  private BannerActionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull TextView tvBanner, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvBanner = tvBanner;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_action, parent, false);
    // Added by hand because the inflation above never attaches; with attachToParent true, parent
    // must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails with
      // ClassCastException.
      return new BannerActionBinding((LinearLayout) rootView, btnAction, tvBanner, tvDetails);
    }
    // Reached only through a break; getResourceName turns the missing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
