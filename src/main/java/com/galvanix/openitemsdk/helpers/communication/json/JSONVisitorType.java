/*
 * Builds one VisitorTypeContract from a client-config JSON object. The ID is required and the name
 * is optional.
 */
package com.galvanix.openitemsdk.helpers.communication.json;

import com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A visitor type from the client config: {"VisitorTypeID": 3, "VisitorTypeName": "Contractor"}.
 */
public class JSONVisitorType {

    public static VisitorTypeContract Parse(JSONObject json) throws JSONException {
        VisitorTypeContract contract = new VisitorTypeContract();
        // getInt throws JSONException when the key is absent or not numeric, so no contract is
        // returned without its key.
        contract.VisitorTypeID = json.getInt("VisitorTypeID");
        contract.VisitorTypeName = json.optString("VisitorTypeName", null);
        return contract;
    }
}
