package com.galvanix.openitemsdk.modules.nfc;

import com.galvanix.openitemsdk.helpers.StringHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The NFC access points of the estate's configuration ("AccessTags": a JSON array of access points,
 * each with its ID, Name and Direction).
 */
public class AccessPointHelper {
    public static ArrayList<JSONObject> getAccessPointsAsArraylist(String accessTags) {
        ArrayList<JSONObject> accessPoints = new ArrayList<>();
        // A null or empty configuration gives an empty list.
        if (StringHelper.isNullOrEmpty(accessTags)) return accessPoints;
        try {
            JSONArray array = new JSONArray(accessTags);
            for (int i = 0; i < array.length(); i++) {
                accessPoints.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            // Not a list of access points: none.
        }
        return accessPoints;
    }
}
