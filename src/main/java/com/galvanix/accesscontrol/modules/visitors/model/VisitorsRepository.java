package com.galvanix.accesscontrol.modules.visitors.model;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.openitemsdk.helpers.APIHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.models.RegularVisitorContract;

import io.reactivex.Single;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The server calls for the member's regular visitors and their schedules, answered as the raw
 * HTTP result, and the query over the regulars kept in Realm.
 */
public class VisitorsRepository {

    /** The member's regular visitors with their schedules. */
    public static Single<HttpResponseResult> RequestRegulars() {
        // Sent with an empty parameter map.
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
                APIHelper.getBaseUrlWithPathString("Contacts/FavoriteVisitors"), new HashMap<String, Object>());
    }

    /** Creates the regular's schedule, or changes it with the schedule's fields in parameters. */
    public static Single<HttpResponseResult> ModifyVisitorSchedule(String personIdentifier, Map<String, Object> parameters) {
        // The pattern joins the base URL directly to "Contacts/", so getBaseUrl must end with a
        // slash. The member number is sent as ContactNumber in the query, beside the person
        // identifier.
        return HttpClientHelper.volleyPOSTWithObservable(MessageFormat.format("{0}Contacts/PreBookFavorite?ContactNumber={1}&PersonIdentifier={2}",
                AppData.getInstance().getBaseUrl(),
                AppData.getInstance().getMemberNumber(),
                personIdentifier), parameters);
    }

    public static Single<HttpResponseResult> RegularScheduleRemove(String scheduleGuid) {
        Map<String, String> params = new HashMap<>();
        params.put("VisitorScheduleGuid", scheduleGuid);
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
                APIHelper.getBaseUrlWithPathString("Contacts/RemoveSchedule"), params);
    }

    /**
     * The regular is removed by person identifier, not by visitor GUID.
     */
    public static Single<HttpResponseResult> RemoveRegular(String personIdentifier) {
        Map<String, String> params = new HashMap<>();
        params.put("PersonIdentifier", personIdentifier);
        return HttpClientHelper.volleyPOSTFormDataWithObservable(
                APIHelper.getBaseUrlWithPathString("Contacts/RemoveFavorite"), params);
    }

    /** The regulars kept in Realm whose name, number or identifier holds the query, by name. */
    public static RealmResults<RegularVisitorContract> QueryVisitors(Realm realm, String query) {
        // A null or empty query lists every regular, still sorted by name.
        if (StringHelper.isNullOrEmpty(query)) {
            return realm.where(RegularVisitorContract.class).sort("VisitorName", Sort.ASCENDING).findAll();
        }
        // The group keeps the three alternatives together under any condition added later. A
        // case-insensitive match in any field counts; e.g. "ann" finds "Joanne".
        return realm.where(RegularVisitorContract.class)
                .beginGroup()
                .contains("VisitorName", query, Case.INSENSITIVE)
                .or().contains("ContactNumber", query, Case.INSENSITIVE)
                .or().contains("PersonIdentifier", query, Case.INSENSITIVE)
                .endGroup()
                .sort("VisitorName", Sort.ASCENDING)
                .findAll();
    }
}
