/*
 * Sends a multipart/form-data POST with the text fields first and one file part last, and returns
 * the response body as text. multipartRequest writes the whole body by hand to the connection's
 * output stream, then reads the status, and read drains whichever stream that status selects. A
 * status of 400 or more is logged and thrown as an IOException that carries the body. The
 * connection is disconnected on every path, including failures.
 */
package com.galvanix.openitemsdk.helpers.http;

import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads one file as multipart/form-data, with text fields before it, on the calling thread
 * (a background task's). Returns the server's answer as text; an error status throws.
 */
public class HttpMultipartRequestHelper {

    private static final String TAG = "HttpMultipartRequest";
    /**
     * Multipart framing needs CRLF line ends. Each part starts with TWO_HYPHENS plus the boundary,
     * and the body ends with the boundary wrapped in hyphens on both sides.
     */
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Used for both connecting and reading, so a stalled server fails the upload after 30 seconds
     * in either phase instead of blocking the calling thread.
     */
    private static final int TIMEOUT_MS = 30000;

    public HttpMultipartRequestHelper() {
    }

    public String multipartRequest(String urlTo, Map<String, String> params, String filePath, String fileField, String mimeType) throws IOException {
        // The boundary only has to stay out of the content. The clock makes it differ between
        // calls; for example, a clock value of 12345 gives *****12345*****.
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        File file = new File(filePath);
        HttpURLConnection connection = (HttpURLConnection) new URL(urlTo).openConnection();
        try {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // Closing this stream through try-with-resources ends the request body before
            // getResponseCode, which sends the request and waits for the answer.
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        out.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                        out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                        // writeBytes keeps only the low byte of each char, so the value is written
                        // as UTF-8 bytes instead. A null value goes out as the text null.
                        out.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
                        out.writeBytes(LINE_END);
                    }
                }
                out.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                out.writeBytes("Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                out.writeBytes("Content-Type: " + mimeType + LINE_END);
                out.writeBytes("Content-Transfer-Encoding: binary" + LINE_END + LINE_END);
                // The file is copied in 64 KB chunks, so a large file is never held in memory
                // whole. A missing file throws FileNotFoundException out of the method once the
                // connection has been disconnected.
                try (FileInputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                // The CRLF ends the file data, and the boundary followed by two hyphens marks the
                // last part.
                out.writeBytes(LINE_END + TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            }

            int status = connection.getResponseCode();
            // Error statuses deliver their body on the error stream, which can be null; read turns
            // null into an empty string.
            String answer = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (status >= 400) {
                Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, urlTo + ": HTTP " + status + " " + answer);
                throw new IOException("HTTP " + status + ": " + answer);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. A null stream gives "", so callers need not
     * check.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) > 0) bytes.write(buffer, 0, read);
            return bytes.toString("UTF-8");
        }
    }
}
