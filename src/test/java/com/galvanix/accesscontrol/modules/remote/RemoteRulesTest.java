/*
 * Checks the Bluetooth remote rules without any radio. write builds a BleRequest, passes its
 * payload straight to BleGate.answer, and parses the reply as a BleResponse tied to that request,
 * so a test reads the mapped error directly. The threshold test builds a Remote from a parsed
 * AccessContracts JSON and expects BleRemoteStrategy to fail with a weak-signal error. The
 * cooldown test sets AppData timestamps relative to now and reads them back through
 * AutoTriggerState.
 */
package com.galvanix.accesscontrol.modules.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvanix.accesscontrol.RegisteredPhone;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.lib.BleRequest;
import com.galvanix.accesscontrol.modules.remote.lib.BleResponse;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleGateMagicCountsDepletedException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWeakSignalException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWrongPinException;
import com.galvanix.accesscontrol.modules.remote.lib.repositories.BleRepository;
import com.galvanix.accesscontrol.modules.remote.lib.triggers.BleRemoteStrategy;
import com.galvanix.accesscontrol.modules.remote.remotes.ble.model.AutoTriggerState;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.stubserver.BleGate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the Bluetooth remotes rest on: the gate's answers, the signal threshold, the cooldown. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRulesTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String GUID = "6f9619ff-8b86-d011-b42d-00c04fc964ff";

    /**
     * The builder is given a signal of -60 and the gate's address, name and serial number, and the
     * request payload is encrypted under the given key.
     */
    private static BleResponse write(BleGate gate, String key) {
        BleRequest request = new BleRequest.Builder("t", null, gate.address, gate.name, -60, 1, GUID, gate.serialNo).build(key);
        return new BleResponse.Builder(gate.answer(request.getRequestPayload())).build(request);
    }

    @Test
    public void theGatesAnswersMapToTheirResults() {
        BleGate gate = new BleGate("AA:BB:CC:00:00:09", "GATE-TEST", "0A0B0C0D0E0F", 1);
        gate.grant(GUID, KEY, 1);

        // Order matters: with the right key the first write succeeds and the identical second
        // write is refused as depleted, so these lines cannot be swapped.
        assertNull(write(gate, KEY).getError());
        assertTrue(write(gate, KEY).getError() instanceof BleGateMagicCountsDepletedException);
        // Any other key is answered as a wrong PIN.
        assertTrue(write(gate, "FFEEDDCCBBAA99887766554433221100").getError() instanceof BleWrongPinException);
    }

    @Test
    public void aSignalBelowTheThresholdIsRefusedBeforeTheGateIsTried() throws Exception {
        AccessContracts contract = AccessContracts.Parse(new JSONObject()
                .put("CheckpointName", "Main Gate").put("Barcode", "0A0B0C0D0E0F.1").put("BarcodeHash", KEY)
                .put("ShortName", "GATE-TEST").put("CheckpointType", "GateMagicBT").put("SignalThreshold", -80));
        // -81 is one below the contract's threshold of -80, so the trigger errors out; no gate is
        // powered on in this test.
        contract.setRssi(-81);
        Remote remote = new Remote.Builder(contract).build(null);

        new BleRemoteStrategy(new BleRepository()).Trigger(RuntimeEnvironment.getApplication(), remote)
                .test().assertError(BleWeakSignalException.class);
    }

    @Test
    public void anAutoTriggerRestsForAMinuteUnlessReset() {
        RegisteredPhone.forgetEverything();
        // Set 59 seconds ago, the cooldown is still active; set 61 seconds ago, it has passed. The
        // limit therefore lies between the two, at about one minute.
        AppData.getInstance().setRemoteAutoTriggerCooldown(System.currentTimeMillis() - 59_000);
        assertTrue(AutoTriggerState.isOnCooldown());
        AppData.getInstance().setRemoteAutoTriggerCooldown(System.currentTimeMillis() - 61_000);
        assertFalse(AutoTriggerState.isOnCooldown());

        // The no-argument form stamps the cooldown with the current time. reset must therefore
        // both re-enable the auto trigger and clear a cooldown that is still fresh.
        AppData.getInstance().setRemoteAutoTriggerCooldown();
        AutoTriggerState.disableAutoTrigger();
        AutoTriggerState.reset();
        assertTrue(AutoTriggerState.isAutoTriggerEnabled() && !AutoTriggerState.isOnCooldown());
    }
}
