/*
 * Shows a card that starts a barcode scan when the camera permission is granted, or a permission
 * prompt when it is not, and turns a scanned code into a trigger request. A tap on the card
 * launches the scanner. The result returns through onActivityResult, which passes the code and a
 * base64 copy of the scan image to the local view model. The view model's check-in event, observed
 * from onCreate, hands its Remote to the activity-scoped RemotesViewModel, which also receives
 * permission requests.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.checkin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.ui.dialog.ProgressDialog;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.BarcodeScanner;
import com.galvanix.accesscontrol.modules.remote.model.RemotesViewModel;
import com.galvanix.accesscontrol.modules.remote.remotes.checkin.model.CheckInRemoteViewModel;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class CheckInRemoteFragment extends Fragment {

    private static final String TAG = CheckInRemoteFragment.class.getSimpleName();
    private static final long DEBOUNCE_MS = 500;
    /**
     * Static, so the last accepted tap time is shared by every instance of this fragment in the
     * process; it starts at class initialisation, so a tap within 500 ms of that is ignored.
     */
    private static long mDebounce = new Date().getTime();
    @BindView(R.id.cardCheckInScan) CardView mContainer;
    @BindView(R.id.lPermissionRequest) LinearLayout lPermissionRequest;
    @BindView(R.id.txScanCheckInChevron) TextView tvChevron;
    private CheckInRemoteViewModel mViewModel;
    private RemotesViewModel mParentViewModel;
    View vRoot;
    private View mView;
    private ProgressDialog mCheckInDialog;
    private CompositeDisposable mDisposable;

    @OnClick(R.id.btnRequestPermissions) public void onRequestPermissions() {
        if (!hasPermissions())
            requestPermissions();
    }

    @OnClick(R.id.cardCheckInScan) public void onCheckIn() {
        long current_time = new Date().getTime();
        // Drops taps less than DEBOUNCE_MS after the last accepted one. With the last tap at 10000
        // ms, a tap at 10300 returns (300 < 500), and a tap at 10600 goes through and becomes the
        // new reference.
        if(current_time - mDebounce < DEBOUNCE_MS) return;
        mDebounce = current_time;

        // A scanner launch failure is recorded to Crashlytics and swallowed, so the tap leaves the
        // screen unchanged.
        try {
            BarcodeScanner.Scan(this);
        } catch (Exception ex) {
            Crashlytics.getInstance().recordException(TAG, ex);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new CheckInRemoteViewModel();
        // Activity scope gives the same RemotesViewModel instance that OnlineRemoteFragment gets
        // under the same activity.
        mParentViewModel = ViewModelProviders.of(getActivity()).get(RemotesViewModel.class);

        mViewModel.onCheckIn().observe(this, (event) -> {
            // Events already marked handled are skipped, so a redelivered check-in event does not
            // trigger twice.
            if (event != null && !event.isHandled()) {
                Remote camera = event.getEvent();
                Log.d(TAG, "Do Check In");
                mParentViewModel.doTrigger(camera);
            }
        });
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_remote_checkin, container, false);
        ButterKnife.bind(this, mView);
        tvChevron.setTypeface(AppData.getInstance().getFontAwesome());
        vRoot = getActivity().findViewById(R.id.root);

        mCheckInDialog = new ProgressDialog(getActivity());
        mCheckInDialog.setTitle("Check In");
        mCheckInDialog.setMessage("Visitor Checkin. Please Stand By...");

        return mView;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled scans are ignored. parseActivityResult returns null for request codes that are
        // not the scanner's, so results meant for other screens also fall through.
        if (resultCode == Activity.RESULT_OK) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                String barcode = intentResult.getContents();
                float targetDimension = 480f;
                // The image at the scanner's saved path is encoded with 480 as its target
                // dimension and sent along with the barcode text.
                String base64Image = ImageHelper.convertToBase64(intentResult.getBarcodeImagePath(), targetDimension);
                mViewModel.onCheckIn(barcode, base64Image);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();

        // A disposed CompositeDisposable cannot be reused, so a new one replaces the one disposed
        // in onPause.
        if (mDisposable == null || mDisposable.isDisposed())
            mDisposable = new CompositeDisposable();


        // The permission is re-checked on every resume, so granting it in system settings shows
        // the scan card on return.
        if (!hasPermissions()) {
            lPermissionRequest.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
        }
        else {
            lPermissionRequest.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onPause() {
        super.onPause();

        // Dispose Our Disposables, if they have not already.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    private void requestPermissions() {
        mParentViewModel.requestPermission(new String[] { Manifest.permission.CAMERA });
    }

    private boolean hasPermissions() {
        // Returns false when no activity is attached, as well as when CAMERA is not granted.
        return (getActivity() != null &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

}
