/*
 * Performs one HTTP request off the main thread and hands the outcome to a delegate on the main
 * thread. doInBackground opens the connection, sets timeouts and the caller's headers, and POSTs
 * the body only when one is given; otherwise the connection's default GET is used. The reply bytes
 * and their Content-Type go through HttpResponseResultRequest.toResult, so JSON handling matches
 * the Volley path. Failures are not thrown to the caller: they come back in the result's Error
 * field.
 */
package com.galvanix.openitemsdk.helpers.http;

import android.os.AsyncTask;

import com.android.volley.NetworkResponse;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request on a background thread with HttpURLConnection (GET when there is no body,
 * else a POST of the body with its content type) and hands the HttpResponseResult to the delegate
 * on the main thread. An answer with an error status carries a Throwable in Error.
 */
public class HttpRequestAsyncTask extends AsyncTask<Void, Void, HttpResponseResult> {

    /**
     * A delegate implements only onPostExecute. The default onFinish forwards to it, so the same
     * object also serves as an HttpClientHelper.HttpResponse.
     */
    public interface HttpResponseDelegate extends HttpClientHelper.HttpResponse {
        void onPostExecute(HttpResponseResult result);

        @Override
        default void onFinish(HttpResponseResult result) {
            onPostExecute(result);
        }
    }

    private static final String TAG = "HttpRequestAsyncTask";

    private final String mUrl;
    private final String mBody;
    private final String mContentType;
    private final Map<String, String> mHeaders;
    private final HttpResponseDelegate mDelegate;

    public HttpRequestAsyncTask(String url, String body, String contentType, Map<String, String> headers, HttpResponseDelegate delegate) {
        mUrl = url;
        mBody = body;
        mContentType = contentType;
        mHeaders = headers;
        mDelegate = delegate;
    }

    @Override
    protected HttpResponseResult doInBackground(Void... voids) {
        // Starts empty so that an exception before toResult still returns a result, with only
        // Error set.
        HttpResponseResult result = new HttpResponseResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(HttpClientHelper.TIMEOUT_MS);
            connection.setReadTimeout(HttpClientHelper.TIMEOUT_MS);
            if (mHeaders != null) {
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (mBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type they held. An
                // empty body still makes a POST, with zero bytes.
                connection.setRequestProperty("Content-Type", mContentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(mBody.getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            // A status of 400 or more puts the body on the error stream, which may be null. In
            // that case bytes stays empty and the result text is "".
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) bytes.write(buffer, 0, read);
                in.close();
            }
            Map<String, String> responseHeaders = new HashMap<>();
            // Only the content type is passed on; toResult uses it to pick the charset and to
            // decide whether to parse JSON.
            if (connection.getContentType() != null) responseHeaders.put("Content-Type", connection.getContentType());
            result = HttpResponseResultRequest.toResult(new NetworkResponse(status, bytes.toByteArray(), responseHeaders, false));
            if (status >= 400) {
                // Replaces any JSON parse error from toResult. For example, status 404 with the
                // body Missing gives "HTTP 404: Missing".
                result.Error = new Exception("HTTP " + status + ": " + result.StringResult);
            }
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[doInBackground] " + mUrl + ": " + e.getMessage(), e);
            result.Error = e;
        } finally {
            // Runs after both success and failure, so the connection is always released.
            if (connection != null) connection.disconnect();
        }
        return result;
    }

    @Override
    protected void onPostExecute(HttpResponseResult result) {
        // Runs on the main thread. With no delegate, the result is dropped.
        if (mDelegate != null) mDelegate.onPostExecute(result);
    }
}
