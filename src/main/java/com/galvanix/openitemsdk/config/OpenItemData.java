/*
 * Typed settings kept in AppPreferences, plus the contact's server answer cached as JSON. Most
 * values go through the protected getSetting and putSetting overloads: the getters fall back to
 * their defaults when there is no AppPreferences instance, while the setters write to it directly.
 * Contact-level values come from the parsed GetContactByDeviceToken answer, held in memory after
 * the first read, with missing keys reading as empty or false. The location manager, background
 * flag, current work item and captured errors live only in memory for the current run.
 */
package com.galvanix.openitemsdk.config;

import android.content.Context;
import android.location.LocationManager;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvanix.openitemsdk.helpers.communication.FacialResult;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings that the SDK reads: the server, the registered contact and the features the
 * client configuration switches on. The app's settings class extends it, and the instance created
 * last is the one getInstance returns. Values live in AppPreferences under the names below;
 * contact-level flags (guard, compliance, registers, ...) are read from the stored
 * GetContactByDeviceToken answer.
 */
public abstract class OpenItemData {

    public static final int default_MobileAppScreenPaddingTop = 0;
    public static final int default_MobileAppActivePINsHeartbeatInSeconds = 60;

    /**
     * Null until a settings object is built or getInstance is called.
     */
    private static OpenItemData _instance = null;

    /** The work item a guard is capturing, if any. */
    public WorkItem currentWorkItem;

    /** Errors met while a work item is captured: when, and what. */
    private final Map<String, String> mExceptions = new LinkedHashMap<>();

    /**
     * Set only by setLocationManager; null until then.
     */
    private LocationManager mLocationManager;
    /**
     * False at the start of each run; only setIsInBackground changes it.
     */
    private boolean mIsInBackground = false;
    /**
     * In-memory copy of the stored answer, filled lazily by getContactByDeviceTokenResult.
     */
    private JSONObject mContactByDeviceTokenResult;

    /**
     * Every constructor stores itself here, so a subclass constructed after getInstance made the
     * default replaces it.
     */
    protected OpenItemData() {
        _instance = this;
    }

    /** The app's settings once it has made them, else plain SDK settings. */
    public static synchronized OpenItemData getInstance() {
        if (_instance == null) {
            // The class is abstract, so an empty anonymous subclass is made; its constructor
            // already stores it, and the assignment sets the same object.
            _instance = new OpenItemData() { };
        }
        return _instance;
    }

    /**
     * May return null; the string, int and long getters check for that, while every setter needs
     * AppPreferences to exist before it is called.
     */
    private static AppPreferences preferences() {
        return AppPreferences.getInstance();
    }

