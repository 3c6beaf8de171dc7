/*
 * Holds a work-item screen's state as LiveData events that screens observe: generated pins,
 * pin-generation failures, voice clearance and facial verification results, plus a print flag.
 * requestAdhocPin asks the visitor repository for a pin and turns the server reply into a
 * CaseContract, which it publishes through onGeneratePin. If the request fails, it publishes a map
 * describing the failure through onGeneratePinException. The RxJava subscription is kept in
 * mDisposable so that onCleared can cancel it.
 */
package com.galvanix.openitemsdk.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.repositories.visitors.VisitorRepository;
import com.galvanix.openitemsdk.utils.Crashlytics;
import com.galvanix.openitemsdk.utils.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WorkItemViewModel extends ViewModel {
    private static final String TAG = "WorkItemModel";
    private Boolean mShouldPrint = false;
    /**
     * onCleared disposes this and sets it to null, so nothing may be added after the ViewModel is
     * cleared.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();

    private MutableLiveData<Event<List<CaseContract>>> mOnGeneratePin = new MutableLiveData<>();
    private MutableLiveData<Event<Map<String, Object>>> mOnGeneratePinException = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> mOnVoiceClearance = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> mOnFacialVerification = new MutableLiveData<>();


    public MutableLiveData<Event<List<CaseContract>>> onGeneratePin() { return mOnGeneratePin; }
    /**
     * Wraps one case in a one-element list so observers of mOnGeneratePin always receive a list.
     */
    public void onGeneratePin(CaseContract caseContract) { List<CaseContract> cases = new ArrayList<>(); cases.add(caseContract); onGeneratePin(cases); };
    /**
     * LiveData allows setValue only on the main thread, so this and the other setValue publishers
     * must be called there; onFacialVerification uses postValue and works from any thread.
     */
    public void onGeneratePin(List<CaseContract> contractList) { mOnGeneratePin.setValue(new Event<>(contractList)); }

    public MutableLiveData<Event<Map<String, Object>>> onGeneratePinException() { return mOnGeneratePinException; }
    public void onGeneratePinException(Map<String, Object> map) { mOnGeneratePinException.setValue(new Event<>(map)); }
    
    public void onFacialVerification(boolean verified) { mOnFacialVerification.postValue(new Event<>(verified)); }
    public LiveData<Event<Boolean>> onFacialVerification() { return mOnFacialVerification; }

    public void requestAdhocPin(String recipientName, String residentNumber, String customerID, String deviceUsername) {
        mDisposable.add(
            VisitorRepository.RequestAdhocPin(recipientName, residentNumber, customerID, deviceUsername)
            .subscribeWith(new DisposableSingleObserver<HttpResponseResult>() {
                @Override
                public void onSuccess(HttpResponseResult httpResponseResult) {
                    // A null result or one without a JSON body is sent to onError, so subscribers
                    // still get an exception event.
                    if (httpResponseResult != null && httpResponseResult.JSONObjectResult != null) {
                        JSONObject jsonObject =  httpResponseResult.JSONObjectResult;
                        try {
                            String caseid = JSONHelper.getString(jsonObject, "OperationIdentity");
                            CaseContract caseContract = new CaseContract();
                            // Example: a quoted OperationIdentity "AB-12-345" becomes AB-12-345,
                            // and the pin is 345. With no dash, lastIndexOf gives -1, so the whole
                            // string becomes the pin.
                            String unquotedCaseid = caseid.replace("\"","");
                            // The pin is the part after the last dash
                            String pin = unquotedCaseid.substring(unquotedCaseid.lastIndexOf("-")+1, unquotedCaseid.length());
                            // CaseID keeps the value as received; only the pin comes from the
                            // unquoted copy.
                            caseContract.realmSet$CaseID(caseid);
                            caseContract.realmSet$Comments(recipientName);
                            caseContract.realmSet$MembershipNumber(residentNumber);
                            caseContract.realmSet$Symptom("Adhoc");
                            // parseInt throws when the pin is empty, not numeric or too large for
                            // an int, and the catch below reports it.
                            caseContract.realmSet$DayID(Integer.parseInt(pin));
                            onGeneratePin(caseContract);
                        } catch (Exception e) {
                            // A missing key or a bad pin is recorded and then reported the same
                            // way as a network failure.
                            Crashlytics.getInstance().recordException(TAG,e);
                            onError(e);
                        }
                    } else {
                        onError(new Exception("Server Error Generating Pin"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Send Error to Subscribers!
                    Map<String, Object> map = new HashMap<>();
                    // The map carries the request arguments with the error, so a subscriber can
                    // show or repeat the request without other state.
                    map.put("error", e);
                    map.put("recipientName",recipientName);
                    map.put("residentNumber",residentNumber);
                    map.put("customerID",customerID);
                    map.put("deviceUsername",deviceUsername);

                    onGeneratePinException(map);
                }
            }));
    }

    public void setShouldPrint(boolean value) { mShouldPrint = value; }
    public boolean shouldPrint() { return mShouldPrint; }

    //Voice Verification
    public LiveData<Event<Boolean>> onVoiceClearance() { return mOnVoiceClearance; }
    public void onVoiceClearance(boolean b) { mOnVoiceClearance.setValue(new Event<>(b)); }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After disposal the field is null, so a second call skips the block.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }

    }
}
