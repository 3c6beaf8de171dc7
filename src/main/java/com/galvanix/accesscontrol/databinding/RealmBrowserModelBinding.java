/*
 * Wraps the realm_browser_model layout, a LinearLayout root holding two TextViews, in an immutable
 * holder. Either inflate method inflates the layout and passes its root to bind, which casts the
 * root and resolves both text views by id.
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

public final class RealmBrowserModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; bind takes it from the cast root instead of from a lookup.
   */
  @NonNull
  public final LinearLayout lRealmModel;

  @NonNull
  public final TextView tvRealmModel;

  @NonNull
  public final TextView tvRealmModelEntities;

  private RealmBrowserModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lRealmModel, @NonNull TextView tvRealmModel,
      @NonNull TextView tvRealmModelEntities) {
    this.rootView = rootView;
    this.lRealmModel = lRealmModel;
    this.tvRealmModel = tvRealmModel;
    this.tvRealmModelEntities = tvRealmModelEntities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealmBrowserModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealmBrowserModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.realm_browser_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealmBrowserModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup runs.
      LinearLayout lRealmModel = (LinearLayout) rootView;

      id = R.id.tv_realm_model;
      TextView tvRealmModel = rootView.findViewById(id);
      if (tvRealmModel == null) {
        break missingId;
      }

      id = R.id.tv_realm_model_entities;
      TextView tvRealmModelEntities = rootView.findViewById(id);
      if (tvRealmModelEntities == null) {
        break missingId;
      }

      return new RealmBrowserModelBinding((LinearLayout) rootView, lRealmModel, tvRealmModel,
          tvRealmModelEntities);
    }
    // Reached only after a break; getResourceName turns the last id tried into its
    // package:type/entry name for the message. For example, when only the entities view is absent,
    // that id is R.id.tv_realm_model_entities.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
