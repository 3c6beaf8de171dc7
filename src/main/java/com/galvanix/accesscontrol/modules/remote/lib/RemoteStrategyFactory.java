/*
 * Maps a remote's type string to a new RemoteStrategy wrapping its way of triggering. BLE remotes
 * get a BLE strategy with a fresh BleRepository, and check-in, barcode and all other types post to
 * one of OnlineRemoteStrategy's paths.
 */
package com.galvanix.accesscontrol.modules.remote.lib;

import com.galvanix.accesscontrol.modules.remote.lib.repositories.BleRepository;
import com.galvanix.accesscontrol.modules.remote.lib.triggers.BleRemoteStrategy;
import com.galvanix.accesscontrol.modules.remote.lib.triggers.OnlineRemoteStrategy;

/**
 * The strategy for each type of remote: Bluetooth gates over BLE, the others through the server's
 * trigger endpoints.
 */
public class RemoteStrategyFactory {
    public static final String REMOTE_TYPE_BLE = "Ble";
    public static final String REMOTE_TYPE_ONLINE = "Online";
    public static final String REMOTE_TYPE_BARCODE = "Barcode";
    public static final String REMOTE_TYPE_CHECKIN = "CheckIn";

    public static RemoteStrategy getRemote(String remoteType) {
        switch (remoteType) {
            case REMOTE_TYPE_BLE:
                return new RemoteStrategy(new BleRemoteStrategy(new BleRepository()));
            case REMOTE_TYPE_CHECKIN:
                return new RemoteStrategy(new OnlineRemoteStrategy(OnlineRemoteStrategy.PATH_CHECKIN));
            case REMOTE_TYPE_BARCODE:
                return new RemoteStrategy(new OnlineRemoteStrategy(OnlineRemoteStrategy.PATH_BARCODE));
            // Online and any unrecognised type, for example an empty string, fall here to the
            // plain trigger endpoint; a null type throws NullPointerException from the string
            // switch.
            default:
                return new RemoteStrategy(new OnlineRemoteStrategy(OnlineRemoteStrategy.PATH_TRIGGER));
        }
    }
}
