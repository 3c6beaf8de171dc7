/*
 * Checks a Remote's access-point data, builds a BLE request from it and passes the request, with a
 * resolved device, to the repository. Checks run in order: remote ID, then checkpoint and short
 * name, then signal strength. The matching failures are UnspecifiedRemoteIDException,
 * InvalidRemoteException and BleWeakSignalException. The device is looked up by MAC when one is
 * known and otherwise discovered by short name. A successful response adds proximity and signal
 * extras to the remote and produces a RemoteTriggerResult.
 */
package com.galvanix.accesscontrol.modules.remote.lib.triggers;

import android.content.Context;
import android.util.Log;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.lib.bluetooth.BluetoothManager;
import com.galvanix.accesscontrol.modules.remote.lib.BleRequest;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.InvalidRemoteException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.UnspecifiedRemoteIDException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWeakSignalException;
import com.galvanix.accesscontrol.modules.remote.lib.repositories.IBleRepository;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;
import com.galvanix.openitemsdk.modules.ble.BLEException;
import com.polidea.rxandroidble2.RxBleDevice;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class BleRemoteStrategy implements ITriggerStrategy {

    /**
     * Extra keys written onto the Remote in _Trigger: the signal strength goes under this key and
     * the originating request under the next.
     */
    public static final String PARAM_KEY_BT_SIGNAL = "BTSignal";
    public static final String PARAM_KEY_BT_PROXIMITY = "ProximityBT";
    private static final String TAG = "BleRemoteStrategy";
    /**
     * Set once by the constructor and used for every trigger, so the exchange logic can be swapped
     * by passing another IBleRepository.
     */
    private IBleRepository mRepository;

    public BleRemoteStrategy(IBleRepository repo) {
        mRepository = repo;
    }

    public void debug(String message){
        Log.d("RemoteTrigger","[" + getTag() + "] " + message);
    }

    /**
     * Each part gets a leading space, so ("a", "b") is logged as " a b" after the tag prefix.
     */
    public void debug(String... message){
        StringBuilder builder = new StringBuilder();
        for(String m:message){
            builder.append(" " + m);
        }
        debug(builder.toString());
    }

    @Override
    public Single<RemoteTriggerResult> Trigger(Context context, Remote remote) {
        debug("Performing Ble Trigger...");
        if (!StringHelper.isNullOrEmpty(remote.getRemoteID())) {
            AccessContracts checkpoint = remote.getAccessPoint();

            if (checkpoint != null)
                debug("Barcode: " + remote.getRemoteID(), "Shortname: " + checkpoint.getShortName(), "Remote Name: " + checkpoint.getCheckpointName() );


            if (checkpoint != null
                    && !StringHelper.isNullOrEmpty(checkpoint.getShortName())) {

                int threshold = checkpoint.getSignalThreshold();
                int signal = checkpoint.getRSSI();
                debug("Signal Threshold: " + threshold, "Signal: " + signal);
                // Strictly-below comparison: with threshold -80, a signal of -85 fails and a
                // signal of exactly -80 passes.
                if (checkpoint.getRSSI() < checkpoint.getSignalThreshold())
                    return Single.error(new BleWeakSignalException(threshold, signal));


                // The manager is initialised with the context before getInstance so the singleton
                // is ready when the request builder uses it.
                BluetoothManager.init(context);
                BluetoothManager bluetoothManager = BluetoothManager.getInstance();

                try {

                    BleRequest.Builder builder = new BleRequest.Builder(remote.getTransactionID().toString(),
                            bluetoothManager,
                            checkpoint.getMacAddress(),
                            checkpoint.getShortName(),
                            checkpoint.getRSSI(),
                            checkpoint.getRelay(),
                            AppData.getInstance().getContactGUID(),
                            checkpoint.getSerialNo());

                    // The barcode hash is supplied at build time, separately from the connection
                    // fields passed to the builder.
                    BleRequest request = builder.build(checkpoint.getBarcodeHash());

                    remote.log("Mac Address: " + checkpoint.getMacAddress());
                    remote.log(request.toString());
                    // With a MAC address the device is taken straight from the manager and no scan
                    // runs. Without one, the first discovery result for the short name is used. If
                    // nothing is found within 2000 ms the trigger fails with a timeout, and if
                    // discovery ends empty it fails with NoSuchElementException.
                    if (!StringHelper.isNullOrEmpty(request.getDeviceAddress())) {
                        return _Trigger(context, remote, request, request.getBluetoothManager().getDevice(request.getDeviceAddress()));
                    } else {
                        //No MAC address known, discover the device by its short name
                        return BluetoothAPManager.Discover(context, checkpoint.getShortName())
                                .timeout(2000, TimeUnit.MILLISECONDS)
                                .firstOrError()
                                .flatMap(scanResult ->  _Trigger(context, remote, request, scanResult.getBleDevice()));
                    }
                } catch (Exception ex) {
                    // Only synchronous failures while building the request or resolving the device
                    // land here. They are wrapped as BLEException code 18 with the original
                    // message. Errors raised later inside the returned Single are not caught.
                    debug("Exception: " + ex.toString());
                    return Single.error(new BLEException(18, ex.toString()));
                }


            } else {
                // An invalid short name is logged only when a checkpoint exists. A null checkpoint
                // goes straight to InvalidRemoteException without logging.
                if(checkpoint != null
                 && StringHelper.isNullOrEmpty(checkpoint.getShortName())
                 && remote != null) {
                    remote.log("Invalid Shortname: " + checkpoint.getShortName() + " Barcode: " + checkpoint.getBarcode() + " Name: " + checkpoint.getCheckpointName());
                }
                return Single.error(new InvalidRemoteException());
            }
        } else
            return Single.error(new UnspecifiedRemoteIDException());
    }

    /**
     * Runs the repository exchange, then turns its response into the result. The extras and
     * duration are recorded on the remote first, even when the response carries an error.
     */
    private Single<RemoteTriggerResult> _Trigger(Context context, Remote remote, BleRequest request, RxBleDevice device){
        return mRepository.Trigger(context, request, device)
                .flatMap(response -> {
                    remote.log(response.toString());
                    return Single.<RemoteTriggerResult>create(emitter -> {
                        debug("Ble Trigger Communication Successful");
                        remote.addExtra(PARAM_KEY_BT_PROXIMITY, response.getRequest());
                        remote.addExtra(PARAM_KEY_BT_SIGNAL, response.getSignalStrength());
                        remote.log("Duration: " + response.getDuration());
                        debug("Exception: " + response.getError());
                        // An error stored in the response fails the returned Single even though
                        // the BLE exchange itself completed, so callers see a single error path.
                        if(response.getError() != null)
                            emitter.onError(response.getError());
                        else
                            emitter.onSuccess(new RemoteTriggerResult.Builder(remote)
                            .setException(response.getError())
                            .build());
                    });
                });
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
