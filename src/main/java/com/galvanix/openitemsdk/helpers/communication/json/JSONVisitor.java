package com.galvanix.openitemsdk.helpers.communication.json;

import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;

import org.json.JSONObject;

/**
 * A visitor as the server sends it (a tag lookup's answer), read into the stored visitor form.
 */
public class JSONVisitor {

    /**
     * This is the same lenient parse as VisitorRealmContract.parseJSON; missing keys never throw.
     */
    public static VisitorRealmContract Parse(JSONObject json) {
        return VisitorRealmContract.parseJSON(json);
    }
}
