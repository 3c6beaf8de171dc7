/*
 * Builds the device, identity and work-item details that accompany server requests, and makes the
 * SDK's server calls for customers, cases, visitors, vehicles, tags, security checks, gate
 * opening, sign-out and work-item submission. Most calls build a URL from the configured base URL
 * plus the default parameters, queue a Volley request, and report to a listener whose first
 * argument says whether the call worked. On failure they show a dialog or a connectivity notice,
 * and the case, visitor and vehicle lookups fall back to records stored in Realm. Shared state
 * lives in the OpenItemData singleton, mainly currentWorkItem, whose trigger-info JSON collects
 * URLs and responses during gate calls, and in static caches for device identifiers and the last
 * reachability result. Work items are converted to JSON, saved as upload files with
 * transaction-log entries, and posted online when they are not tracked, when saving fails, or
 * after a reachability check.
 */
package com.galvanix.openitemsdk.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.GsonBuilder;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.communication.DateDeserializer;
import com.galvanix.openitemsdk.helpers.communication.LocationContract;
import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.SecsystTriggerContract;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckContract;
import com.galvanix.openitemsdk.helpers.communication.TransactionContract;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorScheduleContract;
import com.galvanix.openitemsdk.helpers.communication.WorkItemContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.openitemsdk.helpers.jsonclasses.ConvertToJSONTask;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold weak references to the calling Activity and View, so a pending Volley callback
 * does not keep a closed screen in memory. Dialogs and notices go to whatever those references
 * still hold, which may be null by the time a response arrives.
 */
public class APIHelper {

    private static final String TAG = "APIHelper";
    /**
     * These three are static caches shared by every instance. IMEI and macAddress are looked up at
     * most once per process unless a lookup leaves them null. ipAddress is refreshed on each
     * permitted call.
     */
    private static String IMEI;
    private static String macAddress;
    private static String ipAddress;
    /**
     * Lets the anonymous callbacks name the instance's currentView field explicitly. In
     * sendWorkItemOnline, a parameter with the same name would otherwise hide the field.
     */
    private APIHelper self = this;

    /**
     * Epoch milliseconds at which isReachable last started a ping, shared by all instances. Zero
     * means no ping has been made yet, which forces the next call to ping.
     */
    protected static long lastReachableChecked = 0;
    /**
     * Outcome of the most recent ping. isReachable returns it unchanged while its one-second
     * throttle applies, and isServerLastReachable exposes it.
     */
    private static boolean reachable = false;

    /**
     * Formats the shared ping timestamp with the default date-time format. Before the first ping
     * the value formatted is zero.
     */
    public String getLastReachableCheckedDateString() {
        return DateHelper.getDefaultDateTimeFormatted(lastReachableChecked);
    }

    public boolean isServerLastReachable() {
        return reachable;
    }

    private static String baseHostName = null;

    /**
     * The host name is derived on the first call and cached in baseHostName, and later calls
     * return the cached text. The derivation removes the scheme and every slash. A base made of
     * scheme, host and trailing slash gives the bare host, but any path segments are joined to the
     * host with no separator.
     */
    private static String getBaseHostname() {
        if (baseHostName == null)
            baseHostName = OpenItemData.getInstance().getBaseUrl().replace("https://", "").replace("http://", "").replace("/", "");
        return baseHostName;
    }

    /**
     * Short aliases for Volley's Request.Method codes, so the values are the same integers Volley
     * expects.
     */
    private interface Method {
        int GET = Request.Method.GET;
        int POST = Request.Method.POST;
        int PUT = Request.Method.PUT;
        int DELETE = Request.Method.DELETE;
    }

    private WeakReference<Activity> activity;
    private WeakReference<View> currentView;

    /**
     * Neither reference keeps its target alive, so later calls to activity.get() or
     * currentView.get() can return null once the screen has gone.
     */
    public APIHelper(Activity activity, View currentView) {
        this.activity = new WeakReference<>(activity);
        this.currentView = new WeakReference<>(currentView);
    }

    public WeakReference<View> getWeakContentView() {
        return currentView;
    }

    /**
     * Returns a new weak reference on each call. It holds null when the Activity has already been
     * collected.
     */
    public WeakReference<Context> getWeakContext() {
        return new WeakReference<>(activity.get());
    }

    public static final int networkTimeout = 20000;

