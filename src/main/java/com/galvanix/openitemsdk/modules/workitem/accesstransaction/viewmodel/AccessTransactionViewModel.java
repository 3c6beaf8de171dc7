/*
 * Turns the outcome of a facial biometric check into a scan entry on the held work item and a
 * FacialResult stored on the global current work item. It then notifies observers through one of
 * two LiveData streams wrapped in Event. A NOT_ENROLLED result whose config allows enrolment
 * triggers the enrolment stream. Every other handled outcome is posted on the result stream.
 */
package com.galvanix.openitemsdk.modules.workitem.accesstransaction.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.ContactContract;
import com.galvanix.openitemsdk.helpers.communication.FacialResult;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.UserContract;
import com.galvanix.openitemsdk.helpers.communication.VehicleContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorRealmContract;
import com.galvanix.openitemsdk.utils.Event;
import com.galvanix.openitemsdk.workitemlist.WorkItem;
import com.garbezo.openitemcore.lib.coms.biometrics.IBiometricConfig;
import com.garbezo.openitemcore.lib.coms.biometrics.facial.BiometricFacialResult;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AccessTransactionViewModel extends ViewModel {
    /**
     * Not created in this class; onCleared disposes it only if something has assigned it and it is
     * not already disposed.
     */
    public CompositeDisposable disposables;
    private WorkItem wi;

    /**
     * Receives the work item's facial config only when a NOT_ENROLLED result arrives and that
     * config's enroll() returns true.
     */
    public MutableLiveData<Event<IBiometricConfig>> enrollFacialBiometric;
    /**
     * Receives the raw result for every handled outcome except the enrolment case above.
     */
    public MutableLiveData<Event<BiometricFacialResult>> onBiometricFacialResult;

    public AccessTransactionViewModel(WorkItem workItem) {
        wi = workItem;
        // Both LiveData objects exist from construction, so observers can attach before the first
        // result is posted.
        enrollFacialBiometric = new MutableLiveData<>();
        onBiometricFacialResult = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // With wi cleared, later calls to onBiometricFacialResult do nothing, because that method
        // first checks wi for null.
        wi = null;
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Does nothing if wi or result is null. Result codes outside the switch still replace the
     * current work item's facialResult but post nothing. postValue can be called off the main
     * thread, but if several values are posted before the main thread runs, only the last is
     * delivered.
     */
    public void onBiometricFacialResult(BiometricFacialResult result) {
        if(wi != null && result != null) {
            // Read before the switch but used only in the NOT_ENROLLED branch.
            IBiometricConfig config = wi.getBiometricFacialConfig();
            FacialResult facialResult = OpenItemData.getInstance().createFacialResultFromCurrentWorkItem();
            facialResult.FacialBase64 = result.getResult();
            switch (result.getResultCode()){
                case VERIFICATION_SUCCESSFUL:
                    wi.addScanItem(result.getTAG(), "", "", 0, 0);
                    // Only a successful verification copies the measured distance. The failure
                    // branches store -1, and ENROLLMENT_SUCCESSFUL keeps whatever
                    // createFacialResultFromCurrentWorkItem set.
                    facialResult.Distance = result.getDistance();
                    facialResult.ResultCode = 5013;
                    onBiometricFacialResult.postValue(new Event<>(result));
                    break;
                case NOT_ENROLLED:
                    facialResult.Distance = -1;
                    wi.addScanItem(result.getTAG(), "", "NOT_ENROLLED", 0, 0);
                    facialResult.ResultCode = 5019;
                    // When enrolment is allowed, the config is posted instead of the result, so
                    // observers of onBiometricFacialResult see nothing for this outcome.
                    if (config.enroll()) {
                        wi.addScanItem(result.getTAG(), "", "Enrolling Visitor", 0, 0);
                        enrollFacialBiometric.postValue(new Event<>(config));
                    } else {
                        onBiometricFacialResult.postValue(new Event<>(result));
                    }
                    break;
                case FAILED:
                    facialResult.Distance = -1;
                    wi.addScanItem(result.getTAG(), "", "", 0, 0);
                    result.getException().toString();
                    facialResult.ResultCode = 5014;
                    onBiometricFacialResult.postValue(new Event<>(result));
                    break;
                // TIMEOUT falls through to CANCELLED, so both share code 5018 and one scan
                // message.
                case TIMEOUT:
                case CANCELLED:
                    facialResult.Distance = -1;
                    wi.addScanItem(result.getTAG(), "", "CANCELLED/TIMEOUT", 0, 0);
                    facialResult.ResultCode = 5018;
                    onBiometricFacialResult.postValue(new Event<>(result));
                    break;
                case ENROLLMENT_SUCCESSFUL:
                    wi.addScanItem(result.getTAG(), "", "ENROLLMENT_SUCCESSFUL", 0, 0);
                    facialResult.ResultCode = 5015;
                    onBiometricFacialResult.postValue(new Event<>(result));
                    break;
            }
            // The record goes to the global current work item, while the scan entries above go to
            // wi, the item passed to the constructor.
            OpenItemData.getInstance().currentWorkItem.facialResult = facialResult;
        }
    }

    public void onBarcodeScanned() {

    }

    public void onTagScanned() {

    }

    public void verifyPin() { }

    public void setVisitor() { }

    public void setVisitor(final VisitorRealmContract visitor) {
        final VisitorRealmContract context = RealmHelper.copyFromRealm(visitor);
    }

    public void setVisitor(final UserContract user) {
        final UserContract context = RealmHelper.copyFromRealm(user);
    }

    public void setVisitor(final VisitorContract visitor) { }

    public void setVisitor(final ContactContract contact) {
        final ContactContract context = RealmHelper.copyFromRealm(contact);
    }

    public void setVisitor(final RegularContract regular) {
        final RegularContract context = RealmHelper.copyFromRealm(regular);
    }

    public void setVehicle(final VehicleContract vehicle) {
        final VehicleContract context = RealmHelper.copyFromRealm(vehicle);
    }
}
