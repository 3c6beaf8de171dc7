/*
 * Base class for the booking options shown as rows in a RecyclerView. Each subclass supplies a
 * label, an icon, an optional description, a register check and a click action, and this class
 * resolves resources through the host fragment's context. ViewHolder binds one channel to a row by
 * calling those getters. register returns the channel or null, so a caller can skip channels that
 * are turned off. Shared helpers show a warning snackbar over the activity content and gate
 * contact-based flows on the READ_CONTACTS permission.
 */
package com.galvanix.accesscontrol.modules.booking.channels;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.modules.booking.BookingConfig;
import com.galvanix.accesscontrol.modules.booking.lib.BookingHelper;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.openitemcore.lib.utils.actions.Action;

/**
 * Manipulates the behaviour of a booking channel
 */
public abstract class BookingChannel {
    private View.OnClickListener onClick;
    /**
     * The host fragment. All context and activity lookups go through it, so they return null while
     * the fragment is detached.
     */
    Fragment fragment;
    /**
     * Stored by setOnResultListener and returned by getOnResultListener; this class never calls it
     * itself.
     */
    BookingHelper.OnResultListener onResultListener;

    public BookingChannel(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads a drawable for a subclass. It returns null when the fragment has no context, and in
     * that case ViewHolder.bind leaves the image unchanged.
     */
    Drawable getDrawable(int iconIdentifier) {
        if (getContext() != null)
            return getContext().getResources().getDrawable(iconIdentifier);
        return null;
    }

    /**
     * Resolves a string resource. It falls back to an empty string, not null, when the fragment is
     * detached.
     */
    String getLabel(int labelIdentifier) {
        if (getContext() != null)
            return getContext().getString(labelIdentifier);

        return "";
    }

    public abstract String getLabel();

    public abstract Drawable getDrawable();

    /**
     * Defaults to empty, which makes ViewHolder.bind hide the description row.
     */
    public String getDescription() {
        return "";
    }

    public abstract void onClick(View view, BookingConfig config);

    /**
     * Does nothing by default. Subclasses that start activities for a result override it to handle
     * the reply.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Returns this when the channel is enabled, or null to leave it out.
     */
    public abstract BookingChannel register();

    /**
     * creates overridable list of booking channel elements
     * defaults in displaying icons, labels and onClick listeners
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_booking_channel)
        TextView tvBookingChannel;
        @BindView(R.id.tv_channel_desc)
        TextView tvChannelDescription;
        @BindView(R.id.iv_booking_channel)
        ImageView ivBookingChannel;
        View v;

        /**
         * Butter Knife fills the three bound views from itemView. The root view is kept so a click
         * listener can be attached to it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            v = itemView;
        }

        public void bind(BookingChannel bookingChannel) {

            Drawable icon = bookingChannel.getDrawable();
            String label = bookingChannel.getLabel();
            // The icon is set only when both the icon and a context exist. Otherwise a recycled
            // row keeps the image from its previous channel.
            if (icon != null && bookingChannel.getContext() != null)
                ivBookingChannel.setImageDrawable(icon);

            // A null label likewise keeps the row's previous text.
            if (label != null) {
                tvBookingChannel.setText(label);
            }
            Log.d("BookingChannel", "Channel: " + label + " Description: " + bookingChannel.getDescription());
            // The description row appears only for non-empty text. Otherwise it is set to GONE, so
            // it takes up no space.
            if (!StringHelper.isNullOrEmpty(bookingChannel.getDescription())) {
                tvChannelDescription.setVisibility(View.VISIBLE);
                tvChannelDescription.setText(bookingChannel.getDescription());
            } else {
                tvChannelDescription.setVisibility(View.GONE);
            }
        }

        /**
         * sets on click listener to the view with the view holders encapsulating it
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            v.setOnClickListener(onClickListener);
        }

        /**
         * Returns the row's root view, which is the view that setOnClickListener attaches to.
         */
        public View getViewAnchor() {
            return v;
        }
    }

    /**
     * Returns null while the fragment is not attached to a context.
     */
    public Context getContext() {
        return fragment.getContext();
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BookingChannel setOnResultListener(BookingHelper.OnResultListener listener) {
        this.onResultListener = listener;
        return this;
    }

    public BookingHelper.OnResultListener getOnResultListener() {
        return this.onResultListener;
    }

    /**
     * Anchors the snackbar on the first child of the activity's content frame and skips the banner
     * if that child is missing. Any exception, such as the null activity of a detached fragment,
     * is swallowed.
     */
    public void showWarningBanner(Context context, String message) {
        try {
            ViewGroup view = getActivity().findViewById(android.R.id.content);
            view = (ViewGroup) view.getChildAt(0);

            if (view != null)
                SnackbarHelper.showWarningSnackbar(view, message, Snackbar.LENGTH_LONG);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when READ_CONTACTS is already granted. Otherwise it shows an indefinite
     * prompt whose Ok button asks for the permission, and returns false. The caller then has to
     * start again after the grant.
     */
    public boolean requestBookingPermissions(Fragment fragment, View view) {
        // Returns false without prompting when there is no attached activity to check the
        // permission against.
        if (fragment == null || fragment.getActivity() == null)
            return false;

        int storagePermission = ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_CONTACTS);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            if (view == null) {
                // With no anchor view given, the activity's content view is used for the prompt.
                view = fragment.getActivity().findViewById(android.R.id.content);
            }

            if (view != null) {
                SnackbarHelper.showWarningSnackbar(view, R.string.contacts_permission, Snackbar.LENGTH_INDEFINITE, new Action("Ok", view1 -> {
                    // The grant result comes back to this fragment's onRequestPermissionsResult
                    // under this request code. The original action does not resume by itself.
                    fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, Utils.REQUEST_CODE_PERMISSION_READ_CONTACTS);
                }));
            }
            return false;
        }

        return true;
    }
}
