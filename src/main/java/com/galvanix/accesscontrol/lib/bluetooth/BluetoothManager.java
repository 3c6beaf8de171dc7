/*
 * Wraps the core library's BluetoothAPManager as a lazily created singleton. init must run before
 * getInstance returns anything other than null, and it initialises BluetoothAPManager with the
 * application context. The permission and enabled checks are deferred Completables, so the checks
 * run at each subscription and not when the method is called, and their failures arrive as the
 * app's own exceptions. Scans and device lookups pass through to the core library.
 */
package com.galvanix.accesscontrol.lib.bluetooth;

import android.content.Context;

import com.galvanix.accesscontrol.lib.bluetooth.exceptions.BluetoothDisableException;
import com.galvanix.accesscontrol.lib.permissions.exceptions.BluetoothPermissionException;
import com.galvanix.accesscontrol.lib.permissions.exceptions.LocationPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app's side of the core library's Bluetooth access point manager: its permission and state
 * checks in the app's exceptions, its scans, and the devices of its RxAndroidBle client.
 */
public class BluetoothManager {
    private static BluetoothManager sInstance;
    private final Context mContext;

    private BluetoothManager(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
        BluetoothAPManager.init(mContext);
    }

    public static void init(Context context) {
        // Later calls are ignored, and the first call's context stays in use.
        if (sInstance == null) sInstance = new BluetoothManager(context);
    }

    public static BluetoothManager getInstance() {
        return sInstance;
    }

    private static BluetoothAPManager manager() throws Exception {
        return BluetoothAPManager.getInstance();
    }

    public Completable checkPermissions(Context context) {
        // A location failure becomes LocationPermissionException. Any other error becomes
        // BluetoothPermissionException.
        return Completable.defer(() -> manager().hasRequiredPermissions(context)
                .onErrorResumeNext(e -> Completable.error(e instanceof PermissionLocationException
                        ? new LocationPermissionException() : new BluetoothPermissionException())));
    }

    public Completable checkBluetoothState() {
        return Completable.defer(() -> BluetoothAPManager.isBluetoothEnabled()
                ? Completable.complete() : Completable.error(new BluetoothDisableException()));
    }

    public Observable<ScanResult> scan(Context context) {
        return BluetoothAPManager.Discover(context);
    }

    public Observable<ScanResult> scan(Context context, String remoteName, int timeoutInMillis) {
        return BluetoothAPManager.Discover(context, remoteName, timeoutInMillis)
                .filter(result -> remoteName.equals(result.getBleDevice().getName()));
    }

    public RxBleDevice getDevice(String macAddress) throws Exception {
        // Throws if the core manager is not available from getInstance.
        return manager().getController().getClient().getBleDevice(macAddress);
    }
}
