/*
 * Runs the core library's BluetoothRemote trigger against BleGate objects that GateRadio puts on
 * Robolectric's simulated radio, then checks each gate's open count. Each test grants the scan and
 * connect permissions, grants the contact GUID and key on the gate and powers it on. It then
 * subscribes with a TestObserver and keeps idling the main looper until a value or an error
 * arrives. tearDown calls GateRadio.powerOff, so Bluetooth singletons tied to this run's
 * application are not reused by the next test.
 */
package com.galvanix.accesscontrol.modules.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.galvanix.stubserver.BleGate;
import com.garbezo.openitemcore.lib.coms.bluetooth.dto.TriggerRequest;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothRemote;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.bluetooth.BluetoothTriggerStrategy;
import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

/** The core library's Bluetooth trigger, as the guard's gate screen runs it, against the gate. */
@RunWith(RobolectricTestRunner.class)
public class CoreBluetoothTriggerTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String GUID = "6f9619ff-8b86-d011-b42d-00c04fc964ff";

    @After
    public void tearDown() throws Exception {
        GateRadio.powerOff();
    }

    @Test
    public void aGuardsBluetoothRemoteOpensTheGate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BleGate gate = new BleGate("AA:BB:CC:00:00:02", "GATE-GUARD", "0A0B0C0D0E0F", 2);
        gate.grant(GUID, KEY, 1);
        GateRadio.powerOn(gate);
        // The MAC address is given here, so the remote can reach the gate directly; the second
        // test leaves it out.
        BluetoothRemote remote = new BluetoothRemote().setAPID(gate.name).setKey(KEY).setMacAddress(gate.address);
        remote.setBarcode(gate.serialNo + ".2");

        TestObserver<IRemoteTriggerEvent> trigger = remote.trigger(app, new BluetoothTriggerStrategy(),
                new BluetoothRemoteTriggerEvent(remote).setContactGUID(GUID).setExtraData("0000000000000000")
                        .setMessageType(TriggerRequest.MESSAGE_TYPE_LOCAL)).test();
        // This is bounded polling: up to 500 rounds of 20 ms, stopping as soon as the observer
        // holds a value or an error. values().get(0) below relies on a value having arrived.
        for (int i = 0; i < 500 && trigger.valueCount() + trigger.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        trigger.assertNoErrors();
        assertEquals(IRemoteTriggerEvent.EventResult.RESULT_OK, trigger.values().get(0).getResult());
        // One trigger must open the gate exactly once.
        assertEquals(1, gate.opened());
    }

    @Test
    public void aRemoteWithoutItsAddressOpensItsOwnGateNotTheOneBeside() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BleGate gate = new BleGate("AA:BB:CC:00:00:02", "GATE-GUARD", "0A0B0C0D0E0F", 2);
        BleGate beside = new BleGate("AA:BB:CC:00:00:03", "GATE-EXIT", "0A0B0C0D0E10", 2);
        gate.grant(GUID, KEY, 1);
        // Both gates accept the same GUID and key, so only choosing the right device keeps the
        // neighbour shut.
        beside.grant(GUID, KEY, 1);
        GateRadio.powerOn(gate);
        GateRadio.powerOn(beside);
        // as the gate screen builds it when the gate's MAC is not known: found by its name
        BluetoothRemote remote = new BluetoothRemote().setAPID(gate.name).setKey(KEY);
        remote.setBarcode(gate.serialNo + ".2");

        TestObserver<IRemoteTriggerEvent> trigger = remote.trigger(app, new BluetoothTriggerStrategy(),
                new BluetoothRemoteTriggerEvent(remote).setContactGUID(GUID).setExtraData("0000000000000000")
                        .setMessageType(TriggerRequest.MESSAGE_TYPE_LOCAL)).test();
        // Each round, both gates advertise at the same strength with the neighbour heard first, so
        // neither signal nor order points the scan at the right gate.
        for (int i = 0; i < 500 && trigger.valueCount() + trigger.errorCount() == 0; i++) {
            GateRadio.advertise(beside, -60);
            GateRadio.advertise(gate, -60);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        trigger.assertNoErrors();
        assertEquals(1, gate.opened());
        // The neighbour's counter stays at zero, so the trigger's write reached only the named
        // gate.
        assertEquals(0, beside.opened());
    }
}
