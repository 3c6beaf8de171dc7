/*
 * Process-wide entry point for Bluetooth LE remotes: it picks an Android-version-specific
 * subclass, holds one controller, and offers static helpers to check adapter state, scan for
 * devices and send trigger payloads. Each static helper finds the singleton through getInstance,
 * so init must run first or the helpers fail with InitializationException. Scan and trigger chains
 * run the subclass permission check, then isBluetoothReady, and only then the controller call. Any
 * missing permission or non-ready adapter state ends the chain with a specific error. Trigger and
 * Replay by device name first scan for that name and act on the first result.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.garbezo.openitemcore.lib.coms.bluetooth.config.BluetoothConfig;
import com.garbezo.openitemcore.lib.coms.bluetooth.controller.BluetoothAPController;
import com.garbezo.openitemcore.lib.coms.bluetooth.controller.IBluetoothAPController;
import com.garbezo.openitemcore.lib.coms.bluetooth.events.TriggerEvent;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothDisabledException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothNotAvailableException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.InitializationException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.InvalidBluetoothDeviceException;
import com.garbezo.openitemcore.lib.exceptions.LocationServicesDisabledException;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses supply the version-specific permission checks, permission requests and enable flow;
 * everything else is shared here.
 */
public abstract class BluetoothAPManager {
    private final static String TAG = "BluetoothManager";

    /**
     * Set by the first init call; later init calls return it unchanged and ignore their context
     * and config arguments.
     */
    protected static BluetoothAPManager mInstance;

