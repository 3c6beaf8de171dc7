/*
 * Saves identity and vaccination documents in the default Realm and registers them with the
 * backend. Both add methods post form data through HttpClientHelper. A DocumentContract is built
 * and saved through store only when the response has no error, and for certificates only when it
 * also carries a 200 or 201 code. get reads saved documents back by their Type field, which the
 * add methods set to "Credential" or "Certificate".
 */
package com.galvanix.accesscontrol.modules.settings.lib;

import com.galvanix.accesscontrol.lib.exceptions.InternalServerException;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.JSONHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.DocumentContract;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DocumentService implements IDocumentService{

    @Override
    public Completable store(DocumentContract document) {
        Realm realm = Realm.getDefaultInstance();
        try {
            if (document != null) {
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(document));

                return Completable.complete();
            }

            return Completable.error(new Exception("NullDocumentException"));
        } catch (Exception ex) {
            return Completable.error(ex);
        } finally {
            // The Realm instance is closed on every path, including the early error return for a
            // null document.
            realm.close();
        }
    }

    @Override
    public Single<List<DocumentContract>> get(String documentType) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<DocumentContract> query =
                    realm.where(DocumentContract.class).equalTo("Type", documentType).findAll();

            List<DocumentContract> documents = new ArrayList<>();
            if(query.size() > 0) {
                for (DocumentContract doc : query) {
                    // copyFromRealm detaches each result so the list stays usable after the Realm
                    // is closed in finally, at which point managed objects become invalid.
                    documents.add(realm.copyFromRealm(doc));
                }
            }

            return Single.just(documents);
        } catch (Exception ex) {
            return Single.error(ex);
        } finally {
            realm.close();
        }
    }

    @Override
    public Completable addCredentialDocument(CredentialBase credentialBase, String contentDocument, String contentPhoto) {
        String apiEndpoint = APIHelper.getBaseUrlWithPathString("Contacts/AddPersonIdentifier");

        HashMap<String, String> parties = new HashMap<>();
        // Credential fields are mapped onto the form keys the endpoint expects. DocumentNumber is
        // sent as ReferenceNumber and later becomes the stored ID.
        parties.put("PersonIdentifier", credentialBase.PersonIdentificationNumber);
        parties.put("VisitorName", credentialBase.FullName);
        parties.put("VisitorNumber", credentialBase.ContactNumber);
        parties.put("ReferenceNumber", credentialBase.DocumentNumber);
        parties.put("PersonIdentifierType", credentialBase.DocumentType);

        // A new random GUID is generated for every call, so each upload of the photo carries a
        // different identifier.
        parties.put("PhotoGuid", UUID.randomUUID().toString());
        parties.put("PhotoData", contentPhoto);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(apiEndpoint, parties)
            .flatMapCompletable(response -> {
                // A null response fails with an InternalServerException and a response Error is
                // passed on unchanged. Otherwise the document is saved locally as a "Credential",
                // with contentDocument as its body and the photo as ImageBase64.
                if (response != null) {
                    if (response.Error == null) {
                        DocumentContract document = new DocumentContract();
                        document.Type = "Credential";
                        document.DocumentType = credentialBase.DocumentType;
                        document.Document = contentDocument;
                        document.ValidFrom = credentialBase.ValidFrom;
                        document.ValidTo = credentialBase.ValidTo;
                        document.ImageBase64 = contentPhoto;
                        document.ID = credentialBase.DocumentNumber;

                        return store(document);
                    }

                    return Completable.error(response.Error);
                }

                return Completable.error(new InternalServerException("NullResultException"));
            });
    }

    @Override
    public Completable addVaccineCertificate(String idType, IVaccineCertificate vaccineCertificate, String rawContent, String contentPhoto) {
        String apiEndpoint = APIHelper.getBaseUrlWithPathString("Contacts/AddVaccinationCertificate");

        HashMap<String, String> parties = new HashMap<>();
        // photoData is left out of the form when the photo is null or empty.
        if (!StringHelper.isNullOrEmpty(contentPhoto)) {
            parties.put("photoData", contentPhoto);
        }
        parties.put("barcode", rawContent);
        parties.put("barcodetype", vaccineCertificate.getDocumentType() + "");
        // The certificate is serialised to JSON as extra debug information. If serialisation
        // throws, the key is simply omitted and the upload continues.
        try {
            parties.put("debugInformation", JSONHelper.toJSONString(vaccineCertificate));
        } catch (Exception ignored) {}

        return HttpClientHelper.volleyPOSTFormDataWithObservable(apiEndpoint, parties)
            .flatMapCompletable(response -> {
                if (response != null) {
                    if (response.Error == null) {
                        // Even without an error object, only 200 or 201 counts as success. Any
                        // other code fails with the response message and nothing is stored.
                        if(response.getReturnCode() == 200 || response.getReturnCode() == 201) {
                            DocumentContract document = new DocumentContract();
                            document.Type = "Certificate";
                            document.DocumentType = "VaccineCertificate";
                            document.Document = rawContent;
                            document.ValidTo = vaccineCertificate.getExpiryDate();
                            document.ImageBase64 = contentPhoto;
                            // The stored ID is the certificate's ID value, so a later certificate
                            // with the same ID replaces this one locally.
                            document.ID = vaccineCertificate.getIDValue();

                            return store(document);
                        } else {
                            return Completable.error(new Exception(response.getMessage()));
                        }
                    }

                    return Completable.error(response.Error);
                }

                return Completable.error(new InternalServerException("NullResultException"));
            });
    }
}
