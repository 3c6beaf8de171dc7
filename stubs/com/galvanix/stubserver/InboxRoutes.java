/*
 * Stand-in for the estate server's inbox endpoints, which can't be had here. It adds its routes to
 * a StubServer and keeps the resident's messages in memory, newest first: send() is the estate
 * sending one. Each message has its own routes, added when it is sent.
 *
 * Endpoints: Contacts/Messages (form start, limit, MessageTypes, LastModifiedDate: a page of the
 * messages not deleted, of those types, changed since that date); Contacts/Message/{guid} (one
 * message); Contacts/ResponseOptionSelected/{guid}?ResponseOptionSelected= (one of the message's
 * options, once); Contacts/DeleteMessages (form ContactMessageGuids, comma separated).
 */
package com.galvanix.stubserver;

import com.galvanix.stubserver.StubServer.Request;
import com.galvanix.stubserver.StubServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class InboxRoutes {

    /** A message the estate sent the resident. */
    public static class Message {
        public final String guid = UUID.randomUUID().toString();
        public final String subject;
        public final String body;
        public final String type;
        public final String responseOptions;
        public String responseOptionSelected = "";
        public String fileUrl = "";
        public String link1Name = "";
        public String link1Url = "";
        public long created = System.currentTimeMillis();
        public long modified = created;
        public boolean read;
        public boolean deleted;

        Message(String subject, String body, String type, String responseOptions) {
            this.subject = subject;
            this.body = body;
            this.type = type;
            this.responseOptions = responseOptions;
        }

        JSONObject toJson() throws Exception {
            return new JSONObject().put("ContactMessageGuid", guid).put("Subject", subject).put("Body", body)
                    .put("FileUrl", fileUrl).put("MessageType", type).put("Thumbnail", "")
                    .put("CreationDate", "/Date(" + created + ")/").put("LastModifiedDate", "/Date(" + modified + ")/")
                    .put("Read", read).put("Received", true).put("Active", true)
                    .put("ResponseOptions", responseOptions).put("ResponseOptionSelected", responseOptionSelected)
                    .put("Link1Name", link1Name).put("Link1Url", link1Url).put("Link2Name", "").put("Link2Url", "");
        }
    }

    private final StubServer mServer;
    private final List<Message> mMessages = new ArrayList<>();

    public InboxRoutes(StubServer server) {
        mServer = server;
        server.route("Contacts/Messages", this::messages);
        server.route("Contacts/DeleteMessages", this::delete);
    }

    /** The estate sends the resident a message; responseOptions is "" or "Yes|No" and the like. */
    public synchronized Message send(String subject, String body, String type, String responseOptions) {
        Message message = new Message(subject, body, type, responseOptions);
        mMessages.add(0, message);
        mServer.route("Contacts/Message/" + message.guid, request -> message(message));
        mServer.route("Contacts/ResponseOptionSelected/" + message.guid, request -> respond(message, request));
        return message;
    }

    public synchronized List<Message> messages() {
        return new ArrayList<>(mMessages);
    }

    private synchronized Response messages(Request request) throws Exception {
        int start = Integer.parseInt(request.field("start"));
        int limit = Integer.parseInt(request.field("limit"));
        String types = request.field("MessageTypes");
        List<String> allowed = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        String since = request.field("LastModifiedDate");
        long after = since == null ? 0 : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(since).getTime();
        JSONArray page = new JSONArray();
        int index = 0;
        for (Message message : mMessages) {
            if (message.deleted || message.modified < after || (allowed != null && !allowed.contains(message.type))) continue;
            if (index++ >= start && page.length() < limit) page.put(message.toJson());
        }
        return new Response(200, "application/json; charset=utf-8", page.toString());
    }

    private synchronized Response message(Message message) throws Exception {
        if (message.deleted) return Response.result(404, "The message was deleted.");
        message.read = true;
        return new Response(200, "application/json; charset=utf-8", message.toJson().toString());
    }

    private synchronized Response respond(Message message, Request request) {
        String option = request.field("ResponseOptionSelected");
        if (!message.responseOptionSelected.isEmpty()) return Response.result(701, "This message was already answered: " + message.responseOptionSelected);
        if (option == null || !Arrays.asList(message.responseOptions.split("\\|")).contains(option)) {
            return Response.result(701, option + " is not an answer to this message.");
        }
        message.responseOptionSelected = option;
        message.modified = System.currentTimeMillis();
        return Response.result(200, option);
    }

    private synchronized Response delete(Request request) {
        String guids = request.field("ContactMessageGuids");
        if (guids == null || guids.isEmpty()) return Response.result(701, "No messages to delete.");
        int deleted = 0;
        for (String guid : guids.split(",")) {
            for (Message message : mMessages) {
                if (message.guid.equals(guid) && !message.deleted) {
                    message.deleted = true;
                    deleted++;
                }
            }
        }
        return Response.result(200, deleted + " messages deleted.");
    }
}
