/*
 * powerOn must run before the app connects: it switches on the default adapter, names the gate's
 * remote device and installs an interceptor that calls connect for every GATT connection to that
 * address. advertise reaches only scans that are already running, so tests call it repeatedly
 * while waiting. Every connection gets its own service, characteristic and daemon firmware thread.
 * powerOff does not touch the shadows; it clears the static singleton fields of the Bluetooth
 * manager and controller classes.
 */
package com.galvanix.accesscontrol.modules.remote;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.stubserver.BleGate;
import com.garbezo.openitemcore.lib.coms.bluetooth.controller.BluetoothAPController;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Puts the BleGate stand-in on the air through Robolectric's Bluetooth shadows: its advertisement
 * reaches the running scans, and a GATT connection to it finds its service, takes the app's
 * writes and notifies the gate's answers.
 */
final class GateRadio {
    private GateRadio() { }

    static void powerOn(BleGate gate) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(gate.address);
        shadowOf(device).setName(gate.name);
        // The interceptor runs for each new connection, so a reconnect gets a fresh service and
        // its own firmware thread.
        shadowOf(device).setGattConnectionInterceptor(gatt -> connect(gate, gatt));
    }

    /** The gate's radio off, and a fresh process for the next run: the Bluetooth singletons hold this run's application. */
    static void powerOff() throws Exception {
        // In each of the three classes, only static fields whose type is that class itself are
        // nulled (its held instance), so the next access builds one on the new application.
        for (Class<?> holder : new Class<?>[]{BluetoothAPManager.class, BluetoothAPController.class, BluetoothManager.class}) {
            for (java.lang.reflect.Field field : holder.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == holder) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** One advertisement heard at the given signal strength by every scan it matches. */
    static boolean advertise(BleGate gate, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The advertisement bytes are parsed into a real ScanRecord, so scan filters match on them
        // just as they would on a real device.
        ScanResult result = new ScanResult(adapter.getRemoteDevice(gate.address),
                ScanRecord.parseFromBytes(gate.advertisement()), rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());

        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            // A scan without filters hears everything; otherwise one matching filter is enough,
            // since the matches are OR-ed together.
            boolean matches = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : scan.scanFilters() == null ? java.util.List.<ScanFilter>of() : scan.scanFilters())
                matches |= filter.matches(result);
            // Callback type 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES. Scans without a callback
            // are skipped.
            if (matches && scan.scanCallback() != null) scan.scanCallback().onScanResult(1, result);
        }
        return true;
    }

    private static void connect(BleGate gate, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BleGate.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BleGate.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        // The service is made discoverable and the characteristic made notifiable before the
        // connection is reported, so discovery and notification setup find them.
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        // Posted to the main looper, so the app hears of the connection only when a test idles
        // that looper.
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(gate.address));
        // the gate's firmware: each write is answered by a notification
        Thread firmware = new Thread(() -> {
            byte[] last = null;
            while (!shadow.isClosed()) {
                byte[] written = shadow.getLatestWrittenBytes();
                // Compared by reference: the same array seen last round is not answered again, but
                // a new write with identical bytes is.
                if (written != null && written != last) {
                    last = written;
                    // The characteristic is fetched through gatt, which is the instance the app
                    // discovered. The callback is then called directly on this firmware thread,
                    // not on the main thread.
                    BluetoothGattCharacteristic notified = gatt.getService(BleGate.SERVICE_UUID).getCharacteristic(BleGate.CHARACTERISTIC_UUID);
                    notified.setValue(gate.answer(written));
                    BluetoothGattCallback app = shadow.getGattCallback();
                    app.onCharacteristicChanged(gatt, notified);
                }
                // Polls every 10 ms until the GATT is closed; an interrupt also ends the thread.
                try { Thread.sleep(10); } catch (InterruptedException e) { return; }
            }
        });
        // Daemon, so a thread left behind by a connection that was never closed does not keep the
        // JVM alive after the tests.
        firmware.setDaemon(true);
        firmware.start();
    }
}
