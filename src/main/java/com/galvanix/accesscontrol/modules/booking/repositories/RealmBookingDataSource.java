/*
 * Puts one server call and three Realm writes behind the booking data source interface.
 * FetchBookingPins posts the form, turns failed results into typed exceptions and maps the Pins
 * array into BookingPin objects. The update and delete methods each run one Realm transaction once
 * the returned Completable is subscribed. No state is kept between calls: each opens and closes
 * its own default Realm instance.
 */
package com.galvanix.accesscontrol.modules.booking.repositories;

import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.BookingException;
import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.ExpiredUserException;
import com.galvanix.accesscontrol.modules.booking.repositories.exceptions.NetworkException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.communication.BookingPin;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.android.volley.NoConnectionError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;

/**
 * The member's active booking pins: asked of the server (Cases/ActivePINs, the member's number and
 * the booking symptoms to list) and kept in Realm, where the bookings screen reads them.
 */
public class RealmBookingDataSource implements IBookingDataSource {

    @Override
    public Single<List<BookingPin>> FetchBookingPins(String contactNumber, List<String> symptomCodes) {
        Map<String, String> form = new HashMap<>();
        form.put("membershipNumber", contactNumber);
        // Codes are joined with commas, so ["A", "B"] gives "A,B", and an empty list sends an
        // empty string.
        form.put("symptoms", String.join(",", symptomCodes));
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("Cases/ActivePINs"), form)
                .map(result -> {
                    // The order of checks decides which exception wins: a lost connection is
                    // reported first, and code 702 comes before any other error, so an expired
                    // member gets that message even when the result also carries an error.
                    if (result.Error instanceof NoConnectionError) throw new NetworkException(result.Error.toString());
                    int code = result.getReturnCode();
                    String message = result.JSONObjectResult == null ? "" : JSONHelper.getString(result.JSONObjectResult, "Message");
                    if (code == 702) throw new ExpiredUserException(message);
                    // An error with no JSON body is rethrown as is; an error that has a body falls
                    // through to the code check.
                    if (result.Error != null && result.JSONObjectResult == null) throw (Exception) result.Error;
                    if (code != 200) throw new BookingException(message);
                    List<BookingPin> pins = new ArrayList<>();
                    // A missing or non-array Pins entry gives an empty list rather than an error.
                    JSONArray list = result.JSONObjectResult.optJSONArray("Pins");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        pins.add(toPin(list.getJSONObject(i)));
                    }
                    return pins;
                });
    }

    private static BookingPin toPin(JSONObject json) throws Exception {
        BookingPin pin = new BookingPin();
        pin.CaseID = JSONHelper.getString(json, "CaseID");
        pin.BookingPin = JSONHelper.getString(json, "BookingPin");
        pin.VisitorName = JSONHelper.getString(json, "VisitorName");
        pin.VisitorPhoneNumber = JSONHelper.getString(json, "VisitorPhoneNumber");
        pin.BookingDateTime = date(json, "BookingDateTime");
        pin.BookingStartDateTime = date(json, "BookingStartDateTime");
        pin.BookingEndDateTime = date(json, "BookingEndDateTime");
        pin.Symptom = JSONHelper.getString(json, "Symptom");
        pin.StatusCode = JSONHelper.getString(json, "StatusCode");
        pin.Message = JSONHelper.getString(json, "Message");
        return pin;
    }

    /** A "/Date(ms)/" field, or null when the server sent none. */
    private static Date date(JSONObject json, String name) {
        // isNull is true both for a missing key and for a JSON null, so either one gives a null
        // date.
        return json.isNull(name) ? null : DateHelper.parseJSONDate(json.optString(name));
    }

    @Override
    public Completable UpdatePins(List<BookingPin> pins) {
        // fromAction defers the work until subscription, and try-with-resources closes the Realm
        // instance on whichever thread runs it.
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(pins));
            }
        });
    }

    @Override
    public Completable DeletePins() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> r.delete(BookingPin.class));
            }
        });
    }

    @Override
    public Completable DeletePin(String pin) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Deletes every stored row whose BookingPin equals the given value, duplicates
                // included; finding no match is not an error.
                realm.executeTransaction(r -> r.where(BookingPin.class).equalTo("BookingPin", pin).findAll().deleteAllFromRealm());
            }
        });
    }
}
