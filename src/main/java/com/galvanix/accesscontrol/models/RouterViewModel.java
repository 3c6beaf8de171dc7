package com.galvanix.accesscontrol.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvanix.accesscontrol.utils.DeepRoute;
import com.galvanix.accesscontrol.utils.Event;

/**
 * Hands the route of an opened push message to the main screen's tabs, once.
 */
public class RouterViewModel extends ViewModel {
    private final MutableLiveData<Event<DeepRoute>> mRoute = new MutableLiveData<>();

    public LiveData<Event<DeepRoute>> onRoute() {
        return mRoute;
    }

    public void route(DeepRoute route) {
        // setValue must run on the main thread. Each route is wrapped in a new Event.
        mRoute.setValue(new Event<>(route));
    }
}
