/*
 * Holds the locally saved credential documents for the documents screen and publishes them through
 * LiveData. Loading starts in the constructor and can be repeated by calling getDocuments. Each
 * outcome, success or error, is wrapped in a RequestDocumentsResults.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class DocumentsViewModel extends ViewModel {
    public MutableLiveData<RequestDocumentsResults> documents = new MutableLiveData<>();
    private CompositeDisposable disposable = new CompositeDisposable();

    public DocumentsViewModel() {
        init();
    }

    private void init() {
        getDocuments();
    }

    public void getDocuments() {
        disposable.add(DocumentManager.get("Credential")
            .subscribe(documentContracts -> {
                // postValue can be called from any thread and delivers the value to observers on
                // the main thread. Because DocumentManager queries during the get call, the Single
                // emits as soon as it is subscribed.
                documents.postValue(new RequestDocumentsResults(documentContracts));
            }, throwable -> {
                documents.postValue(new RequestDocumentsResults(throwable));
            })
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The field is set to null after dispose, so getDocuments must not be called once the
        // ViewModel has been cleared.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
