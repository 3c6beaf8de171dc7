/*
 * Stand-in for the estate server's settings endpoints, which can't be had here. It adds its routes
 * to a StubServer and keeps, in memory, what each contact saved: notification tags, e-mail and its
 * opt-in (answered by AccountRoutes' GetContactByDeviceToken), identity documents, vaccination certificates and profile pictures.
 *
 * Endpoints: Contacts/UpdateTags (body ContactNumber, Tags); Contacts/UpdateEmail (form EmailAddress,
 * EmailPreferences: refuses an address that is not one); Contacts/AddPersonIdentifier (form
 * PersonIdentifier, VisitorName, ReferenceNumber, PersonIdentifierType, PhotoGuid, PhotoData);
 * Contacts/AddVaccinationCertificate (form barcode, barcodetype, photoData, debugInformation);
 * Contacts/UploadProfilePicture (form PhotoGuid, PhotoData); Data/Image.ashx?PhotoGuid= (the picture
 * kept under that id). Contacts/LogOut (form OTP: when the
 * estate's MobileAppRequireOTPonLogout is on, the OTP it sent the phone) then AccountRoutes' sign-out.
 * The estate's banner (MobileAppPromotionalBannerImage) is part of AccountRoutes' configuration.
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final AccountRoutes mAccounts;
    /** Identity documents as their form fields. */
    public final List<Map<String, String>> identityDocuments = new CopyOnWriteArrayList<>();
    /** Vaccination certificates as their form fields. */
    public final List<Map<String, String>> certificates = new CopyOnWriteArrayList<>();
    /** Profile pictures (Base64) by photo id. */
    public final Map<String, String> photos = new ConcurrentHashMap<>();

    public SettingsRoutes(StubServer server, AccountRoutes accounts) {
        mAccounts = accounts;
        server.route("Contacts/UpdateTags", this::updateTags);
        server.route("Contacts/UpdateEmail", this::updateEmail);
        server.route("Contacts/AddPersonIdentifier", request -> add(request, identityDocuments, "PersonIdentifier"));
        server.route("Contacts/AddVaccinationCertificate", request -> add(request, certificates, "barcode"));
        server.route("Contacts/UploadProfilePicture", this::uploadPhoto);
        server.route("Data/Image.ashx", this::photo);
        server.route("Contacts/LogOut", this::logOut);
    }

    /** What the contact of the signed-in device saved, which the estate's configuration answers. */
    public Map<String, Object> saved(String contactNumber) {
        return mAccounts.contacts.computeIfAbsent(contactNumber, n -> new ConcurrentHashMap<>());
    }

    private Response updateTags(Request request) {
        String body = request.bodyText();
        String number = value(body, "ContactNumber");
        if (number == null || number.isEmpty()) return Response.result(701, "A contact number is required.");
        String value = value(body, "Tags");
        saved(number).put("Tags", value == null ? "" : value);
        return Response.result(200, "Notification preferences updated.");
    }

    private Response updateEmail(Request request) {
        AccountRoutes.Enrolment enrolment = mAccounts.session(request);
        if (enrolment == null) return Response.result(702, "No session for this device.");
        String email = request.field("EmailAddress");
        if (email == null || !EMAIL.matcher(email).matches()) return Response.result(701, "Not a valid e-mail address.");
        saved(enrolment.contactNumber).put("EmailAddress", email);
        saved(enrolment.contactNumber).put("EmailPreferences", Boolean.parseBoolean(request.field("EmailPreferences")));
        return Response.result(200, "E-mail updated.");
    }

    /** Sign-out; when the estate asks for an OTP on sign-out, the one it sent the phone. */
    private Response logOut(Request request) {
        AccountRoutes.Enrolment enrolment = mAccounts.session(request);
        if (enrolment != null && Boolean.TRUE.equals(mAccounts.config.get("MobileAppRequireOTPonLogout"))
                && !enrolment.otp.equals(request.field("OTP"))) {
            return Response.result(701, "The OTP is not valid.");
        }
        return mAccounts.logOut(request);
    }

    private Response add(Request request, List<Map<String, String>> store, String required) {
        String value = request.field(required);
        if (value == null || value.isEmpty()) return Response.result(701, required + " is required.");
        store.add(new ConcurrentHashMap<>(request.form));
        return Response.result(200, "Saved.");
    }

    private Response uploadPhoto(Request request) {
        String guid = request.field("PhotoGuid");
        String data = request.field("PhotoData");
        if (guid == null || data == null || data.isEmpty()) return Response.result(701, "No picture was sent.");
        photos.put(guid, data);
        AccountRoutes.Enrolment enrolment = mAccounts.session(request);
        if (enrolment != null) saved(enrolment.contactNumber).put("PhotoGuid", guid);
        return Response.result(200, "Profile picture updated.");
    }

    /** A profile picture kept, by its photo id. */
    private Response photo(Request request) {
        String data = photos.get(String.valueOf(request.field("PhotoGuid")));
        if (data == null) return Response.result(404, "No photo " + request.field("PhotoGuid"));
        return new Response(200, "image/jpeg", new String(Base64.getMimeDecoder().decode(data), StandardCharsets.ISO_8859_1));
    }

    /** A string field of the JSON body the app posts. */
    private static String value(String body, String name) {
        Matcher json = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        return json.find() ? json.group(1) : null;
    }
}
