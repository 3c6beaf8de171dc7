/*
 * Connects clicks on the cardBarcodeScan view to the fragment's onScanBarcode(View) and
 * disconnects them on unbind.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.barcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class RemoteBarcodeFragment_ViewBinding implements Unbinder {
  private RemoteBarcodeFragment target;

  private View cardBarcodeScanView;

  public RemoteBarcodeFragment_ViewBinding(RemoteBarcodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no cardBarcodeScan, naming the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.cardBarcodeScan, "method 'onScanBarcode'");
    cardBarcodeScanView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScanBarcode(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; clearing the listener and references lets the fragment and the
    // view be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cardBarcodeScanView.setOnClickListener(null);
    cardBarcodeScanView = null;
  }
}
