/*
 * Binds the remote-BLE layout to typed fields: a list of remotes plus cards and buttons for a
 * disabled state and a throttled state. inflate loads the layout and calls bind, which looks up
 * ten children by id in order and builds the binding only if all of them are found. If one is
 * missing, bind throws a NullPointerException that names the first missing id.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvanix.accesscontrol.R;

public final class FragmentRemoteBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRefreshThrottled;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A MaterialCardView, while disabledReason below is a MaterialButton rather than a TextView,
   * unlike throttledReason.
   */
  @NonNull
  public final MaterialCardView disabled;

  @NonNull
  public final MaterialButton disabledReason;

  @NonNull
  public final MaterialButton enable;

  /**
   * Typed as ConstraintLayout; bind casts whatever view carries this id to that type.
   */
  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final MaterialButton materialButton6;

  /**
   * The RecyclerView for remotes; the binding neither sets an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView remotes;

  @NonNull
  public final MaterialCardView throttled;

  @NonNull
  public final TextView throttledReason;

  private FragmentRemoteBleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRefreshThrottled, @NonNull ConstraintLayout constraintLayout2,
      @NonNull MaterialCardView disabled, @NonNull MaterialButton disabledReason,
      @NonNull MaterialButton enable, @NonNull ConstraintLayout linearLayout12,
      @NonNull MaterialButton materialButton6, @NonNull RecyclerView remotes,
      @NonNull MaterialCardView throttled, @NonNull TextView throttledReason) {
    this.rootView = rootView;
    this.btnRefreshThrottled = btnRefreshThrottled;
    this.constraintLayout2 = constraintLayout2;
    this.disabled = disabled;
    this.disabledReason = disabledReason;
    this.enable = enable;
    this.linearLayout12 = linearLayout12;
    this.materialButton6 = materialButton6;
    this.remotes = remotes;
    this.throttled = throttled;
    this.throttledReason = throttledReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteBleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root LinearLayout's layout_ attributes are ignored until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_remote_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteBleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // A failed lookup breaks out here to the throw, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.btnRefreshThrottled;
      MaterialButton btnRefreshThrottled = rootView.findViewById(id);
      if (btnRefreshThrottled == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.disabled;
      MaterialCardView disabled = rootView.findViewById(id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.disabled_reason;
      MaterialButton disabledReason = rootView.findViewById(id);
      if (disabledReason == null) {
        break missingId;
      }

      id = R.id.enable;
      MaterialButton enable = rootView.findViewById(id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      ConstraintLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.materialButton6;
      MaterialButton materialButton6 = rootView.findViewById(id);
      if (materialButton6 == null) {
        break missingId;
      }

      id = R.id.remotes;
      RecyclerView remotes = rootView.findViewById(id);
      if (remotes == null) {
        break missingId;
      }

      id = R.id.throttled;
      MaterialCardView throttled = rootView.findViewById(id);
      if (throttled == null) {
        break missingId;
      }

      id = R.id.throttled_reason;
      TextView throttledReason = rootView.findViewById(id);
      if (throttledReason == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException on this cast.
      return new FragmentRemoteBleBinding((LinearLayout) rootView, btnRefreshThrottled,
          constraintLayout2, disabled, disabledReason, enable, linearLayout12, materialButton6,
          remotes, throttled, throttledReason);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
