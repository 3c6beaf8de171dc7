/*
 * Carries a decoded HTTP reply in several forms: content type, raw text, a parsed JSON object or
 * array, and any parse error. The getters read the ReturnCode, Content and Message keys from the
 * JSON object only, falling back when it is absent, the key is missing or the value cannot be
 * read.
 */
package com.galvanix.openitemsdk.helpers.http;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpResponseResult {
    public String ContentType;
    public String StringResult;
    public JSONObject JSONObjectResult;
    public JSONArray JSONArrayResult;
    public Throwable Error;

    public int getReturnCode() {
        try {
            if (JSONObjectResult != null && JSONObjectResult.has("ReturnCode")) {
                return JSONObjectResult.getInt("ReturnCode");
            }
        } catch (Exception ex) {
        }
        // Fallback for no JSON object, no ReturnCode key, or a value getInt cannot turn into a
        // number.
        return 500;
    }

    public String getContent() {
        try {
            if (JSONObjectResult != null && JSONObjectResult.has("Content")) {
                return JSONObjectResult.getString("Content");
            }
        } catch (Exception ex) {
        }
        // An empty string, not null, stands for missing Content, so callers cannot tell it apart
        // from an empty value.
        return "";
    }

    public String getMessage() {
        try {
            if (JSONObjectResult != null && JSONObjectResult.has("Message")) {
                return JSONObjectResult.getString("Message");
            }
        } catch (Exception ex) {
        }
        return "";
    }
}
