/*
 * Stand-in for the estate server's remotes endpoints (the estate's server can't be had here). It
 * lists the estate's remotes in the configuration (a Bluetooth gate, an online gate; the QR,
 * check-in and sign-in remotes' flags), keeps its state in memory and does the work:
 * Remotes/Trigger and Remotes/TriggerBarcode open one of the estate's remotes by its barcode for a
 * signed-in device; Remotes/CheckIn checks an expected visitor in by their code, once;
 * Remotes/PasswordlessSignIn signs a console session (the code the console shows) in as the
 * device's resident, once; Contacts/Log/{token} keeps the diagnostics the app sends. The Bluetooth
 * gate itself is the BleGate device stand-in, whose residents' access records the estate syncs.
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteRoutes {
    public static final String GATE_KEY = "6A1F0C3B9D2E4F5061728394A5B6C7D8";
    public static final String GATE_BARCODE = "0A1B2C3D4E5F.1";
    public static final String ONLINE_BARCODE = "PED-001";

    /** One opening or check-in the server recorded. */
    public static class Event {
        public final String type;
        public final String barcode;
        public final String contactNumber;

        Event(String type, String barcode, String contactNumber) {
            this.type = type;
            this.barcode = barcode;
            this.contactNumber = contactNumber;
        }
    }

    private final AccountRoutes mAccounts;
    public final BleGate gate = new BleGate("AA:BB:CC:00:00:01", "GATE-MAIN", GATE_BARCODE.split("\\.")[0], 2);
    private final Map<String, String> mRemotes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mVisitorCodes = new ConcurrentHashMap<>();
    private final Map<String, String> mConsoleSessions = new ConcurrentHashMap<>();
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final Map<String, List<JSONObject>> logs = new ConcurrentHashMap<>();

    public RemoteRoutes(StubServer server, AccountRoutes accounts) {
        mAccounts = accounts;
        mRemotes.put(GATE_BARCODE, "Main Gate");
        mRemotes.put(ONLINE_BARCODE, "Pedestrian Gate");
        accounts.config.put("MobileAppRemoteScanBarcode", true);
        accounts.config.put("MobileAppRemoteScanCheckIn", true);
        accounts.config.put("MobileAppRemoteAuth", true);
        accounts.config.put("MobileAppRemoteGPSProximity", false);
        accounts.config.put("AccessContracts", new AccountRoutes.Raw("["
                + "{\"CheckpointName\":\"Main Gate\",\"Barcode\":\"" + GATE_BARCODE + "\",\"BarcodeHash\":\"" + GATE_KEY
                + "\",\"ShortName\":\"" + gate.name + "\",\"CheckpointType\":\"GateMagicBT\",\"SignalThreshold\":-80,"
                + "\"AutoTriggerThreshold\":-60,\"Visible\":true,\"Image\":\"enter_vehicle\"},"
                + "{\"CheckpointName\":\"Pedestrian Gate\",\"Barcode\":\"" + ONLINE_BARCODE + "\",\"CheckpointType\":\"Online\","
                + "\"Visible\":true,\"Image\":\"enter_pedestrian\"}]"));
        server.route("Remotes/Trigger", request -> open(request, "Trigger"));
        server.route("Remotes/TriggerBarcode", request -> open(request, "Barcode"));
        server.route("Remotes/CheckIn", this::checkIn);
        server.route("Remotes/PasswordlessSignIn", this::signIn);
        server.route("Contacts/Log", this::log);
    }

    /** The estate syncs the resident's access record (their key and counts) to the gate. */
    public void syncGate(String contactNumber, int counts) {
        gate.grant(AccountRoutes.contactGUID(contactNumber), GATE_KEY, counts);
    }

    /** A visitor the estate expects, with the code on their invitation. */
    public String expectVisitor() {
        String code = "VIS-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        mVisitorCodes.put(code, false);
        return code;
    }

    /** A console session waiting for a resident to scan its code; the code it shows. */
    public String openConsoleSession() {
        String code = "SIGNIN-" + UUID.randomUUID();
        mConsoleSessions.put(code, "");
        return code;
    }

    /** Who signed the console session in, or "" while it waits. */
    public String consoleSession(String code) {
        return mConsoleSessions.get(code);
    }

    public List<Event> events(String type) {
        List<Event> found = new ArrayList<>();
        for (Event event : events) if (event.type.equals(type)) found.add(event);
        return found;
    }

    private Response open(Request request, String type) {
        String number = mAccounts.contactNumber(request);
        if (number == null) return Response.result(702, "The session has expired. Please register again.");
        String name = mRemotes.get(String.valueOf(request.field("Barcode")));
        if (name == null) return Response.result(701, "Unknown access point: " + request.field("Barcode"));
        events.add(new Event(type, request.field("Barcode"), number));
        return Response.result(200, name + " opened");
    }

    private Response checkIn(Request request) {
        String number = mAccounts.contactNumber(request);
        if (number == null) return Response.result(702, "The session has expired. Please register again.");
        String code = String.valueOf(request.field("Barcode"));
        Boolean checkedIn = mVisitorCodes.get(code);
        if (checkedIn == null) return Response.result(701, "No visitor is expected with the code " + code);
        if (checkedIn) return Response.result(701, "The visitor " + code + " is already checked in");
        mVisitorCodes.put(code, true);
        events.add(new Event("CheckIn", code, number));
        return Response.result(200, "Visitor " + code + " checked in");
    }

    private Response signIn(Request request) {
        String number = mAccounts.contactNumber(request);
        if (number == null) return Response.result(702, "The session has expired. Please register again.");
        String code = String.valueOf(request.field("Barcode"));
        String session = mConsoleSessions.get(code);
        if (session == null) return Response.result(701, "Not a sign-in code");
        if (!session.isEmpty()) return Response.result(701, "This sign-in code was already used");
        mConsoleSessions.put(code, number);
        return Response.result(200, "Signed in to the estate console");
    }

    private Response log(Request request) {
        String token = request.path.substring(request.path.lastIndexOf('/') + 1);
        try {
            logs.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>()).add(new JSONObject(request.bodyText()));
        } catch (Exception e) {
            return Response.result(701, "Not a log entry: " + e.getMessage());
        }
        return Response.result(200, "Logged");
    }
}
