package com.galvanix.accesscontrol.modules.booking.repositories;

import com.galvanix.openitemsdk.helpers.communication.BookingPin;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Where the member's booking pins come from and are kept: the server's list of active pins and
 * their local copies.
 */
public interface IBookingDataSource {

    /**
     * Emits the member's active pins for the given symptoms; any failure arrives as the Single's
     * error, not a thrown one.
     */
    Single<List<BookingPin>> FetchBookingPins(String contactNumber, List<String> symptomCodes);
    Completable UpdatePins(List<BookingPin> pins);
    Completable DeletePins();
    Completable DeletePin(String pin);
}
