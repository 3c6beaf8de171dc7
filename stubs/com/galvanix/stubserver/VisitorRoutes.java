/*
 * Stand-in for the estate server's regular visitor endpoints, which can't be had here. It adds its
 * routes to a StubServer and keeps the member's regular visitors, their schedules and the past
 * visitors who could become regulars in memory.
 *
 * Endpoints: Contacts/FavoriteVisitors (the regulars, each with its schedule or none);
 * Contacts/PossibleFavorites (past visitors who are not regulars yet); Contacts/AddFavorite (form
 * PersonIdentifier: a past visitor becomes a regular; with VisitorName and ContactNumber or Email
 * and no known identifier, a new, prospective regular whose details are awaited; a face sent,
 * FacialTemplatePhotoData, is kept);
 * Contacts/RemoveFavorite (form PersonIdentifier); Contacts/PreBookFavorite?ContactNumber=&PersonIdentifier=
 * (JSON body: creates the regular's schedule with a PIN, or changes it with the fields sent; an end
 * date before the start is refused; a face sent with it is kept); Contacts/RemoveSchedule (form VisitorScheduleGuid).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class VisitorRoutes {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private final SecureRandom mRandom = new SecureRandom();
    /** The member's regulars, as FavoriteVisitors answers them. */
    public final List<JSONObject> regulars = new ArrayList<>();
    /** The faces enrolled with a regular or a schedule (FacialTemplatePhotoData), by PersonIdentifier. */
    public final Map<String, byte[]> faces = new ConcurrentHashMap<>();
    /** Past visitors, as PossibleFavorites answers them (less the regulars). */
    public final List<JSONObject> visitors = new ArrayList<>();

    public VisitorRoutes(StubServer server) {
        server.route("Contacts/FavoriteVisitors", request -> json(new JSONArray(regulars)));
        server.route("Contacts/PossibleFavorites", this::possibleFavorites);
        server.route("Contacts/AddFavorite", this::addFavorite);
        server.route("Contacts/RemoveFavorite", this::removeFavorite);
        server.route("Contacts/PreBookFavorite", this::preBookFavorite);
        server.route("Contacts/RemoveSchedule", this::removeSchedule);
    }

    /** A past visitor of the member's, who may be made a regular. */
    public synchronized JSONObject addVisitor(String name, String personIdentifier, String contactNumber) throws Exception {
        JSONObject visitor = new JSONObject().put("VisitorGuid", UUID.randomUUID().toString()).put("VisitorName", name)
                .put("PersonIdentifier", personIdentifier).put("PersonIdentifierType", "South African ID Number")
                .put("ContactNumber", contactNumber).put("Gender", "Unspecified");
        visitors.add(visitor);
        return visitor;
    }

    public synchronized JSONObject regular(String personIdentifier) {
        for (JSONObject regular : regulars) {
            if (personIdentifier != null && personIdentifier.equals(regular.optString("PersonIdentifier"))) return regular;
        }
        return null;
    }

    private synchronized Response possibleFavorites(Request request) {
        JSONArray answer = new JSONArray();
        for (JSONObject visitor : visitors) {
            if (regular(visitor.optString("PersonIdentifier")) == null) answer.put(visitor);
        }
        return json(answer);
    }

    private synchronized Response addFavorite(Request request) throws Exception {
        String id = request.field("PersonIdentifier");
        if (id != null && !id.isEmpty() && regular(id) != null) return Response.result(400, "The visitor is already a regular.");
        for (JSONObject visitor : visitors) {
            if (id != null && id.equals(visitor.optString("PersonIdentifier"))) {
                regulars.add(new JSONObject(visitor.toString()));
                return Response.result(200, "Regular added.");
            }
        }
        String name = request.field("VisitorName");
        String contact = request.field("ContactNumber");
        String email = request.field("Email");
        if (name == null || name.isEmpty() || (isEmpty(contact) && isEmpty(email) && isEmpty(id))) {
            return Response.result(400, "No visitor with that identifier.");
        }
        JSONObject regular = new JSONObject().put("VisitorGuid", UUID.randomUUID().toString()).put("VisitorName", name)
                .put("PersonIdentifier", isEmpty(id) ? "P" + (100000 + mRandom.nextInt(900000)) : id)
                .put("ContactNumber", contact == null ? "" : contact);
        for (String field : new String[]{"PersonIdentifierType", "Gender", "Company", "Email", "VisitorTypeName"}) {
            if (request.field(field) != null) regular.put(field, request.field(field));
        }
        // without an identifier the visitor is asked for their details: the regular waits for them
        if (isEmpty(id)) regular.put("StatusMessage", "Awaiting the visitor's details");
        if (!isEmpty(request.field("FacialTemplatePhotoData"))) {
            faces.put(regular.getString("PersonIdentifier"), Base64.getMimeDecoder().decode(request.field("FacialTemplatePhotoData")));
        }
        regulars.add(regular);
        return Response.result(200, "Regular added.");
    }

    private synchronized Response removeFavorite(Request request) {
        JSONObject regular = regular(request.field("PersonIdentifier"));
        if (regular == null) return Response.result(400, "No such regular.");
        regulars.remove(regular);
        return Response.result(200, "Regular removed.");
    }

    private synchronized Response removeSchedule(Request request) {
        String guid = request.field("VisitorScheduleGuid");
        for (JSONObject regular : regulars) {
            JSONObject schedule = regular.optJSONObject("Schedule");
            if (schedule != null && schedule.optString("VisitorScheduleGuid").equals(guid)) {
                regular.remove("Schedule");
                return Response.result(200, "Schedule removed.");
            }
        }
        return Response.result(400, "No such schedule.");
    }

    private synchronized Response preBookFavorite(Request request) throws Exception {
        JSONObject regular = regular(request.query.get("PersonIdentifier"));
        if (regular == null) return Response.result(400, "No such regular.");
        JSONObject body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.bodyText());
        JSONObject schedule = regular.optJSONObject("Schedule");
        if (schedule == null) {
            // a new schedule: weekdays from today for 30 days, with its PIN
            Date today = new Date();
            schedule = new JSONObject().put("VisitorScheduleGuid", UUID.randomUUID().toString())
                    .put("VisitorName", regular.optString("VisitorName")).put("Repeat", true).put("AfterHours", false)
                    .put("StartDate", date(today)).put("EndDate", date(new Date(today.getTime() + TimeUnit.DAYS.toMillis(30))))
                    .put("PIN", String.valueOf(10000 + mRandom.nextInt(90000))).put("Biometric", false);
            for (int i = 0; i < DAYS.length; i++) schedule.put(DAYS[i], i < 5);
        }
        Date start = parse(body.opt("StartDate"), schedule.optString("StartDate"));
        Date end = parse(body.opt("EndDate"), schedule.optString("EndDate"));
        if (end.before(start)) return Response.result(400, "The end date is before the start date.");
        schedule.put("StartDate", date(start)).put("EndDate", date(end));
        for (String day : DAYS) {
            if (body.has(day)) schedule.put(day, body.getBoolean(day));
            if (body.has(day + "_TimeCode")) schedule.put(day + "_TimeCode", body.get(day + "_TimeCode"));
        }
        for (String field : new String[]{"Repeat", "AfterHours", "Biometric", "VehicleMake", "VehicleRegNo", "PurposeOfVisit", "Amenities"}) {
            if (body.has(field)) schedule.put(field, body.get(field));
        }
        if (!isEmpty(body.optString("FacialTemplatePhotoData"))) {
            faces.put(regular.getString("PersonIdentifier"), Base64.getMimeDecoder().decode(body.getString("FacialTemplatePhotoData")));
            regular.put("FacialTemplatePhotoGuid", body.optString("FacialTemplatePhotoGuid"));
        }
        if (!isEmpty(body.optString("VisitorNumber"))) regular.put("ContactNumber", body.getString("VisitorNumber"));
        String message = "Your PIN for the estate is " + schedule.getString("PIN") + ", valid from "
                + day(start) + " to " + day(end) + ".";
        schedule.put("Comments", message);
        regular.put("Schedule", schedule);
        return new Response(200, "application/json; charset=utf-8",
                new JSONObject().put("ReturnCode", 200).put("Message", "Schedule saved.").put("Content", message).toString());
    }

    private static Response json(JSONArray array) {
        return new Response(200, "application/json; charset=utf-8", array.toString());
    }

    private static String date(Date date) {
        return "/Date(" + date.getTime() + ")/";
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A date as the app sends it (ISO, Date.toString() or /Date(ms)/), else the one kept. */
    private static Date parse(Object sent, String kept) throws Exception {
        String value = sent == null || JSONObject.NULL.equals(sent) ? kept : sent.toString();
        if (value.startsWith("/Date(")) return new Date(Long.parseLong(value.substring(6, value.indexOf(')')).split("[+-]")[0]));
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (java.text.ParseException ignored) {
            }
        }
        throw new IllegalArgumentException("Unreadable date " + value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
