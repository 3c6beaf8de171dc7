/*
 * Describes a triggerable remote device: relay and serial number read from its barcode, a short
 * display name, fluent setters that return the remote for chaining, and a free-form extras map.
 * Two trigger calls run an ITriggerStrategy and deliver the resulting IRemoteTriggerEvent as an
 * RxJava Single, one with an event the caller supplies. Flags for auto-triggering and
 * authentication sit alongside.
 */
package com.garbezo.openitemcore.lib.remotes;

import android.content.Context;
import android.location.Location;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import io.reactivex.Single;

public interface IRemote
{
	//------------------------------------------------------------------------
	public int getRelay();

	public String getSerialNo();

	public Location getLocation();

	public String getBarcode();

	public IRemote setBarcode(String value);

	public String getShortName();

	public IRemote setShortName(String value);

	public IRemote setLocation(Location value);

	public IRemote addTag(String value);

	public Single<IRemoteTriggerEvent> trigger(Context context, ITriggerStrategy _Strategy);

	public Single<IRemoteTriggerEvent> trigger(Context context, ITriggerStrategy _Strategy, IRemoteTriggerEvent _Event);

	public boolean isAutoTriggerable();

	public boolean isAuthenticationRequired();

	public void isAutoTriggerable(boolean value);

	/**
	 * Acts as a setter despite its name; in Remote, handing over any non-null callback is what
	 * makes isAuthenticationRequired report true.
	 */
	public void isAuthenticationRequired(AuthenticationRequiredCallback cb);



	public Object getExtra(String extra);

	public IRemote putExtra(String extra, Object object);

	public interface AuthenticationRequiredCallback {
		public boolean isAuthRequired();
	}
}
