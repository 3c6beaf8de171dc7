/*
 * Describes a failed Bluetooth gate access with an integer reason code and an optional detail
 * message, and can be passed through a Parcel. getMessage turns the reason into fixed text,
 * toString appends the detail message, and getCause wraps that text in a Throwable. The Parcel
 * constructor and CREATOR rebuild an instance from what writeToParcel wrote.
 */
package com.galvanix.openitemsdk.modules.ble;

import android.os.Parcel;
import android.os.Parcelable;

public class BLEException extends Exception implements Parcelable {
    /* Exceptions... */
    public static final int BLE_REASON_FAILED_ACCESS_SCHEDULE = 1;
    public static final int BLE_REASON_FAILED_ACCESS_GATEMAGIC = 2;
    public static final int BLE_REASON_FAILED_ACCESS_LOCKED = 3;
    public static final int BLE_REASON_FAILED_ACCESS_SUSPENDED = 4;
    public static final int BLE_REASON_FAILED_COUNTS_DEPLETED = 5;
    public static final int BLE_REASON_FAILED_PIN_OUT_OF_RANGE = 6;
    public static final int BLE_REASON_FAILED_WRONG_PIN = 7;
    public static final int BLE_REASON_FAILED_WRONG_SERIAL = 9;
    public static final int BLE_REASON_FAILED_WRONG_GATE_INFO = 10;
    public static final int BLE_REASON_FAILED_MESSAGE_EXPIRED = 11;
    public static final int BLE_REASON_FAILED_DECRYPTION_FAILED = 13;
    public static final int BLE_REASON_FAILED_TRIGGER_EXCEPTION = 14;
    public static final int BLE_REASON_FAILED_BLE_EXCEPTION = 15;
    public static final int BLE_REASON_FAILED_GATE_NOT_FOUND = 16;
    public static final int BLE_REASON_FAILED_BLE_SCAN = 17;
    public static final int BLE_REASON_FAILED_GATE_CONFIGURATION_EXCEPTION = 18;
    public static final int BLE_REASON_FAILED_CONNECTION = 19;
    public static final int BLE_REASON_FAILED_TRANSACTION_CANCELLED = 20;
    public static final int BLE_REASON_FAILED_TIMEOUT = 21;
    public static final int BLE_REASON_FAILED_INTERNAL = 22;

    /**
     * mReason chooses the getMessage text, while mMessage is extra detail that only toString
     * shows; both fields are written to the Parcel.
     */
    private int mReason;
    private String mMessage;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written first and the string second, and the Parcel constructor reads them in
        // the same order; changing only one side misreads the data.
        dest.writeInt(getReason());
        dest.writeString(mMessage);
    }

    private BLEException(Parcel in) {
        this.setReason(in.readInt());
        this.setMessage(in.readString());
    }

    /**
     * Leaves mMessage null, so toString ends in " - null".
     */
    public BLEException(int reason) {
        mReason = reason;
    }

    public BLEException(int reason, String message) {
        this.mReason = reason;
        this.mMessage = message;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public String getMessage() {
        // The detail message is not used here. Example: reason 7 gives Wrong Pin, while a reason
        // with no case, such as 8 or BLE_REASON_FAILED_TIMEOUT (21), gives Unknown Exception.
        String message = "Unknown Exception";
        switch (getReason()) {
            case BLE_REASON_FAILED_ACCESS_SCHEDULE:
                message = "Schedule Exception";
                break;
            case BLE_REASON_FAILED_ACCESS_GATEMAGIC:
                message = "Gate Magic Exception";
                break;
            case BLE_REASON_FAILED_ACCESS_LOCKED:
                message = "Gate Magic Locked";
                break;
            case BLE_REASON_FAILED_ACCESS_SUSPENDED:
                message = "Access Suspended";
                break;
            case BLE_REASON_FAILED_COUNTS_DEPLETED:
                message = "Counts Depleted";
                break;
            case BLE_REASON_FAILED_PIN_OUT_OF_RANGE:
                message = "Pin Out of Range";
                break;
            case BLE_REASON_FAILED_WRONG_PIN:
                message = "Wrong Pin";
                break;
            case BLE_REASON_FAILED_WRONG_SERIAL:
                message = "Wrong Serial Number";
                break;
            case BLE_REASON_FAILED_WRONG_GATE_INFO:
                message = "Wrong Gate Info";
                break;
            case BLE_REASON_FAILED_MESSAGE_EXPIRED:
                message = "Message Expired";
                break;
            case BLE_REASON_FAILED_DECRYPTION_FAILED:
                message = "Decryption Failed";
                break;
            case BLE_REASON_FAILED_GATE_CONFIGURATION_EXCEPTION:
                message = "Gate Configuration Exception";
                break;
            case BLE_REASON_FAILED_INTERNAL:
                message = "Internal System Error";
                break;
        }

        return message;
    }

    public void setReason(int reason) {
        this.mReason = reason;
    }

    @Override
    public synchronized Throwable getCause() {
        // Each call builds a new Throwable from the getMessage text, for example BleException:
        // Wrong Pin.
        return new Throwable("BleException: " + getMessage());
    }

    public int getReason() {
        return mReason;
    }

    @Override
    public String toString() {
        // Example: reason 3 with message "gate A" gives Gate Magic Locked - gate A.
        return getMessage() + " - " + mMessage;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<BLEException> CREATOR = new Creator<BLEException>() {
        @Override
        public BLEException createFromParcel(Parcel in) {
            return new BLEException(in);
        }

        @Override
        public BLEException[] newArray(int size) {
            return new BLEException[size];
        }
    };
}
