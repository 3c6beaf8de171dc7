/*
 * Shows the state of an ID-decoding license, lets the user activate it, and decodes scanned
 * barcodes into card details. onCreate binds the views, initializes Rosetta when BuildHelper
 * reports support, reads the current state and passes it to _setState, which toggles views and
 * wires the activate button. Hardware scans arrive in onBarcodeEvent, are packed into a Bundle and
 * posted to barcodeHandler, whose handleMessage calls BarcodeProcessGeneric to decode and display
 * the card. Activation runs as an RxJava Single held in a CompositeDisposable, with a progress
 * dialog shown while it runs.
 */
package com.galvanix.openitemsdk.helpers.wyobiid.id;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.BuildHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScanHelper;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBase;
import com.galvanix.openitemsdk.helpers.scanners.ScannerBaseEventArgs;
import com.galvanix.openitemsdk.helpers.scanners.ScannerEventListener;
import com.garbezo.openitemcore.lib.utils.SnackbarHelper;
import com.garbezo.rosetta.Rosetta;
import com.garbezo.rosetta.lib.decoders.sadl.SADLCardInfo;
import com.garbezo.rosetta.lib.exceptions.InitializationException;
import com.garbezo.rosetta.lib.license.LicenseManager;
import com.garbezo.rosetta.lib.utils.DataConverter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.text.SimpleDateFormat;

public class LicenseActivity extends AppCompatActivity implements ScannerEventListener.BarcodeScannedListener {
    private static final String TAG = "LicenseActivity";

    private static final int Exception = 1;
    private static final int Success = 2;

    /**
     * Hex text that the verify button converts to bytes with DataConverter and passes to Rosetta's
     * decode as sample input.
     */
    public static final String TESTDLLicense = "019B09450000322E33703E4A61A9BF536939E2FA99257554830CBA3CD9CC9B17E7E20DB0B458574A627264C143F7CD084761689DA1493492397C0F28463733665373065ADDEB3A1E7E25A5AEDDD4FE7A03C085B3777C4E0B2F67A68A18312DD9F539ED90C145BE312BBFE9F971894CBB107FC89844AF1586A2AA995AD1AC49B284256F87CB68174DD78841699A9B5DF4B78F59C4EE7A454296C942FDD741D421BF27EB9D2E37943CA6B3E86EF9F770EB6ABD91F510BADF648F03E9EC44AAA99877346BAF78918F9CF9A82D7A2744EB4396EDA8761490E904F4053217F7534BC5ABCDEC6F0B242CEF4FA1843861215754878BC3E9453719E7285566C7C21604456BD0EC00924D3039A78233E01D0C58D5F77BA0D9D4DB98D78E0F4B73EA9E2781D32C6B297032E9C31731A6E21F550BA4C467B311D13B5B32F9E23876E3C2CA3AFB289C826BDB64BD9DE4E730A1A367EDE28C16B87D498E1E1F9C59DBF166EC968E73554A1666BA92E128CA4FAFE72531067F0380E818F59323E58E6731EBD1021586F3F781127FF5A44E72AE70E1395501B4D085E938A3CA745C73ADAFDE2A27675F0E4A5C4078BA2D08B2A51F7EE08C07DEE69BE6FB1E0332C33E3D112748CBDDD278EB465956AAD37F9D486982125963DE343F8BE98BBD1C7BC40080ED11931B56B4CB821B7FFA3D4E40BD3DD84C6B541A6A7660ED159FB7E4FD62E3F881C7AF626E33346A161F16EC9AE1B751485F449C701AB5CFB7B0864AF3868C60C1C413DFED174577E646E0417743C2549E56CC2E493E113B6220E74A916BCA9721391EFCD91795D855770754A42EAC18DE76CCCEE3C965609F27BCA2F2230B50E3603A54E38A7C9BDDA05CA75B420949DA5EAE4F34F54BCFC9AD6D2C8EE58412B05991134B2A5FB3622FBACC5E287330738B9D9F185FBB566B4E4A36F388A91EFA6200C799044C08C806902AF95F5487F6FADD6576B06B3E08531D02D4CD67CB81611D84B468612A35B39E483C8BC548A47B";

