/*
 * Static UI helpers. They show a banner image configured in AppData, sign out after geofences are
 * deregistered, build snackbars colored by the int type constants, and check for NFC. Most steps
 * that can fail catch the exception and report it to Crashlytics instead of throwing. Sign-out is
 * asynchronous, and it finishes inside a callback from RemoteModule.
 */
package com.galvanix.accesscontrol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.RemoteModule;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.squareup.picasso.Picasso;

public class Utils {
    public static final String TAG = "Utils";

    /**
     * These are the snackbarType values. With any other value the switch leaves the default
     * background, but the text color is still set.
     */
    public static final int Exception = 0;
    public static final int Warning = 1;
    public static final int Success = 2;
    public static final int Info = 3;
    /**
     * Request codes that identify which permission request a result belongs to.
     */
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACTS = 175;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 176;

    public static void setBanner(final Activity activity, ImageView bannerImage) {
        // Nothing happens for a finishing or null activity, so no image load is started against
        // it.
        if (!UIHelper.isFinishingOrNull(activity)) {
            String bannerImageURL = AppData.getInstance().getBannerImageURL();
            String bannerTargetURL = AppData.getInstance().getBannerTargetURL();

            // When banners are turned off, the image is hidden. A null bannerImage is ignored on
            // every path.
            if (AppData.getInstance().shouldShowBannerImage()) {
                if (bannerImage != null) {

                    // Setting a transparent image as well as hiding the view keeps an earlier
                    // banner from staying in a reused view.
                    if (bannerImageURL == null || bannerImageURL.isEmpty() || activity == null || activity.isFinishing()) {
                        bannerImage.setVisibility(View.GONE);
                        bannerImage.setImageResource(android.R.color.transparent);
                    } else {
                        bannerImage.setVisibility(View.VISIBLE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // The check is case-sensitive and only looks at the suffix. URLs ending in
                        // gif are loaded by Glide as animated images, and all others by Picasso.
                        if (bannerImageURL.endsWith("gif")) {
                            try {
                                Glide.with(activity).load(bannerImageURL).asGif().into(bannerImage);
                            } catch (Exception gifEx) {
                                Crashlytics.getInstance().log(Log.ERROR, TAG, "setBanner as gif error: " + gifEx.getMessage());
                                Crashlytics.getInstance().recordException(gifEx);
                            }
                        } else {
                            Picasso picasso = Picasso.get();
                            // The height is width * 137 / 1080 in integer arithmetic: a width of
                            // 1080 px gives 137, and 720 px gives 98640 / 1080 = 91.
                            picasso.load(bannerImageURL).resize(metrics.widthPixels, metrics.widthPixels * 137 / 1080).into(bannerImage);
                        }
                    }

                    // Guards, or a missing target URL, get an empty listener. This replaces any
                    // earlier listener, so a previous banner's link is not kept.
                    if (bannerTargetURL == null || bannerTargetURL.isEmpty() || activity == null || activity.isFinishing() || AppData.getInstance().isGuard()) {
                        bannerImage.setOnClickListener(v -> {
                        });
                    } else {
                        bannerImage.setOnClickListener(v -> {
                            Uri webpage = Uri.parse(bannerTargetURL);
                            // The check runs again at click time because the activity may have
                            // finished after the listener was set.
                            if (!activity.isFinishing()) {
                                PackageManager packageManager = activity.getPackageManager();
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                try {
                                    // If no installed app can open the URL, resolveActivity
                                    // returns null and the click does nothing.
                                    if (packageManager != null && webIntent.resolveActivity(packageManager) != null) {
                                        activity.startActivity(webIntent);
                                    }
                                } catch (Exception ex) {
                                    Crashlytics.getInstance().log(Log.ERROR, TAG, "Could not open banner: " + ex.toString());
                                    Crashlytics.getInstance().recordException(ex);
                                }
                            }
                        });
                    }


                }
            } else if (bannerImage != null) {
                bannerImage.setVisibility(View.GONE);
            }
        }
    }

    public static void signout(final Activity currentActivity) {
        Log.d(TAG, "Attempting Signout");
        // Everything after this line runs in the callback, once deregistration is reported, which
        // is why the activity is checked again below.
        RemoteModule.getInstance().deregisterRemoteGeoFencing(currentActivity, () -> {
            Log.d(TAG, "Geofences Deregistered");

            if (currentActivity != null && !currentActivity.isFinishing()) {
                if (!AppData.getInstance().getIsGenericApp()) {
                    AccessControlApplication.getAppContext().getString(R.string.ClientConfigKey);
                }
                // The cast requires the Application to be an AccessControlApplication; any other
                // type throws ClassCastException.
                Optional.ofNullable(currentActivity)
                        .map(Activity::getApplication)
                        .executeIfPresent(application -> ((AccessControlApplication) application).signOut());
            }
        });
    }

    /**
     * Same as showSnackbar, except that Info uses a white background with colorTextPrimary text
     * instead of dark grey with white text.
     */
    public static void showSnackbarWithProgress(Context context, View parentView, String message, int snackbarType, int progressDuration) {
        if (parentView != null && context != null) {
            try {
                Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);
                ViewGroup group = (ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent();

                switch (snackbarType) {
                    case Warning:
                    case Exception:
                        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_failure));
                        break;
                    case Success:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_success));
                        break;
                    case Info:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.white));
                        break;
                }

                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(context.getResources().getColor(R.color.colorTextPrimary));


                Log.d(TAG, "Show Snackbar");
                snackbar.show();
            } catch (Exception ex) {
                Crashlytics.getInstance().log("Attempting to show Snackbar");
                Crashlytics.getInstance().recordException(ex);
            }
        }
    }

    public static void showSnackbar(Context context, View parentView, String message, int snackbarType) {
        if (parentView != null && context != null) {
            try {
                Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);
                switch (snackbarType) {
                    case Warning:
                    case Exception:
                        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_failure));
                        break;
                    case Success:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_success));
                        break;
                    case Info:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.darkgrey));
                        break;
                }

                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(context.getResources().getColor(R.color.white));

                Log.d(TAG, "Show Snackbar");
                snackbar.show();
            } catch (Exception ex) {
                Crashlytics.getInstance().log("Attempting to show Snackbar");
                Crashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Builds a long-duration snackbar but does not show it, so the caller can add an action and
     * call show(). Returns null when parentView or context is null or building fails, so callers
     * must check for null.
     */
    public static Snackbar showSnackbarWithAction(Context context, View parentView, String message, int snackbarType) {
        if (parentView != null && context != null) {
            try {
                Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);

                switch (snackbarType) {
                    case Warning:
                    case Exception:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_failure));
                        break;
                    case Success:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.access_success));
                        break;
                    case Info:
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.darkgrey));
                        break;
                }

                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(context.getResources().getColor(R.color.white));

                return snackbar;
            } catch (Exception ex) {
                Crashlytics.getInstance().log("Attempting to show Snackbar");
                Crashlytics.getInstance().recordException(ex);
            }
        }

        return null;
    }

    /**
     * Returns false when context is null or when the feature lookup throws.
     */
    public static boolean hasNFC(Context context) {
        if (context != null) {
            try {
                return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
            } catch (Exception e) {
                Crashlytics.getInstance().recordException(e);
            }

            return false;
        }

        return false;
    }
}
