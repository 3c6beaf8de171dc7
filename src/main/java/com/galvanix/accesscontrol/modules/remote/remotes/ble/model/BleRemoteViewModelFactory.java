/*
 * Lets a ViewModelProvider build BleRemoteViewModel with a repository supplied from outside. The
 * provider cannot pass constructor arguments by itself.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galvanix.accesscontrol.modules.remote.remotes.ble.repository.IRemoteBleRepository;

/**
 * Makes the BleRemoteViewModel with its repository.
 */
public class BleRemoteViewModelFactory implements ViewModelProvider.Factory {
    private final IRemoteBleRepository mRepository;

    public BleRemoteViewModelFactory(IRemoteBleRepository repository) {
        mRepository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Returns a BleRemoteViewModel whatever class is asked for, so the unchecked cast holds
        // only when the provider requests that class.
        return (T) new BleRemoteViewModel(mRepository);
    }
}
