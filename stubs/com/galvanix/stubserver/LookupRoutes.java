/*
 * Stand-in for the estate server's lookup item sync, which can't be had here. It keeps the
 * estate's lookup items in memory (the choices its screens offer: ticket types, purposes of visit,
 * cancel reasons, the day's time intervals, identifier types, genders, amenities, vehicle makes),
 * each with the time it was last edited, and turns HasLookupItems on in the estate's configuration.
 *
 * Endpoint: data/LookupItems.ashx?jsonarray=true&limit=N[&lastEditDate=yyyy-MM-dd HH:mm:ss] (the
 * items edited after that date, all of them without one, at most limit).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LookupRoutes {
    private final List<JSONObject> mItems = new ArrayList<>();

    public LookupRoutes(StubServer server, AccountRoutes accounts) throws Exception {
        accounts.config.put("HasLookupItems", true);
        // codes unlike names, as the estate's are: the app sends some by code, shows them by name
        add("SupportTicketTypes", null, "TT-GATE", "Gate", "TT-WATER", "Water", "TT-POWER", "Electricity");
        add("PurposeOfVisit", "MobileAppPreBook", "HomeDelivery", "Home delivery", "ShowHouse", "Show house viewing");
        add("CaseDeclinedReasonCodes", null, "CDR-POSTPONED", "Visit postponed", "CDR-CANCELLED", "Visitor cancelled");
        // a day's interval: its code the first and the end 15-minute slot of the day ("from,to"), as the
        // schedule screen reads it; the schedules' presets and the regulars' sync name "All Day" and "Disabled"
        add("15MinuteDailyIntervals", null, "0,96", "All Day", "24,72", "06:00 - 18:00", "32,68", "08:00 - 17:00",
                "68,88", "17:00 - 22:00", "-1,-1", "Disabled");
        add("PersonIdentifierTypes", null, "PIT-RSAID", "RSA ID", "PIT-PASSPORT", "Passport");
        add("Genders", null, "G-F", "Female", "G-M", "Male");
        add("Amenities", null, "AM-CLUB", "Clubhouse", "AM-TENNIS", "Tennis court");
        add("VehicleMakes", null, "VM-TOY", "Toyota", "VM-VW", "Volkswagen");
        server.route("data/LookupItems.ashx", this::items);
    }

    /** Adds the group's items, given as code and name pairs, in that order, edited now. */
    private void add(String group, String type, String... codesAndNames) throws Exception {
        // whole seconds: the app asks from a date given to the second
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int i = 0; i < codesAndNames.length; i += 2) {
            mItems.add(new JSONObject().put("LookupItemID", group + "/" + codesAndNames[i]).put("GroupName", group)
                    .put("Type", type == null ? JSONObject.NULL : type).put("Code", codesAndNames[i])
                    .put("Name", codesAndNames[i + 1]).put("Category", "").put("Active", true)
                    .put("Sequence", i / 2 + 1).put("LastEditDate", now));
        }
    }

    private synchronized Response items(Request request) throws Exception {
        long after = request.editedAfter();
        int limit = Integer.parseInt(request.query.getOrDefault("limit", String.valueOf(Integer.MAX_VALUE)));
        List<JSONObject> edited = new ArrayList<>();
        for (JSONObject item : mItems) {
            if (item.getLong("LastEditDate") > after) edited.add(item);
        }
        return new Response(200, "application/json; charset=utf-8", new JSONArray(edited.subList(0, Math.min(limit, edited.size()))).toString());
    }
}
