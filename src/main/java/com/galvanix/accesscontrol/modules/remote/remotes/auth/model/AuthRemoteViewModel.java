/*
 * Turns a scanned console code into a sign-in remote and sends it to the server.
 * onPasswordlessSignIn checks the code, builds a Remote with no trigger strategy and posts it once
 * as an Event. The observer then passes that Remote to doPasswordlessSignIn, which posts the
 * remote's extras plus the code as form data and maps the reply to a RemoteTriggerResult delivered
 * on the main thread. An empty or missing code goes to the exception stream, and no remote is
 * built.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.auth.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvanix.accesscontrol.modules.remote.lib.Remote;
import com.galvanix.accesscontrol.modules.remote.lib.RemoteTriggerResult;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ServerMessageException;
import com.galvanix.accesscontrol.modules.remote.remotes.barcode.model.BarcodeViewModel;
import com.galvanix.accesscontrol.utils.Event;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Passwordless sign-in: the code the estate's console shows is scanned and sent to the server,
 * which signs that console session in as this phone's resident.
 */
public class AuthRemoteViewModel {
    public static final String PATH_PASSWORDLESS_SIGN_IN = "/Remotes/PasswordlessSignIn";

    private final MutableLiveData<Event<Remote>> mOnPasswordlessSignIn = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> mOnException = new MutableLiveData<>();

    public AuthRemoteViewModel() { }

    /**
     * Uses setValue, so it must be called on the main thread. A null image leaves the image extra
     * out of the remote.
     */
    public void onPasswordlessSignIn(String barcode, String image) {
        if (barcode == null || barcode.isEmpty()) {
            mOnException.setValue(new Event<>(new IllegalArgumentException("No sign-in code was scanned")));
            return;
        }
        Remote.Builder builder = new Remote.Builder(barcode).setRemoteTypeIdentifer("AuthRemote").setRemoteName("Sign In");
        if (image != null) builder.addExtra(BarcodeViewModel.PARAM_KEY_IMAGE, image);
        mOnPasswordlessSignIn.setValue(new Event<>(builder.build(null)));
    }

    public LiveData<Event<Remote>> onPasswordlessSignIn() {
        return mOnPasswordlessSignIn;
    }

    public Single<RemoteTriggerResult> doPasswordlessSignIn(Remote remote) {
        // The form is a copy of the extras, so adding the code does not change the Remote. An
        // extra already named "Barcode" would be overwritten by the code.
        Map<String, Object> form = new HashMap<>(remote.getExtras());
        form.put("Barcode", remote.getRemoteID());
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString(PATH_PASSWORDLESS_SIGN_IN), form)
                .map(result -> new RemoteTriggerResult.Builder(remote)
                        .setMessage(result.getMessage())
                        .setException(result.getReturnCode() == 200 ? null : new ServerMessageException(result.getMessage()))
                        .build())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public LiveData<Event<Throwable>> onException() {
        return mOnException;
    }
}
