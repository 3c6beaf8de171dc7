/*
 * Contract for the Bluetooth access point controller: a scan stream of results, three trigger
 * forms that each finish with one TriggerEvent, and access to the configured service UUID and the
 * underlying RxBleClient. BluetoothAPController implements it.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.controller;

import android.content.Context;
import android.os.ParcelUuid;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.garbezo.openitemcore.lib.coms.bluetooth.events.TriggerEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface IBluetoothAPController {

    Observable<ScanResult>
    discover(Context context, ScanFilter[] filters, int timeoutInMilliseconds);

    /**
     * Scan-result form; the next form takes the same arguments, with the RSSI and device given
     * directly.
     */
    Single<TriggerEvent>
    trigger(Context context, String tid, String APID, String deviceKey, int relay, int messageType, String contactGuid, String serialNo, String extraData, ScanResult res);

    Single<TriggerEvent>
    trigger(Context context, String tid, String APID, String deviceKey, int relay, int messageType, String contactGuid, String serialNo, String extraData, int rssi, RxBleDevice apDevice);

    /**
     * Lowest-level form: sends an already built payload to the device and fills in the given
     * event.
     */
    Single<TriggerEvent>
    trigger(TriggerEvent event, RxBleDevice apDevice, byte[] payload);

    ParcelUuid getServiceUUID();

    RxBleClient getClient();
}
