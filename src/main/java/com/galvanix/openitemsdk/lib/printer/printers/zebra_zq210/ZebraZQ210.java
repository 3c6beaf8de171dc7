/*
 * Drives a Zebra ZQ210 printer over Bluetooth through the IPrinter interface. discover checks
 * Bluetooth and emits this printer, and connect opens a ZebraBluetoothConnection and picks a print
 * format from the printer's control language. print formats a job into bytes and writes them, and
 * disconnect closes the connection. The MAC address must be set with setMacAddress first, and
 * connect must succeed before print, because connect is the only place that assigns mFormat and
 * mConn. Each operation subscribes to an inner Completable and forwards its outcome to the outer
 * emitter.
 */
package com.galvanix.openitemsdk.lib.printer.printers.zebra_zq210;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.lib.printer.exceptions.InvalidPrintFormatException;
import com.galvanix.openitemsdk.lib.printer.formats.IPrintFormat;
import com.galvanix.openitemsdk.lib.printer.formats.ZebraCPCL;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrint;
import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ZebraZQ210 implements IPrinter {
  private static final String TAG = "ZebraZQ210";
  private String mMacAddress;
  /**
   * Replaced with a fresh wrapper on each connect; after disconnect the field still points at the
   * closed wrapper, whose write then fails with MissingConnectionException.
   */
  ZebraBluetoothConnection mConn;
  /**
   * Null until connect sees a compatible control language, and while null, print fails with
   * InvalidPrintFormatException.
   */
  IPrintFormat mFormat;
  /**
   * Timeout settings stored by the setters and returned by the getters; the default 5_000 with
   * MILLISECONDS is 5 seconds.
   */
  private int mDiscoveryTimeout = 5_000;
  private TimeUnit mDiscoveryTimeUnit = TimeUnit.MILLISECONDS;
  private int mConnectionTimeout = 5_000;
  private TimeUnit mConnectionTimeUnit = TimeUnit.MILLISECONDS;
  private int mPrintTimeout = 10_000;
  private TimeUnit mPrintTimeUnit = TimeUnit.MILLISECONDS;

  @Override
  public Observable<IPrinter> discover(Context ctx) {
    // The adapter checks run when discover is called, not when the result is subscribed, so a
    // Bluetooth state change in between is not seen.
    if(!StringHelper.isNullOrEmpty(mMacAddress)) {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      if (adapter == null) {
        return Observable.error(new Exception("BluetoothNotSupportedException"));
      } else if(!adapter.isEnabled()) {
        return Observable.error(new Exception("BluetoothNotEnabledException"));
      }

      // Emits this printer once and then completes.
      return Observable.create(emitter -> {
        emitter.onNext(this);
        emitter.onComplete();
      });
    } else {
      return Observable.error(new Exception("NullConnectionDetailsException"));
    }
  }

  @Override
  public Single<IPrinter> connect(Activity activity) {
    final IPrinter self = this;
    // Everything inside runs again on each subscription, so subscribing twice opens a second
    // connection and replaces mConn.
    return Single.create(emitter -> {
      /* Log Connecting Socket. */
      Log.d(TAG, "QUEUE: Printer ("+ getIdentifier() +") Connecting...");
      if(!StringHelper.isNullOrEmpty(mMacAddress)) {
        /* Create Bluetooth Connection. */
        mConn = new ZebraBluetoothConnection(mMacAddress);

        try {
          // The open is subscribed synchronously here; if it has not completed within 7 seconds,
          // the timeout delivers a TimeoutException to onError below, failing the Single.
          mConn.open().timeout(7000, TimeUnit.MILLISECONDS).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) { }
            @Override
            public void onComplete() {
              try {
                /* Ensure the connection was successful. */
                if (mConn.isConnected()) {
                  ZebraPrinter printer = ZebraPrinterFactory.
                          getInstance((BluetoothConnection) mConn.getConnection());
                  if (printer != null) {
                    PrinterLanguage language = printer.getPrinterControlLanguage();
                    /* `LINE_PRINT`, `CPCL` are compatible. */
                    if (language == PrinterLanguage.LINE_PRINT ||
                        language == PrinterLanguage.CPCL) {
                      // ZebraCPCL is the only format this class assigns; any other control
                      // language fails connect with InvalidPrintFormatException.
                      mFormat = new ZebraCPCL();
                      Log.d(TAG, "COMPLETE: Printer ("+ getIdentifier() +") Connected.");
                      emitter.onSuccess(self);
                    } else {
                      emitter.onError(new InvalidPrintFormatException());
                    }
                  } else {
                    emitter.onError(new Exception("MissingConnectionException"));
                  }
                } else {
                  emitter.onError(new Exception("MissingConnectionException"));
                }
              } catch(Exception e) {
                emitter.onError(e);
              }
            }
            @Override
            public void onError(Throwable e) { emitter.onError(e); }
          });
        } catch(Exception e) {
          // Any exception thrown directly here, including a ConnectionException, is reported as
          // an error.
          emitter.onError(e);
        }
      } else {
        emitter.onError(new Exception("NullConnectionDetailsException"));
      }
    });
  }

  @Override
  public Single<IPrinter> print(IPrint job) {
    final IPrinter self = this;
    return Single.create(emitter -> {
      Log.d(TAG, "QUEUE: Printing...");
      if (job != null) {
        if (mFormat != null) {
          try {
            Object msgData = mFormat.format(job);
            // The format result must be a byte array; anything else throws ClassCastException,
            // which the outer handler catches and reports as an error.
            byte[] data = (byte[])msgData;
            if(mConn != null) {
              try {
                // write runs synchronously on subscription, so the SDK write happens on the thread
                // that subscribed to the print Single.
                mConn.write(data).subscribe(new CompletableObserver() {
                  @Override
                  public void onSubscribe(Disposable d) {
                  }

                  @Override
                  public void onComplete() {
                    emitter.onSuccess(self);
                  }

                  @Override
                  public void onError(Throwable e) {
                    Log.d(TAG, "EXCEPTION: " + e.toString());
                   emitter.onError(e);
                  }
                });
              } catch (Exception e) {
                Log.d(TAG, "EXCEPTION: " + e.toString());
               emitter.onError(e);
              }
            } else {
              Log.d(TAG, "EXCEPTION :"+"MissingConnectionException");
              emitter.onError(new Exception("MissingConnectionException"));
            }
          } catch (Exception e) {
            Log.d(TAG, "EXCEPTION: " + e.toString());
            emitter.onError(e);
          }
        } else {
          Log.d(TAG, "EXCEPTION: Invalid Print Format Exception");
          emitter.onError(new InvalidPrintFormatException());
        }
      } else {
        Log.d(TAG, "EXCEPTION: Printer Unavailable Exception");
        // A null job fails with a plain NullPointerException; the log line is its only
        // description.
        emitter.onError(new NullPointerException());
      }
    });
  }

  @Override
  public Completable disconnect() {
    return Completable.create(emitter -> {
      if(mConn != null) {
        Log.d(TAG, "QUEUE: Disconnecting Printer ("+ getIdentifier() +")");
        // close completes only after its two-second pause, so disconnect also finishes at least
        // two seconds after the SDK close returns.
        mConn.close().subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(Disposable d) { }
          @Override
          public void onComplete() {
            Log.d(TAG, "COMPLETE: Printer ("+ getIdentifier() +") Disconnected");
            emitter.onComplete();
          }
          @Override
          public void onError(Throwable e) { emitter.onError(e); }
        });
      } else {
        // A disconnect before any connect fails here; a second disconnect after a successful one
        // reaches the wrapper instead and fails there with MissingConnectionException.
        emitter.onError(new Exception("MissingConnectionException"));
      }
    });
  }

  @Override
  public String getIdentifier() {
    if(!StringHelper.isNullOrEmpty(mMacAddress)) {
      return mMacAddress;
    }
    // Fixed fallback shown in the log lines here when no MAC address has been set.
    return "X:X:X:X:X";
  }

  @Override
  public IPrinter setDiscoveryTimeout(int timeout, TimeUnit unit) {
    // Each setter returns this so calls can be chained on one printer.
    mDiscoveryTimeout = timeout;
    mDiscoveryTimeUnit = unit;
    return this;
  }

  @Override
  public IPrinter setConnectionTimeout(int timeout, TimeUnit unit) {
    mConnectionTimeout = timeout;
    mConnectionTimeUnit = unit;
    return this;
  }

  @Override
  public IPrinter setPrintTimeout(int timeout, TimeUnit unit) {
    mPrintTimeout = timeout;
    mPrintTimeUnit = unit;
    return this;
  }

  @Override
  public String getModel() {
    return "ZebraZQ210";
  }

  /**
   * Must be called before discover or connect, which fail with NullConnectionDetailsException on a
   * null or empty address.
   */
  public ZebraZQ210 setMacAddress(String macAddress) {
    mMacAddress = macAddress;
    return this;
  }

  public String getMacAddress() { return mMacAddress; }

  @Override
  public int getDiscoveryTimeout() { return mDiscoveryTimeout; }

  @Override
  public TimeUnit getDiscoveryTimeoutUnit() {
    return mDiscoveryTimeUnit;
  }

  @Override
  public int getConnectionTimeout() {
    return mConnectionTimeout;
  }

  @Override
  public TimeUnit getConnectionTimeoutUnit() {
    return mConnectionTimeUnit;
  }

  @Override
  public int getPrintTimeout() {
    return mPrintTimeout;
  }

  @Override
  public TimeUnit getPrintTimeoutUnit() {
    return mPrintTimeUnit;
  }
}
