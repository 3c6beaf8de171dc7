package com.galvanix.accesscontrol.modules.booking.lib;

/**
 * Told when the server has created the PINs of a group booking.
 */
public interface GroupBookingListener {
    /**
     * Only success is reported here; this interface has no failure call.
     */
    void onSuccessfulCreateGroupMessages();
}
