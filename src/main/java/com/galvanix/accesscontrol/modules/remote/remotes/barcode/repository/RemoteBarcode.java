package com.galvanix.accesscontrol.modules.remote.remotes.barcode.repository;

import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategyFactory;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.Barcode;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.Realm;

/**
 * The kind of remote a scanned gate code opens: a Bluetooth gate of the estate's is opened over
 * BLE, any other code through the server.
 */
public class RemoteBarcode {
    public static String getRemoteType(Barcode barcode) {
        // The Realm closes on return; only the type string leaves, no managed object.
        try (Realm db = Realm.getDefaultInstance()) {
            AccessContracts contract = db.where(AccessContracts.class).equalTo("Barcode", barcode.getBarcode()).findFirst();
            // A code with no stored contract, or one that is not a Bluetooth checkpoint, opens
            // through the server.
            return contract != null && contract.isBLECheckPoint()
                    ? RemoteStrategyFactory.REMOTE_TYPE_BLE : RemoteStrategyFactory.REMOTE_TYPE_BARCODE;
        }
    }
}
