/*
 * Sends a scanned credential to the backend's Contacts/AddPersonIdentifier endpoint as form data.
 * Only when the server answers without an error does it save a local copy through DocumentManager.
 * The returned Completable fails with the server's error, or with an InternalServerException when
 * the result is null. It completes after DocumentManager.store completes.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.communication.DocumentContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CredentialDocumentStore {

    /**
     * document is the raw barcode text, which is kept only in the local record. image is a Base64
     * photo string, sent as PhotoData and also stored locally as ImageBase64.
     */
    public static Completable store(CredentialBase credential, String document, String image) {
        String url = APIHelper.getBaseUrlWithPathString("Contacts/AddPersonIdentifier");
        Map<String, String> params = new HashMap<>();
        params.put("PersonIdentifier", credential.PersonIdentificationNumber);
        params.put("VisitorName", credential.FullName);
        params.put("VisitorNumber", credential.ContactNumber);
        params.put("ReferenceNumber", credential.DocumentNumber);
        params.put("PersonIdentifierType", credential.DocumentType);
        // A new random UUID on every call, so two uploads of the same document still carry
        // different photo ids.
        params.put("PhotoGuid", UUID.randomUUID().toString());
        params.put("PhotoData", image);

        return HttpClientHelper
                .volleyPOSTFormDataWithObservable(url, params)
                .flatMapCompletable(httpResponseResult -> {
                    // Three outcomes: a null result becomes an InternalServerException, a result
                    // carrying an Error fails with that Error, and only an error-free result leads
                    // to the local save.
                    if(httpResponseResult != null) {
                        if(httpResponseResult.Error == null) {
                            DocumentContract documentContract = new DocumentContract();
                            // "Credential" is the same Type value that DocumentsViewModel queries,
                            // which is how records saved here appear in the documents list.
                            documentContract.Type = "Credential";
                            documentContract.DocumentType = credential.DocumentType;
                            documentContract.Document = document;
                            documentContract.ValidFrom = credential.ValidFrom;
                            documentContract.ValidTo = credential.ValidTo;
                            documentContract.ImageBase64 = image;
                            documentContract.ID = credential.DocumentNumber;

                            return DocumentManager.store(documentContract);

                        }
                        return Completable.error(httpResponseResult.Error);
                    }
                    return Completable.error(new InternalServerException("NullResultException"));
                })
                ;
    }
}
