/*
 * Turns the raw bytes returned over BLE into an outcome. The bytes are decoded as UTF-8, and a
 * two-character hex status code is read at a fixed position. Any code other than success is mapped
 * to an exception. Timing, signal strength and the originating BleRequest are attached afterwards,
 * usually through Builder: its constructor parses the bytes and build attaches the request.
 * Callers read getResult or getError for the outcome and getDuration for total time.
 */
package com.galvanix.accesscontrol.modules.remote.lib;

import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleAccessSuspendedException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleAccessTokenNotFoundException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleDecryptionException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleGateMagicCountsDepletedException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleInvalidMessageType;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleMessageExpiredException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BlePinOutOfRangeException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWrongGateInfoException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWrongPinException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.BleWrongSerialNumberException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.GateMagicLockedBleException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.InvalidBleScheduleException;
import com.galvanix.accesscontrol.modules.remote.lib.exceptions.ble.UnknownBleResponseException;

import java.nio.charset.StandardCharsets;

public class BleResponse {



    /**
     * Derived from mError by getResult. RESULT_OK comes only from status code 0, and
     * RESULT_EXCEPTION from every other code.
     */
    public enum ResultCode {
        RESULT_OK,
        RESULT_EXCEPTION
    }

    /**
     * Status values read from the response. No constant exists for 8, so that value reaches the
     * default branch of setResult.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SCHEDULE_EXCEPTION = 1;     // Workitem not within the range of the start/stop time filters
    public static final int RESULT_NOT_FOUND_IN_GATEMAGIC = 2;  // Workitem not found in the list
    public static final int RESULT_GATE_MAGIC_LOCKED = 3;       // Workitem is locked
    public static final int RESULT_ACCESS_SUSPENDED = 4;        // Workitem's access is suspended
    public static final int RESULT_COUNTS_DEPLETED = 5;         // Workitem's counts are depleted
    public static final int RESULT_PIN_OUT_OF_RANGE = 6;        // Pin is out of the allowed range
    public static final int RESULT_WRONG_PIN = 7;               // Entered Pin does not match
    public static final int RESULT_WRONG_SERIAL_NUMBER = 9;     // Wrong serial number
    public static final int RESULT_WRONG_GATE_INFO = 10;        // Wrong gate info
    public static final int RESULT_BLE_MESSAGE_EXPIRED = 11;    // The message has expired
    public static final int RESULT_INVALID_MESSAGE_TYPE = 12;   // Invalid Message Type
    public static final int RESULT_DECRYPTION_FAILED = 13;   // The message could not be decrypted

    private int mResponseCode;            // Response Code (This means Success Or Failure, look at RESULT_XXXX for descriptions
    private String mResponse;            // Raw response text
    /**
     * Stays null only for RESULT_SUCCESS. It is set once, from the constructor through setResult.
     */
    private Exception mError;

    private long mTriggerDuration; // Amount of time to open the gate
    private long mScanDuration;    // Amount of time to scan before success or failure
    private int mSignalStrength;   // Average RSSI during Ble Scan
    private BleRequest mRequest;

    /**
     * The order matters: the text must be stored before the code is parsed from it, and the code
     * must be parsed before it is mapped. Characters 21 and 22 are read as base 16, so "0B" there
     * gives 11, RESULT_BLE_MESSAGE_EXPIRED. Text shorter than 23 characters throws
     * StringIndexOutOfBoundsException, and non-hex characters throw NumberFormatException, so no
     * response object is produced.
     */
    public BleResponse(byte[] result) {
        setResponse(result);
        setResponseCode(Integer.parseInt(getResponse().substring(21, 23), 16 ));
        setResult(getResponseCode());
    }


