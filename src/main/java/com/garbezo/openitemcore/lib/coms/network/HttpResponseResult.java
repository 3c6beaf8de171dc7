/*
 * Holds one HTTP response in public mutable fields, with helpers that read the ReturnCode and
 * Message keys from the JSON object body.
 */
package com.garbezo.openitemcore.lib.coms.network;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpResponseResult {
    public String ContentType;
    public String StringResult;
    public Throwable Error = null;
    public JSONObject JSONObjectResult;
    public JSONArray JSONArrayResult;


    public int getReturnCode() {
        // Defaults to 500 when there is no JSON object, no ReturnCode key, or reading it throws; a
        // body held only in JSONArrayResult also gives 500.
        int r = 500;
        try {
            if (JSONObjectResult != null) {
                if (JSONObjectResult.has("ReturnCode")) {
                    r = JSONObjectResult.getInt("ReturnCode");
                }
            }
        } catch (Exception ignored) {
        }

        return r;
    }

    public String getMessage() {
        // Same fallbacks as getReturnCode, with an empty string as the default.
        String r = "";
        try {
            if (JSONObjectResult != null) {
                if (JSONObjectResult.has("Message")) {
                    r = JSONObjectResult.getString("Message");
                }
            }
        } catch (Exception ignored) {
        }

        return r;
    }


}
