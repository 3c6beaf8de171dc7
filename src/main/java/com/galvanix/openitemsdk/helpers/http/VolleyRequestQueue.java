/*
 * Process-wide singleton that owns the Volley request queues used for HTTP calls. The main queue
 * is built in the constructor through getRequestQueue. It uses a HurlStack with the socket factory
 * from HttpClientHelper when BuildHelper requires pinning, otherwise a default Volley queue, and
 * mIsPinned records that choice. Setting mTryWithoutPinning makes the next getRequestQueue call
 * replace the main queue with a default one, once. A separate lazily built default queue serves
 * getRequestQueueWithoutPinning, and setRequestQueue lets callers install any queue.
 */
package com.galvanix.openitemsdk.helpers.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.helpers.BuildHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class VolleyRequestQueue {
    private static VolleyRequestQueue instance;
    private RequestQueue requestQueue;
    private RequestQueue requestQueueWithoutPinning;
    public boolean mTryWithoutPinning = false;

    private boolean mIsPinned = false;

    /**
     * Static and written only by the constructor, so it holds the context from the first
     * getInstance call; queues are built from its application context.
     */
    private static Context ctx;

    private VolleyRequestQueue(Context context) {
        ctx = context;
        // Runs while requestQueue is still null, so the first branch of getRequestQueue decides
        // between the pinned and default queue.
        requestQueue = getRequestQueue();
    }

    public boolean isPinned(){
        return mIsPinned;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; contexts passed on later
     * calls are ignored.
     */
    public static synchronized VolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyRequestQueue(context);
        }
        return instance;
    }

    /**
     * Replaces the main queue and its pinned flag; a pending mTryWithoutPinning still overrides
     * this queue on the next getRequestQueue call.
     */
    public void setRequestQueue(RequestQueue requestQueue, boolean isPinned) {
        mIsPinned = isPinned;
        this.requestQueue = requestQueue;
    }

    /*
    TODO: is this really pinning?
     */
    public RequestQueue getSSLPinnedRequestQueue(Context context) {
        // The socket factory is built from OpenItemSDK's context, while the passed context only
        // creates the queue.
        SSLSocketFactory sslSocketFactory = HttpClientHelper.getPinnedCertSslSocketFactory(OpenItemSDK.getContext());
        HurlStack hurlStack = new HurlStack(null, sslSocketFactory) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast requires https URLs: a plain http connection is not an
                // HttpsURLConnection and throws ClassCastException here.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                return httpsURLConnection;
            }
        };

        return Volley.newRequestQueue(context, hurlStack);
    }

    private RequestQueue getPinnedRequestQueue(Context context) throws CertificateException, IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream cert = new BufferedInputStream(context.getResources().openRawResource(R.raw.mycert));
        final Certificate ca = cf.generateCertificate(cert);
        cert.close();

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create an SSLSocketFactory that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLSV1.2");
        sslContext.init(null, tmf.getTrustManagers(), null);
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        HurlStack hurlStack = new HurlStack(null, sslSocketFactory) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpsURLConnection https = (HttpsURLConnection) super.createConnection(url);
                https.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        String dn = ((X509Certificate) ca).getSubjectDN().toString();
                        String cn = dn.substring(dn.indexOf("CN="), dn.codePointCount(dn.indexOf("CN="), dn.indexOf(",")));
                        cn = cn.replace("CN=","");
                        if(cn.isEmpty()){
                            return false;
                        }
                        return cn.equals(s);
                    }
                });

                return https;
            }
        };

        return Volley.newRequestQueue(context, hurlStack);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The flag is read twice, so mIsPinned and the queue type match only while
            // isSSLPinningRequired returns the same value on both calls.
            mIsPinned = BuildHelper.isSSLPinningRequired();
            requestQueue = BuildHelper.isSSLPinningRequired() ? getSSLPinnedRequestQueue(ctx.getApplicationContext()) : Volley.newRequestQueue(ctx.getApplicationContext());
        } else if (mTryWithoutPinning) {
            // Cleared before rebuilding, so only one call replaces the queue; later calls return
            // that default queue until setRequestQueue changes it.
            mTryWithoutPinning = false;// only try to use a not pinned queue once
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    public RequestQueue getRequestQueueWithoutPinning() {
        if (requestQueueWithoutPinning == null) {
            // Built on first use and reused after that, independent of the main queue and of
            // mTryWithoutPinning.
            requestQueueWithoutPinning = Volley.newRequestQueue(ctx.getApplicationContext());
        }

        return requestQueueWithoutPinning;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Goes through getRequestQueue, so a pending mTryWithoutPinning takes effect on this add.
        getRequestQueue().add(request);
    }
}
