/*
 * Builds a check-in Remote from a scanned visitor code and publishes it once for the screen to
 * trigger. The remote uses the check-in strategy. The scan's image goes along as an extra under
 * the same key the barcode screen uses.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.checkin.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteStrategyFactory;
import com.galvanix.accesscontrol.modules.remote.remotes.barcode.model.BarcodeViewModel;
import com.galvanix.accesscontrol.utils.Event;

/**
 * A visitor's scanned code (with the scan's image) as a check-in for the server's check-in
 * trigger.
 */
public class CheckInRemoteViewModel {
    private final MutableLiveData<Event<Remote>> mOnCheckIn = new MutableLiveData<>();

    public CheckInRemoteViewModel() { }

    /**
     * Uses setValue, so it must be called on the main thread. A null image leaves the extra out.
     * The code itself is passed to the builder with no check here.
     */
    public void onCheckIn(String barcode, String image) {
        Remote.Builder builder = new Remote.Builder(barcode)
                .setRemoteTypeIdentifer("CheckInRemote")
                .setRemoteType("Visitor Check In")
                .setRemoteName("Visitor Check In");
        if (image != null) builder.addExtra(BarcodeViewModel.PARAM_KEY_IMAGE, image);
        mOnCheckIn.setValue(new Event<>(builder.build(RemoteStrategyFactory.getRemote(RemoteStrategyFactory.REMOTE_TYPE_CHECKIN))));
    }

    public LiveData<Event<Remote>> onCheckIn() {
        return mOnCheckIn;
    }
}
