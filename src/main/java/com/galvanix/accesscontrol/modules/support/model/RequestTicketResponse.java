package com.galvanix.accesscontrol.modules.support.model;

import java.util.List;

/**
 * What the ticket list brings besides the tickets: the support contacts, the disclaimer and the
 * user manual's address.
 */
public class RequestTicketResponse {
    /**
     * These fields stay null until they are assigned.
     */
    public List<SupportContact> mContacts;
    public String mDisclaimer;
    public String mUserManualURL;
}
