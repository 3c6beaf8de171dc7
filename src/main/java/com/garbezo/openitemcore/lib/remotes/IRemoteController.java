/*
 * Declares a controller contract that triggers a given remote under an ITriggerStrategy and
 * returns the outcome as a Single of IRemoteTriggerEvent. The second overload also takes an
 * existing event to carry through the trigger.
 */
package com.garbezo.openitemcore.lib.remotes;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import io.reactivex.Single;

public interface IRemoteController
{
	//-----------------------------------------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> Trigger(IRemote _Remote, ITriggerStrategy _Strategy);
	//-----------------------------------------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> Trigger(IRemote _Remote, IRemoteTriggerEvent _Event, ITriggerStrategy _Strategy);
	//-----------------------------------------------------------------------------------------------------------------
}
