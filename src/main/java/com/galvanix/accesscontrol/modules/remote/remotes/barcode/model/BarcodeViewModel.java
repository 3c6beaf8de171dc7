/*
 * Drives a barcode-based remote trigger through LiveData events. Authenticate either asks
 * observers for a passcode check or goes straight to Scan, and the onAuthenticated overloads feed
 * the check's outcome back, calling Scan on success. Scan stamps mScanTime and signals onScan().
 * onBarcodeScanned then parses the code, looks up a matching access contract in Realm, and
 * publishes a built Remote on onTrigger(). Failures from every step are routed to the
 * onException() stream.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.barcode.model;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategy;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategyFactory;
import com.galvanix.accesscontrol.modules.remote.lib.barcode.Barcode;
import com.galvanix.accesscontrol.modules.remote.remotes.barcode.repository.RemoteBarcode;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.accesscontrol.utils.ImageHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.Realm;

import java.util.Date;

public class BarcodeViewModel extends ViewModel
{
    private static final String TAG = "BarcodeViewModel";

    /**
     * Wall-clock millis when Scan last ran; onBarcodeScanned subtracts it from the current time,
     * so a scan started at 1000 and a result at 3500 give a recognition duration of 2500.
     */
    private long mScanTime;

    public static final String PARAM_KEY_IMAGE = "PhotoData";
    public static final String PARAM_KEY_RECOGNITION_DURATION = "RecognitionTime";


    private MutableLiveData<Event<Boolean>> mOnAuthenticated = new MutableLiveData<>();
    public void Authenticate()
    {
        // The passcode prompt is requested only when the device runs Lollipop or newer and the
        // setting makes it mandatory; otherwise scanning starts without authentication.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppData.getInstance().getRemoteScanPasscodeMandatory())
        {
            // The event carries no payload; it only tells the observer of onAuthenticate() to run
            // the check.
            mOnAuthenticationRequest.setValue(new Event<>(null));
        }
        else
        {
            Scan();
        }
    }

    public void onAuthenticated(Boolean result)
    {
        if (result)
        {
            Scan();
        }
        else
        {
            onException(new Exception("Unable to Authenticate User"));
        }
    }

    public void onAuthenticated(Throwable e)
    {
        onException(e);
    }

    /**
     * Result-code variant: besides RESULT_OK it also needs barcode scanning enabled in settings,
     * and only on success records the authentication timestamp before scanning.
     */
    public void onAuthenticated(int resultCode)
    {

        if (resultCode == RESULT_OK && AppData.getInstance().getMobileAppRemoteScanBarcode())
        {
            AppData.getInstance().setRemoteAuthenticationTimestamp();
            Scan();

        }
        else
        {
            onException(new Exception("Unable to Authenticate User"));
        }
    }

    public LiveData<Event<Void>> onAuthenticate()
    {
        return mOnAuthenticationRequest;
    }
    private MutableLiveData<Event<Void>> mOnAuthenticationRequest = new MutableLiveData<>();
    public LiveData<Event<Void>> onScan()
    {
        return mOnScanRequest;
    }
    private MutableLiveData<Event<Void>> mOnScanRequest = new MutableLiveData<>();
    public void Scan()
    {

        try
        {
            /* Set the Time that the Scan has started*/
            mScanTime = (new Date()).getTime();
            mOnScanRequest.setValue(new Event<>(null));

        }
        catch (Exception e)
        {
            onException(e);
        }


    }

    private MutableLiveData<Event<Remote>> mOnTrigger = new MutableLiveData<>();
    public void onBarcodeScanned(Context context, String barcode, String image)
    {
        try
        {
            Barcode barcodeObject = Barcode.Parse(barcode);

            // The captured image is stored in the remote as a Base64 string under PARAM_KEY_IMAGE.
            String img = ImageHelper.convertToBase64(image, 480f);
            RemoteStrategy barcodeRemote = RemoteStrategyFactory.getRemote(RemoteBarcode.getRemoteType(barcodeObject));


            /* Attempt to Find Checkpoint in Database */
            Realm db = Realm.getDefaultInstance();
            AccessContracts contract = null;
            // Copying the match out of Realm keeps it usable after the database is closed in
            // finally; any lookup error is ignored and leaves contract null.
            try {
                AccessContracts refContract = db.where(AccessContracts.class)
                        .equalTo("Barcode", barcodeObject.getBarcode())
                        .findFirst();
                if(refContract != null)
                    contract = db.copyFromRealm(refContract);
            } catch (Exception ex) {

            }
            finally {
                db.close();
            }

            /* Create Remote Object*/
            Remote.Builder builder;
            // A stored contract with this barcode yields a BleBarcodeRemote built from it;
            // otherwise a plain BarcodeRemote is built from the raw barcode text.
            if(contract != null)
            {
                builder = new Remote.Builder(contract).setRemoteTypeIdentifer("BleBarcodeRemote");
            }
            else
            {
                builder = new Remote.Builder(barcodeObject.getBarcode()).setRemoteTypeIdentifer("BarcodeRemote")
                        .setRemoteName("BarcodeRemote");
            }

            /* Set Image and Recognition Time Extras */
            Remote trigger = builder.addExtra(PARAM_KEY_IMAGE, img)
                    .addExtra(PARAM_KEY_RECOGNITION_DURATION, System.currentTimeMillis() - mScanTime)
                    .build(barcodeRemote);

            trigger.log("Barcode: " + barcode);
            // postValue may be called from any thread and delivers on the main thread, while the
            // other streams here use setValue, which must run on the main thread.
            mOnTrigger.postValue(new Event<>(trigger));

        }
        catch(Exception e)
        {
            mOnException.setValue(new Event<>(e));
        }

    }
    public LiveData<Event<Remote>> onTrigger()
    {
        return mOnTrigger;
    }

    private MutableLiveData<Event<Throwable>> mOnException  = new MutableLiveData<>();
    public void onException(Throwable e)
    {
        mOnException.setValue(new Event<>(e));
    }
    public LiveData<Event<Throwable>> onException()
    {
        return mOnException;
    }
}