    /**
     * The Volley requests built in this class use this policy. It sets a 10 000 ms initial timeout
     * plus Volley's default retry count and backoff multiplier, so a slow reply can cause the same
     * request to be sent again.
     */
    public static RetryPolicy getDefaultRetryPolicy() {
        return new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * A single attempt with a 60 000 ms timeout. With zero retries, Volley reports the first
     * timeout as an error instead of resending the request.
     */
    public static RetryPolicy getLongRequestDefaultRetryPolicy() {
        return new DefaultRetryPolicy(60000, 0, 1f);
    }

    /**
     * Returns null when no base URL is configured, or when parsing throws, in which case the
     * exception is recorded. The path is split on '/' and empty pieces are skipped, so
     * "Cases//CreatePIN/" appends only Cases and CreatePIN. appendPath percent-encodes each
     * segment, so callers pass unencoded names.
     */
    public static Uri.Builder getBaseUrlWithPath(String pathString) {
        try {
            if (StringHelper.isNullOrEmpty((OpenItemData.getInstance().getBaseUrl())))
                return null;

            Uri baseUri = Uri.parse(OpenItemData.getInstance().getBaseUrl());
            Uri.Builder baseUriBuilder = baseUri.buildUpon();

            String[] myPathArray = pathString.split("/");
            for (String path : myPathArray)
                if (!StringHelper.isNullOrEmpty(path))
                    baseUriBuilder.appendPath(path);

            return baseUriBuilder;
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[getBaseUrlWithPath] Exception: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Turns a null builder from getBaseUrlWithPath into an empty string, so callers get a String
     * in every case.
     */
    public static String getBaseUrlWithPathString(String path) {
        Uri.Builder urlBuilder = getBaseUrlWithPath(path);
        if (urlBuilder != null)
            return urlBuilder.build().toString();

        return "";
    }

    /**
     * Parses a complete URL and appends the default parameters to its query. A null or empty URL
     * gives a null builder, and the builder overload then returns an empty string.
     */
    public static String appendDefaultParameters(String url) {
        return appendDefaultParameters(!StringHelper.isNullOrEmpty(url) ? Uri.parse(url).buildUpon() : null);
    }

    /**
     * Builds the request header map when a Context is available. It carries the same identity,
     * registration and work-item values as the no-argument overload, plus Language, a hardware
     * serial for guards, and a last-known position read directly from LocationManager. DeviceToken
     * is added unconditionally here, while the other overload adds it only for registered devices.
     * A new map is built on each call, so TimeStamp is the moment of the call.
     */
    public static Map<String, String> getDefaultParameters(Context context) {
        // Records which provider supplied the location. It ends up in the LocationProvider header
        // only when a fix is found.
        String locationProvider = "";
        Map<String, String> headers = new HashMap<>();
        // Platform takes the form "Android,<device name>,<OS details>". MessageFormat fills the
        // two placeholders with the BuildHelper values.
        headers.put("Platform", MessageFormat.format("Android,{0},{1}", BuildHelper.getDeviceName(), BuildHelper.getDeviceOSDetails()));
        // The Android ID is read through the SDK's global context, not through the context
        // argument.
        headers.put("DeviceToken", Settings.Secure.getString(OpenItemSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        headers.put("Version", OpenItemSDK.getApplicationVersionName());
        headers.put("RegistrationHash", OpenItemData.getInstance().getRegistrationHash());
        headers.put("Bundleidentifier", OpenItemSDK.getContext().getPackageName());
        headers.put("PushToken", OpenItemData.getInstance().getPushToken());
        headers.put("DeviceName", BuildHelper.getSanitizedCustomDeviceName(context));
            // These three go through the cached, permission-checked lookups below. They give
            // "unknown" when the work-item list feature is off or the permission is missing.
            headers.put("IMEI", getIMEI());
            headers.put("MacAddress", getMacAddress());
            headers.put("WifiSSID", getSSID());
            headers.put("Language", Locale.getDefault().getDisplayLanguage());
            headers.put("TimeStamp", DateHelper.getDateTimeFileNameFormatted());
            // Only guards send the hardware serial. An exception while reading it is ignored, so
            // building the headers goes on without that entry.
            if (OpenItemData.getInstance().isGuard()) {
                try {
                    headers.put("HardwareSerialNumber", BuildHelper.getDeviceSerial());
                } catch (Exception ex) {

                }
            }

            if (OpenItemData.getInstance().currentWorkItem != null) {
                headers.put("WorkItemGuid", OpenItemData.getInstance().currentWorkItem.workItemGuid.toString());

                // WorkItemTemplateItemGuid is added only when the list item exists and its
                // template GUID is non-empty.
                if (OpenItemData.getInstance().currentWorkItem != null &&
                        OpenItemData.getInstance().currentWorkItem.workItemListItem != null &&
                        !StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.workItemListItem.getWorkItemTemplateItemGuid()))
                    headers.put("WorkItemTemplateItemGuid", OpenItemData.getInstance().currentWorkItem.workItemListItem.getWorkItemTemplateItemGuid());
            }

            // NFC is sent as the text "true" or "false" from hasSystemFeature, and only when the
            // MobileAppNFC setting is on. Any failure is recorded and the header is left out.
            try {
                if (OpenItemData.getInstance().getMobileAppNFC() && OpenItemSDK.getContext() != null && OpenItemSDK.getContext().getPackageManager() != null)
                    headers.put("NFC", "" + OpenItemSDK.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(TAG, "[getDefaultParameters] NFC Exception: " + e.getMessage(), e);
            }

            // Identity headers are sent once the device is registered or a member number is known.
            // ExternalID is skipped when it is null and ExternalHash when it is empty. The other
            // values go in even when null, which a HashMap allows.
            if (OpenItemData.getInstance().getIsRegistered() || !StringHelper.isNullOrEmpty(OpenItemData.getInstance().getMemberNumber())) {
                headers.put("RequestVerificationToken", OpenItemData.getInstance().getRequestVerificationToken());
                headers.put("ContactNumber", OpenItemData.getInstance().getMemberNumber());
                if (OpenItemData.getInstance().getExternalID() != null)
                    headers.put("ExternalID", OpenItemData.getInstance().getExternalID());

                headers.put("ExternalClientID", OpenItemData.getInstance().getExternalClientID());

                headers.put("ClientConfigKey", OpenItemData.getInstance().getClientConfigKey());

                String externalHash = OpenItemData.getInstance().getExternalHash();
                if (!StringHelper.isNullOrEmpty(externalHash)) {
                    headers.put("ExternalHash", externalHash);
                }
            }

            // GPS is tried first. The network provider is consulted only when GPS is disabled or
            // has no stored fix, and locationProvider is then overwritten with "NETWORK". A
            // SecurityException thrown for a missing location permission lands in the empty catch,
            // so the location headers are simply left out.
            if (context != null && (headers.get("Latitude") == null && headers.get("Longitude") == null)) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (lm != null) {
                    Location location = null;
                    try {
                        if (gps_enabled) {
                            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            locationProvider = "GPS";
                        }
                        if (location == null && network_enabled) {
                            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            locationProvider = "NETWORK";
                        }
                        if (location != null) {
                            headers.put("Latitude", String.valueOf(location.getLatitude()));
                            headers.put("Longitude", String.valueOf(location.getLongitude()));
                            // The int cast truncates the accuracy to whole metres, so 12.8 is sent
                            // as 12.
                            headers.put("LocationAccuracy", String.valueOf((int) location.getAccuracy()));
                            // LocationDate is the time of the fix itself, which can be much older
                            // than TimeStamp.
                            headers.put("LocationDate", DateHelper.getDateTimeMillisecondFormatter().format(new Date(location.getTime())));
                            headers.put("LocationProvider", locationProvider);
                        }
                    } catch (Exception ere) {
                    }
                }
            }
        return headers;
    }

    /**
     * Uses the same provider order as the header builder: the GPS last fix first, then the network
     * one. Returns null for a null context, for disabled providers, when no fix is stored, or when
     * an exception such as a missing permission is swallowed.
     */
    public static Location getLocation(Context context) {
        if (context != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (lm != null) {
                Location location = null;
                try {
                    if (gps_enabled) {
                        location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (location == null && network_enabled)
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        return location;
                    }
                } catch (Exception ere) {
                }
            }
        }
        return null;
    }


    /**
     * Context-free header map used by the URL and map helpers below. It relies on the SDK's global
     * context. It differs from the Context overload in four ways: DeviceToken is sent only for
     * registered devices, WorkItemGuid is null-checked and accompanied by WorkItemSystemTypeID,
     * the position comes from OpenItemSDK.getInstance().getLocation(), and there is no Language,
     * serial or accuracy field.
     */
    public static Map<String, String> getDefaultParameters() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Platform", MessageFormat.format("Android,{0},{1}", BuildHelper.getDeviceName(), BuildHelper.getDeviceOSDetails()));
        headers.put("Version", OpenItemSDK.getApplicationVersionName());
        headers.put("RegistrationHash", OpenItemData.getInstance().getRegistrationHash());
        headers.put("Bundleidentifier", OpenItemSDK.getContext().getPackageName());
        headers.put("PushToken", OpenItemData.getInstance().getPushToken());
        // A failure while reading the custom device name is ignored, so the map is still returned
        // without DeviceName.
        try {
            if (OpenItemSDK.getContext() != null)
                headers.put("DeviceName", BuildHelper.getSanitizedCustomDeviceName(OpenItemSDK.getContext()));
        } catch (Exception ex) {

        }
        headers.put("IMEI", getIMEI());
        headers.put("MacAddress", getMacAddress());
        headers.put("WifiSSID", getSSID());

        headers.put("TimeStamp", DateHelper.getDateTimeFileNameFormatted());

        try {
            // DeviceToken is added only when the device is registered. Failures go to
            // ExceptionHelper rather than interrupting the header build.
            if (OpenItemSDK.getContext() != null && OpenItemSDK.getContext().getContentResolver() != null && OpenItemData.getInstance().getIsRegistered())
                headers.put("DeviceToken", Settings.Secure.getString(OpenItemSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception ex) {
            ExceptionHelper.handleException(OpenItemSDK.getContext(), ex);
        }

        if (OpenItemData.getInstance().currentWorkItem != null) {
            if (OpenItemData.getInstance().currentWorkItem != null &&
                    OpenItemData.getInstance().currentWorkItem.workItemGuid != null) {
                headers.put("WorkItemGuid", OpenItemData.getInstance().currentWorkItem.workItemGuid.toString());

                if (OpenItemData.getInstance().currentWorkItem != null &&
                        OpenItemData.getInstance().currentWorkItem.workItemListItem != null) {
                    // Both values are joined to "" before being put, so a null template GUID is
                    // sent as the text "null" instead of being skipped.
                    headers.put("WorkItemSystemTypeID", "" + OpenItemData.getInstance().currentWorkItem.workItemListItem.WorkItemSystemTypeID);
                    headers.put("WorkItemTemplateItemGuid", "" + OpenItemData.getInstance().currentWorkItem.workItemListItem.WorkItemTemplateItemGuid);
                }
            }
        }

        try {
            if (OpenItemData.getInstance().getMobileAppNFC() && OpenItemSDK.getContext() != null && OpenItemSDK.getContext().getPackageManager() != null)
                headers.put("NFC", "" + OpenItemSDK.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[getDefaultParameters] NFC Exception: " + e.getMessage(), e);
        }

        if (OpenItemData.getInstance().getIsRegistered() || !StringHelper.isNullOrEmpty(OpenItemData.getInstance().getMemberNumber())) {
            headers.put("RequestVerificationToken", OpenItemData.getInstance().getRequestVerificationToken());
            headers.put("ContactNumber", OpenItemData.getInstance().getMemberNumber());
            if (OpenItemData.getInstance().getExternalID() != null)
                headers.put("ExternalID", OpenItemData.getInstance().getExternalID());

            headers.put("ExternalClientID", OpenItemData.getInstance().getExternalClientID());

            headers.put("ClientConfigKey", OpenItemData.getInstance().getClientConfigKey());

            String externalHash = OpenItemData.getInstance().getExternalHash();
            if (!StringHelper.isNullOrEmpty(externalHash)) {
                headers.put("ExternalHash", externalHash);
            }
        }


        // Coordinates are turned into text with Java's default double formatting. If either string
        // contains '?', both headers are left out, so latitude and longitude are always sent as a
        // pair or not at all.
        try {
            Location location = OpenItemSDK.getInstance().getLocation();
            if (location != null) {
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                if (!StringHelper.isNullOrEmpty(latitude) && !StringHelper.isNullOrEmpty(longitude)) {
                    if (!latitude.contains("?") && !longitude.contains("?")) {
                        headers.put("Latitude", latitude);
                        headers.put("Longitude", longitude);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("HttpClientHelper", "Error Getting Location.", ex);
        }
        return headers;
    }

    /**
     * Merges the defaults into the caller's map without overwriting. A key the caller already set
     * keeps its value, and null defaults are skipped. The passed map is changed in place and also
     * returned. For example, a map holding Version "2" keeps that value and gains Platform,
     * TimeStamp and the other defaults.
     */
    public static Map<String, Object> appendDefaultParametersMapStringObj(Context context, Map<String, Object> headers) {
        Map<String, String> defaults = getDefaultParameters(context);
        Set<String> keys = defaults.keySet();
        for (String key : keys) {
            Object defaultValue = defaults.get(key);
            if (!headers.containsKey(key) && defaultValue != null)
                headers.put(key, defaultValue.toString());
        }
        return headers;
    }

    /**
     * Same merge rules as the Context overload, but the defaults come from the context-free
     * getDefaultParameters.
     */
    public static Map<String, Object> appendDefaultParametersMapStringObj(Map<String, Object> headers) {
        Map<String, String> defaults = getDefaultParameters();
        Set<String> keys = defaults.keySet();
        for (String key : keys) {
            Object defaultValue = defaults.get(key);
            if (!headers.containsKey(key) && defaultValue != null)
                headers.put(key, defaultValue.toString());
        }
        return headers;
    }

    /**
     * String-valued variant of the same non-overwriting merge. It modifies and returns the map
     * that is passed in.
     */
    public static Map<String, String> appendDefaultParametersMap(Map<String, String> headers) {
        Map<String, String> defaults = getDefaultParameters();
        Set<String> keys = defaults.keySet();
        for (String key : keys) {
            Object defaultValue = defaults.get(key);
            if (!headers.containsKey(key) && defaultValue != null)
                headers.put(key, defaultValue.toString());
        }
        return headers;
    }

    /**
     * Adds each default as a query parameter except RequestVerificationToken, matched
     * case-insensitively, so that token never appears in a URL built here. A null builder gives an
     * empty string. Parameters follow HashMap iteration order, so their order in the URL is not
     * fixed.
     */
    public static String appendDefaultParameters(Uri.Builder uriBuilder) {
        if (uriBuilder != null) {
            Map<String, String> defaults = getDefaultParameters();
            Set<String> keys = defaults.keySet();
            for (String key : keys) {
                String defaultValue = defaults.get(key);
                if ("RequestVerificationToken".equalsIgnoreCase(key))
                    continue;
                uriBuilder.appendQueryParameter(key, defaultValue);
            }
            return uriBuilder.build().toString();
        }
        return "";
    }

    /**
     * The field is set to "unknown" before the attempt, so a lookup that fails or is not allowed
     * is not tried again. The telephony device ID is read only when the work-item list feature is
     * on, a main activity exists and READ_PHONE_STATE is granted. If getDeviceId returns null, the
     * field is null again and the next call retries.
     */
    public static String getIMEI() {
        if (IMEI == null) {
            IMEI = "unknown";
            try {
                if (OpenItemData.getInstance().getMobileAppWorkItemList() &&
                        OpenItemSDK.getMainActivity() != null &&
                        ActivityCompat.checkSelfPermission(OpenItemSDK.getMainActivity(), Manifest.permission.READ_PHONE_STATE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) OpenItemSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    IMEI = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                Log.e("getIMEI", "Failed to get device IMEI.", e);
            }
        }
        return IMEI;
    }

    /**
     * Uses the same caching rule as getIMEI. The address is read only when the feature is on, a
     * main activity exists and ACCESS_WIFI_STATE is granted.
     */
    public static String getMacAddress() {
        if (macAddress == null) {
            macAddress = "unknown";
            try {
                if (OpenItemData.getInstance().getMobileAppWorkItemList() &&
                        OpenItemSDK.getMainActivity() != null &&
                        ActivityCompat.checkSelfPermission(OpenItemSDK.getMainActivity(), Manifest.permission.ACCESS_WIFI_STATE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    WifiManager wiFiManager = (WifiManager) OpenItemSDK.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    macAddress = wiFiManager.getConnectionInfo().getMacAddress();
                }
                // Colons are removed, so "0a:1b:2c" becomes "0a1b2c". A null address stays null,
                // and the next call then attempts the lookup again.
                if (macAddress != null)
                    macAddress = macAddress.replace(":", "");


            } catch (Exception e) {
                Log.e("getMacAddress", "Failed to get device MacAddress.", e);
            }
        }
        return macAddress;
    }

    /**
     * The SSID is not cached and is read fresh on every call. Android wraps the network name in
     * double quotes and reports "<unknown ssid>" when none is available. Removing quotes and angle
     * brackets turns these into the bare name and "unknown ssid". Returns "unknown" when the
     * feature or permission is missing or an exception occurs.
     */
    public static String getSSID() {
        try {
            if (OpenItemData.getInstance().getMobileAppWorkItemList() &&
                    OpenItemSDK.getMainActivity() != null &&
                    ActivityCompat.checkSelfPermission(OpenItemSDK.getMainActivity(), Manifest.permission.ACCESS_WIFI_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                WifiManager wiFiManager = (WifiManager) OpenItemSDK.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wiFiManager.getConnectionInfo();
                String ssid = wiFiManager.getConnectionInfo().getSSID();
                if (ssid == null) ssid = "";
                ssid = ssid.replace("\"", "");
                ssid = ssid.replace("<", "");
                ssid = ssid.replace(">", "");
                return ssid;
            }
        } catch (Exception e) {
            Log.e("getSSID", "Failed to get getSSID.", e);
        }
        return "unknown";
    }

    /**
     * Refreshes ipAddress on each permitted call. When the feature is off, the permission is
     * missing or any exception is thrown, the previous value is returned, which is null before the
     * first success.
     */
    public static String getIpAddress() {
        try {
            if (OpenItemData.getInstance().getMobileAppWorkItemList() &&
                    ActivityCompat.checkSelfPermission(OpenItemSDK.getMainActivity(), Manifest.permission.ACCESS_WIFI_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                WifiManager wiFiManager = (WifiManager) OpenItemSDK.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ip = wiFiManager.getConnectionInfo().getIpAddress();
                // WifiInfo gives the address as a packed int, and formatIpAddress turns it into
                // dotted decimal text.
                ipAddress = Formatter.formatIpAddress(ip);
            }
        } catch (Exception e) {
            Log.e("getMacAddress", "Failed to get device MacAddress.", e);
        }
        return ipAddress;
    }

    /**
     * Compares the network parts of the two addresses byte by byte under the mask. Both addresses
     * and the mask must be the same family, since a mask shorter than the address array throws.
     * For example, two IPv4 hosts that differ only in the last byte, with a mask whose last byte
     * is 0, give equal (a & m) and (b & m) for all four bytes, so the result is true.
     */
    public static boolean sameNetwork(InetAddress hostA, InetAddress hostB, String subnetMask) throws Exception {
        byte[] a = hostA.getAddress();
        byte[] b = hostB.getAddress();
        byte[] m = InetAddress.getByName(subnetMask).getAddress();
        for (int i = 0; i < a.length; i++)
            if ((a[i] & m[i]) != (b[i] & m[i]))
                return false;
        return true;
    }

    /**
     * Resolves both hosts and the mask with InetAddress.getByName. A host name may need a DNS
     * lookup, so callers should not run this on the main thread; literal addresses are parsed
     * without a lookup. A hostA starting with the fixed prefix checked first returns true before
     * any resolution or masking.
     */
    public static boolean sameNetwork(String hostA, String hostB, String subnetMask) throws Exception {
        if (hostA.startsWith("10.11.2.")) return true;
        InetAddress A = InetAddress.getByName(hostA);
        InetAddress B = InetAddress.getByName(hostB);
        byte[] a = A.getAddress();
        byte[] b = B.getAddress();
        byte[] m = InetAddress.getByName(subnetMask).getAddress();
        for (int i = 0; i < a.length; i++)
            if ((a[i] & m[i]) != (b[i] & m[i]))
                return false;
        return true;
    }

    /**
     * success true carries the parsed array, and false always comes with a null array. The callers
     * here catch anything the implementation throws.
     */
    public interface GetCustomersListener {
        void gotCustomers(boolean success, JSONArray response) throws Exception;
    }

    /**
     * Queues a GET for at most numCustomers customer records. The limit is put in the query before
     * the default parameters are appended. If the listener throws while handling a successful
     * reply, an error dialog appears and the listener is called a second time with false.
     */
    public void getCustomers(final int customersLoaded, int numCustomers, final GetCustomersListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        String url = String.format("%s//data/customers.ashx?limit=%s", OpenItemData.getInstance().getBaseUrl(), numCustomers);
        url = appendDefaultParameters(url);

        Log.d(TAG, "getCustomers request: " + url);

        JsonArrayRequest getCustomersRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "getCustomers Response: " + response.toString());
                            listener.gotCustomers(true, response);

                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getCustomers Parsing Exception: " + ex.getMessage());
                            Log.e(TAG, "getCustomers Parsing Exception", ex);
                            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
                            try {
                                listener.gotCustomers(false, null);
                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "getCustomers Listener Exception: " + e.getMessage());
                                Log.e(TAG, "getCustomers Listener Exception", e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Crashlytics.getInstance().log(Log.ERROR, TAG, "getCustomers Error: " + error.getMessage());
                        Log.e(TAG, "getCustomers Error Trace", error.getCause());

                        // Error handling has three cases. A network failure shows the disconnected
                        // notice on the weak view. A response body is shown verbatim as a server
                        // error. Anything else goes to ExceptionHelper. In all three cases the
                        // listener then receives false. Most requests below repeat this pattern.
                        if (ExceptionHelper.isNetworkException(error)) {
                            try {
                                DialogHelper.showInternetDisconnected(self.currentView);
                            } catch (Exception ex) {

                            }
                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                            // The body bytes are decoded with the platform default charset, which
                            // is UTF-8 on Android.
                            String responseError = new String(error.networkResponse.data);
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getCustomers Error Response: " + responseError);
                            DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                        } else {
                            ExceptionHelper.handleException(activity.get(), error.getCause());
                        }

                        try {
                            listener.gotCustomers(false, null);
                        } catch (Exception e) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getCustomers Listener Exception: " + e.getMessage());
                            Log.e(TAG, "getCustomers Listener Exception", e);
                        }
                    }
                }
                );
        getCustomersRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getCustomersRequest);
    }

    public interface GetJSONObjectListener {
        void gotJSONObject(boolean success, String response, JSONObject jsonObjectResult) throws Exception;
    }

    /**
     * The given URL must already contain a query string, because username and contactNumber are
     * appended with '&'. Both parameters carry the member number. If encoding fails, url becomes
     * null and appendDefaultParameters turns it into an empty string.
     */
    public void getJSONObject(String url, final GetJSONObjectListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        try {
            url = String.format("%s&username=%s&contactNumber=%s", url, URLEncoder.encode(OpenItemData.getInstance().getMemberNumber(), "UTF-8"), URLEncoder.encode(OpenItemData.getInstance().getMemberNumber(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = null;
        }
        url = appendDefaultParameters(url);

        Log.d(TAG, "getJSONObject request: " + url);

        StringRequest getJSONObjectRequest = new StringRequest
                (Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonObjectString) {
                        try {
                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "getJSONObject Response: " + jsonObjectString);
                            // The body is parsed before the emptiness check. An empty body or one
                            // that is not a JSON object therefore throws and takes the catch path:
                            // an error dialog, then the listener with false and null values.
                            JSONObject jsonObject = new JSONObject(jsonObjectString);

                            if (StringHelper.isNullOrEmpty(jsonObjectString))
                                listener.gotJSONObject(false, jsonObjectString, null);
                            else
                                listener.gotJSONObject(true, jsonObjectString, jsonObject);

                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getJSONObject Parsing Exception: " + ex.getMessage());
                            Log.e(TAG, "getJSONObject Parsing Exception", ex);
                            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
                            try {
                                listener.gotJSONObject(false, null, null);
                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "getJSONObject Listener Exception: " + e.getMessage());
                                Log.e(TAG, "getJSONObject Listener Exception", e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Crashlytics.getInstance().log(Log.ERROR, TAG, "getJSONObject Error: " + error.getMessage());
                        Log.e(TAG, "getJSONObject Error Trace", error.getCause());

                        if (ExceptionHelper.isNetworkException(error)) {
                            DialogHelper.showInternetDisconnected(self.currentView);
                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                            String responseError = new String(error.networkResponse.data);
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getJSONObject Error Response: " + responseError);
                            DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                        } else {
                            ExceptionHelper.handleException(activity.get(), error.getCause());
                        }

                        try {
                            listener.gotJSONObject(false, null, null);
                        } catch (Exception e) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "getJSONObject Listener Exception: " + e.getMessage());
                            Log.e(TAG, "getJSONObject Listener Exception", e);
                        }
                    }
                }
                );
        getJSONObjectRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getJSONObjectRequest);
    }

    /**
     * Gson target for the server's standard reply. Field names must match the JSON keys exactly,
     * because no naming policy is set on the builders used here.
     */
    public class OperationResult {
        public int ReturnCode;
        public String ReturnValue;
        public String OperationIdentity;
        public String OperationStatus;
        public Double DurationInSeconds;
        public String Message;
        public String DebugInformation;
        public String Url;



        /**
         * Success is judged by the ReturnCode field equalling 200, not by the HTTP status of the
         * reply itself. A 200 response whose body holds another code is therefore not a success.
         */
        public boolean isSuccess() {
            return ReturnCode == HttpURLConnection.HTTP_OK;
        }
    }

    public interface OperationResultListener {
        void gotOperationResult(boolean success, String response, OperationResult jsonObjectResult) throws Exception;
    }

    /**
     * Wraps getJSONObject. A progress dialog is shown only when both a context and a non-empty
     * message are given, and it is hidden under the same condition when the reply arrives. The
     * body is parsed into OperationResult with Gson only when getJSONObject produced an object.
     * Otherwise the listener receives the success flag with a null result.
     */
    public void getOperationResult(String url, final OperationResultListener listener, final Context context, final String message) {
        if (context != null && !StringHelper.isNullOrEmpty(message))
            DialogHelper.showProgressDialog(context, message);

        getJSONObject(url, new GetJSONObjectListener() {
            @Override
            public void gotJSONObject(boolean success, String response, JSONObject jsonObjectResult) throws Exception {
                if (context != null && !StringHelper.isNullOrEmpty(message))
                    DialogHelper.hideProgressDialog();

                OperationResult operationResult = null;

                if (jsonObjectResult != null) {
                    GsonBuilder gson = new GsonBuilder();
                    DateDeserializer.Register(gson);
                    operationResult = gson.create().fromJson(response, OperationResult.class);
                }

                if (listener != null)
                    listener.gotOperationResult(success, response, operationResult);
            }
        });
    }

    /**
     * Posts form fields through HttpClientHelper. A null Error counts as success, and StringResult
     * is then parsed as an OperationResult; otherwise the result is null. Exceptions thrown by the
     * listener go to ExceptionHelper and do not propagate.
     */
    public void postFormDataOperationResult(String url, Map<String, String> paramsMap, final OperationResultListener listener) {
        HttpClientHelper.volleyPOSTFormData(url, paramsMap, new HttpClientHelper.HttpResponse() {
            @Override
            public void onFinish(HttpResponseResult response) {
                OperationResult result = null;

                if (response.Error == null) {
                    GsonBuilder gson = new GsonBuilder();
                    DateDeserializer.Register(gson);
                    result = gson.create().fromJson(response.StringResult, OperationResult.class);
                }

                if (listener != null) {
                    try {
                        listener.gotOperationResult(response.Error == null, response.StringResult, result);
                    } catch (Exception e) {
                        ExceptionHelper.handleException(activity.get(), e);
                    }
                }
            }
        });
    }


    /**
     * Posts a PIN request as form data to Cases/CreatePIN. The symptom defaults to "Adhoc" when
     * empty, abid is sent empty, and CustomerID is sent only when given. If setting up the request
     * throws, the exception is recorded silently, an alert appears and Logger records it. The
     * listener is not called on that path.
     */
    public void createPINOperationResult(String cellphone, String comments, String membershipNumber, String customerID, String symptom, final OperationResultListener operationResultListener) {
        try {
            String adhocPINUrl = getBaseUrlWithPathString("Cases/CreatePIN");

            if (StringHelper.isNullOrEmpty(symptom))
                symptom = "Adhoc";

            Log.i("AppData", "getPINMessageFromServer: " + adhocPINUrl);

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("membershipNumber", membershipNumber);
            paramsMap.put("cellphone", cellphone);
            paramsMap.put("comments", comments);
            paramsMap.put("abid", "");
            if (!StringHelper.isNullOrEmpty(customerID))
                paramsMap.put("CustomerID", customerID);

            if (OpenItemData.getInstance().currentWorkItem != null) {
                // The device user ID is sent only while a work item is active.
                paramsMap.put("deviceusername", OpenItemData.getInstance().getDeviceUserId());
                // Work item system type 156 is the voice clearance work item
                if (OpenItemData.getInstance().currentWorkItem.workItemListItem != null && "Adhoc".equalsIgnoreCase(symptom)
                        && OpenItemData.getInstance().currentWorkItem.workItemListItem.WorkItemSystemTypeID == 156)
                    symptom = "Voice Clearance Contractor";
            }

            paramsMap.put("symptom", symptom);

            postFormDataOperationResult(adhocPINUrl, paramsMap, operationResultListener);
        } catch (Exception ex) {
            ExceptionHelper.handleExceptionSilent(OpenItemSDK.getContext(), ex);
            DialogHelper.showAlertDialog(OpenItemSDK.getContext(), "Error", "An error occurred during the adhoc booking process!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int i) {

                }
            });
            Logger.e(TAG, "getAdhocPINFromServer", ex, true);
        }
    }

    /**
     * Every text value is URL-encoded. The URL already has a query, so getJSONObject can append
     * its '&' parameters. The progress dialog shows "Validating" until the reply arrives.
     */
    public void checkFirearmCompetency(int workItemSystemTypeID, String userId, String officerId, String firearmId, String periodOfUse, Context context, OperationResultListener listener) {
        String checkFirearmCompetencyUrl = String.format("%s/API/CheckFirearmCompetency?userid=%s&officerid=%s&firearmid=%s&periodofuse=%s&WorkItemSystemTypeID=%s",
                OpenItemData.getInstance().getBaseUrl(),
                StringHelper.UTF8URLEncode(userId),
                StringHelper.UTF8URLEncode(officerId),
                StringHelper.UTF8URLEncode(firearmId),
                StringHelper.UTF8URLEncode(periodOfUse),
                workItemSystemTypeID);

        getOperationResult(checkFirearmCompetencyUrl, listener, context, "Validating");
    }

    /**
     * A null parentWorkItemGuid is sent as an empty value. workItemGuid goes through
     * String.format, so null would appear as the text "null". If encoding the firearm ID fails,
     * the URL stays empty.
     */
    public void validateFirearm(UUID workItemGuid, UUID parentWorkItemGuid, int workItemSystemTypeID, String firearmId, Context context, final OperationResultListener listener) {
        String getVehicleUrl = "";
        try {
            getVehicleUrl = String.format("%s/API/ValidateFirearm?WorkItemGuid=%s&parentWorkItemGuid=%s&WorkItemSystemTypeID=%s&firearmid=%s",
                    OpenItemData.getInstance().getBaseUrl(),
                    workItemGuid,
                    parentWorkItemGuid == null?"":parentWorkItemGuid.toString(),
                    workItemSystemTypeID,
                    URLEncoder.encode(firearmId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperationResult(getVehicleUrl, listener, context, "Validating");
    }

    /**
     * response is null whenever the case comes from a local regular-visitor record rather than
     * from JSON.
     */
    public interface GetCaseListener {
        void gotCase(boolean success, String response, CaseContract jsonObjectResult) throws Exception;
    }

    public void getCase(final String pin, final String direction, final GetCaseListener listener) {
        // Delegates directly. The lookup and all local fallbacks live in getCaseFromService.
        getCaseFromService(pin, direction, listener);
    }

    /**
     * Looks a PIN up on the server and falls back to local Realm data. A body that fails to parse
     * is checked against the active PINs stored for this PIN and direction. A request error tries
     * the active PINs first and then the regular visitor schedules. The error is reported only
     * when neither local source matches.
     */
    private void getCaseFromService(final String pin, final String direction, final GetCaseListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        // The member number fills both username and contactNumber, and the device user ID fills
        // deviceusername. Every value is UTF-8 URL-encoded, and no default parameters are appended
        // to this URL.
        String getCaseUrl = String.format("%s/Cases/GetCase?pin=%s&direction=%s&username=%s&contactNumber=%s&deviceusername=%s",
                OpenItemData.getInstance().getBaseUrl(),
                StringHelper.UTF8URLEncode(pin),
                StringHelper.UTF8URLEncode(direction),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getDeviceUserId()));

        // While a work item is active, the request URL is recorded in its localTriggerInfo under
        // getCaseFromServiceUrl. The JSON object is created first if it does not exist yet.
        if (OpenItemData.getInstance().currentWorkItem != null) {
            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null) {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();
            }
            try {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("getCaseFromServiceUrl", getCaseUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringRequest getCaseRequest = new StringRequest
                (Request.Method.GET, getCaseUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "GetCase Response: " + responseString);

                            GsonBuilder gson = new GsonBuilder();
                            DateDeserializer.Register(gson);
                            // If gotCase throws here, the catch treats it the same as a parse
                            // failure and runs the local active-PIN fallback.
                            listener.gotCase(true, responseString, gson.create().fromJson(responseString, CaseContract.class));

                        } catch (Exception ex) {
                            Crashlytics.getInstance().recordException(TAG, "[getCaseFromService] GetCase Parsing Exception: " + ex.getMessage(), ex);
                            Log.e(TAG, "GetCase Parsing Exception", ex);
                            // Fall back to the locally stored active PINs
                            RealmHelper.findActivePINsByPINWithCallback(pin, direction, contract -> {
                                if (contract == null) {
                                    try {
                                        DialogHelper.showAlertDialog(activity.get(), "Error PIN :" + pin, "There was an error handling your request: " + ex.getMessage());
                                        listener.gotCase(false, null, null);
                                    } catch (Exception e) {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Listener Exception: " + e.getMessage());
                                        Log.e(TAG, "GetCase Listener Exception", e);
                                    }
                                } else {
                                    try {
                                        // A locally found contract is serialized back to JSON, so
                                        // the listener receives a response string on this path
                                        // too.
                                        listener.gotCase(true, JSONHelper.toJSONString(contract), contract);
                                    } catch (Exception e) {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "Parsing Exception: " + e.getMessage());
                                        Log.e(TAG, " Parsing Exception", e);
                                        try {
                                            listener.gotCase(false, null, null);
                                        } catch (Exception e1) {
                                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Listener Exception: " + e1.getMessage());
                                            Log.e(TAG, "GetCase Listener Exception", e1);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Offline: try the local active PINs first, then the regular visitors
                        RealmHelper.findActivePINsByPINWithCallback(pin, direction, contract -> {
                            if (contract != null) {
                                try {
                                    listener.gotCase(true, JSONHelper.toJSONString(contract), contract);
                                } catch (Exception e) {
                                    Crashlytics.getInstance().log(Log.ERROR, TAG, "Parsing Exception: " + e.getMessage());
                                    Log.e(TAG, " Parsing Exception", e);
                                    try {
                                        listener.gotCase(false, null, null);
                                    } catch (Exception e1) {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Listener Exception: " + e1.getMessage());
                                        Log.e(TAG, "GetCase Listener Exception", e1);
                                    }
                                }
                            } else {
                                // A regular visitor found by PIN becomes a minimal CaseContract.
                                // DayID holds the PIN parsed as an integer, and ValidationMessage
                                // asks for an identification scan, naming the visitor and showing
                                // a masked identifier. On this path the listener receives a null
                                // response string.
                                RealmHelper.findVisitorScheduleRegular(pin, regularContract -> {
                                    if (regularContract != null) {
                                        CaseContract caseContract = new CaseContract();
                                        caseContract.realmSet$DayID(Integer.valueOf(regularContract.realmGet$PIN()));
                                        try {
                                            caseContract.realmSet$ValidationMessage("Regular PIN requires Identification to be scanned for:\r\n"
                                                    + regularContract._display() + " "
                                                    + StringHelper.maskString(regularContract.realmGet$PersonIdentifier(), 6,
                                                    regularContract.realmGet$PersonIdentifier().length(), '#'));
                                            listener.gotCase(true, null, caseContract);
                                        } catch (Exception e) {
                                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Listener Exception: " + e.getMessage());
                                            Log.e(TAG, "GetCase Listener Exception", e);
                                        }
                                    } else {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Error: " + error.getMessage());
                                        Log.e(TAG, "GetCase Error Trace", error.getCause());

                                        if (ExceptionHelper.isNetworkException(error)) {
                                            DialogHelper.showInternetDisconnected(self.currentView);
                                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                                            String responseError = new String(error.networkResponse.data);
                                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Error Response: " + responseError);
                                            DialogHelper.showInternetDisconnected(self.currentView);
                                        } else if (error != null) {
                                            ExceptionHelper.handleException(activity.get(), "Local Validate PIN Error: " + pin, error);
                                        }

                                        try {
                                            listener.gotCase(false, null, null);
                                        } catch (Exception e) {
                                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetCase Listener Exception: " + e.getMessage());
                                            Log.e(TAG, "GetCase Listener Exception", e);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
                );
        getCaseRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getCaseRequest);
    }


    public interface ReachableListener {
        void onReachableResult(boolean reachable);
    }

    /**
     * Runs isReachable on an AsyncTask background thread and delivers the result to the listener
     * on the main thread in onPostExecute.
     */
    public void doWithReachableCheck(final ReachableListener reachableListener) {
        final APIHelper api = this;
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                if (api != null)
                    return api.isReachable();
                return null;
            }

            private void doOneThing() {

            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (reachableListener != null) {
                    reachableListener.onReachableResult(result);
                }
            }

        }.execute();
    }

    /**
     * Pings the server at most once per second. Within a second of the previous attempt, the
     * cached flag is returned without a request; for example, a call 800 ms after the last one
     * makes 0.8 > 1.0 false and skips the ping. The timestamp is set before connecting, so failed
     * pings are throttled as well.
     */
    public boolean isReachable() {
        HttpURLConnection urlc = null;
        try {
            if (lastReachableChecked == 0 || (System.currentTimeMillis() - lastReachableChecked) / 1000f > 1.0f) {
                lastReachableChecked = System.currentTimeMillis();

                // The ping path is appended to the base URL with no separator, so the base URL
                // must end with '/' for the request to reach api/ping.
                String baseUrl = OpenItemData.getInstance().getBaseUrl() + "api/ping";
                baseUrl = appendDefaultParameters(baseUrl);
                URL url = new URL(baseUrl);
                // The connection is wrapped by Firebase Performance's URL instrumentation, so ping
                // timings are reported along with other network traffic.
                urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // When pinning is required, the connection is cast to HttpsURLConnection, so the
                // URL must be https in that case.
                if (BuildHelper.isSSLPinningRequired(url))
                    ((HttpsURLConnection) urlc).setSSLSocketFactory(HttpClientHelper.getPinnedCertSslSocketFactory(OpenItemSDK.getContext()));

                // Five-second connect and read limits keep the background wait to about ten
                // seconds in the worst case.
                urlc.setConnectTimeout(5000);
                urlc.setReadTimeout(5000);
                urlc.connect();

                boolean reachableResult = urlc.getResponseCode() == 200;
                Crashlytics.getInstance().log("Connection Response Code: " + urlc.getResponseCode());

                // The connected notice appears only on a change from unreachable to reachable, so
                // repeated successful pings do not show it again.
                if (reachableResult && !reachable)
                    DialogHelper.showInternetConnected(currentView);
                reachable = reachableResult;
            }
        } catch (UnknownHostException ce) {
            ce.printStackTrace();
            reachable = false;
            if (BuildHelper.isDebugDeviceSerial()) Logger.e(TAG, "isReachable", ce);
        } catch (IOException e) {
            e.printStackTrace();
            reachable = false;
            if (BuildHelper.isDebugDeviceSerial()) Logger.e(TAG, "isReachable", e);
        } catch (Exception ex) {
            if (BuildHelper.isDebugDeviceSerial()) Logger.e(TAG, "isReachable", ex);
            ex.printStackTrace();
            reachable = false;
        } finally {
            if (urlc != null)
                urlc.disconnect();
        }

        // Any false result, whether fresh or cached, shows the disconnected notice. An exception
        // thrown while showing it is ignored.
        if (!reachable)
            try {
                DialogHelper.showInternetDisconnected(currentView);
            } catch (Exception ex) {

            }

        return reachable;
    }

    /**
     * Sends the gate request to the local trigger base URL, adding symptom and optional StartDate
     * and EndDate, and records trace data in localTriggerInfo1. When a Secsyst base URL is
     * configured and useLocalTrigger is true, the Secsyst POST is used instead. useLocalTrigger is
     * unboxed only in that case, so it must not be null when a Secsyst URL exists. currentWorkItem
     * and workItemGuid must be non-null.
     */
    public void openGateLocal(final int retryNumber, final Boolean useLocalTrigger, final String username, final String checkpointBarcode,
                              final String checkpointShortName, final String tagBarcode,
                              final String direction, final String contactNumber, final String principalId, final String personIdentifier,
                              final String visitorName, final String pin, final String symptom, final boolean shouldSendVoiceClearancePINSMS,
                              final String xmlData, UUID workItemGuid, Date startDate, Date endDate, final OpenGateListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();
        String jsonString = null;

        if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().getSecsystBaseUrl()) && useLocalTrigger) {
            openGateManually(checkpointBarcode, direction, pin, listener);
            return;
        } else {
            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo1 == null) {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo1 = new JSONObject();
            }

            String localTriggerBaseUrl = OpenItemData.getInstance().getLocalTriggerBaseUrl();


            // The builder starts empty. When no local trigger URL is set, the result is a relative
            // API/OpenGate path with its query.
            Uri.Builder openGateUrlBuilder = new Uri.Builder();

            if (!StringHelper.isNullOrEmpty(localTriggerBaseUrl)) {
                Uri openGateUri = Uri.parse(localTriggerBaseUrl);
                openGateUrlBuilder = openGateUri.buildUpon();
            }

            // appendQueryParameter encodes each value, so names and identifiers with spaces or
            // symbols are sent intact.
            openGateUrlBuilder.appendPath("API")
                    .appendPath("OpenGate")
                    .appendQueryParameter("username", username)
                    .appendQueryParameter("tagBarcode", tagBarcode)
                    .appendQueryParameter("principalId", principalId)
                    .appendQueryParameter("checkpointBarcode", checkpointBarcode)
                    .appendQueryParameter("direction", direction)
                    .appendQueryParameter("contactNumber", contactNumber)
                    .appendQueryParameter("personIdentifier", personIdentifier)
                    .appendQueryParameter("visitorName", visitorName)
                    .appendQueryParameter("PIN", pin)
                    .appendQueryParameter("symptom", symptom)
                    .appendQueryParameter("shouldSendVoiceClearancePINSMS", shouldSendVoiceClearancePINSMS ? "true":"false")
                    .appendQueryParameter("xmlData", xmlData)
                    .appendQueryParameter("workItemGuid", workItemGuid.toString());

            if (startDate != null) {
                // Both dates are formatted with the default date-time format and are sent only
                // when supplied.
                openGateUrlBuilder.appendQueryParameter("StartDate", DateHelper.getDefaultDateTimeFormatted(startDate));
            }

            if (endDate != null) {
                openGateUrlBuilder.appendQueryParameter("EndDate", DateHelper.getDefaultDateTimeFormatted(endDate));
            }

            if (!StringHelper.isNullOrEmpty(checkpointShortName)) {
                openGateUrlBuilder.appendQueryParameter("checkpointShortName", checkpointShortName);
            }

            // Default parameters are appended to the URL, except RequestVerificationToken, which
            // appendDefaultParameters leaves out.
            String openGateUrl = appendDefaultParameters(openGateUrlBuilder);

            // Plain http local triggers cannot go through the certificate pinned queue
            if (openGateUrl != null && openGateUrl.startsWith("http://")) {
                queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueueWithoutPinning();
            }

            try {
                if (OpenItemData.getInstance().currentWorkItem.isImproGateCheckpoint()) {
                    OpenItemData.getInstance().currentWorkItem.localTriggerInfo1.put("isImproGateCheckpoint", true);
                }

                OpenItemData.getInstance().currentWorkItem.localTriggerInfo1.put("LocalTriggerBaseUrl", OpenItemData.getInstance().getLocalTriggerBaseUrl());
                // Each attempt URL is stored under its own key, such as Attempt0url for the first
                // try and Attempt1url for the next, so retries add entries instead of overwriting
                // earlier ones.
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo1.put("Attempt" + retryNumber + "url", openGateUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "OpenGate request: " + openGateUrl);

            if (jsonString != null) {
                try {
                    OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("jsonString", jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A plain GET. Both outcomes go to the shared openGate handlers, which update
            // localTriggerInfo and call the listener.
            JsonObjectRequest openGateRequest = new JsonObjectRequest
                    (Request.Method.GET, openGateUrl, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            openGateResponseHandler("OpenGate", openGateUrl, response, listener);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            openGateErrorHandler("OpenGate", error, listener);
                        }
                    }
                    );
            openGateRequest.setRetryPolicy(getDefaultRetryPolicy());
            queue.add(openGateRequest);
        }
    }

    /**
     * Main gate request. The target is the server base URL, unless this is the first attempt
     * (retryNumber 0) at an Impro or NFC checkpoint with a local trigger URL configured and
     * useLocalTrigger true. In that case the local trigger URL is used, and later retries go back
     * to the server. Trace data is stored in localTriggerInfo. The Secsyst switch and the non-null
     * requirements match openGateLocal.
     */
    public void openGate(final int retryNumber, final Boolean useLocalTrigger, final String username, final String checkpointBarcode,
                         final String checkpointShortName, final String tagBarcode,
                         final String direction, final String contactNumber, final String principalId, final String personIdentifier,
                         final String visitorName, final String pin, final boolean shouldSendVoiceClearancePINSMS, final String xmlData, UUID workItemGuid, final OpenGateListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();
        String jsonString = null;

        if (!StringHelper.isNullOrEmpty(OpenItemData.getInstance().getSecsystBaseUrl()) && useLocalTrigger) {
            openGateManually(checkpointBarcode, direction, pin, listener);
            return;
        } else {
            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null) {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();
            }

            String openGateBaseUrl = OpenItemData.getInstance().getBaseUrl();

            // The first attempt at an Impro or NFC checkpoint goes to the local trigger
            if ((OpenItemData.getInstance().currentWorkItem.isImproGateCheckpoint()
                    || OpenItemData.getInstance().currentWorkItem.isNFCCheckpoint())
                    && !StringHelper.isNullOrEmpty(OpenItemData.getInstance().getLocalTriggerBaseUrl()) && retryNumber == 0 && useLocalTrigger) {
                openGateBaseUrl = OpenItemData.getInstance().getLocalTriggerBaseUrl();
            }


            // If the chosen base URL is empty, the builder stays empty and the request URL is only
            // the relative API/OpenGate path.
            Uri.Builder openGateUrlBuilder = new Uri.Builder();

            if (!StringHelper.isNullOrEmpty(openGateBaseUrl)) {
                Uri openGateUri = Uri.parse(openGateBaseUrl);
                openGateUrlBuilder = openGateUri.buildUpon();
            }

            openGateUrlBuilder.appendPath("API")
                    .appendPath("OpenGate")
                    .appendQueryParameter("username", username)
                    .appendQueryParameter("tagBarcode", tagBarcode)
                    .appendQueryParameter("principalId", principalId)
                    .appendQueryParameter("checkpointBarcode", checkpointBarcode)
                    .appendQueryParameter("direction", direction)
                    .appendQueryParameter("contactNumber", contactNumber)
                    .appendQueryParameter("personIdentifier", personIdentifier)
                    .appendQueryParameter("visitorName", visitorName)
                    .appendQueryParameter("PIN", pin)
                    .appendQueryParameter("shouldSendVoiceClearancePINSMS", shouldSendVoiceClearancePINSMS ? "true":"false")
                    .appendQueryParameter("xmlData", xmlData)
                    .appendQueryParameter("workItemGuid", workItemGuid.toString());

            if (!StringHelper.isNullOrEmpty(checkpointShortName)) {
                openGateUrlBuilder.appendQueryParameter("checkpointShortName", checkpointShortName);
            }

            String openGateUrl = appendDefaultParameters(openGateUrlBuilder);

            // Plain http local triggers cannot go through the certificate pinned queue
            if (openGateUrl != null && openGateUrl.startsWith("http://")) {
                queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueueWithoutPinning();
            }

            try {
                if (OpenItemData.getInstance().currentWorkItem.isImproGateCheckpoint()) {
                    OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("isImproGateCheckpoint", true);
                }

                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("LocalTriggerBaseUrl", OpenItemData.getInstance().getLocalTriggerBaseUrl());
                // As in openGateLocal, the retry number goes into the key, so every attempt's URL
                // stays recorded.
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("Attempt" + retryNumber + "url", openGateUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "OpenGate request: " + openGateUrl);

            if (jsonString != null) {
                try {
                    OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("jsonString", jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JsonObjectRequest openGateRequest = new JsonObjectRequest
                    (Request.Method.GET, openGateUrl, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            openGateResponseHandler("OpenGate", openGateUrl, response, listener);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            openGateErrorHandler("OpenGate", error, listener);
                        }
                    }
                    );
            openGateRequest.setRetryPolicy(getDefaultRetryPolicy());
            queue.add(openGateRequest);
        }
    }

    /**
     * Posts a Secsyst trigger as JSON to the Secsyst base URL followed by /data. The PIN fills
     * both CaseID and PIN. A failure while building the contract is only logged, and the request
     * is then sent with whatever values were set.
     */
    private void openGateManually(String deviceBarcode, String eventDirection, String pin, OpenGateListener listener) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        SecsystTriggerContract secsystTriggerContract = null;
        String openGateUrl = null;
        try {
            secsystTriggerContract = new SecsystTriggerContract();
            secsystTriggerContract.CheckPointBarcode = deviceBarcode;
            secsystTriggerContract.apiKey = "YOUR_SECSYST_API_KEY";
            // The direction is lower-cased and "enter" is replaced with "entry", so "Enter"
            // becomes "entry" and "Exit" becomes "exit".
            secsystTriggerContract.Direction = eventDirection.toLowerCase().replace("enter", "entry");
            secsystTriggerContract.CaseID = pin;
            secsystTriggerContract.PIN = pin;
            secsystTriggerContract.siteId = OpenItemData.getInstance().getSecsystSiteId();

            // vehicleData is applied before the registration fields are assigned, so the RegNo and
            // VehicleRegNo set on the next line override any value it supplied.
            JSONHelper.updateFromStringMap(secsystTriggerContract, OpenItemData.getInstance().currentWorkItem.vehicleData);

            secsystTriggerContract.RegNo = secsystTriggerContract.VehicleRegNo = OpenItemData.getInstance().currentWorkItem.vehicleRegNo;

            openGateUrl = String.format("%s/data", OpenItemData.getInstance().getSecsystBaseUrl());

            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null) {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();
            }

            try {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("url", openGateUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Crashlytics.getInstance().log(Log.ERROR, TAG, "secsystTriggerContract error: " + e.getMessage());
        }

        final String finalOpenGateUrl = openGateUrl;
        Log.d(TAG, "OpenGate request: " + finalOpenGateUrl);

        // The contract is serialized, the text is stored in localTriggerInfo, and it is parsed
        // into the request body. A JSONException leaves the body null.
        String jsonString = JSONHelper.toJSONString(secsystTriggerContract);



        JSONObject jsonTriggerObject = null;

        if (jsonString != null) {
            try {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("jsonString", jsonString);
                jsonTriggerObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JsonObjectRequest openGateRequest = new JsonObjectRequest
                (Request.Method.POST, finalOpenGateUrl, jsonTriggerObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        openGateResponseHandler("OpenGate", finalOpenGateUrl, response, listener);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        openGateErrorHandler("OpenGate", error, listener);
                    }
                }
                );
        openGateRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(openGateRequest);
    }

    /**
     * The TAG parameter is the caller's label and hides the class constant, so logs use
     * APIHelper.TAG as the tag and the label as the message prefix. A null response is still
     * reported as success. If the listener throws, an error dialog appears and the listener is
     * called again with false.
     */
    private void openGateResponseHandler(String TAG, String openGateUrl, JSONObject response, OpenGateListener listener) {
        try {
            if (response != null) {
                Crashlytics.getInstance().log(Log.DEBUG, APIHelper.TAG, TAG + " Response: " + response.toString());
                if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null) {
                    OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();
                }
                // The response is stored before the url field is added to it, so the saved
                // responseString does not include that field.
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("responseString", response.toString());
                response.put("url", openGateUrl);
            }

            listener.openedGate(true, response);

        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Parsing Exception: " + ex.getMessage());
            Log.e(APIHelper.TAG, TAG + " Parsing Exception", ex);
            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
            try {
                listener.openedGate(false, null);
            } catch (Exception e) {
                Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Listener Exception: " + e.getMessage());
                Log.e(APIHelper.TAG, TAG + " Listener Exception", e);
            }
        }
    }

    /**
     * Saves the error message under openGateErrorHandler in localTriggerInfo, creating that object
     * if needed. It then shows the usual three-case notice and calls the listener with false.
     */
    private void openGateErrorHandler(String TAG, VolleyError error, OpenGateListener listener) {
        Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Error: " + error.getMessage());
        Log.e(APIHelper.TAG, TAG + " Error Trace", error.getCause());

        try {
            if (OpenItemData.getInstance().currentWorkItem.localTriggerInfo == null) {
                OpenItemData.getInstance().currentWorkItem.localTriggerInfo = new JSONObject();
            }
            OpenItemData.getInstance().currentWorkItem.localTriggerInfo.put("openGateErrorHandler", error.getMessage());
        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Listener Exception: " + error.getMessage());
        }

        if (ExceptionHelper.isNetworkException(error)) {
            DialogHelper.showInternetDisconnected(self.currentView);
        } else if (error.networkResponse != null && error.networkResponse.data != null) {
            String responseError = new String(error.networkResponse.data);
            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Error Response: " + responseError);
            DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

        } else {
            ExceptionHelper.handleException(activity.get(), error.getCause());
        }

        try {
            listener.openedGate(false, null);
        } catch (Exception e) {
            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, TAG + " Listener Exception: " + e.getMessage());
            Log.e(APIHelper.TAG, TAG + " Listener Exception", e);
        }
    }

    /**
     * Returns without calling the listener for third-party setups. Posts an empty form to
     * API/GetVehicle/ followed by the registration, which URLEncoder encodes with '+' for spaces,
     * so "AB 12" becomes "AB+12". A progress dialog is hidden first. A failed or empty reply falls
     * back to a Realm search by registration, barcode or VIN when the vehicle register is enabled;
     * otherwise the listener gets false.
     */
    public void getVehicle(String vehicleRegistrationNumber, final GetVehicleListener listener) {
        if (OpenItemData.getInstance().isThirdParty())
            return;

        String getVehicleUrl = null;
        try {
            getVehicleUrl = String.format("%s/API/GetVehicle/%s", OpenItemData.getInstance().getBaseUrl(), URLEncoder.encode(vehicleRegistrationNumber, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException", e);
        }

        Map<String, String> getVehicleParamsMap = new HashMap<>();
        HttpClientHelper.volleyPOSTFormData(getVehicleUrl, getVehicleParamsMap, new HttpClientHelper.HttpResponse() {
            @Override
            public void onFinish(HttpResponseResult response) {
                DialogHelper.hideProgressDialog();

                if (response.Error == null && !StringHelper.isNullOrEmpty(response.StringResult)) {
                    Crashlytics.getInstance().log(Log.DEBUG, APIHelper.TAG, "GetVehicle Response: " + response.StringResult);
                    GsonBuilder gson = new GsonBuilder();
                    DateDeserializer.Register(gson);
                    VehicleContract vehicle = gson.create().fromJson(response.StringResult, VehicleContract.class);
                    listener.onGetVehicle(true, response.StringResult, vehicle);
                } else {
                    if (OpenItemData.getInstance().hasVehicleRegister()) {
                        VehicleContract vehicle = RealmHelper.findVehicleByVehicleRegOrBarcodeOrVIN(vehicleRegistrationNumber, null);
                        if (vehicle != null) {
                            listener.onGetVehicle(true, null, vehicle);
                        } else {
                            listener.onGetVehicle(false, null, null);
                        }
                    } else {
                        listener.onGetVehicle(false, null, null);
                    }
                }
            }
        });
    }

    public interface OpenGateListener {
        void openedGate(boolean success, JSONObject response) throws Exception;
    }

    public interface GetLastSecurityCheckEntranceListener {
        void onGetLastSecurityCheckEntrance(boolean success, String response, SecurityCheckContract securityCheckContract);
    }

    /**
     * documentID is passed in the uniqueCode slot, which becomes the DocumentID query value. PIN,
     * identifier and tag are sent empty.
     */
    public void GetLastSecurityCheckByVehicleAndDocumentID(String vehicleRegNo, String documentID, final GetLastSecurityCheckEntranceListener listener) {
        getGetLastSecurityCheckEntranceMethod("GetLastSecurityCheckByVehicleAndDocumentID", "", vehicleRegNo, "","", documentID, listener);
    }

    /**
     * The weighbridge data is passed in the tag slot, and every other lookup value is sent empty.
     */
    public void getLastSecurityCheckWeighBridgeForTag(String weightBridgeData, final GetLastSecurityCheckEntranceListener listener) {
        getGetLastSecurityCheckEntranceMethod("GetLastSecurityCheckWeighBridgeForTag", "", "", "", weightBridgeData, "", listener);
    }

    public void getGetLastSecurityCheckEntrance(String pin, String vehicleRegNo, String personIdentifier, String uniqueCode, final GetLastSecurityCheckEntranceListener listener) {
        // pin, vehicle and identifier are passed through. The call sends tag and DocumentID as
        // empty strings.
        getGetLastSecurityCheckEntranceMethod("GetLastSecurityCheckEntrance", pin, vehicleRegNo, personIdentifier, "", "", listener);
    }

    /**
     * Third-party setups return without a callback. Null pin and vehicle values become empty
     * strings before encoding, while the other text arguments are encoded as given. methodName
     * selects the endpoint under API/ and is also the prefix of every log line for the call.
     */
    public void getGetLastSecurityCheckEntranceMethod(final String methodName, String pin, String vehicleRegNo, String personIdentifier, String tag, String uniqueCode, final GetLastSecurityCheckEntranceListener listener) {
        if (OpenItemData.getInstance().isThirdParty())
            return;

        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        if (pin == null)
            pin = "";

        if (vehicleRegNo == null)
            vehicleRegNo = "";

        String getLastSecurityCheckEntranceUrl = String.format("%s/API/%s/?username=%s&contactNumber=%s&PIN=%s&VehicleRegNo=%s&PersonIdentifier=%s&tag=%s&DocumentID=%s",
                OpenItemData.getInstance().getBaseUrl(),
                methodName,
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(OpenItemData.getInstance().getMemberNumber()),
                StringHelper.UTF8URLEncode(pin),
                StringHelper.UTF8URLEncode(vehicleRegNo),
                StringHelper.UTF8URLEncode(personIdentifier),
                StringHelper.UTF8URLEncode(tag),
                StringHelper.UTF8URLEncode(uniqueCode));
        getLastSecurityCheckEntranceUrl = appendDefaultParameters(getLastSecurityCheckEntranceUrl);

        Log.d(TAG, methodName + " request: " + getLastSecurityCheckEntranceUrl);

        StringRequest getGetLastSecurityCheckEntranceRequest = new StringRequest
                (Request.Method.GET, getLastSecurityCheckEntranceUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            Crashlytics.getInstance().log(Log.DEBUG, APIHelper.TAG, methodName + " Response: " + responseString);

                            GsonBuilder gson = new GsonBuilder();
                            DateDeserializer.Register(gson);
                            // Gson with the custom date deserializer fills a
                            // SecurityCheckContract. If the listener throws, the catch shows an
                            // error dialog and reports false.
                            SecurityCheckContract jsonObjectResult = gson.create().fromJson(responseString, SecurityCheckContract.class);

                            listener.onGetLastSecurityCheckEntrance(true, responseString, jsonObjectResult);

                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, methodName + " Parsing Exception: " + ex.getMessage());
                            Log.e(APIHelper.TAG, methodName + " Parsing Exception", ex);
                            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
                            try {
                                listener.onGetLastSecurityCheckEntrance(false, null, null);
                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, methodName + " Listener Exception: " + e.getMessage());
                                Log.e(APIHelper.TAG, methodName + " Listener Exception", e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, methodName + " Error: " + error.getMessage());
                        Log.e(APIHelper.TAG, methodName + " Error Trace", error.getCause());

                        if (ExceptionHelper.isNetworkException(error)) {
                            DialogHelper.showInternetDisconnected(self.currentView);
                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                            String responseError = new String(error.networkResponse.data);
                            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, methodName + " Error Response: " + responseError);
                            DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                        } else {
                            ExceptionHelper.handleException(activity.get(), error.getCause());
                        }

                        try {
                            listener.onGetLastSecurityCheckEntrance(false, null, null);
                        } catch (Exception e) {
                            Crashlytics.getInstance().log(Log.ERROR, APIHelper.TAG, methodName + " Listener Exception: " + e.getMessage());
                            Log.e(APIHelper.TAG, methodName + " Listener Exception", e);
                        }
                    }
                }
                );
        getGetLastSecurityCheckEntranceRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getGetLastSecurityCheckEntranceRequest);
    }

    /**
     * Result carried by getVisitorObservable. response is null when the contract comes from the
     * local regular-visitor store.
     */
    public static class HttpVisitorGetResponse {
        public boolean success;
        public String response;
        public VisitorContract visitorContract;

        public HttpVisitorGetResponse(boolean success, String response, VisitorContract visitorContract) {
            this.success = success;
            this.response = response;
            this.visitorContract = visitorContract;
        }
    }

    /**
     * Rx form of getVisitor. Third-party setups and encoding failures give an error Single without
     * a request. Spaces are removed from the identifier before encoding, so "AB 12 34" becomes
     * "AB1234". Any request or parse error is replaced by a Realm search of regular visitors,
     * which emits success=false instead of an error when nothing matches.
     */
    public Single<HttpVisitorGetResponse> getVisitorObservable(final String personIdentifier) {
        if (OpenItemData.getInstance().isThirdParty())
            return Single.error(new Exception("ThirdPartyException"));

        String getVisitorUrl = null;
        try {
            getVisitorUrl = String.format("%s/API/GetVisitor/%s", OpenItemData.getInstance().getBaseUrl(), URLEncoder.encode(personIdentifier.replace(" ", ""), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("GetVisitor", "UnsupportedEncodingException", e);
            return Single.error(e);
        }

        String url = appendDefaultParameters(getVisitorUrl);
        Log.d("GetVisitor", "GetVisitor request: " + url);

        return HttpClientHelper.volleyGET(url)
                .flatMap(new Function<HttpResponseResult, SingleSource<? extends HttpVisitorGetResponse>>() {
                    @Override
                    public SingleSource<? extends HttpVisitorGetResponse> apply(HttpResponseResult response) throws Exception {
                        try {
                            String jsonResponse = response.StringResult;
                            Crashlytics.getInstance().log(Log.DEBUG, "GetVisitor", "GetVisitor Response: " + jsonResponse);
                            GsonBuilder gson = new GsonBuilder();
                            DateDeserializer.Register(gson);
                            VisitorContract visitor = gson.create().fromJson(jsonResponse, VisitorContract.class);
                            return Single.just(new HttpVisitorGetResponse(true, jsonResponse, visitor));
                        } catch (Exception ex) {
                            return Single.error(ex);
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends HttpVisitorGetResponse>>() {
                    @Override
                    public SingleSource<? extends HttpVisitorGetResponse> apply(Throwable exception) throws Exception {
                        try {
                            Crashlytics.getInstance().log(Log.ERROR, "GetVisitor", "GetVisitor Parsing Exception: " + exception.getMessage());
                            Log.e("GetVisitor", "GetVisitor Parsing Exception", exception);

                            // Single.create postpones the Realm search until subscription. The
                            // emitter is completed from the search callback, so the Single
                            // resolves whenever that callback fires.
                            return Single.create(new SingleOnSubscribe<HttpVisitorGetResponse>() {
                                @Override
                                public void subscribe(SingleEmitter<HttpVisitorGetResponse> emitter) throws Exception {
                                    RealmHelper.findVisitorScheduleRegular(personIdentifier.replace(" ", ""), new RealmHelper.RegularSearchListener() {
                                        @Override
                                        public void onSearchExactResult(RegularContract regularContract) {
                                            if (regularContract != null) {
                                                VisitorContract visitorContract = regularContract.toVisitorContract();
                                                emitter.onSuccess(new HttpVisitorGetResponse(true, null, visitorContract));
                                            } else {
                                                emitter.onSuccess(new HttpVisitorGetResponse(false, null, null));
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (Exception ex) {
                            return Single.error(ex);
                        }
                    }
                });
    }

    public interface GetVisitorListener {
        void gotVisitor(boolean success, String response, VisitorContract jsonObjectResult) throws Exception;
    }

    /**
     * Callback form of the visitor lookup, with no callback for third-party setups. A body that
     * fails to parse shows an error dialog and then tries the regular-visitor store through
     * toVisitorContract. A request error shows the usual notice and builds the VisitorContract by
     * hand from the regular record. Listener exceptions inside the fallbacks are logged and not
     * retried.
     */
    public void getVisitor(String personIdentifier, final GetVisitorListener listener) {
        if (OpenItemData.getInstance().isThirdParty())
            return;

        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        String getVisitorUrl = null;
        try {
            getVisitorUrl = String.format("%s/API/GetVisitor/%s", OpenItemData.getInstance().getBaseUrl(), URLEncoder.encode(personIdentifier.replace(" ", ""), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException", e);
        }
        // If encoding failed, the URL is still null here, and appendDefaultParameters turns it
        // into an empty string.
        getVisitorUrl = appendDefaultParameters(getVisitorUrl);
        Log.d(TAG, "GetVisitor request: " + getVisitorUrl);

        StringRequest getVisitorRequest = new StringRequest
                (Request.Method.GET, getVisitorUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseString) {
                        try {
                            // Only the body length is logged, not the visitor data itself.
                            Crashlytics.getInstance().log(Log.DEBUG, TAG, "GetVisitor Response: " + responseString.length() + " characters");

                            GsonBuilder gson = new GsonBuilder();
                            DateDeserializer.Register(gson);
                            VisitorContract jsonObjectResult = gson.create().fromJson(responseString, VisitorContract.class);

                            listener.gotVisitor(true, responseString, jsonObjectResult);

                        } catch (Exception ex) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Parsing Exception: " + ex.getMessage());
                            Log.e(TAG, "GetVisitor Parsing Exception", ex);
                            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request getVisitor: " + ex.getMessage());
                            try {
                                RealmHelper.findVisitorScheduleRegular(personIdentifier.replace(" ", ""), new RealmHelper.RegularSearchListener() {
                                    @Override
                                    public void onSearchExactResult(RegularContract regularContract) {
                                        try {
                                            if (regularContract != null) {
                                                VisitorContract vc = regularContract.toVisitorContract();
                                                listener.gotVisitor(true, null, vc);
                                            } else {
                                                listener.gotVisitor(false, null, null);
                                            }
                                        } catch (Exception ex) {
                                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Listener Exception: " + ex.getMessage());
                                            Log.e(TAG, "GetVisitor Listener Exception", ex);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Listener Exception: " + e.getMessage());
                                Log.e(TAG, "GetVisitor Listener Exception", e);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Error: " + error.getMessage());
                        Log.e(TAG, "GetVisitor Error Trace", error.getCause());

                        if (ExceptionHelper.isNetworkException(error)) {
                            DialogHelper.showInternetDisconnected(self.currentView);
                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                            String responseError = new String(error.networkResponse.data);
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Error Response: " + responseError);
                            DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                        } else {
                            ExceptionHelper.handleException(activity.get(), error.getCause());
                        }

                        try {
                            RealmHelper.findVisitorScheduleRegular(personIdentifier.replace(" ", ""), new RealmHelper.RegularSearchListener() {
                                @Override
                                public void onSearchExactResult(RegularContract regularContract) {
                                    try {
                                        if (regularContract != null) {
                                            // Copies GUID, contact number, name, identifier and
                                            // gender from the regular record, then attaches a
                                            // single schedule converted by RegularContract.
                                            VisitorContract vc = new VisitorContract();
                                            vc.VisitorGuid = regularContract.realmGet$VisitorGuid();
                                            vc.ContactNumber = regularContract.realmGet$ContactNumber();
                                            vc.VisitorName = regularContract.realmGet$VisitorName();
                                            vc.PersonIdentifier = regularContract.realmGet$PersonIdentifier();
                                            vc.Gender = regularContract.realmGet$Gender();

                                            vc.Schedules = new VisitorScheduleContract[]{RegularContract.convertToVisitorSchedule(regularContract)};
                                            listener.gotVisitor(true, null, vc);
                                        } else {
                                            listener.gotVisitor(false, null, null);
                                        }
                                    } catch (Exception ex) {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Listener Exception: " + ex.getMessage());
                                        Log.e(TAG, "GetVisitor Listener Exception", ex);
                                    }
                                }
                            });


                        } catch (Exception e) {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetVisitor Listener Exception: " + e.getMessage());
                            Log.e(TAG, "GetVisitor Listener Exception", e);
                        }
                    }
                }
                );
        getVisitorRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getVisitorRequest);
    }

    public interface GetVehicleListener {
        void onGetVehicle(boolean success, String response, VehicleContract vehicleContract);
    }

    /**
     * An empty or null tag gives an error Single with no request. Otherwise an empty form is
     * posted with the tag placed in the query as given, and the caller receives the raw
     * HttpResponseResult.
     */
    public Single<HttpResponseResult> getLastEnterVisitorContractForTag(String tag) {
        if (!StringHelper.isNullOrEmpty(tag)) {

            String getLastEnterVisitorContractForTagUrl = String.format("%s/api/GetLastEnterVisitorContractForTag/?tag=%s",
                    OpenItemData.getInstance().getBaseUrl(),
                    tag);

            Log.d(TAG, "[getLastEnterVisitorContractForTag] Url: " + getLastEnterVisitorContractForTagUrl);

            return HttpClientHelper.volleyPOSTFormDataWithObservable(getLastEnterVisitorContractForTagUrl,
                    new HashMap<String, String>());
        } else {
            return Single.error(new Exception("Invalid Tag Exception"));
        }
    }
    
    /**
     * Returns without a callback when both values are empty. Only non-empty values are added, with
     * '&' between them when both exist: registration AB1 and identifier X give
     * GetLastTag?VehicleRegNo=AB1&PersonIdentifier=X, followed by the default parameters. The
     * reply is parsed as an OperationResult.
     */
    public void getLastTagUsed(final String registrationNumber, final String personIdentifier, final GetTagListener listener) {
        if (TextUtils.isEmpty(registrationNumber) && TextUtils.isEmpty(personIdentifier)) {
            return;
        }

        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

        String getLastTagUrl = String.format("%s/API/GetLastTag?", OpenItemData.getInstance().getBaseUrl());

        try {
            if (!TextUtils.isEmpty(registrationNumber))
                getLastTagUrl += "VehicleRegNo=" + URLEncoder.encode(registrationNumber, "UTF-8");
            if (!TextUtils.isEmpty(personIdentifier)) {
                if (!TextUtils.isEmpty(registrationNumber))
                    getLastTagUrl += "&";
                getLastTagUrl += "PersonIdentifier=" + URLEncoder.encode(personIdentifier, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getLastTagUrl = appendDefaultParameters(getLastTagUrl);

        StringRequest getVehicleTagRequest = new StringRequest(Request.Method.GET, getLastTagUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                try {
                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "getLastTagUsed Response: " + responseString);
                    GsonBuilder gson = new GsonBuilder();
                    DateDeserializer.Register(gson);
                    OperationResult operationResult = gson.create().fromJson(responseString, OperationResult.class);


                    listener.onTag(true, operationResult, responseString);

                } catch (Exception ex) {
                    Crashlytics.getInstance().log(Log.ERROR, TAG, "getLastTagUsed Parsing Exception: " + ex.getMessage());
                    Log.e(TAG, "getLastTagUsed Parsing Exception", ex);
                    DialogHelper.showAlertDialog(getWeakContext(), "Error", "There was an error handling your request: " + ex.getMessage());
                    try {
                        listener.onTag(false, null, null);

                    } catch (Exception e) {
                        Crashlytics.getInstance().log(Log.ERROR, TAG, "getLastTagUsed Listener Exception: " + e.getMessage());
                        Log.e(TAG, "getLastTagUsed Listener Exception", e);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Crashlytics.getInstance().log(Log.ERROR, TAG, "getLastTagUsed Error: " + error.getMessage());
                Log.e(TAG, "getLastTagUsed Error Trace", error.getCause());

                if (ExceptionHelper.isNetworkException(error)) {
                    DialogHelper.showInternetDisconnected(self.currentView);
                } else if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseError = new String(error.networkResponse.data);
                    Crashlytics.getInstance().log(Log.ERROR, TAG, "getLastTagUsed Error Response: " + responseError);
                    DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                } else {
                    ExceptionHelper.handleException(activity.get(), error.getCause());
                }

                try {
                    listener.onTag(false, null, null);
                } catch (Exception e) {
                    Crashlytics.getInstance().log(Log.ERROR, TAG, "getLastTagUsed Listener Exception: " + e.getMessage());
                    Log.e(TAG, "getLastTagUsed Listener Exception", e);
                }
            }
        }
        );
        getVehicleTagRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getVehicleTagRequest);
    }


    public interface GetTagListener {
        void onTag(boolean success, OperationResult operationResult, String responseString) throws Exception;
    }

    /**
     * returnedFromCache is true only when the JSON came from a stored cache entry and no request
     * was made.
     */
    public static interface GetURLWithCacheListener {
        void gotURLWithCache(boolean success, boolean returnedFromCache, String url, JSONObject jsonObjectResult, VolleyError volleyError);
    }

    /**
     * Removes the entry stored under cacheKeyForURL, the same key that getURLWithCache reads and
     * writes. The next getURLWithCache call for this URL therefore goes to the network.
     */
    public void invalidateURLWithCache(String url) {
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();
        Cache cache = queue.getCache();
        final String key = cacheKeyForURL(url);
        cache.remove(key);
    }

    /**
     * Prefixes the URL with the numeric GET code and a colon. Only GET is used, so the key varies
     * with the URL alone.
     */
    private String cacheKeyForURL(String url) {
        int method = Request.Method.GET;
        return method + ":" + url;
    }

    /**
     * Fetches from the cache first. A stored entry is decoded as UTF-8 JSON and returned with
     * returnedFromCache true, without a network call and without checking the entry's expiry. An
     * entry that fails to decode falls through to a normal request. A request error removes the
     * entry, so the next call tries the network again.
     */
    public void getURLWithCache(final String url, final GetURLWithCacheListener listener) {
        final String cacheKey = cacheKeyForURL(url);
        RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();
        final Cache cache = queue.getCache();

        try {
            Cache.Entry entry = cache.get(cacheKey);
            if (entry != null) {
                String responseData = new String(entry.data, "UTF-8");
                JSONObject jsonObject = new JSONObject(responseData);

                Crashlytics.getInstance().log(Log.DEBUG, TAG, "Cached GetURLWithCache response: " + responseData);

                if (listener != null)
                    listener.gotURLWithCache(true, true, url, jsonObject, null);
                return;
            } else {
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "No cached response.");
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().log(Log.ERROR, TAG, "GetURLWithCache: " + ex.getMessage());
        }
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "GetURLWithCache: " + url);
        JsonObjectRequest getURLWithCacheRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final String cacheKey = cacheKeyForURL(url);
                // The new entry has only its data set, with the other Cache.Entry fields left at
                // their defaults. The read above ignores those fields.
                final Cache.Entry cacheEntry = new Cache.Entry();

                try {
                    cacheEntry.data = response.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                cache.put(cacheKey, cacheEntry);

                if (listener != null)
                    listener.gotURLWithCache(true, false, url, response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                invalidateURLWithCache(url);

                if (listener != null)
                    listener.gotURLWithCache(false, false, url, null, error);
            }
        });

        // Also enables Volley's own response caching for this request. Volley's key is logged so
        // it can be compared with the key written above.
        getURLWithCacheRequest.setShouldCache(true);
        Crashlytics.getInstance().log(Log.DEBUG, TAG, "Cached under: " + getURLWithCacheRequest.getCacheKey());

        getURLWithCacheRequest.setRetryPolicy(getDefaultRetryPolicy());
        queue.add(getURLWithCacheRequest);
    }


    /**
     * Checks that a test file can be written to the storage directory.
     *
     * @return An exception caught, if any. If none, returns null.
     */
    public static Throwable doFileSystemValidation(Context context) {
        // Writes the current timestamp to validation.txt in the storage directory, replacing any
        // previous content. saveDir is joined to the file name without a separator, so the
        // directory string must end with one. Returns null on success, the caught exception
        // otherwise, and a NullContextException for a null context.
        if (context != null) {
            String saveDir = StorageManager.getInstance().getStorageDirectory(context);
            String stringData = DateHelper.getDateTimeFileNameFormatter().format(new Date());

            try {
                File file = new File(saveDir);

                if (!file.exists()) {
                    try {
                        file.mkdirs();
                    } catch (Exception ex) {
                        Crashlytics.getInstance().log(Log.INFO, APIHelper.TAG, "[doFileSystemValidation] Exception: " + saveDir + "validation.txt");
                        Crashlytics.getInstance().recordException(APIHelper.TAG, ex);
                        return ex;
                    }
                }

                File outputFile = new File(saveDir + "validation.txt");

                outputFile.createNewFile();

                FileOutputStream outputFileStream = new FileOutputStream(outputFile);
                OutputStreamWriter outputWriter = new OutputStreamWriter(outputFileStream);
                BufferedWriter bw = new BufferedWriter(outputWriter);
                bw.write(stringData, 0, stringData.length());

                bw.flush();
                outputWriter.flush();
                outputFileStream.flush();

                // Closing the BufferedWriter also closes the writer and stream it wraps, so the
                // two later close calls have nothing left to close.
                bw.close();
                outputWriter.close();
                outputFileStream.close();

                return null;
            } catch (Exception ex) {
                Crashlytics.getInstance().recordException(APIHelper.TAG, "[doFileSystemValidation] Save Exception: " + ex.getMessage(), ex);
                return ex;
            }
    } else {
            return new Exception("NullContextException");
        }
    }


    /**
     * Writes the JSON to workitem_<filenamePart>.json in the storage directory and records each
     * step in the Realm transaction log: SAVING, then FILE_CREATED or FILE_CREATED_FAILED, then
     * SAVED, or ERROR_SAVING on failure. Returns true only after SAVED is logged, and sendWorkItem
     * reacts to false by posting online. The Realm opened here is closed in the outer finally on
     * every return path.
     */
    public boolean saveWorkItemFileForUpload(String workItemJSONString, String filenamePart) {
        Realm mRealm = Realm.getDefaultInstance();
        try {
            String workItemsDirectory = StorageManager.getInstance().getStorageDirectory(OpenItemSDK.getContext().getApplicationContext());
            Log.d(TAG, "Directory: " + workItemsDirectory);
            String filename = "workitem_" + filenamePart + ".json";
            String filenameClean = "workitem_" + filenamePart;



            Crashlytics.getInstance().log(Log.INFO, "saveWorkItemFileForUpload", workItemsDirectory + filename);

            String WorkItemName = "";
            if (OpenItemData.getInstance().currentWorkItem != null &&
                    OpenItemData.getInstance().currentWorkItem.workItemListItem != null)
                WorkItemName = OpenItemData.getInstance().currentWorkItem.workItemListItem.getWorkItemName();

            RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "SAVING", ""));
            try {
                // An empty JSON string records an exception and returns false before any file is
                // touched, so only the SAVING entry exists for it.
                if (TextUtils.isEmpty(workItemJSONString)) {
                    Crashlytics.getInstance().recordException(new Exception("NullWorkItemJSONStringException"));
                    return false;
                }

                String stringData = workItemJSONString;
                File file = new File(workItemsDirectory);

                // A failure to create the directory is recorded but does not stop the save. The
                // file creation that follows then reports any resulting problem.
                if (!file.exists()) {
                    try {
                        file.mkdirs();
                    } catch (Exception ex) {
                        Crashlytics.getInstance().log(Log.INFO, APIHelper.TAG, "[saveWorkItemFileForUpload] Exception: " + workItemsDirectory + filename);
                        Crashlytics.getInstance().recordException(APIHelper.TAG, ex);
                    }
                }


                File outputFile = new File(workItemsDirectory + filename);

                outputFile.createNewFile();

                FileOutputStream outputFileStream = new FileOutputStream(outputFile);
                OutputStreamWriter outputWriter = new OutputStreamWriter(outputFileStream);
                BufferedWriter bw = new BufferedWriter(outputWriter);
                try {
                    bw.write(stringData, 0, stringData.length());

                    try {
                        // The file is checked for existence after the write, so FILE_CREATED means
                        // the path exists once the data has been written.
                        if (outputFile.exists()) {
                            RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "FILE_CREATED", "File: " + workItemsDirectory + filename + "Created Successfully"));
                        } else {
                            RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "FILE_CREATED_FAILED", "Failed to Create File: " + workItemsDirectory + filename));
                            return false;
                        }
                    } catch (Exception logEx) {
                        RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "ERROR_SAVING", logEx.getMessage()));
                    }

                } catch (Exception writeEx) {
                    RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "ERROR_SAVING", writeEx.getMessage()));
                    return false;
                } finally {
                    bw.flush();
                    outputWriter.flush();
                    outputFileStream.flush();
                    bw.close();
                    outputWriter.close();
                    outputFileStream.close();
                }

                RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "SAVED", ""));
                return true;
            } catch (Exception saveEx) {
                RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, workItemsDirectory + filename, "ERROR_SAVING", saveEx.getMessage()));
                Crashlytics.getInstance().recordException(APIHelper.TAG, "[saveWorkItemFileForUpload] Save Exception: " + saveEx.getMessage(), saveEx);
                // Any save failure in this block ends with this alert. The alert also appears when
                // the storage directory exists but the write itself failed.
                DialogHelper.showAlertDialog(activity.get(), "Error", "Unable to save. SD card not available");
                return false;
            }
        } catch (Exception ex) {
            // The outer catch can run before names are built, so it logs the bare filenamePart
            // with an empty path.
            RealmHelper.Log(mRealm, new TransactionContract("",OpenItemData.getInstance().getClientConfigKey(), filenamePart, "", "ERROR_SAVING", ex.getMessage()));
            Crashlytics.getInstance().recordException(APIHelper.TAG, "[saveWorkItemFileForUpload] Save Exception: " + ex.getMessage(), ex);

        } finally {
            mRealm.close();
        }

        return false;
    }

    /**
     * Saves the string data to a text file in the storage directory.
     */
    public static void saveStringFileForUpload(String prefixString, String identifier, String stringData) {
        // Two Realm instances are used: the default one for log entries and the transaction
        // configuration for UpdateWorkItemFilename. Both are closed in finally.
        Realm mRealm = Realm.getDefaultInstance();
        Realm mRealmTransACtionLog = Realm.getInstance(OpenItemSDK.getRealmTransactionConfiguration());
        String stringFilesDirectory = StorageManager.getInstance().getStorageDirectory(OpenItemSDK.getContext().getApplicationContext());
        // The file name is <prefix>_<timestamp>_<identifier>.txt. The same base without .txt names
        // the transaction-log entry.
        String filename = prefixString + "_" + DateHelper.getDateTimeFileNameFormatted() + "_" + identifier + ".txt";
        String filenameClean = prefixString + "_" + DateHelper.getDateTimeFileNameFormatted() + "_" + identifier;

        String WorkItemName = "";
        if (OpenItemData.getInstance().currentWorkItem != null &&
                OpenItemData.getInstance().currentWorkItem.workItemListItem != null)
            WorkItemName = OpenItemData.getInstance().currentWorkItem.workItemListItem.getWorkItemName();

        RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, stringFilesDirectory + filename, "SAVING", ""));
        try {
            // Empty data writes nothing and leaves only the SAVING entry in the log.
            if (!TextUtils.isEmpty(stringData)) {
                File file = new File(stringFilesDirectory);

                if (!file.exists()) {
                    try {
                        file.mkdirs();
                    } catch (Exception ex) {
                        Crashlytics.getInstance().recordException(APIHelper.TAG, "[saveStringFileForUpload] FilePath Exception: " + stringFilesDirectory + filename + " " + ex.getMessage(), ex);
                        RealmHelper.Log(mRealm, new TransactionContract(WorkItemName, OpenItemData.getInstance().getClientConfigKey(), filenameClean, stringFilesDirectory + filename, "ERROR_SAVING", ex.toString()));
                    }
                }

                // The content is preceded by the file name, a line of '=' and a blank line. Data
                // "abc" in file P_T_I.txt is therefore written as the name, the rule, an empty
                // line, then abc.
                stringData = filename + "\n========================\n\n" + stringData;


                File outputFile = new File(stringFilesDirectory + filename);
                outputFile.createNewFile();

                FileOutputStream outputFileStream = new FileOutputStream(outputFile);
                OutputStreamWriter outputWriter = new OutputStreamWriter(outputFileStream);
                BufferedWriter bw = new BufferedWriter(outputWriter);
                bw.write(stringData, 0, stringData.length());

                bw.flush();
                outputWriter.flush();
                outputFileStream.flush();

                bw.close();
                outputWriter.close();
                outputFileStream.close();

                RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, stringFilesDirectory + filename, "SAVED", ""));
                // After the file is saved, its path is recorded against the clean name in the
                // transaction Realm.
                RealmHelper.UpdateWorkItemFilename(mRealmTransACtionLog, filenameClean, stringFilesDirectory + filename);
            }
        } catch (Exception ex) {
            RealmHelper.Log(mRealm, new TransactionContract(WorkItemName,OpenItemData.getInstance().getClientConfigKey(), filenameClean, stringFilesDirectory + filename, "ERROR_SAVING", ex.getMessage()));
            Crashlytics.getInstance().recordException(APIHelper.TAG, "[saveStringFileForUpload] Exception: " +  ex.getMessage(), ex);

        } finally {
            mRealmTransACtionLog.close();
            mRealm.close();
        }
    }


    /**
     * Checks reachability first. If the server is reachable, the JSON is posted to url; a failed
     * request saves the work item as an upload file and reports false. If it is not reachable, the
     * file is saved and the listener is told success with a null response. The currentView used
     * for notices is the instance field reached through self, not this parameter.
     */
    private void sendWorkItemOnline(final WeakReference<View> currentView, final String workitemGuid, final String url, final String workItemJSONString, final SendWorkItemListener listener) {
        doWithReachableCheck( new ReachableListener(){

            @Override
            public void onReachableResult(boolean reachable) {
                if (reachable) {
                    RequestQueue queue = VolleyRequestQueue.getInstance(activity.get()).getRequestQueue();

                    // Only the URL without its query is logged, leaving out the username, contact
                    // number and default parameters.
                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "sendWorkItemOnline request: " + Uri.parse(url).buildUpon().clearQuery().build().toString());

                    try {
                        JSONObject jsonObject = new JSONObject(workItemJSONString);
                        JsonObjectRequest sendWorkItemRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Crashlytics.getInstance().log(Log.DEBUG, TAG, "sendWorkItemOnline Response: " + response.toString());

                                    if (listener != null)
                                        listener.workItemSent(true, response);

                                } catch (Exception ex) {
                                    // If the listener throws after a successful post, the item is
                                    // still saved as a file and the listener is called again with
                                    // false.
                                    saveWorkItemFileForUpload(workItemJSONString, workitemGuid);
                                    Crashlytics.getInstance().log(Log.ERROR, TAG, "sendWorkItemOnline Parsing Exception: " + ex.getMessage());
                                    Log.e(TAG, "sendWorkItemOnline Parsing Exception", ex);
                                    DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
                                    try {
                                        listener.workItemSent(false, null);
                                    } catch (Exception e) {
                                        Crashlytics.getInstance().log(Log.ERROR, TAG, "sendWorkItemOnline Listener Exception: " + e.getMessage());
                                        Log.e(TAG, "sendWorkItemOnline Listener Exception", e);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "sendWorkItemOnline Error: " + error.getMessage());
                                Log.e(TAG, "sendWorkItemOnline Error Trace", error.getCause());
                                saveWorkItemFileForUpload(workItemJSONString, workitemGuid);

                                if (ExceptionHelper.isNetworkException(error)) {
                                    DialogHelper.showInternetDisconnected(self.currentView);
                                } else if (error.networkResponse != null && error.networkResponse.data != null) {
                                    String responseError = new String(error.networkResponse.data);
                                    Crashlytics.getInstance().log(Log.ERROR, TAG, "sendWorkItemOnline Error Response: " + responseError);
                                    DialogHelper.showAlertDialog(activity.get(), "Server Error", responseError);

                                } else {
                                    ExceptionHelper.handleException(activity.get(), error.getCause());
                                }

                                try {
                                    listener.workItemSent(false, null);
                                } catch (Exception e) {
                                    Crashlytics.getInstance().log(Log.ERROR, TAG, "sendWorkItemOnline Listener Exception: " + e.getMessage());
                                    Log.e(TAG, "sendWorkItemOnline Listener Exception", e);
                                }
                            }
                        }
                        );
                        sendWorkItemRequest.setRetryPolicy(getDefaultRetryPolicy());
                        queue.add(sendWorkItemRequest);
                    } catch (JSONException jsonEx) {
                        saveWorkItemFileForUpload(workItemJSONString, workitemGuid);
                        Crashlytics.getInstance().recordException(APIHelper.TAG, "[sendWorkItem] Failed to Parse JSON String : " + workItemJSONString + " " + jsonEx.getMessage(), jsonEx);
                    } catch (Exception ex) {
                        saveWorkItemFileForUpload(workItemJSONString, workitemGuid);
                    }
                } else {
                    saveWorkItemFileForUpload(workItemJSONString, workitemGuid);
                    if (listener != null) {
                        try {
                            listener.workItemSent(true, null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public interface SendWorkItemListener {
        void workItemSent(boolean success, JSONObject response) throws Exception;
    }

    /**
     * Submits currentWorkItem. It logs SENDING_WORK_ITEM, commits the list item, completes the
     * item, builds the Create URL with location, and converts the item to JSON in a
     * ConvertToJSONTask. The JSON is then either saved for file upload or posted online. With no
     * current work item it returns without a callback, and any exception during setup is recorded
     * without calling the listener.
     */
    public void sendWorkItem(final WeakReference<View> currentView, String membersNumber, String password, final SendWorkItemListener  listener) {
        try {
            final WorkItem workItem = OpenItemData.getInstance().currentWorkItem;
            if (workItem == null)
                return;

            String postWorkItemUrl = "";
            boolean trackWorkItem;
            // currentWorkItem is known to be non-null here. These checks only guard the nested
            // workItemListItem and workItemGuid reads.
            String WorkItemName = "";
            if (OpenItemData.getInstance().currentWorkItem != null &&
            OpenItemData.getInstance().currentWorkItem.workItemListItem != null)
            WorkItemName = OpenItemData.getInstance().currentWorkItem.workItemListItem.getWorkItemName();

            String org = "";
            if (OpenItemData.getInstance().currentWorkItem != null)
                org = OpenItemData.getInstance().getClientConfigKey();


            String workItemGuid = "";
            if (OpenItemData.getInstance().currentWorkItem != null)
                workItemGuid = OpenItemData.getInstance().currentWorkItem.workItemGuid.toString();

            Realm mLog = Realm.getDefaultInstance();

            // The sending entry is written and its Realm closed before the commit starts, so it is
            // logged even if a later step throws.
            RealmHelper.Log(mLog, new TransactionContract(org, workItemGuid, "", "SENDING_WORK_ITEM", WorkItemName));
            mLog.close();

            // The return value of commitWorkItemAsync selects the route: true saves an upload file
            // and false posts online directly. workItemListItem must be non-null at this point.
            trackWorkItem = workItem.workItemListItem.commitWorkItemAsync();

            // Complete runs before the JSON conversion, so any change it makes to the item is
            // included in what is saved or sent.
            workItem.Complete();

            try {
                // membersNumber goes into username and password into contactNumber, and both are
                // URL-encoded before the default parameters are appended.
                postWorkItemUrl = String.format("%s/API/Create/%s?username=%s&contactNumber=%s", OpenItemData.getInstance().getBaseUrl(), workItem.workItemGuid, StringHelper.UTF8URLEncode(membersNumber), StringHelper.UTF8URLEncode(password));
                postWorkItemUrl = appendDefaultParameters(postWorkItemUrl);

                Location location = OpenItemSDK.getLocationFromSelf();
                if (location != null) {
                    // Latitude, longitude and accuracy are formatted with
                    // OpenItemSDK.latlngDecimalFormat and added after the default parameters.
                    postWorkItemUrl += String.format("&Latitude=%s&Longitude=%s&LocationAccuracy=%s", OpenItemSDK.latlngDecimalFormat.format(location.getLatitude()), OpenItemSDK.latlngDecimalFormat.format(location.getLongitude()), OpenItemSDK.latlngDecimalFormat.format(location.getAccuracy()));
                    // Save the Location to the Work Item
                    OpenItemData.getInstance().currentWorkItem.location = new LocationContract(location);
                }

            } catch (Exception ex) {
                // If building the URL throws, the failure goes to ExceptionHelper and the process
                // continues. The URL may then be empty or missing its default parameters.
                ExceptionHelper.handleException(getWeakContext(), ex);
            }



            // Values captured as finals because the conversion callback runs later, after this
            // method has returned.
            final String workitemGuid = workItem.workItemGuid.toString();
            final String workItemGuidWithLogProcess = workItemGuid;
            final String finalPostWorkItemUrl = postWorkItemUrl;

            final boolean finalTrackWorkItem = trackWorkItem;
            new ConvertToJSONTask(new ConvertToJSONTask.ConvertToJSONTaskListener() {
                @Override
                public void workItemConverted(String workItemJSONString) {
                    // For the file route, verbose logging first stores the full JSON in the
                    // transaction Realm. A successful save then starts UploadFilesTask for the
                    // member number and reports success with a null response. A failed save, or
                    // any exception, falls back to the online post.
                    if (finalTrackWorkItem) {
                        try {
                            if (OpenItemData.getInstance().requireVerboseLogging()) {
                                Realm realm = Realm.getInstance(OpenItemSDK.getRealmTransactionConfiguration());
                                RealmHelper.SaveWorkitem(realm, new WorkItemContract(workItemGuidWithLogProcess,
                                        workItemJSONString));
                                realm.close();

                            }

                            if (saveWorkItemFileForUpload(workItemJSONString, workitemGuid)) {
                                // Attempt to upload the new files created..
                                if (OpenItemSDK.getContext() != null) {
                                    new OpenItemSDK.UploadFilesTask(OpenItemSDK.getContext()).execute(OpenItemData.getInstance().getMemberNumber());
                                }

                                if (listener != null)
                                    try {
                                        listener.workItemSent(true, null);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                            } else {
                                sendWorkItemOnline(currentView, workItemGuidWithLogProcess, finalPostWorkItemUrl, workItemJSONString, listener);
                            }
                        } catch (Exception e) {
                            Crashlytics.getInstance().recordException(APIHelper.TAG, "[sendWorkItem] Exception: " + e.getMessage(), e);
                            sendWorkItemOnline(currentView, workItemGuidWithLogProcess, finalPostWorkItemUrl, workItemJSONString, listener);
                        }
                    } else {
                        sendWorkItemOnline(currentView, workItemGuidWithLogProcess, finalPostWorkItemUrl, workItemJSONString, listener);
                    }
                }
            } ).execute(workItem);
        } catch (Exception ex) {
            Crashlytics.getInstance().recordException(APIHelper.TAG, "[sendWorkItem] Exception: " + ex.getMessage(), ex);
        }
    }

    public interface SignOutListener {
        void signedOut(boolean success, JSONObject response) throws Exception;
    }

    /**
     * With no base URL configured, sign-out reports success immediately. Otherwise the OTP is
     * posted to Contacts/LogOut and the listener gets success with JSONObjectResult, whatever the
     * HTTP outcome. Only when that listener call throws do the roles differ: non-guards get
     * success with null, while guards get an error dialog and false.
     */
    public void signOut(String otp, final SignOutListener listener) {
        if (StringHelper.isNullOrEmpty((OpenItemData.getInstance().getBaseUrl()))) {
            try {
                listener.signedOut(true, null);
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(APIHelper.TAG, "[signOut] Exception: " + e.getMessage(), e);
            }
        } else {
            String signOutUrl = getBaseUrlWithPathString("Contacts/LogOut");
            Log.d(TAG, "SignOut request: " + signOutUrl);

            Map<String, String> signOutParamsMap = new HashMap<>();
            signOutParamsMap.put("OTP", otp);
            HttpClientHelper.volleyPOSTFormData(signOutUrl, signOutParamsMap, new HttpClientHelper.HttpResponse() {
                @Override
                public void onFinish(HttpResponseResult response) {
                    try {
                        listener.signedOut(true, response.JSONObjectResult);

                    } catch (Exception ex) {
                        if (!OpenItemData.getInstance().isGuard()) {
                            try {
                                listener.signedOut(true, null);

                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "SignOut Listener Exception: " + e.getMessage());
                            }
                        } else {
                            Crashlytics.getInstance().log(Log.ERROR, TAG, "SignOut Parsing Exception: " + ex.getMessage());
                            Log.e(TAG, "SignOut Parsing Exception", ex);
                            DialogHelper.showAlertDialog(activity.get(), "Error", "There was an error handling your request: " + ex.getMessage());
                            try {
                                listener.signedOut(false, null);
                            } catch (Exception e) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "SignOut Listener Exception: " + e.getMessage());
                                Log.e(TAG, "SignOut Listener Exception", e);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Cleans the number by removing spaces, parentheses and '+' before URL encoding, so "+1 (23)
     * 45" becomes "12345". If cleaning throws, for example on a null number, the number becomes
     * empty and the request still goes ahead unless ExceptionHelper itself throws. Returns the
     * POST Single, or an error Single after reporting the failure.
     */
    public Single<HttpResponseResult> updateCellphone(Context context, View view, String pin, String cellphone, String visitorName, String residentContactNumber, boolean sendSMSMessage, boolean ticketPrinted) {
        Exception err = null;
        try {
            cellphone = StringHelper.UTF8URLEncode(cellphone.replace(" ", "").replace("(", "").replace(")", "").replace("+",""));
        } catch (Exception e) {
            cellphone = "";
            try {
                ExceptionHelper.handleException(context, e);
            } catch (Exception e1) {
                err = e1;
            }
        }

        if (err == null) {
            try {
                String updateCellphoneAndSendMessageUrl = String.format("%s/Cases/UpdateCellphoneAndSendMessage/%s", OpenItemData.getInstance().getBaseUrl(), pin);
                updateCellphoneAndSendMessageUrl = appendDefaultParameters(updateCellphoneAndSendMessageUrl);
                Crashlytics.getInstance().log(Log.DEBUG, TAG, "UpdateCellphoneAndSendMessage request: " + updateCellphoneAndSendMessageUrl);

                Map<String, Object> updateMap = new HashMap<>();
                // sendMessage and sendSMSMessage carry the same flag. ticketPrinted is put as a
                // Boolean object rather than text.
                updateMap.put("cellphone", cellphone);
                updateMap.put("sendMessage", sendSMSMessage ? "true":"false");
                updateMap.put("sendSMSMessage", sendSMSMessage ? "true":"false");
                updateMap.put("visitorName", visitorName);
                updateMap.put("ticketPrinted", ticketPrinted);

                if (!StringHelper.isNullOrEmpty(residentContactNumber))
                    updateMap.put("residentContactNumber", residentContactNumber);

                if (OpenItemData.getInstance().currentWorkItem != null) {
                    // The update is recorded on the active work item as a scan item, with the send
                    // flag given both as text and as 1 or 0.
                    OpenItemData.getInstance().currentWorkItem.addScanItem("UpdateCellphoneAndSendMessage", cellphone, "sendSMSMessage:" + (sendSMSMessage ? "true":"false"), sendSMSMessage ? 1 : 0, sendSMSMessage ? 1 : 0);
                }

                return HttpClientHelper.volleyPOSTWithObservable(updateCellphoneAndSendMessageUrl, updateMap);
            } catch (Exception ex) {
                err = ex;
            }
        }
        // This point is reached only after a failure, so err is non-null here. It is reported to
        // ExceptionHelper and recorded before the error Single is returned.
        ExceptionHelper.handleException(context, "Error in Update Cellphone", err);
        Crashlytics.getInstance().recordException(APIHelper.TAG, "[updateCellphone] Exception: " + err.getMessage(), err);
        return Single.error(err);
    }
}
