/*
 * ViewModel factory that passes the visitor GUID given at construction to a new
 * VisitorScheduleViewModel on every create call, casting it to the requested type without checking
 * modelClass.
 */
package com.galvanix.accesscontrol.modules.regulars.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class VisitorScheduleViewModelFactory implements ViewModelProvider.Factory {
    private String mVisitorGUID;

    public VisitorScheduleViewModelFactory(String visitorGUID) {
        mVisitorGUID = visitorGUID;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new VisitorScheduleViewModel(mVisitorGUID);
    }
}
