/*
 * Exposes the root LinearLayout and eight child views of dialog_action_with_adapter: four
 * MaterialButtons (cancel, primary, secondary and mock), a header ConstraintLayout, the
 * listEstates ListView and two TextViews. inflate creates the tree from the layout and calls bind;
 * bind finds each child by id in a fixed order and throws on the first one absent, otherwise it
 * passes all of them to the private constructor.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class DialogActionWithAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnActionDialogCancel;

  @NonNull
  public final MaterialButton btnActionDialogPrimaryAction;

  @NonNull
  public final MaterialButton btnActionDialogSecondaryAction;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Only the ListView itself is bound here; any adapter for it is set by the caller, not by this
   * class.
   */
  @NonNull
  public final ListView listEstates;

  @NonNull
  public final MaterialButton mock;

  @NonNull
  public final TextView tvActionDialogMessage;

  @NonNull
  public final TextView tvActionDialogTitle;

  /**
   * Private, so every instance comes from bind with all references already confirmed non-null.
   */
  private DialogActionWithAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionDialogCancel,
      @NonNull MaterialButton btnActionDialogPrimaryAction,
      @NonNull MaterialButton btnActionDialogSecondaryAction,
      @NonNull ConstraintLayout header, @NonNull ListView listEstates,
      @NonNull MaterialButton mock, @NonNull TextView tvActionDialogMessage,
      @NonNull TextView tvActionDialogTitle) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.btnActionDialogSecondaryAction = btnActionDialogSecondaryAction;
    this.header = header;
    this.listEstates = listEstates;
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
  public static DialogActionWithAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionWithAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind needs; passing
    // parent still lets its LayoutParams type be applied.
    View root = inflater.inflate(R.layout.dialog_action_with_adapter, parent, false);
    // Attaching afterwards requires parent to be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionWithAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed.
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

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Example: if listEstates is absent, the four earlier lookups pass, id is R.id.listEstates
      // at the break, and the exception names listEstates.
      id = R.id.listEstates;
      ListView listEstates = rootView.findViewById(id);
      if (listEstates == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogActionWithAdapterBinding((LinearLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, btnActionDialogSecondaryAction, header, listEstates, mock,
          tvActionDialogMessage, tvActionDialogTitle);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
