/*
 * Binds the setting_notification_fragment layout, a LinearLayout root with a back button, a
 * RecyclerView with the ID preferences and a heading, to typed fields. Inflate creates the view
 * tree unattached and passes it to bind. bind's lookups stop at the first absent ID and raise a
 * NullPointerException naming it.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class SettingNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * Only the RecyclerView reference is stored; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView preferences;

  @NonNull
  public final TextView tvPageHeading;

  private SettingNotificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull RecyclerView preferences,
      @NonNull TextView tvPageHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.preferences = preferences;
    this.tvPageHeading = tvPageHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent. When
    // attachToParent is true, the parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.setting_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNotificationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.preferences;
      RecyclerView preferences = rootView.findViewById(id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.tvPageHeading;
      TextView tvPageHeading = rootView.findViewById(id);
      if (tvPageHeading == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException, but only after all
      // three lookups succeed.
      return new SettingNotificationFragmentBinding((LinearLayout) rootView, btnBack, preferences,
          tvPageHeading);
    }
    // E.g. if btnBack is absent, id equals R.id.btnBack here and the message ends with id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
