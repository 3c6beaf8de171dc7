/*
 * Gives typed access to the views of the dialog_notification layout, whose top view is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, which finds ten
 * child views by id and wraps them, with the root, in a new instance. A binding is either complete
 * or not created at all. A missing view stops bind with an exception naming it, so every public
 * field is non-null on any instance callers hold.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;

public final class DialogNotificationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, unlike the three action fields, which are Buttons. Without a further cast
   * it offers only TextView methods, and bind's lookup casts to TextView to match.
   */
  @NonNull
  public final TextView btnActionDialogCancel;

  @NonNull
  public final Button btnActionDialogPrimaryAction;

  @NonNull
  public final Button btnActionDialogSecondaryAction;

  @NonNull
  public final Button btnActionDialogTertiaryAction;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivContainer;

  @NonNull
  public final ImageView ivDrawable;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvActionDialogMessage;

  @NonNull
  public final TextView tvActionDialogTitle;

  /**
   * Private. bind is its only caller and passes references it has already checked for null.
   */
  private DialogNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnActionDialogCancel, @NonNull Button btnActionDialogPrimaryAction,
      @NonNull Button btnActionDialogSecondaryAction,
      @NonNull Button btnActionDialogTertiaryAction, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivContainer, @NonNull ImageView ivDrawable,
      @NonNull LinearLayout linearLayout3, @NonNull TextView tvActionDialogMessage,
      @NonNull TextView tvActionDialogTitle) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.btnActionDialogSecondaryAction = btnActionDialogSecondaryAction;
    this.btnActionDialogTertiaryAction = btnActionDialogTertiaryAction;
    this.frameLayout = frameLayout;
    this.ivContainer = ivContainer;
    this.ivDrawable = ivDrawable;
    this.linearLayout3 = linearLayout3;
    this.tvActionDialogMessage = tvActionDialogMessage;
    this.tvActionDialogTitle = tvActionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a parent at
   * inflation.
   */
  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attaching, when asked for, is the separate addView call below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if ivDrawable is
    // absent, the six lookups before it have passed, id holds R.id.ivDrawable at the break, and
    // linearLayout3 and the two text views are never searched.
    missingId: {
      id = R.id.btnActionDialogCancel;
      // If a view is found with this id but has another type, the cast throws ClassCastException
      // rather than yielding null.
      TextView btnActionDialogCancel = (TextView) rootView.findViewById(id);
      if (btnActionDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnActionDialogPrimaryAction;
      Button btnActionDialogPrimaryAction = (Button) rootView.findViewById(id);
      if (btnActionDialogPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnActionDialogSecondaryAction;
      Button btnActionDialogSecondaryAction = (Button) rootView.findViewById(id);
      if (btnActionDialogSecondaryAction == null) {
        break missingId;
      }

      id = R.id.btnActionDialogTertiaryAction;
      Button btnActionDialogTertiaryAction = (Button) rootView.findViewById(id);
      if (btnActionDialogTertiaryAction == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivContainer;
      ImageView ivContainer = (ImageView) rootView.findViewById(id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.ivDrawable;
      ImageView ivDrawable = (ImageView) rootView.findViewById(id);
      if (ivDrawable == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tvActionDialogMessage;
      TextView tvActionDialogMessage = (TextView) rootView.findViewById(id);
      if (tvActionDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvActionDialogTitle;
      TextView tvActionDialogTitle = (TextView) rootView.findViewById(id);
      if (tvActionDialogTitle == null) {
        break missingId;
      }

      // Reached only once all ten views were found. The cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new DialogNotificationBinding((ConstraintLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, btnActionDialogSecondaryAction, btnActionDialogTertiaryAction,
          frameLayout, ivContainer, ivDrawable, linearLayout3, tvActionDialogMessage,
          tvActionDialogTitle);
    }
    // Turns the numeric id left by the break into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
