/*
 * Shows the ways to start a visitor booking as a vertical list of channels and the user's existing
 * booking pins as a horizontal strip read live from a local Realm database. onCreate builds the
 * view model, the channel adapter and a Realm query whose change listener updates the strip;
 * onCreateView then binds these adapters, so it relies on onCreate having run first. Channels
 * given wizardLauncher return a booking that is sent through the view model, and the result comes
 * back through onVisitorBooking, which opens a share sheet for the first contact. Pins are fetched
 * from the server on resume, on pull-to-refresh, after a pin is deleted and after each booking
 * request; a fetch replaces the stored pins, and the Realm listener then redraws the strip. When
 * the passcode switch is on, a channel tap first goes through device authentication.
 */
package com.galvanix.accesscontrol.modules.booking;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.annimon.stream.Optional;
import com.google.android.material.snackbar.Snackbar;
import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.api.booking.RequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.databinding.BookingsBinding;
import com.galvanix.accesscontrol.lib.contacts.Contact;
import com.galvanix.accesscontrol.lib.sharing.ShareManager;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.booking.adapters.BookingChannelAdapter;
import com.galvanix.accesscontrol.modules.booking.adapters.BookingPinsAdapter;
import com.galvanix.accesscontrol.modules.booking.channels.AdvancedBooking;
import com.galvanix.accesscontrol.modules.booking.channels.BookingChannel;
import com.galvanix.accesscontrol.modules.booking.channels.DeliveryAndCollectionBooking;
import com.galvanix.accesscontrol.modules.booking.channels.FutureBooking;
import com.galvanix.accesscontrol.modules.booking.channels.GroupBooking;
import com.galvanix.accesscontrol.modules.booking.channels.InviteViaContact;
import com.galvanix.accesscontrol.modules.booking.channels.InviteViaNumber;
import com.galvanix.accesscontrol.modules.booking.channels.PurposeOfVisitBooking;
import com.galvanix.accesscontrol.modules.booking.channels.RegularsBooking;
import com.galvanix.accesscontrol.modules.booking.lib.BookingManager;
import com.galvanix.accesscontrol.modules.booking.model.BookingViewModel;
import com.galvanix.accesscontrol.modules.booking.repositories.BookingRepository;
import com.galvanix.accesscontrol.modules.booking.repositories.RealmBookingDataSource;
import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.BookingException;
import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.ExpiredUserException;
import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.NetworkException;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizard;
import com.galvanix.accesscontrol.modules.booking.wizard.BookingWizardContract;
import com.galvanix.accesscontrol.utils.Utils;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.DownloadHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;
import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.LookupItemContract;
import com.galvanix.openitemsdk.helpers.communication.realm.RealmController;
import com.galvanix.openitemsdk.repositories.LookupItemRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.garbezo.contactpicker.contact.ContactDescription;
import com.garbezo.contactpicker.contact.ContactSortOrder;
import com.garbezo.contactpicker.core.ContactPickerActivity;
import com.garbezo.contactpicker.picture.ContactPictureType;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class BookingsFragment extends Fragment {
    public static final String TAG = "BookingsFragment";

    private BookingsBinding binding;
    public boolean isGroupBooking = false;

    /**
     * Live Realm results holding only pins not marked for delete, newest BookingDateTime first.
     * They are shared with mBookingPinsAdapter, so database changes reach the strip without a
     * reload. Stays null when no Realm instance could be opened.
     */
    private RealmResults<BookingPin> pins;

    /**
     * Channel tapped last. onActivityResult replays its click after a successful device credential
     * check, so it must be set before authentication starts.
     */
    private BookingChannel mActive;
    private BookingViewModel mViewModel;
    private BookingChannelAdapter mBookingChannelAdapter;
    private BookingPinsAdapter mBookingPinsAdapter;

    /**
     * Shown when a booking request subscribes. Dismissed when that request terminates, and again
     * when the result event arrives.
     */
    private ProgressDialog mCreateBookingDialog;
    /**
     * The pin refresh in flight. It is disposed before a new refresh starts, so an older response
     * cannot overwrite a newer one.
     */
    private Disposable mRefreshRequest;

    /**
     * Collects pin refresh subscriptions so that onDestroy can cancel them. It is null if onCreate
     * failed before creating it.
     */
    private CompositeDisposable mDisposable;
    /**
     * Realm instance owned by this fragment. It is opened in onCreate and closed in onDestroy;
     * pins stays valid only while it is open.
     */
    private Realm realm;

    /**
     * Callback to execute when the fragment need to start the booking process.
     */
    ActivityResultLauncher<BookingWizard> wizardLauncher = registerForActivityResult(new BookingWizardContract(), booking -> {
        // A null wizard result is ignored. The launcher is registered as a field initializer
        // because AndroidX only allows registration before the fragment is created.
        if (booking != null) {
            try
            {
                Log.d("BookingsFragment", "Booking: " + booking.toString());
                if (mViewModel != null) {
                    // The request is added to the view model's own disposables, not to
                    // mDisposable, so this fragment's onDestroy does not cancel it.
                    mViewModel.disposables.add(mViewModel.requestBooking(booking)
                            .doOnSubscribe(disposable -> {
                                if (mCreateBookingDialog != null) {
                                    mCreateBookingDialog.show();
                                }
                            })
                            .doOnTerminate(() -> {
                                // Runs on success and on error alike. It closes the progress
                                // dialog and refreshes pins so a new pin appears. Any exception
                                // here is swallowed so it cannot reach the subscriber.
                                try {
                                    if (mCreateBookingDialog != null) {
                                        mCreateBookingDialog.dismiss();
                                    }
                                    fetchQuickBookings();
                                } catch (Exception ignored) {
                                }
                            })
                            .subscribe((result, throwable) -> {
                                // The two-argument subscribe gets either a result or a throwable.
                                // A throwable is wrapped with the booking in a
                                // RequestBookingResult, so the view model handles both outcomes as
                                // one result type.
                                if (mViewModel != null) {
                                    if (throwable != null) {
                                        mViewModel.onBooking(new RequestBookingResult(booking, throwable));
                                    } else
                                    {
                                        mViewModel.onBooking(result);
                                    }
                                }
                            }));
                }
            } catch (Exception e)
            {
                // Failures while building the request are logged, sent to the crash reporter and
                // shown to the user as a snackbar.
                final String msg = "[WizardLauncher][RequestingBooking] Exception: " + e.toString();
                Log.e(TAG,msg);
                Crashlytics.getInstance().log(msg);
                Crashlytics.getInstance().recordException(e);
                SnackbarHelper.showExceptionSnackbar(binding.getRoot(),"Unable to Request Booking. Please try again.");
            }
        }
    });
    /**
     * Static and shared by all instances. Each manual download replaces it.
     */
    static DownloadHelper.PDFDownloadTask downloadTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // The view model is scoped to this fragment. It survives configuration changes, which
            // rebuild only the fragment.
            mViewModel = ViewModelProviders.of(this).get(BookingViewModel.class);
            // The observer is bound to the fragment's lifecycle, not the view's. Events already
            // marked as handled are skipped, although the dialog is still dismissed first.
            mViewModel.onVisitorBooking.observe(this, event -> {
                mCreateBookingDialog.dismiss();
                if (event != null &&
                        !event.isHandled()) {
                    RequestBookingResult result = event.getEvent();
                    if (result != null)
                    {
                        if(result.getException() == null)
                        {
                            try {
                                String message = result.getMessage();
                                // Only the first contact of the booking is used: its number and
                                // the result message go to the share sheet. A booking without
                                // contacts throws here and ends in the snackbar below.
                                Contact contact = result.getBooking().getContacts().get(0);
                                String noToSend = contact.mContactNumber;

                                final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                ShareManager.showShareViaActionSheet(fragmentManager, noToSend, message);
                            }catch (Exception exception)
                            {
                                Log.e(TAG, "Exception: " + result.getException());
                                SnackbarHelper.showExceptionSnackbar(binding.getRoot(),"Unable to Process Booking. Please try again");
                            }
                        } else
                        {
                            // Reached when the booking request failed, either reported by the
                            // server or wrapped by the launcher callback above.
                            Log.e(TAG, "Exception: " + result.getException());
                            SnackbarHelper.showExceptionSnackbar(binding.getRoot(),"Unable to Process Booking. Please try again");
                        }
                    } else
                    {
                        SnackbarHelper.showExceptionSnackbar(binding.getRoot(),"Unable to Process Booking. Please try again");
                    }
                }
            });
            // Created with getActivity(). Both the launcher callback and the result observer use
            // it.
            mCreateBookingDialog = new ProgressDialog(getActivity())
                    .setTitle("Requesting Invite")
                    .setMessage("Please wait while we process your invite...");

            this.mBookingChannelAdapter = new BookingChannelAdapter(getActivity());
            // Channels are registered in a fixed sequence: the fixed invite channels here, then
            // one per purpose of visit, then group, regulars and advanced. Those given
            // wizardLauncher send their wizard results to the callback above.
            mBookingChannelAdapter.register(new InviteViaContact(this, wizardLauncher))
                    .register(new InviteViaNumber(this, wizardLauncher))
                    .register(new FutureBooking(this, wizardLauncher))
                    .register(new DeliveryAndCollectionBooking(this));

            // Builds one PurposeOfVisitBooking per lookup item. The cast expects every item to be
            // a LookupItemContract; any other type throws and ends the rest of onCreate's setup at
            // the outer catch.
            List<IDisplayItem> purposeOfVisits = LookupItemRepository.getPurposesOfVisit();
            for (IDisplayItem item:
                 purposeOfVisits) {
                LookupItemContract temp = (LookupItemContract) item;

                // Stays empty when the tag info is missing or its title is null or empty.
                String channelDescription = "";

                // Tag info may be missing
                if((temp.getTagInfo() != null) && !StringHelper.isNullOrEmpty(temp.getTagInfo().title))
                {
                    channelDescription = temp.getTagInfo().title;
                }

                Log.d(TAG, "Channel: " + temp.realmGet$Name() + "Channel Description: " + channelDescription);

                PurposeOfVisitBooking purposeBooking = new PurposeOfVisitBooking(this);
                // The channel is identified by the item's code, labelled with its name, and
                // described by the tag title when one exists.
                purposeBooking.setPurposeOfBooking(temp.realmGet$Code(), temp.realmGet$Name(), channelDescription);

                mBookingChannelAdapter.register(purposeBooking);
            }
            mBookingChannelAdapter.register(new GroupBooking(this, wizardLauncher))
                    .register(new RegularsBooking(this))
                    .register(new AdvancedBooking(this));
            mBookingChannelAdapter.setOnClickListener((item, holder) -> {
                // Stored before authentication so that a passcode result arriving in
                // onActivityResult can reopen this channel.
                mActive =  item;
                try {
                    if(UIHelper.isFinishingOrNull(getActivity())) {
                        return;
                    }

                    // With the passcode switch on, the tap runs only after authentication
                    // succeeds. Below Lollipop it does nothing. With the switch off, the click
                    // runs at once.
                    if(AppData.getInstance().getPasscodeSwitch()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // onAuthenticationError does nothing, and a false result leaves the
                            // channel closed. Only a true result opens it, anchored to the tapped
                            // row.
                            AuthHelper.launchAuthenticationProcess(this, new AuthHelper.AuthenticationCallbacks() {
                                @Override
                                public void onAuthenticationError(Exception e) {

                                }
                                @Override
                                public void onAuthenticationComplete(boolean isAuthenticated) {
                                    if (isAuthenticated) {
                                        // A BookingConfig is built from AppData at tap time, so
                                        // each click sees the current settings.
                                        item.onClick(holder.getViewAnchor(), new BookingConfig(AppData.getInstance()));
                                    }
                                }
                            });
                        }
                    }else {
                        item.onClick(holder.getViewAnchor(), new BookingConfig(AppData.getInstance()));
                    }
                } catch (Exception e) {
                    Crashlytics.getInstance().recordException(e);
                    Log.e("BookingChannel", e.toString());
                }
            });

            // mDisposable is created before the null check so refreshes can still be tracked
            // without Realm. If realm is null, pins and mBookingPinsAdapter stay null and
            // onCreateView leaves the pin list hidden and without an adapter.
            realm = RealmController.getInstance().getDefaultInstance(false);
            mDisposable = new CompositeDisposable();
            if(realm == null)
            {
                return;
            }

            // sort returns a new results object, so the sorted one replaces the query result. The
            // listener and the adapter are then attached to the sorted results.
            pins = realm.where(BookingPin.class)
                        .equalTo("isMarkedForDelete", false)
                    .findAll();
            pins = pins.sort("BookingDateTime", Sort.DESCENDING);
            // Fires whenever stored pins change, for example after the delete and update done by
            // fetchQuickBookings. It exits early once binding is cleared by onDestroy.
            pins.addChangeListener((bookingPinRealmCollection, changeSet) -> {
                if(binding == null || binding.pins == null)
                {
                    return;
                }

                updateViewPins();
                updateToolbar();
            });

            mBookingPinsAdapter = new BookingPinsAdapter(getActivity(), pins);
            // After a failed cancel, the snackbar is posted through runOnUiThread. After a
            // successful cancel, pins are fetched again so the server's view is reloaded.
            mBookingPinsAdapter.setOnDelete(throwable -> {
                if(throwable != null) {
                    getActivity().runOnUiThread(() -> {
                        if (binding != null) {
                            SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Unable to Cancel Pin. Please retry", Snackbar.LENGTH_LONG);
                        }
                    });
                } else
                {
                    fetchQuickBookings();
                }
            });
        } catch (Exception e)
        {
            // A failure here leaves every field after the failing step unset. Later methods guard
            // several of these against null.
            Crashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception: " + e.toString());
        }
    }

    @Override
    public  View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned root.
        binding = BookingsBinding.inflate(inflater);

        // Called on every view creation. fetchQuickBookings reads BookingManager.getBookingTypes
        // for its request.
        BookingManager.init(inflater.getContext());
        binding.channels.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.channels.setAdapter(mBookingChannelAdapter);

        // Only set up when onCreate created the pin adapter. The layout is horizontal, and a null
        // item animator makes Realm-driven changes redraw without animation.
        if(mBookingPinsAdapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.pins.setLayoutManager(layoutManager);
            binding.pins.setAdapter(mBookingPinsAdapter);
            binding.pins.setItemAnimator(null);
        }

        // Show the toolbar only when there are pins
        if((pins!=null)&&(pins.size() > 0))
        {
            // Initial state only. Later visibility comes from updateViewPins and updateToolbar,
            // called in onResume and by the Realm listener.
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.pins.setVisibility(View.VISIBLE);
        } else
        {
            binding.toolbar.setVisibility(View.GONE);
            binding.pins.setVisibility(View.GONE);
        }

        binding.refresher.setColorSchemeColors(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.lightblue),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.lightblue)
        );
        // fetchQuickBookings turns the spinner on itself and turns it off in both onComplete and
        // onError.
        binding.refresher.setOnRefreshListener(this::fetchQuickBookings);

        Utils.setBanner(getActivity(), binding.ivBanner);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(binding != null) {
            // Opens BookingPinsFragment as a dialog. An IllegalStateException, such as one raised
            // when state is already saved, is swallowed so the tap does nothing.
            binding.txViewAll.setOnClickListener((v) -> {
                try {

                    BookingPinsFragment dialog = new BookingPinsFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if( fragmentManager != null ) {
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        dialog.show(ft, TAG);
                    }
                } catch (IllegalStateException ignored) { }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Closing Realm ends the live pins results. Clearing binding makes late callbacks, such as
        // the change listener and the refresh observer, skip view work. Disposing mDisposable
        // cancels pending refreshes.
        super.onDestroy();
        if(realm != null) {
            realm.close();
        }

        binding = null;

        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Runs a PDFDownloadTask with the URL and target file name, and keeps it in the static
     * downloadTask field.
     */
    static void downloadFileFromURL (Context ctx, String fileURL, String fileName) {
        downloadTask = new DownloadHelper.PDFDownloadTask(ctx);
        downloadTask.execute(fileURL, fileName);
    }

    private static boolean DBG_ROW = false;
    @Override
    public void onResume() {
        try
        {
            // Tags the crash reporter with this screen, brings pin, manual and toolbar visibility
            // up to date, then starts a server refresh. Any exception goes to ExceptionHelper.
            super.onResume();
            // Adding Current Selected Tab for crashlytics
            String str = "BookingsFragment";
            Crashlytics.getInstance().log(Log.INFO,
                    "BookingsFragment", "Setting screen name: " + str);
            Crashlytics.getInstance().setCustomKey("CurrentSelectedTab",str);
            updateViewPins();
            updateUserManual();
            updateToolbar();
            fetchQuickBookings();
        } catch (Exception e)
        {
            ExceptionHelper.handleException(getActivity(), e);
        }
    }

    /**
     * Tries the system picker for phone numbers with request code 1. If starting it throws, it
     * falls back to ContactPickerActivity with request code 3. Both results arrive in
     * onActivityResult, which passes them on to every channel.
     */
    public void showContactPicker(){
        try{
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Intent.setType clears the data URI set by the constructor. The launched intent
            // therefore carries only the pick action and the phone MIME type.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 1);

        }catch (Exception exp)
        {
            Crashlytics.getInstance().recordException(exp);
            // Code to invoke Custom Contact Picker
            startActivityForResult(new Intent(getActivity(), ContactPickerActivity.class)
                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name())
                            .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true)
                    , 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Done first and outside the try, so the background flag is reset even when result
        // handling fails.
        OpenItemData.getInstance().setIsInBackground(false);

        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Every registered channel receives every result and decides from requestCode whether
            // it applies. That includes the contact picker codes 1 and 3.
            List<BookingChannel> channels = mBookingChannelAdapter.getChannels();
            for (BookingChannel channel: channels) {
                channel.onActivityResult(this.getContext(), requestCode, resultCode, data);
            }

            ContentResolver cr = AccessControlApplication.getAppContext().getContentResolver();
            // A successful device credential check records the passcode as passed and reopens
            // the channel tapped last. The view anchor is null on this path.
            if (requestCode == AuthHelper.REQUEST_CODE_AUTHENTICATION && resultCode == Activity.RESULT_OK) {
                OpenItemData.getInstance().setMobileAppPasscode("OK");
                if( this.mActive != null ) {
                    this.mActive.onClick(null, new BookingConfig(AppData.getInstance()));
                }
            }
        } catch (Throwable throwable) {
            // Catches Throwable, not only Exception, so errors thrown by channel handlers also go
            // to ExceptionHelper.
            ExceptionHelper.handleException(getActivity(), throwable);
        }
    }

    /**
     * The link is shown only when a manual URL is configured and a view exists. On click, URLs
     * containing ".pdf" are downloaded, and any other URL is opened with ACTION_VIEW.
     */
    private void updateUserManual() {
        String userManualURL = AppData.getInstance().getMobileAppAndroidUserManual();
        if (!StringHelper.isNullOrEmpty(userManualURL) && binding != null) {
            binding.tvUserManual.setVisibility(View.VISIBLE);
            binding.tvUserManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Check for ".pdf" in the URL.
                    if (userManualURL.contains(".pdf")) {
                        String[] vals;

                        // Split on "=" or "/"
                        if (userManualURL.contains("=")) {
                            vals = userManualURL.split("=");
                        } else {
                            vals = userManualURL.split("/");
                        }

                        // Take the last entry from the array.
                        String fileName = vals[vals.length - 1];

                        // Decode the assumed file name.
                        try {
                            // If decoding fails, the raw piece is kept as the file name and only
                            // the error is logged.
                            fileName = URLDecoder.decode(fileName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "Could not decode file URL.", e);
                        }

                        // URLDecoder already turns "+" into spaces. Any "+" still present came
                        // from "%2B", and this step turns those into spaces as well.
                        fileName = fileName.replace("+", " ");

                        // Nothing is downloaded on this tap when the helper reports the permission
                        // as not granted; only a tap made after it is granted starts the download.
                        if (PermissionHelper.isPermissionGrantedAndRequest(getActivity(), BookingsFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downloadFileFromURL(getActivity(), userManualURL, fileName);
                        }
                    } else {
                        // Manuals that are not PDFs are handed to whatever app handles ACTION_VIEW
                        // for the URL.
                        Uri uri = Uri.parse(userManualURL);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                        launchBrowser.setData(uri);
                        startActivity(launchBrowser);
                    }
                }
            });

        } else {

            // Hidden unless a user manual is configured.
            if (binding != null) {
                binding.tvUserManual.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the pin strip and the "view all" link only when the adapter has at least one pin. It
     * is called from onResume and the Realm change listener.
     */
    private void updateViewPins() {
        if(binding == null)
        {
            return;
        }

        if(mBookingPinsAdapter == null || mBookingPinsAdapter.getItemCount() <= 0)
        {
            binding.pins.setVisibility(View.GONE);
            binding.txViewAll.setVisibility(View.GONE);
        }
        else
        {
            Log.d(TAG, "Pins: " + mBookingPinsAdapter.getItemCount());
            binding.pins.setVisibility(View.VISIBLE);
            binding.txViewAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toolbar is visible when a manual URL is configured or at least one pin exists.
     * Exceptions are logged and leave the toolbar as it was.
     */
    public void updateToolbar() {

        try {
            if(binding == null) {
                return;
            }

            // Hide the toolbar when there is neither a user manual nor any pins.
            if (StringHelper.isNullOrEmpty(AppData.getInstance().getMobileAppAndroidUserManual())) {
                if (mBookingPinsAdapter.getItemCount() <= 0) {
                    binding.toolbar.setVisibility(View.GONE);
                } else {
                    binding.toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                binding.toolbar.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            Log.e(TAG, "Could not update user manual.", e);
        }
    }

    /**
     * With no base URL configured, the application is signed out instead of fetching. Optional
     * skips this when the fragment has no activity.
     */
    public void fetchQuickBookings()
    {
        try {
            if(StringHelper.isNullOrEmpty(AppData.getInstance().getBaseUrl()) ) {
                Optional.ofNullable(this.getActivity())
                        .map(Activity::getApplication)
                        .executeIfPresent(application->
                                ((AccessControlApplication) application).signOut());
                return;
            }

            // A new repository and Realm data source are created on each call; nothing is reused
            // between refreshes.
            BookingRepository repository = new BookingRepository(new RequestBooking());

            RealmBookingDataSource source = new RealmBookingDataSource();

            binding.refresher.setRefreshing(true);

            if(mRefreshRequest != null && !mRefreshRequest.isDisposed())
            {
                mRefreshRequest.dispose();
            }

            // Fetches pins for the current member number and booking types. Then stored pins are
            // deleted and the fetched ones written; andThen lets the update start only after the
            // delete completes. The Realm listener on pins redraws the strip afterwards.
            mRefreshRequest = repository.FetchBookingPins(source,
                            OpenItemData.getInstance().getMemberNumber(),
                            BookingManager.getBookingTypes())
                        .flatMapCompletable(bookingPins -> repository.DeletePins(source)
                            .andThen(repository.UpdatePins(source, bookingPins)))
                        .subscribeWith(new DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {
                                        // binding may be cleared by onDestroy before the response
                                        // arrives, so it is checked before touching the spinner.
                                        if(binding != null) {
                                            binding.refresher.setRefreshing(false);
                                        }
                                    }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are mapped to messages by type. A BookingException
                                    // gets an alert with its message, a timeout gets a snackbar,
                                    // an expired user gets the support dialog, and
                                    // NetworkException or NoConnectionError show the no-internet
                                    // dialog. Any other error gets a generic alert.
                                    Log.e(TAG, e.toString());

                                    if(binding != null) {
                                        binding.refresher.setRefreshing(false);
                                    }
                                    if(e instanceof BookingException) {
                                        DialogHelper.showAlertDialog(getActivity(),
                                                getString(R.string.error),
                                                e.getMessage());
                                    }
                                    else if(e instanceof TimeoutError) {
                                        if(binding != null) {
                                            SnackbarHelper.showExceptionSnackbar(binding.getRoot(), "Request Timeout. Please Refresh.", Snackbar.LENGTH_LONG);
                                        } else
                                        {
                                            Log.e(TAG, "" + e.toString());
                                        }
                                    }
                                    else if(e instanceof ExpiredUserException) {
                                        com.galvanix.accesscontrol.utils.DialogHelper.showExpiredUserSupportDialog(
                                                getActivity(), e.getMessage(), getResources().getString(R.string.app_name));
                                    }
                                    else if(e instanceof NetworkException) {
                                        DialogHelper.showInternetDisconnected(getActivity());
                                    }
                                    else if(e instanceof NoConnectionError) {
                                        DialogHelper.showInternetDisconnected(getActivity());
                                    }
                                    else {
                                        DialogHelper.showAlertDialog(getActivity(),
                                                getString(R.string.error),
                                                e.getMessage());
                                    }
                                }
                            });
            // Tracking the refresh in mDisposable lets onDestroy cancel a response that arrives
            // after the fragment is gone.
            if (mDisposable != null) {
                mDisposable.add(mRefreshRequest);
            }
        } catch (Exception e) {
            // Exceptions thrown while starting the refresh, before any subscription exists, are
            // passed to ExceptionHelper.
            ExceptionHelper.handleException(getActivity(), e);
        }
    }
}
