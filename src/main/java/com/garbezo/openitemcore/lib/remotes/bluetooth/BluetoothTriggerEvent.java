/*
 * Records the outcome of one Bluetooth trigger attempt: a numeric result code, signal strength and
 * duration, plus message details, with setters returning this so they chain.
 * BluetoothTriggerStrategy creates one per attempt from the BluetoothAPManager result and appends
 * it to the remote trigger event.
 */
package com.garbezo.openitemcore.lib.remotes.bluetooth;

import com.garbezo.openitemcore.lib.remotes.events.TriggerEvent;

public class BluetoothTriggerEvent extends TriggerEvent
{
	private final static String TAG = "BluetoothTriggerEvent";

	/**
	 * The strategy treats code 0, RESULT_SUCCESS, as success and every other code as failure.
	 */
	public final static int RESULT_SUCCESS 					= 0;
	public final static int RESULT_SCHEDULE_EXCEPTION 		= 1;
	public final static int RESULT_NOT_FOUND_IN_GATEMAGIC 	= 2;
	public final static int RESULT_GATE_MAGIC_LOCKED 		= 3;
	public final static int RESULT_ACCESS_SUSPENDED 		= 4;
	public final static int RESULT_COUNTS_DEPLETED 			= 5;
	public final static int RESULT_PIN_OUT_OF_RANGE 		= 6;
	public final static int RESULT_WRONG_PIN 				= 7;
	public final static int RESULT_WRONG_SERIAL_NUMBER 		= 9;
	public final static int RESULT_WRONG_GATE_INFO 			= 10;
    public final static int RESULT_BLE_MESSAGE_EXPIRED      = 11;
    public final static int RESULT_INVALID_MESSAGE_TYPE     = 12;
    public final static int RESULT_DECRYPTION_FAILED        = 13;

	/**
	 * Values for the message type field.
	 */
	public  final static int MESSAGE_TYPE_LOCAL = 1;
	public final static int MESSAGE_TYPE_ACCESS_RECORD = 2;
	public final static int MESSAGE_TYPE_TEMP_PIN = 3;

    private int Result;

    private String ContactGUID;
    private int MessageType;
    private String ExtraData;

	private int SignalStrength;

	public BluetoothTriggerEvent()
    {
    	SignalStrength = 0;
    	// -1 lies outside the result codes above, so it marks an event whose result was never set.
    	Result = -1;
    }

    @Override
    public String getEventLog()
    {
    	return this.EventLog;
    }

	public BluetoothTriggerEvent setRSSI(int value)
	{
		this.SignalStrength = value;
		return this;
	}

	public BluetoothTriggerEvent setContactGUID(String value)
	{
		this.ContactGUID = value;
		return this;
	}

	public BluetoothTriggerEvent setMessageType(int value)
	{
		this.MessageType = value;
		return this;
	}

	public BluetoothTriggerEvent setExtraData(String value)
	{
		this.ExtraData = value;
		return this;
	}

	@Override
	public BluetoothTriggerEvent setTriggerDuration(long duration)
    {
		Duration = duration;
		return this;
    }

    public BluetoothTriggerEvent setResult(int value)
    {
    	Result = value;
    	return this;
    }

}
