/*
 * Carries the identifiers, key, relay number and message type of one trigger request, and moves
 * them between Java fields and an Android Bundle. getBundle writes each field under its
 * BUNDLE_EXTRA_* key. parse reads the same keys back from a Bundle nested in an Intent under
 * EXTRA_BUNDLE_REMOTE and rebuilds the object through the Builder. The fields are public and
 * mutable, so the setters, the Builder and direct assignment all change the same state.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.dto;

import android.content.Intent;
import android.os.Bundle;

public class TriggerRequest {

    /**
     * Intent extra key under which parse expects the Bundle. getBundle does not add this wrapping,
     * so the sender must put the returned Bundle under this key itself.
     */
    public static final String EXTRA_BUNDLE_REMOTE = "EXTRA_BUNDLE_REMOTE";
    public static final String BUNDLE_EXTRA_TID = "BUNDLE_EXTRA_TID";
    public static final String BUNDLE_EXTRA_APID = "BUNDLE_EXTRA_APID";
    public static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    public static final String BUNDLE_EXTRA_SERIAL_NO = "BUNDLE_EXTRA_SERIAL_NO";
    public static final String BUNDLE_EXTRA_RELAY = "BUNDLE_EXTRA_RELAY";
    public static final String BUNDLE_EXTRA_MESSAGE_TYPE = "BUNDLE_EXTRA_MESSAGE_TYPE";
    /**
     * Key for the extra field. The key name and the field name differ, so getBundle and parse must
     * both use this constant for extra.
     */
    public static final String BUNDLE_EXTRA_DATA = "BUNDLE_EXTRA_DATA";
    public static final String BUNDLE_EXTRA_CONTACT_GUID = "BUNDLE_EXTRA_CONTACT_GUID";

    /**
     * Values for messageType. A Bundle with no message type entry gives 0 in parse, which matches
     * none of these.
     */
    public final static int MESSAGE_TYPE_LOCAL = 1;
    public final static int MESSAGE_TYPE_ACCESS_RECORD = 2;
    public final static int MESSAGE_TYPE_TEMP_PIN = 3;

    public String tid;
    public String apid;
    public String key;
    public String serialNo;
    public String contactGUID;
    public String extra;
    public int relay;
    public int messageType;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getContactGUID() {
        return contactGUID;
    }

    public void setContactGUID(String contactGUID) {
        this.contactGUID = contactGUID;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getRelay() {
        return relay;
    }

    public void setRelay(int relay) {
        this.relay = relay;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Builds a new Bundle on each call holding all eight fields. Null strings are stored as null
     * entries, and relay and messageType are always written as ints, with 0 if they were never
     * set.
     */
    public Bundle getBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EXTRA_TID, getTid());
        bundle.putString(BUNDLE_EXTRA_APID, getApid());
        bundle.putString(BUNDLE_EXTRA_KEY, getKey());
        bundle.putString(BUNDLE_EXTRA_SERIAL_NO, getSerialNo());
        bundle.putInt(BUNDLE_EXTRA_RELAY, getRelay());
        bundle.putInt(BUNDLE_EXTRA_MESSAGE_TYPE, getMessageType());
        bundle.putString(BUNDLE_EXTRA_DATA, getExtra());
        bundle.putString(BUNDLE_EXTRA_CONTACT_GUID, getContactGUID());
        return bundle;
    }

    /**
     * Returns null when the Intent is null, when it holds no Bundle under EXTRA_BUNDLE_REMOTE, or
     * when building throws. Missing string keys come back as null and missing int keys as 0, so a
     * partly filled Bundle still yields a request.
     */
    public static TriggerRequest parse(Intent data) {
        TriggerRequest request = null;

        if(data != null) {
            Bundle bundle = data.getBundleExtra(EXTRA_BUNDLE_REMOTE);
            if(bundle != null) {
                try {
                    request = new TriggerRequest.Builder()
                            .setTID(bundle.getString(BUNDLE_EXTRA_TID))
                            .setAPID(bundle.getString(BUNDLE_EXTRA_APID))
                            .setKey(bundle.getString(BUNDLE_EXTRA_KEY))
                            .setRelay(bundle.getInt(BUNDLE_EXTRA_RELAY))
                            .setMessageType(bundle.getInt(BUNDLE_EXTRA_MESSAGE_TYPE))
                            .setContactGUID(bundle.getString(BUNDLE_EXTRA_CONTACT_GUID))
                            .setSerialNo(bundle.getString(BUNDLE_EXTRA_SERIAL_NO))
                            .setExtra(bundle.getString(BUNDLE_EXTRA_DATA))
                            .build();
                } catch (Exception e) {
                    // Any exception while reading or building discards the partial request rather
                    // than returning it half filled.
                    request = null;
                }
            }
        }

        return request;
    }

    /**
     * Fills one TriggerRequest that is created up front. Each setter changes that instance
     * directly and returns this for chaining.
     */
    public static class Builder {
        private TriggerRequest mInstance;

        public Builder() {
            this.mInstance = new TriggerRequest();
        }

        public Builder setTID(String tid) {
            this.mInstance.tid = tid;
            return this;
        }

        public Builder setAPID(String apid) {
            this.mInstance.apid = apid;
            return this;
        }

        public Builder setKey(String key) {
            this.mInstance.key = key;
            return this;
        }

        public Builder setSerialNo(String serialNo) {
            this.mInstance.serialNo = serialNo;
            return this;
        }

        public Builder setContactGUID(String contactGUID) {
            this.mInstance.contactGUID = contactGUID;
            return this;
        }

        public Builder setExtra(String extra) {
            this.mInstance.extra = extra;
            return this;
        }

        public Builder setRelay(int relay) {
            this.mInstance.relay = relay;
            return this;
        }

        public Builder setMessageType(int messageType) {
            this.mInstance.messageType = messageType;
            return this;
        }

        /**
         * Returns the same instance each time, not a copy, so setter calls after build still
         * change the request already returned.
         */
        public TriggerRequest build() {
            return this.mInstance;
        }
    }
}
