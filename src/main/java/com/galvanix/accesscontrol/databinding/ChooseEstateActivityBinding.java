/*
 * Binds the choose_estate_activity layout, whose root is a ScrollView, to final fields for its
 * estate list and two text views. inflate builds the tree and delegates to bind, which looks up
 * each child by id and throws on the first one that is absent.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class ChooseEstateActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView recyclerEstates;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final TextView tvDescription;

  private ChooseEstateActivityBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerEstates, @NonNull TextView tvActionBarTitle,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.recyclerEstates = recyclerEstates;
    this.tvActionBarTitle = tvActionBarTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseEstateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseEstateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; if it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.choose_estate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseEstateActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is named in
      // the exception.
      id = R.id.recycler_estates;
      RecyclerView recyclerEstates = (RecyclerView) rootView.findViewById(id);
      if (recyclerEstates == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_title;
      TextView tvActionBarTitle = (TextView) rootView.findViewById(id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ScrollView throws ClassCastException even
      // though all children were found.
      return new ChooseEstateActivityBinding((ScrollView) rootView, recyclerEstates, tvActionBarTitle,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
