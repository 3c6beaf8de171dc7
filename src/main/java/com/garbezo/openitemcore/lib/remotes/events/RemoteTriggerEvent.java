/*
 * Holds the state of one remote trigger operation: the remote, a random ID, keyed extras, a
 * newline-separated log, per-key retry counts, fragment events, a duration and a result flag.
 * Callers build it up through chained putExtra, log and addTriggerEvent calls, then read extras,
 * retries and the result back. Validators such as the wifi strategy both read extras from the same
 * instance and write matched values into it. Nothing is synchronized, so concurrent writers share
 * plain HashMaps and a String.
 */
package com.garbezo.openitemcore.lib.remotes.events;

import com.garbezo.openitemcore.lib.remotes.IRemote;
import com.garbezo.openitemcore.lib.utils.DateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Represents a triggering event.
 */

public class RemoteTriggerEvent implements IRemoteTriggerEvent {

    private UUID TID;
    private Map<String, Object> Extras;
    private String EventLog = "";
    private long Duration = 0;
    private IRemote Remote;
    private Map<String, Integer> AdditionalEvents;
    /**
     * Starts as RESULT_FAIL, so an event counts as failed unless setResult(RESULT_OK) is called.
     */
    private EventResult Result = EventResult.RESULT_FAIL;
    private List<ITriggerEvent> TriggerEvents;
    private Throwable Error;
    private String Timestamp;

    public RemoteTriggerEvent(IRemote remote){
        this.Remote = remote;
        Extras = new HashMap<>();
        TID = UUID.randomUUID();
        AdditionalEvents = new HashMap<>();
        TriggerEvents = new ArrayList<>();
        // The timestamp is fixed when the event is constructed, not when the operation finishes.
        Timestamp = DateHelper.getDateTimeMillisecondFormatted();
    }

    @Override
    public IRemote getRemote() {
        return Remote;
    }

    @Override
    public IRemoteTriggerEvent putExtra(String key, Object value){
        Extras.put(key, value);
        return this;
    }

    @Override
    public Object getExtra(String key){
        return Extras.get(key);
    }

    @Override
    public UUID getTID(){
        return TID;
    }

    @Override
    public <TEvent extends ITriggerEvent> IRemoteTriggerEvent addTriggerEvent(TEvent event) {
        TriggerEvents.add(event);
        return this;
    }

    @Override
    public void setDuration(long durationms) {
        Duration = durationms;
    }

    @Override
    public long getDuration() {
        return Duration;
    }

    @Override
    public String getEventLog() {
        return EventLog;
    }

    @Override
    public IRemoteTriggerEvent log(String... entries) {
        // log("a","b") appends "ab\n": entries are joined with no separator, and each call ends
        // one line.
        StringBuilder stringBuilder = new StringBuilder();

        for (String entry : entries)
            stringBuilder.append(entry);
        stringBuilder.append("\n");

        EventLog += stringBuilder.toString();

        return this;
    }

    @Override
    public String getStringExtra(String key) {
        Object obj = getExtra(key);

        // A non-String value stored under the key throws ClassCastException here, and a missing
        // key yields an empty string rather than null.
        if (obj != null)
            return (String) obj;

        return "";

    }

    @Override
    public String getRemoteId() {
        // Delegates to the remote given at construction, which the constructor does not check for
        // null.
        return Remote.getBarcode();
    }

    @Override
    public int getAttemptedRetries(String eventIdentifier) {
        // Returns -1 when the key was never recorded, so the first recordRetry moves the count
        // from -1 straight to 1.
        Integer Retries = AdditionalEvents.get(eventIdentifier);
        if (Retries != null)
            return Retries;
        else
            return -1;
    }

    @Override
    public void recordRetry(String eventIdentifier) {
        if (AdditionalEvents != null){
            Integer Retries = AdditionalEvents.get(eventIdentifier);
            if (Retries == null)
                Retries = 1;
            else
                Retries++;

            AdditionalEvents.put(eventIdentifier, Retries);
        }
    }

    @Override
    public void setResult(EventResult result) {
        Result = result;
    }

    @Override
    public EventResult getResult() {
        return Result;
    }

    @Override
    public IRemoteTriggerEvent setError(Throwable error){
        Error = error;
        return this;
    }
}
