/*
 * Stand-in for the app's backend, which can't be had here: a JDK HttpServer on 127.0.0.1 at a free
 * port, with in-memory state and only the endpoints the app calls. It reads what the app sends and
 * answers in the server's form ({"ReturnCode":..., "Message":...}). Tests and the start run it
 * in-process and point the app's base URL at baseUrl(). Later work adds its endpoints with route().
 *
 * Endpoints: api/ping; Files/UploadJSON (multipart upload, kept with its query fields).
 */
package com.galvanix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One endpoint: gets the request, gives the answer. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** What the app sent: method, path, query and form fields, multipart parts, body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A form field, else a query field. */
        public String field(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        /** The lastEditDate asked for ("yyyy-MM-dd HH:mm:ss", as the device sends it), or none. */
        public long editedAfter() throws java.text.ParseException {
            String from = query.getOrDefault("lastEditDate", "");
            return from.isEmpty() ? Long.MIN_VALUE : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from).getTime();
        }
    }

    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    public static class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** The server's usual answer: {"ReturnCode":code,"Message":message}, as HTTP status code when it is one. */
        public static Response result(int returnCode, String message) {
            String json = "{\"ReturnCode\":" + returnCode + ",\"Message\":" + quote(message) + "}";
            return new Response(returnCode >= 400 && returnCode < 600 ? returnCode : 200, "application/json; charset=utf-8", json);
        }
    }

    /** A file kept by Files/UploadJSON, with the query fields it came with. */
    public static class Upload {
        public final String fileName;
        public final byte[] content;
        public final Map<String, String> fields;

        Upload(String fileName, byte[] content, Map<String, String> fields) {
            this.fileName = fileName;
            this.content = content;
            this.fields = fields;
        }
    }

    private final Map<String, Handler> mRoutes = new ConcurrentHashMap<>();
    private final List<Upload> mUploads = Collections.synchronizedList(new ArrayList<>());
    private HttpServer mServer;

    public StubServer() {
        route("api/ping", request -> Response.result(200, "pong"));
        route("Files/UploadJSON", this::upload);
    }

    /** Adds or replaces the endpoint at path (without the leading "/", matched ignoring case). */
    public StubServer route(String path, Handler handler) {
        mRoutes.put(normalise(path), handler);
        return this;
    }

    public synchronized StubServer start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
        return this;
    }

    public synchronized void stop() {
        if (mServer != null) mServer.stop(0);
        mServer = null;
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /**
     * The base URL with a path the server ignores, for the SDK's calls that add "/API/..." to a base
     * URL ending in "/": "//API" is no valid request URI, "/stub//API" is.
     */
    public String baseUrlWithPath() {
        return baseUrl() + "stub/";
    }

    public List<Upload> uploads() {
        synchronized (mUploads) {
            return new ArrayList<>(mUploads);
        }
    }

    private Response upload(Request request) {
        Part file = null;
        for (Part part : request.parts) {
            if (part.fileName != null) file = part;
        }
        if (file == null) return Response.result(400, "No file in the upload.");
        synchronized (mUploads) {
            for (Upload upload : mUploads) {
                if (upload.fileName.equals(file.fileName)) return Response.result(701, file.fileName + " already exists.");
            }
            mUploads.add(new Upload(file.fileName, file.content, request.query));
        }
        return Response.result(200, "Uploaded " + file.fileName);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = read(exchange);
            Handler handler = mRoutes.get(normalise(request.path));
            // a path that carries an id (Cases/Delete/{id}) goes to the route it starts with
            for (Map.Entry<String, Handler> route : mRoutes.entrySet()) {
                if (handler == null && normalise(request.path).startsWith(route.getKey() + "/")) handler = route.getValue();
            }
            response = handler == null ? Response.result(404, "No endpoint " + request.path) : handler.handle(request);
        } catch (Exception e) {
            response = Response.result(500, String.valueOf(e.getMessage()));
        }
        // an image's body holds one char per byte (ISO-8859-1), as the multipart parts are read
        byte[] bytes = response.body.getBytes(response.contentType.startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) bytes.write(buffer, 0, read);
            body = bytes.toByteArray();
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                decode(exchange.getRequestURI().getRawQuery()), headers, body);
        String contentType = headers.getOrDefault("content-type", "");
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            request.form.putAll(decode(new String(body, StandardCharsets.UTF_8)));
        } else if (contentType.startsWith("multipart/form-data")) {
            readParts(request, contentType.substring(contentType.indexOf("boundary=") + 9).trim());
        }
        return request;
    }

    private static void readParts(Request request, String boundary) {
        // ISO-8859-1 keeps one char per byte, so binary content survives the split.
        String text = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String partHeaders = chunk.substring(0, headerEnd);
            String content = chunk.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            String type = null;
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            request.parts.add(new Part(name, fileName, type, bytes));
            if (fileName == null && name != null) request.form.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> decode(String query) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return fields;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String normalise(String path) {
        String p = path == null ? "" : path.trim();
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("stub/")) p = p.substring(5);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    private static String quote(String value) {
        if (value == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
