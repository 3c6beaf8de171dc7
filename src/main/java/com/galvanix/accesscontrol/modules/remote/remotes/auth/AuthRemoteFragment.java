/*
 * Lets the user scan a barcode for passwordless two-factor sign-in and reports the outcome.
 * Debounced scan-button clicks start BarcodeScanner. The result arrives in onActivityResult, and
 * its contents and image go to AuthRemoteViewModel. Sign-in events the view model publishes are
 * run by doPasswordlessAuthentication as a Single held in mDisposable. Success shows a snackbar on
 * the parent fragment's root view, while failed results and errors go to the activity-scoped
 * RemotesViewModel.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jakewharton.rxbinding4.view.RxView;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.databinding.FragmentRemoteAuthBinding;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.BarcodeScanner;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.auth.model.AuthRemoteViewModel;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AuthRemoteFragment extends Fragment {
    private RemotesViewModel mParentViewModel;
    private AuthRemoteViewModel mViewModel;
    /**
     * An RxJava 2 composite for sign-in calls, kept from resume to pause; it is a different type
     * from the RxJava 3 composite below, which holds view subscriptions from onCreate to
     * onDestroy.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private io.reactivex.rxjava3.disposables.CompositeDisposable mUIDisposables;

    private FragmentRemoteAuthBinding binding;

    private static final String TAG = AuthRemoteFragment.class.getSimpleName();

    private void doPasswordlessAuthentication(Event<Remote> eventData) {
        if(eventData!=null && !eventData.isHandled()) {
            Remote remote = eventData.getEvent();

            Log.d(TAG, "Preforming 2 Factor Authentication");

            // A disposed composite disposes anything added to it at once, so a fresh one is made
            // here in case an event arrives after onPause.
            if(mDisposable==null || mDisposable.isDisposed()) {
                mDisposable = new CompositeDisposable();
            }

            mDisposable.add(
                mViewModel.doPasswordlessSignIn(remote)
                    .subscribeWith(new DisposableSingleObserver<RemoteTriggerResult>() {
                        @Override
                        public void onSuccess(@NonNull RemoteTriggerResult result) {
                            if(result.getResult() == RemoteTriggerResult.Result.RESULT_OK) {
                                try {
                                    // getParentFragment or getView is null when this fragment is
                                    // not nested or the parent has no view; the exception is
                                    // caught below, so that success is dropped silently.
                                    View root = getParentFragment().getView().findViewById(R.id.root);

                                    if(root!=null) {
                                        SnackbarHelper.showSuccessSnackbar(root, result.getMessage(), Snackbar.LENGTH_SHORT);
                                    }
                                } catch (Exception ignored) {
                                    // Unable to get parent fragment view
                                }
                            } else {
                                // A result other than RESULT_OK carries its exception to the
                                // parent model instead of showing a message.
                                mParentViewModel.onException(result.getException());
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mParentViewModel.onException(e);
                        }
                    }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created directly rather than through a ViewModel provider, so each fragment instance has
        // its own view model.
        mViewModel = new AuthRemoteViewModel();

        // Must exist before onCreateView, since bind adds the scan-button subscription to it.
        mUIDisposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        mParentViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);

        // Observers use this fragment as lifecycle owner, so events are delivered only while it is
        // started, and the observers are removed when it is destroyed.
        mViewModel.onPasswordlessSignIn().observe(this, this::doPasswordlessAuthentication);

        mViewModel.onException().observe(this, (eventData) -> {
            if(eventData!=null && !eventData.isHandled()){
                if(mParentViewModel!=null) {
                    mParentViewModel.onException(eventData.getEvent());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRemoteAuthBinding.inflate(inflater, container, false);

        bind();

        return binding.getRoot();
    }

    private void bind() {
        if(binding!=null) {
            // debounce emits a click only after 500 ms with no further click, so a burst of taps
            // opens the scanner once; it emits on the computation scheduler, hence the switch to
            // the main thread before launching the scanner.
            mUIDisposables.add(RxView.clicks(binding.btnScanPasswordlessAuth)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(unit -> BarcodeScanner.Scan(AuthRemoteFragment.this), error -> Log.e(TAG, "Scan button click failed", error)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // parseActivityResult returns null for request codes other than the scanner's, so
            // unrelated results are ignored.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String barcode = result.getContents();

                String barcodeImage = ImageHelper.convertToBase64(result.getBarcodeImagePath(), 480f);
                mViewModel.onPasswordlessSignIn(barcode, barcodeImage);
            }
        }
    }

    private void dispose() {
        if(mDisposable!=null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing cancels any sign-in still running, so its observer gets no callbacks while the
        // fragment is paused.
        dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mDisposable==null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(binding!=null) {
            binding = null;
        }

        // Disposing ends the click subscription made in bind; nulling the field makes a later pass
        // skip this block.
        if(mUIDisposables!=null && !mUIDisposables.isDisposed()) {
            mUIDisposables.dispose();
            mUIDisposables = null;
        }
    }
}
