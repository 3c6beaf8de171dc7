/*
 * Declares calls that add or remove a visitor schedule; each returns a reactive Single carrying
 * the raw HTTP response result, and removal comes in two forms, with or without the visitor
 * identifier.
 */
package com.galvanix.accesscontrol.modules.regulars.api;

import com.garbezo.openitemcore.lib.coms.network.HttpResponseResult;

import io.reactivex.Single;

public interface IRegularVisitorAPI {

    Single<HttpResponseResult> addSchedule(String visitorGUID, String startDate, String endDate);

    Single<HttpResponseResult> removeSchedule(String visitorGUID, String scheduleGUID);

    Single<HttpResponseResult> removeSchedule(String scheduleGUID);

}
