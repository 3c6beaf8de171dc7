package com.galvanix.accesscontrol.modules.registration.lib.client;

/**
 * An estate (client of the access-control service) that a phone number belongs to.
 */
public class Client {
    private final String mClientName;
    private final String mClientConfigKey;

    /**
     * Both values are kept as given, null included, and never change.
     */
    public Client(String clientName, String clientConfigKey) {
        mClientName = clientName;
        mClientConfigKey = clientConfigKey;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientConfigKey() {
        return mClientConfigKey;
    }
}