    /**
     * Default GATT layout used by the one-argument constructor and returned by getConfig;
     * notification and write use the same characteristic UUID.
     */
    private final BluetoothConfig config = new BluetoothConfig.Builder().setServiceUUID(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")).setNotificationUUID(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")).setWriteUUID(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")).build();

    /**
     * Alternative layout whose service, notification and write characteristic UUIDs are all
     * distinct.
     */
    private final BluetoothConfig configV2 = new BluetoothConfig.Builder().setServiceUUID(UUID.fromString("55535343-fe7d-4ae5-8fa9-9fafd205e455")).setNotificationUUID(UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616")).setWriteUUID(UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3")).build();


    protected IBluetoothAPController mController;
    /**
     * Read once at construction; getDefaultAdapter returns null on hardware without Bluetooth.
     */
    protected BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();

    protected Context mCtx;

    protected BluetoothAPManager(Context ctx) {
        // Keeping the application context means a passed Activity is not held for the singleton's
        // lifetime; the controller still receives the caller's context.
        mCtx = ctx.getApplicationContext();
        mController = BluetoothAPController.init(ctx, config);
    }

    protected BluetoothAPManager(Context ctx, BluetoothConfig config) {
        mCtx = ctx.getApplicationContext();
        // The config parameter shadows the field, so the controller is built with the caller's
        // layout.
        mController = BluetoothAPController.init(ctx, config);
    }

    public static BluetoothAPManager init(Context ctx) {
        if (mInstance == null) {
            // API 31 (S) and above gets the subclass that also checks BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT; older versions get the location-only subclass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mInstance = new BluetoothAPManagerSDK31(ctx);
            } else {
                mInstance = new BluetoothAPManagerSDK19(ctx);
            }
        }
        return mInstance;
    }

    /**
     * Same version choice as init(Context), but the controller is built with the given config.
     */
    public static BluetoothAPManager init(Context ctx, BluetoothConfig config) {
        if (mInstance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mInstance = new BluetoothAPManagerSDK31(ctx, config);
            } else {
                mInstance = new BluetoothAPManagerSDK19(ctx, config);
            }
        }
        return mInstance;
    }

    /**
     * Subclasses check at call time, not on subscription, and return an error Completable naming
     * the first missing permission.
     */
    public abstract Completable hasRequiredPermissions(Context ctx);

    public abstract void requestPermissions(ActivityResultLauncher<String[]> arl);

    public abstract void enableBluetooth(Context ctx, ActivityResultLauncher<Void> arl) throws Exception;

    public abstract String getPermissionRequestMessage();

    public BluetoothConfig getConfig() {
        return config;
    }

    public static BluetoothAPManager getInstance() throws InitializationException {
        if (mInstance == null) throw new InitializationException();
        return mInstance;
    }

    /**
     * The throws clause never fires: a missing instance, controller or client, or any other
     * exception, is returned as an error Observable.
     */
    public static Observable<RxBleClient.State> ObserveStateChanges() throws InitializationException {
        try {
            return getInstance().getController().getClient().observeStateChanges();
        } catch (Exception e) {
            return Observable.error(new InitializationException());
        }
    }


    /**
     * Unlike ObserveStateChanges, this throws synchronously when the instance, controller or
     * client is missing; ctx is not used.
     */
    public static RxBleClient.State getState(Context ctx) throws InitializationException {
        Log.d(TAG, "QUEUE: getState");
        if (mInstance != null && mInstance.mController != null && mInstance.mController.getClient() != null) {
            Log.d(TAG, "COMPLETE: State: " + mInstance.mController.getClient().getState());
            return mInstance.mController.getClient().getState();
        }
        throw new InitializationException();
    }


    /**
     * Discover Bluetooth Devices during 5000 Milliseconds
     */
    public static Observable<ScanResult> Discover(Context ctx) {
        Log.d("BleDiscovery", "Discovery...");
        return Discover(ctx, 5000);
    }

    /**
     * Discover Bluetooth Devices during timeoutMillis (in Milliseconds)
     */
    public static Observable<ScanResult> Discover(Context ctx, int timeoutMillis) {
        return Discover(ctx, "", timeoutMillis);
    }

    /**
     * Discover the specified Bluetooth Device during 5000 Milliseconds
     */
    public static Observable<ScanResult> Discover(Context ctx, String name) {
        Log.d("BluetoothController", "DISCOVERY: " + name);
        return Discover(ctx, name, 5000);
    }


    /**
     * Discover the specified Bluetooth Device during timeoutMillis (in Milliseconds)
     *
     * @param name          DeviceName
     * @param timeoutMillis [DEFAULT 5000]
     */
    public static Observable<ScanResult> Discover(Context ctx, String name, int timeoutMillis) {
        try {
            BluetoothAPManager manager = getInstance();
            IBluetoothAPController controller = manager.getController();
            List<ScanFilter> sfs = new ArrayList<ScanFilter>();
            // A ScanFilter list is treated as alternatives, so a name is set on the service UUID
            // filter itself and results must match both.
            sfs.add(new ScanFilter.Builder().setServiceUuid(controller.getServiceUUID()).build());

            if (!StringHelper.isNullOrEmpty(name)) {
                sfs.set(0, new ScanFilter.Builder().setServiceUuid(controller.getServiceUUID()).setDeviceName(name).build());
            }

            Log.d("BleDiscovery", "QUEUE: Verifying Bluetooth State...");
            // The permission check runs now, while the chain is built; the adapter-state check
            // runs on subscription, and discovery is subscribed only after both complete.
            return manager.hasRequiredPermissions(ctx)
                    .andThen(manager.isBluetoothReady())
                    .andThen(controller.discover(ctx, sfs.toArray(new ScanFilter[0]), timeoutMillis));
        } catch (Exception exc) {
            // Failures while building the chain, such as a missing instance, come back as an error
            // Observable rather than being thrown.
            return Observable.error(exc);
        }
    }

    /**
     * Trigger a Remote by triggerType (EVENT CODE)
     */
    public static Single<TriggerEvent> Replay(Context ctx, String deviceName, String triggerType) {
        try {
            if (getInstance().mController != null) {
                // firstOrError disposes the scan after the first match and fails with
                // NoSuchElementException if it completes with no result; errors are logged, then
                // passed on.
                return Discover(ctx, deviceName)
                        .firstOrError()
                        .flatMap(result -> Replay(ctx, triggerType, result))
                        .doOnError(throwable -> Log.d(TAG, "ERROR: " + throwable.toString()));
            }
        } catch (Exception ignored) {
        }
        // Reached when there is no instance, its controller is null, or building the chain threw.
        return Single.error(new InitializationException());
    }

    /**
     * Trigger a discovered Remote by triggerName (EVENT CODE)
     */
    private static Single<TriggerEvent> Replay(Context ctx, String triggerName, ScanResult result) {
        // Looks up the device by the scanned MAC, then sends the trigger name's bytes in the
        // platform default charset with an empty TriggerEvent; any failure becomes
        // InitializationException.
        try {
            IBluetoothAPController ble = getInstance().mController;
            BluetoothAPManager api = getInstance();
            RxBleDevice device = ble.getClient().getBleDevice(result.getBleDevice().getMacAddress());
            TriggerEvent event = new TriggerEvent.Builder().build();

            return api.hasRequiredPermissions(ctx)
                    .andThen(api.isBluetoothReady())
                    .andThen(ble.trigger(event, device, triggerName.getBytes()));
        } catch (Exception e) {
            return Single.error(new InitializationException());
        }
    }

    /**
     * Trigger a Specific Bluetooth Remote, discovered by deviceName
     */
    public static Single<TriggerEvent> Trigger(Context ctx, String userID,
                                               String deviceName, String triggerName,
                                               int interval, int sequence, String sessionID, String replayID, String seatID) {
        try {
            if (getInstance().mController != null) {
                // The first scan result's RSSI and MAC are forwarded to the MAC overload;
                // deviceName serves both as the scan filter and as a value passed on.
                return Discover(ctx, deviceName)
                        .firstOrError()
                        .flatMap(result ->
                                Trigger(ctx, userID, deviceName, triggerName, interval, sequence,
                                        sessionID, replayID, seatID, result.getRssi(),
                                        result.getBleDevice().getMacAddress()));
            }
        } catch (Exception ignored) {
        }
        return Single.error(new InitializationException());
    }

    /**
     * Trigger a known Bluetooth Remote by its MAC address
     */
    public static Single<TriggerEvent> Trigger(Context ctx, String userID, String deviceName,
                                               String triggerName, int interval, int sequence,
                                               String sessionID, String replayID, String seatID,
                                               int rssi, String mac) {
        try {
            Log.d("BluetoothController", "Triggering: Attempting to Trigger Device - " + deviceName);
            IBluetoothAPController ble = getInstance().mController;
            BluetoothAPManager api = getInstance();
            RxBleDevice device = api.mController.getClient().getBleDevice(mac);
            // A null device gives InvalidBluetoothDeviceException. Other exceptions are returned
            // as they are, unlike Replay, which maps every failure to InitializationException.
            if (device != null) {
                return api.hasRequiredPermissions(ctx)
                        .andThen(api.isBluetoothReady())
                        .andThen(ble.trigger(ctx, userID, deviceName, triggerName, interval, sequence, sessionID, replayID, seatID, rssi, device));

            }
            return Single.error(new InvalidBluetoothDeviceException());
        } catch (Exception e) {
            return Single.error(e);
        }
    }


    public Completable isBluetoothReady() {
        // Runs on each subscription and reads the singleton's controller rather than this
        // instance's. For example, a client state of BLUETOOTH_NOT_ENABLED ends in
        // BluetoothDisabledException, while READY completes.
        return Completable.create(e -> {
            Log.d("BleState", "[doBluetoothStateCheck] Validating Bluetooth State...");
            try {
                IBluetoothAPController controller = getInstance().mController;
                if (controller.getClient() != null) {
                    RxBleClient.State state = controller.getClient().getState();

                    if (state == RxBleClient.State.READY) {
                        Log.d("BleState", "[doBluetoothStateCheck] Bluetooth Ready...");
                        e.onComplete();
                    } else {

                        switch (state) {
                            case BLUETOOTH_NOT_ENABLED:
                                Log.d("BleState", "[doBluetoothStateCheck] Bluetooth Disabled Exception...");
                                e.onError(new BluetoothDisabledException());
                                break;
                            case BLUETOOTH_NOT_AVAILABLE:
                                Log.d("BleState", "[doBluetoothStateCheck] Bluetooth Not Available");
                                e.onError(new BluetoothNotAvailableException());
                                break;
                            case LOCATION_PERMISSION_NOT_GRANTED:
                                Log.d("BleState", "[doBluetoothStateCheck] Location Permission Exception...");
                                e.onError(new PermissionLocationException());
                                break;
                            case LOCATION_SERVICES_NOT_ENABLED:
                                Log.d("BleState", "[doBluetoothStateCheck] Location Disabled Exception...");
                                e.onError(new LocationServicesDisabledException());
                                break;
                        }
                    }

                } else {
                    Log.d("BleState", "[doBluetoothStateCheck] Validating Bluetooth State...");
                    // No client means the controller was never set up, so this reports
                    // InitializationException.
                    e.onError(new InitializationException());
                }

            } catch (Exception ex) {
                // Includes the InitializationException from getInstance and anything the client
                // throws.
                e.onError(ex);
            }
        });
    }

    /**
     * Does not use the singleton, so it works before init; returns false when the device has no
     * adapter.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.d("BluetoothManager", "BluetoothEnabled: false");
            return false;
        }

        Log.d("BluetoothManager", "BluetoothEnabled: " + adapter.isEnabled());
        return adapter.isEnabled();
    }

    public IBluetoothAPController getController() {
        return mController;
    }
}
