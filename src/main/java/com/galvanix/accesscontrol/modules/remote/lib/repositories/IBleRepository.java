package com.galvanix.accesscontrol.modules.remote.lib.repositories;

import android.content.Context;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.accesscontrol.modules.remote.lib.BleRequest;
import com.galvanix.accesscontrol.modules.remote.lib.BleResponse;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.UUID;

/**
 * Contract for scanning for remotes and sending them a request over BLE.
 */
public interface IBleRepository{
    //Low level characteristic UUID(s)
    final static int DEFAULT_TIMEOUT_SCAN_IN_MILLISECONDS = 5000;
    /**
     * Request and response use the same characteristic UUID, so one characteristic carries both
     * the write and the notification.
     */
    final static UUID CHARACTERISTIC_REQUEST_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    final static UUID CHARACTERISTIC_RESPONSE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    //region Remote Trigger to a remote system using remote's custom BLE Service
    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager); //Scans and retrieve all Bluetooth devices
    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, int timeoutInMillis); //Scans and retrieve all Bluetooth devices
    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, String remoteName); //Scans and retrieves only Bluetooth devices that have the same name.
    Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, String remoteName, int timeoutInMillis); //Scans and retrieves only Bluetooth devices that have the same name.
    Single<BleResponse> Trigger(Context context, BleRequest request, RxBleDevice device); //Sends payload to remote via BLE Service
    /**
     * Returns a builder rather than a finished response so the caller can add scan duration and
     * signal strength before building.
     */
    Single<BleResponse.Builder> WriteNotify(RxBleDevice device, BleRequest request); //Sends payload to remote via RXAndroidBLE
    //endregion

}
