/*
 * Storage and scanning behind the Bluetooth remotes screen. Stored remotes come back either as a
 * live Realm collection from a given Realm or as a plain list. A remote is enabled with its MAC
 * address and signal strength, and scans emit ScanResult values.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble.repository;

import android.content.Context;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.List;

/**
 * The estate's Bluetooth remotes as stored, with the signal each was last seen at.
 */
public interface IRemoteBleRepository {
    /**
     * BleRemoteViewModel passes its hide-out-of-range setting as onlyActive.
     */
    OrderedRealmCollection<AccessContracts> RequestRemotes(Realm db, String filter, boolean onlyActive);

    List<AccessContracts> RequestRemotes(String filter);

    Completable EnableRemote(String remote, String macAddress, int signalStrength);

    Completable DisableRemotes();

    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager);

    /**
     * The second form takes a timeout for the scan.
     */
    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, int timeout);
}
