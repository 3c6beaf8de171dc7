package com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble;

/**
 * The gate answered RESULT_COUNTS_DEPLETED: the resident's counts at the gate are used up.
 */
public class BleGateMagicCountsDepletedException extends Exception {
    /**
     * Fixed user-facing text; no remaining count is carried with it.
     */
    public BleGateMagicCountsDepletedException() {
        super("Your entries at this gate are used up");
    }
}
