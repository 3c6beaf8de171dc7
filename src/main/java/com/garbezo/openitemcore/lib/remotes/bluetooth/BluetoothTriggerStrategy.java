/*
 * Triggers a Bluetooth remote through BluetoothAPManager, retries failed attempts, then hands off
 * to a failover strategy. trigger runs base validation, then _trigger. Any error enters a
 * retryWhen handler that counts attempts on the event under this strategy's tag. The handler waits
 * one second, or the scan-throttle delay suggested by the BleScanException, then resubscribes.
 * When the count reaches getMaximumRetries, or a long throttle occurs while a failover exists, the
 * error becomes a BluetoothRemoteTriggerException and goes to failover.
 */
package com.garbezo.openitemcore.lib.remotes.bluetooth;

import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.garbezo.openitemcore.lib.coms.bluetooth.manager.BluetoothAPManager;
import com.garbezo.openitemcore.lib.remotes.IRemote;
import com.garbezo.openitemcore.lib.remotes.TriggerStrategy;
import com.garbezo.openitemcore.lib.remotes.bluetooth.exceptions.BleWeakSignalException;
import com.garbezo.openitemcore.lib.remotes.bluetooth.exceptions.BluetoothRemoteTriggerException;
import com.garbezo.openitemcore.lib.remotes.events.IRemoteTriggerEvent;
import com.garbezo.openitemcore.lib.remotes.exceptions.NullRemoteException;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class BluetoothTriggerStrategy extends TriggerStrategy
{
	private static final int DEFAULT_RETRY_ALLOWED_RETRIES = 3;
	private static final String TAG = "BluetoothStrategy";
	/**
	 * A throttle delay longer than this sends the trigger straight to failover, if one is set,
	 * instead of waiting.
	 */
	private static final int THROTTLE_THRESHOLD_MS = 2000;

	long mCurrentTimeInMilliseconds = 0;

	public BluetoothTriggerStrategy()
	{
		setAllowedRetries(DEFAULT_RETRY_ALLOWED_RETRIES);
	}

	//--------------------------------------------------------------------------------
	public Single<IRemoteTriggerEvent> trigger(Context context, IRemoteTriggerEvent _Event)
	{
		mCurrentTimeInMilliseconds = System.currentTimeMillis();

		// retryWhen resubscribes to the whole chain, so validation and _trigger both run again on
		// each retry. A timer emission from the handler signals a resubscribe, and an error from
		// it ends retrying.
		return super.trigger(context, _Event).flatMap(_RemoteTriggerEvent -> this._trigger(context, _RemoteTriggerEvent))
				.retryWhen(flowable -> flowable.flatMapSingle(e -> {
					Log.d(TAG, "Trigger Failed: Retry (" + (_Event.getAttemptedRetries(TAG) < getMaximumRetries()) + ")");
					_Event.log("[EXCEPTION]", "[" + TAG + "] ", "Trigger Failed: " + e);
					mCurrentTimeInMilliseconds = System.currentTimeMillis();
					// The count lives on the event under TAG, so it survives resubscription; it is
					// recorded before the wait, so the log lines below show the attempt about to
					// run.
					if (_Event.getAttemptedRetries(TAG) < getMaximumRetries())
					{
						_Event.recordRetry(TAG);
						//------------------------------------------------------------------------------------------
						// Throttle
						if (e instanceof BleScanException)
						{
							BleScanException _Exception = (BleScanException) e;
							if (_Exception.getReason() == BleScanException.UNDOCUMENTED_SCAN_THROTTLE)
							{
								// Example: a suggested retry 5000 ms from now gives 5000. With a
								// failover set, that exceeds 2000 and fails over at once; without
								// one, the handler waits 5000 ms. A delay of 0 or less falls
								// through to the one-second wait.
								long _Delay = (_Exception.getRetryDateSuggestion().getTime() - System.currentTimeMillis());
								if(mFailoverStrategy != null && _Delay > THROTTLE_THRESHOLD_MS)
								{
									return Single.error(new BluetoothRemoteTriggerException(_Event));
								}
								else if(_Delay > 0)
								{
									Log.d(TAG, "Bluetooth Scan Throttle: " + _Delay + " Attempting Retry...");
									_Event.log("[QUEUE]", "[" + TAG + "] ", "Retry: " + _Event.getAttemptedRetries(TAG));
									_Event.log("[INFO] Bluetooth Scan Throttle: " + _Delay);
									return Single.timer(_Delay, TimeUnit.MILLISECONDS);
								}
							}
						}
						//------------------------------------------------------------------------------------------
						_Event.log("[QUEUE]", "[" + TAG + "] ", "Retry: " + _Event.getAttemptedRetries(TAG));
						return Single.timer(1, TimeUnit.SECONDS);
					}
					Log.d(TAG, "Depleted Retries: Attempt Failover");
					// Retries exhausted: this wrapper, not the last cause, is what failover
					// receives, and what reaches the subscriber when no failover exists.
					return Single.error(new BluetoothRemoteTriggerException(_Event));
				})).onErrorResumeNext(e -> super.failover(context, _Event, e));
	}
	//--------------------------------------------------------------------------------
	private Single<IRemoteTriggerEvent> _trigger(Context context, IRemoteTriggerEvent _Event)
	{
		_Event.log("[" + TAG + "]", "[QUEUE] Remote Trigger...", "(" + _Event.getRemoteId() + ")");

		BluetoothAPManager.init(context);
		try
		{
			BluetoothAPManager.getInstance();
			// The event must be a BluetoothRemoteTriggerEvent; any other type throws
			// ClassCastException, which the catch below turns into an error that enters the retry
			// path.
			BluetoothRemoteTriggerEvent _BluetoothEvent = (BluetoothRemoteTriggerEvent)_Event;
			IRemote _RemoteDevice = _BluetoothEvent.getRemote();
			if (_RemoteDevice != null && _RemoteDevice instanceof BluetoothRemote)
			{
				BluetoothRemote _BluetoothRemote = (BluetoothRemote) _RemoteDevice;

				String MacAddress = _BluetoothRemote.getMacAddress();
				int RSSI = _BluetoothRemote.getRSSI();

				long l_StartTime = System.currentTimeMillis();

				// Example: RSSI -90 against threshold -80 is weaker, so the attempt fails with
				// BleWeakSignalException and is retried like any other error.
				if (RSSI < _BluetoothRemote.getSignalThreshold())
				{
					_Event.log("[" + TAG + "]", "[EXCEPTION] Weak Signal - Device RSSI: ", "" + RSSI, " Signal Threshold: ", "" + _BluetoothRemote.getSignalThreshold());
					return Single.error(new BleWeakSignalException());
				}

				// With a known MAC address, the RSSI and address go to the longer overload;
				// otherwise the overload without them is used.
				if (!StringHelper.isNullOrEmpty(MacAddress))
				{
					return BluetoothAPManager.Trigger(
							context,
							_BluetoothEvent.getTID().toString(),
							_BluetoothRemote.getShortName(),
							_BluetoothRemote.getKey(),
							_BluetoothRemote.getRelay(),
							_BluetoothEvent.getMessageType(),
							_BluetoothEvent.getContactGUID(),
							_BluetoothRemote.getSerialNo(),
							_BluetoothEvent.getExtraData(),
							RSSI,
							MacAddress)
							.flatMap(result ->
							{
								BluetoothTriggerEvent _Results = new BluetoothTriggerEvent();
								// One result record per attempt, success or not, so after retries
								// the event holds an entry for each try.
								_Results.setTriggerDuration(System.currentTimeMillis() - l_StartTime).setRSSI(result.getRSSI()).setResult(result.getResultCode()).log(result.getResult()).log(result.getEventLog()).setError(result.getError());
								// Code 0 emits the parent event; any other code still records the
								// result, then fails with the error the manager reported.
								if (result.getResultCode() == 0)
								{
									return Single.just(_Event.addTriggerEvent(_Results));
								}

								_Event.addTriggerEvent(_Results);
								return Single.error(_Results.getError());
							});
				}

				return BluetoothAPManager.Trigger(context,
						_BluetoothEvent.getTID().toString(),
						_BluetoothRemote.getShortName(),
						_BluetoothRemote.getKey(),
						_BluetoothRemote.getRelay(),
						_BluetoothEvent.getMessageType(),
						_BluetoothEvent.getContactGUID(),
						_BluetoothRemote.getSerialNo(),
						_BluetoothEvent.getExtraData())
						.flatMap(result ->
						{
							// Same result handling as the MAC-address branch above.
							BluetoothTriggerEvent _Results = new BluetoothTriggerEvent();
							_Results.setTriggerDuration(System.currentTimeMillis() - l_StartTime).setRSSI(result.getRSSI()).setResult(result.getResultCode()).log(result.getResult()).log(result.getEventLog()).setError(result.getError());
							if (result.getResultCode() == 0)
							{
								return Single.just(_Event.addTriggerEvent(_Results));
							}

							_Event.addTriggerEvent(_Results);
							return Single.error(_Results.getError());
						});
			}
			return Single.error(new NullRemoteException());
		}
		catch (Exception e)
		{
			Log.e(TAG, "" + e.toString());
			return Single.error(e);
		}
	}

	@Override
	public String getTag() {
		return "BluetoothStrategy";
	}

}
