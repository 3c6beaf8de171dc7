/*
 * Extends RemoteTriggerEvent with Bluetooth message fields (contact GUID, message type, extra
 * data). They are stored in the event's extras map and read by BluetoothTriggerStrategy when it
 * builds the BluetoothAPManager request.
 */
package com.garbezo.openitemcore.lib.remotes.bluetooth;

import com.garbezo.openitemcore.lib.remotes.IRemote;
import com.garbezo.openitemcore.lib.remotes.events.RemoteTriggerEvent;

public class BluetoothRemoteTriggerEvent extends RemoteTriggerEvent
{
	private static final String TAG = "BTRemoteTriggerEvent";

	private final static String EXTRA_CONTACT_GUID = "EXTRA_CONTACT_GUID";
	private final static String EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE";
	private final static String EXTRA_DATA = "EXTRA_DATA";
	public BluetoothRemoteTriggerEvent(IRemote _Remote)
	{
		super(_Remote);
	}

	public BluetoothRemoteTriggerEvent setContactGUID(String value)
	{
		this.putExtra(EXTRA_CONTACT_GUID, value);
		return this;
	}

	public String getContactGUID()
	{
		return (this.getExtra(EXTRA_CONTACT_GUID) != null) ? (String)this.getExtra(EXTRA_CONTACT_GUID) : "";
	}

	public BluetoothRemoteTriggerEvent setMessageType(int value)
	{
		this.putExtra(EXTRA_MESSAGE_TYPE, value);
		return this;
	}

	public int getMessageType()
	{
		return (this.getExtra(EXTRA_MESSAGE_TYPE) != null) ? (int)this.getExtra(EXTRA_MESSAGE_TYPE) : 0;
	}

	public BluetoothRemoteTriggerEvent setExtraData(String value)
	{
		this.putExtra(EXTRA_DATA, value);
		return this;
	}

	public String getExtraData()
	{
		// Unset extra data falls back to sixteen '0' characters, an unset GUID to "", and an unset
		// message type to 0.
		return (this.getExtra(EXTRA_DATA) != null) ? (String)this.getExtra(EXTRA_DATA) : "0000000000000000";
	}
}
