/*
 * Printer driver contract with a discover, connect, print and disconnect lifecycle expressed as
 * RxJava streams, plus per-phase timeouts held as value and unit pairs. Setters return the printer
 * for chaining. Identifier and model describe the matched device.
 */
package com.galvanix.openitemsdk.lib.printer.interfaces;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public interface IPrinter {
    Observable<IPrinter> discover(Context context);
    Single<IPrinter> connect(Activity activity);
    /**
     * ChainwayC75 emits itself once the hardware call returns, or an error if no hardware is held.
     */
    Single<IPrinter> print(final IPrint print);
    Completable disconnect();

    IPrinter setPrintTimeout(int timeout, TimeUnit units);
    IPrinter setDiscoveryTimeout(int timeout, TimeUnit units);
    IPrinter setConnectionTimeout(int timeout, TimeUnit units);

    int getDiscoveryTimeout();
    TimeUnit getDiscoveryTimeoutUnit();

    int getConnectionTimeout();
    TimeUnit getConnectionTimeoutUnit();

    int getPrintTimeout();
    TimeUnit getPrintTimeoutUnit();

    String getIdentifier();
    String getModel();
}
