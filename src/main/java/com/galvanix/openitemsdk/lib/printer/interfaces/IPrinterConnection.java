/*
 * Transport contract: open, close and write bytes as Completables, plus a connected check and the
 * underlying handle.
 */
package com.galvanix.openitemsdk.lib.printer.interfaces;

import io.reactivex.Completable;

public interface IPrinterConnection {
    Completable open();
    Completable close();
    Completable write(final byte[] data);
    boolean isConnected();
    Object getConnection();
}
