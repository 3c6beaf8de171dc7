/*
 * Permission and enable handling for Android versions below S, where the manager checks only the
 * fine location permission. Its request asks for location plus BLUETOOTH.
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
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothUnsupportedException;
import com.garbezo.openitemcore.lib.exceptions.PermissionLocationException;

import io.reactivex.Completable;

public class BluetoothAPManagerSDK19 extends BluetoothAPManager {
    private final static String TAG = "BluetoothAPManagerSDK19";

    public BluetoothAPManagerSDK19(Context ctx) {
        super(ctx);
    }

    public BluetoothAPManagerSDK19(Context ctx, BluetoothConfig config) {
        super(ctx, config);
    }

    /**
     * Throws BluetoothUnsupportedException when there is no adapter; launches the enable request
     * only when Bluetooth is off, so an adapter that is already on needs no action.
     */
    public void enableBluetooth(Context ctx, ActivityResultLauncher<Void> arl) throws Exception {
        Log.d(TAG, "Enable Bluetooth");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new BluetoothUnsupportedException();
        } else if (!adapter.isEnabled()) {
            arl.launch(null);
        }
    }

    @Override
    public Completable hasRequiredPermissions(Context ctx) {
        Log.d("BleScan", "Has Required Permissions");
        // Checked when called, not on subscribe, so a Completable built before the grant keeps its
        // error.
        if(ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BleScan", "Location Permission Exception");
            return Completable.error(new PermissionLocationException());
        }

        return Completable.complete();
    }

    public void requestPermissions(ActivityResultLauncher<String[]> arl) {
        // BLUETOOTH is an install-time permission, so only location normally produces a prompt.
        arl.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH});
    }

    public String getPermissionRequestMessage() {
        return "Remotes Feature Requires that Location Permissions are Granted & Bluetooth is Enabled";
    }

}