    /**
     * Total milliseconds, for example a 1200 scan plus a 300 trigger gives 1500. Either part is 0
     * if its setter was never called.
     */
    public long getDuration() {
        return mScanDuration + mTriggerDuration;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Replaces only the stored text. The response code and mError were fixed by the constructor
     * and are not re-derived.
     */
    public void setResponse(byte[] response) {
        mResponse = new String(response, StandardCharsets.UTF_8);
    }

    public ResultCode getResult() {
        return mError==null?ResultCode.RESULT_OK:ResultCode.RESULT_EXCEPTION;
    }

    public int getSignalStrength() {
        return mSignalStrength;
    }

    public String getResponse() {
        return mResponse;
    }

    /**
     * Maps each defined code to its exception. Code 0 leaves mError null. Any unlisted value, for
     * example 8 or 255, becomes UnknownBleResponseException carrying that value. It is private and
     * called only from the constructor, with the code parsed there.
     */
    private void setResult(int result) {

        switch (result) {
            case BleResponse.RESULT_SUCCESS:
                break;

            case BleResponse.RESULT_SCHEDULE_EXCEPTION:
                mError = new InvalidBleScheduleException();
                break;

            case BleResponse.RESULT_NOT_FOUND_IN_GATEMAGIC:
                mError = new BleAccessTokenNotFoundException();
                break;

            case BleResponse.RESULT_GATE_MAGIC_LOCKED:
                mError = new GateMagicLockedBleException();
                break;

            case BleResponse.RESULT_ACCESS_SUSPENDED:
                mError = new BleAccessSuspendedException();
                break;

            case BleResponse.RESULT_COUNTS_DEPLETED:
                mError = new BleGateMagicCountsDepletedException();
                break;

            case BleResponse.RESULT_PIN_OUT_OF_RANGE:
                mError = new BlePinOutOfRangeException();
                break;

            case BleResponse.RESULT_WRONG_PIN:
                mError = new BleWrongPinException();
                break;

            case BleResponse.RESULT_WRONG_SERIAL_NUMBER:
                mError = new BleWrongSerialNumberException();
                break;

            case BleResponse.RESULT_WRONG_GATE_INFO:
                mError = new BleWrongGateInfoException();
                break;

            case BleResponse.RESULT_BLE_MESSAGE_EXPIRED:
                mError = new BleMessageExpiredException();
                break;

                case BleResponse.RESULT_INVALID_MESSAGE_TYPE:
                    mError = new BleInvalidMessageType();
                    break;

                case BleResponse.RESULT_DECRYPTION_FAILED:
                    mError = new BleDecryptionException();
                    break;

            default:
                mError = new UnknownBleResponseException(result);
                break;
        }
        return;

    }



    public Exception getError() {
        return mError;
    }

    public void setScanDuration(long duration) {
        mScanDuration = duration;
    }


    public void setSignalStrength(int signalStrength) {
        mSignalStrength = signalStrength;
    }

    public void setTriggerDuration(long triggerDuration) {
        mTriggerDuration = triggerDuration;
    }

    public void setRequest(BleRequest request) {
        mRequest = request;
    }

    public BleRequest getRequest() {
        return mRequest;
    }


    /**
     * Builds a multi-line text summary. It calls mRequest.toString(), so a request must already be
     * attached through setRequest or Builder.build, or a NullPointerException is thrown.
     */
    @Override
    public String toString() {
        String message = "{ \"Type\": \"BleResponse\",\n" + "\"Request\": \"" + mRequest.toString() + "\"," +
                "\"Scan Duration\": \"" + mScanDuration + "ms\", \n" +
                "\"Trigger Duration\": \"" + mTriggerDuration + "ms\",\n" +
                "\"Raw Response\": \"" + getResponse() + "\"," +
                "\"Response Code\": \"" + getResponseCode() + "\",\n" +
                "\"Signal Strength\": " + mSignalStrength + ",\n" +
                "}";

        return message;
    }

    /**
     * The bytes are parsed as soon as the Builder is constructed, so parse failures surface there
     * rather than in build. The setters change that single instance. build attaches the request
     * and returns the same object each time it is called.
     */
    public static class Builder {
        private BleResponse mInstance;
        public Builder(byte[] result){
            mInstance = new BleResponse(result);

        }
        public Builder setScanDuration(long scanDuration) {
           mInstance.setScanDuration(scanDuration);
           return this;
        }

        public Builder setTriggerDuration(long triggerDuration) {
            mInstance.setTriggerDuration(triggerDuration);
            return this;
        }

        public Builder setSignalStrength(int signalStrength) {
            mInstance.setSignalStrength(signalStrength);
            return this;
        }

        public BleResponse build(BleRequest request){
            mInstance.setRequest(request);
            return mInstance;
        }
    }
}
