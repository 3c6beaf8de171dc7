/*
 * Holds the four child views of the regularpossible_array_item layout, a RelativeLayout with a
 * check box, an image and two text labels. inflate builds the layout and hands it to bind, which
 * finds each child by id and throws if any is missing. bind can also be applied on its own to a
 * view that is already inflated.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class RegularpossibleArrayItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; no public field refers to it, since bind does
   * not map the root to an id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbRegularsSelected;

  @NonNull
  public final ImageView imgRegularsFacial;

  @NonNull
  public final TextView lblRegularPersonIdentifier;

  @NonNull
  public final TextView lblRegularsVisitorName;

  private RegularpossibleArrayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbRegularsSelected, @NonNull ImageView imgRegularsFacial,
      @NonNull TextView lblRegularPersonIdentifier, @NonNull TextView lblRegularsVisitorName) {
    this.rootView = rootView;
    this.cbRegularsSelected = cbRegularsSelected;
    this.imgRegularsFacial = imgRegularsFacial;
    this.lblRegularPersonIdentifier = lblRegularPersonIdentifier;
    this.lblRegularsVisitorName = lblRegularsVisitorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularpossibleArrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularpossibleArrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. When attachToParent is
    // true the view is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.regularpossible_array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularpossibleArrayItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If the first two are found but lblRegularPersonIdentifier is
    // absent, id is R.id.lblRegularPersonIdentifier at the break, that name is reported, and the
    // fourth view is not searched.
    missingId: {
      id = R.id.cbRegularsSelected;
      CheckBox cbRegularsSelected = rootView.findViewById(id);
      if (cbRegularsSelected == null) {
        break missingId;
      }

      id = R.id.imgRegularsFacial;
      ImageView imgRegularsFacial = rootView.findViewById(id);
      if (imgRegularsFacial == null) {
        break missingId;
      }

      id = R.id.lblRegularPersonIdentifier;
      TextView lblRegularPersonIdentifier = rootView.findViewById(id);
      if (lblRegularPersonIdentifier == null) {
        break missingId;
      }

      id = R.id.lblRegularsVisitorName;
      TextView lblRegularsVisitorName = rootView.findViewById(id);
      if (lblRegularsVisitorName == null) {
        break missingId;
      }

      // The root cast happens only here, after all four children were found, so a root of another
      // type throws ClassCastException only once the lookups succeed.
      return new RegularpossibleArrayItemBinding((RelativeLayout) rootView, cbRegularsSelected,
          imgRegularsFacial, lblRegularPersonIdentifier, lblRegularsVisitorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
