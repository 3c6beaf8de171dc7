/*
 * Shows alerts, confirmations, a phone-number prompt, an image viewer, one shared progress dialog,
 * toasts and network-state snackbars. The alert overloads, along with showFinalizerErrorDialog and
 * showConfirmDialog, all end in the six-argument showAlertDialog, which returns null without
 * showing anything when UIHelper.isFinishingOrNull reports the context, adds only the buttons it
 * is given, and records any failure to Crashlytics instead of throwing. The progress dialog lives
 * in one static field, so each show replaces the previous one and hideProgressDialog always clears
 * it. The network-state methods turn an activity or weak reference into a view before
 * showNetworkState makes the snackbar.
 */
package com.galvanix.openitemsdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galvanix.openitemsdk.utils.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Alerts, confirmations, toasts, the progress dialog and the network state bar. A finishing or
 * missing context shows nothing.
 */
public class DialogHelper {

    private static final String TAG = "DialogHelper";

    /**
     * The one progress dialog for the whole app, shared by every caller; it keeps the dialog, and
     * so its context, reachable until hideProgressDialog clears it.
     */
    private static ProgressDialog mProgressDialog;

    /** A dialog button: its text and what a click does (null: just close). */
    public static class DialogButton {
        public final String text;
        public final DialogInterface.OnClickListener listener;

        public DialogButton(String text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /** An item that a list dialog shows. */
    public interface ListDialogItem {
        String getTitle();

        String getItem();
    }

    public interface NumberEnteredListener {
        void numberEntered(String number);

        void cancel();
    }

    /** What a confirmation's two buttons do. */
    public static abstract class yesNoDialogListener {
        public void yesButtonClicked() {
        }

        public void noButtonClicked() {
        }
    }

    // Alerts ------------------------------------------------------------------------------------

    public static AlertDialog showAlertDialog(Context context, String message) {
        // The empty title makes the final overload skip setTitle, so the dialog has no title bar.
        return showAlertDialog(context, "", message);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message) {
        // An OK button with a null listener: a click does nothing but close the dialog.
        return showAlertDialog(context, title, message, (DialogInterface.OnClickListener) null);
    }

    public static AlertDialog showAlertDialog(WeakReference<? extends Context> context, String title, String message) {
        // A null reference, or one whose context has been collected, passes null on, and the final
        // overload answers that with null.
        return showAlertDialog(context == null ? null : context.get(), title, message);
    }

    public static AlertDialog showAlertDialog(Context context, String title, JSONObject message) {
        // Shows the object's "Message" field when it has one, else the whole JSON text:
        // {"Message":"Denied"} shows "Denied", and a null object shows an empty message.
        return showAlertDialog(context, title, message == null ? "" : message.optString("Message", message.toString()));
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context, title, message, new DialogButton("OK", okListener), null);
    }

    public static AlertDialog showAlertDialog(WeakReference<? extends Context> context, String title, String message, DialogInterface.OnClickListener okListener) {
        return showAlertDialog(context == null ? null : context.get(), title, message, okListener);
    }

    /**
     * Note the argument order, button first and then title and message, unlike the other
     * overloads.
     */
    public static AlertDialog showAlertDialog(Context context, DialogButton positive, String title, String message) {
        return showAlertDialog(context, title, message, positive, null);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, DialogButton positive, DialogButton negative) {
        return showAlertDialog(context, title, message, positive, negative, null);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, DialogButton positive, DialogButton negative, DialogButton neutral) {
        // A null or finishing context shows nothing and returns null, so callers must allow for a
        // null dialog.
        if (UIHelper.isFinishingOrNull(context)) return null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
            // A null or empty title leaves the dialog without one rather than showing an empty
            // title.
            if (!StringHelper.isNullOrEmpty(title)) builder.setTitle(title);
            // Each button is added only when given, so passing null for one leaves it off the
            // dialog.
            if (positive != null) builder.setPositiveButton(positive.text, positive.listener);
            if (negative != null) builder.setNegativeButton(negative.text, negative.listener);
            if (neutral != null) builder.setNeutralButton(neutral.text, neutral.listener);
            // show() both creates and displays the dialog and returns it, so callers can dismiss
            // it later.
            return builder.show();
        } catch (Exception e) {
            // Any exception from building or showing, such as a window that has gone away, is
            // recorded and turned into a null result.
            Crashlytics.getInstance().recordException(TAG, "[showAlertDialog] " + e.getMessage(), e);
            return null;
        }
    }

