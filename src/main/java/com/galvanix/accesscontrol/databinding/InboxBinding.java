/*
 * Binds the inbox screen: a search box, an action bar with delete and mark-as-read labels, a
 * filter radio group, two lists, a progress bar and a swipe-refresh container, all on a
 * LinearLayout root. bind uses the root itself as the anchor, finds the other nine views by id and
 * throws a NullPointerException naming the first one it cannot find. inflate builds the layout and
 * passes its root to bind.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;
import com.galvanix.openitemsdk.controls.SwipeRefreshLayout;

/**
 * Base utilizada para fornecer acesso forte, não nulo, e de referências aos ids das view da layout.
 */
@SuppressWarnings("ALL")
public final class InboxBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as anchor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view, cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout anchor;

  @NonNull
  public final SearchBoxWidget etSearchInbox;

  @NonNull
  public final ConstraintLayout inboxActionBar;

  /**
   * A RadioGroup, so the view with this id must be one, or the cast during lookup fails.
   */
  @NonNull
  public final RadioGroup inboxFilterBar;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * recycleFilter and recyclerInbox are both RecyclerView and differ by one word. The constructor
   * takes them by position, so their order must match.
   */
  @NonNull
  public final RecyclerView recycleFilter;

  @NonNull
  public final RecyclerView recyclerInbox;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMarkAsRead;

  /**
   * Positional parameters include two RecyclerView and two TextView, so arguments in the wrong
   * order compile but bind the wrong widgets.
   */
  private InboxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout anchor,
      @NonNull SearchBoxWidget etSearchInbox, @NonNull ConstraintLayout inboxActionBar,
      @NonNull RadioGroup inboxFilterBar, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recycleFilter, @NonNull RecyclerView recyclerInbox,
      @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull TextView tvDelete,
      @NonNull TextView tvMarkAsRead) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.etSearchInbox = etSearchInbox;
    this.inboxActionBar = inboxActionBar;
    this.inboxFilterBar = inboxFilterBar;
    this.progressLoading = progressLoading;
    this.recycleFilter = recycleFilter;
    this.recyclerInbox = recyclerInbox;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.tvDelete = tvDelete;
    this.tvMarkAsRead = tvMarkAsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the result the inbox root rather than the parent. The
    // explicit addView handles attachment.
    View root = inflater.inflate(R.layout.inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout throws a
      // ClassCastException before a missing child could be reported.
      LinearLayout anchor = (LinearLayout) rootView;

      id = R.id.et_search_inbox;
      SearchBoxWidget etSearchInbox = rootView.findViewById(id);
      if (etSearchInbox == null) {
        break missingId;
      }

      id = R.id.inbox_action_bar;
      ConstraintLayout inboxActionBar = rootView.findViewById(id);
      if (inboxActionBar == null) {
        break missingId;
      }

      id = R.id.inbox_filter_bar;
      RadioGroup inboxFilterBar = rootView.findViewById(id);
      if (inboxFilterBar == null) {
        break missingId;
      }

      // The id progress_loading is also used in the visitor list layout. The lookup is limited to
      // this root's subtree, so the two layouts do not interfere.
      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recycle_filter;
      RecyclerView recycleFilter = rootView.findViewById(id);
      if (recycleFilter == null) {
        break missingId;
      }

      id = R.id.recycler_inbox;
      RecyclerView recyclerInbox = rootView.findViewById(id);
      if (recyclerInbox == null) {
        break missingId;
      }

      // The declared type is the SwipeRefreshLayout from the imported SDK controls package.
      id = R.id.swipe_refresh_container;
      SwipeRefreshLayout swipeRefreshContainer = rootView.findViewById(id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_mark_as_read;
      TextView tvMarkAsRead = rootView.findViewById(id);
      if (tvMarkAsRead == null) {
        break missingId;
      }

      // The root is passed both as rootView and as anchor.
      return new InboxBinding((LinearLayout) rootView, anchor, etSearchInbox, inboxActionBar,
          inboxFilterBar, progressLoading, recycleFilter, recyclerInbox, swipeRefreshContainer,
          tvDelete, tvMarkAsRead);
    }
    // The message ends with the resource name of the id that failed, such as ":id/tv_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
