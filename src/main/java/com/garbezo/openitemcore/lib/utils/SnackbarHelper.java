package com.garbezo.openitemcore.lib.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.utils.actions.Action;

public class SnackbarHelper {

    private static final String TAG = "SnackbarHelper";

    public static final int SUCCESS = 0;
    public static final int EXCEPTION = 1;
    public static final int WARNING = 2;
    public static final int INFO = 3;
    public static final int NOTIFICATION = 4;

    /**
     * Any duration other than the three Snackbar constants is treated as LENGTH_LONG.
     */
    private static int _MapDuration(int frameWorkDuration) {
        switch (frameWorkDuration) {
            case Snackbar.LENGTH_SHORT:
                return Snackbar.LENGTH_SHORT;

            default:
            case Snackbar.LENGTH_LONG:
                return Snackbar.LENGTH_LONG;

            case Snackbar.LENGTH_INDEFINITE:
                return Snackbar.LENGTH_INDEFINITE;
        }
    }

    /**
     * Unknown level values fall back to INFO, so the level switch in getSnackbar always matches a
     * known case.
     */
    private static int _MapLevel(int snackbarLevel) {
        switch (snackbarLevel) {
            default:
            case INFO:
                return INFO;

            case SUCCESS:
                return SUCCESS;

            case WARNING:
                return WARNING;

            case NOTIFICATION:
                return NOTIFICATION;

            case EXCEPTION:
                return EXCEPTION;
        }
    }

    public static Snackbar getSnackbar(View view, String message, int duration, Action action, int level) {
        Snackbar snackbar = getSnackbar(view, message, duration, level);

        if (action != null) {
            // The action button is added only when both a listener and a non-empty label are
            // present; otherwise the plain snackbar is returned.
            if (action.getListener() != null && !StringHelper.isNullOrEmpty(action.getLabel())) {
                snackbar.setAction(action.getLabel(), action.getListener());
            }
        }

        return snackbar;
    }

