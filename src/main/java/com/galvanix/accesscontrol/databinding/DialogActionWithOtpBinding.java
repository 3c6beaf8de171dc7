/*
 * Binds dialog_action_with_otp, the only layout here with a ConstraintLayout root, to an
 * ImageButton for cancel, two Buttons, two TextViews and a PinEntryView. The inflate overloads
 * inflate the layout and pass its root to bind, which finds the six children by id in order and
 * throws on the first one absent, otherwise building the binding through the private constructor.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvanix.accesscontrol.R;
import com.garbezo.pinentryview.PinEntryView;

public final class DialogActionWithOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnActionDialogCancel;

  @NonNull
  public final Button btnActionDialogPrimaryAction;

  @NonNull
  public final Button btnActionDialogSecondaryAction;

  @NonNull
  public final TextView tvActionDialogMessage;

  @NonNull
  public final TextView tvActionDialogTitle;

  /**
   * The field is tvPinentryview but its resource id is tv_pinentryview, so searching for one name
   * will not find the other.
   */
  @NonNull
  public final PinEntryView tvPinentryview;

  private DialogActionWithOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnActionDialogCancel, @NonNull Button btnActionDialogPrimaryAction,
      @NonNull Button btnActionDialogSecondaryAction, @NonNull TextView tvActionDialogMessage,
      @NonNull TextView tvActionDialogTitle, @NonNull PinEntryView tvPinentryview) {
    this.rootView = rootView;
    this.btnActionDialogCancel = btnActionDialogCancel;
    this.btnActionDialogPrimaryAction = btnActionDialogPrimaryAction;
    this.btnActionDialogSecondaryAction = btnActionDialogSecondaryAction;
    this.tvActionDialogMessage = tvActionDialogMessage;
    this.tvActionDialogTitle = tvActionDialogTitle;
    this.tvPinentryview = tvPinentryview;
  }

  /**
   * Returns ConstraintLayout rather than View, matching the cast that bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionWithOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionWithOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root itself; parent, if given,
    // only shapes the LayoutParams built for it.
    View root = inflater.inflate(R.layout.dialog_action_with_otp, parent, false);
    // An attach request needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionWithOtpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // Any break skips the return and lands on the throw, with id holding the id of the lookup that
    // failed.
    missingId: {
      id = R.id.btnActionDialogCancel;
      ImageButton btnActionDialogCancel = rootView.findViewById(id);
      if (btnActionDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnActionDialogPrimaryAction;
      Button btnActionDialogPrimaryAction = rootView.findViewById(id);
      if (btnActionDialogPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnActionDialogSecondaryAction;
      Button btnActionDialogSecondaryAction = rootView.findViewById(id);
      if (btnActionDialogSecondaryAction == null) {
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

      // Example: a layout lacking only the pin entry view passes the five earlier lookups and
      // breaks here, so the message names tv_pinentryview.
      id = R.id.tv_pinentryview;
      PinEntryView tvPinentryview = rootView.findViewById(id);
      if (tvPinentryview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a LinearLayout root, as in the other dialogs, would
      // make this cast throw ClassCastException.
      return new DialogActionWithOtpBinding((ConstraintLayout) rootView, btnActionDialogCancel,
          btnActionDialogPrimaryAction, btnActionDialogSecondaryAction, tvActionDialogMessage,
          tvActionDialogTitle, tvPinentryview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
