/*
 * Builds a form from the remote's extras plus its barcode, its transaction ID and, when known, the
 * phone's last location. It posts the form to the path given at construction and maps the reply to
 * a result. A transport error without a JSON body fails with that error, any other non-200 code
 * fails with ServerMessageException, and a 200 gives an OK result carrying the server's message.
 */
package com.galvanix.accesscontrol.modules.remote.lib.triggers;

import android.content.Context;
import android.location.Location;

import com.galvanix.accesscontrol.AccessControlApplication;
import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ServerMessageException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a remote through the server: posts the remote's barcode, its extras (the scanned image,
 * recognition time) and the phone's last location to one of the server's trigger endpoints; the
 * server's refusal comes back as a ServerMessageException with its message.
 */
public class OnlineRemoteStrategy implements ITriggerStrategy {
    public static final String PATH_TRIGGER = "/Remotes/Trigger";
    public static final String PATH_BARCODE = "/Remotes/TriggerBarcode";
    public static final String PATH_CHECKIN = "/Remotes/CheckIn";
    private static final String TAG = "OnlineRemoteStrategy";

    private final String mPath;

    public OnlineRemoteStrategy(String path) {
        mPath = path;
    }

    @Override
    public Single<RemoteTriggerResult> Trigger(Context context, Remote remote) {
        // Copied into a new map so the keys added below never change the remote's own extras;
        // Barcode and TransactionID overwrite any extras of the same name.
        Map<String, Object> form = new HashMap<>(remote.getExtras());
        form.put("Barcode", remote.getRemoteID());
        form.put("TransactionID", remote.getTransactionID().toString());
        Location location = AccessControlApplication.getLocation();
        // Without a known location the form simply leaves out Latitude and Longitude.
        if (location != null) {
            form.put("Latitude", location.getLatitude());
            form.put("Longitude", location.getLongitude());
        }
        remote.log(TAG, "POST " + mPath + " Barcode: " + remote.getRemoteID());
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString(mPath), form)
                .flatMap(result -> {
                    remote.log(TAG, result.getReturnCode() + " " + result.getMessage());
                    // An error that comes with a JSON body falls through to the return-code check,
                    // so a 403 with a body becomes a ServerMessageException with the server's
                    // message.
                    if (result.Error != null && result.JSONObjectResult == null)
                        return Single.error(result.Error);
                    if (result.getReturnCode() != 200)
                        return Single.error(new ServerMessageException(result.getMessage()));
                    return Single.just(new RemoteTriggerResult.Builder(remote).setMessage(result.getMessage()).build());
                });
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
