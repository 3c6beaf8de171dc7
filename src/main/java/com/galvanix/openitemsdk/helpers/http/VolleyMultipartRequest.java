/*
 * Builds a multipart/form-data POST for Volley from string fields plus at most one file, and
 * parses the reply into an HttpResponseResult. getBody writes one part per field, then the file
 * part, then the closing boundary. The boundary string is fixed per instance, and getHeaders,
 * getBodyContentType and the part writers all read it, so they agree. parseNetworkResponse decodes
 * the body with the charset taken from the response headers and parses JSON only for
 * application/json replies. A JSON parse failure is stored on the result instead of failing the
 * request.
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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyMultipartRequest extends Request<HttpResponseResult> {
    private Response.Listener<HttpResponseResult> mListener;
    private Response.ErrorListener mErrorListener;

    private Map<String, String> mParams;//pair<key,value>

    private String mFilePath;
    private String mFileField;
    private String mMimeType;

    String twoHyphens = "--";
    /**
     * Set once at construction as the millisecond clock value between five asterisks, so the
     * header and every part of one request use the same delimiter.
     */
    String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";
    String lineEnd = "\r\n";


    public VolleyMultipartRequest(String url, Map<String, String> params, String filePath, String fileField, String mimeType,
                                  Response.Listener<HttpResponseResult> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mErrorListener = errorListener;
        mParams = params;
        mFilePath = filePath;
        mFileField = fileField;
        mMimeType = mimeType;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Constructor-supplied fields take priority; a null map falls back to Volley's default
        // parameters.
        if(mParams != null) return mParams;
        return super.getParams();
    }

    /**
     * Returns the path, not file bytes; getBody passes it to getRequestContent, which reads the
     * file.
     */
    protected String getContent() {
        return mFilePath;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            //get the params:
            Map<String,String> params = getParams();
            // Each part is built in its own buffer, and its bytes are copied into the body as they
            // are.
            if (params != null && params.size() > 0) {
                ByteArrayOutputStream bosTemp = getRequestParameters(params);
                dos.write(bosTemp.toByteArray());
                bosTemp.close();
            }
            //get the file:
            String filePath = getContent();
            // A null or empty path skips the file part, leaving a body of fields and the closing
            // boundary only.
            if (filePath != null && filePath.length() > 0) {
                ByteArrayOutputStream bosTemp = getRequestContent(filePath);
                if (bosTemp != null)
                {
                    dos.write(bosTemp.toByteArray());
                    bosTemp.close();
                }
            }
            //end
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            Log.d("VolleyMultipartRequest", dos.toString());

            // DataOutputStream passes writes straight to bos, so its bytes are complete here
            // without a flush.
            byte[] data = bos.toByteArray();
            dos.close();
            bos.close();
            bos.flush();
            return data;
        } catch (IOException e) {
            Crashlytics.getInstance().recordException(e);
        }
        // Null comes back after an IOException is recorded, for instance when the file cannot be
        // opened in getRequestContent.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers =new HashMap<String, String>();
        headers.put("Connection", "Keep-Alive");
        headers.put("User-Agent", "Android Multipart HTTP Client 1.0");
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        return headers;
    }

    @Override public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    protected Response<HttpResponseResult> parseNetworkResponse(NetworkResponse response) {
        try {
            HttpResponseResult result = new HttpResponseResult();
            // Without an entry under this exact key, ContentType stays null and the JSON branch
            // below is skipped.
            if(response.headers.containsKey("Content-Type")){
                result.ContentType = response.headers.get("Content-Type");
            }

            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Crashlytics.getInstance().log(Log.INFO, HttpResponseResultRequest.class.getName(), json);

            try{
                result.StringResult = json;
                // The type test ignores case, but the body test looks only at the first character.
                // A reply starting "{" becomes JSONObjectResult and one starting "[" becomes
                // JSONArrayResult. One with a leading space, or any other text, is kept only as
                // StringResult.
                if(!StringHelper.isNullOrEmpty(result.ContentType)
                        && result.ContentType.toLowerCase().startsWith("application/json")){

                    if(!StringHelper.isNullOrEmpty(result.StringResult)
                            && result.StringResult.startsWith("{")){
                        result.JSONObjectResult = new JSONObject(json);
                    }else if(!StringHelper.isNullOrEmpty(result.StringResult)
                            && result.StringResult.startsWith("[")){
                        result.JSONArrayResult = new JSONArray(json);
                    }
                }
            }catch(Exception ex){
                Crashlytics.getInstance().log(Log.ERROR, HttpResponseResultRequest.class.getName(), ex.getMessage());
                // The request still succeeds and StringResult keeps the raw text, so callers must
                // check Error to spot malformed JSON.
                result.Error = ex;
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name makes the String constructor throw; it becomes a ParseError
            // for the error listener.
            return Response.error(new ParseError(e));
        }catch (Exception e){
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(HttpResponseResult response) {
        mListener.onResponse(response);
    }

    private ByteArrayOutputStream getRequestParameters(Map<String, String> params) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        // Each field becomes a boundary line, a Content-Disposition header naming the key, a blank
        // line, then the value followed by CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes(entry.getValue() + lineEnd);
        }

        return bos;
    }

    private ByteArrayOutputStream getRequestContent(String filename) throws IOException {
        if(StringHelper.isNullOrEmpty(filename)) return null;

        // The part's filename is the text after the last '/': "/sdcard/a/photo.jpg" gives
        // "photo.jpg", and a path without '/' is used whole.
        String[] filenameArr = filename.split("/");
        int lastIndex = filenameArr.length - 1;
        String json = filenameArr[lastIndex];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeBytes(twoHyphens + boundary + lineEnd);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + mFileField + "\"; filename=\"" + json + "\"" + lineEnd);
        dos.writeBytes("Content-Type: " + mMimeType + lineEnd);
        dos.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);

        dos.writeBytes(lineEnd);

        File fileToUpload = new File(filename);
        FileInputStream fileInputStream = new FileInputStream(fileToUpload);

        try {
            // Chunk size follows available(), capped at 1 MiB: a 3 MiB file gives three 1 MiB
            // chunks.
            int maxBufferSize = 1024 * 1024;
            int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);

            byte[] buffer = new byte[bufferSize];
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            // When available() reports 0, the next read asks for zero bytes and returns 0, which
            // ends the loop.
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // The CRLF closes the file data before getBody adds the final boundary.
            dos.writeBytes(lineEnd);
            return bos;
        } catch (Exception ignored){
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when an exception in the copy loop is swallowed; the part is returned with
        // whatever was written before the failure.
        return bos;
    }
}
