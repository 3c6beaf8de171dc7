/*
 * Binds the launch_screen layout, a LinearLayout root that holds a splash image. bind finds the
 * image by ID and throws with that ID's name if it is absent. The root is exposed twice, as
 * getRoot and as linSplash.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class LaunchScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSplashScreen;

  @NonNull
  public final LinearLayout linSplash;

  private LaunchScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSplashScreen,
      @NonNull LinearLayout linSplash) {
    this.rootView = rootView;
    this.imgSplashScreen = imgSplashScreen;
    this.linSplash = linSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.launch_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Only the image needs a lookup, so this is the sole way out of the block besides the return.
    missingId: {
      id = R.id.imgSplashScreen;
      ImageView imgSplashScreen = rootView.findViewById(id);
      if (imgSplashScreen == null) {
        break missingId;
      }

      // linSplash is the root itself rather than a lookup result, so it can never be missing. It
      // requires a LinearLayout root, otherwise the cast throws ClassCastException.
      LinearLayout linSplash = (LinearLayout) rootView;

      return new LaunchScreenBinding((LinearLayout) rootView, imgSplashScreen, linSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
