/*
 * Holds one contact's name, phone number and email, plus a free-form extras map, and is built by
 * chaining setters that each return the same instance. It can travel between components as a
 * Parcelable and be turned into a JSON object. getContact picks one reachable value, preferring
 * the number over the email.
 */
package com.galvanix.accesscontrol.lib.contacts;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Contact implements Parcelable {
    private static final String TAG = "Contact";
    public String mContactName;
    public String mContactNumber;
    public String mContactEmail;
    /**
     * Filled through putExtra; both constructors start it as an empty HashMap, so it is non-null
     * after construction unless assigned directly.
     */
    public Map<String, Object> mExtras;

    /**
     * Reads the fields in the same order writeToParcel writes them. Only these three strings go
     * through the Parcel, and mExtras starts as an empty map here.
     */
    public Contact(Parcel in){
        mContactName = in.readString();
        mContactNumber = in.readString();
        mContactEmail = in.readString();
        mExtras = new HashMap<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields
        // arrive swapped.
        dest.writeString(mContactName);
        dest.writeString(mContactNumber);
        dest.writeString(mContactEmail);
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This constructor creates an empty extras map.
     */
    public Contact(){
        this.mExtras = new HashMap<>();
    }

    public Contact setContactName(String contactName){
        this.mContactName = contactName;
        return this;
    }

    public Contact setContactEmail(String contactEmail){
        this.mContactEmail = contactEmail;
        return this;
    }

    public Contact setContactNumber(String contactNumber){
        this.mContactNumber = contactNumber;
        return this;
    }

    public Contact putExtra(String key, Object value){
        // A repeated key replaces the earlier value.
        this.mExtras.put(key, value);
        return this;
    }

    public String getContactNumber(){
        return mContactNumber;
    }

    public String getContactName(){
        return mContactName;
    }

    public String getContact(){
        if(!StringHelper.isNullOrEmpty(mContactNumber)){
            return mContactNumber;
        }
        if(!StringHelper.isNullOrEmpty(mContactEmail)){
            return mContactEmail;
        }
        return "";
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("ContactNumber", this.mContactNumber);
            jsonObject.put("Name", this.mContactName);
            // abid is a new random UUID on every call, so two conversions of the same contact
            // differ in this key; email and extras are not written.
            jsonObject.put("abid", UUID.randomUUID());
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
        return jsonObject;
    }
}
