/*
 * Holds typed references to the views of the activity_barcode_scanner layout: a RelativeLayout
 * root, a flashlight Button and a DecoratedBarcodeView. Both inflate overloads end in bind, which
 * looks up each child by id in turn. bind either builds the binding or throws, naming the first id
 * it did not find, so every field of an existing instance is non-null.
 */
package com.garbezo.openitemcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garbezo.openitemcore.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button switchFlashlight;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button switchFlashlight, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaching is
    // done separately below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.switch_flashlight;
      Button switchFlashlight = rootView.findViewById(id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new ActivityBarcodeScannerBinding((RelativeLayout) rootView, switchFlashlight,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
