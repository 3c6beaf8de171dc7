/*
 * Stand-in for the estate server's SOS endpoints, which can't be had here. It adds its routes to a
 * StubServer and keeps the panic cases it opens in memory; the recordings uploaded after an alert
 * are the StubServer's uploads. A resident without the SOS feature asks for it, and the estate's
 * configuration (AccountRoutes.config) then gives it.
 *
 * Endpoints: Cases/CreateJSON (form membershipNumber, symptom "panic" or "panic-medical": opens a
 * case, answers its number as a JSON string); Contacts/RequestAdvancedFeatures?ContactNumber=
 * (turns IsSOS on).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import java.util.ArrayList;
import java.util.List;

public class PanicRoutes {

    /** A case a panic alert opened. */
    public static class Case {
        public final String number;
        public final String membershipNumber;
        public final String symptom;

        Case(String number, String membershipNumber, String symptom) {
            this.number = number;
            this.membershipNumber = membershipNumber;
            this.symptom = symptom;
        }
    }

    private final AccountRoutes mAccounts;
    private final List<Case> mCases = new ArrayList<>();
    private final List<String> mFeatureRequests = new ArrayList<>();

    public PanicRoutes(StubServer server, AccountRoutes accounts) {
        mAccounts = accounts;
        server.route("Cases/CreateJSON", this::createCase);
        server.route("Contacts/RequestAdvancedFeatures", this::requestFeature);
    }

    public synchronized List<Case> cases() {
        return new ArrayList<>(mCases);
    }

    public synchronized List<String> featureRequests() {
        return new ArrayList<>(mFeatureRequests);
    }

    private synchronized Response createCase(Request request) {
        String member = request.field("membershipNumber");
        String symptom = request.field("symptom");
        if (member == null || member.isEmpty()) return Response.result(701, "No member to open the case for.");
        if (!"panic".equals(symptom) && !"panic-medical".equals(symptom)) return Response.result(701, "Unknown symptom " + symptom + ".");
        Case opened = new Case(String.format("SOS-%06d", mCases.size() + 1), member, symptom);
        mCases.add(opened);
        return new Response(200, "application/json; charset=utf-8", "\"" + opened.number + "\"");
    }

    private synchronized Response requestFeature(Request request) {
        String member = request.field("ContactNumber");
        if (member == null || member.isEmpty()) return Response.result(701, "No contact number.");
        mFeatureRequests.add(member);
        mAccounts.config.put("IsSOS", "true");
        return Response.result(200, "SOS is enabled for " + member + ".");
    }
}
