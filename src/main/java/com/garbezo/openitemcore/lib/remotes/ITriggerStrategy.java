/*
 * Defines one pluggable way to trigger a remote. validate checks the event, trigger performs the
 * action, and failover receives the event plus the causing error once the action has failed. A
 * failover strategy can be attached to build a chain of fallbacks, and a retry limit is exposed so
 * implementations can bound repeat attempts. getTag names the strategy, for example in failover
 * and validation log lines.
 */
package com.garbezo.openitemcore.lib.remotes;

import android.content.Context;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;

import io.reactivex.Single;

public interface ITriggerStrategy
{
	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> validate(Context context, IRemoteTriggerEvent _Event);
	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> trigger(Context context, IRemoteTriggerEvent _Event);
	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> failover(Context context, IRemoteTriggerEvent _Event, Throwable e);
	//--------------------------------------------------------------------------------
	public String getTag();
	//--------------------------------------------------------------------------------
	ITriggerStrategy setFailoverStrategy(ITriggerStrategy _Strategy);
	//--------------------------------------------------------------------------------
	void setAllowedRetries(int n);
	//--------------------------------------------------------------------------------
	int getMaximumRetries();
	//--------------------------------------------------------------------------------
}
