/*
 * Extends Remote with Bluetooth details (MAC address, RSSI, signal threshold, key) kept in the
 * inherited extras map, and stores the APID as the short name. Each getter returns a fixed default
 * when its extra is unset. The nested Builder assembles a remote from a key, an APID and a
 * barcode. BluetoothTriggerStrategy reads these values to check signal strength and to build its
 * BluetoothAPManager call.
 */
package com.garbezo.openitemcore.lib.remotes.bluetooth;

import com.garbezo.openitemcore.lib.remotes.IRemote;
import com.garbezo.openitemcore.lib.remotes.Remote;

public class BluetoothRemote extends Remote
{
    //--------------------------------------------------------------------------------------
    private final static String TAG = "BluetoothRemote";

	/**
	 * Keys into the extras map; each getter reads the same constant its setter writes.
	 */
	private static final String EXTRA_MAC_ADDRESS = "EXTRA_MAC_ADDRESS";
	private static final String EXTRA_RSSI = "EXTRA_RSSI";
	private static final String EXTRA_SIGNAL_THRESHOLD = "EXTRA_SIGNAL_THRESHOLD";
	private static final String EXTRA_KEY = "EXTRA_KEY";
    //--------------------------------------------------------------------------------------
    public BluetoothRemote()
    {
    }
	//--------------------------------------------------------------------------------------
	public IRemote setSignalThreshold(int value)
	{
		// Stored boxed and unboxed by the int cast in getSignalThreshold; returns IRemote, so
		// chaining Bluetooth setters after it needs a cast.
		this.putExtra(EXTRA_SIGNAL_THRESHOLD, value);
		return this;
	}
	//--------------------------------------------------------------------------------------
	public BluetoothRemote setMacAddress(String value)
	{
		this.putExtra(EXTRA_MAC_ADDRESS, value);
		return this;
	}
	//--------------------------------------------------------------------------------------
	public BluetoothRemote setRSSI(int value)
	{
		this.putExtra(EXTRA_RSSI, value);
		return this;
	}
	//--------------------------------------------------------------------------------------
	public int getRSSI()
	{
		// Defaults to 0 when unset; a non-Integer stored under this key would fail the cast.
		return (this.getExtra(EXTRA_RSSI) != null) ? (int)this.getExtra(EXTRA_RSSI) : 0;
	}
	//--------------------------------------------------------------------------------------
	public String getMacAddress()
	{
		return (this.getExtra(EXTRA_MAC_ADDRESS) != null) ? (String)this.getExtra(EXTRA_MAC_ADDRESS) : "";
	}
	//--------------------------------------------------------------------------------------
	public int getSignalThreshold()
	{
		// Defaults to -100, so an unset RSSI of 0 passes the strategy's weak-signal check, since 0
		// is not below -100.
		return (this.getExtra(EXTRA_SIGNAL_THRESHOLD) != null) ? (int)this.getExtra(EXTRA_SIGNAL_THRESHOLD) : -100;
	}
	//--------------------------------------------------------------------------------------
	public BluetoothRemote setKey(String value)
	{
		this.putExtra(EXTRA_KEY, value);
		return this;
	}
	//--------------------------------------------------------------------------------------
	public String getKey()
	{
		return (this.getExtra(EXTRA_KEY) != null) ? (String)this.getExtra(EXTRA_KEY) : "";
	}
	//--------------------------------------------------------------------------------------
	public BluetoothRemote setAPID(String value)
	{
		// The APID lives in the inherited ShortName, which the strategy passes to
		// BluetoothAPManager.Trigger.
		this.setShortName(value);
		return this;
	}
	//--------------------------------------------------------------------------------------
	public static class Builder
	{
		/**
		 * Created once in the constructor; build returns this same instance every time, so Builder
		 * calls made after build still change the remote already returned.
		 */
		private IRemote mInstance;

		public Builder()
		{
			mInstance = new BluetoothRemote();
		}

		public Builder setKey(String key)
		{
			((BluetoothRemote)mInstance).setKey(key);
			return this;
		}

		public Builder setAPID(String apid)
		{
			((BluetoothRemote)mInstance).setAPID(apid);
			return this;
		}

		public Builder setBarcode(String barcode)
		{
			mInstance.setBarcode(barcode);
			return this;
		}

		public IRemote build()
		{
			return mInstance;
		}
	}
	//--------------------------------------------------------------------------------------

}
