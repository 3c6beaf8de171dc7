/*
 * Supplies shared behaviour for concrete trigger strategies. By default trigger only runs
 * validation. Validation is delegated to an optional IValidationStrategy, and its errors are
 * logged onto the event. failover passes the same event to an attached strategy or re-raises the
 * error. The Bluetooth subclass extends trigger with its own action and calls failover once its
 * retries are spent.
 */
package com.garbezo.openitemcore.lib.remotes;

import android.content.Context;

import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.validators.IValidationStrategy;

import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;

import java.util.List;

public abstract class TriggerStrategy implements ITriggerStrategy
{
	protected int mMaxAllowedRetries;
	protected IValidationStrategy mValidationStrategy;
	public ITriggerStrategy mFailoverStrategy;

	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> validate(Context context, IRemoteTriggerEvent _Event)
	{
		if (mValidationStrategy != null)
		{
			// doOnError only logs, so the error still reaches the subscriber; a CompositeException
			// is unpacked so each inner cause gets its own log line.
			return mValidationStrategy.validate(context, _Event).doOnError(e -> {
				if(e instanceof CompositeException) {
					List<Throwable> exceptions = ((CompositeException)e).getExceptions();

					for(Throwable ex : exceptions) {
						_Event.log("[Exception][Validation]", mValidationStrategy.getTag() + ":", " " + ex.toString());
					}
				}
				else {
					_Event.log("[Exception][Validation]", mValidationStrategy.getTag() + ":", " " + e.toString());
				}
			});
		}
		// With no validator, the event passes straight through as a success.
		return Single.just(_Event);
	}
	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> trigger(Context context, IRemoteTriggerEvent _Event)
	{
		return this.validate(context, _Event);
	}
	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> failover(Context context, IRemoteTriggerEvent _Event, Throwable e)
	{
		if (mFailoverStrategy != null)
		{
			// The failover strategy receives the same event object, so logs and retry counts
			// recorded so far stay on it.
			_Event.log("[QUEUE] Preform trigger fail over mechanism...  ( " + mFailoverStrategy.getTag() + " )");
			return mFailoverStrategy.trigger(context, _Event);
		}
		// With no failover attached, the original error is re-emitted unchanged.
		return Single.error(e);
	}
	//--------------------------------------------------------------------------------
	@Override
	public abstract String getTag();
	//--------------------------------------------------------------------------------
	@Override
	public ITriggerStrategy setFailoverStrategy(ITriggerStrategy _Strategy)
	{
		// Returns the strategy just attached rather than this, so
		// a.setFailoverStrategy(b).setFailoverStrategy(c) builds the chain a, then b, then c.
		this.mFailoverStrategy = _Strategy;
		return this.mFailoverStrategy;
	}
	//--------------------------------------------------------------------------------
	public void setAllowedRetries(int n)
	{

	}
	//--------------------------------------------------------------------------------
	public void setMaxAllowedRetries(int n)
	{
		this.mMaxAllowedRetries = n;
	}
	//--------------------------------------------------------------------------------
	public int getMaximumRetries()
	{
		return this.mMaxAllowedRetries;
	}
	//--------------------------------------------------------------------------------
}
