/*
 * Bundles a call's success flag, its case contract and the raw response text, and can parse that
 * text into a JSONObject.
 */
package com.galvanix.openitemsdk.lib.cases;

import android.util.Log;

import com.galvanix.openitemsdk.helpers.communication.CaseContract;
import com.galvanix.openitemsdk.utils.Crashlytics;

import org.json.JSONObject;

public class CaseContractResponseResult {
    boolean mSuccess;
    CaseContract mCaseContract;
    String mResult;

    public CaseContractResponseResult(boolean success, CaseContract caseContract, String response) {
        mSuccess = success;
        mCaseContract = caseContract;
        mResult = response;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public CaseContract getCaseContract() {
        return mCaseContract;
    }

    public String getResult() {
        return mResult;
    }

    /**
     * Returns null when the text equals "response" ignoring case, or when parsing throws; the
     * parse error message is logged.
     */
    public JSONObject getResultAsJSON() {
        JSONObject jobj = null;
        try {
            if ("response".equalsIgnoreCase(mResult)) {
                // a plain "response" result is not JSON, so no object is built
            } else {
                jobj = new JSONObject(mResult);
            }
        } catch (Exception e) {
            Crashlytics.getInstance().log(Log.ERROR, "CaseContractResponseResult", "Could not convert to json: " + e.getMessage());

        }
        return jobj;
    }
}
