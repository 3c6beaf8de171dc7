package com.galvanix.accesscontrol.modules.registration.lib.client;

import org.json.JSONObject;

/**
 * An estate's details from the client lookup: its name and configuration key, the address for
 * registration mail, and the base URL of its server.
 */
public class ClientDetails {
    private final String mClientName;
    private final String mClientConfigKey;
    private final String mRegistrationEmail;
    private final String mReportURL;

    /**
     * details must not be null. Missing fields become empty strings, and a missing ClientConfigKey
     * falls back to the key the lookup was made with.
     */
    public ClientDetails(String clientConfigKey, JSONObject details) {
        mClientName = details.optString("ClientName");
        mClientConfigKey = details.optString("ClientConfigKey", clientConfigKey);
        mRegistrationEmail = details.optString("RegistrationEmail");
        mReportURL = details.optString("ReportURL");
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientConfigKey() {
        return mClientConfigKey;
    }

    public String getRegistrationEmail() {
        return mRegistrationEmail;
    }

    public String getReportURL() {
        return mReportURL;
    }
}
