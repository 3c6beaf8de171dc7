/*
 * Wraps a lookup of one regular visitor. It is built from a visitor GUID, from the result of
 * RealmHelper.copyFromRealm on a RegularVisitorContract, or from a throwable, and getSchedule
 * reads the schedule from the stored regular.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;
import com.garbezo.openitemcore.lib.utils.RealmHelper;

public class RegularVisitorSearchResult {
    private RegularVisitorContract mRegular;
    private String mVisitorGUID;
    private Throwable mException;

    public RegularVisitorSearchResult(String visitorGuid) {
        mVisitorGUID = visitorGuid;
    }

    public RegularVisitorSearchResult(RegularVisitorContract regularVisitor) {
        mRegular = RealmHelper.copyFromRealm(regularVisitor);
    }

    public RegularVisitorSearchResult(Throwable exception) {
        mException = exception;
    }


    public RegularVisitorContract getRegular() { return mRegular; }
    /**
     * Returns null instead of throwing when no regular is held, for example when the object was
     * built from a GUID or an error.
     */
    public RegularVisitorScheduleContract getSchedule() { return getRegular() != null ? getRegular().realmGet$VisitorSchedule() :null; }
    public String getVisitorGUID() { return mVisitorGUID; }
    public void setException (Throwable exception) { mException = exception; }


}
