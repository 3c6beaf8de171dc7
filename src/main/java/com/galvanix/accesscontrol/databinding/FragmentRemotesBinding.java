/*
 * Binds the fragment_remotes layout, rooted at a CoordinatorLayout, to twenty-three public typed
 * view fields plus the private root. The views include a MapView, a SearchBoxWidget, two switches
 * of different classes, several buttons, and five FrameLayouts whose ids begin with rl. inflate
 * builds the view tree and passes it to bind. bind checks each required id in turn, aborts at the
 * first missing one, and otherwise hands every reference to the private constructor. The public
 * root field and getRoot return the same object.
 */
package com.galvanix.accesscontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.huawei.hms.maps.MapView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.lib.ui.SearchBoxWidget;

public final class FragmentRemotesBinding implements ViewBinding {
  /**
   * Same object as the public root field; it is typed as CoordinatorLayout so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout autoTriggerBanner;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final MaterialButton btnReset;

  /**
   * Typed as the platform Switch, while swAutoTrigger is a SwitchMaterial. The two switches are
   * different classes, so a cast or handler written for one type does not fit the other.
   */
  @NonNull
  public final Switch chkHideOOR;

  /**
   * SearchBoxWidget is an app view class. bind requires that the view under et_search_remotes is
   * of that class, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final SearchBoxWidget etSearchRemotes;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final ConstraintLayout lAutoTriggerEnableDisable;

  @NonNull
  public final ConstraintLayout lHideAccessPoints;

  @NonNull
  public final LinearLayout lRemotes;

  /**
   * Only the reference is held; nothing in this class calls into the MapView.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout rlAdminSignin;

  @NonNull
  public final FrameLayout rlBarcode;

  @NonNull
  public final FrameLayout rlBle;

  @NonNull
  public final FrameLayout rlOnline;

  @NonNull
  public final FrameLayout rlVisitorCheckin;

  /**
   * Public alias of rootView, set from its own cast of the same root view in bind.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SwitchMaterial swAutoTrigger;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAutoTriggerEnableDisable;

  @NonNull
  public final TextView tvCooldownTicker;

  /**
   * Parameters follow the field declaration order, so rootView and root receive the same view. The
   * only caller is bind, which has already confirmed that every lookup returned non-null.
   */
  private FragmentRemotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout autoTriggerBanner, @NonNull LinearLayout banner,
      @NonNull MaterialButton btnManual, @NonNull FloatingActionButton btnRefresh,
      @NonNull MaterialButton btnReset, @NonNull Switch chkHideOOR,
      @NonNull SearchBoxWidget etSearchRemotes, @NonNull FrameLayout frameMapContainer,
      @NonNull ConstraintLayout lAutoTriggerEnableDisable,
      @NonNull ConstraintLayout lHideAccessPoints, @NonNull LinearLayout lRemotes,
      @NonNull MapView mapView, @NonNull FrameLayout rlAdminSignin, @NonNull FrameLayout rlBarcode,
      @NonNull FrameLayout rlBle, @NonNull FrameLayout rlOnline,
      @NonNull FrameLayout rlVisitorCheckin, @NonNull CoordinatorLayout root,
      @NonNull SwitchMaterial swAutoTrigger, @NonNull TextView textView8,
      @NonNull TextView tvAccuracy, @NonNull TextView tvAutoTriggerEnableDisable,
      @NonNull TextView tvCooldownTicker) {
    this.rootView = rootView;
    this.autoTriggerBanner = autoTriggerBanner;
    this.banner = banner;
    this.btnManual = btnManual;
    this.btnRefresh = btnRefresh;
    this.btnReset = btnReset;
    this.chkHideOOR = chkHideOOR;
    this.etSearchRemotes = etSearchRemotes;
    this.frameMapContainer = frameMapContainer;
    this.lAutoTriggerEnableDisable = lAutoTriggerEnableDisable;
    this.lHideAccessPoints = lHideAccessPoints;
    this.lRemotes = lRemotes;
    this.mapView = mapView;
    this.rlAdminSignin = rlAdminSignin;
    this.rlBarcode = rlBarcode;
    this.rlBle = rlBle;
    this.rlOnline = rlOnline;
    this.rlVisitorCheckin = rlVisitorCheckin;
    this.root = root;
    this.swAutoTrigger = swAutoTrigger;
    this.textView8 = textView8;
    this.tvAccuracy = tvAccuracy;
    this.tvAutoTriggerEnableDisable = tvAutoTriggerEnableDisable;
    this.tvCooldownTicker = tvCooldownTicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, container-dependent layout attributes on the CoordinatorLayout root are not
    // turned into LayoutParams, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the LayoutParams. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemotesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id that failed, so the error path can
    // name it without tracking which field was missing.
    missingId: {
      // Lookups follow the field declaration order, and that order decides which missing id is
      // reported when several are absent.
      id = R.id.autoTriggerBanner;
      ConstraintLayout autoTriggerBanner = rootView.findViewById(id);
      if (autoTriggerBanner == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnManual;
      MaterialButton btnManual = rootView.findViewById(id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      FloatingActionButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.chkHideOOR;
      Switch chkHideOOR = rootView.findViewById(id);
      if (chkHideOOR == null) {
        break missingId;
      }

      // Several ids here, such as et_search_remotes, frame_map_container, the rl_ ids and
      // tv_accuracy, use underscores. The fields carry their camel-case forms.
      id = R.id.et_search_remotes;
      SearchBoxWidget etSearchRemotes = rootView.findViewById(id);
      if (etSearchRemotes == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.lAutoTriggerEnableDisable;
      ConstraintLayout lAutoTriggerEnableDisable = rootView.findViewById(id);
      if (lAutoTriggerEnableDisable == null) {
        break missingId;
      }

      id = R.id.lHideAccessPoints;
      ConstraintLayout lHideAccessPoints = rootView.findViewById(id);
      if (lHideAccessPoints == null) {
        break missingId;
      }

      id = R.id.lRemotes;
      LinearLayout lRemotes = rootView.findViewById(id);
      if (lRemotes == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_admin_signin;
      FrameLayout rlAdminSignin = rootView.findViewById(id);
      if (rlAdminSignin == null) {
        break missingId;
      }

      id = R.id.rl_barcode;
      FrameLayout rlBarcode = rootView.findViewById(id);
      if (rlBarcode == null) {
        break missingId;
      }

      id = R.id.rl_ble;
      FrameLayout rlBle = rootView.findViewById(id);
      if (rlBle == null) {
        break missingId;
      }

      id = R.id.rl_online;
      FrameLayout rlOnline = rootView.findViewById(id);
      if (rlOnline == null) {
        break missingId;
      }

      id = R.id.rl_visitor_checkin;
      FrameLayout rlVisitorCheckin = rootView.findViewById(id);
      if (rlVisitorCheckin == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. id still holds R.id.rl_visitor_checkin at
      // this point. A root that is not a CoordinatorLayout throws ClassCastException before
      // swAutoTrigger and the four later views are checked, so no missing-view message appears for
      // them.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.swAutoTrigger;
      SwitchMaterial swAutoTrigger = rootView.findViewById(id);
      if (swAutoTrigger == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAutoTriggerEnableDisable;
      TextView tvAutoTriggerEnableDisable = rootView.findViewById(id);
      if (tvAutoTriggerEnableDisable == null) {
        break missingId;
      }

      id = R.id.tvCooldownTicker;
      TextView tvCooldownTicker = rootView.findViewById(id);
      if (tvCooldownTicker == null) {
        break missingId;
      }

      // rootView is cast again for the private field. Both casts yield the same object, so the
      // rootView and root fields are identical.
      return new FragmentRemotesBinding((CoordinatorLayout) rootView, autoTriggerBanner, banner,
          btnManual, btnRefresh, btnReset, chkHideOOR, etSearchRemotes, frameMapContainer,
          lAutoTriggerEnableDisable, lHideAccessPoints, lRemotes, mapView, rlAdminSignin, rlBarcode,
          rlBle, rlOnline, rlVisitorCheckin, root, swAutoTrigger, textView8, tvAccuracy,
          tvAutoTriggerEnableDisable, tvCooldownTicker);
    }
    // Example: with every view present except tvAccuracy, the first nineteen lookups succeed and
    // the twentieth fails. id then equals R.id.tv_accuracy, and the exception names tv_accuracy;
    // tvAutoTriggerEnableDisable and tvCooldownTicker are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
