package com.galvanix.openitemsdk.helpers.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONObject;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import io.reactivex.Single;

/**
 * The SDK's HTTP calls: form POSTs, JSON body POSTs and GETs through the Volley queue that
 * VolleyRequestQueue chooses (pinned or not), as callbacks or as Singles of HttpResponseResult.
 * Every request carries the device's default parameters (APIHelper.getDefaultParameters) as headers.
 * A failed call (no answer, or an error status) gives a result whose Error is set, with the
 * server's answer in it when there was one.
 */
public class HttpClientHelper {

    private static final String TAG = "HttpClientHelper";

    /**
     * 30 seconds. This is the Volley timeout, and HttpRequestAsyncTask uses it for its connect and
     * read timeouts.
     */
    public static final int TIMEOUT_MS = 30000;

    public interface HttpResponse {
        void onFinish(HttpResponseResult result);
    }

    // Callbacks ---------------------------------------------------------------------------------

    public static void volleyPOSTFormData(String url, Map<String, ?> params, HttpResponse response) {
        // Null params send an empty form. Null values are sent as "".
        send(Request.Method.POST, url, toStrings(params), null, TIMEOUT_MS, response);
    }

    public static void volleyPOST(String url, Map<String, ?> body, HttpResponse response) {
        // A null body sends "{}".
        send(Request.Method.POST, url, null, toJson(body), TIMEOUT_MS, response);
    }

    /** A JSON body POST on a background task, outside the Volley queue. */
    public static void POST(String url, Map<String, ?> body, HttpRequestAsyncTask.HttpResponseDelegate delegate) {
        // The delegate gets the result on the main thread, and an error status sets Error there
        // too.
        new HttpRequestAsyncTask(url, toJson(body), "application/json; charset=utf-8", defaultHeaders(), delegate).execute();
    }

    /** A GET on a background task, outside the Volley queue. */
    public static void GET(String url, HttpRequestAsyncTask.HttpResponseDelegate delegate) {
        // A null body makes the task send a GET.
        new HttpRequestAsyncTask(url, null, null, defaultHeaders(), delegate).execute();
    }

    // Singles -----------------------------------------------------------------------------------

    public static Single<HttpResponseResult> volleyPOSTFormDataWithObservable(String url, Map<String, ?> params) {
        return volleyPOSTFormDataWithObservable(url, params, TIMEOUT_MS);
    }

    public static Single<HttpResponseResult> volleyPOSTFormDataWithObservable(String url, Map<String, ?> params, int timeoutMs) {
        // Sent on each subscription, not when this is called. Only onSuccess is used, so failures
        // arrive as a result with Error set, never as onError.
        return Single.create(emitter -> send(Request.Method.POST, url, toStrings(params), null, timeoutMs, emitter::onSuccess));
    }

    public static Single<HttpResponseResult> volleyPOSTWithObservable(String url, Map<String, ?> body) {
        return Single.create(emitter -> send(Request.Method.POST, url, null, toJson(body), TIMEOUT_MS, emitter::onSuccess));
    }

    public static Single<HttpResponseResult> volleyGET(String url) {
        return Single.create(emitter -> send(Request.Method.GET, url, null, null, TIMEOUT_MS, emitter::onSuccess));
    }

    // Pinning -----------------------------------------------------------------------------------

    /**
     * Trusts only the certificate in R.raw.mycert. Returns null, so that the platform's default
     * is used, when the certificate cannot be loaded.
     */
    public static SSLSocketFactory getPinnedCertSslSocketFactory(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.mycert)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading null makes an empty keystore. It must exist before setCertificateEntry.
            keyStore.load(null, null);
            // The only entry, so only chains ending at this certificate are trusted.
            keyStore.setCertificateEntry("ca", certificate);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null key managers means no client certificate. Null randomness means the platform
            // default.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[getPinnedCertSslSocketFactory] " + e.getMessage(), e);
            return null;
        }
    }

    // -------------------------------------------------------------------------------------------

    private static void send(int method, String target, Map<String, String> formData, String jsonBody, int timeoutMs, HttpResponse response) {
        // The base URL ends in "/" and many callers add "/Path" to it: the doubled "/" after the
        // host is one, as web servers read it.
        String url = target == null ? null : target.replaceFirst("^([a-zA-Z]+://[^/?#]*)/{2,}", "$1/");
        try {
            // The success and error listeners both call onFinish, so the caller hears exactly once
            // per request.
            HttpResponseResultRequest request = new HttpResponseResultRequest(method, url, formData, jsonBody, defaultHeaders(),
                    response::onFinish,
                    error -> response.onFinish(toErrorResult(url, error)));
            // Zero retries: a timed-out POST is never sent again.
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Every call reaches the server. No answer comes from the cache.
            request.setShouldCache(false);
            VolleyRequestQueue.getInstance(OpenItemSDK.getContext()).addToRequestQueue(request);
        } catch (Exception e) {
            // Building or queuing failed. The result, with Error set, comes back on the calling
            // thread.
            Crashlytics.getInstance().recordException(TAG, "[send] " + url + ": " + e.getMessage(), e);
            HttpResponseResult result = new HttpResponseResult();
            result.Error = e;
            response.onFinish(result);
        }
    }

    /** The device's default parameters, without the ones that have no value. */
    private static Map<String, String> defaultHeaders() {
        // Built fresh for each request, so the default parameters are read at send time.
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, String> header : APIHelper.getDefaultParameters(OpenItemSDK.getContext()).entrySet()) {
            if (header.getValue() != null) headers.put(header.getKey(), header.getValue());
        }
        return headers;
    }

    private static HttpResponseResult toErrorResult(String url, VolleyError error) {
        // networkResponse is null when no answer came (timeout, no connection). The result then
        // holds only Error.
        HttpResponseResult result = HttpResponseResultRequest.toResult(error.networkResponse);
        result.Error = error;
        Crashlytics.getInstance().log(android.util.Log.ERROR, TAG, url + ": " + error
                + (error.networkResponse != null ? " status " + error.networkResponse.statusCode : ""));
        return result;
    }

    private static Map<String, String> toStrings(Map<String, ?> params) {
        Map<String, String> strings = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // For example 5 becomes "5" and true becomes "true".
                strings.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return strings;
    }

    private static String toJson(Map<String, ?> body) {
        return body == null ? "{}" : new JSONObject(body).toString();
    }
}
