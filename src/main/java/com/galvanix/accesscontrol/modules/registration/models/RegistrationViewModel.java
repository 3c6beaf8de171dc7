package com.galvanix.accesscontrol.modules.registration.models;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.R;
import com.galvanix.accesscontrol.data.user.IUserRepository;
import com.galvanix.accesscontrol.data.user.UserRepository;
import com.galvanix.accesscontrol.modules.registration.lib.client.Client;
import com.galvanix.accesscontrol.modules.registration.lib.client.ClientDetails;
import com.galvanix.accesscontrol.modules.registration.lib.client.OTPRequest;
import com.galvanix.accesscontrol.modules.registration.lib.exception.EnrollmentException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.garbezo.openitemcore.lib.exceptions.registration.UnspecifiedEstateException;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registration form's state (phone number, country) and its server calls: the estate's details
 * from the client lookup, the OTP request (enrolment) and the OTP check.
 */
public class RegistrationViewModel extends ViewModel {
    /**
     * A separate preferences file. Renaming it loses a stored lookup URL.
     */
    private static final String PREFERENCES = "Registration";
    private static final String PREFERENCE_CLIENT_LOOKUP_URL = "ClientLookupURL";

    /**
     * The number starts empty, while country code and prefix start null until set.
     */
    private String mPhonenumber = "";
    private String mCountryCode;
    private String mCountryPrefix;

    /**
     * The URL the client key is appended to for the estate's details: a stored setting, else the
     * resource default. It is kept apart from the app's preferences, which sign-out clears.
     */
    public static String getClientLookupUrl(Context context) {
        // An absent or empty stored value falls back to the resource URL, so storing "" restores
        // the default.
        String url = preferences(context).getString(PREFERENCE_CLIENT_LOOKUP_URL, "");
        return StringHelper.isNullOrEmpty(url) ? context.getString(R.string.client_lookup_url) : url;
    }

    public static void setClientLookupUrl(Context context, String url) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences(context).edit().putString(PREFERENCE_CLIENT_LOOKUP_URL, url).apply();
    }

    private static SharedPreferences preferences(Context context) {
        // The application context avoids holding on to an activity.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private IUserRepository repository(Context context) {
        // Built per call, so a changed lookup URL applies to the next request.
        return new UserRepository(getClientLookupUrl(context));
    }

    public String getPhonenumber() {
        return mPhonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        mPhonenumber = phonenumber;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCountryPrefix(String countryPrefix) {
        mCountryPrefix = countryPrefix;
    }

    public String getDefaultCountryCode() {
        return "ZA";
    }

    /**
     * The estates that know the phone number. The client list request is unfinished
     * (RequestClients gives no request), so no estate is found; an app built with a
     * ClientConfigKey never asks.
     */
    public Single<List<Client>> requestClients(Context context, String phoneNumber) {
        return Single.error(new UnspecifiedEstateException());
    }

    /**
     * A failed lookup becomes an error. Otherwise the details are built with the key the result
     * returns.
     */
    public Single<ClientDetails> requestClientDetails(Context context, String phoneNumber, String clientConfigKey) {
        return repository(context).requestClientDetails(context, phoneNumber, clientConfigKey)
                .flatMap(result -> result.getException() != null
                        ? Single.error(result.getException())
                        : Single.just(new ClientDetails(result.getClientKey(), result.getDetails())));
    }

    /** Enrols the number with the estate's server, which sends the OTP; a refusal is an EnrollmentException. */
    public Single<OTPRequest> requestOTP(Context context, String phoneNumber, ClientDetails clientDetails) {
        // The server's exception is replaced by an EnrollmentException carrying only its message.
        return repository(context).requestOTP(context, phoneNumber, clientDetails)
                .flatMap(result -> result.getException() != null
                        ? Single.error(new EnrollmentException(result.getException().getMessage()))
                        : Single.just(new OTPRequest(result.getCustomerNumber(), result.getClientName())));
    }

    /** Checks the OTP the estate's server sent to the number; a wrong one is an EnrollmentException. */
    public Single<String> verifyOTP(String phoneNumber, String otp) {
        Map<String, String> form = new HashMap<>();
        form.put("ContactNumber", phoneNumber);
        form.put("OTP", otp);
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("/Contacts/VerifyOTP"), form)
                .flatMap(result -> {
                    // Transport errors pass through unchanged. Any return code other than 200 is a
                    // wrong OTP, reported with the server's message.
                    if (result.Error != null) return Single.error(result.Error);
                    if (result.getReturnCode() != 200) return Single.error(new EnrollmentException(result.getMessage()));
                    // Emits the number as sent, which the caller stores as the member number.
                    return Single.just(phoneNumber);
                });
    }
}
