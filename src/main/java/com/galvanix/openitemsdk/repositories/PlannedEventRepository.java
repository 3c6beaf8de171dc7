/*
 * Sends one form POST that marks a planned event as present for a case, and returns the raw
 * response as a Single.
 */
package com.galvanix.openitemsdk.repositories;

import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class PlannedEventRepository {

    public PlannedEventRepository() {

    }

    public Single<HttpResponseResult> markAsPresent(String caseId, String plannedEventIDSentToServer) {
        // The event id is a path segment, while the case id goes in the form body as CaseId.
        String strRequestMarkAsPresent = APIHelper.getBaseUrlWithPathString("Cases/PlannedEventMarkPresent/" + plannedEventIDSentToServer);
        Map<String, String> dicFormData = new HashMap<>();
        dicFormData.put("CaseId", caseId);

        return HttpClientHelper.volleyPOSTFormDataWithObservable(strRequestMarkAsPresent, dicFormData);
    }
}
