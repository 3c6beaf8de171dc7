/*
 * Mock trigger strategy whose only behaviour here is returning a fixed tag.
 */
package com.garbezo.openitemcore.lib.remotes.bluetooth.test;

import com.garbezo.openitemcore.lib.remotes.TriggerStrategy;

public class MockBluetoothTriggerStrategy extends TriggerStrategy {
    @Override
    public String getTag() {
        return "MockBluetoothTriggerStrategy";
    }
}
