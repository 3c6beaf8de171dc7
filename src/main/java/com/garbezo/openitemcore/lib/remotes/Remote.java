/*
 * Implements IRemote as a mutable bean whose relay and serial number are parsed on demand from a
 * barcode of the form serial.relay, with per-device settings kept in a string-keyed extras map
 * that subclasses use as their storage. trigger passes a RemoteTriggerEvent to the given strategy
 * and wraps the returned Single so the event always gets a duration, and gets a result and log
 * line on success or failure.
 */
package com.garbezo.openitemcore.lib.remotes;

import android.content.Context;
import android.location.Location;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.events.RemoteTriggerEvent;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class Remote implements IRemote
{
	/**
	 * Accumulates every value passed to addTag and starts empty.
	 */
	protected String RemoteName;
	protected String ShortName;
	protected String Barcode;
	/**
	 * Transient, so Java serialization skips it; only its presence decides
	 * isAuthenticationRequired.
	 */
	protected transient AuthenticationRequiredCallback mAuthenticationRequiredCallback;
	protected boolean isAutoTriggerable;

	/**
	 * Backs putExtra and getExtra; putting the same key again replaces the earlier value.
	 */
	protected Map<String, Object> Extras;


	public Remote()
	{
		RemoteName = "";
		Extras = new HashMap<String, Object>();
	}


	@Override
	public IRemote putExtra(String extra, Object o)
	{
		Extras.put(extra, o);
		return this;
	}

	@Override
	public Object getExtra(String extra)
	{
		return Extras.get(extra);
	}

	//------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> trigger(Context context, ITriggerStrategy _Strategy, IRemoteTriggerEvent _Event)
	{
		// Captured when the Single is built, not when it is subscribed, so the duration also
		// counts any wait before subscription.
		long l_StartTime = System.currentTimeMillis();
		// doFinally sits upstream of the two callbacks below, so its action runs after them and
		// sets the duration on success, error or disposal.
		return _Strategy.trigger(context, _Event).doFinally(() -> {
			_Event.setDuration(System.currentTimeMillis() - l_StartTime);
		}).doOnError( e -> {
			_Event.log("[Remote][EXCEPTION]", "Remote Trigger Exception - ", "" + e.toString());
			// Failure marks the event passed in, while success below marks the event the strategy
			// emits, which may be another object.
			_Event.setResult(IRemoteTriggerEvent.EventResult.RESULT_FAIL);
		}).doOnSuccess( _TriggeredEvent ->
		{
			_TriggeredEvent.log("[Remote][TRIGGER]", "Remote Successfully Triggered...", "(" + this.getBarcode() + ")");
			_TriggeredEvent.setResult(IRemoteTriggerEvent.EventResult.RESULT_OK);
		});
	}

	//------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> trigger(Context context, ITriggerStrategy _Strategy)
	{
		return trigger(context, _Strategy, new RemoteTriggerEvent(this));
	}

	//------------------------------------------------------------------------
	@Override
	public int getRelay()
	{
		try
		{
			// Example: "AB12.3" splits into "AB12" and "3", giving relay 3. "AB12" and "a.b.c"
			// give -1, and so does "AB12.x", whose NumberFormatException is swallowed below.
			String[] Tokens = (!StringHelper.isNullOrEmpty(Barcode)) ? Barcode.split("\\.") : null;
			if (Tokens != null && Tokens.length == 2)
			{
				return Integer.parseInt(Tokens[1]);
			}
		}
		catch(Exception _ex)
		{
		}
		return -1;
	}

	@Override
	public String getSerialNo()
	{
		// Uses the same split as getRelay: "AB12.3" yields "AB12", and any barcode that is not
		// exactly two dot-separated parts yields "".
		String[] Tokens = (!StringHelper.isNullOrEmpty(Barcode)) ? Barcode.split("\\.") : null;
		if (Tokens != null && Tokens.length == 2)
		{
			return Tokens[0];
		}
		return "";
	}

	//------------------------------------------------------------------------
	public Location getLocation()
	{
		return null;
	}

	@Override
	public String getBarcode()
	{
		return Barcode;
	}

	@Override
	public IRemote setBarcode(String value)
	{
		Barcode = value;
		return this;
	}

	@Override
	public String getShortName()
	{
		return ShortName;
	}

	@Override
	public IRemote setShortName(String value)
	{
		ShortName = value;
		return this;
	}

	//------------------------------------------------------------------------
	public IRemote setLocation(Location value)
	{
		return this;
	}

	//------------------------------------------------------------------------
	public IRemote addTag(String value)
	{
		// Concatenates with no separator: tags "x" then "y" leave RemoteName as "xy".
		RemoteName = RemoteName + value;
		return this;
	}

	public boolean isAutoTriggerable()
	{
		return this.isAutoTriggerable;
	}

	public boolean isAuthenticationRequired()
	{
		// Only checks that a callback was set; the callback itself is not invoked.
		return this.mAuthenticationRequiredCallback != null;
	}

	public void isAutoTriggerable(boolean value)
	{
		this.isAutoTriggerable = value;
	}

	public void isAuthenticationRequired(AuthenticationRequiredCallback cb)
	{
		this.mAuthenticationRequiredCallback = cb;
	}


	//------------------------------------------------------------------------
}
