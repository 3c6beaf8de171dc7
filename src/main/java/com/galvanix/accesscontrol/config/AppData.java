/*
 * Holds app-wide configuration and booking session state for the access control app as one lazily
 * created singleton reached through getInstance. Most settings live in AppPreferences under a
 * string key: setters write the field and the preference together, some getters reread the
 * preference on every call, and others fill a cached field only while it is null or empty. parse
 * takes the server configuration object, pushes each value through these setters and the inherited
 * ones, keeps the whole object via setContactByDeviceTokenResult, and replaces access contracts
 * and visitor types in Realm. Booking screens set selectedQuickBooking, selectedPhoneNumber,
 * selectedPersonName and selectedCaseDate, after which getPINMessageFromServer,
 * createGroupJSONFromServer or sendCase post to the server and hand the reply to a listener or to
 * sendWhatsApp and sendTextMessage. init(Context) initialises AppPreferences before creating the
 * instance.
 */
package com.galvanix.accesscontrol.config;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.MainActivity;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.RegularPossibleArrayItem;
import com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters.VisitorArrayItem;
import com.galvanix.accesscontrol.modules.booking.lib.BookingArrayItem;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.AppPreferences;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.TypefaceHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.helpers.communication.VisitorTypeContract;
import com.galvanix.openitemsdk.helpers.communication.json.JSONVisitorType;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpRequestAsyncTask;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.workitemlist.CustomerArrayItem;
import com.garbezo.contactpicker.contact.Contact;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppData extends OpenItemData {

    public static final String TAG = "AppData";

    public static final String
            TARGET_URL = "TARGET_URL",
            PUSH_TOKEN_SERVER_MESSAGE = "PUSH_TOKEN_SERVER_MESSAGE",
            SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    /**
     * Booking category names: getBookingType turns the selected booking button into cContractors,
     * cVisitors, cPedestrian or cGolf for the "pre-book-" symptom, createGroupJSONFromServer
     * always sends cVisitors, and cSelectedEstate is the preference key used by putSelectedEstate
     * and getSelectedEstate.
     */
    public static final String
            cPedestrian = "Pedestrians",
            cContractors = "Contractors",
            cVisitors = "Visitors",
            cVehicles = "Vehicles",
            cCollectionsDeliveries = "CollectionsDeliveries",
            cBlocked = "Blocked",
            cGolf = "Golf",
            cImport = "Import",
            cSelectedEstate = "SelectedEstate",
            cPrebookEmail = "Email",
            cPermanent = "permanent",
            cPermanentPersonIdentifier = "permanent-personidentifier",
            cPermanentShortTermRental = "permanent-ShortTermRental",
            cPermanentContractorPersonIdentifier = "permanent-contractors-personidentifier";

    /**
     * Preference key behind setRegistrationEmail and getRegistrationEmail.
     */
    private static final String cRegistrationEmail = "RegistrationEmail";

    public static final String
            MESSAGE_EXTRA = "MESSAGE_EXTRA",
            MESSAGE_TITLE_EXTRA = "MESSAGE_TITLE_EXTRA",
            MESSAGE_BODY_EXTRA = "MESSAGE_BODY_EXTRA",
            MESSAGE_GUID_EXTRA = "MESSAGE_GUID_EXTRA",
            REQUEST_CODE = "REQUEST_CODE";

    /**
     * cLastSelected is the sentinel setDefaultTab looks for, compared ignoring case, and
     * cDefaultTab is the preference key holding the tab actually chosen.
     */
    private static final String
            cLastSelected = "LastSelected",
            cDefaultTab = "defaultTab";

    /**
     * Request codes; each value differs from the others, so results can be told apart by code.
     */
    public static final int
            PLAY_SERVICES_RESOLUTION_REQUEST = 704,
            RESULT_CODE_IMAGE_SELECTION = 20002,
            INTENT_REGISTRATION_ACTIVITY = 701,
            INTENT_VERIFICATION_ACTIVITY = 702,
            INTENT_CHOOSE_ESTATE_ACTIVITY = 703,
            INTENT_MESSAGE_ACTIVITY = 801,
            INTENT_NOTIFICATION = 810,
            INTENT_WEB_ACTIVITY = 820 ;

    // Common Config Settings
    public static final String
            CONFIG_CONTACT_NAME = "ContactName",
            CONFIG_LOCATION = "Location",
            CONFIG_CUSTOMER_ADDRESS = "CustomerAddress",
            CONFIG_PRINCIPAL_TEL_NO = "PrincipalTelNo",
            CONFIG_PRINCIPAL_ID = "PrincipalID",
            CONFIG_SCANNER_API_KEY = "PDF417APIKey",
            CONFIG_MINIMUM_APP_VERSION = "MobileAppAndroidMinimumVersion",
            CONFIG_MINIMUM_APP_HUAWEI_VERSION = "MobileAppHuaweiMinimumVersion",
            CONFIG_OPEN_ITEM_SERVICE_BASE_URL =  "OpenItemServiceBaseUrl",
            CONFIG_HAS_PRINCIPAL_REGISTRAR = "hasPrinicpalRegister",
            CONFIG_PADDING_TOP = "MobileAppScreenPaddingTop",
            CONFIG_NFC_ACCESS_TAGS = "AccessTags",
            CONFIG_SUPPORT_NUMBER = "MobileAppSupportNumber",
            CONFIG_SUPPORT_DESC = "MobileAppSupportDesc",
            CONFIG_BOOKINGS_DISCLAIMER = "MobileAppGroupBookingsDisclaimer",
            CONFIG_BOOKINGS_GROUP_BOOKINGS = "MobileAppGroupBookingsMinMax",
            CONFIG_VOICE_CLEARANCE_SIP_PASSWORD = "SIPPassword",
            CONFIG_VOICE_CLEARANCE_SIP_USERNAME = "SIPUserName",
            CONFIG_VOICE_CLEARANCE_SIP_DOMAIN = "SIPDomain",
            CONFIG_VOICE_CLEARANCE_DURATION = "MobileAppVoiceClearanceMaxDurationSeconds",
            CONFIG_VOICE_CLEARANCE_SIP_USER_AGENT = "SIPAgentHeader",
            CONFIG_ACTIVE_PINS_HEARTBEAT = "MobileAppActivePINsHeartbeatInSeconds",
            CONFIG_LOGOUT_OTP = "MobileAppRequireOTPonLogout",
            CONFIG_SUPERVISOR = "IsSupervisor",
            CONFIG_MODULE_ADDITIONAL_INFORMATION = "MobileAppAdditionalInformationLink",
            CONFIG_MODULE_INFORMATION = "MobileAppInformationLink",
            CONFIG_MODULE_SCAN = "MobileAppScan",
            CONFIG_MODULE_WORKLIST = "MobileAppWorkList",
            CONFIG_MODULE_NFC = "MobileAppNfcKey",
            CONFIG_MODULE_REGULARS = "MobileAppRegulars",
            CONFIG_MODULE_INBOX = "MobileAppInbox",
            CONFIG_MODULE_SUPPORT = "MobileAppSupportTickets",
            CONFIG_MODULE_SOS = "MobileAppSOS",
            CONFIG_MODULE_PRE_BOOK = "MobileAppPreBook",
            CONFIG_MODULE_REMOTE = "MobileAppRemote",
            CONFIG_MODULE_ADHOC = "MobileAppAdhoc",
            CONFIG_MODULE_PANIC = "IsSOS",
            CONFIG_SETTINGS_MAINTAIN_VEHICLES = "MobileAppMaintainVehicles",
            CONFIG_SETTINGS_BANNER_URL = "MobileAppPromotionalBannerImage",
            CONFIG_SETTINGS_PASSCODE_REMOTE_SCAN ="MobileAppRemotePasscodeMandatory",
            CONFIG_SETTINGS_EMAIL_PREFERENCE = "EmailPreferences",
            CONFIG_SETTINGS_PREFERED_EMAIL = "EmailAddress",
            CONFIG_SETTINGS_LOCATION = "Location",
            CONFIG_SETTINGS_MASK_IDENTITY = "MaskPersonIdentifierAfterDigits",
            CONFIG_SETTINGS_RATE_APP = "MobileAppShowRateApp",
            CONFIG_SETTINGS_NOTIFICATION_CATEGORIES = "PossibleNotificationTags",
            CONFIG_SETTINGS_USER_NOTIFICATION_CATEGORIES = "Tags",
            CONFIG_SOS_LONG_PRESS =  "MobileAppSOSLongPress";

    /**
     * Names of server configuration fields; parse reads them from the JSON and many getters and
     * setters below reuse the same text as their preference key, so changing a value changes both
     * what is read from the server and where it is stored.
     */
    public static final String

            c_MobileAppPreBookVisitors = "MobileAppPreBookVisitors",
            c_mobileAppPedestrians = "MobileAppPedestrians",
            c_MobileAppInviteContact = "MobileAppInviteContact",
            c_MobileAppRemoteAccessContractsVisible = "MobileAppRemoteAccessContractsVisible",
            c_MobileAppInviteFuture= "MobileAppInviteFuture",
            c_MobileAppInviteNumber = "MobileAppInviteNumber",
            c_MobileAppRegularDetailSegue = "MobileAppRegularDetailSegue",
            c_MobileAppContractors = "MobileAppContractors",
            c_MobileAppCollectionsDeliveries = "MobileAppCollectionsDeliveries",
            c_MobileAppPasscodeMandatory = "MobileAppPasscodeMandatory",
            c_MobileAppRegularsTimePart = "MobileAppRegularsTimePart",
            c_MobileAppRegularsApproval = "MobileAppRegularsApproval",
            c_MobileAppRegularsTabHidden = "MobileAppRegularsTabHidden",
            c_MobileAppMobileAdvancedBookings = "MobileAppAdvancedBookings",
            c_MobileAppPreBookGolf = "MobileAppPreBookGolf",
            c_MobileAppRemoteScanCheckIn = "MobileAppRemoteScanCheckIn",
            c_MobileAppRemoteAuth = "MobileAppRemoteAuth",
            c_MobileAppDefaultTab = "MobileAppDefaultTab",
            c_MobileAppAdvancedBookingsTitle = "MobileAppAdvancedBookingsTitle",
            c_MobileAppVaccinationCertificate = "MobileAppVaccinationCertificate",
            c_MobileAppScanPersonIdentifier = "MobileAppScanPersonIdentifier",
            c_MobileAppRemoteReadOnly = "MobileAppRemoteReadOnly",
            c_MobileAppRemoteScanBarcode = "MobileAppRemoteScanBarcode",
            c_MobileAppSOSMedicalNumber = "MobileAppSOSMedicalNumber",
            c_MobileAppSOSRoadsideNumber = "MobileAppSOSRoadsideNumber",
            c_MobileAppSOSUserManual = "MobileAppSOSUserManual";

    /**
     * Private keys used both as the JSON field name and the preference key. The people and minors
     * constants hold values that differ from their names, so search by value when tracing them in
     * the server payload.
     */
    private static final String
            c_MobileAppAdvancedBookingsMaxDurationDays = "MobileAppAdvancedBookingsMaxDurationDays",
            c_MobileAppAdvancedBookingsPermanentPins = "MobileAppAdvancedBookingsPermanentPins",
            c_MobileAppAdvancedBookingsNumberOfPeople = "CustomerMaxNumberOfPeople",
            c_MobileAppAdvancedBookingsNumberOfMinors = "CustomerMaxNumberOfMinors",
            c_MobileAppContractorsDisclaimer = "MobileAppContractorsDisclaimer";


    /**
     * Preference keys for values kept on the device; c_MemberProfilePictureGuid and
     * c_MobileAppRemoteUserManual are also looked up in the configuration JSON by parse.
     */
    public static final String
            c_MemberProfilePictureGuid = "PhotoGuid",
            c_MobileAppRemoteUserManual = "MobileAppRemoteUserManual",
            c_VisitorBookingDatePreference = "VisitorBookingDatePreference",
            c_VisitorTypePreference = "VisitorTypePreference",
            c_InviteViaPreference = "VisitorInviteViaPreference",
            c_LastRemoteAutoTrigger = "MobileAppLastRemoteAutoTrigger",
            c_MaintenanceMessage = "MaintenanceMessage",
            c_MobileAppFacialEnrolGallery = "MobileAppFacialEnrolGallery",
            c_ProspectiveVisitorName = "MobileAppProspectiveVisitorName",
            c_VaccinationCertificateDisplay = "VaccinationCertificateDisplay";

    /**
     * Preference key for the masked identifier written by setPersonIdentifier and read by
     * getPersonalIdentifier; it is an instance field, unlike the static keys around it.
     */
    private final String c_MaskedPersonalIdentifier = "c_MaskedPersonalIdentifier";

    /**
     * Configuration keys: c_LinkedToCustomers is read back from the stored configuration by
     * getLinkedToCustomers, c_AccessContracts feeds setAccessContracts, and the other two are
     * applied by parse only when present.
     */
    public static final String
            c_LinkedToCustomers = "LinkedToCustomers",
            c_AccessContracts = "AccessContracts",
            c_AccessControlAppDisabledMessage = "AccessControlAppDisabledMessage",
            c_AccessControlPinLength = "AccessControlPinLength";

    /**
     * Preference key behind getAutoTriggerSwitch and setAutoTriggerSwitch.
     */
    private static final String c_AutoTriggerEnabled = "isAutoTriggerEnabled";

    /**
     * Flags recording that a runtime permission was asked for; permissionRequested sets them and
     * hasRequestedPermission reads them, both mapping a Manifest permission name to one of these
     * keys.
     */
    private static final String c_hasRequestedStorageReadPermission = "hasRequestedStorageReadPermission";
    private static final String c_hasRequestedStorageWritePermission = "hasRequestedStorageReadPermission";
    private static final String c_hasRequestedCallPhonePermission = "hasRequestedCallPhonePermission";
    private static final String c_hasRequestedAudioRecordPermission = "hasRequestedAudioRecordPermission";
    private static final String c_hasRequestedFineLocationPermission = "hasRequestedFineLocationPermission";
    private static final String c_isFirstFineLocationPermissionRequest = "isFirstFineLocationPermissionRequest";
    private static final String c_hasRequestedCameraPermission = "hasRequestedCameraPermission";
    private static final String c_hasRequestedBluetoothConnectPermission = "c_hasRequestedBluetoothConnectPermission";

    /**
     * Returns a fixed false without consulting preferences or configuration.
     */
    public boolean getMobileAppSOSCallPermission() {
        return  false;
    }

    /**
     * Returns a fixed true without consulting preferences or configuration.
     */
    public boolean hasBLERemotes() {
        return true;
    }

    /**
     * Reads the stored flag, false until the overload below has written one.
     */
    public boolean hasRegisteredAutoTriggers() {
        return AppPreferences.getInstance().getBoolean("HasRegisteredAutoTriggers", false);
    }

    /**
     * Overload with the same name that stores the flag read by the method above.
     */
    public void hasRegisteredAutoTriggers(boolean hasRegistered) {
        AppPreferences.getInstance().putBoolean("HasRegisteredAutoTriggers", hasRegistered);
    }

    /**
     * Callback for getPINMessageFromServer; it is invoked only when the server reply holds a
     * Message that is non-empty and not the text "null", with the URL-decoded cellphone and that
     * message.
     */
    public interface PINMessageListener {
        void onReceivedPINMessageFromServer(String cellPhone, String pinMessage);
    }

    /**
     * Package name that sendWhatsApp checks with AccessControlApplication.isAppInstalled and
     * targets with setPackage on both of its intents.
     */
    public static final String cWHATSSAP_APP_ID = "com.whatsapp";
    public final String cWHATSSAP_BUSINESS_APP_ID = "com.whatsapp.w4b";
    public final String cTELEGRAM = "org.telegram.messenger";
    private final String c_WhatsApp_API = "https://api.whatsapp.com/send?phone=";

    /**
     * Inputs to the spacing between rating prompts in shouldShowAppRating; see the worked example
     * there.
     */
    private static int APP_USAGES = 10;
    private static int APP_USAGE_BACKOFF_EXPONENT = 2;

    /**
     * Preference keys for the rating prompt state: usage count, whether the user has rated, and
     * how many prompts were shown.
     */
    public static final String
            APP_STATE_USAGE_COUNTER = "AppUsageCounter",
            APP_STATE_HAS_RATED = "AppHasRated",
            APP_STATE_RATING_DIALOG_COUNTER = "AppRatingDialogCounter";

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AppData instance = null;

    /**
     * Last resolved default tab; getDefaultTab overwrites it from preferences on every read.
     */
    private String mDefaultTab;

    /**
     * Typefaces loaded on first use by getFontAwesome and getFontAwesome4 and reused afterwards.
     */
    private Typeface _fontAwesome;
    private Typeface _fontAwesome4;

    /**
     * Contact details held only in memory; nothing here writes them to preferences, so they are
     * gone after a process restart until set again.
     */
    private JSONObject _contactDetails;

    /**
     * Cached copies of preference-backed strings; their getters load from AppPreferences only
     * while the cache is null, so each setter updates cache and preference together to keep them
     * in step.
     */
    private String _mobileAppAdditionalInformationLink;
    private String _mobileAppGroupBookingsMinMax;
    private String _mobileAppGroupBookingsDisclaimer;
    private String _mobileAppAdditionalInformationLinkTabName;

    private String _mobileAppInformationLink;
    private String _mobileAppInformationLinkTabName;
    private String _mobileAppAndroidUserManual;
    private String _MaintenanceMessage;
    private String _whatsAppNumber;
    /**
     * Public, but getVerificationOTPSentSeconds reloads it from preferences each time, so a direct
     * write to the field is replaced on the next getter call unless setVerificationOTPSentSeconds
     * was used.
     */
    public long _verificationOTPSentSeconds;
    /**
     * Sticky once true: getIsRegistrationOTPSent only rereads preferences while this is false.
     */
    private boolean _isRegistrationOTPSent;

    /**
     * Booking selection shared between screens: selectedQuickBooking holds a view id compared
     * against R.id.btnBookings values, selectedPersonName and selectedCaseDate feed sendCase and
     * createGroupJSONFromServer, and clearSelectedBooking resets all of them.
     */
    public int selectedQuickBooking;
    public String selectedPersonName;
    public Date selectedCaseDate;

    //Modules
    private boolean _isMobileAppSOSLongPress;
    /**
     * Module flags mirrored from preferences; most getters overwrite the field on every call, so
     * the field holds the last value read or written rather than a separate source of truth.
     */
    private boolean _isMobileAppScan;
    private boolean _isMobileAppPreBook;
    private boolean _isMobileAppVisitors;
    private boolean _isMobileAppContractors;
    private boolean _isMobileAppPedestrians;
    /**
     * Package-private, unlike their neighbours, so other classes in this package can read the last
     * value directly without a preference lookup.
     */
    boolean _isMobileAppGPSPromixity;
    String _isMobileAppWIFIProximity;
    private boolean _isMobileAppCollectionsDeliveries;
    private boolean _isMobileAppRegularDetailSegue;
    private boolean _isMobileAppInviteContact;
    private boolean _isMobileAppInviteFuture;
    private boolean _isMobileAppInviteNumber;
    private boolean _isMobileAppRating;
    private boolean _isMobileAppRegulars;
    private boolean _isMobileAppRegularsTabHidden;
    private boolean _isMobileAppMobileAdvancedBookings;
    private int _mobileAppRegularsMaxDurationDays;
    private boolean _isMobileAppPasscodeMandatory;
    private boolean _isPasscodeEnabled;
    boolean _isMobileAppRegularsTimePart;
    boolean _isMobileAppRegularsApproval;
    private boolean _isMobileAppInbox;
    private boolean _isMobileAppSupportTickets;
    private boolean _isMobileAppRemote;
    boolean _isMobileAppRemoteReadOnly;
    boolean _isMobileAppRemoteScanBarcode;
    private boolean _isMobileAppSOS;
    private boolean _isMobileAppNFC;

    /**
     * Cache for getRegistrationEmail, reloaded whenever it is null or empty.
     */
    private String _registrationEmail;

    /**
     * Caches for getters that reload from preferences only while null; when the preference itself
     * is absent the getter reads it again on every call.
     */
    private String _principalPanicNr;
    private String _possibleNotificationTags;
    private String _userNotificationTags;
    private String _mobileAppProspectiveVisitorName;
    private String _mobileAppSOSMedicalNumber;
    private String _mobileAppSOSRoadsideNumber;
    private String _bannerImageURL;
    private String _bannerTargetURL;
    private String _SOSAdvancedFeatureMessage;
    private String _phoneNumberForVerification;

    /**
     * Working lists shared across screens; they live only in memory and nothing in this class
     * fills or clears them.
     */
    public ArrayList<BookingArrayItem> quickBookList = new ArrayList<>();
    public ArrayList<VisitorArrayItem> regularsList = new ArrayList<>();
    public ArrayList<RegularPossibleArrayItem> regularsPossibleList = new ArrayList<>();
    public ArrayList<CustomerArrayItem> customersList = new ArrayList<>();

    public final boolean useEvents = false;

    /**
     * Normalised number for the booking in progress; sendCase calls String.replace on it, so it
     * must be set through setSelectedPhoneNumber or clearSelectedBooking before sendCase runs.
     */
    private String selectedPhoneNumber;

    /**
     * Public constructor; a separate new AppData() gets its own in-memory caches but shares every
     * preference key with the singleton.
     */
    public AppData() {
        //Empty Constructor
    }

    /**
     * A null number is ignored and leaves the previous value; anything else is stored after
     * normalisation by StringHelper.
     */
    public void setSelectedPhoneNumber(String cellNumber) {
        if (cellNumber != null)
            this.selectedPhoneNumber = StringHelper.fixMobileNumber(cellNumber);
    }

    public String getSelectedPhoneNumber() {

        return this.selectedPhoneNumber;

    }

    /**
     * Resets the booking selection; the text fields become empty strings rather than null, and
     * selectedQuickBooking 0 makes getBookingType fall back to "Events".
     */
    public void clearSelectedBooking() {
        this.selectedQuickBooking = 0;
        this.selectedPhoneNumber = "";
        this.selectedPersonName = "";
        this.selectedCaseDate = null;
    }

    /**
     * Loads the asset through TypefaceHelper on the first call only and returns the same Typeface
     * afterwards.
     */
    public Typeface getFontAwesome() {

        if (this._fontAwesome == null) {

            this._fontAwesome = TypefaceHelper.get(AccessControlApplication.getAppContext(), "fontawesome-webfont.ttf");

        }
        return this._fontAwesome;
    }

    /**
     * Records now as the last auto-trigger time, starting the 60 second window checked by
     * isOnAutoTriggerCooldown.
     */
    public synchronized void setRemoteAutoTriggerCooldown() {

        long milis = System.currentTimeMillis();
        AppPreferences.getInstance().putLong(c_LastRemoteAutoTrigger, milis);

    }

    /**
     * Same as above with a caller-supplied epoch time in milliseconds.
     */
    public synchronized void setRemoteAutoTriggerCooldown(long milis) {

        AppPreferences.getInstance().putLong(c_LastRemoteAutoTrigger, milis);

    }

    /**
     * Stores 0, so the elapsed time becomes the whole epoch time and isOnAutoTriggerCooldown
     * returns false straight away.
     */
    public synchronized void resetRemoteAutoTriggerCooldown() {

        AppPreferences.getInstance().putLong(c_LastRemoteAutoTrigger, 0);

    }

    /**
     * Converts elapsed milliseconds to whole seconds by integer division: 45,000 ms gives 45 and
     * returns true, 59,999 ms gives 59 and still returns true, 60,000 ms gives 60 and returns
     * false. A stored time later than now makes the value negative and keeps it true.
     */
    public synchronized boolean isOnAutoTriggerCooldown() {
        return (getRemoteAutoTriggerCooldown() / 1000) < 60;
    }

    /**
     * Returns milliseconds elapsed since the last recorded trigger, not time remaining; with
     * nothing stored the default 0 makes it equal the current epoch time.
     */
    public synchronized long getRemoteAutoTriggerCooldown() {
        return System.currentTimeMillis() - AppPreferences.getInstance().getLong(c_LastRemoteAutoTrigger, 0);
    }

    /**
     * Same lazy load as getFontAwesome, for a second font file.
     */
    public Typeface getFontAwesome4() {

        if (this._fontAwesome4 == null) {

            this._fontAwesome4 = TypefaceHelper.get(AccessControlApplication.getAppContext(), "fa-regular-400.ttf");

        }

        return this._fontAwesome4;

    }

    public JSONObject getContactDetails() {
        return this._contactDetails;
    }

    public void setContactDetails(JSONObject contactDetails) {
        this._contactDetails = contactDetails;
    }

    private String mSelectedEstate;

    public final static String c_shouldShowUnsupportedWebView = "shouldShowUnsupportedWebview";
    public final static String c_shouldShowWebViewPrompt = "shouldShowWebViewPrompt";

    /**
     * Writes memory and preferences together so getSelectedEstate sees the value both now and
     * after a restart.
     */
    public void putSelectedEstate(String estate) {
        mSelectedEstate = estate;
        AppPreferences.getInstance().putString(cSelectedEstate, estate);
    }

    /**
     * Falls back to preferences whenever the cached value is null or empty, returning an empty
     * string when nothing was ever stored.
     */
    public String getSelectedEstate() {
        if (StringHelper.isNullOrEmpty(mSelectedEstate)) {
            mSelectedEstate = AppPreferences.getInstance().getString(cSelectedEstate, "");
        }
        return mSelectedEstate;
    }

    public void setshouldShowUnsupportedWebView(boolean value) {
        AppPreferences.getInstance().putBoolean(c_shouldShowUnsupportedWebView, value  );
    }

    public boolean shouldShowUnsupportedWebView() {
        // Defaults to false when never set.
        return AppPreferences.getInstance().getBoolean(c_shouldShowUnsupportedWebView, false  );
    }

    public void setShouldShowWebViewPrompt(boolean value) {
        AppPreferences.getInstance().putBoolean(c_shouldShowWebViewPrompt, value  );
    }

    /**
     * Defaults to true, so the prompt shows until setShouldShowWebViewPrompt(false) is stored.
     */
    public boolean shouldShowWebViewPrompt() {
        return AppPreferences.getInstance().getBoolean(c_shouldShowWebViewPrompt, true  );
    }

    /**
     * Resolves the tab to open. When the configured tab is empty the argument is replaced by
     * "Remotes". Otherwise a "LastSelected" argument is swapped for the tab stored under
     * cDefaultTab, falling back to the configured tab. Example: configured "Inbox", argument
     * "LastSelected", stored "Remotes" gives "Remotes"; with nothing stored it gives "Inbox". An
     * empty result is not saved and leaves the previous tab in place.
     */
    public void setDefaultTab(String defaultTab)
    {
        // getMobileAppDefaultTab defaults to "Remotes", so the empty branch below is only taken
        // when an empty string was stored.
        String appDefaultTab = AppData.getInstance().getMobileAppDefaultTab();

        if (StringHelper.isNullOrEmpty(appDefaultTab)) {
            defaultTab = "Remotes" ;
            Log.d("DefaultTab", "Default Tab: " + defaultTab);
        } else {

            if (cLastSelected.equalsIgnoreCase(defaultTab)) {
                defaultTab = AppPreferences.getInstance().getString(cDefaultTab, appDefaultTab);
            }

        }

        // Only a non-empty result replaces mDefaultTab and the stored tab.
        if (!StringHelper.isNullOrEmpty(defaultTab)) {
            mDefaultTab = defaultTab;
            AppPreferences.getInstance().putString(cDefaultTab, defaultTab);
        }

    }

    public void setMobileAppVaccinationCertificate(boolean visible) {
        AppPreferences.getInstance().putBoolean(c_MobileAppVaccinationCertificate, visible);
    }

    public boolean getMobileAppVaccinationCertificate() {
        return AppPreferences.getInstance().getBoolean(c_MobileAppVaccinationCertificate, false);
    }

    /**
     * The configured tab must be stored first because setDefaultTab reads it back through
     * getMobileAppDefaultTab.
     */
    public void setMobileAppDefaultTab(String defaultTab) {
        AppPreferences.getInstance().putString(c_MobileAppDefaultTab, defaultTab);
        setDefaultTab(defaultTab);
    }

    public String getMobileAppDefaultTab() {
        return AppPreferences.getInstance().getString(c_MobileAppDefaultTab, "Remotes");
    }

    /**
     * Always reloads from preferences, returning an empty string before setDefaultTab has stored
     * anything.
     */
    public String getDefaultTab() {
        mDefaultTab = AppPreferences.getInstance().getString(cDefaultTab, "");
        return mDefaultTab;
    }

    public void setMobileAppContractorsDisclaimer(String value) {
        AppPreferences.getInstance().putString(c_MobileAppContractorsDisclaimer, value);
    }

    public String getMobileAppContractorsDisclaimer() {
        // Empty string when no disclaimer was configured.
        return AppPreferences.getInstance().getString(c_MobileAppContractorsDisclaimer, "");
    }

    /**
     * Prefers the key held by the parent; when that is empty, takes the ClientConfigKey string
     * resource, stores it with setClientConfigKey so later calls get it from the parent, and
     * returns an empty string when the resource is empty too.
     */
    @Override
    public String getClientConfigKey() {

        String clientConfigKey = super.getClientConfigKey();
        // TextUtils.isEmpty treats null and empty alike, so a parent returning null also takes the
        // resource path.
        if (TextUtils.isEmpty(clientConfigKey)) {

            Context mContext = AccessControlApplication.getAppContext();
            clientConfigKey = mContext.getString(R.string.ClientConfigKey);

            if (!TextUtils.isEmpty(clientConfigKey)) {
                setClientConfigKey(clientConfigKey);
                return clientConfigKey;
            }

            clientConfigKey = "";

        }

        return clientConfigKey;

    }

    private String MobileAppRemoteUserManual;

    /**
     * Reloads on each call and returns null when no manual was stored.
     */
    public String getMobileAppRemoteUserManual() {
        this.MobileAppRemoteUserManual = AppPreferences.getInstance().getString("MobileAppRemoteUserManual", null);
        return this.MobileAppRemoteUserManual;
    }

    public void setMobileAppRemoteUserManual(String _mobileAppRemoteUserManual) {
        this.MobileAppRemoteUserManual = _mobileAppRemoteUserManual;
        AppPreferences.getInstance().putString("MobileAppRemoteUserManual", this.MobileAppRemoteUserManual);
    }

    /**
     * Cached after the first non-null read; a missing value stays null and is looked up again on
     * each call.
     */
    public String getPrincipalPanicNr() {

        if (this._principalPanicNr == null) {
            this._principalPanicNr = AppPreferences.getInstance().getString("principalPanicNr", null);
        }

        return this._principalPanicNr;
    }

    public void setPrincipalPanicNr(String value) {
        this._principalPanicNr = value;
        AppPreferences.getInstance().putString("principalPanicNr", value);

    }

    public String getUserNotificationTags() {
        if (this._userNotificationTags == null) {
            this._userNotificationTags = AppPreferences.getInstance().getString("userNotificationTags", null);
        }

        return this._userNotificationTags;

    }

    /**
     * Splits on commas with any surrounding whitespace: "Security , News,Estate" gives [Security,
     * News, Estate]. String.split drops trailing empty pieces, so "a,b," gives [a, b]. A null or
     * empty string gives a new empty list, and both paths return a fresh mutable list.
     */
    public ArrayList<String> getUserNotificationTagsArray() {

        String tags = getUserNotificationTags();

        if ((tags==null) || (tags.isEmpty())) { return new ArrayList<>();}

        String[] tagsArray = tags.split("\\s*,\\s*");

        return new ArrayList<>(Arrays.asList(tagsArray));

    }

    public void setUserNotificationTags(String value) {
        this._userNotificationTags = value;
        AppPreferences.getInstance().putString("userNotificationTags", value);
    }

    /**
     * Joins with a bare comma, which getUserNotificationTagsArray splits back into the same items
     * as long as no tag contains a comma or edge whitespace.
     */
    public void setUserNotificationTags(ArrayList<String> tags) {
        String Tags = TextUtils.join(",", tags);
        setUserNotificationTags(Tags);
    }

    /**
     * Reads the stored count, adds one and writes it back; the count starts from 0 when nothing is
     * stored.
     */
    public void incAppUsageCounter() {
        int count = getAppUsageCounter() + 1;
        AppPreferences.getInstance().putInt(APP_STATE_USAGE_COUNTER, count);
    }

    private int getAppUsageCounter() {
        return AppPreferences.getInstance().getInt(APP_STATE_USAGE_COUNTER, 0);
    }

    /**
     * Counts shown rating prompts; shouldShowAppRating uses it to widen the gap before the next
     * prompt.
     */
    public void incAppRatingDialogCounter() {
        int count = getAppRatingDialogCounter() + 1;
        AppPreferences.getInstance().putInt(APP_STATE_RATING_DIALOG_COUNTER, count);
    }

    private int getAppRatingDialogCounter() {
        return AppPreferences.getInstance().getInt(APP_STATE_RATING_DIALOG_COUNTER, 0);
    }

    /**
     * Shows the prompt when the usage count is a multiple of rounds = 10 + shownPrompts × 2 × 10.
     * With no prompts shown it fires at usage 10, 20, 30; after one prompt rounds is 30, so usage
     * 30 or 60; after two it is 50. A usage count of 0 also passes the modulo test. Returns false
     * whenever the rating module is off.
     */
    public boolean shouldShowAppRating() {

        boolean bShow = false;

        if(getMobileAppRating()) {

            // Guards and users who already rated are never asked
            if (!isGuard() && !hasRated()) {

                int appUsage = getAppUsageCounter();
                int dialogCounter = getAppRatingDialogCounter();

                Log.d(TAG, "Usages: " + appUsage + " Dialog Counter: " + dialogCounter);

                int rounds = APP_USAGES + getAppRatingDialogCounter() * APP_USAGE_BACKOFF_EXPONENT * APP_USAGES;

                // Only exact multiples match, so this must be checked at each usage count as
                // incAppUsageCounter steps it by one.
                bShow = appUsage % rounds == 0;
            }
            else {
                bShow = false;
            }
        }

        return bShow;
    }

    public void setHasRated(boolean _hasRated) {
        AppPreferences.getInstance().putBoolean(APP_STATE_HAS_RATED, _hasRated);
    }

    /**
     * Defaults to false until setHasRated stores true.
     */
    private boolean hasRated() {
        return AppPreferences.getInstance().getBoolean(APP_STATE_HAS_RATED, false);
    }

    public void setRegistrationEmail(String email) {

        _registrationEmail = email;

        AppPreferences.getInstance().putString(cRegistrationEmail, email);

    }

    /**
     * Reloads from preferences while the cache is null or empty; returns an empty string when none
     * was stored.
     */
    public String getRegistrationEmail() {

        if (StringHelper.isNullOrEmpty(_registrationEmail)) {
            _registrationEmail = AppPreferences.getInstance().getString(cRegistrationEmail, "");
        }

        return _registrationEmail;

    }

    /**
     * Same caching as getUserNotificationTags, under a separate preference key.
     */
    public String getPossibleNotificationTags() {
        if (this._possibleNotificationTags == null) {
            this._possibleNotificationTags = AppPreferences.getInstance().getString("possibleNotificationTags", null);
        }

        return this._possibleNotificationTags;
    }

    /**
     * Same splitting rules as getUserNotificationTagsArray.
     */
    public ArrayList<String> getPossibleNotificationTagsArray() {

        String tags = getPossibleNotificationTags();

        if ((tags==null) || (tags.isEmpty())) { return new ArrayList<>();}

        String[] notificationTagsArray = tags.split("\\s*,\\s*");

        return new ArrayList<>(Arrays.asList(notificationTagsArray));

    }

    public void setPossibleNotificationTags(String value) {
        this._possibleNotificationTags = value;
        AppPreferences.getInstance().putString("possibleNotificationTags", value);
    }

    /**
     * Reads the stored switch on every call, false by default, and mirrors it into the field.
     */
    public boolean getPasscodeSwitch() {
        this._isPasscodeEnabled = AppPreferences.getInstance().getBoolean("isPasscodeEnabled", false);
        return this._isPasscodeEnabled;
    }

    public void setPasscodeSwitch(boolean value) {
        this._isPasscodeEnabled = value;
        AppPreferences.getInstance().putBoolean("isPasscodeEnabled", value);
    }

    /**
     * Auto-trigger opt-in, false until stored.
     */
    public boolean getAutoTriggerSwitch() {
        return AppPreferences.getInstance().getBoolean(c_AutoTriggerEnabled, false);
    }

    public void setAutoTriggerSwitch(boolean value) {
        AppPreferences.getInstance().putBoolean(c_AutoTriggerEnabled, value);
    }


    /**
     * Module getters in this pattern reread the preference on every call, default to false, and
     * copy the result into their mirror field.
     */
    public boolean getMobileAppScan() {
        this._isMobileAppScan = AppPreferences.getInstance().getBoolean("isMobileAppScan", false);
        return this._isMobileAppScan;
    }

    public void setMobileAppScan(boolean value) {
        this._isMobileAppScan = value;
        AppPreferences.getInstance().putBoolean("isMobileAppScan", value);
    }

    public boolean getMobileAppInbox() {
        this._isMobileAppInbox = AppPreferences.getInstance().getBoolean("isMobileAppInbox", false);
        return this._isMobileAppInbox;
    }

    public void setMobileAppInbox(boolean value) {
        this._isMobileAppInbox = value;
        AppPreferences.getInstance().putBoolean("isMobileAppInbox", value);
    }

    public void setMobileAppSupportTickets(boolean value) {
        _isMobileAppSupportTickets = value;
        AppPreferences.getInstance().putBoolean("isMobileAppSupportTickets", _isMobileAppSupportTickets);
    }

    public boolean getMobileAppSupportTickets() {
        this._isMobileAppSupportTickets = AppPreferences.getInstance().getBoolean("isMobileAppSupportTickets", false);
        return this._isMobileAppSupportTickets;

    }

    public boolean getMobileAppPreBook() {
        this._isMobileAppPreBook = AppPreferences.getInstance().getBoolean("isMobileAppPreBook", false);
        return this._isMobileAppPreBook;
    }

    public void setMobileAppPreBook(boolean value) {
        this._isMobileAppPreBook = value;
        AppPreferences.getInstance().putBoolean("isMobileAppPreBook", value);
    }

    private final static String c_HasBiometricVisitorSchedules = "HasBiometricVisitorSchedules";

    /**
     * Defaults to true when parse has not stored a value.
     */
    public boolean hasBiometricVisitorSchedules() {
        return AppPreferences.getInstance().getBoolean(c_HasBiometricVisitorSchedules, true);
    }

    /**
     * Overload with the same name that stores the flag.
     */
    public void hasBiometricVisitorSchedules(boolean _hasBiometricValues) {
        AppPreferences.getInstance().putBoolean(c_HasBiometricVisitorSchedules, _hasBiometricValues);
    }

    /**
     * Stored values of zero or below read as 365: a stored 0 or -5 returns 365, a stored 30
     * returns 30. The setter stores the raw value, so the correction happens on every read.
     */
    public int getMobileAppRegularsMaxDurationDays() {

        this._mobileAppRegularsMaxDurationDays = AppPreferences.getInstance().getInt("MobileAppRegularsMaxDurationDays", 365);

        if (this._mobileAppRegularsMaxDurationDays <= 0) {
            this._mobileAppRegularsMaxDurationDays = 365; // Default of 1 year
        }

        return this._mobileAppRegularsMaxDurationDays;
    }

    public void setMobileAppRegularsMaxDurationDays(int value) {
        this._mobileAppRegularsMaxDurationDays = value;
        AppPreferences.getInstance().putInt("MobileAppRegularsMaxDurationDays", value);
    }

    public void setMobileAppFacialEnrolGallery(Boolean enabled) {
        Log.d(TAG, "Allow Facial Enrollment Via Gallery: " + enabled);
        AppPreferences.getInstance().putBoolean(c_MobileAppFacialEnrolGallery, enabled);
    }

    /**
     * Defaults to true when unset; a null result from the preference read is treated as false.
     */
    public boolean getMobileAppFacialEnrolGallery() {
        Boolean useGallery = AppPreferences.getInstance().getBoolean(c_MobileAppFacialEnrolGallery, true);

        if (useGallery == null) {
            return false;
        }

        return useGallery.booleanValue();
    }

    public boolean getMobileAppRegularsTimePart() {
        this._isMobileAppRegularsTimePart = AppPreferences.getInstance().getBoolean(c_MobileAppRegularsTimePart, false);
        return this._isMobileAppRegularsTimePart;
    }

    public void setMobileAppRegularsTimePart(boolean value) {
        this._isMobileAppRegularsTimePart = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppRegularsTimePart, value);
    }

    public boolean getMobileAppRegularsApproval() {
        this._isMobileAppRegularsApproval = AppPreferences.getInstance().getBoolean(c_MobileAppRegularsApproval, false);
        return this._isMobileAppRegularsApproval;
    }

    public void setMobileAppRegularsApproval(boolean value) {
        this._isMobileAppRegularsApproval = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppRegularsApproval, value);
    }

    public boolean getMobileAppRegulars() {
        // Defaults to true, unlike most module flags here.
        this._isMobileAppRegulars = AppPreferences.getInstance().getBoolean("isMobileAppRegulars", true);
        return this._isMobileAppRegulars;
    }

    public void setMobileAppRegulars(boolean value) {
        this._isMobileAppRegulars = value;
        AppPreferences.getInstance().putBoolean("isMobileAppRegulars", value);
    }

    public boolean getMobileAppRegularsTabHidden() {
        // Defaults to true, so the tab counts as hidden until configuration says otherwise.
        this._isMobileAppRegularsTabHidden = AppPreferences.getInstance().getBoolean(c_MobileAppRegularsTabHidden, true);
        return this._isMobileAppRegularsTabHidden;
    }

    public void setMobileAppRegularsTabHidden(boolean value) {
        this._isMobileAppRegularsTabHidden = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppRegularsTabHidden, value);
    }

    public boolean getMobileAppMobileAdvancedBookings() {
        this._isMobileAppMobileAdvancedBookings = AppPreferences.getInstance().getBoolean(c_MobileAppMobileAdvancedBookings, false);
        return this._isMobileAppMobileAdvancedBookings;
    }

    public void setMobileAppMobileAdvancedBookings(boolean value) {
        this._isMobileAppMobileAdvancedBookings = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppMobileAdvancedBookings, value);
    }

    public boolean getMobileAppSOS() {
        // SOS module flag, false by default.
        this._isMobileAppSOS = AppPreferences.getInstance().getBoolean("isMobileAppSOS", false);
        return this._isMobileAppSOS;
    }

    public void setMobileAppSOS(boolean value) {
        this._isMobileAppSOS = value;
        AppPreferences.getInstance().putBoolean("isMobileAppSOS", value);
    }

    public void setMobileAppRating(boolean value) {
        this._isMobileAppRating = value;
        AppPreferences.getInstance().putBoolean("isMobileAppRating", value);
    }

    public boolean getMobileAppRating() {
        // Rating module flag read by shouldShowAppRating; false by default, which suppresses the
        // prompt.
        this._isMobileAppRating = AppPreferences.getInstance().getBoolean("isMobileAppRating", false);
        return this._isMobileAppRating;
    }

    public void setMobileAppSOSUserManual(String value) {
        AppPreferences.getInstance().putString("MobileAppSOSUserManual", value);
    }

    public  String getMobileAppSOSUserManual() {
        // Empty string when no manual was stored.
        return AppPreferences.getInstance().getString("MobileAppSOSUserManual", "");
    }

    public boolean getMobileAppRemote() {
        this._isMobileAppRemote = AppPreferences.getInstance().getBoolean("isMobileAppRemote", false);
        return this._isMobileAppRemote;
    }

    public void setMobileAppRemote(boolean value) {
        this._isMobileAppRemote = value;
        AppPreferences.getInstance().putBoolean("isMobileAppRemote", value);
    }

    public boolean getMobileAppRemoteReadOnly() {
        // Read-only remote flag, false by default.
        this._isMobileAppRemoteReadOnly = AppPreferences.getInstance().getBoolean("MobileAppRemoteReadOnly", false);
        return this._isMobileAppRemoteReadOnly;
    }

    public void setMobileAppRemoteReadOnly(boolean value) {
        this._isMobileAppRemoteReadOnly = value;
        AppPreferences.getInstance().putBoolean("MobileAppRemoteReadOnly", value);
    }

    public void setVisitorTypePreference(String visitorPickerRow) {
        AppPreferences.getInstance().putString(c_VisitorTypePreference, visitorPickerRow);
    }

    /**
     * Stores the date as text produced by DateHelper.getDatePreferenceAsString, which the getter
     * below turns back into a Date.
     */
    public void setVisitorInviteBookingDatePreference(Date date) {
        Log.d("InviteVisitor", "Set Booking Date Preference: " + DateHelper.getDatePreferenceAsString(date));
        AppPreferences.getInstance().putString(c_VisitorBookingDatePreference, DateHelper.getDatePreferenceAsString(date));
    }

    /**
     * Parses the stored text with DateHelper.getDatePreference; an empty string is passed in when
     * nothing was stored.
     */
    public Date getVisitorInviteBookingDatePreference() {
        String datePreference = AppPreferences.getInstance().getString(c_VisitorBookingDatePreference, "");
        return DateHelper.getDatePreference(datePreference);
    }

    public String getVisitorTypePreference() {
        return AppPreferences.getInstance().getString(c_VisitorTypePreference, "");
    }

    public void setVisitorInviteViaPreference(String visitorPickerRow) {
        AppPreferences.getInstance().putString(c_InviteViaPreference, visitorPickerRow);
    }

    public String getVisitorInviteViaPreferecne() {
        // Defaults to "SMS" when no invite channel was chosen.
        return AppPreferences.getInstance().getString(c_InviteViaPreference, "SMS");
    }

    public boolean getMobileAppRemoteScanBarcode() {
        this._isMobileAppRemoteScanBarcode = AppPreferences.getInstance().getBoolean("MobileAppRemoteScanBarcode", false);
        return this._isMobileAppRemoteScanBarcode;
    }

    public void setMobileAppRemoteScanBarcode(boolean value) {
        this._isMobileAppRemoteScanBarcode = value;
        AppPreferences.getInstance().putBoolean("MobileAppRemoteScanBarcode", value);
    }

    public final static String c_MobileAppRemoteGPSProxmity = "MobileAppRemoteGPSProximity";

    public void setMobileAppRemoteGPSProxmity(boolean _isMobileAppRemoteGPSPromixity) {
        this._isMobileAppGPSPromixity = _isMobileAppRemoteGPSPromixity;
        AppPreferences.getInstance().putBoolean(c_MobileAppRemoteGPSProxmity, this._isMobileAppGPSPromixity);
    }

    public boolean getMobileAppRemoteGPSProximity() {
        // GPS proximity defaults to true when unset.
        this._isMobileAppGPSPromixity = AppPreferences.getInstance().getBoolean(c_MobileAppRemoteGPSProxmity, true);
        return this._isMobileAppGPSPromixity;
    }

    public final static String c_MobileAppRemoteWifiProximity = "MobileAppRemoteWifiProximitySSIDS";

    public void setMobileAppRemoteWifiProximity(String _isMobileAppRemoteWIFIProximity) {
        this._isMobileAppWIFIProximity = _isMobileAppRemoteWIFIProximity;
        AppPreferences.getInstance().putString(c_MobileAppRemoteWifiProximity, this._isMobileAppWIFIProximity);
    }

    public String getMobileAppRemoteWifiProximity() {
        // Holds the SSID setting as one string; empty when unset.
        this._isMobileAppWIFIProximity = AppPreferences.getInstance().getString(c_MobileAppRemoteWifiProximity, "");
        return this._isMobileAppWIFIProximity;
    }

    public boolean getMobileAppSOSLongPress() {
        // Long press defaults to true when never stored, while parse passes false as its
        // JSONHelper default when writing it.
        this._isMobileAppSOS = AppPreferences.getInstance().getBoolean("isMobileAppSOSLongPress", true);
        return this._isMobileAppSOS;
    }

    public void setMobileAppSOSLongPress(boolean value) {
        this._isMobileAppSOS = value;
        AppPreferences.getInstance().putBoolean("isMobileAppSOSLongPress", value);
    }

    /**
     * Recomputes while the cached name is empty or equal to the localised "information" label:
     * takes the tabname query parameter from the information link, decoded by Uri, and falls back
     * to that label. A link with tabname=Rules gives "Rules"; no link gives the label, which keeps
     * the recompute active on later calls. Needs MainActivity.getInstance() to be non-null.
     */
    public String getMobileAppInformationLinkTabName() {
        if (StringHelper.isNullOrEmpty(this._mobileAppInformationLinkTabName)
                || MainActivity.getInstance().getResources().getString(R.string.information).equalsIgnoreCase(this._mobileAppInformationLinkTabName)) {
            if (!StringHelper.isNullOrEmpty(AppData.this.getMobileAppInformationLink())) {
                this._mobileAppInformationLinkTabName = Uri.parse(AppData.this.getMobileAppInformationLink()).getQueryParameter("tabname");
            }

            if (StringHelper.isNullOrEmpty(this._mobileAppInformationLinkTabName)) {
                this._mobileAppInformationLinkTabName = MainActivity.getInstance().getResources().getString(R.string.information);
            }

            if (this._mobileAppInformationLinkTabName == null) {
                this._mobileAppInformationLinkTabName = "";
            }
        }
        return this._mobileAppInformationLinkTabName;
    }


    public String getMobileAppInformationLink() {
        if (this._mobileAppInformationLink == null) {
            this._mobileAppInformationLink = AppPreferences.getInstance().getString("mobileAppInformationLink", null);
        }
        return this._mobileAppInformationLink;
    }

    public void setMobileAppInformationLink(String value) {
        this._mobileAppInformationLink = value;
        AppPreferences.getInstance().putString("mobileAppInformationLink", value);
    }

    public boolean getMobileAppPedestrians() {
        this._isMobileAppPedestrians = AppPreferences.getInstance().getBoolean(c_mobileAppPedestrians, true);
        return this._isMobileAppPedestrians;
    }

    public void setMobileAppPedestrians(boolean value) {
        this._isMobileAppPedestrians = value;
        AppPreferences.getInstance().putBoolean(c_mobileAppPedestrians, value);
    }

    /**
     * Computed only while the cache is null; later calls return the cached name even if the link
     * is changed by its setter. A link without tabname, or no link at all, gives the
     * additional_information_tab string.
     */
    public String getMobileAppAdditionalInformationLinkTabName() {

        String tabName;

        if (this._mobileAppAdditionalInformationLinkTabName == null) {

            if (!StringHelper.isNullOrEmpty(AppData.this.getMobileAppAdditionalInformationLink())) {
                tabName = Uri.parse(AppData.this.getMobileAppAdditionalInformationLink()).getQueryParameter("tabname");
            }

            else {
                tabName = MainActivity.getInstance().getResources().getString(R.string.additional_information_tab);
            }

            if (StringHelper.isNullOrEmpty(tabName)) {
                tabName = MainActivity.getInstance().getResources().getString(R.string.additional_information_tab);
            }

            if (tabName == null) {
                tabName = "";
            }

            this._mobileAppAdditionalInformationLinkTabName = tabName;

        }

        return this._mobileAppAdditionalInformationLinkTabName;
    }

    public String getMobileAppAdditionalInformationLink() {
        if (this._mobileAppAdditionalInformationLink == null) {
            this._mobileAppAdditionalInformationLink = AppPreferences.getInstance().getString("mobileAppAdditionalInformationLink", null);
        }
        return this._mobileAppAdditionalInformationLink;
    }

    public void setMobileAppAdditionalInformationLink(String value) {
        this._mobileAppAdditionalInformationLink = value;
        AppPreferences.getInstance().putString("mobileAppAdditionalInformationLink", value);
    }

    public String getMobileAppGroupBookingsMinMax() {
        if (this._mobileAppGroupBookingsMinMax == null) {
            // Defaults to "0,0", which makes both group booking limits read as 0.
            this._mobileAppGroupBookingsMinMax = AppPreferences.getInstance().getString("mobileAppGroupBookingsMinMax", "0,0");
        }
        return this._mobileAppGroupBookingsMinMax;
    }

    public void setMobileAppGroupBookingsMinMax(String value) {
        this._mobileAppGroupBookingsMinMax = value;
        AppPreferences.getInstance().putString("mobileAppGroupBookingsMinMax", value);
    }

    /**
     * Parses the first part of "min,max": "2,10" gives 2. No comma, more or fewer than two parts,
     * or a part Integer.parseInt rejects such as "a" gives 0; the exception is swallowed.
     */
    public int getMobileAppGroupBookingsMin() {
        if (AppData.getInstance().getMobileAppGroupBookingsMinMax().contains(",")) {
            try {
                String[] arr = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
                if (arr.length == 2) {
                    return Integer.parseInt(arr[0]);
                }
            } catch (Exception ex) {
                // Do nothing..
            }
        }
        return 0;
    }

    /**
     * Parses the second part the same way: "2,10" gives 10, while "2, 10" gives 0 because parseInt
     * rejects the leading space.
     */
    public int getMobileAppGroupBookingsMax() {
        if (AppData.getInstance().getMobileAppGroupBookingsMinMax().contains(",")) {
            try {
                String[] arr = AppData.getInstance().getMobileAppGroupBookingsMinMax().split(",");
                if (arr.length == 2) {
                    return Integer.parseInt(arr[1]);
                }
            } catch (Exception ex) {
                // Do nothing..
            }
        }
        return 0;
    }

    public String getMobileAppGroupBookingsDisclaimer() {

        if (this._mobileAppGroupBookingsDisclaimer == null) {
            // Empty string when no disclaimer was stored.
            this._mobileAppGroupBookingsDisclaimer = AppPreferences.getInstance().getString("mobileAppGroupBookingsDisclaimer", "");
        }

        return this._mobileAppGroupBookingsDisclaimer;
    }

    public void setMobileAppGroupBookingsDisclaimer(String value) {
        this._mobileAppGroupBookingsDisclaimer = value;
        AppPreferences.getInstance().putString("mobileAppGroupBookingsDisclaimer", value);
    }

    public boolean getMobileAppContractors() {
        // Contractor bookings default to true.
        this._isMobileAppContractors = AppPreferences.getInstance().getBoolean(c_MobileAppContractors, true);
        return this._isMobileAppContractors;
    }

    public void setMobileAppContractors(boolean value) {
        this._isMobileAppContractors = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppContractors, value);
    }


    public boolean getMobileAppPreBookVisitors() {
        // Visitor pre-booking defaults to true and mirrors into _isMobileAppVisitors.
        this._isMobileAppVisitors = AppPreferences.getInstance().getBoolean(c_MobileAppPreBookVisitors, true);
        return this._isMobileAppVisitors;
    }

    public void setMobileAppPreBookVisitors(boolean value) {
        this._isMobileAppVisitors = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppPreBookVisitors, this._isMobileAppVisitors);
    }


    public void setMobileAppScanPersonIdentifier(boolean enabled) {
        AppPreferences.getInstance().putBoolean(c_MobileAppScanPersonIdentifier, enabled);
    }

    public boolean getMobileAppScanPersonIdentifier() {
        return AppPreferences.getInstance().getBoolean(c_MobileAppScanPersonIdentifier, false);
    }

    public void setMobileAppRemoteAccessContractsVisible(boolean visible) {
        AppPreferences.getInstance().putBoolean(c_MobileAppRemoteAccessContractsVisible, visible);
    }

    public boolean getMobileAppRemoteAccessContractsVisible() {
        // Access contracts are visible by default.
        return AppPreferences.getInstance().getBoolean(c_MobileAppRemoteAccessContractsVisible, true);
    }

    public boolean getMobileAppRegularDetailSegue() {
        this._isMobileAppRegularDetailSegue = AppPreferences.getInstance().getBoolean(c_MobileAppRegularDetailSegue, false);
        return this._isMobileAppRegularDetailSegue;
    }

    public void setMobileAppRegularDetailSegue(boolean value) {
        this._isMobileAppRegularDetailSegue = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppRegularDetailSegue, value);
    }


    public boolean getMobileAppInviteContact() {
        this._isMobileAppInviteContact = AppPreferences.getInstance().getBoolean(c_MobileAppInviteContact, true);
        return this._isMobileAppInviteContact;
    }

    public void setMobileAppInviteContact(boolean value) {
        this._isMobileAppInviteContact = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppInviteContact, value);
    }

    public boolean getMobileAppInviteFuture() {
        this._isMobileAppInviteFuture = AppPreferences.getInstance().getBoolean(c_MobileAppInviteFuture, true);
        return this._isMobileAppInviteFuture;
    }

    public void setAppDisabledMessage(String value) {
        AppPreferences.getInstance().putString(c_AccessControlAppDisabledMessage, value);
    }

    public String getAppDisabledMessage() {
        return AppPreferences.getInstance().getString(c_AccessControlAppDisabledMessage, "");
    }


    public void setMobileAppInviteFuture(boolean value) {
        this._isMobileAppInviteFuture = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppInviteFuture, value);
    }

    public String getMaintenanceMessage() {
        this._MaintenanceMessage = AppPreferences.getInstance().getString(c_MaintenanceMessage, "");
        return this._MaintenanceMessage;
    }

    public void setMaintenanceMessage(String value) {
        this._MaintenanceMessage = value;
        AppPreferences.getInstance().putString(c_MaintenanceMessage, this._MaintenanceMessage);
    }

    public boolean getMobileAppInviteNumber() {
        this._isMobileAppInviteNumber = AppPreferences.getInstance().getBoolean(c_MobileAppInviteNumber, true);
        return this._isMobileAppInviteNumber;
    }

    public void setMobileAppInviteNumber(boolean value) {
        this._isMobileAppInviteNumber = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppInviteNumber, value);
    }

    /**
     * Reads the LinkedToCustomers array from the configuration stored by parse. A missing key, a
     * null stored result or a value that is not an array all end in a new empty JSONArray, because
     * every exception is caught.
     */
    public JSONArray getLinkedToCustomers() {
        try {
            JSONObject result = getContactByDeviceTokenResult();
            if (result.has(c_LinkedToCustomers)) {
                return result.getJSONArray(c_LinkedToCustomers);
            }
        } catch (Exception ex) {
            return new JSONArray();
        }
        return new JSONArray();
    }

    /**
     * True when the stored configuration links at least one customer.
     */
    public boolean hasPossibleLinkedCustomers() {
        return (AppData.getInstance().getLinkedToCustomers().length() != 0);
    }

    @Override
    public boolean getMobileAppCollectionsDeliveries() {
        this._isMobileAppCollectionsDeliveries = AppPreferences.getInstance().getBoolean(c_MobileAppCollectionsDeliveries, false);
        return this._isMobileAppCollectionsDeliveries;
    }

    @Override
    public void setMobileAppCollectionsDeliveries(boolean value) {
        this._isMobileAppCollectionsDeliveries = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppCollectionsDeliveries, value);
    }



    // Mobile App Passcode Mandatory
    @Override
    public boolean getMobileAppPasscodeMandatory()
    {
        this._isMobileAppPasscodeMandatory = AppPreferences.getInstance().getBoolean(c_MobileAppPasscodeMandatory, false);
        return this._isMobileAppPasscodeMandatory;
    }

    @Override
    public void setMobileAppPasscodeMandatory(boolean value)
    {
        this._isMobileAppPasscodeMandatory = value;
        AppPreferences.getInstance().putBoolean(c_MobileAppPasscodeMandatory, value);
    }

    public String getMobileAppProspectiveVisitorName() {
        if (this._mobileAppProspectiveVisitorName == null) {
            this._mobileAppProspectiveVisitorName = AppPreferences.getInstance().getString(c_ProspectiveVisitorName, "");
        }
        return this._mobileAppProspectiveVisitorName;
    }

    public void setMobileAppProspectiveVisitorName(String value) {
        this._mobileAppProspectiveVisitorName = value;
        AppPreferences.getInstance().putString(c_ProspectiveVisitorName, value);
    }

    public String getMobileAppSOSMedicalNumber() {
        if (this._mobileAppSOSMedicalNumber == null) {
            this._mobileAppSOSMedicalNumber = AppPreferences.getInstance().getString(c_MobileAppSOSMedicalNumber, "");
        }
        return this._mobileAppSOSMedicalNumber;
    }

    public void setMobileAppSOSMedicalNumber(String value) {
        this._mobileAppSOSMedicalNumber = value;
        AppPreferences.getInstance().putString(c_MobileAppSOSMedicalNumber, value);
    }

    public String getMobileAppSOSRoadsideNumber() {
        if (this._mobileAppSOSRoadsideNumber == null) {
            this._mobileAppSOSRoadsideNumber = AppPreferences.getInstance().getString(c_MobileAppSOSRoadsideNumber, "");
        }
        return this._mobileAppSOSRoadsideNumber;
    }

    public void setMobileAppSOSRoadsideNumber(String value) {
        this._mobileAppSOSRoadsideNumber = value;
        AppPreferences.getInstance().putString(c_MobileAppSOSRoadsideNumber, value);
    }

    /**
     * Generic when the ClientConfigKey string resource is empty; unlike getClientConfigKey it
     * ignores any key stored at runtime.
     */
    public boolean getIsGenericApp() {

        String clientConfigKey = AccessControlApplication.getAppContext().getString(R.string.ClientConfigKey);

        return StringHelper.isNullOrEmpty(clientConfigKey);

    }

    /**
     * Writes memory and preferences together so the getter below can serve the number from either.
     */
    public void setWhatsAppNumber(String value) {

        if (StringHelper.isNullOrEmpty(this._whatsAppNumber)) {
            this._whatsAppNumber = null;
        }

        this._whatsAppNumber = value;
        AppPreferences.getInstance().putString("whatsAppNumber", value);
    }

    /**
     * Reloads while the cache is null or empty and returns null when nothing was stored.
     */
    public String getWhatsAppNumber() {

        if (StringHelper.isNullOrEmpty(this._whatsAppNumber)) {

            this._whatsAppNumber = AppPreferences.getInstance().getString("whatsAppNumber", null);

        }

        return this._whatsAppNumber;

    }

    public String getBannerImageURL() {
        if (this._bannerImageURL == null) {
            this._bannerImageURL = AppPreferences.getInstance().getString("bannerImageURL", null);
        }
        return this._bannerImageURL;
    }

    public void setBannerImageURL(String value) {
        this._bannerImageURL = value;
        AppPreferences.getInstance().putString("bannerImageURL", value);
    }

    public String getBannerTargetURL() {
        if (this._bannerTargetURL == null) {
            this._bannerTargetURL = AppPreferences.getInstance().getString("bannerTargetURL", null);
        }
        return this._bannerTargetURL;
    }

    public void setBannerTargetURL(String value) {
        this._bannerTargetURL = value;
        AppPreferences.getInstance().putString("bannerTargetURL", value);
    }

    /**
     * Hides the banner when no image URL is stored; otherwise supervisors always see it and other
     * users see it unless isGuard is true. Example: a guard who is also a supervisor sees it, a
     * guard who is not does not.
     */
    public boolean shouldShowBannerImage() {

        if (StringHelper.isNullOrEmpty(getBannerImageURL())) {
            return false;
        }

        if (AppData.getInstance().getIsSupervisor()) {
            return true;
        }

        return !AppData.this.isGuard();
    }

    private boolean _isSOS = false;

    /**
     * Caches only a true value: once true, later calls return it without reading preferences,
     * while a false cache triggers a fresh read each time. setIsSOS is the way to turn it off.
     */
    public boolean getIsSOS() {

        if (!_isSOS) {
            _isSOS = AppPreferences.getInstance().getBoolean("isSOS", false);
        }

        return _isSOS;
    }

    public void setIsSOS(boolean value) {
        _isSOS = value;
        AppPreferences.getInstance().putBoolean("isSOS", value);
    }

    public String getSOSAdvancedFeatureMessage() {
        if (_SOSAdvancedFeatureMessage == null) {
            _SOSAdvancedFeatureMessage = AppPreferences.getInstance().getString("SOSAdvancedFeatureMessage", null);
        }
        return _SOSAdvancedFeatureMessage;
    }

    public void setSOSAdvancedFeatureMessage(String value) {
        this._SOSAdvancedFeatureMessage = value;
        AppPreferences.getInstance().putString("SOSAdvancedFeatureMessage", value);
    }

    public String getMobileAppAndroidUserManual() {
        if (this._mobileAppAndroidUserManual == null) {
            this._mobileAppAndroidUserManual =  AppPreferences.getInstance().getString("mobileAppAndroidUserManual",null);
        }
        return this._mobileAppAndroidUserManual;
    }

    public void setMobileAppAndroidUserManual(String value) {
        this._mobileAppAndroidUserManual = value;
        AppPreferences.getInstance().putString("mobileAppAndroidUserManual",value);
    }

    /**
     * Defaults to the current time in seconds when nothing was stored, so a caller measuring time
     * since the OTP was sent sees about zero.
     */
    public long getVerificationOTPSentSeconds() {

        this._verificationOTPSentSeconds = AppPreferences.getInstance().getLong("verificationOTPSentSeconds", System.currentTimeMillis() / 1000);

        return this._verificationOTPSentSeconds;
    }

    public void setVerificationOTPSentSeconds(long value) {
        this._verificationOTPSentSeconds = value;
        AppPreferences.getInstance().putLong("verificationOTPSentSeconds", value);
    }

    /**
     * Like getIsSOS, caches only true; reads through AppPreferences.getBooleanSafely while false.
     */
    public boolean getIsRegistrationOTPSent() {
        if (!_isRegistrationOTPSent) {
            _isRegistrationOTPSent = AppPreferences.getBooleanSafely("isRegistrationOTPSent", false);
        }
        return _isRegistrationOTPSent;
    }

    public void setIsRegistrationOTPSent(boolean value) {
        this._isRegistrationOTPSent = value;
        AppPreferences.getInstance().putBoolean("isRegistrationOTPSent", value);
    }

    /**
     * Restart-pending flags default to false and are read and written directly in preferences with
     * no cache.
     */
    public boolean getIsGuardRestartPending() {
        return AppPreferences.getInstance().getBoolean("isGuardRestartPending", false);
    }

    public void setIsGuardRestartPending(boolean value) {
        AppPreferences.getInstance().putBoolean("isGuardRestartPending", value);
    }

    public boolean getIsResidentRestartPending() {
        return AppPreferences.getInstance().getBoolean("isResidentRestartPending", false);
    }

    public void setIsResidentRestartPending(boolean value) {
        AppPreferences.getInstance().putBoolean("isResidentRestartPending", value);
    }

    /**
     * Cached after the first read; returns an empty string when none was stored.
     */
    public String getPhoneNumberForVerification() {

        if (this._phoneNumberForVerification == null) {
            this._phoneNumberForVerification = AppPreferences.getInstance().getString("phoneNumberForVerification", "");
        }

        return this._phoneNumberForVerification;
    }

    public void setPhoneNumberForVerification(String value) {
        this._phoneNumberForVerification = value;
        AppPreferences.getInstance().putString("phoneNumberForVerification", value);
    }

    /**
     * Requests a PIN booking from the server. The form posts the member number, normalised
     * cellphone, symptom "pre-book-" plus the booking type, the visitor name as comments, the
     * permanent flag, both dates and optionally CustomerID. A progress dialog stays up until the
     * reply; a reply whose Message is empty or "null", or any failure, shows the
     * booking_process_error alert, and otherwise the listener gets the message.
     */
    public void getPINMessageFromServer(FragmentActivity activity, String cellNumber, String name, Date date, Date endDate, int numberOfPeople, int numberOfMinors, boolean permanent, PINMessageListener _PINMessageListener) {

        String cellNumberWithPlus = StringHelper.fixMobileNumber(cellNumber);
        final String FmtDate = "yyyy-MM-dd" ;

        // Dates are sent as yyyy-MM-dd; a null date is sent as an empty string, so the field is
        // present but blank.
        String strDate = date != null ? DateFormat.format(FmtDate, date).toString() : "";
        Log.d("BookPin", "StartDate: " + strDate);

        String strEndDate = endDate != null ? DateFormat.format(FmtDate, endDate).toString() : "";
        Log.d("BookPin", "EndDate: " + strEndDate);

        try {
            // Uses the app's own ProgressDialog class from the lib.ui.dialog package, not
            // android.app.ProgressDialog imported above.
            final com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog dialog = new com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog(activity);
            dialog.setTitle("Requesting Pin");
            dialog.setMessage("Loading...");
            dialog.show();

            // The booking type comes from selectedQuickBooking, so that must be set before this
            // call; "Events" is used otherwise.
            String strBookingType = getBookingType();

            String url = APIHelper.getBaseUrlWithPathString("Cases/CreatePIN");

            Log.i(TAG, "getPINMessageFromServer: " + url);

            Map<String, String> map = new HashMap<>();
            map.put("membershipNumber", AppData.this.getMemberNumber());
            map.put("cellphone", cellNumberWithPlus);
            map.put("symptom", "pre-book-" + strBookingType);
            map.put("comments", name);
            map.put("abid", "");
            // Concatenating with "" sends "true" or "false".
            map.put("permanent", permanent + "");
            map.put("Date", strDate);
            map.put("EndDate", strEndDate);

            // CustomerID is only sent when getCustomerIDOnly returns a non-empty value.
            if (!StringHelper.isNullOrEmpty(AppData.getInstance().getCustomerIDOnly()))
                map.put("CustomerID", AppData.getInstance().getCustomerIDOnly());

            // The lambda runs when the reply arrives; everything inside it is wrapped so a bad
            // reply ends in the error alert.
            HttpClientHelper.volleyPOSTFormData(url, map, result -> {

                Log.d("Server", "On Pin Result");

                try {
                    // Checks isShowing so a dialog that is already gone is left alone.
                    if (dialog.isShowing()) {
                        Log.d("Server", "Dismiss Dialog");
                        dialog.dismiss();
                    }

                    // URLDecoder.decode turns any '+' into a space and %xx escapes into
                    // characters, so the listener gets the decoded form of the normalised number;
                    // a malformed escape throws and is caught below.
                    String cellPhone = URLDecoder.decode(cellNumberWithPlus, "UTF-8");

                    String pinMessage = JSONHelper.getString(result.JSONObjectResult, "Message");

                    // A missing Message, the literal text "null" and an empty string all count as
                    // failure.
                    if (pinMessage == null || pinMessage.equals("null") || pinMessage.isEmpty()) {

                        DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

                    } else {

                        if (_PINMessageListener != null)
                            _PINMessageListener.onReceivedPINMessageFromServer(cellPhone, pinMessage);

                    }

                } catch (Exception e) {

                    DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

                }
            });

        } catch (Exception e) {

            // Covers failures while building or sending the request, before any reply.
            DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

        }
    }


    /**
     * Limits from configuration; 0 when parse never found the keys.
     */
    public int getMobileAppAdvancedBookingsNumberOfPeople() {
        return AppPreferences.getInstance().getInt(c_MobileAppAdvancedBookingsNumberOfPeople, 0);
    }

    public int getMobileAppAdvancedBookingsNumberOfMinors() {
        return AppPreferences.getInstance().getInt(c_MobileAppAdvancedBookingsNumberOfMinors, 0);
    }

    public void setMobileAppAdvancedBookingsNumberOfPeople(int value) { AppPreferences.getInstance().putInt(c_MobileAppAdvancedBookingsNumberOfPeople, value); }

    public void setMobileAppAdvancedBookingsNumberOfMinors(int value) { AppPreferences.getInstance().putInt(c_MobileAppAdvancedBookingsNumberOfMinors, value); }

    /**
     * Overload that passes 0 for both people and minors.
     */
    public void getPINMessageFromServer(FragmentActivity activity, String cellNumber, String name, Date date, Date endDate, boolean permanent, PINMessageListener _PINMessageListener) {

        getPINMessageFromServer(activity, cellNumber, name, date, endDate, 0, 0, permanent, _PINMessageListener);

    }

    /**
     * Overload that books a non-permanent PIN.
     */
    public void getPINMessageFromServer(FragmentActivity activity, String cellNumber, String name, Date date, Date endDate, PINMessageListener _PINMessageListener) {

        getPINMessageFromServer(activity, cellNumber, name, date, endDate, false, _PINMessageListener);

    }

    /**
     * Overload with no end date, sent as an empty EndDate.
     */
    public void getPINMessageFromServer(FragmentActivity activity, String cellNumber, String name, Date date, PINMessageListener _PINMessageListener) {

        getPINMessageFromServer(activity, cellNumber, name, date, null, _PINMessageListener);

    }

    /**
     * Held as a field so the callback in createGroupJSONFromServer can reach the dialog it
     * dismisses.
     */
    private ProgressDialog dialog;

    /**
     * Callback receiving the Message text from createGroupJSON when it is non-empty and not
     * "null".
     */
    public interface GroupJsonListener {

        void onReceivedCreateGroupMessageFromServer(String groupMessage);

    }

    /**
     * Posts a group of visitors in one request. The date is selectedCaseDate, or today when null,
     * in DateHelper's ISO date-only form; the URL is the base URL plus Cases/createGroupJSON with
     * the symptom, that Date and APIHelper's default parameters; the body holds the visitor array
     * under "visitors". Reply handling matches getPINMessageFromServer.
     */
    public void createGroupJSONFromServer(FragmentActivity activity, JSONArray groupArray, GroupJsonListener _createGroupListener) {

        try {

            Date d = AppData.getInstance().selectedCaseDate;
            if (d == null) {
                d = new Date();
            }
            String strDate = DateHelper.getISODateOnlyFormatted(d);

            // android.app.ProgressDialog, stored in the field so the callback can dismiss it.
            dialog = new ProgressDialog(activity);

            dialog.setMessage(activity.getResources().getString(R.string.loading));

            dialog.show();

            Uri.Builder ub = new Uri.Builder();

            ub = Uri.parse(AppData.this.getBaseUrl()).buildUpon();
            ub.appendPath("Cases").appendPath("createGroupJSON");

            // The symptom is always pre-book-Visitors here, whatever selectedQuickBooking holds.
            ub.appendQueryParameter("symptom", "pre-book-" + cVisitors);

            ub.appendQueryParameter("Date", strDate);

            final String url = APIHelper.appendDefaultParameters(ub);

            Map<String, Object> map = new HashMap<>();
            map.put("visitors", groupArray);

            Log.i(TAG, "createGroupJSON: " + url);

            HttpClientHelper.POST(url, map, new HttpRequestAsyncTask.HttpResponseDelegate() {

                 @Override
                 public void onPostExecute(HttpResponseResult mHttpResponseResult) {

                     try {

                         // Dismisses the dialog held in the field at the time the reply arrives.
                         if (dialog.isShowing()) {
                             dialog.dismiss();
                         }

                         String groupMessage = JSONHelper.getString(mHttpResponseResult.JSONObjectResult, "Message");

                         // Same failure test as the PIN request: null, the text "null" or empty.
                         if (groupMessage == null || groupMessage.equals("null") || groupMessage.isEmpty()) {

                             DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

                         } else {

                             if (_createGroupListener != null)
                                 _createGroupListener.onReceivedCreateGroupMessageFromServer(groupMessage);

                         }

                     } catch (Exception e) {

                         DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

                     }
                 }
              }

            );

        } catch (Exception e) {

            DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

        }
    }

    /**
     * Creates a booking case with a GET and sends the returned text by WhatsApp or SMS, chosen by
     * type. The phone comes from selectedPhoneNumber and the name from selectedPersonName, so both
     * must be set first. The method returns an empty string at once; the outcome arrives in the
     * callback.
     */
    public String sendCase(int type, FragmentActivity activity) {

        // Removes spaces and brackets: "(01) 23 45" becomes "012345".
        final String strPhone = selectedPhoneNumber.replace(" ", "").replace("(", "").replace(")", "");

        String encodedName = "";

        try {
            // URL-encodes the name as UTF-8 because it goes straight into the query string; on an
            // encoding failure the error is reported and the name is sent empty.
            encodedName = URLEncoder.encode(AppData.getInstance().selectedPersonName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHelper.handleException(activity, e);
        }

        String strBookingType = getBookingType();

        // MessageFormat fills {0} to {6} by position; no slash is inserted between the base URL
        // and Cases, so the base URL has to supply it. The random UUID makes each URL distinct.
        final String url = MessageFormat.format("{0}Cases/CreateJSON?membershipNumber={1}&cellphone={2}&symptom=pre-book-{3}&comments={4}&abid={5}&random={6}", new Object[]{

                AppData.this.getBaseUrl(),
                AppData.this.getMemberNumber(),
                strPhone,
                strBookingType,
                encodedName,
                "",
                UUID.randomUUID()

        });

        final int messageType = type;

        Log.i("AppData.sendCase", url);

        HttpClientHelper.GET(url, new HttpRequestAsyncTask.HttpResponseDelegate() {

            @Override

            public void onPostExecute(HttpResponseResult caseResult) {

                // A successful reply is a quoted JSON string, so only a non-empty result starting
                // with a double quote counts; sendWhatsApp and sendTextMessage strip the quotes
                // later.
                if (!StringHelper.isNullOrEmpty(caseResult.StringResult) && caseResult.StringResult.startsWith("\"")) {

                    // type is compared with string resource ids; any value other than these two
                    // does nothing.
                    if (messageType == R.string.btnMessageTypeActionSheetWhatsAppText) {

                        AppData.this.sendWhatsApp(caseResult.StringResult, strPhone,activity);

                    } else if (messageType == R.string.btnMessageTypeActionSheetTextMessageText) {

                        AppData.this.sendTextMessage(caseResult.StringResult, strPhone, activity);

                    }

                } else {

                    DialogHelper.showAlertDialog(activity, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.booking_process_error));

                }
            }
        });


        return  "";
    }

    /**
     * Builds the temporary PIN text from a symptom string split on hyphens: part 1 goes into the
     * AZTEC/Index URL and the message, part 0 into the fourth template slot. For "abc-123" the URL
     * ends in AZTEC/Index/123. A string without a hyphen throws IndexOutOfBoundsException, and
     * parts after the second are ignored.
     */
    public String getPINMessage(String symptomString) {
        final List<String> symptomList = Arrays.asList(symptomString.split("-"));

        String strPinUrl = MessageFormat.format("{0}AZTEC/Index/{1}", AppData.this.getBaseUrl(), symptomList.get(1));

        String strBooking = OpenItemSDK.context.get().getResources().getString(R.string.to_security);

        // Contractor bookings name the contractors gate instead of security in the text.
        if (AppData.getInstance().selectedQuickBooking == R.id.btnBookingsContractors) {
            strBooking = OpenItemSDK.context.get().getResources().getString(R.string.at_contractors_gate);
        }

        // The map line is empty when the member location is null, empty or the text "null";
        // otherwise it joins a fixed map prefix with the location.
        String strMapLocation = AppData.this.getMemberLocation() == null || AppData.this.getMemberLocation().isEmpty() || AppData.this.getMemberLocation().equals("null") ? "" : MessageFormat.format("Open Map : {0}{1}", "https://www.google.co.za/maps/place/", AppData.this.getMemberLocation());

        // Fills the temp_pin_message template by position: code, member name, customer id, symptom
        // prefix, booking place, PIN URL, map line. MessageFormat treats single quotes in the
        // template as quoting, so literal apostrophes there must be doubled.
        final String pinMessage = MessageFormat.format(OpenItemSDK.context.get().getResources().getString(R.string.temp_pin_message), symptomList.get(1), AppData.this.getMemberName(), AppData.this.getCustomerID(), symptomList.get(0), strBooking, strPinUrl, strMapLocation);

        return pinMessage;
    }


    /**
     * Opens WhatsApp with the message prefilled for the given number, after stripping all double
     * quotes. When the app is missing the not-installed alert is shown; any other exception is
     * reported and a plain-text share to the same package is tried, which carries the text but no
     * number.
     */
    public void sendWhatsApp(String mWhatsAppMessage, String phoneNumber, Context context) {

        String txtMessage = mWhatsAppMessage.replace("\"", "");

        try {

            // Check if the WhatsApp App is Installed
            if (AccessControlApplication.isAppInstalled(cWHATSSAP_APP_ID)) {

                // WhatsApp expects the number with its country code
                String fixedPhoneNumber = StringHelper.fixMobileNumberCountryCode(phoneNumber);

                // Both query values are encoded by Uri.Builder, so spaces and symbols in the
                // message survive.
                String dataString = "https://api.whatsapp.com/send";

                Uri webPage = Uri.parse(dataString).buildUpon()
                        .appendQueryParameter("phone", fixedPhoneNumber)
                        .appendQueryParameter("text", txtMessage)
                        .build();
                try {
                    // Activate it if App is installed
                    context.getPackageManager().getPackageInfo(cWHATSSAP_APP_ID, PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(webPage);
                    // setPackage keeps the link from opening in a browser or another handler.
                    intent.setPackage(cWHATSSAP_APP_ID);
                    context.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {

                    DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.error), context.getResources().getString(R.string.whatsapp_not_installed));

                    e.printStackTrace();
                }
            }else
                DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.error), context.getResources().getString(R.string.whatsapp_not_installed));

        } catch (Exception e) {
            ExceptionHelper.handleException(context, e);

            // Fall back to a plain share intent aimed at WhatsApp
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.putExtra(Intent.EXTRA_TEXT, txtMessage);
                sendIntent.setType("text/plain");
                sendIntent.setPackage(cWHATSSAP_APP_ID);
                // Starts from the application context, which is why the new-task flag is set.
                AccessControlApplication.getAppContext().startActivity(sendIntent);
            } catch (Exception fallbackException) {
                ExceptionHelper.handleException(context,fallbackException);
            }
        }
    }


    /**
     * Opens an SMS composer addressed to the number with the text prefilled. The number gets a
     * leading plus when StringHelper decides it needs one, and the body goes in sms_body, address
     * and EXTRA_TEXT so different SMS apps find it. No SMS handler shows the sms_app_not_found
     * alert; other failures go to ExceptionHelper.
     */
    public void sendTextMessage(String message, String phoneNumber, Context context) {

        String txtMessage = message.replace("\"", "");

        try {
            phoneNumber = StringHelper.prefixPhoneNumberWithPlusIfNeeded(phoneNumber);

            Uri mSMSuri = Uri.parse("sms:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(mSMSuri);
            intent.putExtra(Intent.EXTRA_TEXT, txtMessage);
            intent.putExtra("sms_body", txtMessage);
            intent.putExtra("address", phoneNumber);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From KitKat on, ACTION_SENDTO with the sms: URI is used and the intent is pinned to
            // the default SMS app when the system reports one; older versions fall back to
            // ACTION_VIEW with the mms-sms type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_SENDTO);

                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
                if (defaultSmsPackageName != null)
                {
                    intent.setPackage(defaultSmsPackageName);
                }
            } else {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("vnd.android-dir/mms-sms");
            }

            // Launched from the application context, which needs the new-task flag set above.
            AccessControlApplication.getAppContext().startActivity(intent);

        } catch (ActivityNotFoundException e) {

            DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.sms_app_not_found), context.getResources().getString(R.string.sms_app_not_found_message));

        } catch (Exception e) {

            ExceptionHelper.handleException(context, e);

        }
    }


    /**
     * Posts the Reason field to Cases/Delete/ followed by caseId; the delegate receives the
     * response and nothing is handled here. caseId is inserted into the path as given, without
     * encoding.
     */
    public void deleteCase(String caseId, String reason, HttpRequestAsyncTask.HttpResponseDelegate _HttpResponseDelegate) {

        String deleteCaseUrl =   MessageFormat.format("{0}Cases/Delete/{1}", AppData.this.getBaseUrl(), caseId);

        HashMap<String, Object> map = new HashMap<>();
        map.put("Reason", reason);

        Log.i("AppData.deleteCase", deleteCaseUrl);

        HttpClientHelper.POST(deleteCaseUrl,map, _HttpResponseDelegate);

    }

    /**
     * Deletes with an empty reason.
     */
    public void deleteCase(String caseId, HttpRequestAsyncTask.HttpResponseDelegate _HttpResponseDelegate) {

        deleteCase(caseId, "", _HttpResponseDelegate);

    }


    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static AppData getInstance() {

        if (AppData.instance == null) {

            AppData.instance = new AppData();

        }

        return AppData.instance;
    }

    /**
     * Initialises AppPreferences before the instance exists, so preference-backed accessors have
     * storage to work with; any exception from that initialisation is passed on to the caller.
     */
    public static void init(Context context) throws Exception {

        AppPreferences.init(context);

        AppData.getInstance();

    }

    /**
     * Maps the selected booking button id to a category: contractors, visitors, pedestrians or
     * golf, and "Events" for any other id, including 0 after clearSelectedBooking. Example:
     * btnBookingsGolf gives "Golf", sent as symptom pre-book-Golf.
     */
    private String getBookingType() {

        String strBookingType = "Events";

        if (this.selectedQuickBooking == R.id.btnBookingsContractors) {
            strBookingType = cContractors;
        }else if (this.selectedQuickBooking == R.id.btnBookingsVisitors) {
            strBookingType = cVisitors;
        }
        else if (this.selectedQuickBooking == R.id.btnBookingsPedestrians) {
            strBookingType = cPedestrian;
        }else if (this.selectedQuickBooking == R.id.btnBookingsGolf) {
            strBookingType = cGolf;
        }

        return strBookingType;
    }

    /**
     * Picks one number from a picked contact: tries getPhone with 4, 1, 3 and 7 in that order,
     * then walks getMapPhone's keys and stops at the first non-empty one. A null contact gives an
     * empty string; if every attempt is empty the last value tried is returned, which can be null
     * or empty.
     */
    public static String getNumberForContactPickerContact(Contact contact) {
        if (contact == null) {
            return "";
        }
        String phoneNumber = contact.getPhone(4);
        if (StringHelper.isNullOrEmpty(phoneNumber)) {
            phoneNumber = contact.getPhone(1);
        }
        if (StringHelper.isNullOrEmpty(phoneNumber)) {
            phoneNumber = contact.getPhone(3);
        }
        if (StringHelper.isNullOrEmpty(phoneNumber)) {
            phoneNumber = contact.getPhone(7);
        }
        if (StringHelper.isNullOrEmpty(phoneNumber)) {
            for (String phone : contact.getMapPhone().keySet()) {
                phoneNumber = phone;
                if (!StringHelper.isNullOrEmpty(phone)) {
                    break;
                }
            }
        }
        return phoneNumber;
    }

    /**
     * Only the masked form from getMaskedPersonIdentifier is stored; this method does not write
     * the raw id.
     */
    public void setPersonIdentifier(String id) {

        String maskedIdentifier = getMaskedPersonIdentifier(id);

        AppPreferences.getInstance().putString(c_MaskedPersonalIdentifier, maskedIdentifier);

    }

    private final String c_MobileAppFacialSelfEnrol = "MobileAppFacialSelfEnrol";

    public boolean getMobileAppFacialSelfEnrol() {

        // Facial self-enrolment defaults to true.
        return AppPreferences.getInstance().getBoolean(c_MobileAppFacialSelfEnrol, true);

    }

    public void setMobileAppFacialSelfEnrol(boolean enabled) {

        AppPreferences.getInstance().putBoolean(c_MobileAppFacialSelfEnrol, enabled);

    }

    /**
     * Returns the masked identifier, or an empty string when none was stored.
     */
    public String getPersonalIdentifier() {
        return AppPreferences.getInstance().getString(c_MaskedPersonalIdentifier, "");
    }


    /**
     * Stores the NFC flag under its own preference key; parse turns it on when an NFC key arrives
     * and never turns it off.
     */
    public void setMobileAppNFC(boolean value) {
        _isMobileAppNFC = value;
        AppPreferences.getInstance().putBoolean("AppStateMobileAppNFC", _isMobileAppNFC);
    }

    /**
     * Kept only in memory: nothing here persists the key, so it is empty after a restart until
     * parse runs again.
     */
    private String NFCAccessPointEncryptionKey;

    @Override
    public void setNFCAccessPointEncryptionKey(String key) {
        this.NFCAccessPointEncryptionKey = key;
    }

    @Override
    public String getNFCAccessPointEncryptionKey() {
        return this.NFCAccessPointEncryptionKey;
    }

    /**
     * Access tags, also in memory only and set by parse when non-empty.
     */
    private String AccessTags;

    public void setAccessTags(String accessTags) {
        this.AccessTags = accessTags;
    }
    public String getAccessTags() {
        return this.AccessTags;
    }

    private String contactNotificationEmail;

    public void setContactNotificationEmail(String email) {
        this.contactNotificationEmail = email;
        AppPreferences.getInstance().putString("ContactNotificationEmail", email);
    }

    /**
     * Prefers the in-memory value when non-empty, else the stored one or an empty string.
     */
    public String getContactNotificationEmail() {
        if (!StringHelper.isNullOrEmpty(this.contactNotificationEmail)) {
            return this.contactNotificationEmail;
        }
        return AppPreferences.getInstance().getString("ContactNotificationEmail", "");
    }

    /**
     * Null until set in this process, which makes the getter fall back to preferences.
     */
    private Boolean notificationPreference;

    public void setEmailNotificationPreference(Boolean optIn) {
        this.notificationPreference = optIn;
        AppPreferences.getInstance().putBoolean("ContactEmailNotificationPreference", this.notificationPreference);
    }

    /**
     * Defaults to true, matching parse's choice when the configuration has no preference.
     */
    public Boolean getEmailNotificationPreference() {
        if (this.notificationPreference != null) {
            return this.notificationPreference;
        }
        return AppPreferences.getInstance().getBoolean("ContactEmailNotificationPreference", true);
    }

    public void setMobileAppRemoteBTProximity(boolean enabled) {
        AppPreferences.getInstance().putBoolean(c_MobileAppRemoteBTProximity, enabled);
    }

    public boolean getMobileAppRemoteBTProximity() {

        // Bluetooth proximity defaults to true.
        return AppPreferences.getInstance().getBoolean(c_MobileAppRemoteBTProximity, true);

    }

    public final static String c_MobileAppRemoteBTProximity = "MobileAppRemoteBTProximity";

    public void setMobileAppPreBookGolf(boolean value) {
        AppPreferences.getInstance().putBoolean(c_MobileAppPreBookGolf, value);
    }

    public boolean getMobileAppPreBookGolf() {

        // Golf pre-booking defaults to false.
        return AppPreferences.getInstance().getBoolean(c_MobileAppPreBookGolf, false);
    }

    public void setMobileAppRemoteScanCheckIn(boolean value) {
        AppPreferences.getInstance().putBoolean(c_MobileAppRemoteScanCheckIn, value);
    }

    public boolean getMobileAppRemoteScanCheckIn() {

        return AppPreferences.getInstance().getBoolean(c_MobileAppRemoteScanCheckIn, false);
    }

    public void setMobileAppRemoteAuth(boolean value) {
        AppPreferences.getInstance().putBoolean(c_MobileAppRemoteAuth, value);
    }

    public int getMobileAppAdvancedBookingsMaxDurationDays() {
        // Advanced bookings last at most 14 days unless configuration stores another limit.
        return AppPreferences.getInstance().getInt(c_MobileAppAdvancedBookingsMaxDurationDays, 14);
    }

    public void setMobileAppAdvancedBookingsMaxDurationDays(int value) {
        AppPreferences.getInstance().putInt(c_MobileAppAdvancedBookingsMaxDurationDays, value);
    }

    public boolean getMobileAppRemoteAuth() {

        return AppPreferences.getInstance().getBoolean(c_MobileAppRemoteAuth, false);
    }

    private boolean isFirstFineLocationPermissionRequest() {
        return AppPreferences.getInstance().getBoolean(c_isFirstFineLocationPermissionRequest, true);
    }

    /**
     * Looks up the requested-before flag for a Manifest permission name; any permission not listed
     * returns false.
     */
    public boolean hasRequestedPermission(String permission) {

        boolean value = false;

        switch (permission) {
            case Manifest.permission.CAMERA:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedCameraPermission, false);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedFineLocationPermission, false);
                break;
            case Manifest.permission.RECORD_AUDIO:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedAudioRecordPermission, false);
                break;
            case Manifest.permission.CALL_PHONE:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedCallPhonePermission, false);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedStorageReadPermission, false);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedStorageReadPermission, false);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                value = AppPreferences.getInstance().getBoolean(c_hasRequestedBluetoothConnectPermission, false);

        }

        return value;

    }

    /**
     * Marks a Manifest permission as requested; names not listed are ignored.
     */
    public void permissionRequested(String permission) {

        switch (permission) {
            case Manifest.permission.CAMERA:
                AppPreferences.getInstance().putBoolean(c_hasRequestedCameraPermission, true);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                AppPreferences.getInstance().putBoolean(c_hasRequestedFineLocationPermission, true);
                break;
            case Manifest.permission.RECORD_AUDIO:
                AppPreferences.getInstance().putBoolean(c_hasRequestedAudioRecordPermission, true);
                break;
            case Manifest.permission.CALL_PHONE:
                AppPreferences.getInstance().putBoolean(c_hasRequestedCallPhonePermission, true);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                AppPreferences.getInstance().putBoolean(c_hasRequestedStorageReadPermission, true);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                AppPreferences.getInstance().putBoolean(c_hasRequestedStorageReadPermission, true);
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                AppPreferences.getInstance().putBoolean(c_hasRequestedBluetoothConnectPermission, true);

        }

    }

    private String mobileAppSupportDesc;
    private String mobileAppSupportNumber;

    public void setMobileAppSupportDesc(String desc) {
        this.mobileAppSupportDesc = desc;
        AppPreferences.getInstance().putString(CONFIG_SUPPORT_DESC, desc);
    }

    public final static String c_MobileAppProspectiveVisitorDetailRequired =  "MobileAppProspectiveVisitorDetailRequired";

    /**
     * Null means not loaded yet; the getter fills it once from preferences.
     */
    private Boolean mobileAppProspectiveVisitorDetailRequired;

    public void setMobileAppProspectiveVisitorDetailRequired(boolean visible) {
        this.mobileAppProspectiveVisitorDetailRequired = visible;
        AppPreferences.getInstance().putBoolean(c_MobileAppProspectiveVisitorDetailRequired, visible);
    }

    /**
     * Loads once, defaulting to false, and unboxes the cached Boolean on return.
     */
    public boolean getMobileAppProspectiveVisitorDetailRequired() {
        if (this.mobileAppProspectiveVisitorDetailRequired == null) {
            this.mobileAppProspectiveVisitorDetailRequired =  AppPreferences.getInstance().getBoolean(c_MobileAppProspectiveVisitorDetailRequired, false);
        }

        return this.mobileAppProspectiveVisitorDetailRequired;
    }

    public String getMobileAppSupportDesc() {
        // Loaded once; empty string when unset.
        if (this.mobileAppSupportDesc == null) {
            this.mobileAppSupportDesc = AppPreferences.getInstance().getString(CONFIG_SUPPORT_DESC, "");
        }

        return this.mobileAppSupportDesc;
    }

    public void setMobileAppSupportNumber(String number) {
        this.mobileAppSupportNumber = number;
        AppPreferences.getInstance().putString(CONFIG_SUPPORT_NUMBER, number);
    }

    public String getMobileAppSupportNumber() {
        if (this.mobileAppSupportNumber == null) {
            this.mobileAppSupportNumber = AppPreferences.getInstance().getString(CONFIG_SUPPORT_NUMBER, "");
        }

        return this.mobileAppSupportNumber;
    }

    /**
     * Replaces every stored AccessContracts row with the given array inside one Realm transaction,
     * so the delete and inserts commit together. Items that fail to read as JSON objects are
     * recorded with Crashlytics and skipped, and items AccessContracts.Parse returns null for are
     * skipped silently. Example: three items with the second not an object store two contracts.
     */
    public void setAccessContracts(JSONArray results) {

        // The default Realm instance opened here is closed once the transaction returns.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(sender -> {

            //Delete current access contracts
            sender.delete(AccessContracts.class);

            Log.d("AccessContracts", sender.getConfiguration().getRealmFileName());

            //Insert new access contracts
            for (int i = 0; i < results.length(); i++) {

                try {

                    JSONObject item = results.getJSONObject(i);
                    Log.d(TAG, "AccessContract: " + item.toString());
                    AccessContracts accessContractsObject = AccessContracts.Parse(item);

                    if (accessContractsObject != null) {
                        Log.d("AccessContracts", accessContractsObject.realmGet$CheckpointName());
                        sender.copyToRealm(accessContractsObject);
                    }

                } catch (JSONException e) {
                    Crashlytics.getInstance().recordException(e);
                }

            }
        });

        //Close the realm
        realm.close();
    }

    /**
     * Upserts each visitor type in its own transaction, so types already stored but absent from
     * the array are kept, and a bad item only loses itself.
     */
    public void setVisitorTypes(JSONArray array) {

        Realm realm = Realm.getDefaultInstance();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                VisitorTypeContract contract = JSONVisitorType.Parse(item);
                // copyToRealmOrUpdate matches existing rows by primary key and updates them
                // instead of adding duplicates.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(contract) );
            } catch (JSONException e) {
                Crashlytics.getInstance().recordException(e);
            }
        }

        //Close the realm
        realm.close();
    }

    private String location;

    /**
     * Writes memory and preferences; the getter prefers the in-memory value when it is non-null.
     */
    public void setActiveLocation(String location) {
        this.location = location;
        AppPreferences.getInstance().putString(CONFIG_LOCATION, location);
    }

    public String getActiveLocation() {
        if (this.location != null) {
            return this.location;
        }

        return AppPreferences.getInstance().getString(CONFIG_LOCATION, "");
    }


    private Boolean mRemoteScanningPasscodeMandatory = null;

    /**
     * The in-memory value wins when set in this process; otherwise the stored flag, true by
     * default.
     */
    public boolean getRemoteScanPasscodeMandatory() {
        if (mRemoteScanningPasscodeMandatory != null) {
            return mRemoteScanningPasscodeMandatory;
        }
        return AppPreferences.getInstance().getBoolean(CONFIG_SETTINGS_PASSCODE_REMOTE_SCAN, true);
    }

    public void setRemoteScanPasscodeMandatory(boolean mandatory)
    {
        mRemoteScanningPasscodeMandatory = mandatory;
        AppPreferences.getInstance().putBoolean(CONFIG_SETTINGS_PASSCODE_REMOTE_SCAN, mandatory);
    }

    private String mobileAppMinimumAppVersion = null;

    /**
     * Null or empty versions are ignored, keeping the previous minimum.
     */
    public void setMobileAppMinimumVersion(String version) {
        if (!StringHelper.isNullOrEmpty(version)) {
            mobileAppMinimumAppVersion = version;
            AppPreferences.getInstance().putString(CONFIG_MINIMUM_APP_VERSION, mobileAppMinimumAppVersion);
        }
    }

    /**
     * Same rule for the second minimum version, which is stored only in preferences.
     */
    public void setMobileAppHuaweiMinimumVersion(String version) {
        if (!StringHelper.isNullOrEmpty(version)) {
            AppPreferences.getInstance().putString(CONFIG_MINIMUM_APP_HUAWEI_VERSION, version);
        }
    }

    /**
     * Loaded once; empty string when no minimum was ever stored.
     */
    public String getMobileAppMinimumAppVersion() {
        if (mobileAppMinimumAppVersion == null) {
            mobileAppMinimumAppVersion = AppPreferences.getInstance().getString(CONFIG_MINIMUM_APP_VERSION, "");
        }
        return mobileAppMinimumAppVersion;
    }

    public String getMobileAppHuaweiMinimumVersion() {
        return AppPreferences.getInstance().getString(CONFIG_MINIMUM_APP_HUAWEI_VERSION, "");
    }


    private String mobileAppAdvancedBookingsMultiEntryPins = null;

    /**
     * Backed by the PermanentPins configuration key, false by default.
     */
    public boolean getMobileAppAdvancedBookingsMultiEntryPins() {
        return AppPreferences.getInstance().getBoolean(c_MobileAppAdvancedBookingsPermanentPins, false);
    }

    public void setMemberProfilePictureGuid(String guid) {
        Log.d("ProfilePicture", "Guid: " + guid);
        AppPreferences.getInstance().putString(c_MemberProfilePictureGuid, guid);
    }

    public String getMemberProfilePictureGuid() {
        return  AppPreferences.getInstance().getString(c_MemberProfilePictureGuid, "" );
    }

    public void setMobileAppAdvancedBookingsMultiEntryPins(boolean value) {
        AppPreferences.getInstance().putBoolean(c_MobileAppAdvancedBookingsPermanentPins, value);
    }

    public void setMobileAppMaintainVehicles(boolean value) {
        AppPreferences.getInstance().putBoolean(CONFIG_SETTINGS_MAINTAIN_VEHICLES, value);
    }

    public void setMobileAppAdvancedBookingsTitle(String value) {
        AppPreferences.getInstance().putString(c_MobileAppAdvancedBookingsTitle, value);
    }

    public String getMobileAppAdvancedBookingsTitle() {
        return AppPreferences.getInstance().getString(c_MobileAppAdvancedBookingsTitle, "");
    }

    public boolean getMobileAppMaintainVehicles() {
        return AppPreferences.getInstance().getBoolean(CONFIG_SETTINGS_MAINTAIN_VEHICLES, false);
    }

    public void setVaccinationCertificateDisplay(String value) {
        AppPreferences.getInstance().putString(c_VaccinationCertificateDisplay, value);
    }

    public String getVaccinationCertificateDisplay() {
        return  AppPreferences.getInstance().getString(c_VaccinationCertificateDisplay, "");
    }

    /**
     * Applies a configuration payload. A missing ServiceBaseUrl, ContactName, CustomerAddress,
     * Location or PrincipalTelNo makes getString throw JSONException before the later settings are
     * applied. Later keys are mostly optional: some are written only when present, so earlier
     * stored values survive, and others are written every time with a default, so check each step
     * before relying on a value after parse.
     */
    public void parse(JSONObject result) throws JSONException {

        // The configuration carries SIP, NFC and scanner secrets, so only its keys are logged
        Log.d("AppDataConfiguration", "Configuration keys: " + result.names());

        // First required read; JSONObject.getString throws if the key is absent, ending parse
        // here.
        setServiceBaseUrl(result.getString(CONFIG_OPEN_ITEM_SERVICE_BASE_URL));

        //Set the Client Config Key
        Log.d("AppData", "Set Client Config Key");
        // Resolves this object's key, falling back to the string resource, and copies it onto
        // OpenItemData.getInstance().
        if (!StringHelper.isNullOrEmpty(this.getClientConfigKey())) {
            Log.d("AppData", "ClientConfigKey: " + this.getClientConfigKey());
            OpenItemData.getInstance().setClientConfigKey(this.getClientConfigKey());
        }

        // Also required: each getString here throws on a missing key and stops parse.
        setMemberName(result.getString(CONFIG_CONTACT_NAME));
        setCustomerAddress(result.getString(CONFIG_CUSTOMER_ADDRESS));
        setMemberLocation(result.getString(CONFIG_LOCATION));
        setPrincipalPanicNr(result.getString(CONFIG_PRINCIPAL_TEL_NO));
        // Optional text fields go through JSONHelper.getStringHackNotNull and are stored as
        // returned.
        String prospectiveVisitorName = JSONHelper.getStringHackNotNull(result, c_ProspectiveVisitorName);
        setMobileAppProspectiveVisitorName(prospectiveVisitorName);

        setExternalID(JSONHelper.getStringHackNotNull(result, "ExternalID"));
        setExternalClientID(JSONHelper.getStringHackNotNull(result, "ExternalClientID"));

        // Any failure setting the company is ignored so parse continues.
        try {
            setCompany(JSONHelper.getStringHackNotNull(result, "Company"));
        } catch (Exception e) {
            // Do nothing
        }

        setPrincipalID(JSONHelper.getStringHackNotNull(result, CONFIG_PRINCIPAL_ID));
        // -1 is passed as the default when the thresholds are absent.
        setMemoryHeapLowThreshold(JSONHelper.getInteger(result, "MemoryHeapLowThreshold", -1));
        setMemoryUsedHeapThreshold(JSONHelper.getInteger(result, "MemoryUsedHeapThreshold", -1));

        //Pin length
        if (result.has(c_AccessControlPinLength)) {
            // Only applied when present; getInt throws JSONException if the value is not numeric.
            setPinLength(result.getInt(c_AccessControlPinLength));
        }


        // PreBook
        setMobileAppPreBook(JSONHelper.getBoolean(result, "MobileAppPreBook"));
        // These booking flags are written on every parse, with false as the JSONHelper default.
        setMobileAppCollectionsDeliveries(JSONHelper.getBoolean(result, c_MobileAppCollectionsDeliveries, false));
        setMobileAppRegularDetailSegue(JSONHelper.getBoolean(result, c_MobileAppRegularDetailSegue, false));
        setMobileAppPasscodeMandatory(JSONHelper.getBoolean(result, c_MobileAppPasscodeMandatory, false));
        setMobileAppMobileAdvancedBookings(JSONHelper.getBoolean(result, c_MobileAppMobileAdvancedBookings, false));
        setMobileAppGroupBookingsMinMax(JSONHelper.getString(result, CONFIG_BOOKINGS_GROUP_BOOKINGS));

        // People and minors limits are written only when present, so a payload without them keeps
        // the stored limits.
        if (result.has(c_MobileAppAdvancedBookingsNumberOfPeople)) {
            setMobileAppAdvancedBookingsNumberOfPeople(JSONHelper.getInteger(result, c_MobileAppAdvancedBookingsNumberOfPeople, 0));
        }

        if (result.has(c_MobileAppRemoteAccessContractsVisible)) {
            setMobileAppRemoteAccessContractsVisible(JSONHelper.getBoolean(result, c_MobileAppRemoteAccessContractsVisible, true));
        }

        if (result.has(c_MobileAppScanPersonIdentifier)) {
            setMobileAppScanPersonIdentifier(JSONHelper.getBoolean(result, c_MobileAppScanPersonIdentifier, true));
        }

        if (result.has(c_MobileAppAdvancedBookingsNumberOfMinors)) {
            setMobileAppAdvancedBookingsNumberOfMinors(JSONHelper.getInteger(result, c_MobileAppAdvancedBookingsNumberOfMinors, 0));
        }

        if (result.has(c_MobileAppContractorsDisclaimer)) {
            String str_MobileAppContractorsDisclaimer = JSONHelper.getString(result, c_MobileAppContractorsDisclaimer);

            Log.d(TAG, "Disclaimer: " + str_MobileAppContractorsDisclaimer);
            setMobileAppContractorsDisclaimer(str_MobileAppContractorsDisclaimer);

        }

        setMobileAppGroupBookingsDisclaimer(JSONHelper.getString(result, CONFIG_BOOKINGS_DISCLAIMER));

        // Invite options are written on every parse, with true as the JSONHelper default.
        setMobileAppInviteContact(JSONHelper.getBoolean(result, c_MobileAppInviteContact, true));
        setMobileAppInviteFuture(JSONHelper.getBoolean(result, c_MobileAppInviteFuture, true));
        setMobileAppInviteNumber(JSONHelper.getBoolean(result, c_MobileAppInviteNumber, true));

        if (result.has(c_AccessControlAppDisabledMessage)) {
            try {
                setAppDisabledMessage(JSONHelper.getString(result,c_AccessControlAppDisabledMessage));
            } catch (Exception ex) {
                //Do nothing
            }

        }

        // Visitor pre-booking only changes when present, while pedestrians and contractors below
        // are written on every parse.
        if (result.has(c_MobileAppPreBookVisitors)) {

           boolean mobileAppPreBookVisitors =  JSONHelper.getBoolean(result, c_MobileAppPreBookVisitors);
           getInstance().setMobileAppPreBookVisitors(mobileAppPreBookVisitors);

        }


        // These calls go through getInstance() rather than this; both reach the same preference
        // keys.
        boolean mobileAppPedestrians =  JSONHelper.getBoolean(result, c_mobileAppPedestrians);
        getInstance().setMobileAppPedestrians(mobileAppPedestrians);

        boolean mobileAppContractors =  JSONHelper.getBoolean(result, c_MobileAppContractors);
        getInstance().setMobileAppContractors(mobileAppContractors);

        // Exceptions here are recorded with Crashlytics and parse carries on.
        try {

            Log.d("AdvancedBookings", "Permanent Pins: " + JSONHelper.getBoolean(result, c_MobileAppAdvancedBookingsPermanentPins, false));
            setMobileAppAdvancedBookingsMultiEntryPins(JSONHelper.getBoolean(result, c_MobileAppAdvancedBookingsPermanentPins, false));

        } catch (Exception e) {
            Crashlytics.getInstance().recordException(e);
        }

        // Storing the configured tab also resolves the default tab through setDefaultTab; failures
        // are logged and skipped.
        try {
            String str_MobileAppDefaultTab = JSONHelper.getString(result, c_MobileAppDefaultTab);
            Log.d("DefaultTab", "Default Tab: " + str_MobileAppDefaultTab);
            setMobileAppDefaultTab(str_MobileAppDefaultTab);
        } catch (Exception e) {
            Log.d("DefaultTab", "Exception: "+ e.toString() );
        }


        setMobileAppRegulars(JSONHelper.getBoolean(result, CONFIG_MODULE_REGULARS));
        setMobileAppRegularsTabHidden(JSONHelper.getBoolean(result, c_MobileAppRegularsTabHidden));

        // 365 when absent; getMobileAppRegularsMaxDurationDays also maps stored values of zero or
        // below to 365.
        setMobileAppRegularsMaxDurationDays(JSONHelper.getInteger(result, "MobileAppRegularsMaxDurationDays", 365));

        setMobileAppRegularsTimePart(JSONHelper.getBoolean(result, c_MobileAppRegularsTimePart));
        setMobileAppRegularsApproval(JSONHelper.getBoolean(result, c_MobileAppRegularsApproval));
        hasBiometricVisitorSchedules(JSONHelper.getBoolean(result, c_HasBiometricVisitorSchedules));

        Log.d(TAG, "Has " + c_MobileAppFacialEnrolGallery + ": " + result.has(c_MobileAppFacialEnrolGallery) );

        // Gallery enrolment only changes when present, keeping its true default otherwise; errors
        // are ignored.
        if (result.has(c_MobileAppFacialEnrolGallery)) {
            try {
                setMobileAppFacialEnrolGallery(JSONHelper.getBoolean(result, c_MobileAppFacialEnrolGallery));
            } catch (Exception e) {
                //Do nothing
            }
        }

        // SOS
        setMobileAppSOS(JSONHelper.getBoolean(result, CONFIG_MODULE_SOS));
        // Long press is written with false as the JSONHelper default.
        setMobileAppSOSLongPress(JSONHelper.getBoolean(result, CONFIG_SOS_LONG_PRESS, false));

        setMobileAppSOSMedicalNumber(JSONHelper.getStringHackNotNull(result, c_MobileAppSOSMedicalNumber));
        setMobileAppSOSRoadsideNumber(JSONHelper.getStringHackNotNull(result, c_MobileAppSOSRoadsideNumber));

        // IsSOS arrives as text: "true" in any case turns SOS on, any other text turns it off, and
        // a missing value or the text "null" leaves the stored flag unchanged. Example: "True"
        // gives on, "yes" gives off.
        String sos = JSONHelper.getString(result, CONFIG_MODULE_PANIC);

        if (sos != null && !sos.equals("null")) {

            if (sos.toLowerCase().equals("true")) {
                Crashlytics.getInstance().log(Log.DEBUG, "AppData", "This user is has access to Advanced Features: SOS");
                this.setIsSOS(true);
            } else {
                Crashlytics.getInstance().log(Log.DEBUG, "AppData", "This user does not have access to Advanced Features: SOS");
                this.setIsSOS(false);
            }

        }

        // Manuals are only replaced when their key is present.
        if (result.has(c_MobileAppSOSUserManual)) {
            setMobileAppSOSUserManual(result.getString(c_MobileAppSOSUserManual));
        }
        if (result.has("MobileAppAndroidUserManual")) {
            setMobileAppAndroidUserManual(result.getString("MobileAppAndroidUserManual"));
        }
        // the SOS pay wall's message, which the SOS screen shows to a user without the feature
        setSOSAdvancedFeatureMessage(JSONHelper.getString(result, "SOSAdvancedFeatureMessage"));


        setMobileAppRating(JSONHelper.getBoolean(result, CONFIG_SETTINGS_RATE_APP));

        setMobileAppFacialEnrol(JSONHelper.getBoolean(result, "MobileAppFacialEnrol"));

        // Pull-2-Resfresh
        boolean pullResfresh = JSONHelper.getBoolean(result, "MobileAppPullResfresh", true);
        // Written with true as the JSONHelper default when absent.
        getInstance().setMobileAppPullResfresh(pullResfresh);

        // Network Activity
        boolean networkActivity = JSONHelper.getBoolean(result, "MobileAppNetworkActivityIndicator", true);
        getInstance().setMobileAppNetworkActivityIndicator(networkActivity);

        // Identifier Masking
        setMaskPersonIdentifierAfterDigits(JSONHelper.getInteger(result, CONFIG_SETTINGS_MASK_IDENTITY, 6));

        // InBox
        setMobileAppInbox(JSONHelper.getBoolean(result, CONFIG_MODULE_INBOX));

        // Support Tickets
        setMobileAppSupportTickets(JSONHelper.getBoolean(result, CONFIG_MODULE_SUPPORT, false));

        // Support text and number are written on every parse, whatever JSONHelper returns for
        // absent keys.
        String supportDesc = JSONHelper.getString(result, CONFIG_SUPPORT_DESC);
        String supportNumber = JSONHelper.getString(result, CONFIG_SUPPORT_NUMBER);
        setMobileAppSupportDesc(supportDesc);
        setMobileAppSupportNumber(supportNumber);

        // Scan
        boolean isScan = JSONHelper.getBoolean(result, CONFIG_MODULE_SCAN);
        // isScan is reused below to decide whether scanner and SIP settings are applied.
        setMobileAppScan(isScan);

        // VoiceClearance
        boolean useVoiceClearance = JSONHelper.getBoolean(result, "MobileAppVoiceClearanceTab");
        setMobileAppVoiceClearanceTab(useVoiceClearance);
        // Voice clearance duration defaults to 120 seconds.
        setMobileAppVoiceClearanceMaxDurationSeconds(JSONHelper.getInteger(result, CONFIG_VOICE_CLEARANCE_DURATION, 120));

        // Remote
        setMobileAppRemote(JSONHelper.getBoolean(result, CONFIG_MODULE_REMOTE));

        // Remote Read Only
        setMobileAppRemoteReadOnly(JSONHelper.getBoolean(result, c_MobileAppRemoteReadOnly));

        // Allow Scan of Barcode in Remote
        boolean allowMobileAppRemoteScanBarcode = JSONHelper.getBoolean(result, c_MobileAppRemoteScanBarcode);

        Log.d("Remotes", "" + allowMobileAppRemoteScanBarcode);

        setMobileAppRemoteScanBarcode(allowMobileAppRemoteScanBarcode);

        setMobileAppRemoteGPSProxmity(JSONHelper.getBoolean(result, c_MobileAppRemoteGPSProxmity));

        setMobileAppRemoteWifiProximity(JSONHelper.getString(result, c_MobileAppRemoteWifiProximity));

        // Remotes
        String remotes = JSONHelper.getString(result, "Remotes");

        // Remotes are only replaced when a value other than the text "null" is present.
        if (remotes != null && !remotes.equals("null")) {
            setRemotes(remotes);
        }

        setRemoteScanPasscodeMandatory(JSONHelper.getBoolean(result, CONFIG_SETTINGS_PASSCODE_REMOTE_SCAN));

        String nfcKey = JSONHelper.getString(result, CONFIG_MODULE_NFC);

        // A non-empty NFC key enables NFC and is handed to both the OpenItemData singleton and
        // this object; an empty key changes neither, so NFC stays as it was.
        if (!StringHelper.isNullOrEmpty(nfcKey)) {
            setMobileAppNFC(true);
            OpenItemData.getInstance().setNFCAccessPointEncryptionKey(nfcKey);
            setNFCAccessPointEncryptionKey(nfcKey);
        }

        String accessTags = JSONHelper.getString(result, CONFIG_NFC_ACCESS_TAGS);

        // Access tags are only replaced when non-empty.
        if (!StringHelper.isNullOrEmpty(accessTags)) {
            setAccessTags(accessTags);
        }

        // Self-enrolment and vaccination flags only change when their keys are present.
        if (result.has(c_MobileAppFacialSelfEnrol)) {
            setMobileAppFacialSelfEnrol(result.getBoolean(c_MobileAppFacialSelfEnrol));
        }

        if (result.has(c_MobileAppVaccinationCertificate)) {
            setMobileAppVaccinationCertificate(result.getBoolean(c_MobileAppVaccinationCertificate));
        }

        String informationLink = JSONHelper.getString(result, CONFIG_MODULE_INFORMATION);

        // The information link is kept unless a real value arrives, whereas the additional link
        // below is written on every parse.
        if (informationLink != null && !informationLink.equals("null")) {
            setMobileAppInformationLink(informationLink);
        }

        setMobileAppAdditionalInformationLink(JSONHelper.getString(result, CONFIG_MODULE_ADDITIONAL_INFORMATION));

        //Work List Item
        boolean isWorkListItemsEnabled = JSONHelper.getBoolean(result, CONFIG_MODULE_WORKLIST);
        Log.d(TAG, "MobileWorksItemList: " + isWorkListItemsEnabled);
        setMobileAppWorkItemList(isWorkListItemsEnabled);

        //Enable/Disable OTP on logout
        setMobileAppRequireOTPonLogout(JSONHelper.getBoolean(result, CONFIG_LOGOUT_OTP));

        //Default Printer IP Address for work Item List
        if (result.has("MobileAppDefaultPrinterIpAddress")) {
            setMobileAppDefaultPrinterIpAddress(result.getString("MobileAppDefaultPrinterIpAddress"));
        }

        boolean offlineEX = JSONHelper.getBoolean(result, "MobileAppOfflineExID", true);
        // Offline ExID defaults to true.
        getInstance().setMobileAppOfflineExID(offlineEX);

        // Scanner key, local trigger addresses, SIP settings, padding and PIN heartbeat are
        // applied only when scan, work list or voice clearance is on; with all three off, those
        // values in the payload are ignored and the previous ones remain.
        if (isScan || isWorkListItemsEnabled || useVoiceClearance) {

            //PDF417 API Key
            String PDF417APIKey = JSONHelper.getString(result, CONFIG_SCANNER_API_KEY);

            if (PDF417APIKey != null && !PDF417APIKey.equals("null")) {
                // The scanner key and both local trigger values are skipped when missing or the
                // text "null"; the SIP values below are written unconditionally within this block.
                setPDF417APIKey(PDF417APIKey);
            }

            //Local trigger IP address
            String localTriggerIpAddress = JSONHelper.getString(result, "LocalTriggerIpAddress");

            if (localTriggerIpAddress != null && !localTriggerIpAddress.equals("null")) {
                setLocalTriggerIpAddress(localTriggerIpAddress);
            }

            //Local trigger base URL
            String localTriggerBaseUrl = JSONHelper.getString(result, "LocalTriggerBaseUrl");

            if (localTriggerBaseUrl != null && !localTriggerBaseUrl.equals("null")) {
                setLocalTriggerBaseUrl(localTriggerBaseUrl);
            }

            //SIP Template
            setSIPDialTemplate(JSONHelper.getString(result, "SIPDialTemplate"));

            //SIP Domain
            setSIPDomain(JSONHelper.getString(result, CONFIG_VOICE_CLEARANCE_SIP_DOMAIN));

            //SIP Username
            setSIPUserName(JSONHelper.getString(result, CONFIG_VOICE_CLEARANCE_SIP_USERNAME));

            //SIP Password
            setSIPPassword(JSONHelper.getString(result, CONFIG_VOICE_CLEARANCE_SIP_PASSWORD));

            //SIP User agent header
            setSIPUserAgent(JSONHelper.getString(result, CONFIG_VOICE_CLEARANCE_SIP_USER_AGENT));

            //SIP Protocol
            setSIPProtocol(JSONHelper.getString(result, "SIPProtocol"));

            //Padding
            setMobileAppScreenPaddingTop(JSONHelper.getInteger(result, CONFIG_PADDING_TOP, OpenItemData.default_MobileAppScreenPaddingTop));

            //PIN Heartbeat
            setMobileAppActivePINsHeartbeatInSeconds(JSONHelper.getInteger(result, CONFIG_ACTIVE_PINS_HEARTBEAT, OpenItemData.default_MobileAppActivePINsHeartbeatInSeconds));

        }

        // Principal registrar goes straight to the OpenItemData singleton, false by default.
        boolean isPrinicpalRegister = JSONHelper.getBoolean(result, CONFIG_HAS_PRINCIPAL_REGISTRAR, false);
        OpenItemData.getInstance().setHasPrincipalRegistrar(isPrinicpalRegister);

        if (result.has(c_MobileAppRemoteUserManual)) {        // Remote User Manual Document
            setMobileAppRemoteUserManual(JSONHelper.getString(result, c_MobileAppRemoteUserManual));
        }

        // Adhoc Function
        setMobileAppAdhoc(JSONHelper.getBoolean(result, CONFIG_MODULE_ADHOC));

        // IsSupervisor follows the same text rules as IsSOS: "true" in any case sets it, other
        // text clears it, missing or "null" leaves it.
        String resSuper = JSONHelper.getString(result, CONFIG_SUPERVISOR);

        if (resSuper != null && !resSuper.equals("null")) {

            if (resSuper.toLowerCase().equals("true")) {
                Crashlytics.getInstance().log(Log.DEBUG, "AppData", "This user is a supervisor.");
                AppData.getInstance().setIsSupervisor(true);
            } else {
                Crashlytics.getInstance().log(Log.DEBUG, "AppData", "This user is NOT a supervisor.");
                AppData.getInstance().setIsSupervisor(false);
            }
        }


        // Location is written only when present.
        if (result.has(CONFIG_SETTINGS_LOCATION)) {
            AppData.getInstance().setActiveLocation(result.getString(CONFIG_SETTINGS_LOCATION));
        }
        if (result.has(CONFIG_SETTINGS_PREFERED_EMAIL)) {
            // An empty preferred email does not overwrite the stored one.
            if (!StringHelper.isNullOrEmpty(result.getString(CONFIG_SETTINGS_PREFERED_EMAIL))) {
                AppData.getInstance().setContactNotificationEmail(result.getString(CONFIG_SETTINGS_PREFERED_EMAIL));
            }
        }

        // isNull is checked so a JSON null does not reach getBoolean, which would throw.
        if (result.has(CONFIG_SETTINGS_EMAIL_PREFERENCE) && !result.isNull(CONFIG_SETTINGS_EMAIL_PREFERENCE)) {
            AppData.getInstance().setEmailNotificationPreference(result.getBoolean(CONFIG_SETTINGS_EMAIL_PREFERENCE));

        } else {
            //Default to true when the preference is not supplied
            AppData.getInstance().setEmailNotificationPreference(true);
        }



        // Tag lists are stored as received, as comma-separated text that the array getters split.
        if (result.has(CONFIG_SETTINGS_USER_NOTIFICATION_CATEGORIES)) {
            AppData.getInstance().setUserNotificationTags(result.getString(CONFIG_SETTINGS_USER_NOTIFICATION_CATEGORIES));
        }

        if (result.has(CONFIG_SETTINGS_NOTIFICATION_CATEGORIES)) {
            AppData.getInstance().setPossibleNotificationTags(result.getString(CONFIG_SETTINGS_NOTIFICATION_CATEGORIES));
        }

        if (result.has(c_AccessContracts)) {
            // An empty-string value is skipped; any other value goes to getJSONArray, which throws
            // JSONException out of parse if it is not an array.
            if (!StringHelper.isNullOrEmpty(result.get(c_AccessContracts).toString())) {
                AppData.getInstance().setAccessContracts(result.getJSONArray(c_AccessContracts));
            }
        }

        if (result.has(CONFIG_SETTINGS_BANNER_URL)) {
            // The banner image is only replaced by a non-empty URL; the target URL is not set
            // here.
            if (!StringHelper.isNullOrEmpty(result.getString(CONFIG_SETTINGS_BANNER_URL))) {
                AppData.getInstance().setBannerImageURL(result.getString(CONFIG_SETTINGS_BANNER_URL));
            }
        }

        // Maintain Vehicles
        if (result.has(CONFIG_SETTINGS_MAINTAIN_VEHICLES)) {
            setMobileAppMaintainVehicles(result.getBoolean(CONFIG_SETTINGS_MAINTAIN_VEHICLES));
        }

        if (result.has(c_MobileAppAdvancedBookingsTitle)) {
            setMobileAppAdvancedBookingsTitle(result.getString(c_MobileAppAdvancedBookingsTitle));
        }

        // Minimum Version Required
        if (result.has(CONFIG_MINIMUM_APP_VERSION)) {
            // Minimum versions go through setters that also drop empty values.
            setMobileAppMinimumVersion(JSONHelper.getString(result, CONFIG_MINIMUM_APP_VERSION));
        }

        // Minimum Version Required Huawei
        if (result.has(CONFIG_MINIMUM_APP_HUAWEI_VERSION)) {
            setMobileAppHuaweiMinimumVersion(JSONHelper.getString(result, CONFIG_MINIMUM_APP_HUAWEI_VERSION));
        }

        if (result.has(c_MobileAppProspectiveVisitorDetailRequired)) {
            setMobileAppProspectiveVisitorDetailRequired(result.getBoolean(c_MobileAppProspectiveVisitorDetailRequired));
        }

        if (result.has(c_MobileAppPreBookGolf)) {
            setMobileAppPreBookGolf(result.getBoolean(c_MobileAppPreBookGolf));
        }

        if (result.has(c_MobileAppRemoteScanCheckIn)) {
            setMobileAppRemoteScanCheckIn(result.getBoolean(c_MobileAppRemoteScanCheckIn));
        }

        if (result.has(c_MobileAppRemoteAuth)) {
            setMobileAppRemoteAuth(result.getBoolean(c_MobileAppRemoteAuth));
        }

        if (result.has(c_MobileAppAdvancedBookingsMaxDurationDays)) {
            setMobileAppAdvancedBookingsMaxDurationDays(result.getInt(c_MobileAppAdvancedBookingsMaxDurationDays));
        }

        if (result.has(c_MobileAppRemoteBTProximity)) {
            setMobileAppRemoteBTProximity(result.getBoolean(c_MobileAppRemoteBTProximity));
        }

        // The profile picture guid is only replaced when non-empty.
        if (result.has(c_MemberProfilePictureGuid)) {
            if (!StringHelper.isNullOrEmpty(result.getString(c_MemberProfilePictureGuid))) {
                setMemberProfilePictureGuid(result.getString(c_MemberProfilePictureGuid));
            }
        }

        // Keeps the whole payload for later lookups such as getLinkedToCustomers.
        setContactByDeviceTokenResult(result);

        if (result.has("MobileAppVerboseLog")) {
            setVerboseLoggingRequired(result.getBoolean("MobileAppVerboseLog"));
        }

        if (result.has("SIPPersistRegistration")) {
            setSIPPersistConnection(result.getBoolean("SIPPersistRegistration"));
        }

        // Visitor Type Contracts
        if (result.has("VisitorTypeContracts") && result.get("VisitorTypeContracts") != null) {
            JSONArray array = null;
            try {
                array = result.getJSONArray("VisitorTypeContracts");
                Log.d("VisitorTypes", "Visitor Types: " + array.length() );
            } catch (Exception e) {
                //Do nothing
            }

            if (array != null)
                setVisitorTypes(array);
        }

    }
}
