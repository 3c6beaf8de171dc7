/*
 * STAND-IN for the CipherLab barcode reader SDK (not served by any registry): the callback its
 * reader service calls with each decoded barcode. The reader is a device; only the members the
 * SDK's scanners call are here.
 */
package com.cipherlab.barcodebase;

import android.os.IInterface;
import android.os.RemoteException;

public interface ReaderCallback extends IInterface {
    void onDecodeComplete(String data) throws RemoteException;
}
