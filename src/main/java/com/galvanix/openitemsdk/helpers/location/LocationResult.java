package com.galvanix.openitemsdk.helpers.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.Logger;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Requests one fix from GPS and network at once. The first callback from either provider wins, and
 * a 20-second timer falls back to the last known location.
 */
public class LocationResult {

    private static final String TAG = "LocationResult";
    /**
     * A SoftReference keeps the delegate from being pinned by the listeners or the timer. If the
     * system clears it, the result is silently dropped.
     */
    private SoftReference<LocationResultDelegate> locationDelegateRef;
    private Timer timeOutTimer;
    private boolean isGpsProviderEnabled = false;  // Flag for GPS status
    private boolean isNetworkProviderEnabled = false; // Flag for network status

    private LocationListener locationListenerGps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // Cancelling the timeout first stops GetLastLocation from delivering a second result
            // after this live fix.
            if (timeOutTimer != null) {
                timeOutTimer.cancel();
                timeOutTimer = null;
            }

            if (locationDelegateRef != null && locationDelegateRef.get() != null) {
                try {
                    locationDelegateRef.get().gotLocation(location);
                } catch (Exception e) {
                    ExceptionHelper.handleException(OpenItemSDK.getContext(), e);
                }
            }
            try {
                // Stop location service and all listeners
                OpenItemData.getInstance().getLocationManager().removeUpdates(this);
                // The other listener is removed as well, so only one fix is delivered. It can be
                // null once stopLocationService has run.
                if (locationListenerNetwork != null) {
                    OpenItemData.getInstance().getLocationManager().removeUpdates(locationListenerNetwork);
                }
            } catch (SecurityException ex) {
                Logger.e(TAG, "Location permission was not granted", ex, true);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        };
    };

    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            if (timeOutTimer != null) {
                timeOutTimer.cancel();
                timeOutTimer = null;
            }

            if (locationDelegateRef != null && locationDelegateRef.get() != null) {
                try {
                    locationDelegateRef.get().gotLocation(location);
                } catch (Exception e) {
                    Logger.e(TAG, "onLocationChanged", e, true);
                }
            }

            try {
                // Stop location service and all listeners
                OpenItemData.getInstance().getLocationManager().removeUpdates(this);
                if (locationListenerGps != null) {
                    OpenItemData.getInstance().getLocationManager().removeUpdates(locationListenerGps);
                }
            } catch (SecurityException ex) {
                Logger.e(TAG, "Location permission was not granted", ex, true);
            } catch (Exception ex) {
                Crashlytics.getInstance().recordException(ex);
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    public static boolean isLocationValid(Location location) {

        if (location == null) {
            return false;
        }

        // Check the latitude and longitude. If both == 0.0 we can assume that
        // the SDK couldn't get the current location.

        try {
            // A fix at exactly 0,0 is treated as no location, so a real position there is rejected
            // too.
            return !(location.getLatitude() == 0.0 && location.getLongitude() == 0.0);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Stop the location service and all listeners
     */
    public void stopLocationService() {

        try {
            LocationManager locationManager = OpenItemData.getInstance().getLocationManager();
            if (locationManager != null) {
                if (locationListenerGps != null) {
                    locationManager.removeUpdates(locationListenerGps);
                    // The listeners are nulled, so after stopping, this instance cannot request
                    // updates again. getLocation would then pass null listeners to
                    // requestLocationUpdates.
                    locationListenerGps = null;
                }

                if (locationListenerNetwork != null) {
                    locationManager.removeUpdates(locationListenerNetwork);
                    locationListenerNetwork = null;
                }
            }

            locationDelegateRef = null;

            if (timeOutTimer != null) {
                timeOutTimer.cancel();
                timeOutTimer = null;
            }
        } catch (SecurityException ex) {
            Logger.e(TAG, "Location permission was not granted", ex, true);
        } catch (Exception ex) {
            Crashlytics.getInstance().recordException(ex);
        }
    }

    public boolean getLocation(LocationResultDelegate result) {

        // Set the location result delegate object
        locationDelegateRef = new SoftReference<>(result);

        // Exceptions will be thrown if provider is not permitted. Ignore exception and try all providers
        try {
            // isLocationAvailable adds any provider named in the settings string to these flags
            // right after.
            isGpsProviderEnabled = OpenItemData.getInstance().getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Logger.d(TAG, "GPS location not available: " + ex.getMessage());
        }

        try {
            isNetworkProviderEnabled = OpenItemData.getInstance().getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Logger.d(TAG, "Network location not available: " + ex.getMessage());
        }

        // If no providers are enabled return false
        if (!isLocationAvailable()) {
            Logger.d(TAG, "No location providers available.");
            return false;
        }

        // Request location updates from the enabled providers
        try {
            LocationManager locationManager = OpenItemData.getInstance().getLocationManager();

            // Exceptions will be thrown if provider is not permitted. Ignore exception and try all providers
            if (locationManager != null) {
                if (isGpsProviderEnabled)
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 1, locationListenerGps);

                if (isNetworkProviderEnabled)
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 1, locationListenerNetwork);
            }
        } catch (SecurityException ex) {
            Logger.e(TAG, "Security Location permission was not granted", ex, true);
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "Network Location permission was not granted", ex, true);
        } catch (Exception ex) {
            Logger.e(TAG, "Unknown,Location permission was not granted", ex, true);
        }

        // The timeout is scheduled even if both requests threw, so the delegate still gets the
        // last known location or null after 20 seconds.
        timeOutTimer = new Timer();
        timeOutTimer.schedule(new GetLastLocation(), 20000);

        return true;
    }

    // Indicate whether one or more location services are available for use
    private boolean isLocationAvailable() {

        Context context = OpenItemSDK.getContext();
        if (context == null) return false;

        // The setting is read from Settings.System using a Settings.Secure key. A null value
        // becomes an empty string, so the flags keep the values from isProviderEnabled.
        String providers_allowed = Settings.System.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (providers_allowed==null){
            providers_allowed="";
        }
        isGpsProviderEnabled |= providers_allowed.contains(LocationManager.GPS_PROVIDER);
        isNetworkProviderEnabled |= providers_allowed.contains(LocationManager.NETWORK_PROVIDER);


        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // From API 28 on, the system location switch alone is enough to report availability, even
        // when the provider string is empty.
        if (BuildHelper.getSDKVersion() >= 28 && locationManager!=null) {
            // For newer devices locationManager.isLocationEnabled() supersedes the other two, but all are supported here
            return (isGpsProviderEnabled || isNetworkProviderEnabled || locationManager.isLocationEnabled());
        }

        // For older devices predating isLocationEnabled(), one or more of the GPS or network providers may be enabled separately
        return (isGpsProviderEnabled || isNetworkProviderEnabled);
    }

    public interface LocationResultDelegate {
        void gotLocation(Location location);
    }

    // On timeout, stop updates and report the most recent last known location
    class GetLastLocation extends TimerTask {

        @Override
        public void run() {

            try {
                LocationManager locationManager = OpenItemData.getInstance().getLocationManager();
                LocationResultDelegate result = (locationDelegateRef != null) ? locationDelegateRef.get() : null;

                // If the delegate was cleared or stopLocationService ran, the updates are not
                // removed here.
                if (result == null) return;

                Location net_loc = null, gps_loc = null;
                if (locationManager != null) {
                    locationManager.removeUpdates(locationListenerGps);
                    locationManager.removeUpdates(locationListenerNetwork);

                    // Get location from both services and determine the most recent
                    if (isGpsProviderEnabled)
                        gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (isNetworkProviderEnabled)
                        net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                // If there are both values use the latest one
                if (gps_loc != null && net_loc != null) {
                    // Compares fix timestamps in UTC milliseconds. On a tie the network fix is
                    // used.
                    if (gps_loc.getTime() > net_loc.getTime()) {
                        result.gotLocation(gps_loc);
                    } else {
                        result.gotLocation(net_loc);
                    }
                    return;
                }

                if (gps_loc != null) {
                    result.gotLocation(gps_loc);
                    return;
                }
                if (net_loc != null) {
                    result.gotLocation(net_loc);
                    return;
                }
                // The delegate receives null when neither provider has a cached fix, so
                // implementations must handle null.
                result.gotLocation(null);
            } catch (SecurityException ex) {
                Logger.e(TAG, "Location permission was not granted", ex, true);
            } catch (Exception ex) {
                Logger.e(TAG, "GetLastLocation exception", ex, true);
            }
        }
    }
}
