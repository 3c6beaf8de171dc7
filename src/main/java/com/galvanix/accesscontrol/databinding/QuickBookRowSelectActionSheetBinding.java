/*
 * Binds the quick_book_row_select_action_sheet layout, a FrameLayout root holding a title label
 * and four buttons. inflate builds the tree and passes it to bind, which finds each of the five
 * children by ID in turn. It builds the binding only when none is missing; otherwise it throws,
 * naming the first absent ID. getRoot returns the FrameLayout so the caller can place the whole
 * sheet.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;

public final class QuickBookRowSelectActionSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialButton, so the view under this ID must be a MaterialButton; the other three
   * buttons accept any Button, which includes MaterialButton.
   */
  @NonNull
  public final MaterialButton btnQuickBookRowSelectActionSheetCancel;

  @NonNull
  public final Button btnQuickBookRowSelectActionSheetDelete;

  @NonNull
  public final Button btnQuickBookRowSelectActionSheetDialNumber;

  @NonNull
  public final Button btnQuickBookRowSelectActionSheetResend;

  @NonNull
  public final TextView lblQuickBookRowSelectActionSheetTitle;

  /**
   * Private: instances exist only after bind has found all five children.
   */
  private QuickBookRowSelectActionSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnQuickBookRowSelectActionSheetCancel,
      @NonNull Button btnQuickBookRowSelectActionSheetDelete,
      @NonNull Button btnQuickBookRowSelectActionSheetDialNumber,
      @NonNull Button btnQuickBookRowSelectActionSheetResend,
      @NonNull TextView lblQuickBookRowSelectActionSheetTitle) {
    this.rootView = rootView;
    this.btnQuickBookRowSelectActionSheetCancel = btnQuickBookRowSelectActionSheetCancel;
    this.btnQuickBookRowSelectActionSheetDelete = btnQuickBookRowSelectActionSheetDelete;
    this.btnQuickBookRowSelectActionSheetDialNumber = btnQuickBookRowSelectActionSheetDialNumber;
    this.btnQuickBookRowSelectActionSheetResend = btnQuickBookRowSelectActionSheetResend;
    this.lblQuickBookRowSelectActionSheetTitle = lblQuickBookRowSelectActionSheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickBookRowSelectActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes from the XML get no LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickBookRowSelectActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_book_row_select_action_sheet, parent, false);
    // parent must be non-null here; attaching by hand rather than through inflate keeps the new
    // root, not the parent, as what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickBookRowSelectActionSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cancel button is checked first; if both it and the title are missing, only the cancel
      // ID is reported, because the block is left at the first failure.
      id = R.id.btnQuickBookRowSelectActionSheetCancel;
      MaterialButton btnQuickBookRowSelectActionSheetCancel = rootView.findViewById(id);
      if (btnQuickBookRowSelectActionSheetCancel == null) {
        break missingId;
      }

      id = R.id.btnQuickBookRowSelectActionSheetDelete;
      Button btnQuickBookRowSelectActionSheetDelete = rootView.findViewById(id);
      if (btnQuickBookRowSelectActionSheetDelete == null) {
        break missingId;
      }

      id = R.id.btnQuickBookRowSelectActionSheetDialNumber;
      Button btnQuickBookRowSelectActionSheetDialNumber = rootView.findViewById(id);
      if (btnQuickBookRowSelectActionSheetDialNumber == null) {
        break missingId;
      }

      id = R.id.btnQuickBookRowSelectActionSheetResend;
      Button btnQuickBookRowSelectActionSheetResend = rootView.findViewById(id);
      if (btnQuickBookRowSelectActionSheetResend == null) {
        break missingId;
      }

      id = R.id.lblQuickBookRowSelectActionSheetTitle;
      TextView lblQuickBookRowSelectActionSheetTitle = rootView.findViewById(id);
      if (lblQuickBookRowSelectActionSheetTitle == null) {
        break missingId;
      }

      // Root cast to FrameLayout after all lookups; any other root type throws ClassCastException
      // here.
      return new QuickBookRowSelectActionSheetBinding((FrameLayout) rootView,
          btnQuickBookRowSelectActionSheetCancel, btnQuickBookRowSelectActionSheetDelete,
          btnQuickBookRowSelectActionSheetDialNumber, btnQuickBookRowSelectActionSheetResend,
          lblQuickBookRowSelectActionSheetTitle);
    }
    // id still holds the failed lookup's ID, which getResourceName expands to package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
