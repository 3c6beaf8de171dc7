/*
 * Wraps a Zebra SDK Bluetooth connection to one MAC address behind IPrinterConnection, exposing
 * open, close and write as RxJava Completables whose work runs only when subscribed. An exception
 * thrown by the SDK inside a create block reaches the subscriber as onError. close clears the
 * wrapped connection, so an instance cannot be reopened or written to after closing.
 */
package com.galvanix.openitemsdk.lib.printer.printers.zebra_zq210;

import android.util.Log;

import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinterConnection;
import com.zebra.sdk.comm.BluetoothConnection;

import io.reactivex.Completable;

public class ZebraBluetoothConnection implements IPrinterConnection {
  private BluetoothConnection mConn;
  public ZebraBluetoothConnection(String macAddress) {
    mConn = new BluetoothConnection(macAddress);
  }

  @Override
  public Completable open() {
    return Completable.create(emitter -> {
      if(mConn != null) {
        mConn.open();
        emitter.onComplete();
      } else {
        emitter.onError(new Exception("ConnectionFailureException"));
      }
    });
  }

  @Override
  public Completable close() {
    return Completable.create(emitter -> {
      if(mConn != null) {
        mConn.close();
        // Completion is held back two seconds after the SDK close returns, so anything chained on
        // close waits that long.
        Thread.sleep(2_000);
        mConn = null;
        emitter.onComplete();
      } else {
        Log.d("ZQ210", "1.");
        emitter.onError(new Exception("MissingConnectionException"));
      }
    });
  }

  @Override
  public Completable write(byte[] data) {
    return Completable.create(emitter -> {
        if(mConn != null) {
            Log.d("ZebraZQ210", "QUEUE: Send to Printer...");
            mConn.write(data);
            /* Log - data sent */
            Log.d("ZebraZQ210", "COMPLETE: Data sent to Printer...");
            emitter.onComplete();
        } else {
            emitter.onError(new Exception("MissingConnectionException"));
        }
    });
  }

  @Override
  public boolean isConnected() {
    // Short-circuits so that a closed instance reports false instead of dereferencing null.
    return (mConn != null) && mConn.isConnected();
  }

  @Override
  public Object getConnection() {
    return mConn;
  }
}