    protected String getSetting(String key, String defaultValue) {
        AppPreferences preferences = preferences();
        // The default is returned when there is no preferences instance or no value stored under
        // the key.
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    protected void putSetting(String key, String value) {
        preferences().putString(key, value);
    }

    protected boolean getSetting(String key, boolean defaultValue) {
        // Booleans are read through AppPreferences.getBooleanSafely instead of the instance, so
        // this getter makes no null check of its own.
        return AppPreferences.getBooleanSafely(key, defaultValue);
    }

    protected void putSetting(String key, boolean value) {
        preferences().putBoolean(key, value);
    }

    protected int getSetting(String key, int defaultValue) {
        AppPreferences preferences = preferences();
        // Same fallback as the string getter: no preferences instance or no stored key gives the
        // default.
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    protected void putSetting(String key, int value) {
        preferences().putInt(key, value);
    }

    // Server and client ------------------------------------------------------------------------

    /** The server's base URL, always ending in "/" so that paths can be appended. */
    public String getBaseUrl() {
        return getSetting("baseUrl", "");
    }

    public void setBaseUrl(String value) {
        // Only a non-empty value lacking the slash is changed: "api" becomes "api/", while null,
        // "" and "api/" are stored as given.
        if (value != null && !value.isEmpty() && !value.endsWith("/")) value = value + "/";
        putSetting("baseUrl", value);
    }

    public void setServiceBaseUrl(String value) {
        // Stored as given, without the trailing-slash rule of setBaseUrl.
        putSetting("serviceBaseUrl", value);
    }

    public String getClientConfigKey() {
        return getSetting("clientConfigKey", "");
    }

    public void setClientConfigKey(String value) {
        putSetting("clientConfigKey", value);
    }

    public String getClientName() {
        return getSetting("clientName", "");
    }

    public void setClientName(String value) {
        putSetting("clientName", value);
    }

    public String getLocalTriggerBaseUrl() {
        return getSetting("localTriggerBaseUrl", "");
    }

    public void setLocalTriggerBaseUrl(String value) {
        putSetting("localTriggerBaseUrl", value);
    }

    public void setLocalTriggerIpAddress(String value) {
        putSetting("localTriggerIpAddress", value);
    }

    // The registered contact -------------------------------------------------------------------

    public String getMemberNumber() {
        // Member and customer values read as empty text until they are set.
        return getSetting("memberNumber", "");
    }

    public void setMemberNumber(String value) {
        putSetting("memberNumber", value);
    }

    public void setMemberName(String value) {
        putSetting("memberName", value);
    }

    public String getMemberLocation() {
        return getSetting("memberLocation", "");
    }

    public void setMemberLocation(String value) {
        putSetting("memberLocation", value);
    }

    public void setCustomerAddress(String value) {
        putSetting("customerAddress", value);
    }

    public String getCompany() {
        return getSetting("company", "");
    }

    public String getMemberName() {
        return getSetting("memberName", "");
    }

    public String getCustomerID() {
        return getSetting("customerID", "");
    }

    public void setCustomerID(String value) {
        putSetting("customerID", value);
    }

    public String getCustomerIDDefault() {
        return getSetting("customerIDDefault", "");
    }

    public void setCustomerIDDefault(String value) {
        putSetting("customerIDDefault", value);
    }

    public String getCustomerIDOnly() {
        return getSetting("customerIDOnly", "");
    }

    public void setCustomerIDOnly(String value) {
        putSetting("customerIDOnly", value);
    }

    public void setCustomerTypeID(int value) {
        putSetting("customerTypeID", value);
    }

    public void setDefaultCountryCode(String value) {
        putSetting("defaultCountryCode", value);
    }

    /** When the contact's configuration was last read from the server. */
    public Date getContactByDeviceTokenTimestamp() {
        AppPreferences preferences = preferences();
        // A stored 0, a missing key and missing preferences all read as never, which gives null.
        long time = preferences == null ? 0 : preferences.getLong("contactByDeviceTokenTimestamp", 0);
        return time == 0 ? null : new Date(time);
    }

    public void setContactByDeviceTokenTimestamp() {
        // Stamps the current time in milliseconds; setContactByDeviceTokenResult calls it for each
        // non-null answer.
        preferences().putLong("contactByDeviceTokenTimestamp", System.currentTimeMillis());
    }

    public void setRemoteAuthenticationTimestamp() {
        // Stamped in the same millisecond form as the device-token timestamp.
        preferences().putLong("remoteAuthenticationTimestamp", System.currentTimeMillis());
    }

    public void setCompany(String value) {
        putSetting("company", value);
    }

    public String getPrincipalID() {
        return getSetting("principalID", "");
    }

    public void setPrincipalID(String value) {
        putSetting("principalID", value);
    }

    public String getExternalID() {
        return getSetting("externalID", "");
    }

    public void setExternalID(String value) {
        putSetting("externalID", value);
    }

    public String getExternalClientID() {
        return getSetting("externalClientID", "");
    }

    public void setExternalClientID(String value) {
        putSetting("externalClientID", value);
    }

    public String getPushToken() {
        return getSetting("pushToken", "");
    }

    public void setPushToken(String value) {
        putSetting("pushToken", value);
    }

    public boolean getIsRegistered() {
        return getSetting("isRegistered", false);
    }

    public void setIsRegistered(boolean value) {
        putSetting("isRegistered", value);
    }

    public boolean getIsSupervisor() {
        return getSetting("isSupervisor", false);
    }

    public void setIsSupervisor(boolean value) {
        putSetting("isSupervisor", value);
    }

    /** The user a guard device runs under: the registered number. */
    public String getDeviceUserId() {
        return getMemberNumber();
    }

    public void setMobileAppPasscode(String value) {
        putSetting("mobileAppPasscode", value);
    }

    /** The last GetContactByDeviceToken answer, kept for this run and in the preferences. */
    public JSONObject getContactByDeviceTokenResult() {
        // Parsed from the stored text on first use in this run and then kept; empty or unparseable
        // text yields null and leaves the cache empty, so the next call tries to parse again.
        if (mContactByDeviceTokenResult == null) {
            String stored = getSetting("contactByDeviceTokenResult", "");
            if (!StringHelper.isNullOrEmpty(stored)) {
                try {
                    mContactByDeviceTokenResult = new JSONObject(stored);
                } catch (JSONException e) {
                    mContactByDeviceTokenResult = null;
                }
            }
        }
        return mContactByDeviceTokenResult;
    }

    /**
     * Memory and preferences are updated together; null is stored as empty text and leaves the
     * timestamp unchanged, so getContactByDeviceTokenTimestamp still reports the last real answer.
     */
    public void setContactByDeviceTokenResult(JSONObject value) {
        mContactByDeviceTokenResult = value;
        putSetting("contactByDeviceTokenResult", value == null ? "" : value.toString());
        if (value != null) setContactByDeviceTokenTimestamp();
    }

    private String contactString(String name) {
        JSONObject contact = getContactByDeviceTokenResult();
        // Empty when there is no stored answer or the key is absent; optString turns a non-string
        // value into its text.
        return contact == null ? "" : contact.optString(name, "");
    }

    private boolean contactFlag(String name) {
        JSONObject contact = getContactByDeviceTokenResult();
        // False when there is no answer or no key; optBoolean also accepts the text "true" in any
        // letter case.
        return contact != null && contact.optBoolean(name, false);
    }

    public String getContactGUID() {
        // Contact values read through contactString; each one is empty until a
        // GetContactByDeviceToken answer is stored.
        return contactString("ContactGUID");
    }

    public String getRegistrationHash() {
        return contactString("RegistrationHash");
    }

    public String getRequestVerificationToken() {
        return contactString("RequestVerificationToken");
    }

    public String getExternalHash() {
        return contactString("ExternalHash");
    }

    public String getSecsystBaseUrl() {
        return contactString("SecsystBaseUrl");
    }

    public String getSecsystSiteId() {
        return contactString("SecsystSiteId");
    }

    public String getSecsystGateId() {
        return contactString("SecsystGateId");
    }

    public String getGarbezoIDLicenseKey() {
        return contactString("GarbezoIDLicenseKey");
    }

    public boolean isGuard() {
        // Contact flags read through contactFlag; each one is false until a stored answer sets its
        // key to true.
        return contactFlag("IsGuard");
    }

    public boolean isCompliance() {
        return contactFlag("IsCompliance");
    }

    public boolean isThirdParty() {
        return contactFlag("IsThirdParty");
    }

    public boolean isWits() {
        return contactFlag("IsWits");
    }

    public boolean isDevelopmentTester() {
        return contactFlag("IsDevelopmentTester");
    }

    public boolean hasAccessEvents() {
        return contactFlag("HasAccessEvents");
    }

    public boolean hasVisitorRegister() {
        return contactFlag("HasVisitorRegister");
    }

    public boolean hasVehicleRegister() {
        return contactFlag("HasVehicleRegister");
    }

    public boolean hasLookupItems() {
        return contactFlag("HasLookupItems");
    }

    public boolean hasFingerPrintTemplates() {
        return contactFlag("HasFingerPrintTemplates");
    }

    // Person identifiers ------------------------------------------------------------------------

    public int getMaskPersonIdentifierAfterDigits() {
        // Six digits unless configured otherwise.
        return getSetting("maskPersonIdentifierAfterDigits", 6);
    }

    public void setMaskPersonIdentifierAfterDigits(int value) {
        putSetting("maskPersonIdentifierAfterDigits", value);
    }

    public String getMaskedPersonIdentifier(String personIdentifier) {
        // Masks with the configured digit count; how the mask is applied is up to StringHelper.
        return StringHelper.getMaskedPersonIdentifier(personIdentifier, getMaskPersonIdentifierAfterDigits());
    }

    // Features ----------------------------------------------------------------------------------

    public boolean getMobileAppCollectionsDeliveries() {
        return getSetting("MobileAppCollectionsDeliveries", false);
    }

    public void setMobileAppCollectionsDeliveries(boolean value) {
        putSetting("MobileAppCollectionsDeliveries", value);
    }

    public boolean getMobileAppPasscodeMandatory() {
        return getSetting("MobileAppPasscodeMandatory", false);
    }

    public void setMobileAppPasscodeMandatory(boolean value) {
        putSetting("MobileAppPasscodeMandatory", value);
    }

    /** Written by the app's setMobileAppNFC under this name. */
    public boolean getMobileAppNFC() {
        return getSetting("AppStateMobileAppNFC", false);
    }

    public String getNFCAccessPointEncryptionKey() {
        return getSetting("nfcAccessPointEncryptionKey", "");
    }

    public void setNFCAccessPointEncryptionKey(String value) {
        putSetting("nfcAccessPointEncryptionKey", value);
    }

    public boolean getMobileAppWorkItemList() {
        return getSetting("isMobileAppWorkItemList", false);
    }

    public void setMobileAppWorkItemList(boolean value) {
        putSetting("isMobileAppWorkItemList", value);
    }

    public boolean getMobileAppNetworkActivityIndicator() {
        // The only boolean setting in this class that defaults to true.
        return getSetting("isMobileAppNetworkActivityIndicator", true);
    }

    public void setMobileAppNetworkActivityIndicator(boolean value) {
        putSetting("isMobileAppNetworkActivityIndicator", value);
    }

    /** Checking for mobile data is the network activity indicator's job. */
    public boolean getShouldCheckMobileData() {
        return getMobileAppNetworkActivityIndicator();
    }

    public boolean requireVerboseLogging() {
        return getSetting("verboseLoggingRequired", false);
    }

    public void setVerboseLoggingRequired(boolean value) {
        putSetting("verboseLoggingRequired", value);
    }

    public void setMobileAppAdhoc(boolean value) {
        putSetting("isMobileAppAdhoc", value);
    }

    public boolean getMobileAppFacialEnrol() {
        return getSetting("isMobileAppFacialEnrol", false);
    }

    public void setMobileAppFacialEnrol(boolean value) {
        putSetting("isMobileAppFacialEnrol", value);
    }

    public boolean getMobileAppRequireOTPonLogout() {
        return getSetting("MobileAppRequireOTPonLogout", false);
    }

    public void setMobileAppRequireOTPonLogout(boolean value) {
        putSetting("MobileAppRequireOTPonLogout", value);
    }

    public void setMobileAppScreenPaddingTop(int value) {
        putSetting("MobileAppScreenPaddingTop", value);
    }

    public void setMobileAppActivePINsHeartbeatInSeconds(int value) {
        putSetting("MobileAppActivePINsHeartbeatInSeconds", value);
    }

    public void setMobileAppVoiceClearanceTab(boolean value) {
        putSetting("isMobileAppVoiceClearanceTab", value);
    }

    public void setMobileAppVoiceClearanceMaxDurationSeconds(int value) {
        putSetting("MobileAppVoiceClearanceMaxDurationSeconds", value);
    }

    public void setMobileAppDefaultPrinterIpAddress(String value) {
        putSetting("MobileAppDefaultPrinterIpAddress", value);
    }

    public String getMobileAppDefaultPrinterIpAddress() {
        return getSetting("MobileAppDefaultPrinterIpAddress", "");
    }

    public void setRemotes(String value) {
        putSetting("Remotes", value);
    }

    public void setPDF417APIKey(String value) {
        putSetting("PDF417APIKey", value);
    }

    public void setPinLength(int value) {
        // Stored under AccessControlPinLength.
        putSetting("AccessControlPinLength", value);
    }

    public void setMemoryHeapLowThreshold(int value) {
        putSetting("MemoryHeapLowThreshold", value);
    }

    public void setMemoryUsedHeapThreshold(int value) {
        putSetting("MemoryUsedHeapThreshold", value);
    }

    public void setHasPrincipalRegistrar(boolean value) {
        putSetting("hasPrincipalRegistrar", value);
    }

    public void setSupervisorRequestState(int value) {
        putSetting("supervisorRequestState", value);
    }

    /** Voice clearance can call once a SIP domain and user are configured. */
    public boolean isSIPEnabled() {
        // Both the domain and the user name must be non-empty; the password, protocol and other
        // SIP settings are not checked.
        return !StringHelper.isNullOrEmpty(getSetting("SIPDomain", "")) && !StringHelper.isNullOrEmpty(getSetting("SIPUserName", ""));
    }

    public void setMobileAppOfflineExID(boolean value) {
        putSetting("isMobileAppOfflineExID", value);
    }

    public void setMobileAppPullResfresh(boolean value) {
        // Stored under isMobileAppPullRefresh.
        putSetting("isMobileAppPullRefresh", value);
    }

    public boolean getIsLoggingEnabled() {
        return getSetting("isLoggingEnabled", false);
    }

    public void setIsLoggingEnabled(boolean value) {
        putSetting("isLoggingEnabled", value);
    }

    public void setSIPDialTemplate(String value) {
        putSetting("SIPDialTemplate", value);
    }

    public void setSIPDomain(String value) {
        putSetting("SIPDomain", value);
    }

    public void setSIPUserName(String value) {
        putSetting("SIPUserName", value);
    }

    public void setSIPPassword(String value) {
        putSetting("SIPPassword", value);
    }

    public void setSIPUserAgent(String value) {
        putSetting("SIPUserAgent", value);
    }

    public void setSIPProtocol(String value) {
        putSetting("SIPProtocol", value);
    }

    public void setSIPPersistConnection(boolean value) {
        putSetting("SIPPersistConnection", value);
    }

    /** Where voice clearance recordings (and logs) are kept: the folder the upload tasks send from. */
    public String getIVRRecordingPath(Context context) {
        // Delegated to StorageManager's storage directory for the given context.
        return StorageManager.getInstance().getStorageDirectory(context);
    }

    public WorkItem getCurrentWorkItemOrEmpty() {
        // With no current item, a fresh empty WorkItem is returned on each call and is not stored,
        // so edits to it are not kept.
        return currentWorkItem != null ? currentWorkItem : new WorkItem();
    }

    public void addException(String when, String message) {
        // The LinkedHashMap keeps errors in the order they were first added; a repeated when key
        // replaces its message in place.
        mExceptions.put(when, message);
    }

    // State of this run -------------------------------------------------------------------------

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public void setLocationManager(LocationManager locationManager) {
        mLocationManager = locationManager;
    }

    public boolean isInBackground() {
        return mIsInBackground;
    }

    public void setIsInBackground(boolean value) {
        // Held in memory only, like the location manager; neither is written to the preferences.
        mIsInBackground = value;
    }

    /** A facial result for the current work item: logged now, where the device is (when known). */
    public FacialResult createFacialResultFromCurrentWorkItem() {
        FacialResult result = new FacialResult();
        // DateLogged is the time of this call.
        result.DateLogged = new Date();
        // The location comes from the SDK; without one, the latitude and longitude keep their
        // defaults.
        android.location.Location location = com.galvanix.openitemsdk.OpenItemSDK.getLocationFromSelf();
        if (location != null) {
            result.Latitude = location.getLatitude();
            result.Longitude = location.getLongitude();
        }
        return result;
    }

    /** The estate's access event (the entry without a person: its soft and hard caps), as a copy; null when none. */
    public com.galvanix.openitemsdk.helpers.communication.AccessEventContract getAccessEventContract() {
        // Opened for each call and closed in finally.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            // The first access event whose PersonIdentifier is null; if several match, Realm's
            // result order decides which one is returned.
            com.galvanix.openitemsdk.helpers.communication.AccessEventContract event = realm
                    .where(com.galvanix.openitemsdk.helpers.communication.AccessEventContract.class)
                    .isNull("PersonIdentifier").findFirst();
            // copyFromRealm detaches the result so it stays readable after the realm closes below.
            return event == null ? null : realm.copyFromRealm(event);
        } finally {
            realm.close();
        }
    }
}
