/*
 * Lazily fetches the process-wide CameraX camera provider and hands it out as LiveData, so the
 * activity or fragment can observe it and bind camera use cases to its lifecycle. The first call
 * to getProcessCameraProvider starts the asynchronous lookup. Later calls return the same LiveData
 * object.
 */
package com.garbezo.openitem_facial_sdk.lib;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** AndroidX ViewModel object that provides a {@link ProcessCameraProvider}, which is used
 * to bind lifecycles to cameras. */
public final class CameraXViewModel extends AndroidViewModel {
    private static final String TAG = "CameraXViewModel";

    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public CameraXViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // The LiveData and the provider request are created only once per ViewModel instance, so
        // repeated observers share a single lookup.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(getApplication());

            // The listener runs on the main executor, which allows setValue rather than postValue.
            cameraProviderFuture.addListener(
                    () -> {
                        try {
                            cameraProviderLiveData.setValue(cameraProviderFuture.get());
                        } catch (ExecutionException | InterruptedException e) {
                            // On failure the error is only logged and the LiveData is left without
                            // a value.
                            Log.e(TAG, "Unhandled exception", e);
                        }
                    },
                    ContextCompat.getMainExecutor(getApplication()));
        }

        return cameraProviderLiveData;
    }

}
