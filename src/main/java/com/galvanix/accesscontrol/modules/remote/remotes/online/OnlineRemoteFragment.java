/*
 * Lists the user's online remotes and opens a gate after the user confirms and, when required,
 * passes the device lock check. onCreate builds the adapter and subscribes to four LiveData
 * streams: trigger, authenticate and exception events from OnlineRemotesViewModel, and the search
 * filter from the activity-scoped RemotesViewModel. A row tap shows a confirmation dialog whose
 * Yes button sends the barcode to the view model. Authentication outcomes come back through
 * AuthHelper callbacks or onActivityResult, and triggers and errors go on to the parent view
 * model. onResume opens a Realm and checks connectivity to choose between the list and a disabled
 * card, and onDestroy releases both.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.exceptions.AuthenticationException;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialog;
import com.galvanix.accesscontrol.lib.ui.dialog.ActionDialogButton;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.remote.adapters.RemotesAdapter;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.online.model.OnlineRemotesViewModel;
import com.galvanix.accesscontrol.modules.support.utils.RecyclerTouchListener;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.auth.AuthManager;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Date;

public class OnlineRemoteFragment extends Fragment {

    private static final String TAG = "RemoteOnline";
    @BindView(R.id.rvOnlineRemotes) RecyclerView rvOnlineRemotes;
    @BindView(R.id.disabled) MaterialCardView disabled;
    @BindString(R.string.Network_Result_Error_Title) String errorTitle;

    private OnlineRemotesViewModel mViewModel;
    private RemotesViewModel mParentViewModel;
    private View mView;
    private CompositeDisposable mDisposable;
    private ProgressDialog mProgressDialog;
    private RemotesAdapter mRemoteAdapter;
    /**
     * Held so onDestroy can dispose the connectivity check started in onResume.
     */
    private Disposable mConnectivity;
    /**
     * Kept open from onResume until onDestroy; reopened only when null or closed.
     */
    private Realm mRealm;
    private FirebaseAnalytics mFirebaseAnalytics;

    @OnClick(R.id.enable) public void onEnableInternet() {
        // getContext is null when the fragment is detached, and starting an activity then would
        // throw.
        if (getContext() != null)
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Passes the Remote from an unhandled trigger event to the parent's doTrigger; null or handled
     * events and a missing parent view model do nothing.
     */
    private void onTrigger(Event<Remote> remoteEvent) {

        // Handle Event...
        if (remoteEvent != null && !remoteEvent.isHandled()) {
            Remote camera = remoteEvent.getEvent();

            Log.d(TAG, "[Trigger] Do Trigger... ");
            if (mParentViewModel != null)
                mParentViewModel.doTrigger(camera);
        }
    }
    /**
     * Runs when the view model asks for authentication after a confirmed gate tap. With the
     * passcode setting on, AuthHelper launches the device lock check, and its outcome is reported
     * as onAuthenticated or as an AuthenticationException. With the setting off, onAuthenticated
     * is called at once. The failure callback, the error callback and a launch exception all end
     * in the view model's onException.
     */
    private void onAuthenticate(Event<Remote> remoteEvent) {
        if (remoteEvent != null && !remoteEvent.isHandled()) {

            // If the passcode is mandatory, the user authenticates with the device's existing lock mechanism
            // before the remote is triggered.
            if (AppData.getInstance().getRemoteScanPasscodeMandatory()) {
                try {
                    AuthHelper.launchAuthenticationProcess(this, new AuthHelper.AuthenticationCallbacks() {
                        @Override
                        public void onAuthenticationComplete(boolean success) {
                            if (success)
                                mViewModel.onAuthenticated();
                            else {
                                // The message carries the SDK level and whether user
                                // authentication is available, to tell a declined check apart from
                                // a device without a lock.
                                String message = "Failed to Authenticate the User the authentication process was not successful. (SDK: " + Build.VERSION.SDK_INT + ")(User Authentication Available: " + AuthHelper.isUserAuthenticationAvailable(OnlineRemoteFragment.this) + " )";
                                mViewModel.onException(new AuthenticationException(message));
                            }
                        }
                        @Override
                        public void onAuthenticationError(Exception ex) {
                            if (mViewModel != null) {
                                String message = "UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ")" + ex.toString();
                                mViewModel.onException(new AuthenticationException(message));
                            }
                        }
                    });
                } catch (Exception ex) {
                    if (mViewModel != null) {
                        String message = "UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ")" + ex.toString();
                        mViewModel.onException(new AuthenticationException(message));
                    }
                }
            } // If Pass Code Mandatory
            else
                mViewModel.onAuthenticated();
        }
    }
    /**
     * Only non-null throwables from unhandled events reach the parent view model; nothing is shown
     * from here.
     */
    private void onException(Event<Throwable> throwableEvent) {
        if (throwableEvent != null && !throwableEvent.isHandled()) {
            Throwable throwable = throwableEvent.getEvent();

            if (throwable != null) {
                Log.d(TAG, "Exception: " + throwable.toString());

                // Forward the exception to the parent view model.
                mParentViewModel.onException(throwable);
            }
        }
    }
    private void onFilter(String filter) {
        // Null or empty filters reload all remotes, so clearing the search restores the full list.
        if (!StringHelper.isNullOrEmpty(filter)) {
            Log.d(TAG, "Search: " + filter);

            if (mViewModel != null && mRemoteAdapter != null) {
                // The adapter's contents are replaced wholesale with the view model's remotes
                // matching the term.
                mRemoteAdapter.updateData(mViewModel.requestRemotes(filter));
            }
        } else if (mViewModel != null && mRemoteAdapter != null) {
            mRemoteAdapter.updateData(mViewModel.requestRemotes(""));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the adapter and observers already exist when the list is
        // bound.
        super.onCreate(savedInstanceState);

        // Setup the View Models.
        mViewModel = ViewModelProviders.of(this).get(OnlineRemotesViewModel.class);
        mParentViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Default event parameters apply to analytics events logged after this call, tagging them
        // with the member, client and the "online" remote type.
        mFirebaseAnalytics.setUserProperty("client", AppData.getInstance().getClientName());
        Bundle params = new Bundle();
        params.putString("user", AppData.getInstance().getMemberNumber());
        params.putString("clientkey", AppData.getInstance().getClientConfigKey());
        params.putString("clientName", AppData.getInstance().getClientName());
        params.putString("remote", "online");
        mFirebaseAnalytics.setDefaultEventParameters(params);

        // Setup Observers
        mViewModel.onTrigger().observe(this, this::onTrigger);
        mViewModel.onAuthenticate().observe(this, this::onAuthenticate);
        mViewModel.onException().observe(this, this::onException);
        mParentViewModel.onFilter().observe(this, this::onFilter);

        //Setup Remotes...
        mRemoteAdapter = new RemotesAdapter(mViewModel.requestRemotes(""));

        //Setup Dialogs
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("Online Trigger");
        mProgressDialog.setMessage("Please wait while we trigger Access Point");
    }
    @Override public void onResume() {
        super.onResume();

        // Re-Open a Realm, for view model stuff
        if (mRealm == null || mRealm.isClosed())
            mRealm = Realm.getDefaultInstance();

        Log.d(TAG, "onResume");
        // The check runs on an io thread and its result is applied on the main thread. If
        // connected is true, the list is shown and the disabled card is hidden. If it is false,
        // the card is shown instead. On an error, visibility is left as it was.
        mConnectivity = mViewModel.isInternetConnected(new WeakReference<>(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(((connected, throwable) -> {
                    Log.d(TAG, "Internet: " + String.valueOf(connected));
                    if (throwable != null) {
                        Log.d(TAG, "Exception: " + throwable.toString());
                        // Something went wrong with executing our code...
                    }
                    else if (connected) {
                        // Handle if connected
                        disabled.setVisibility(View.GONE);
                        rvOnlineRemotes.setVisibility(View.VISIBLE);
                    }
                    else {
                        // handle if unable to connect
                        disabled.setVisibility(View.VISIBLE);
                        rvOnlineRemotes.setVisibility(View.GONE);
                    }
                }));
    }
    @Override public void onPause() {
        super.onPause();

        // Dismiss the dialog we created, if we did create one.
        dismissDialog();

        // Dispose Our Disposables, if they have not already.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_remote_online, container, false);
        ButterKnife.bind(this, mView);

        // List setup is skipped while the activity is finishing; the view is still returned, but
        // with no adapter attached.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvOnlineRemotes.setLayoutManager(mLayoutManager);
            rvOnlineRemotes.setAdapter(mRemoteAdapter);
            rvOnlineRemotes.setNestedScrollingEnabled(false);
            rvOnlineRemotes.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvOnlineRemotes, new RecyclerTouchListener.ClickListener() {
                private long debounceDelayMillis = 500L;  // Debounce delay in ms (0.5). Minimum allowed time between 2 clicks.
                private long lastTimeClicked;

                @Override
                public void onClick(View view, int position) {
                    long currentTimeClicked = new Date().getTime();
                    // lastTimeClicked starts at 0, so the first tap always passes. After an
                    // accepted tap at 5000 ms, a tap at 5400 is dropped (400 < 500), and one at
                    // 5600 is accepted. Only accepted taps move the reference time.
                    if (lastTimeClicked != -1L && (currentTimeClicked - lastTimeClicked) < debounceDelayMillis) {
                        Log.d(TAG, "Debounced...");
                        return;
                    } else {
                        lastTimeClicked = currentTimeClicked;
                    }

                    // Handle Click Event.
                    AccessContracts remote = mRemoteAdapter.getItem(position);
                    // A position with no item opens no dialog.
                    if (remote != null) {
                        // Prompt to confirm they want to trigger the remote...
                        final ActionDialog.Builder alertDialogBuilder = new ActionDialog.Builder(getActivity())
                                .setTitle("Open Gate")
                                .setMessage("Are you sure you want to Open Gate: " + remote.getCheckpointName())
                                .setPrimaryAction(new ActionDialogButton("Yes", (d, b) -> {
                                    d.dismiss();
                                    // Confirming sends the remote's barcode into the view model's
                                    // authentication step; Cancel only closes the dialog.
                                    mViewModel.onAuthenticate(remote.getBarcode());
                                }))
                                .setSecondaryAction(new ActionDialogButton("Cancel", (d, b) -> d.dismiss()));

                        ActionDialog promptGateAction = alertDialogBuilder.create();
                        promptGateAction.show();
                    }
                }
                @Override
                public void onLongClick(View view, int position) {
                }
            }));
        }

        return mView;
    }

    @Override
    public void onDestroy() {
        // Disposes the connectivity subscription and closes the Realm opened in onResume, nulling
        // it so a later onResume opens a fresh one.
        super.onDestroy();

        if (mConnectivity != null && !mConnectivity.isDisposed())
            mConnectivity.dispose();

        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
            mRealm = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK, including a cancel, counts as failure. If mViewModel is
        // null, neither the view model nor AuthManager is notified.
        super.onActivityResult(requestCode, resultCode, data);

        // The device credential result is passed to both the view model and AuthManager.
        if (requestCode == AuthHelper.REQUEST_CODE_AUTHENTICATION) {
            if (mViewModel != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.onAuthenticated();
                    AuthManager.getInstance().onAuthenticationComplete(true);
                } else {
                    String message = "UserAuthenticationException: (SDK: " + Build.VERSION.SDK_INT + ") Pin / Pattern Based Authentication Failure";
                    AuthenticationException ex = new AuthenticationException(message);
                    mViewModel.onException(ex);
                    AuthManager.getInstance().onAuthenticationError(ex);
                }
            }
        }
    }

    private void dismissDialog() {
        // Callable before the dialog exists, since a null dialog is skipped.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }
}
