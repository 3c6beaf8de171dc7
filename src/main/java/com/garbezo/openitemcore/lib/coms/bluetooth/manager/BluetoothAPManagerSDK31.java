/*
 * Permission and enable handling for Android S (API 31) and above, where the manager requires fine
 * location plus the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions. requestPermissions
 * asks for every permission that hasRequiredPermissions checks, plus BLUETOOTH, so granting the
 * requested set lets the check pass. Enabling the adapter is tied to BLUETOOTH_CONNECT already
 * being granted.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.garbezo.openitemcore.lib.coms.bluetooth.config.BluetoothConfig;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothConnectPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothScanPermissionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothUnsupportedException;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;

import io.reactivex.Completable;

public class BluetoothAPManagerSDK31 extends BluetoothAPManager {
    private final static String TAG = "BluetoothAPManagerSDK31";

    public BluetoothAPManagerSDK31(Context ctx) {
        super(ctx);
    }

    public BluetoothAPManagerSDK31(Context ctx, BluetoothConfig config) {
        super(ctx, config);
    }

    @Override
    public Completable hasRequiredPermissions(Context ctx) {
        Log.d("BlePermissions", "hasRequiredPermissions");
        // Order decides the error: if location and scan are both missing, the caller sees only
        // PermissionLocationException, and each grant reveals the next missing permission.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BlePermissions", "Location Permission Exception");
            return Completable.error(new PermissionLocationException());
        } else if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BlePermissions", "Bluetooth Scan Exception");
            return Completable.error(new BluetoothScanPermissionException());
        } else if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BlePermissions", "Bluetooth Connect Exception");
            return Completable.error(new BluetoothConnectPermissionException());
        }

        return Completable.complete();
    }

    @Override
    public void requestPermissions(ActivityResultLauncher<String[]> arl) {
        Log.d("BlePermissions", "Request Permissions");
        // One request covers all three checks in hasRequiredPermissions, so a single grant dialog
        // can clear each failure case.
        arl.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH});
    }

    @Override
    public void enableBluetooth(Context ctx, ActivityResultLauncher<Void> arl) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // Without an adapter there is nothing to enable, so the caller gets
            // BluetoothUnsupportedException.
            throw new BluetoothUnsupportedException();
        } else if (!adapter.isEnabled() &&
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            arl.launch(null);
        }
    }

    @Override
    public String getPermissionRequestMessage() {
        // Names both Nearby Devices (scan and connect) and Location, matching the permissions this
        // subclass checks.
        return "Bluetooth Feature Requires Bluetooth to be Enabled, as well as the Nearby Devices and Location Permissions";
    }
}
