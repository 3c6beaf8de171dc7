package com.galvanix.openitemsdk.helpers;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.rscja.deviceapi.DeviceConfiguration;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class BuildHelper {

    public static final int ABI_UNKNOWN = 0;
    public static final int ABI_ARMEABI = 1;
    public static final int ABI_ARMEABI_V7A = 2;
    public static final int ABI_ARMEABI_V7A_HARD = 3;
    public static final int ABI_ARM64_V8A = 4;
    public static final int ABI_X86 = 5;
    public static final int ABI_X86_64 = 6;
    public static final int ABI_MIPS = 7;
    public static final int ABI_MIPS64 = 8;
    private static final String TAG = BuildHelper.class.getSimpleName();

    /**
     * Get Sanitized Device Custom Name
     */
    public static String getSanitizedCustomDeviceName(Context context) {

        String customDeviceName = BuildHelper.getCustomDeviceName(context);

        // A null or empty name yields an empty string rather than null, so callers can use the
        // result directly.
        if (StringHelper.isNullOrEmpty(customDeviceName))
            return "";

        // Path separators, angle brackets, plus and spaces each become an underscore, for example
        // "My Device/2" becomes "My_Device_2"; any other character passes through unchanged.
        String newDeviceName = customDeviceName.replace("\\", "_");
        newDeviceName = newDeviceName.replace("/", "_");
        newDeviceName = newDeviceName.replace("<", "_");
        newDeviceName = newDeviceName.replace(">", "_");
        newDeviceName = newDeviceName.replace("+", "_");
        newDeviceName = newDeviceName.replace(" ", "_");

        return newDeviceName;
    }


    public static String getDeviceIdentifer() {
        String deviceId = "";

        try {

            // Below SDK 29 the hardware serial is used; from 29 on the value comes from the cached
            // "DeviceToken" of the contact lookup, and stays empty until that result holds the
            // key.
            if (BuildHelper.getSDKVersion() < 29) {
                deviceId = BuildHelper.getDeviceSerial();
            } else {
                if (OpenItemData.getInstance() != null) {
                    if (OpenItemData.getInstance().getContactByDeviceTokenResult() != null) {
                        if (OpenItemData.getInstance().getContactByDeviceTokenResult().has("DeviceToken")) {
                            deviceId = OpenItemData.getInstance().getContactByDeviceTokenResult().getString("DeviceToken");
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return deviceId;
    }

    /**
     * Get Webview Version
     *
     * @param context application context
     * @return versionName || empty string in case of error
     */
    public static String getWebViewVersion(Context context) {
        String versionName = "";

        if (context != null) {
            try {
                PackageInfo info = null;
                info = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);

                versionName = info.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "" + e.getMessage());

            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }

        return versionName;
    }

    /**
     * @return boolean - true; if WebView Version is supported
     */
    public static boolean isWebViewVersionSupported(Context context) {
        boolean isSupported = true;

        String webViewVersion = "";

        try {
            webViewVersion = getWebViewVersion(context);

            // List here web view versions that you don't support them
            String[] versions = {"89.0.4389.90", "89.0.4389.100", "89.0.4389.101", "89.0.4389.102",
                    "89.0.4389.103", "89.0.4389.104"};

            for (String blockedWebView : versions) {
                if (blockedWebView.equalsIgnoreCase(webViewVersion)) {
                    isSupported = false;
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());

            LogHelper.log(OpenItemData.getInstance().getMemberNumber(),
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    "isWebViewVersionSupported", "Webview Version: " + webViewVersion + " " + e.getMessage());

            Log.d("UnsupportedWeb", "Unsupported Web View: " + webViewVersion);
        }

        return isSupported;
    }


    /**
     * Get Device Custom Name
     *
     * @param context Context
     * @return Device Custom Name
     */
    private static String getCustomDeviceName(Context context) {

        String deviceName = "";

        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (btAdapter != null) {
                // From SDK 31 reading the adapter name needs BLUETOOTH_CONNECT; without it the
                // name is the literal "N/A", which the sanitizer passes through unchanged.
                if (getSDKVersion() >= 31) {
                    if (ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) == PERMISSION_GRANTED) {
                        deviceName = btAdapter.getName();
                    } else {
                        deviceName = "N/A";
                    }
                } else {
                    deviceName = btAdapter.getName();

                }
            }

        } catch (Exception ignore) {
        }

        // The adapter may return null for the name, so null is mapped to an empty string.
        return (deviceName != null ? deviceName : "");
    }

    public static boolean isGarbezoIDSupported() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Get Android SDK version
     *
     * @return SDK Int
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Check if the Device has BlackBerry OS
     *
     * @return true; if it is Blackberry OS
     */
    public static boolean isBlackBerryOS() {
        // needed for BlackBerry
        return "qnx".equalsIgnoreCase(System.getProperty("os.name"));
    }

    /**
     * Check if Device Serial is part of Open Item test devices
     *
     * @return true; if it is Development defined Device
     */
    public static boolean isDebugDeviceSerial() {
        // The serial is read twice, once per comparison; an unreadable serial is empty and matches
        // neither value.
        return ("ECH600106".equalsIgnoreCase(BuildHelper.getDeviceSerial()) ||
                "DCGA00325".equalsIgnoreCase(BuildHelper.getDeviceSerial()));
    }

    public static String getDeviceSerial() {
        String deviceSerial = "";

        try {
            // From Android O the serial comes from Build.getSerial(), which throws
            // SecurityException without the required permission; that case returns an empty
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceSerial = Build.getSerial();
            } else {
                deviceSerial = Build.SERIAL;
            }
        } catch (SecurityException ignore) {
        }

        return deviceSerial;
    }

    /**
     * Check if the Device support Google Play Services
     *
     * @param context
     * @return true; if it is supported
     */
    public static boolean isGooglePlayServicesSupported(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                int resultCode = googleAPI.isGooglePlayServicesAvailable(context);
                if (resultCode == ConnectionResult.SUCCESS) {
                    result = true;
                    Log.d("BuildHelper", "GooglePlayServiceSupported");
                }

            } catch (Exception e) {
                ExceptionHelper.handleException(context, e);
            }
        }
        return result;
    }

    /**
     * Check if the Device is made by Huawei
     *
     * @param context the application context
     * @return return true if it is a Huawei device without Google Play Service installed
     */
    public static boolean isHuaweiOSDevice(Context context) {

        boolean isHuaweiWithoutGoogleServices = false;

        String manufacturedBy = Build.MANUFACTURER;
        Log.d("Huawei", "MANUFACTURER: " + manufacturedBy);

        // Non-alphanumeric characters are stripped before the comparison, so a manufacturer string
        // with punctuation or spaces around "Huawei" still matches.
        if ("Huawei".equalsIgnoreCase(StringHelper.removeNonAlphaNumericCharacters(manufacturedBy))) {
            //it is Huawei device

            Log.d("HuaweiOS", "Context: " + context);

            // True only when Play Services is unavailable and the Huawei app market package is
            // installed; a null context always gives false.
            if (context != null && !isGooglePlayServicesSupported(context)) {
                //no Google Play Services installed
                Log.d("HuaweiOS", "Is Package Installed" + isPackageInstalled("com.huawei.appmarket", context.getPackageManager()));
                isHuaweiWithoutGoogleServices = isPackageInstalled("com.huawei.appmarket", context.getPackageManager());
            }
        }

        return isHuaweiWithoutGoogleServices;
    }

    public static boolean isSSLPinningRequired(@Nullable URL url) {
        // A missing URL or host falls back to the device-level rule, as do hosts ending in
        // "vendorhost.example"; every other host is never pinned.
        if (url == null || url.getHost() == null) {
            return isSSLPinningRequired();
        } else if (url.getHost().toLowerCase().endsWith("vendorhost.example")) {
            return isSSLPinningRequired();
        } else {
            return false;
        }
    }

    /**
     * Whether SSL Pinning is required or not
     */
    public static boolean isSSLPinningRequired() {

        // The C4000 check comes first, so that model is pinned even if the later exclusions would
        // match it.
        if (BuildHelper.getDeviceModel().contains("C4000")) { // chainway C4000 is always pinned
            return true;
        } else {
            // Uses the SDK's global context; if it is null, the Huawei check returns false and
            // pinning depends only on the B6000 check.
            return !isAlpsB6000() && !isHuaweiOSDevice(OpenItemSDK.getContext()); // B6000 && Huawei OS is not pinned
        }
    }

    /**
     * Whether a package is installed or not
     *
     * @param packageName package name to look for
     * @param pm          package manager of application
     * @return true, if it is already installed; otherwise, false
     */
    private static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Format Device Name into manufactured by and model number
     * i.e. Attached: Samsung_Galaxy 5
     *
     * @return Device Name, like: Samsung, HTC
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it, for example "Samsung"
        // + "Galaxy 5" gives "Samsung_Galaxy 5". The prefix check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return StringHelper.capitalize(model);
        } else {
            return StringHelper.capitalize(manufacturer) + "_" + model;
        }
    }

    /**
     * Gets the Device Manufacturer Name
     */
    public static String getDeviceManufacturer() {
        return StringHelper.capitalize(android.os.Build.MANUFACTURER);
    }

    /**
     * Check if HoneyWell Next Gen Device
     *
     * @return true; if HoneyWell Next Gen Device
     */
    public static boolean isHoneywellNextGen() {
        return getDeviceModel().contains("CT60");
    }

    /**
     * Check if HoneyWell Device
     *
     * @return true; if HoneyWell Device
     */
    public static boolean isHoneywell() {
        String deviceModel = getDeviceModel();

        boolean isCT50 = deviceModel.contains("CT50");
        boolean isCT60 = deviceModel.contains("CT60");
        boolean isEDA50 = deviceModel.contains("EDA50");
        boolean isEDA51 = deviceModel.contains("EDA51");

        return (isCT50 || isCT60 || isEDA50 || isEDA51);
    }

    /**
     * Check if Device if Alps B6000
     *
     * @return true; if Alps B6000
     */
    public static boolean isAlpsB6000() {
        boolean isAlps = "Alps".equalsIgnoreCase(Build.MANUFACTURER);
        boolean isB6000 = "B6000".equalsIgnoreCase(BuildHelper.getDeviceModel());

        return (isAlps && isB6000);
    }

    /**
     * Check if the device is Chainway C66
     *
     * @return Check if the device is Chainway C66
     */
    public static boolean isChainwayC66() {
        return BuildHelper.getDeviceModel().contains("C66");
    }

    /**
     * Check if the device is Chainway
     *
     * @return true; if the device is Chainway
     */
    public static boolean isChainway() {
        // Matches are substring checks on the capitalized model, so any model containing one of
        // these codes counts. The lowercase "c70" check only matters if capitalization leaves a
        // lowercase "c70" inside the string.
        String deviceModel = getDeviceModel();

        boolean isC4000 = deviceModel.contains("C4000");
        boolean isC6000 = deviceModel.contains("C6000");
        boolean isC66 = deviceModel.contains("C66");
        boolean is70Lower = deviceModel.contains("c70");
        boolean is70 = deviceModel.contains("C70");
        boolean is71 = deviceModel.contains("C71");
        boolean is72 = deviceModel.contains("C72");
        boolean is75 = deviceModel.contains("C75");
        // Some units report the generic model "handheld" and are treated as Chainway as well.
        boolean isChainwayMisconfigured = "handheld".equalsIgnoreCase(deviceModel);

        return (isC4000 || isC6000 || isC66 || is70Lower || is70 || is71 || is72 || is75 || isChainwayMisconfigured);
    }

    /**
     * Check if the Device is Chainway P80
     *
     * @return true; if it is Chainway P80
     */
    public static boolean isChainwayP80() {

        // The manufacturer is capitalized before this case-insensitive comparison, so the casing
        // of the reported value does not matter.
        boolean isChainwayMisconfigured = "QUALCOMM".equalsIgnoreCase(getDeviceManufacturer()) &&
                "tablet".equalsIgnoreCase(BuildHelper.getDeviceModel());

        boolean isP80Device = "P80".equalsIgnoreCase(getDeviceModel());

        return (isChainwayMisconfigured || isP80Device);
    }

    /**
     * Check if Device supports Temperature reading functionality
     *
     * @return true; if it is supported
     */
    public static boolean isTemperatureSupported() {

        try {
            if (BuildHelper.isChainway()) {
                // The model is taken from the Chainway device API rather than Build. Any exception
                // from that API makes the method return false.
                String deviceModel = DeviceConfiguration.getModel();
                String deviceSerial = BuildHelper.getDeviceSerial();

                if ("C70_6763".equalsIgnoreCase(deviceModel) ||
                        "HC700E200800063".equalsIgnoreCase(deviceSerial)) {

                    return true;
                }
            }
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Check if the device if a Printer Device
     *
     * @return true; if it is
     */
    public static boolean isHardwarePrinter() {
        String deviceModel = BuildHelper.getDeviceModel();
        String deviceSerial = BuildHelper.getDeviceSerial();

        // The serial may be null, so it is normalised to an empty string before it is upper-cased
        // for the prefix check.
        if (deviceSerial == null) {
            deviceSerial = "";
        }

        deviceSerial = deviceSerial.toUpperCase();

        boolean isC75 = deviceModel.contains("C75");
        boolean isHC75 = deviceSerial.startsWith("HC75");

        return isC75 || isHC75;
    }

    /**
     * Check if the device made by Zebra
     *
     * @return true; if it is made by Zebra
     */
    public static boolean isZebra() {
        String deviceModel = getDeviceModel();

        boolean isZebraDeviceTC55 = deviceModel.contains("TC55");
        boolean isZebraDeviceTC25 = deviceModel.contains("TC25");

        return (isZebraDeviceTC55 || isZebraDeviceTC25);
    }

    /**
     * Get Model of the Device
     *
     * @return Device Model
     */
    public static String getDeviceModel() {
        return StringHelper.capitalize(android.os.Build.MODEL);
    }

    /**
     * Get an Extended Model of the Device
     *
     * @return Extended Device Model
     */
    public static String getDeviceExtendedModel() {
        return StringHelper.capitalize(android.os.Build.BOARD);
    }

    /**
     * Get Device OS Details
     *
     * @return OS Details: codename, release and SDK level, comma separated
     */
    public static String getDeviceOSDetails() {
        return MessageFormat.format("{0},{1},{2}", Build.VERSION.CODENAME, Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * Get system radio version or null if not available.
     *
     * @return system radio version String
     */
    public static String getRadioVersion() {
        return Build.getRadioVersion();
    }

    /**
     * Get ABI of the Device
     *
     * @return Device ABI
     */
    public static String getABI() {
        String[] abis = getABIs();
        // Takes the first entry, which is the device's preferred ABI. The array always holds at
        // least one element, either SUPPORTED_ABIS or a one-element CPU_ABI fallback.
        return abis[0];
    }

    /**
     * Check the Device ABIs
     *
     * @return String Array
     */
    public static String[] getABIs() {
        String[] supportedAbis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop or higher
            supportedAbis = Build.SUPPORTED_ABIS;
        } else { // Lower than Lollipop
            supportedAbis = new String[]{Build.CPU_ABI};
        }
        return supportedAbis;
    }

    public static int getArchitecture() {
        String currentABI = getABI();
        return getArchitecture(currentABI);
    }

    /**
     * Select the appropriate Architecture from a type of Architecture passed
     *
     * @param arch Data type of Architecure
     * @return Device proper Architecture
     */
    public static int getArchitecture(String arch) {
        int result;
        // Matching ignores case; unknown names such as "riscv64" map to ABI_UNKNOWN (0), not an
        // exception. A null name throws.
        switch (arch.toLowerCase()) {
            case "armeabi":
                result = BuildHelper.ABI_ARMEABI;
                break;
            case "armeabi-v7a":
                result = BuildHelper.ABI_ARMEABI_V7A;
                break;
            case "armeabi-v7a-hard":
                result = BuildHelper.ABI_ARMEABI_V7A_HARD;
                break;
            case "arm64-v8a":
                result = BuildHelper.ABI_ARM64_V8A;
                break;
            case "x86":
                result = BuildHelper.ABI_X86;
                break;
            case "x86_64":
                result = BuildHelper.ABI_X86_64;
                break;
            case "mips":
                result = BuildHelper.ABI_MIPS;
                break;
            case "mips64":
                result = BuildHelper.ABI_MIPS64;
                break;
            default:
                result = BuildHelper.ABI_UNKNOWN;
                break;
        }
        return result;
    }

    /**
     * Get all supported ABIs of a device as a list of architecture numbers
     *
     * @return List of architecture numbers
     */
    public static List<Integer> getSupportedArchitectures() {
        String[] supportedArchitectures = getABIs();
        List<Integer> supportedArchitecturesInt = new ArrayList<>();
        for (String supportedArchitecture : supportedArchitectures) {
            // Order follows getABIs(), so the first element is the preferred architecture.
            supportedArchitecturesInt.add(BuildHelper.getArchitecture(supportedArchitecture));
        }
        return supportedArchitecturesInt;
    }

    /**
     * Check if the device support fullscreen mode
     *
     * @return true; if it supports it
     */
    public static boolean canDisplayFullScreen() {
        // We don't need it on Zebra devices
        return !isZebra();
    }

    /**
     * Get a friendly name of an audio source, for debugging
     *
     * @param source source of audio recording
     * @return friendly name of audio source
     */
    public static String friendlyAudioSource(int source) {
        switch (source) {
            case MediaRecorder.AudioSource.DEFAULT:
                return "DEFAULT";
            case MediaRecorder.AudioSource.MIC:
                return "MIC";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                return "VOICE_COMMUNICATION";
            case MediaRecorder.AudioSource.VOICE_CALL:
                return "VOICE_CALL";
            case MediaRecorder.AudioSource.CAMCORDER:
                return "CAMCORDER";
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                return "VOICE_RECOGNITION";
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                return "VOICE_DOWNLINK";
            case MediaRecorder.AudioSource.VOICE_UPLINK:
                return "VOICE_UPLINK";
            // -1, 1998 and 1999 are literal values without public constants, so they are matched
            // as numbers.
            case -1: // hidden AUDIO_SOURCE_INVALID
                return "AUDIO_SOURCE_INVALID";
            case MediaRecorder.AudioSource.REMOTE_SUBMIX:
                return "REMOTE_SUBMIX";
            case MediaRecorder.AudioSource.UNPROCESSED:
                return "UNPROCESSED";
            case 1998: // hidden RADIO_TUNER
                return "RADIO_TUNER";
            case 1999: // hidden HOTWORD
                return "HOTWORD";
            default:
                break;
        }

        return "unknown source " + source;
    }

    /**
     * Retrieve Device's details used in report logs
     *
     * @return Logged details string
     */
    public static String getDeviceDetails(Context context) {
        String deviceInfo = "";
        try {
            // Getting SSL Parameters
            SSLParameters sslParams;
            // If no default SSL context is available, the protocol line is left out and the rest
            // of the report is still built.
            try {
                SSLContext sslContext = SSLContext.getDefault();
                sslParams = sslContext.getDefaultSSLParameters();
            } catch (NoSuchAlgorithmException ex) {
                sslParams = null;
            }

            StringBuilder additionalStatData = new StringBuilder();
            additionalStatData.append("Platform:");
            additionalStatData.append(MessageFormat.format("Android,{0},{1}",
                    getDeviceName(),
                    BuildHelper.getDeviceOSDetails()));
            additionalStatData.append("\n");

            additionalStatData.append("SSL Pinning:");
            additionalStatData.append(VolleyRequestQueue.getInstance(context).isPinned());

            additionalStatData.append("\n");
            if (sslParams != null) {
                additionalStatData.append("SSL Protocols Supported:");
                additionalStatData.append(Arrays.toString(sslParams.getProtocols()));
            }

            deviceInfo = additionalStatData.toString();
        } catch (Exception ignore) {
        }

        return deviceInfo;
    }
}
