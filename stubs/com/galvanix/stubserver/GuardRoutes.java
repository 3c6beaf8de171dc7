/*
 * Stand-in for the estate server's guard endpoints (the SDK's guard screens), which can't be had
 * here, and for the Secsyst gate controller. It adds its routes to a StubServer and keeps its state
 * in memory: the cases (PINs) with their planned persons, the visitor register, the work items the
 * guards' screens send, and each gate opening.
 *
 * Endpoints: Cases/CreatePIN (form membershipNumber, symptom, comments, CustomerID, deviceusername:
 * an ad-hoc PIN, answered as OperationIdentity "CASE-<n>-<PIN>"); Cases/GetCase?pin&direction (the
 * case a PIN opens; 404 for a PIN it doesn't know or whose case has ended);
 * Cases/UpdateCellphoneAndSendMessage/{PIN} (form cellphone, sendMessage, visitorName: the visitor's
 * number, and the message sent to it); Cases/PlannedEventMarkPresent/{PersonGuid} (form CaseId: the
 * planned person attended); API/GetVisitor/{id} (the visitor register); API/Create/{guid}
 * (a finished work item; its tag, vehicle and weighbridge masses make the security check that
 * API/GetLastSecurityCheck{Entrance,WeighBridgeForTag,ByVehicleAndDocumentID} answer for the exit);
 * API/OpenGate (opens the checkpoint's gate); {secsyst}/data (the Secsyst controller: a JSON trigger).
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

    public GuardRoutes(StubServer server) {
        server.route("Cases/CreatePIN", this::createPin);
        server.route("Cases/GetCase", this::getCase);
        server.route("Cases/UpdateCellphoneAndSendMessage", this::updateCellphone);
        server.route("Cases/PlannedEventMarkPresent", this::markPresent);
        server.route("API/GetVisitor", request -> {
            JSONObject visitor = visitors.get(lastSegment(request));
            return visitor == null ? Response.result(404, "No visitor " + lastSegment(request)) : json(visitor);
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
        String cellphone = request.field("cellphone");
        found.put("Cellphone", cellphone);
        if ("true".equalsIgnoreCase(request.field("sendMessage")) || "true".equalsIgnoreCase(request.field("sendSMSMessage"))) {
            messages.put(cellphone, "Hi " + request.field("visitorName") + ", your access PIN is " + lastSegment(request));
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
