/*
 * Sends a delivery or collection booking as form data to Cases/CreatePIN under the deliveries
 * symptom, and returns the response as a Single.
 */
package com.galvanix.accesscontrol.modules.booking.channels.deliveries;

import com.galvanix.accesscontrol.modules.booking.lib.symptoms.CollectionsDeliveriesSymptom;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

/**
 * Books a delivery or collection: a PIN of the deliveries symptom (Cases/CreatePIN) for the
 * company or person coming, with what is delivered, its reference, the days and a photo.
 */
public class DeliveriesCollectionsRepository {

    public static Single<HttpResponseResult> BookDeliveryOrCollection(String memberNumber, String description, String purposeOfVisit,
                                                                      String companyOrPerson, String referenceNumber, Date startDate,
                                                                      Date endDate, String base64Photo, String customerID) {
        // Every key except PurposeOfVisit is always sent. Values are strings, so the flag goes as
        // "false" and cellphone and abid go empty.
        Map<String, String> form = new HashMap<>();
        // The member number goes through fixMobileNumber before it is sent.
        form.put("membershipNumber", StringHelper.fixMobileNumber(memberNumber));
        form.put("cellphone", "");
        form.put("symptom", new CollectionsDeliveriesSymptom().getSymptom());
        // The company or person coming is carried in the comments field.
        form.put("comments", companyOrPerson);
        form.put("abid", "");
        form.put("permanent", "false");
        // Both dates use the case date format from DateHelper.
        form.put("Date", DateHelper.getCaseFormattedDate(startDate));
        form.put("EndDate", DateHelper.getCaseFormattedDate(endDate));
        form.put("CustomerID", customerID);
        form.put("Description", description);
        form.put("ReferenceNumber", referenceNumber);
        form.put("photoData", base64Photo);
        // Left out entirely when null or empty, not sent blank.
        if (!StringHelper.isNullOrEmpty(purposeOfVisit)) form.put("PurposeOfVisit", purposeOfVisit);
        // The URL is the base address plus this path.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(APIHelper.getBaseUrlWithPathString("Cases/CreatePIN"), form);
    }
}
