/*
 * Turns the callback of a local exact-match contact search into the result of an RxJava Single. A
 * found contact is converted to a VisitorContract and emitted as a successful
 * HttpVisitorGetResponse flagged true. No match still emits success, with the flag false and no
 * contract. An exception during conversion or emission is logged and passed to the Single as its
 * error.
 */
package com.galvanix.openitemsdk.helpers;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.communication.RealmHelper;
import com.galvanix.openitemsdk.helpers.communication.RegularContract;
import com.galvanix.openitemsdk.helpers.communication.VisitorContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import io.reactivex.SingleEmitter;

/**
 * Emits the local search result as an HttpVisitorGetResponse
 */
class VisitorSearchListener implements RealmHelper.RegularSearchListener {
    final APIHelper apiHelper;
    final SingleEmitter emitter;

    VisitorSearchListener(APIHelper apiHelper, SingleEmitter emitter) {
        this.apiHelper = apiHelper;
        this.emitter = emitter;
    }

    @Override
    public void onSearchExactResult(RegularContract foundContact) {
        try {
            // A null contact means no exact match, which is not an error, so subscribers must
            // check the flag rather than expect onError.
            if (foundContact != null) {
                VisitorContract visitorContract = foundContact.toVisitorContract();
                emitter.onSuccess(new APIHelper.HttpVisitorGetResponse(true, null, visitorContract));
            } else {
                emitter.onSuccess(new APIHelper.HttpVisitorGetResponse(false, null, null));
            }
        } catch (Exception e) {
            Crashlytics.getInstance().log(Log.ERROR, "GetVisitor", "GetVisitor Listener Exception: " + e.getMessage());
            android.util.Log.e("GetVisitor", "GetVisitor Listener Exception", e);
            // The error is logged first, then ends the Single through onError instead of
            // onSuccess.
            emitter.onError(e);
        }
    }


}
