/*
 * Wraps Realm reads and writes of DocumentContract records in RxJava types. Each method opens the
 * default Realm and does its work synchronously on the calling thread, at call time rather than on
 * subscription. It closes the instance in finally and returns an already-finished Completable or
 * Single holding the result or the caught exception.
 */
package com.galvanix.accesscontrol.modules.settings.options.identitydocuments;

import com.galvanix.openitemsdk.helpers.communication.DocumentContract;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DocumentManager {

    public static Completable store(DocumentContract documentContract) {
        Realm realmDatabase = Realm.getDefaultInstance();
        try {
            if(documentContract != null) {
                realmDatabase.executeTransaction(realm -> {
                    // Runs inside a write transaction. If the copy throws, the exception reaches
                    // the catch below and is returned as an error Completable.
                    realm.copyToRealmOrUpdate(documentContract);
                });
                return Completable.complete();
            }
            return Completable.error(new Exception("NullDocumentException"));
        }
        catch (Exception ex) {
            return Completable.error(ex);
        }
        finally {
            realmDatabase.close();
        }
    }

    public static Single<List<DocumentContract>> get(String type) {
        Realm realmDatabase = Realm.getDefaultInstance();
        try {
            RealmResults<DocumentContract> documents = realmDatabase.where(DocumentContract.class).equalTo("Type", type).findAll();
            List<DocumentContract> documentContracts = new ArrayList<>();
            if(documents.size() > 0) {
                for(DocumentContract document: documents) {
                    // Detached copies are needed because the Realm is closed in finally, and
                    // managed results cannot be read after that.
                    documentContracts.add(realmDatabase.copyFromRealm(document));
                }
            }

            return Single.just(documentContracts);

        }
        catch (Exception ex) {
            return Single.error(ex);
        }
        finally {
            realmDatabase.close();
        }
    }
}
