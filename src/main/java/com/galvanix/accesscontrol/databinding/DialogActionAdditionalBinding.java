/*
 * Holds typed references to the root LinearLayout and thirteen child views of the
 * dialog_action_additional layout, so callers reach them without their own lookups. Both inflate
 * overloads build the view tree and pass it to bind, which resolves each child by its R.id and
 * hands them all to the private constructor; bind can also be called on a tree inflated elsewhere.
 * Every reference is final and set once, and bind throws rather than return a binding with any
 * view absent.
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

public final class DialogActionAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the first view findViewById finds with that id in the root's subtree, the
   * root included; bind has checked that it is not null.
   */
  @NonNull
  public final MaterialButton btnActionDialogCancel;

  @NonNull
  public final MaterialButton btnActionDialogPrimaryAction;

  @NonNull
  public final MaterialButton btnActionDialogSecondaryAction;

  @NonNull
  public final MaterialButton btnActionDialogTertiaryAction;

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
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final TextView tvActionDialogMessage;

  @NonNull
  public final TextView tvActionDialogTitle;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private DialogActionAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionDialogCancel,
      @NonNull MaterialButton btnActionDialogPrimaryAction,
      @NonNull MaterialButton btnActionDialogSecondaryAction,
      @NonNull MaterialButton btnActionDialogTertiaryAction, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout header, @NonNull ImageView ivContainer,
      @NonNull ImageView ivDrawable, @NonNull ImageView ivDrawableAlt,
      @NonNull LinearLayout linearLayout6, @NonNull MaterialButton mock,
      @NonNull TextView tvActionDialogMessage, @NonNull TextView tvActionDialogTitle) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.btnActionDialogSecondaryAction = btnActionDialogSecondaryAction;
    this.btnActionDialogTertiaryAction = btnActionDialogTertiaryAction;
    this.frameLayout = frameLayout;
    this.header = header;
    this.ivContainer = ivContainer;
    this.ivDrawable = ivDrawable;
    this.ivDrawableAlt = ivDrawableAlt;
    this.linearLayout6 = linearLayout6;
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
  public static DialogActionAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied and the caller must supply params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent is passed only so matching
    // LayoutParams are built, and attaching below keeps the inflated root, not the parent, as the
    // view that bind receives.
    View root = inflater.inflate(R.layout.dialog_action_additional, parent, false);
    // Setting attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionAdditionalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id it just tried; the only other exit is the return at its end.
    missingId: {
      // Order decides the message: if the cancel button and the title were both absent, id is
      // R.id.btnActionDialogCancel when the first break runs, so only the cancel button is named.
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

      id = R.id.btnActionDialogTertiaryAction;
      MaterialButton btnActionDialogTertiaryAction = rootView.findViewById(id);
      if (btnActionDialogTertiaryAction == null) {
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

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialogActionAdditionalBinding((LinearLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, btnActionDialogSecondaryAction,
          btnActionDialogTertiaryAction, frameLayout, header, ivContainer, ivDrawable, ivDrawableAlt,
          linearLayout6, mock, tvActionDialogMessage, tvActionDialogTitle);
    }
    // getResourceName yields the id's package:type/entry name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
