/*
 * Classifies throwables by type and message text and decides how each one is logged, recorded and
 * shown to the user. Every handleException overload funnels into the five-argument version. That
 * version drops null and dead-object cases, sends message-matched parse failures to the crash
 * reporter, and ignores orientation errors. Network failures are recorded in OpenItemData and
 * shown as a snackbar, a disconnected view or a dialog. Other exceptions are stored in
 * OpenItemData or sent to the crash reporter, logged, and then shown as an alert unless they are
 * SSL-related, silent or have no message.
 */
package com.galvanix.openitemsdk.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.DeadObjectException;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.galvanix.openitemsdk.OpenItemSDK;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class ExceptionHelper
{
    final private static String TAG = ExceptionHelper.class.getSimpleName();
    public static final int Exception = 0;
    public static final int Warning = 1;
    public static final int Success = 2;
    public static final int Info = 3;
    public static final int C_AccessEventLimitExceeded = 704;

    public static void log(Throwable t)
    {
        t.printStackTrace();
    }

    /**
     * When the message is null or empty, builds a description from the top stack frame instead:
     * its method name, file name and line number.
     */
    public static String extractExceptionMessage(IOException e)
    {
        String strError = e.getMessage();

        if(StringHelper.isNullOrEmpty(strError))
        {
            StackTraceElement[] trace = e.getStackTrace();

            if(trace != null)
                strError = "IOException occured in method " + trace[0].getMethodName() + " - File name is " + trace[0].getFileName() + " - At line number: " + trace[0].getLineNumber();
            else
                strError = "No stacktrace for IOException";
        }

        return strError;
    }

    public static void handleException(WeakReference<Context> weakReferenceContext, Throwable t)
    {
        handleException(weakReferenceContext, "Exception", t);
    }

    public static void handleException(Context context, Throwable t)
    {
        handleException(context, "Exception", t);
    }

    /**
     * Returns true for Volley timeout, no-connection and network errors, and for UnknownHost,
     * SocketTimeout and Connect exceptions. It also returns true for SSL handshake, socket or SSL
     * exceptions whose messages contain particular connection-drop phrases. Those phrase checks
     * are case-sensitive, except "Software caused connection abort", which ignores case.
     */
    public static boolean isNetworkException(Throwable t)
    {
        boolean isNetworkException = false;

        if(t instanceof SSLHandshakeException)
        {
            if(t.getMessage() != null &&  t.getMessage().contains("Connection closed by peer"))
            {
                return true;
            }
        }

        if(t instanceof SocketException)
        {
            if(t.getMessage() != null && (t.getMessage().contains("Connection reset by peer") || t.getMessage().contains("Connection timed out")) )
            {
                return true;
            }
        }

        // Once this is true, the SSL and socket message checks below are skipped, because the
        // final expression already returns true.
        isNetworkException = t instanceof TimeoutError || t instanceof NoConnectionError;

        if (!isNetworkException && t instanceof SSLException)
        {
            if(t.getMessage() != null &&  t.getMessage().contains("Connection timed out"))
            {
                return true;
            }
        }

        if (!isNetworkException && t instanceof SocketException)
        {
            if(t.getMessage() != null &&  StringHelper.ContainsIgnoreCase(t.getMessage(),"Software caused connection abort"))
            {
                return true;
            }
        }

        return isNetworkException || t instanceof NetworkError ||
                t instanceof UnknownHostException || t instanceof SocketTimeoutException || t instanceof ConnectException;
    }

    /**
     * DeadObjectException is Android's signal that the remote process behind a binder call is
     * gone. The core handler silently ignores these.
     */
    public static boolean isDeadObjectException(Throwable t)
    {
        return t != null && t instanceof DeadObjectException;
    }

    /**
     * Looks only one level down the cause chain, then at t itself, then falls back to a text match
     * on "SSL" in the message using the StringHelper comparison. So a non-SSL exception can still
     * count as SSL because of its message.
     */
    public static boolean isSSLException(Throwable t)
    {
        if(t == null)
            return false;

        Throwable e;

        if(t.getCause() != null)
        {
            e = t.getCause();

            if(e instanceof SSLException)
                return true;
        }

        if(t instanceof SSLException)
            return true;

        if(StringHelper.SafeContainsIgnoreCaseAndWhiteSpaceNonAplhaNumerics(t.getMessage(), "SSL"))
            return true;

        return false;
    }

    /**
     * Matches purely on message text; the exception type is never checked, so any throwable whose
     * message contains either phrase qualifies.
     */
    public static boolean isMagicNumberException(Throwable t)
    {
        if(t == null)
            return false;

        String strMessage = t.getMessage();

        if(StringHelper.isNullOrEmpty(strMessage))
            return false;

        return strMessage.contains("End of input at character 0 of") || strMessage.contains("magic number");
    }

    /**
     * Requires both an IllegalStateException and the exact message fragment; other exception types
     * with that text return false.
     */
    public static boolean isSetOrientationException(Throwable t)
    {
        if(t == null)
            return false;

        if(t instanceof IllegalStateException)
        {
            String msg=t.getMessage();
            if(!StringHelper.isNullOrEmpty(msg))
            {
                return msg.contains("Only fullscreen activities can request orientation");
            }
        }

        return false;
    }

    /**
     * A null reference is ignored here. A cleared reference passes a null context, which the core
     * method then drops without logging.
     */
    public static void handleException(WeakReference<Context> weakReferenceContext, String strTitle, Throwable t)
    {
        if(weakReferenceContext != null)
            handleException(weakReferenceContext.get(), strTitle, t, null);
    }

    public static void handleException(Context context, String strTitle, Throwable t)
    {
        handleException(context, strTitle, t, null);
    }

    /**
     * Silent mode with an empty title. Logging and recording still happen. For network errors an
     * activity-anchored disconnected view can still appear; only the fallback alert and the
     * general alerts are suppressed.
     */
    public static void handleExceptionSilent(Context context, Throwable t)
    {
        handleException(context, true, "", t, null);
    }

    public static void handleException(Context context, String strTitle, Throwable t, DialogInterface.OnClickListener listener)
    {
        handleException(context, false, strTitle, t, listener);
    }

    public static void handleException(Context context, boolean isSilentMode, String strTitle, Throwable t, DialogInterface.OnClickListener listener)
    {
        // Null context or throwable, and dead-object exceptions, return before anything is logged.
        if (context == null || t == null || isDeadObjectException(t))
            return;

        Log.e(TAG,"Exception", t);

        // These failures are reported to the crash reporter and never shown to the user. Any
        // failure inside the reporter itself is swallowed so that handling still returns quietly.
        if (isMagicNumberException(t))
        {
            try
            {
                Crashlytics.getInstance().recordException(TAG,"[handleException] MagicNumberException"+t.getMessage(), t);
            }
            catch (Exception ex)
            {

            }
            return;
        }

        if (isSetOrientationException(t))
        {
            return;
        }

        boolean isDisconnected = isNetworkException(t);

        if(isDisconnected)
        {
            // The key is prefixed with a millisecond timestamp, so repeated network failures are
            // stored as separate entries.
            OpenItemData.getInstance().addException(DateHelper.getDateTimeMillisecondFormatted() +" ExceptionHelper.handleException.isNetworkException", "Please check your internet connection.");

            // Timeouts only get a snackbar, and only when the context is an Activity that is not
            // finishing. Otherwise nothing is shown.
            if(t instanceof TimeoutError)
            {
                if(context instanceof Activity)
                {
                    if(!UIHelper.isFinishingOrNull(context))
                    {
                        try
                        {
                            Activity activity = (Activity)context;
                            View rootView = UIHelper.getRootView(activity);
                            SnackbarHelper.showExceptionSnackbar(rootView, "Request Timeout: Please Refresh.");
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }
            }
            else
            {
                   // SSL-related network failures stay hidden unless BuildHelper reports a debug
                   // device serial. When the context is not an Activity, the SDK's main activity
                   // is used as the anchor instead.
                   if ((!isSSLException(t) || BuildHelper.isDebugDeviceSerial()) && context != null)
                {
                    Activity activity = null;

                    if (context instanceof Activity)
                    {
                        activity = (Activity) context;
                    } else {
                        Activity mainActivity = OpenItemSDK.getMainActivity();
                        if (mainActivity instanceof Activity)
                            activity = mainActivity;
                    }

                    if (activity != null && activity instanceof Activity)
                    {
                        final int contentViewId = android.R.id.content;
                        final Window window = activity.getWindow();
                        // Anchors the disconnected view on android.R.id.content. If that view is
                        // missing, nothing is shown and control reaches the return below.
                        final View activityRootView = window.getDecorView().findViewById(contentViewId);
                        if (activityRootView != null)
                        {
                            DialogHelper.showInternetDisconnected(new WeakReference<>(activityRootView));
                            return;
                        }
                    } else if (!isSilentMode)
                    {
                        DialogHelper.showAlertDialog(new WeakReference<>(context), "Network Error", "Please check your internet connection.", listener);
                        return;
                    }
                }
            }
            // Network failures never reach the logging and alert path below.
            return;
        }
        else
        {
            // With no current work item, the exception goes to the crash reporter. Otherwise it is
            // kept in OpenItemData's timestamped exception log.
            if (OpenItemData.getInstance().currentWorkItem == null)
                Crashlytics.getInstance().recordException(TAG,"[handleException] WorkItem Null : "+t.getMessage(), t);
            else
                OpenItemData.getInstance().addException(DateHelper.getDateTimeMillisecondFormatted()+" ExceptionHelper.handleException", t.getMessage());
        }

        Logger.e(TAG, strTitle, t, false, true);

        String strMessage;

        // Logger.e has already run by this point, so SSL and silent cases are logged but produce
        // no UI.
        if (isSSLException(t))
            return;

        if(isSilentMode)
            return;

        strMessage = t.getMessage();

        if(StringHelper.isNullOrEmpty(strMessage))
            return;

        // A "Failed to read JSON" message without a listener becomes a long toast when an activity
        // is available, falling back to the SDK main activity. With no activity it becomes an
        // alert; the listener passed there is null in this branch.
        if (listener == null && strMessage.contains("Failed to read JSON"))
        {
            if (context == null)
                return;

            Activity activity = null;

            if (context instanceof Activity)
            {
                activity = (Activity) context;
            } else {
                Activity mainActivity = OpenItemSDK.getMainActivity();
                if (mainActivity instanceof Activity)
                    activity = mainActivity;
            }

            if (activity == null)
                DialogHelper.showAlertDialog(new WeakReference<>(context), strTitle, "Please contact your system administrator. The following exception has occurred:" + strMessage, listener);
            else
                DialogHelper.showLongToast(activity, "Exception: " + strMessage);
            return;
        }

        // The message is appended directly after the colon with no space, so "bad id" shows as
        // "...occurred:bad id".
        DialogHelper.showAlertDialog(new WeakReference<>(context), strTitle, "Please contact your system administrator. The following exception has occurred:" + strMessage, listener);
    }
}
