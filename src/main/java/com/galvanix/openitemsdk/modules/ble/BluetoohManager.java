package com.galvanix.openitemsdk.modules.ble;

import android.content.Context;

import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;

/**
 * The SDK's start of the core library's Bluetooth access point manager, which the gate screen's
 * triggers go through.
 */
public class BluetoohManager {
    /**
     * This must run before the gate screen's triggers use the access point manager.
     */
    public static void init(Context context) {
        BluetoothAPManager.init(context);
    }
}
