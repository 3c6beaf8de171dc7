/*
 * Stand-in for the estate server's guard endpoints (the SDK's guard screens), which can't be had
 * here, and for the Secsyst gate controller. It adds its routes to a StubServer and keeps its state
 * in memory: the cases (PINs) with their planned persons, the visitor register, the work items the
 * guards' screens send, each gate opening, and the registers a guard device syncs or looks up: the
 * users, the regular visitors' schedules, the customers, the vehicles and the firearms.
 *
 * Endpoints: Cases/CreatePIN (form membershipNumber, symptom, comments, CustomerID, deviceusername:
 * an ad-hoc PIN, answered as OperationIdentity "CASE-<n>-<PIN>"); Cases/GetCase?pin&direction (the
 * case a PIN opens; 404 for a PIN it doesn't know or whose case has ended);
 * Cases/UpdateCellphoneAndSendMessage/{PIN} (JSON body cellphone, sendMessage, visitorName: the
 * visitor's number, kept on the case, and the message sent to it); Cases/PlannedEventMarkPresent/{PersonGuid}
 * (form CaseId: the planned person attended); API/GetVisitor/{id} (the visitor register; null for a
 * visitor it doesn't know); API/Create/{guid} (a finished work item; its tag, vehicle and weighbridge
 * masses make the security check that API/GetLastSecurityCheck{Entrance,WeighBridgeForTag,ByVehicleAndDocumentID}
 * answer for the exit, its tag and passengers what API/GetLastTag?VehicleRegNo&PersonIdentifier and
 * api/GetLastEnterVisitorContractForTag?tag answer); API/OpenGate (opens the checkpoint's gate);
 * {secsyst}/data (the Secsyst controller: a JSON trigger). The sync: data/UserList.ashx (users of the
 * UserTypeIDs asked for, edited after lastEditDate, from start, at most limit), Data/VisitorSchedules.ashx
 * (schedules not ended, edited after lastEditDate), data/customers.ashx?limit. The lookups:
 * API/GetVehicle/{reg} (nothing for a vehicle it doesn't know), API/CheckFirearmCompetency?officerid&firearmid
 * and API/ValidateFirearm?firearmid (refused, 701, for an unknown firearm or an officer not competent with it).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuardRoutes {

    /** A gate opened: through the server (API/OpenGate) or the Secsyst controller. */
    public static class GateOpening {
        public final String via;
        public final String checkpointBarcode;
        public final String direction;
        public final String pin;

        GateOpening(String via, String checkpointBarcode, String direction, String pin) {
            this.via = via;
            this.checkpointBarcode = checkpointBarcode;
            this.direction = direction;
            this.pin = pin;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    /** The cases by PIN, as GetCase answers them. */
    public final Map<String, JSONObject> cases = new ConcurrentHashMap<>();
    /** The visitor register by person identifier. */
    public final Map<String, JSONObject> visitors = new ConcurrentHashMap<>();
    /** The work items received, oldest first. */
    public final List<JSONObject> workItems = Collections.synchronizedList(new ArrayList<>());
    public final List<GateOpening> gateOpenings = Collections.synchronizedList(new ArrayList<>());
    /** The messages sent to visitors' numbers: number -> text. */
    public final Map<String, String> messages = new ConcurrentHashMap<>();
    /** The users (UserContract's fields), the schedules (RegularContract's) and the customers, as the sync answers them. */
    public final List<JSONObject> users = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> schedules = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> customers = Collections.synchronizedList(new ArrayList<>());
    /** The vehicle register by registration number (VehicleContract's fields). */
    public final Map<String, JSONObject> vehicles = new ConcurrentHashMap<>();
    /** The armoury: each firearm's id with the officers competent with it. */
    public final Map<String, List<String>> firearms = new ConcurrentHashMap<>();

    public GuardRoutes(StubServer server) {
        server.route("Cases/CreatePIN", this::createPin);
        server.route("Cases/GetCase", this::getCase);
        server.route("Cases/UpdateCellphoneAndSendMessage", this::updateCellphone);
        server.route("Cases/PlannedEventMarkPresent", this::markPresent);
        server.route("API/GetVisitor", request -> {
            JSONObject visitor = visitors.get(lastSegment(request));
            return visitor == null ? new Response(200, "application/json; charset=utf-8", "null") : json(visitor);
        });
        server.route("API/Create", this::createWorkItem);
        server.route("API/GetLastSecurityCheckEntrance", this::lastSecurityCheck);
        server.route("API/GetLastSecurityCheckWeighBridgeForTag", this::lastSecurityCheck);
        server.route("API/GetLastSecurityCheckByVehicleAndDocumentID", this::lastSecurityCheck);
        server.route("API/OpenGate", request -> openGate("server", request.query.get("checkpointBarcode"),
                request.query.get("direction"), request.query.get("PIN")));
        server.route("secsyst/data", request -> {
            JSONObject trigger = new JSONObject(request.bodyText());
            if (trigger.optString("CheckPointBarcode").isEmpty()) return Response.result(400, "No checkpoint.");
            return openGate("secsyst", trigger.optString("CheckPointBarcode"), trigger.optString("Direction"), trigger.optString("PIN"));
        });
        server.route("data/UserList.ashx", this::userList);
        server.route("Data/VisitorSchedules.ashx", this::visitorSchedules);
        server.route("data/customers.ashx", request -> array(customers, 0, Integer.parseInt(request.query.get("limit")), row -> true));
        server.route("API/GetVehicle", request -> {
            // the app form-encodes the registration into the path: a space comes as "+"
            JSONObject vehicle = vehicles.get(lastSegment(request).replace('+', ' '));
            return vehicle == null ? new Response(200, "text/plain", "") : json(vehicle);
        });
        server.route("API/GetLastTag", this::lastTag);
        server.route("api/GetLastEnterVisitorContractForTag", this::lastVisitorForTag);
        server.route("API/CheckFirearmCompetency", request -> {
            List<String> officers = firearms.get(request.query.getOrDefault("firearmid", ""));
            String officer = request.query.getOrDefault("officerid", "");
            if (officers == null) return Response.result(701, "Unknown firearm.");
            return officers.contains(officer) ? Response.result(200, "Competent")
                    : Response.result(701, "Officer " + officer + " is not competent with this firearm.");
        });
        server.route("API/ValidateFirearm", request -> firearms.containsKey(request.query.getOrDefault("firearmid", ""))
                ? Response.result(200, "Valid") : Response.result(701, "Unknown firearm."));
    }

    private Response createPin(Request request) throws Exception {
        String member = request.field("membershipNumber");
        if (member == null || member.isEmpty()) return Response.result(701, "The member is not identified.");
        String pin;
        do {
            pin = Integer.toString(10000 + mRandom.nextInt(90000));
        } while (cases.containsKey(pin));
        String symptom = request.field("symptom");
        JSONObject found = new JSONObject()
                .put("CaseID", "CASE-" + (cases.size() + 1) + "-" + pin)
                .put("DayID", Integer.parseInt(pin))
                .put("MembershipNumber", member)
                .put("Symptom", symptom == null || symptom.isEmpty() ? "Adhoc" : symptom)
                .put("Comments", request.field("comments"))
                .put("CustomerID", request.field("CustomerID"))
                .put("EndDate", "/Date(" + (System.currentTimeMillis() + 24 * 3600 * 1000L) + ")/");
        cases.put(pin, found);
        return json(new JSONObject().put("ReturnCode", 200).put("OperationIdentity", "\"" + found.getString("CaseID") + "\""));
    }

    /** The case with this PIN, or with this CaseID. */
    private JSONObject caseFor(String pinOrCaseId) {
        JSONObject found = cases.get(String.valueOf(pinOrCaseId));
        if (found != null) return found;
        for (JSONObject c : cases.values()) {
            if (c.optString("CaseID").equals(pinOrCaseId)) return c;
        }
        return null;
    }

    private Response getCase(Request request) {
        JSONObject found = caseFor(request.query.get("pin"));
        if (found == null) return Response.result(404, "No case for this PIN.");
        String end = found.optString("EndDate");
        if (end.startsWith("/Date(") && Long.parseLong(end.substring(6, end.indexOf(')'))) < System.currentTimeMillis()) {
            return Response.result(404, "This PIN has expired.");
        }
        return json(found);
    }

    private Response updateCellphone(Request request) throws Exception {
        JSONObject found = cases.get(lastSegment(request));
        if (found == null) return Response.result(404, "No case for this PIN.");
        JSONObject sent = new JSONObject(request.bodyText());
        String cellphone = sent.optString("cellphone");
        found.put("Cellphone", cellphone);
        if (sent.optBoolean("sendMessage") || sent.optBoolean("sendSMSMessage")) {
            messages.put(cellphone, "Hi " + sent.optString("visitorName") + ", your access PIN is " + lastSegment(request));
        }
        return Response.result(200, "Updated");
    }

    /** A planned event's person (by PersonGuid, the path's last part) attended the case's event now. */
    private Response markPresent(Request request) throws Exception {
        JSONObject found = caseFor(request.field("CaseId"));
        JSONArray persons = found == null ? null : found.optJSONArray("PlannedEventPersons");
        for (int i = 0; persons != null && i < persons.length(); i++) {
            if (persons.getJSONObject(i).optString("PersonGuid").equals(lastSegment(request))) {
                persons.getJSONObject(i).put("DateTimeAttended", "/Date(" + System.currentTimeMillis() + ")/");
                return Response.result(200, "Marked present");
            }
        }
        return Response.result(404, "No such person planned for this case.");
    }

    private Response createWorkItem(Request request) throws Exception {
        JSONObject workItem = new JSONObject(request.bodyText());
        workItem.put("ReceivedGuid", lastSegment(request));
        workItems.add(workItem);
        return Response.result(200, "Work item received");
    }

    /**
     * The newest work item received that matches the tag, vehicle or PIN asked for, as a security
     * check: its person and its weighbridge masses (tonnes as typed, sent in kilograms).
     */
    private Response lastSecurityCheck(Request request) throws Exception {
        String tag = request.query.getOrDefault("tag", "");
        String vehicle = request.query.getOrDefault("VehicleRegNo", "");
        String pin = request.query.getOrDefault("PIN", "");
        synchronized (workItems) {
            for (int i = workItems.size() - 1; i >= 0; i--) {
                JSONObject item = workItems.get(i);
                JSONObject tagId = item.optJSONObject("TagId");
                boolean matches = (!tag.isEmpty() && tagId != null && tag.equalsIgnoreCase(tagId.optString("Barcode")))
                        || (!vehicle.isEmpty() && vehicle.equalsIgnoreCase(item.optString("vehicleRegNo")))
                        || (!pin.isEmpty() && pin.equals(item.optString("PIN")));
                if (!matches) continue;
                JSONObject data = item.optJSONObject("additionalData");
                JSONObject weighbridge = new JSONObject();
                if (data != null) {
                    weighbridge.put("TareMass", kilograms(data.optString("taremass")))
                            .put("GrossMass", kilograms(data.optString("grossmass")))
                            .put("CustomerVisitTypeName", data.optString("collection_delivery"));
                }
                return json(new JSONObject().put("SecurityCheckID", i + 1)
                        .put("PersonIdentifier", item.optString("PersonIdentifier"))
                        .put("WeighbridgeContract", weighbridge));
            }
        }
        return json(new JSONObject().put("SecurityCheckID", 0));
    }

    /** The users of the types asked for, edited after lastEditDate, a page from start. */
    private Response userList(Request request) throws Exception {
        long after = request.editedAfter();
        List<String> types = List.of(request.query.getOrDefault("UserTypeIDs", "").split(","));
        return array(users, Integer.parseInt(request.query.getOrDefault("start", "0")), Integer.parseInt(request.query.get("limit")),
                user -> millis(user.opt("LastEditDate")) > after && types.contains(String.valueOf(user.optInt("UserTypeID"))));
    }

    /** The schedules not ended yet (active now, or to come), edited after lastEditDate. */
    private Response visitorSchedules(Request request) throws Exception {
        long after = request.editedAfter();
        long now = System.currentTimeMillis();
        return array(schedules, 0, Integer.parseInt(request.query.get("limit")), schedule -> millis(schedule.opt("LastEditDate")) > after
                && (!"true".equals(request.query.get("active")) || millis(schedule.opt("EndDate")) >= now)
                && ("true".equals(request.query.get("future")) || millis(schedule.opt("StartDate")) <= now));
    }

    /** The tag of the newest work item received for this vehicle or person (ReturnValue). */
    private Response lastTag(Request request) throws Exception {
        String vehicle = request.query.getOrDefault("VehicleRegNo", "");
        String person = request.query.getOrDefault("PersonIdentifier", "");
        synchronized (workItems) {
            for (int i = workItems.size() - 1; i >= 0; i--) {
                JSONObject item = workItems.get(i);
                JSONObject tagId = item.optJSONObject("TagId");
                if (tagId == null) continue;
                boolean matches = (!vehicle.isEmpty() && vehicle.equalsIgnoreCase(item.optString("vehicleRegNo")))
                        || (!person.isEmpty() && passenger(item, p -> person.equalsIgnoreCase(p.optString("PersonIdentifier"))) != null);
                if (matches) return json(new JSONObject().put("ReturnCode", 200).put("ReturnValue", tagId.optString("Barcode")));
            }
        }
        return Response.result(701, "No tag used.");
    }

    /** The visitor of the newest work item received with this tag: the register's record, else the passenger as sent. */
    private Response lastVisitorForTag(Request request) throws Exception {
        String tag = request.query.getOrDefault("tag", "");
        synchronized (workItems) {
            for (int i = workItems.size() - 1; i >= 0 && !tag.isEmpty(); i--) {
                JSONObject item = workItems.get(i);
                JSONObject tagId = item.optJSONObject("TagId");
                boolean itemTag = tagId != null && tag.equalsIgnoreCase(tagId.optString("Barcode"));
                JSONObject passenger = passenger(item, p -> itemTag || tag.equalsIgnoreCase(p.optString("TagBarcode")));
                if (passenger == null) continue;
                JSONObject visitor = visitors.get(passenger.optString("PersonIdentifier"));
                return json(visitor != null ? visitor : passenger);
            }
        }
        return new Response(200, "application/json; charset=utf-8", "null");
    }

    private static JSONObject passenger(JSONObject workItem, java.util.function.Predicate<JSONObject> test) throws Exception {
        JSONArray passengers = workItem.optJSONArray("passengers");
        for (int i = 0; passengers != null && i < passengers.length(); i++) {
            if (test.test(passengers.getJSONObject(i))) return passengers.getJSONObject(i);
        }
        return null;
    }

    /** The rows that pass, from start, at most limit, as a JSON array. */
    private static Response array(List<JSONObject> rows, int start, int limit, java.util.function.Predicate<JSONObject> test) {
        JSONArray answer = new JSONArray();
        synchronized (rows) {
            rows.stream().filter(test).skip(start).limit(limit).forEach(answer::put);
        }
        return new Response(200, "application/json; charset=utf-8", answer.toString());
    }

    /** A date as the server writes it ("/Date(ms)/") or as milliseconds. */
    private static long millis(Object date) {
        if (date instanceof Number) return ((Number) date).longValue();
        String text = String.valueOf(date);
        return text.startsWith("/Date(") ? Long.parseLong(text.substring(6, text.indexOf(')'))) : 0;
    }

    private static double kilograms(String tonnes) {
        try {
            return Double.parseDouble(tonnes) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Response openGate(String via, String checkpointBarcode, String direction, String pin) throws Exception {
        if (checkpointBarcode == null || checkpointBarcode.isEmpty()) return Response.result(400, "No checkpoint.");
        gateOpenings.add(new GateOpening(via, checkpointBarcode, direction, pin));
        return json(new JSONObject().put("ReturnCode", 200).put("Message", "Gate " + checkpointBarcode + " opened"));
    }

    private static String lastSegment(Request request) {
        String path = request.path.endsWith("/") ? request.path.substring(0, request.path.length() - 1) : request.path;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Response json(JSONObject value) {
        return new Response(200, "application/json; charset=utf-8", value.toString());
    }
}
