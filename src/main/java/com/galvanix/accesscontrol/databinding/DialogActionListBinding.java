/*
 * Binds the dialog_action_list layout: a LinearLayout root plus eight children, including a
 * TextInputEditText and TextInputLayout pair for the reason, a ListView and an AutoResizeTextView
 * title. The inflate overloads inflate the layout and pass its root to bind, which looks up each
 * child by id, throws on the first one absent and otherwise builds the binding. Views keep the
 * types declared here, so the cancel control is a plain TextView and the primary action a plain
 * Button.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.layout.AutoResizeTextView;

public final class DialogActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnActionDialogCancel;

  @NonNull
  public final Button btnActionDialogPrimaryAction;

  /**
   * etReason and lReason are looked up separately, so the layout must give each its own id even if
   * one sits inside the other.
   */
  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputLayout lReason;

  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvActionDialogErrorMessage;

  @NonNull
  public final TextView tvActionDialogMessage;

  /**
   * The field type must match the view class at that id in the layout; the result of findViewById
   * is cast on assignment in bind.
   */
  @NonNull
  public final AutoResizeTextView tvActionDialogTitle;

  private DialogActionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnActionDialogCancel, @NonNull Button btnActionDialogPrimaryAction,
      @NonNull TextInputEditText etReason, @NonNull TextInputLayout lReason,
      @NonNull ListView lvItems, @NonNull TextView tvActionDialogErrorMessage,
      @NonNull TextView tvActionDialogMessage,
      @NonNull AutoResizeTextView tvActionDialogTitle) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.etReason = etReason;
    this.lReason = lReason;
    this.lvItems = lvItems;
    this.tvActionDialogErrorMessage = tvActionDialogErrorMessage;
    this.tvActionDialogMessage = tvActionDialogMessage;
    this.tvActionDialogTitle = tvActionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; attaching, when asked,
    // happens below via addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.dialog_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // The label gives every lookup one exit to the throw below; id records which lookup broke out.
    missingId: {
      id = R.id.btnActionDialogCancel;
      // If the view at this id is not a TextView, the assignment's cast throws ClassCastException
      // before the null check runs.
      TextView btnActionDialogCancel = rootView.findViewById(id);
      if (btnActionDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnActionDialogPrimaryAction;
      Button btnActionDialogPrimaryAction = rootView.findViewById(id);
      if (btnActionDialogPrimaryAction == null) {
        break missingId;
      }

      id = R.id.etReason;
      TextInputEditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.lReason;
      TextInputLayout lReason = rootView.findViewById(id);
      if (lReason == null) {
        break missingId;
      }

      id = R.id.lvItems;
      ListView lvItems = rootView.findViewById(id);
      if (lvItems == null) {
        break missingId;
      }

      id = R.id.tvActionDialogErrorMessage;
      TextView tvActionDialogErrorMessage = rootView.findViewById(id);
      if (tvActionDialogErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvActionDialogMessage;
      TextView tvActionDialogMessage = rootView.findViewById(id);
      if (tvActionDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvActionDialogTitle;
      AutoResizeTextView tvActionDialogTitle = rootView.findViewById(id);
      if (tvActionDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root of dialog_action_list to be a LinearLayout.
      return new DialogActionListBinding((LinearLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, etReason, lReason, lvItems, tvActionDialogErrorMessage,
          tvActionDialogMessage, tvActionDialogTitle);
    }
    // Resolves the failed id to its resource name for the message, for example a name ending in
    // id/lvItems when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