    public static AlertDialog showFinalizerErrorDialog(Fragment fragment, int titleId, int messageId) {
        // Checks the fragment's activity before calling getString, which needs the fragment to be
        // attached to work.
        if (UIHelper.isFinishingOrNull(fragment.getActivity())) return null;
        return showAlertDialog(fragment.getActivity(), fragment.getString(titleId), fragment.getString(messageId));
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String yesText, String noText, yesNoDialogListener listener) {
        // Both clicks call the listener without a null check, so a listener must be passed.
        return showAlertDialog(context, title, message,
                new DialogButton(yesText, (dialog, which) -> listener.yesButtonClicked()),
                new DialogButton(noText, (dialog, which) -> listener.noButtonClicked()));
    }

    /** Asks for a phone number; OK hands it on, cancel says so. */
    public static AlertDialog showEnterMobileNumberDialog(Context context, String title, NumberEnteredListener listener) {
        if (UIHelper.isFinishingOrNull(context)) return null;
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        // Cancel is reported once either way: the Cancel button dismisses the dialog, and a back
        // press or outside tap cancels it through the cancel listener. OK hands on the text as
        // typed, which may be empty.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("OK", (d, which) -> listener.numberEntered(input.getText().toString()))
                .setNegativeButton("Cancel", (d, which) -> listener.cancel())
                .setOnCancelListener(d -> listener.cancel())
                .create();
        dialog.show();
        return dialog;
    }

    /** Shows an image (Base64 or a file path) full width; a click closes it. */
    public static AlertDialog showZoomableImageDialog(String image, String title, Context context) {
        // Nothing is shown for a missing image.
        if (UIHelper.isFinishingOrNull(context) || StringHelper.isNullOrEmpty(image)) return null;
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        try {
            // The text is first tried as Base64; when Base64.decode rejects it with
            // IllegalArgumentException, it is read as a file path instead.
            byte[] bytes = android.util.Base64.decode(image, android.util.Base64.DEFAULT);
            view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (IllegalArgumentException notBase64) {
            view.setImageBitmap(BitmapFactory.decodeFile(image));
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(view).create();
        // Set after create so the click handler can refer to the dialog it closes.
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    // Progress ----------------------------------------------------------------------------------

    public static void showProgressDialog(Context context, String message) {
        if (UIHelper.isFinishingOrNull(context)) return;
        // Dismisses any earlier dialog first, so the static field never loses track of one that is
        // still showing.
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // It cannot be cancelled, so it stays until hideProgressDialog is called.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void hideProgressDialog() {
        try {
            // dismiss can throw once the dialog's window has gone, so the error is recorded rather
            // than passed to the caller.
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[hideProgressDialog] " + e.getMessage(), e);
        }
        // Cleared even after a failed dismiss, so repeated calls are harmless and the next show
        // starts fresh.
        mProgressDialog = null;
    }

    // Toasts ------------------------------------------------------------------------------------

    public static void showShortToast(Context context, String message) {
        if (!UIHelper.isFinishingOrNull(context)) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        if (!UIHelper.isFinishingOrNull(context)) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // Network state -----------------------------------------------------------------------------

    public static void showInternetDisconnected(Activity activity) {
        // A finishing activity gets no snackbar; otherwise it shows on the root view from
        // UIHelper.getRootView.
        if (!UIHelper.isFinishingOrNull(activity)) showInternetDisconnected(UIHelper.getRootView(activity));
    }

    public static void showInternetDisconnected(WeakReference<View> view) {
        if (view != null) showInternetDisconnected(view.get());
    }

    public static void showInternetDisconnected(View view) {
        // An indefinite snackbar stays until it is dismissed or another snackbar, such as the
        // short "Connected" one, replaces it.
        showNetworkState(view, "No internet connection", Snackbar.LENGTH_INDEFINITE);
    }

    public static void showInternetConnected(WeakReference<View> view) {
        if (view != null) showInternetConnected(view.get());
    }

    public static void showInternetConnected(View view) {
        showNetworkState(view, "Connected", Snackbar.LENGTH_SHORT);
    }

    private static void showNetworkState(View view, String text, int duration) {
        // A null view, including one from a cleared weak reference, shows nothing.
        if (view == null) return;
        try {
            // Snackbar.make throws when it finds no suitable parent view; that is recorded instead
            // of crashing.
            Snackbar.make(view, text, duration).show();
        } catch (Exception e) {
            Crashlytics.getInstance().recordException(TAG, "[showNetworkState] " + e.getMessage(), e);
        }
    }
}