    /**
     * Method creates and returns a Snackbar depending on Level type.
     */
    public static Snackbar getSnackbar(View view, String message, int duration, int level) {
        int frameWorkDuration = _MapDuration(duration);

        switch (_MapLevel(level)) {
            case SUCCESS:
                return Snackbar.make(view, message, frameWorkDuration)
                        .setBackgroundTint(view.getContext().getResources().getColor(R.color.colorSuccess))
                        .setActionTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceSuccessAccent))
                        .setTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceSuccess));

            case EXCEPTION:
                return Snackbar.make(view, message, frameWorkDuration)
                        .setBackgroundTint(view.getContext().getResources().getColor(R.color.colorException))
                        .setActionTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceExceptionAccent))
                        .setTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceException));

            case WARNING:
                return Snackbar.make(view, message, frameWorkDuration)
                        .setBackgroundTint(view.getContext().getResources().getColor(R.color.colorWarning))
                        .setActionTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceWarningAccent))
                        .setTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceWarning));

            case NOTIFICATION:
                return Snackbar.make(view, message, frameWorkDuration)
                        .setBackgroundTint(view.getContext().getResources().getColor(R.color.colorNotification))
                        .setActionTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceNotificationAccent))
                        .setTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceNotification));

            default:
            case INFO:
                return Snackbar.make(view, message, frameWorkDuration)
                        .setBackgroundTint(view.getContext().getResources().getColor(R.color.colorInfo))
                        .setActionTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceInfoAccent))
                        .setTextColor(view.getContext().getResources().getColor(R.color.colorOnSurfaceInfo));
        }
    }

    /**
     * Get Success Snackbar
     *
     * @param view         the snackbar will appear under.
     * @param textResource Resource ID for accessing the message to be displayed.
     * @param duration     is how long the snackbar should be displayed for.
     */
    public static Snackbar getSuccessSnackbar(View view, @StringRes int textResource, int duration) {
        // An unresolvable resource or missing context leaves the message empty instead of
        // throwing.
        String text = "";
        if (view != null) {
            try {
                if (view.getContext() != null) {
                    text = view.getContext().getResources().getString(textResource);
                }
            } catch (Exception ignored) {
            }
        }
        return getSnackbar(view, text, duration, SUCCESS);
    }

    /**
     * Get Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static Snackbar getSuccessSnackbar(View view, String text, int duration) {
        return getSnackbar(view, text, duration, SUCCESS);
    }

    /**
     * Get Success Snackbar:
     * <p/>
     *
     * @param view         the snackbar will appear under.
     * @param textResource Resource ID for accessing the message to be displayed.
     * @param duration     is how long the snackbar should be displayed for.
     * @param action       is the listener to activate on any action
     */
    public static Snackbar getSuccessSnackbar(View view, @StringRes int textResource, int duration, Action action) {
        String text = "";
        if (view != null) {
            try {
                if (view.getContext() != null) {
                    text = view.getContext().getResources().getString(textResource);
                }
            } catch (Exception ignored) {
            }
        }
        return getSnackbar(view, text, duration, action, SUCCESS);
    }

    /**
     * Get Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static Snackbar getSuccessSnackbar(View view, String text, int duration, Action action) {
        return getSnackbar(view, text, duration, action, SUCCESS);
    }

    /**
     * Get ExceptionMessage Snackbar
     * <p/>
     *
     * @param view         the snackbar will appear under.
     * @param errorMessage the snackbar will displayed.
     * @param duration     is how long the snackbar should be displayed for.
     */
    public static Snackbar getExceptionSnackbar(View view, String errorMessage, int duration) {
        // Every exception snackbar built without an action is also logged at debug level.
        Log.d("SnackbarException", "" + errorMessage);
        return getSnackbar(view, errorMessage, duration, EXCEPTION);
    }

    /**
     * Get ExceptionMessage Snackbar
     * <p/>
     *
     * @param view         the snackbar will appear under.
     * @param errorMessage the snackbar will displayed.
     * @param duration     is how long the snackbar should be displayed for.
     * @param action       is the listener to activate on any action
     */
    public static Snackbar getExceptionSnackbar(View view, String errorMessage, int duration, Action action) {
        return getSnackbar(view, errorMessage, duration, action, EXCEPTION);
    }

    /**
     * Get Warning Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static Snackbar getWarningSnackbar(View view, String text, int duration) {
        return getSnackbar(view, text, duration, WARNING);
    }

    /**
     * Get Warning Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static Snackbar getWarningSnackbar(View view, String text, int duration, Action action) {
        return getSnackbar(view, text, duration, action, WARNING);
    }

    /**
     * Get Notification Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static Snackbar getNotificationSnackbar(View view, String text, int duration) {
        return getSnackbar(view, text, duration, NOTIFICATION);
    }

    /**
     * Get Notification Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static Snackbar getNotificationSnackbar(View view, String text, int duration, Action action) {
        return getSnackbar(view, text, duration, action, NOTIFICATION);
    }

    /**
     * Get Info Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static Snackbar getSnackbar(View view, String text, int duration) {
        return getSnackbar(view, text, duration, INFO);
    }

    /**
     * Get Info Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static Snackbar getSnackbar(View view, String text, int duration, Action action) {
        return getSnackbar(view, text, duration, action, INFO);
    }

    /**
     * Simple: Shows Info Text no Action Button default Info Snackbar
     */
    public static void showSnackbar(View view, String text, int duration) {
        Snackbar s = getSnackbar(view, text, duration);
        s.show();
    }

    /**
     * Simple: Shows Info Text, no Action Button default LONG Info Snackbar
     */
    public static void showSnackbar(View view, String text) {
        // A null view is silently ignored here, unlike the overload with a duration.
        if (view != null) {
            showSnackbar(view, text, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Simple: Shows Info Text, having a specific duration specified, no Action Button
     * default Info Snackbar with custom duration
     *
     * @param view     the snackbar will appear under.
     * @param labelRes Resource ID for accessing the message to be displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static void showSnackbar(View view, @StringRes int labelRes, int duration) {
        // If the resource cannot be read the snackbar still shows, with an empty message.
        String text = "";
        if (view != null) {
            try {
                if (view.getContext() != null) {
                    text = view.getContext().getResources().getString(labelRes);
                }
            } catch (Exception ignored) {
            }
        }
        showSnackbar(view, text, duration);
    }

    /**
     * Simple: Shows Info Text, having a specific duration specified, with an Action Button
     * specified default Info Snackbar with custom duration with action
     *
     * @param view     the snackbar will appear under.
     * @param text     the message will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static void showSnackbar(View view, String text, int duration, Action action) {
        Snackbar snackbar = getSnackbar(view, text, duration, action);
        snackbar.show();
    }

    public static void showSnackbar(View view, @StringRes int labelRes, int duration, Action action) {
        String text = "";
        if (view != null) {
            try {
                if (view.getContext() != null) {
                    text = view.getContext().getResources().getString(labelRes);
                }
            } catch (Exception ignored) {
            }
        }
        SnackbarHelper.showSnackbar(view, text, duration, action);
    }

    public static void showWarningSnackbar(View view, String text, int duration) {
        getWarningSnackbar(view, text, duration).show();
    }

    public static void showWarningSnackbar(View view, String text) {
        if (view != null) {
            showWarningSnackbar(view, text, Snackbar.LENGTH_LONG);
        }
    }

    public static void showWarningSnackbar(View view, String text, int duration, Action action) {
        getWarningSnackbar(view, text, duration, action).show();
    }

    /**
     * Show Warning Snackbar:
     * <p/>
     *
     * @param view        the snackbar will appear under.
     * @param messageRes  Resource ID for accessing the message to be displayed.
     * @param duration    is how long the snackbar should be displayed for.
     * @param functionRef is the listener to activate on any action
     */
    public static void showWarningSnackbar(View view, @StringRes int messageRes, int duration, Action functionRef) {
        String text = "";
        if (view != null) {
            try {
                if (view.getContext() != null) {
                    text = view.getContext().getResources().getString(messageRes);
                }
            } catch (Exception ignored) {
            }
        }
        showWarningSnackbar(view, text, duration, functionRef);
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param view        the snackbar will appear under.
     * @param messageRes  Resource ID for accessing the message to be displayed.
     * @param duration    is how long the snackbar should be displayed for.
     * @param functionRef is the listener to activate on any action
     */
    public static void showExceptionSnackbar(View view, @StringRes int messageRes, int duration, Action functionRef) {
        String text = "";
        if (view != null) {
            if (view.getContext() != null) {
                try {
                    text = view.getContext().getResources().getString(messageRes);
                } catch (Exception ignored) {
                }
            }
        }
        showExceptionSnackbar(view, text, duration, functionRef);
    }

    /**
     * Show Simple Exception Snackbar:
     * <p/>
     * with no action
     *
     * @param view         the snackbar will appear under.
     * @param errorMessage the snackbar will displayed.
     */
    public static void showExceptionSnackbar(View view, String errorMessage) {
        // With no view, the message is only logged instead of shown.
        if (view != null) {
            showExceptionSnackbar(view, errorMessage, Snackbar.LENGTH_LONG);
        } else {
            Log.d("Snackbar", "NullAnchorViewException: " + errorMessage);
        }
    }

    /**
     * Show Simple Exception Snackbar:
     * <p/>
     * with no action
     *
     * @param view         the snackbar will appear under.
     * @param textResource Resource ID for accessing the message to be displayed.
     */
    public static void showExceptionSnackbar(View view, @StringRes int textResource) {
        if (view != null) {
            String errorMessage = "";
            try {
                if (view.getContext() != null) {
                    errorMessage = view.getContext().getResources().getString(textResource);
                }
            } catch (Exception ignored) {
            }
            showExceptionSnackbar(view, errorMessage);
        } else {
            Log.d(TAG, "[showExceptionSnackbar] NullViewException");
        }
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param view         the snackbar will appear under.
     * @param textResource the resource id of the text to be displayed.
     * @param duration     is how long the snackbar should be displayed for.
     */
    public static void showExceptionSnackbar(View view, @StringRes int textResource, int duration) {
        String errorMessage = "";
        if (view != null) {
            if (view.getContext() != null) {
                try {
                    errorMessage = view.getContext().getResources().getString(textResource);
                } catch (Exception ignored) {
                }
            }
        }
        // Unlike the two-argument overload, a null view is not guarded here and reaches
        // Snackbar.make.
        getExceptionSnackbar(view, errorMessage, duration).show();
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static void showExceptionSnackbar(View view, String text, int duration) {
        getExceptionSnackbar(view, text, duration).show();
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param activity     the activity of the view the snackbar will appear under.
     * @param viewId       view resource id the snackbar will appear under
     * @param errorMessage the snackbar will displayed.
     * @param duration     is how long the snackbar should be displayed for.
     */
    public static void showExceptionSnackbar(final Activity activity, int viewId, String errorMessage, int duration) {
        // Nothing is shown if the activity is finishing or the view id is not found.
        if (!UIHelper.isFinishingOrNull(activity)) {
            View view = activity.findViewById(viewId);
            if (view != null) {
                showExceptionSnackbar(view, errorMessage, duration);
            }
        }
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param activity     the activity of the view the snackbar will appear under.
     * @param view         the snackbar will appear under.
     * @param errorMessage the snackbar will displayed.
     * @param duration     is how long the snackbar should be displayed for.
     */
    public static void showExceptionSnackbar(final Activity activity, final View view, final String errorMessage, final int duration) {
        if (!UIHelper.isFinishingOrNull(activity)) {
            // Posts to the UI thread so this can be called from background threads; any failure
            // while showing is swallowed.
            activity.runOnUiThread(() -> {
                try {
                    getExceptionSnackbar(view, errorMessage, duration)
                            .show();
                } catch (Exception ignored) {
                }
            });
        }
    }

    /**
     * Show Exception Snackbar:
     * <p/>
     *
     * @param view         the snackbar will appear under.
     * @param errorMessage the snackbar will displayed.
     * @param duration     is how long the snackbar should be displayed for.
     * @param action       is the listener to activate on any action
     */
    public static void showExceptionSnackbar(View view, String errorMessage, int duration, Action action) {
        getExceptionSnackbar(view, errorMessage, duration, action).show();
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     Resource ID for accessing the message to be displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static void showSuccessSnackbar(View view, @StringRes int text, int duration) {
        getSuccessSnackbar(view, text, duration).show();
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view the snackbar will appear under.
     * @param text the snackbar will displayed.
     */
    public static void showSuccessSnackbar(View view, String text) {
        if (view != null) {
            showSuccessSnackbar(view, text, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view the snackbar will appear under.
     * @param text Resource ID for accessing the message to be displayed.
     */
    public static void showSuccessSnackbar(View view, @StringRes int text) {
        // No null check on the view here, unlike the String overload.
        showSuccessSnackbar(view, text, Snackbar.LENGTH_LONG);
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     Resource ID for accessing the message to be displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static void showSuccessSnackbar(View view, @StringRes int text, int duration, Action action) {
        getSuccessSnackbar(view, text, duration, action).show();
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static void showSuccessSnackbar(View view, String text, int duration, Action action) {
        getSuccessSnackbar(view, text, duration, action).show();
    }

    /**
     * Show Success Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static void showSuccessSnackbar(View view, String text, int duration) {
        getSuccessSnackbar(view, text, duration).show();
    }

    /**
     * Show Notification Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     */
    public static void showNotificationSnackbar(View view, String text, int duration) {
        getNotificationSnackbar(view, text, duration).show();
    }

    /**
     * Show Notification Snackbar:
     * <p/>
     *
     * @param view     the snackbar will appear under.
     * @param text     the snackbar will displayed.
     * @param duration is how long the snackbar should be displayed for.
     * @param action   is the listener to activate on any action
     */
    public static void showNotificationSnackbar(View view, String text, int duration, Action action) {
        getNotificationSnackbar(view, text, duration, action).show();
    }

    /**
     * Show Snackbar:
     * <p/>
     *
     * @param snackbar the snackbar already initialized and ready to display
     */
    public static void showSnackbar(Snackbar snackbar) {
        // Null snackbars are ignored.
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
