/*
 * View binding for the adapter_possible_regular layout. The root LinearLayout is cast once and
 * exposed both through getRoot and as lContainer, and three TextViews for a chevron, a visitor and
 * the visitor's identity are looked up beneath it. inflate always calls bind, which returns a full
 * binding or throws, naming the first id not found.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class AdapterPossibleRegularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final TextView tvChevron;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorIdentity;

  private AdapterPossibleRegularBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lContainer, @NonNull TextView tvChevron, @NonNull TextView tvVisitor,
      @NonNull TextView tvVisitorIdentity) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.tvChevron = tvChevron;
    this.tvVisitor = tvVisitor;
    this.tvVisitorIdentity = tvVisitorIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPossibleRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPossibleRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false; attaching is done
    // explicitly below when requested.
    View root = inflater.inflate(R.layout.adapter_possible_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPossibleRegularBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    LinearLayout lContainer = (LinearLayout) rootView;

    int id;
    // Lookups stop at the first null: tvChevron is checked first, then tvVisitor, then
    // tvVisitorIdentity, and a break leaves id on the one that failed.
    missingId: {
      id = R.id.tvChevron;
      TextView tvChevron = rootView.findViewById(id);
      if (tvChevron == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = rootView.findViewById(id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorIdentity;
      TextView tvVisitorIdentity = rootView.findViewById(id);
      if (tvVisitorIdentity == null) {
        break missingId;
      }

      // The root is passed as both rootView and lContainer, so both fields hold the same
      // LinearLayout.
      return new AdapterPossibleRegularBinding((LinearLayout) rootView, lContainer, tvChevron,
          tvVisitor, tvVisitorIdentity);
    }
    // The id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
