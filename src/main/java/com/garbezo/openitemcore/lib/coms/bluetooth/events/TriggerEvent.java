/*
 * Records the outcome of one Bluetooth trigger: the request identifiers and signal strength given
 * through the Builder, a running text log, a duration, and the result decoded from the device's
 * response bytes. A caller builds the event, appends log lines while the exchange runs, then
 * passes the characteristic value to setResult. setResult stores the raw text, extracts a numeric
 * code and maps that code to a matching exception, which it keeps as the error. Until setResult
 * runs, the result text is empty, the code is -1 and the error is null unless setError was called.
 */
package com.garbezo.openitemcore.lib.coms.bluetooth.events;

import android.util.Log;

import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothAccessSuspendedException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothCountsDepletedException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothDecryptionException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothGateMagicLockedException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothGateMagicNotFoundException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothInvalidMessageType;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothMessageExpired;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothPinOutOfRangeException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothScheduleException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothWrongGateException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothWrongPinException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.BluetoothWrongSerialNoException;
import com.garbezo.openitemcore.lib.coms.bluetooth.exceptions.UnknownBluetoothException;
import com.garbezo.openitemcore.lib.coms.events.ITriggerEvent;

import java.nio.charset.StandardCharsets;

public class TriggerEvent implements ITriggerEvent {

    /**
     * Response codes carried in the device reply. 8 has no constant, so a reply carrying 08 falls
     * to the default branch.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SCHEDULE_EXCEPTION = 1;
    public static final int RESULT_NOT_FOUND_IN_GATEMAGIC = 2;
    public static final int RESULT_GATE_MAGIC_LOCKED = 3;
    public static final int RESULT_ACCESS_SUSPENDED = 4;
    public static final int RESULT_COUNTS_DEPLETED = 5;
    public static final int RESULT_PIN_OUT_OF_RANGE = 6;
    public static final int RESULT_WRONG_PIN = 7;
    public static final int RESULT_WRONG_SERIAL_NUMBER = 9;
    public static final int RESULT_WRONG_GATE_INFO = 10;
    public static final int RESULT_BLE_MESSAGE_EXPIRED = 11;
    public static final int RESULT_INVALID_MESSAGE_TYPE = 12;
    public static final int RESULT_DECRYPTION_FAILED = 13;

    public enum TriggerResult {
    }

    private static final String TAG = "TriggerEvent";

    private String tid;
    private String apid;
    private String serialNumber;
    private String contactGUID;
    private String extraData;
    private int relay;
    private int messageType;
    private int rssi;
    private String EventLog = "";
    private String Result = "";
    /**
     * -1 marks that no response has been parsed yet.
     */
    private int ResultCode = -1;
    private long EventDuration;
    private Throwable Error;

    /**
     * Private, so instances come only from Builder.
     */
    private TriggerEvent() {
    }

    public void setDuration(long duration) {
        this.EventDuration = duration;
    }

    /**
     * Decodes the bytes as UTF-8 and keeps the text in Result before parsing, so getResult shows
     * the raw reply even when the code cannot be read. A reply shorter than 23 characters throws
     * StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException. Both leave
     * ResultCode and Error unchanged and reach the caller.
     */
    public void setResult(byte[] characteristicValue) {
        Result = new String(characteristicValue, StandardCharsets.UTF_8);
        // The response code is a hex byte at characters 21-22 of the response
        int responseCode = Integer.parseInt(Result.substring(21, 23), 16);

        // Example: if characters 21-22 are 0A, the code is 10, it is stored here, and the switch
        // below sets BluetoothWrongGateException. 07 gives 7 and BluetoothWrongPinException.
        this.ResultCode = responseCode;
        switch(responseCode) {
            // Success sets no error, so an error set earlier through setError stays in place.
            case RESULT_SUCCESS:
                break;
            case RESULT_SCHEDULE_EXCEPTION:
                setError(new BluetoothScheduleException());
                break;
            case RESULT_NOT_FOUND_IN_GATEMAGIC:
                setError(new BluetoothGateMagicNotFoundException());
                break;
            case RESULT_GATE_MAGIC_LOCKED:
                setError(new BluetoothGateMagicLockedException());
                break;
            case RESULT_ACCESS_SUSPENDED:
                setError(new BluetoothAccessSuspendedException());
                break;
            case RESULT_COUNTS_DEPLETED:
                setError(new BluetoothCountsDepletedException());
                break;
            case RESULT_PIN_OUT_OF_RANGE:
                setError(new BluetoothPinOutOfRangeException());
                break;
            case RESULT_WRONG_PIN:
                setError(new BluetoothWrongPinException());
                break;
            case RESULT_WRONG_SERIAL_NUMBER:
                setError(new BluetoothWrongSerialNoException());
                break;
            case RESULT_WRONG_GATE_INFO:
                setError(new BluetoothWrongGateException());
                break;
            case RESULT_BLE_MESSAGE_EXPIRED:
                setError(new BluetoothMessageExpired());
                break;
            case RESULT_INVALID_MESSAGE_TYPE:
                setError(new BluetoothInvalidMessageType());
                break;
            case RESULT_DECRYPTION_FAILED:
                setError(new BluetoothDecryptionException());
                break;
            // Codes without a constant, such as 8 or anything above 13, are reported as
            // UnknownBluetoothException.
            default:
                setError(new UnknownBluetoothException());
                break;
        }
    }

    public String getResult() {
        return Result;
    }

    /**
     * Joins all entries with no separator and ends the line with a newline. The line is written to
     * the Android debug log under the tag Bluetooth and appended to EventLog. Null entries appear
     * as the text null. Returns this for chaining.
     */
    public TriggerEvent log(String... entries) {
        try {
            StringBuilder sb = new StringBuilder();

            for (String entry : entries) {
                sb.append(entry);
            }

            sb.append("\n");

            Log.d("Bluetooth", sb + "");

            this.EventLog += sb.toString();
        } catch (Exception e) {
            // On failure the whole accumulated log is replaced by the exception text, so earlier
            // entries are lost.
            this.EventLog = "[EXCEPTION] : " + e.toString();
        }

        return this;
    }

    /**
     * Overwrites any earlier error and returns this for chaining. setResult calls it for every
     * non-zero code.
     */
    public TriggerEvent setError(Throwable error) {
        Error = error;

        return this;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public int getRSSI() {
        return rssi;
    }

    public Throwable getError() {
        return Error;
    }

    public String getEventLog() {
        return EventLog;
    }

    /**
     * Sets only the request fields and RSSI. Duration, result and error are set on the built event
     * afterwards. build returns the same instance each time.
     */
    public static class Builder {
        private TriggerEvent mInstance;

        public Builder() {
            this.mInstance = new TriggerEvent();
        }

        public Builder setTID(String tid) {
            this.mInstance.tid = tid;
            return this;
        }

        public Builder setAPID(String apid) {
            this.mInstance.apid = apid;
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

        public Builder setContactGUID(String contactGUID) {
            this.mInstance.contactGUID = contactGUID;
            return this;
        }

        public Builder setSerialNo(String serialNumber) {
            this.mInstance.serialNumber = serialNumber;
            return this;
        }

        public Builder setExtraData(String extra) {
            this.mInstance.extraData = extra;
            return this;
        }

        public Builder setRSSI(int rssi) {
            this.mInstance.rssi = rssi;
            return this;
        }

        public TriggerEvent build() {
            return this.mInstance;
        }
    }
}
