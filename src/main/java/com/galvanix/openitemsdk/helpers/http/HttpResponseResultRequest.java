/*
 * Adapts Volley to HttpResponseResult. The request supplies headers and a body, either form fields
 * or a JSON string, and parseNetworkResponse turns the reply into a result through toResult.
 * toResult is public and static, so HttpRequestAsyncTask shares it for its own HttpURLConnection
 * replies. A reply whose JSON fails to parse still arrives as a success, with its text kept and
 * Error set.
 */
package com.galvanix.openitemsdk.helpers.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request whose answer is an HttpResponseResult: the text, and the JSON object or array
 * when the answer is JSON. It sends either form fields or a JSON body.
 */
public class HttpResponseResultRequest extends Request<HttpResponseResult> {

    private final Response.Listener<HttpResponseResult> mListener;
    private final Map<String, String> mFormData;
    private final String mJsonBody;
    private final Map<String, String> mHeaders;

    public HttpResponseResultRequest(int method, String url, Map<String, String> formData, String jsonBody,
                                     Map<String, String> headers,
                                     Response.Listener<HttpResponseResult> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mFormData = formData;
        mJsonBody = jsonBody;
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Never null, so a missing header map means no extra headers are sent.
        return mHeaders != null ? mHeaders : new HashMap<>();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The base getBody form-encodes these fields; they are used only when no JSON body is set.
        return mFormData;
    }

    @Override
    public String getBodyContentType() {
        // Without a JSON body, the base form-urlencoded type applies.
        return mJsonBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The JSON body takes precedence, so form fields passed alongside it are not sent.
        if (mJsonBody != null) {
            try {
                return mJsonBody.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this fallback to the default charset
                // is not expected to run.
                return mJsonBody.getBytes();
            }
        }
        return super.getBody();
    }

    /** The answer of a network response, whether it succeeded or not. */
    public static HttpResponseResult toResult(NetworkResponse response) {
        HttpResponseResult result = new HttpResponseResult();
        // A missing response or body yields an empty result with no Error.
        if (response == null || response.data == null) return result;
        if (response.headers != null) {
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                // Header names are matched ignoring case. If several match, the last one wins.
                if ("Content-Type".equalsIgnoreCase(header.getKey())) result.ContentType = header.getValue();
            }
        }
        try {
            // The charset comes from the Content-Type header, with UTF-8 when the header names
            // none; for example, "text/html; charset=ISO-8859-1" decodes as Latin-1.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Crashlytics.getInstance().log(Log.INFO, HttpResponseResultRequest.class.getName(), text);
            result.StringResult = text;
            String trimmed = text.trim();
            // Only a JSON content type triggers parsing, so a text/plain body that looks like JSON
            // stays plain text. The first non-blank character then picks object or array.
            boolean isJson = !StringHelper.isNullOrEmpty(result.ContentType)
                    && result.ContentType.toLowerCase().startsWith("application/json");
            if (isJson && trimmed.startsWith("{")) {
                result.JSONObjectResult = new JSONObject(trimmed);
            } else if (isJson && trimmed.startsWith("[")) {
                result.JSONArrayResult = new JSONArray(trimmed);
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, HttpResponseResultRequest.class.getName(), ex.getMessage());
            // A malformed JSON body lands here after StringResult is set, so the text survives. An
            // unknown charset fails earlier and leaves StringResult null.
            result.Error = ex;
        }
        return result;
    }

    @Override
    protected Response<HttpResponseResult> parseNetworkResponse(NetworkResponse response) {
        try {
            // toResult catches its own failures, so this error branch covers only what escapes it,
            // including exceptions from parseCacheHeaders.
            return Response.success(toResult(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(HttpResponseResult response) {
        // Hands the parsed result to the listener given at construction, which must not be null.
        mListener.onResponse(response);
    }
}
