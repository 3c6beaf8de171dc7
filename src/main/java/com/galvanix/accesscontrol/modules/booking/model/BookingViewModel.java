/*
 * Wraps the booking repository for UI callers: requestBooking returns the repository's Single with
 * a time limit, and onBooking publishes a result as a one-shot Event through the onVisitorBooking
 * LiveData. The constructor always builds a BookingRepository over a new RequestBooking. The
 * public disposables container is disposed and set to null in onCleared.
 */
package com.galvanix.accesscontrol.modules.booking.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.api.booking.RequestBooking;
import com.galvanix.accesscontrol.api.booking.results.RequestBookingResult;
import com.galvanix.accesscontrol.modules.booking.lib.Booking;
import com.galvanix.accesscontrol.modules.booking.repositories.BookingRepository;
import com.galvanix.accesscontrol.modules.booking.repositories.IBookingRepository;
import com.galvanix.accesscontrol.utils.Event;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BookingViewModel extends ViewModel {

    private IBookingRepository mRepository;
    public CompositeDisposable disposables;
    public MutableLiveData<Event<RequestBookingResult>> onVisitorBooking;
    private Disposable refresh;

    public BookingViewModel(){

        mRepository = new BookingRepository(new RequestBooking());
        onVisitorBooking = new MutableLiveData<>();
        disposables = new CompositeDisposable();
    }

    public Single<RequestBookingResult> requestBooking(Booking booking){

        // 20000 ms is 20 seconds; if no result arrives in that time, the Single fails with a
        // TimeoutException instead of emitting.
        return mRepository.requestBooking(booking).timeout(20000L, TimeUnit.MILLISECONDS);
    }

    public void onBooking(RequestBookingResult result){

        // postValue may be called from a background thread; observers get the value later on the
        // main thread, and several posts made before then collapse into the last one.
        onVisitorBooking.postValue(new Event<>(result));
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (disposables != null){
            if(!disposables.isDisposed()){
                disposables.dispose();
                // From here on disposables is null, so any later add to it throws.
                disposables = null;
            }
        }
    }
}
