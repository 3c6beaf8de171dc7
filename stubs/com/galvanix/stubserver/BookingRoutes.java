/*
 * Stand-in for the estate server's booking endpoints, which can't be had here. It adds its routes to
 * a StubServer and keeps the PINs it issued in memory, so a booked PIN is listed until it is
 * cancelled.
 *
 * Endpoints: Cases/CreatePIN (form membershipNumber, cellphone, symptom, comments = the visitor's
 * name, Date, EndDate (yyyy-MM-dd), permanent, CustomerID, [PurposeOfVisit, Description,
 * ReferenceNumber, photoData, TotalAdults, TotalMinors]: issues a 5-digit PIN and answers the PIN
 * message); Cases/createGroupJSON?symptom=&Date= (JSON body {"visitors":[{ContactNumber, Name, abid}]},
 * the member in the ContactNumber header: a PIN per visitor, one message listing them);
 * Cases/ActivePINs (form membershipNumber, symptoms = comma list: the member's PINs not cancelled);
 * Cases/Delete/{CaseID} (JSON body {Reason}: cancels the PIN).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BookingRoutes {

    /** A PIN the estate issued. */
    public static class Pin {
        public final String caseId = UUID.randomUUID().toString();
        public final String member;
        public final String pin;
        public final String visitorName;
        public final String visitorNumber;
        public final String symptom;
        public final Date booked = new Date();
        public final Date start;
        public final Date end;
        public final Map<String, String> fields;
        public String message;
        public String cancelReason;

        Pin(String member, String pin, String visitorName, String visitorNumber, String symptom, Date start, Date end, Map<String, String> fields) {
            this.member = member;
            this.pin = pin;
            this.visitorName = visitorName;
            this.visitorNumber = visitorNumber;
            this.symptom = symptom;
            this.start = start;
            this.end = end;
            this.fields = fields;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Pin> mPins = new ConcurrentHashMap<>();

    public BookingRoutes(StubServer server) {
        server.route("Cases/CreatePIN", this::createPin);
        server.route("Cases/createGroupJSON", this::createGroup);
        server.route("Cases/ActivePINs", this::activePins);
        server.route("Cases/Delete", this::delete);
    }

    /** Every PIN issued, cancelled ones too, oldest first. */
    public List<Pin> pins() {
        List<Pin> pins = new ArrayList<>(mPins.values());
        pins.sort((a, b) -> a.booked.compareTo(b.booked));
        return pins;
    }

    private Response createPin(Request request) throws ParseException {
        String member = request.field("membershipNumber");
        String symptom = request.field("symptom");
        if (member == null || member.isBlank()) return Response.result(701, "The member is not identified.");
        if (symptom == null || symptom.isBlank()) return Response.result(701, "The booking type is missing.");
        boolean delivery = symptom.endsWith("CollectionsDeliveries");
        String visitor = request.field("cellphone");
        if (!delivery && (visitor == null || visitor.isBlank())) return Response.result(701, "The visitor's number is missing.");
        Date start = day(request.field("Date"), new Date());
        Date end = day(request.field("EndDate"), start);
        if (end.before(start)) return Response.result(701, "The booking ends before it starts.");
        Pin pin = issue(member, request.field("comments"), visitor, symptom, start, end, request.form);
        return Response.result(200, pin.message);
    }

    private Response createGroup(Request request) throws Exception {
        String member = request.headers.get("contactnumber");
        if (member == null || member.isBlank()) return Response.result(701, "The member is not identified.");
        JSONArray visitors = new JSONObject(request.bodyText()).optJSONArray("visitors");
        if (visitors == null || visitors.length() < 2) return Response.result(701, "A group booking needs at least two visitors.");
        Date day = day(request.field("Date"), new Date());
        StringBuilder message = new StringBuilder("Group booking for " + format(day) + ":");
        for (int i = 0; i < visitors.length(); i++) {
            JSONObject visitor = visitors.getJSONObject(i);
            Pin pin = issue(member, visitor.optString("Name"), visitor.optString("ContactNumber"), request.field("symptom"), day, day, Map.of());
            message.append("\n").append(pin.visitorName).append(": ").append(pin.pin);
        }
        return Response.result(200, message.toString());
    }

    private Response activePins(Request request) throws Exception {
        String member = request.field("membershipNumber");
        List<String> symptoms = Arrays.asList(String.valueOf(request.field("symptoms")).split(","));
        JSONArray list = new JSONArray();
        for (Pin pin : pins()) {
            if (pin.cancelReason != null || !sameNumber(pin.member, member) || !symptoms.contains(pin.symptom)) continue;
            list.put(new JSONObject()
                    .put("CaseID", pin.caseId)
                    .put("BookingPin", pin.pin)
                    .put("VisitorName", pin.visitorName)
                    .put("VisitorPhoneNumber", pin.visitorNumber)
                    .put("BookingDateTime", "/Date(" + pin.booked.getTime() + ")/")
                    .put("BookingStartDateTime", "/Date(" + pin.start.getTime() + ")/")
                    .put("BookingEndDateTime", "/Date(" + pin.end.getTime() + ")/")
                    .put("Symptom", pin.symptom.replace("pre-book-", ""))
                    .put("StatusCode", "Booked")
                    .put("Message", pin.message));
        }
        return new Response(200, "application/json; charset=utf-8",
                new JSONObject().put("ReturnCode", 200).put("Pins", list).toString());
    }

    private Response delete(Request request) throws Exception {
        String caseId = request.path.substring(request.path.lastIndexOf('/') + 1);
        Pin pin = mPins.get(caseId);
        if (pin == null || pin.cancelReason != null) return Response.result(404, "No active booking " + caseId);
        String reason = new JSONObject(request.bodyText().isEmpty() ? "{}" : request.bodyText()).optString("Reason");
        pin.cancelReason = reason.isBlank() ? "Cancelled" : reason.trim();
        return Response.result(200, "PIN " + pin.pin + " is cancelled.");
    }

    public Pin issue(String member, String visitorName, String visitorNumber, String symptom, Date start, Date end, Map<String, String> fields) {
        String code;
        do {
            code = String.format("%05d", mRandom.nextInt(100000));
        } while (isIssued(code));
        Pin pin = new Pin(member, code, visitorName == null ? "" : visitorName, visitorNumber == null ? "" : visitorNumber, symptom, start, end, Map.copyOf(fields));
        String when = start.equals(end) ? "on " + format(start) : "from " + format(start) + " to " + format(end);
        pin.message = "Hi " + pin.visitorName + ", you are invited to the estate " + when + ". Your access PIN is " + code + ".";
        mPins.put(pin.caseId, pin);
        return pin;
    }

    private boolean isIssued(String code) {
        for (Pin pin : mPins.values()) {
            if (pin.pin.equals(code) && pin.cancelReason == null) return true;
        }
        return false;
    }

    /** One number written locally (0821234567) or internationally (+27821234567): the last nine digits agree. */
    private static boolean sameNumber(String a, String b) {
        String x = a == null ? "" : a.replaceAll("\\D", ""), y = b == null ? "" : b.replaceAll("\\D", "");
        return x.length() >= 9 && y.length() >= 9 && x.substring(x.length() - 9).equals(y.substring(y.length() - 9));
    }

    private static Date day(String text, Date fallback) throws ParseException {
        return text == null || text.isBlank() ? fallback : new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
