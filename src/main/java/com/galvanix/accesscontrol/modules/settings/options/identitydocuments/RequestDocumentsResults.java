/*
 * Carries one load outcome for the documents screen: either the list or the error, with the other
 * field left null. Callers check getException before reading getDocuments, as the fragment's
 * observer does.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import com.galvanix.openitemsdk.helpers.communication.DocumentContract;

import java.util.List;

public class RequestDocumentsResults {
    private List<DocumentContract> mDocuments;
    private Throwable mException;

    public RequestDocumentsResults(Throwable t) {
        mException = t;
    }

    public RequestDocumentsResults(List<DocumentContract> documents) {
        mDocuments = documents;
    }

    public Throwable getException() {
        return mException;
    }

    public List<DocumentContract> getDocuments() {
        return mDocuments;
    }
}
