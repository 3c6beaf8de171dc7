/*
 * Binds the setting_location_fragment layout to typed references for an activation button, a frame
 * container, a MapView and a header label under a LinearLayout root. Inflating builds the tree
 * unattached, and bind looks up the four children in order, throwing a NullPointerException that
 * names the first missing ID. The map view is only located and stored; the class makes no calls on
 * it.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.maps.MapView;
import com.galvanix.accesscontrol.R;

public final class SettingLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActiveLocation;

  @NonNull
  public final FrameLayout frameMapContainer;

  /**
   * Typed as the imported map library's MapView, so the view at R.id.mapView must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvSettingsHeader;

  private SettingLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActiveLocation, @NonNull FrameLayout frameMapContainer,
      @NonNull MapView mapView, @NonNull TextView tvSettingsHeader) {
    this.rootView = rootView;
    this.btnActiveLocation = btnActiveLocation;
    this.frameMapContainer = frameMapContainer;
    this.mapView = mapView;
    this.tvSettingsHeader = tvSettingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the LinearLayout root that bind casts. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLocationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_active_location;
      Button btnActiveLocation = rootView.findViewById(id);
      if (btnActiveLocation == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_settings_header;
      TextView tvSettingsHeader = rootView.findViewById(id);
      if (tvSettingsHeader == null) {
        break missingId;
      }

      return new SettingLocationFragmentBinding((LinearLayout) rootView, btnActiveLocation,
          frameMapContainer, mapView, tvSettingsHeader);
    }
    // If frame_map_container is missing, for example, id still holds R.id.frame_map_container and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
