package com.garbezo.openitemcore.lib.remotes.bluetooth.exceptions;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

/**
 * Thrown when an error occured during remote event triggering using bluetooth connection.
 */

public class BluetoothRemoteTriggerException extends Exception {

    /**
     * The event whose triggering failed; it is kept here but never exposed by a getter.
     */
    private IRemoteTriggerEvent TriggerEvent;

    public BluetoothRemoteTriggerException(IRemoteTriggerEvent evt){
        TriggerEvent = evt;
    }
}
