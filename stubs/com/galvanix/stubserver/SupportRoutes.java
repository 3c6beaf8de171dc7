/*
 * Stand-in for the estate server's support ticket endpoints, which can't be had here. It adds its
 * routes to a StubServer and keeps the tickets in memory, each with its log of replies and its
 * status; a ticket's own routes are added when it is logged. The support contacts are the estate's
 * support number and e-mail (AccountRoutes.config) and what addContact adds.
 *
 * Endpoints: SupportTickets/ListJSON (the tickets, the contacts, the disclaimer and the user
 * manual); SupportTickets/CreateJSON (form QueryType, Description, photoData: logs a ticket, 701
 * without a description); supporttickets/GetEditJSON/{id} (the ticket with its states and log);
 * SupportTickets/ReplyJSON/{id} (JSON Reply, SupportTicketStatusID: the reply joins the log and the
 * status changes); PDF/Index?target=/supporttickets/report/{id}... (the ticket's report as a PDF);
 * Support/Manual.pdf (the user manual the list names).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SupportRoutes {
    /** The states a ticket can be in: name, status id, colour. */
    public static final String[][] STATES = {
            {"Logged", "1", "9E9E9E"}, {"Investigating", "2", "1F4E79"}, {"Resolved", "3", "2E7D32"},
            {"Reopened", "4", "9E9E9E"}, {"Closed", "5", "C62828"}};

    /** A logged ticket. */
    public static class Ticket {
        public final String id;
        public final String queryType;
        public final String description;
        public final boolean hasPhoto;
        public final String created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(new Date());
        public int status = 1;
        public final List<String> log = new ArrayList<>();

        Ticket(String id, String queryType, String description, boolean hasPhoto) {
            this.id = id;
            this.queryType = queryType;
            this.description = description;
            this.hasPhoto = hasPhoto;
            log.add(description);
        }

        public String[] state() {
            return STATES[status - 1];
        }

        JSONObject toJson() throws Exception {
            return new JSONObject().put("SupportTicketID", id).put("QueryType", queryType).put("Description", description)
                    .put("CreationDate", created).put("SupportTicketStatusName", state()[0])
                    .put("SupportTicketStatusColor", state()[2]).put("ContactName", "").put("CustomerID", "")
                    .put("PhotoGuid", hasPhoto ? "photo-" + id : "null")
                    .put("ResolutionComments", log.size() > 1 ? log.get(log.size() - 1) : "");
        }
    }

    private final StubServer mServer;
    private final AccountRoutes mAccounts;
    private final Map<String, Ticket> mTickets = new LinkedHashMap<>();
    private final Map<String, String> mContacts = new LinkedHashMap<>();
    private int mNextId = 1001;

    public SupportRoutes(StubServer server, AccountRoutes accounts) {
        mServer = server;
        mAccounts = accounts;
        server.route("SupportTickets/ListJSON", this::list);
        server.route("SupportTickets/CreateJSON", this::create);
        server.route("PDF/Index", this::report);
        server.route("Support/Manual.pdf", request -> pdf(List.of("Support tickets", "Log a ticket with the + button; follow it in the list.")));
    }

    public synchronized void addContact(String description, String contact) {
        mContacts.put(contact, description);
    }

    /** A ticket the resident logs (as CreateJSON does). */
    public synchronized Ticket log(String queryType, String description, boolean hasPhoto) {
        Ticket ticket = new Ticket(String.valueOf(mNextId++), queryType, description, hasPhoto);
        mTickets.put(ticket.id, ticket);
        mServer.route("supporttickets/GetEditJSON/" + ticket.id, r -> details(ticket));
        mServer.route("SupportTickets/ReplyJSON/" + ticket.id, r -> reply(ticket, r));
        return ticket;
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(mTickets.values());
    }

    private synchronized Response list(Request request) throws Exception {
        JSONArray tickets = new JSONArray();
        for (Ticket ticket : mTickets.values()) tickets.put(ticket.toJson());
        Map<String, String> contacts = new LinkedHashMap<>();
        contacts.put(String.valueOf(mAccounts.config.get("MobileAppSupportNumber")), String.valueOf(mAccounts.config.get("MobileAppSupportDesc")));
        contacts.putAll(mContacts);
        JSONArray contactList = new JSONArray();
        for (Map.Entry<String, String> contact : contacts.entrySet()) {
            contactList.put(new JSONObject().put("Description", contact.getValue()).put("ContactNumber", contact.getKey()));
        }
        JSONObject answer = new JSONObject().put("Tickets", tickets).put("Contacts", contactList)
                .put("SupportTicketsDescription", "Log a ticket and the estate office will answer it.")
                .put("UserManualUrl", mServer.baseUrl() + "Support/Manual.pdf");
        return new Response(200, "application/json; charset=utf-8", answer.toString());
    }

    private synchronized Response create(Request request) throws Exception {
        String description = request.field("Description");
        if (description == null || description.trim().isEmpty()) return Response.result(701, "A ticket needs a description.");
        String photo = request.field("photoData");
        Ticket ticket = log(request.field("QueryType"), description, photo != null && !photo.isEmpty());
        return new Response(200, "application/json; charset=utf-8",
                new JSONObject().put("ReturnCode", 200).put("OperationIdentity", ticket.id).toString());
    }

    private synchronized Response details(Ticket ticket) throws Exception {
        JSONArray states = new JSONArray();
        for (String[] state : STATES) states.put(new JSONObject().put("Text", state[0]).put("Value", state[1]));
        JSONArray logs = new JSONArray();
        for (String entry : ticket.log) logs.put(new JSONObject().put("Reply", entry).put("CreationDate", ticket.created));
        JSONObject detail = ticket.toJson().put("FileUrl", "").put("SupportTicketLogs", logs).put("ResolutionComments", "");
        JSONObject answer = new JSONObject().put("SupportTicketStatusID", ticket.status)
                .put("SupportTicketStates", states).put("Ticket", detail);
        return new Response(200, "application/json; charset=utf-8", answer.toString());
    }

    private synchronized Response reply(Ticket ticket, Request request) throws Exception {
        JSONObject body = new JSONObject(request.bodyText());
        int status = body.optInt("SupportTicketStatusID", ticket.status);
        if (status < 1 || status > STATES.length) return Response.result(701, "No status " + status + ".");
        String reply = body.optString("Reply", "");
        if (!reply.isEmpty()) ticket.log.add(reply);
        ticket.status = status;
        return Response.result(200, "Ticket " + ticket.id + " is " + ticket.state()[0] + ".");
    }

    /** The ticket's report: its number, status and log. */
    private synchronized Response report(Request request) {
        String target = String.valueOf(request.field("target"));
        String id = target.replaceAll("^/supporttickets/report/([^?]*).*$", "$1");
        Ticket ticket = mTickets.get(id);
        if (ticket == null) return Response.result(404, "No ticket " + id + ".");
        List<String> lines = new ArrayList<>();
        lines.add("Support ticket " + ticket.id + ": " + ticket.state()[0]);
        lines.addAll(ticket.log);
        return pdf(lines);
    }

    /** A one-page PDF of the given lines, in plain text operators. */
    static Response pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 780 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj T*");
        String stream = text.append(" ET").toString();
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return new Response(200, "application/pdf", pdf);
    }
}
