/*
 * Gives typed access to the root LinearLayout and eleven child views of the dialog_action layout:
 * the same members as the additional-action binding minus the tertiary button and linearLayout6.
 * The inflate overloads create the tree and delegate to bind, which finds each child by id,
 * rejects the first absent one and otherwise passes them all to the private constructor. Fields
 * are final, so a binding describes the tree only as it was when bound.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 */
public final class DialogActionBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the narrower LinearLayout return type that the cast in bind
   * guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnActionDialogCancel;

  @NonNull
  public final MaterialButton btnActionDialogPrimaryAction;

  @NonNull
  public final MaterialButton btnActionDialogSecondaryAction;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivContainer;

  @NonNull
  public final ImageView ivDrawable;

  @NonNull
  public final ImageView ivDrawableAlt;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final TextView tvActionDialogMessage;

  @NonNull
  public final TextView tvActionDialogTitle;

  /**
   * Reached only from bind, which has already ensured no argument is null.
   */
  private DialogActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionDialogCancel,
      @NonNull MaterialButton btnActionDialogPrimaryAction,
      @NonNull MaterialButton btnActionDialogSecondaryAction, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout header, @NonNull ImageView ivContainer,
      @NonNull ImageView ivDrawable, @NonNull ImageView ivDrawableAlt,
      @NonNull MaterialButton mock, @NonNull TextView tvActionDialogMessage,
      @NonNull TextView tvActionDialogTitle) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.btnActionDialogSecondaryAction = btnActionDialogSecondaryAction;
    this.frameLayout = frameLayout;
    this.header = header;
    this.ivContainer = ivContainer;
    this.ivDrawable = ivDrawable;
    this.ivDrawableAlt = ivDrawableAlt;
    this.mock = mock;
    this.tvActionDialogMessage = tvActionDialogMessage;
    this.tvActionDialogTitle = tvActionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the returned root belongs to no
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build the parent's LayoutParams
    // type without adding the view, so inflate returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // Each break leaves id at the lookup that failed, which the code after the block turns into
    // the error message; when all eleven succeed, the return inside the block skips that code.
    missingId: {
      id = R.id.btnActionDialogCancel;
      MaterialButton btnActionDialogCancel = rootView.findViewById(id);
      if (btnActionDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnActionDialogPrimaryAction;
      MaterialButton btnActionDialogPrimaryAction = rootView.findViewById(id);
      if (btnActionDialogPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnActionDialogSecondaryAction;
      MaterialButton btnActionDialogSecondaryAction = rootView.findViewById(id);
      if (btnActionDialogSecondaryAction == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivContainer;
      ImageView ivContainer = rootView.findViewById(id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.ivDrawable;
      ImageView ivDrawable = rootView.findViewById(id);
      if (ivDrawable == null) {
        break missingId;
      }

      id = R.id.ivDrawableAlt;
      ImageView ivDrawableAlt = rootView.findViewById(id);
      if (ivDrawableAlt == null) {
        break missingId;
      }

      // Example: with the layout lacking only mock, the eight earlier lookups succeed, id becomes
      // R.id.mock, the break fires and the message names mock.
      id = R.id.mock;
      MaterialButton mock = rootView.findViewById(id);
      if (mock == null) {
        break missingId;
      }

      id = R.id.tvActionDialogMessage;
      TextView tvActionDialogMessage = rootView.findViewById(id);
      if (tvActionDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvActionDialogTitle;
      TextView tvActionDialogTitle = rootView.findViewById(id);
      if (tvActionDialogTitle == null) {
        break missingId;
      }

      // Casting requires the dialog_action root to be a LinearLayout, else ClassCastException is
      // thrown here.
      return new DialogActionBinding((LinearLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, btnActionDialogSecondaryAction, frameLayout, header,
          ivContainer, ivDrawable, ivDrawableAlt, mock, tvActionDialogMessage, tvActionDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means every returned binding has all fields set, so callers need not
    // null-check them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
