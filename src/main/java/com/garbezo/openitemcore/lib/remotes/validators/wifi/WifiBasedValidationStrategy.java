/*
 * Checks device proximity by scanning for wifi networks and matching them against a
 * comma-separated SSID list stored in the event's extras. validate splits the list up front, then
 * returns a Single that, on subscription, starts a scan, waits four seconds on a Timer thread and
 * looks for the first configured SSID present in the results. On a match the found SSID is written
 * back into the event and the event is emitted; otherwise the Single fails with a proximity or
 * wifi-disabled exception.
 */
package com.garbezo.openitemcore.lib.remotes.validators.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.validators.IValidationStrategy;
import com.garbezo.openitemcore.lib.remotes.validators.wifi.exceptions.WifiDisabledException;
import com.garbezo.openitemcore.lib.remotes.validators.wifi.exceptions.WifiProximityValidationException;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Represents a wifi-based validation strategy for remote base used to validate
 * the proximity of the device based on known configured wifi names.
 */
public class WifiBasedValidationStrategy implements IValidationStrategy {

    private static final String TAG = "WifiValidation";

    String EXTRA_VALID_WIFI_SSID_LIST = "ProximityWifiSSID";
    String EXTRA_MATCHED_SSID = "EXTRA_MATCHED_SSID";

    final String getProximityWifiSSID(String proximityWifiSsid[], List<ScanResult> result){
        if (result != null) {
            // The outer loop follows the configured order, so the first listed SSID found wins;
            // matching ignores case and returns the scanned spelling, so list "Home,Office" with
            // scan "OFFICE" yields "OFFICE".
            for (String validWifi : proximityWifiSsid)
                for (final ScanResult wifi : result) {
                    if (validWifi.equalsIgnoreCase(wifi.SSID))
                        return wifi.SSID;
                }
        }

        return null;
    }

    @Override
    public Single<IRemoteTriggerEvent> validate(Context activityContext, IRemoteTriggerEvent event) {

        Log.d(TAG, "Performing Validation");

        final WifiManager wifi = (WifiManager)
                activityContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        final String strWifiSsid = event.getStringExtra(EXTRA_VALID_WIFI_SSID_LIST);
        // Entries are not trimmed, so "Home, Office" yields " Office", which does not match a
        // network named "Office".
        final String[] proximityWifiSsid = strWifiSsid.split(",");

        // Logged as soon as validate is called, before any subscription.
        event.log("[Exception]", "[WifiValidation] Valid Proximity SSIDs:", strWifiSsid);
        // Work runs per subscription, so each subscribe starts a fresh scan and a new Timer.
        return Single.create(emitter -> {
            if (wifi.isWifiEnabled()) {
                wifi.startScan();

                // Give the scan time to complete before reading its results
                Timer waitForResult = new Timer();
                // Emits on the Timer's background thread after a 4000 ms delay, not on the
                // subscriber's thread.
                waitForResult.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        List<ScanResult> results = wifi.getScanResults();
                        String ssid = getProximityWifiSSID(proximityWifiSsid, results);
                        event.log("[WifiValidation]","Valid SSIDs in Range: " + results.size());
                        if (!StringHelper.isNullOrEmpty(ssid)) {
                            event.log("[WifiValidation]","Valid Wifi SSID Found: " + ssid);
                            event.putExtra(EXTRA_MATCHED_SSID, ssid);
                            emitter.onSuccess(event);
                        } else {
                            event.log(TAG,"Valid Wifi SSID Not Found.");
                            emitter.onError(new WifiProximityValidationException());
                        }
                    }
                }, 4000);
            } else {
               emitter.onError(new WifiDisabledException());
            }
        });
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
