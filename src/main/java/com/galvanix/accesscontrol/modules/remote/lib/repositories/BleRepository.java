/*
 * Finds BLE devices and runs one request/response exchange with a remote through RxAndroidBle.
 * Each Scan overload chains a permission check, then a Bluetooth state check, then the scan, so
 * scanning starts only after both checks complete. Trigger wraps WriteNotify in an overall timeout
 * and adds timing and signal strength to the response builder. WriteNotify connects, enables
 * notifications, writes the request payload and takes the first notification as the reply. The
 * characteristic UUIDs come from the shared BluetoothAPManager configuration.
 */
package com.galvanix.accesscontrol.modules.remote.lib.repositories;

import android.content.Context;
import android.util.Log;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.accesscontrol.modules.remote.lib.BleRequest;
import com.galvanix.accesscontrol.modules.remote.lib.BleResponse;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleDeviceNotFoundException;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.garbezo.openitemcore.lib.coms.bluetooth.config.BluetoothConfig;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleRepository implements IBleRepository{
    private static final String TAG = "BleRepository";

    //5 second timeout to trigger remote
    private static final int TRIGGER_CONNECTION_TIMEOUT_MS = 5000;
    /**
     * Serves both as the default scan timeout passed by the shorter overloads and as the overall
     * limit on one Trigger exchange.
     */
    private static final int TRIGGER_TIMEOUT_MS = 5000;

    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager) {
        return Scan(context, bluetoothManager, TRIGGER_TIMEOUT_MS);
    }

    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, int timeoutInMillis) {
        // The scan observable is created when this method runs but is subscribed only after the
        // permission and state Completables finish, and an error from either ends the stream.
        return bluetoothManager.checkPermissions(context)
                .andThen(bluetoothManager.checkBluetoothState())
                .andThen(bluetoothManager.scan(context));
    }

    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, String remoteName) {
        return Scan(context, bluetoothManager, remoteName, TRIGGER_TIMEOUT_MS);
    }

    @Override
    public Observable<ScanResult> Scan(Context context, BluetoothManager bluetoothManager, String remoteName, int timeoutInMillis) {
        Log.d(TAG,"2. Scanning for BLE Devices");
        // doOnError sits before the final andThen, so it logs only failures of the permission and
        // state checks, not scan errors.
        return bluetoothManager.checkPermissions(context)
                .andThen(bluetoothManager.checkBluetoothState())
                .doOnError(throwable -> Log.d(TAG,"Exception: "  + throwable.toString()))
                .andThen(bluetoothManager.scan(context, remoteName, timeoutInMillis));
    }



    @Override
    public Single<BleResponse> Trigger(Context context, BleRequest request, RxBleDevice device ) {

        long triggerStartTime = System.currentTimeMillis();

        Log.d("RemoteTrigger","Remote Name: " + request.getRemoteName() + " MAC Address: " + request.getDeviceAddress());

            // A null device fails at once with BleDeviceNotFoundException, carrying the request's
            // remote name and MAC, and touches no Bluetooth. Otherwise the whole WriteNotify
            // exchange (connect, notify setup, write, reply) must finish within 5000 ms or the
            // Single fails with a TimeoutException.
            if (device != null) {
                long scanDuration = System.currentTimeMillis() - triggerStartTime;
                //Send Request
                return WriteNotify(device, request)
                    .timeout(TRIGGER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .map(builder -> {
                        // The builder returned by WriteNotify is completed with the scan duration
                        // and the request's signal strength, and build(request) attaches the
                        // originating request.
                        builder.setScanDuration(scanDuration);
                        builder.setSignalStrength(request.getSignalStrength());
                        return builder.build(request);
                    });
            } else
                return Single.error(new BleDeviceNotFoundException(request.getRemoteName(), request.getDeviceAddress()));
    }


    /**
     * The trigger duration set below is measured from this call, so it covers connecting,
     * notification setup, the write and the reply.
     */
    public Single<BleResponse.Builder> WriteNotify(RxBleDevice device, BleRequest request){
        long triggerStartTime = System.currentTimeMillis();
        try {
            // Any exception thrown while reading the config or assembling the chain is caught
            // below and returned as a failed Single instead of being thrown to the caller.
            BluetoothConfig config = BluetoothAPManager.getInstance().getConfig();

            // The random ID exists only to match up the log lines of one connection attempt.
            String transactionID = UUID.randomUUID().toString();
            Log.d("BleConnect","QUEUED: Ble Device Connection (" + transactionID +")");
            // establishConnection(false) connects directly rather than with auto-connect. The
            // connection lasts while the chain is subscribed, and firstOrError disposes it after
            // the first combined result, which releases the connection. The 5000 ms timeout fails
            // the chain if no connection arrives in time.
            return device.establishConnection(false)
                    .delay(10, TimeUnit.MILLISECONDS)
                    .timeout(TRIGGER_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .flatMap(connection -> {
                        Log.d("BleConnect","COMPLETE: Ble Device Connected (" + transactionID +")");

                        Log.d("BleConnect","QUEUE: Setup Notification (" + transactionID +")");
                        // Notifications are enabled before the write so that a reply sent right
                        // after the write is not missed.
                        return connection.setupNotification(config.getNotificationUUID(), NotificationSetupMode.COMPAT)
                                .flatMap(notificationObservable -> {
                                    Log.d("BleConnect","COMPLETE: Notification Setup Complete (" + transactionID +")");

                                    Log.d("BleConnect","QUEUE: Write to Characteristic (" + transactionID +")");
                                    // combineLatest emits only once both the write result and the
                                    // first notification have arrived. The write emits once and
                                    // take(1) keeps a single notification, so exactly one builder
                                    // comes out.
                                    return Observable.combineLatest(
                                            connection.writeCharacteristic(config.getWriteUUID(), request.getRequestPayload())
                                                    .toObservable(),
                                            notificationObservable.take(1), (characteristicValue, notificationValue) -> {
                                                Log.d("BleConnect","COMPLETE: Response Received (" + transactionID +")");
                                                // The response is built from the notification bytes
                                                // alone. The value returned by the write is not
                                                // used.
                                                BleResponse.Builder builder = new BleResponse.Builder(notificationValue);
                                                long duration = System.currentTimeMillis() - triggerStartTime;
                                                builder.setTriggerDuration(duration);
                                                return builder;
                                            }
                                    );
                                });
                    })
                    .doFinally(() -> Log.d("BleConnect","DISCONNECTING: Attempting to disconnect"))
                    .firstOrError()
                    .doOnError(throwable -> Log.d("BleConnect","ERROR: Failed Transaction (" + transactionID +") " + throwable.toString()));

        } catch (Exception e) {
            // Reached only for synchronous failures during setup. Errors during the exchange
            // arrive through the returned Single.
            return Single.error(e);
        }
    }
}
