/*
 * Activity result contract that takes no input, launches the system request to turn Bluetooth on,
 * and maps the answer to a Boolean.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.contracts;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EnableBluetooth extends ActivityResultContract<Void, Boolean> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {
        return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // Only RESULT_OK counts as enabled; a cancel or any other code gives false, and the
        // returned intent is ignored.
        if (resultCode == Activity.RESULT_OK){
            return true;
        }
        return false;
    }
}
