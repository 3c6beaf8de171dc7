/*
 * Binds the visitors layout under a LinearLayout root. The layout has two parallel sets of views,
 * named for the regulars list and the possible list, and each set has a search box, a title label,
 * a ListView and a refresh container. Alongside them are action buttons, a footer, a banner image,
 * an empty-state text and a loading overlay. inflate builds the tree from R.layout.visitors and
 * passes it to bind, which looks up every id in order and either constructs the binding or throws,
 * naming the first missing id. The private constructor only stores references, so each instance
 * stays tied to the tree it was bound to.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

public final class VisitorsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegularsPossibleListCancel;

  @NonNull
  public final Button btnRegularsPossibleListOk;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonEdit;

  /**
   * The search boxes use the project's own widget class, and the refresh containers use the class
   * imported from the SDK package. The layout must declare exactly these classes for the ids, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SearchBoxWidget etSearchPossibleRegulars;

  @NonNull
  public final SearchBoxWidget etSearchRegulars;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView lblRegularsPossibleListTitleText;

  @NonNull
  public final TextView lblRegularsRegularTitleText;

  /**
   * Same ids as the loading overlay in VisitorScheduleActivityBinding. Lookups are limited to this
   * root, so the two screens' overlays stay distinct objects.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ListView lstRegularsEvents;

  @NonNull
  public final ListView lstRegularsPossibleListEvents;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRegularsEmpty;

  @NonNull
  public final LinearLayout viewRegularsList;

  @NonNull
  public final LinearLayout viewRegularsPossibleList;

  @NonNull
  public final SwipeRefreshLayout viewRegularsPossibleListSwipeContainer;

  @NonNull
  public final SwipeRefreshLayout viewRegularsSwipeContainer;

  /**
   * Private, so an instance can only come from bind after every view has been found. Nothing here
   * checks for null.
   */
  private VisitorsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegularsPossibleListCancel, @NonNull Button btnRegularsPossibleListOk,
      @NonNull Button buttonAdd, @NonNull Button buttonCancel, @NonNull Button buttonDelete,
      @NonNull Button buttonEdit, @NonNull SearchBoxWidget etSearchPossibleRegulars,
      @NonNull SearchBoxWidget etSearchRegulars, @NonNull LinearLayout footer,
      @NonNull ImageView ivBanner, @NonNull TextView lblRegularsPossibleListTitleText,
      @NonNull TextView lblRegularsRegularTitleText, @NonNull RelativeLayout loading,
      @NonNull ListView lstRegularsEvents, @NonNull ListView lstRegularsPossibleListEvents,
      @NonNull ProgressBar progressLoading, @NonNull TextView tvLoading,
      @NonNull TextView tvRegularsEmpty, @NonNull LinearLayout viewRegularsList,
      @NonNull LinearLayout viewRegularsPossibleList,
      @NonNull SwipeRefreshLayout viewRegularsPossibleListSwipeContainer,
      @NonNull SwipeRefreshLayout viewRegularsSwipeContainer) {
    this.rootView = rootView;
    this.btnRegularsPossibleListCancel = btnRegularsPossibleListCancel;
    this.btnRegularsPossibleListOk = btnRegularsPossibleListOk;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.etSearchPossibleRegulars = etSearchPossibleRegulars;
    this.etSearchRegulars = etSearchRegulars;
    this.footer = footer;
    this.ivBanner = ivBanner;
    this.lblRegularsPossibleListTitleText = lblRegularsPossibleListTitleText;
    this.lblRegularsRegularTitleText = lblRegularsRegularTitleText;
    this.loading = loading;
    this.lstRegularsEvents = lstRegularsEvents;
    this.lstRegularsPossibleListEvents = lstRegularsPossibleListEvents;
    this.progressLoading = progressLoading;
    this.tvLoading = tvLoading;
    this.tvRegularsEmpty = tvRegularsEmpty;
    this.viewRegularsList = viewRegularsList;
    this.viewRegularsPossibleList = viewRegularsPossibleList;
    this.viewRegularsPossibleListSwipeContainer = viewRegularsPossibleListSwipeContainer;
    this.viewRegularsSwipeContainer = viewRegularsSwipeContainer;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast to use it as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root has no container layout parameters
   * and the caller must place it.
   */
  @NonNull
  public static VisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is passed to the inflater, so parent only supplies layout parameters and the returned
   * view is the layout root. attachToParent true requires a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static VisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. The shared id local is set before each search, so whichever
   * lookup first returns null decides which id appears in the exception.
   */
  @NonNull
  public static VisitorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRegularsPossibleListCancel;
      Button btnRegularsPossibleListCancel = rootView.findViewById(id);
      if (btnRegularsPossibleListCancel == null) {
        break missingId;
      }

      id = R.id.btnRegularsPossibleListOk;
      Button btnRegularsPossibleListOk = rootView.findViewById(id);
      if (btnRegularsPossibleListOk == null) {
        break missingId;
      }

      // Underscored ids such as button_add, iv_banner and tv_regulars_empty are held in camel-case
      // fields, while camel-case ids keep their spelling. Searching the layout by field name has
      // to allow for both forms.
      id = R.id.button_add;
      Button buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.etSearchPossibleRegulars;
      SearchBoxWidget etSearchPossibleRegulars = rootView.findViewById(id);
      if (etSearchPossibleRegulars == null) {
        break missingId;
      }

      id = R.id.etSearchRegulars;
      SearchBoxWidget etSearchRegulars = rootView.findViewById(id);
      if (etSearchRegulars == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.lblRegularsPossibleListTitleText;
      TextView lblRegularsPossibleListTitleText = rootView.findViewById(id);
      if (lblRegularsPossibleListTitleText == null) {
        break missingId;
      }

      id = R.id.lblRegularsRegularTitleText;
      TextView lblRegularsRegularTitleText = rootView.findViewById(id);
      if (lblRegularsRegularTitleText == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lstRegularsEvents;
      ListView lstRegularsEvents = rootView.findViewById(id);
      if (lstRegularsEvents == null) {
        break missingId;
      }

      id = R.id.lstRegularsPossibleListEvents;
      ListView lstRegularsPossibleListEvents = rootView.findViewById(id);
      if (lstRegularsPossibleListEvents == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_regulars_empty;
      TextView tvRegularsEmpty = rootView.findViewById(id);
      if (tvRegularsEmpty == null) {
        break missingId;
      }

      id = R.id.viewRegularsList;
      LinearLayout viewRegularsList = rootView.findViewById(id);
      if (viewRegularsList == null) {
        break missingId;
      }

      id = R.id.viewRegularsPossibleList;
      LinearLayout viewRegularsPossibleList = rootView.findViewById(id);
      if (viewRegularsPossibleList == null) {
        break missingId;
      }

      id = R.id.viewRegularsPossibleListSwipeContainer;
      SwipeRefreshLayout viewRegularsPossibleListSwipeContainer = rootView.findViewById(id);
      if (viewRegularsPossibleListSwipeContainer == null) {
        break missingId;
      }

      id = R.id.viewRegularsSwipeContainer;
      SwipeRefreshLayout viewRegularsSwipeContainer = rootView.findViewById(id);
      if (viewRegularsSwipeContainer == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout. Another root class
      // throws ClassCastException only after all the lookups above have succeeded.
      return new VisitorsBinding((LinearLayout) rootView, btnRegularsPossibleListCancel,
          btnRegularsPossibleListOk, buttonAdd, buttonCancel, buttonDelete, buttonEdit,
          etSearchPossibleRegulars, etSearchRegulars, footer, ivBanner, lblRegularsPossibleListTitleText,
          lblRegularsRegularTitleText, loading, lstRegularsEvents, lstRegularsPossibleListEvents,
          progressLoading, tvLoading, tvRegularsEmpty, viewRegularsList, viewRegularsPossibleList,
          viewRegularsPossibleListSwipeContainer, viewRegularsSwipeContainer);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the first
    // missing id, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