    LinearLayout lLicenseInactive;
    LinearLayout lLicenseActive;
    Button btnActivate;
    Button btnVerify;
    ProgressDialog mDownloadFile;
    LicenseManager mLicenseManager;

    TextView tvActiveIndicator;
    TextView tvDisabledDetails;
    LinearLayout lDisabledContainer;
    ConstraintLayout lEnabledContainer;
    CardView lLicense;
    ImageButton btnScan;
    ImageView ivBorder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbezo_license);

        // Must exist before _setState runs, because the activate click handler wired there adds
        // its subscription to this container.
        disposable = new CompositeDisposable();

        // Any exception in this block is logged and onCreate returns normally, so steps after the
        // failing line are skipped.
        try {
            tvActiveIndicator = (TextView) findViewById(R.id.tvActiveIndicator);
            lEnabledContainer = (ConstraintLayout) findViewById(R.id.lEnabledContainer);
            lDisabledContainer = (LinearLayout) findViewById(R.id.lDisabledContainer);
            tvDisabledDetails = (TextView) findViewById(R.id.tvDisabledDetails);
            btnActivate = (Button) findViewById(R.id.btnActivateLicense);
            btnVerify = (Button) findViewById(R.id.btnVerify);
            lLicenseInactive = (LinearLayout) findViewById(R.id.lLicenseInactive);
            lLicenseActive = (LinearLayout) findViewById(R.id.lLicenseActive);
            lLicense = (CardView) findViewById(R.id.lLicense);
            btnScan = (ImageButton) findViewById(R.id.btnHardwareScan);
            ivBorder = (ImageView) findViewById(R.id.ivBorder);

            // Clicking does nothing unless initHardwareScanner produced a scanner.
            btnScan.setOnClickListener(v -> {
                if(hwScanner!=null){
                    Log.d(TAG, "Attempting to Scan via Hardware");
                    hwScanner.scanBarcode();
                }
            });

            // Verification counts as successful when decode throws no InitializationException. The
            // state then moves to VERIFIED, which shows the scan button.
            btnVerify.setOnClickListener(v -> {
                //For testing purposes for now
                try {
                    Rosetta.getInstance().decode(DataConverter.hexStringToByteArray(TESTDLLicense));
                    SnackbarHelper.showSuccessSnackbar(findViewById(R.id.lLicenseActivity),"Verification Successful");
                    _setState(Rosetta.State.VERIFIED);
                } catch (InitializationException e) {
                    Log.d(TAG, "Verification Exception: " + e.toString());
                    SnackbarHelper.showExceptionSnackbar(findViewById(R.id.lLicenseActivity),"Verification Exception");
                }
            });

            mDownloadFile = new ProgressDialog(this);
            mDownloadFile.setTitle(R.string.license_activation);

            if(BuildHelper.isGarbezoIDSupported()){
                // Rosetta.init runs before the getInstance and getState calls that follow and
                // before any later decode or activate.
                Rosetta.init(this, OpenItemData.getInstance().getClientConfigKey(), BuildHelper.getDeviceIdentifer());
                mLicenseManager = LicenseManager.getInstance();

                Rosetta.State currentState = Rosetta.getState(this, OpenItemData.getInstance().getClientConfigKey());
                _setState(currentState);

                //Init HW Scan
                if(ScanHelper.isHardwareScanner()){
                    // These beep resources are set here before initHardwareScanner, which sets the
                    // same values again.
                    ScanHelper.BeepResource = R.raw.scanner_beep;
                    ScanHelper.BeepFailedResource = R.raw.serror;

                    initHardwareScanner();
                }
            }
            else{
                _setState(Rosetta.State.NOT_SUPPORTED);
            }
        } catch (Exception e) {
            Log.d(TAG, "Initlization Exception: " + e.toString());
        }
    }

    /**
     * Used to re-initialize the hardware scanner
     */
    protected void reinitHardwareScanner(){
        // The cached instance in ScanHelper is reset only when a scanner already exists. Otherwise
        // initHardwareScanner alone runs and creates one.
        if(ScanHelper.isHardwareScanner() && hwScanner!=null){
            ScanHelper.resetScanInstance();
            hwScanner = null;
        }

        initHardwareScanner();
    }

    /**
     * Used to initilize scanner (internal)
     */
    private void initHardwareScanner(){
        //Init HW Scan
        if(ScanHelper.isHardwareScanner()){
            ScanHelper.BeepResource = R.raw.scanner_beep;
            ScanHelper.BeepFailedResource = R.raw.serror;
            // An existing scanner is kept. A new one is built only when hwScanner is null, with
            // this activity as the activity, context and listener, and with RFID and NFC set to
            // NONE.
            if(hwScanner==null){
                //Re-init
                hwScanner = ScanHelper.getHardwareScanner(this,this,this,true, ScannerBase.RFIDType.NONE
                        , ScannerBase.NfcType.NONE,null,false);
            }

            if(hwScanner!=null){
                // The listener is set again even on a reused scanner, so scans are always routed
                // to this activity.
                hwScanner.setBarcodeScannedListener(this);
            }
        }
    }

    final void _setState(Rosetta.State state){
        // The scan button is hidden first, and only the ACTIVE and VERIFIED cases show it again. A
        // state not listed below changes nothing but this button.
        btnScan.setVisibility(View.GONE);
        switch (state) {
            case NOT_SUPPORTED:
                Log.d(TAG, "Not Supported");
                lEnabledContainer.setVisibility(View.GONE);
                lDisabledContainer.setVisibility(View.VISIBLE);
                tvDisabledDetails.setText("Garbezo ID is not supported on this device. Please contact support.");
                break;
            case DISABLED:
                Log.d(TAG, "Disabled");
                lEnabledContainer.setVisibility(View.GONE);
                lDisabledContainer.setVisibility(View.VISIBLE);
                tvDisabledDetails.setText("Garbezo ID is disabled on device please contact support.");
                break;
            case INACTIVE:
                Log.d(TAG, "License Inactive");

                tvActiveIndicator.setText("In Active");
                tvActiveIndicator.setTextColor(Color.parseColor("#8d0000"));

                lLicenseActive.setVisibility(View.GONE);
                lLicenseInactive.setVisibility(View.VISIBLE);
                lLicense.setVisibility(View.GONE);

                // The click handler is replaced each time INACTIVE is entered. onSuccess and
                // onError can both re-enter this case.
                btnActivate.setOnClickListener(v -> {
                    try {
                        // doOnSubscribe shows the progress dialog when activation starts, and
                        // doFinally dismisses it after success, error or disposal.
                        disposable.add(
                                Rosetta.getInstance().activate(this, BuildHelper.getDeviceIdentifer(), OpenItemData.getInstance().getClientConfigKey(), OpenItemData.getInstance().getGarbezoIDLicenseKey())
                                        .doOnSubscribe(disposable -> mDownloadFile.show())
                                        .doFinally(() -> mDownloadFile.dismiss())
                                        .subscribeWith(new DisposableSingleObserver<Integer>() {
                                            @Override
                                            public void onSuccess(Integer o) {
                                                // A result of 0 keeps the license inactive, and any
                                                // other value marks it active. For example, 1 leads
                                                // to the ACTIVE layout.
                                                if (o == 0) {
                                                    _setState(Rosetta.State.INACTIVE);
                                                } else {
                                                    _setState(Rosetta.State.ACTIVE);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed activation returns to INACTIVE, which
                                                // wires the button again so the user can retry.
                                                _setState(Rosetta.State.INACTIVE);
                                                Log.d(TAG, "Exception: " + e.toString());
                                            }
                                        })
                        );

                    } catch (InitializationException e) {
                        Log.d(TAG, "Exception: " + e.toString());
                    }
                });
                break;
            case ACTIVE:
                Log.d(TAG, "License Active");

                tvActiveIndicator.setText("Active");
                tvActiveIndicator.setTextColor(Color.parseColor("#589f22"));

                lLicenseActive.setVisibility(View.VISIBLE);
                lLicenseInactive.setVisibility(View.GONE);

                btnScan.setVisibility(View.VISIBLE);
                break;
            case VERIFIED:
                tvActiveIndicator.setText("Verified");
                tvActiveIndicator.setTextColor(Color.parseColor("#589f22"));

                // The border's drawable is tinted in place with SRC_IN, so its shape keeps its
                // outline and takes the colour, and the same Drawable is set back.
                Drawable d = ivBorder.getDrawable();
                d.setColorFilter(Color.parseColor("#ff589f22"), PorterDuff.Mode.SRC_IN);
                ivBorder.setImageDrawable(d);

                btnScan.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created in onCreate before any state handling uses it.
     */
    private CompositeDisposable disposable;

    @Override
    public void onBarcodeEvent(ScannerBaseEventArgs args) {
        // The keys "RAW" and "STR" must match the ones read in barcodeHandler.
        Bundle bundle = new Bundle();
        bundle.putByteArray("RAW", args.BarcodeRaw);
        bundle.putString("STR", args.BarcodeData);

        Message toProcess = new Message();
        toProcess.setData(bundle);
        // Posting to barcodeHandler means the decode and view updates run on the thread that
        // created the activity, not on the scanner's callback thread.
        barcodeHandler.sendMessage(toProcess);
    }

    protected void BarcodeProcessGeneric(byte[] rawData, String strData){
        try {
            // blockingGet waits for the decode result. The cast expects SADLCardInfo, and a
            // different result type throws, which is caught below.
            SADLCardInfo result = (SADLCardInfo) Rosetta.getInstance().decode(rawData).blockingGet();
            //Display Data
            lLicense.setVisibility(View.VISIBLE);
            TextView name = (TextView) findViewById(R.id.tvName);
            name.setText(result.Initials() + " " + result.LastName());

            TextView lNum = (TextView) findViewById(R.id.tvLicneseNumber);
            lNum.setText("License Number: " + result.LicenceNo());

            TextView bdate = (TextView) findViewById(R.id.tvBirth);
            // The birth date is shown as two-digit day, two-digit month and four-digit year,
            // separated by slashes.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String sdate = dateFormat.format(result.BirthDate());
            bdate.setText("Birth: " + sdate);

            SnackbarHelper.showSuccessSnackbar(findViewById(R.id.lLicenseActivity),"Decoded: " + result.Initials());
            _setState(Rosetta.State.VERIFIED);

        } catch (Exception e) {
            // Any failure here is only logged. Views updated before the failing line stay changed,
            // and the state does not move to VERIFIED.
            Log.d(TAG, "" + e.toString());
        }
    }

    //----------------------------------------Handlers below this point----------------

    //Manager Hardware/External Barcode Scanner
    ScannerBase hwScanner = null;

    //Main Handler used to Process Barcode Data
    protected Handler barcodeHandler = new Handler() {
        @Override
        public void handleMessage(Message toProcess) {
            super.handleMessage(toProcess);
            Bundle bundle = toProcess.getData();
            // Without a bundle there is nothing to decode, so the message is ignored.
            if(bundle==null)
                return;//Bail All Data is Null

            byte[] raw = bundle.getByteArray("RAW");
            String str = bundle.getString("STR");

            // strData is passed along, but decoding in BarcodeProcessGeneric uses only the raw
            // bytes.
            BarcodeProcessGeneric(raw,str);
        }
    };

}
