package com.garbezo.openitemcore.lib.remotes.events;

import com.garbezo.openitemcore.lib.remotes.IRemote;

import java.util.UUID;

/**
 * Represents a remote triggering event.
 */

public interface IRemoteTriggerEvent {
    /**
     * Embed an information to the event.
     * @param key Identifier of the information block.
     * @param value Information block to embed in the event.
     */
    IRemoteTriggerEvent putExtra(String key, Object value);

    /**
     * Get the embedded content of the event.
     * @param key Content identifier of which to retrieve the data.
     * @return Embedded content block.
     */
    Object getExtra(String key);

    /**
     * Get the unique ID of the event trigger.
     * @return Event Trigger ID
     */
    UUID getTID();

    /**
     * Triggering event to embed to the current event. Triggering event is a temporary
     * object representing relative fragments of a whole triggering event.
     * @param event Fragment responsible for a whole event trigger.
     * @param <TEvent> Fragment class.
     * @return Current IRemoteTriggerEvent object.
     */
    <TEvent extends ITriggerEvent> IRemoteTriggerEvent addTriggerEvent(TEvent event);

    /**
     * Set the duration of the event.
     * @param durationms Millisecond timespan.
     */
    void setDuration(long durationms);

    /**
     * Get the duration of the event.
     * @return Millisecond timespan.
     */
    long getDuration();

    /**
     * Log messages to the event's log.
     * @param entries Log messages, append in succession.
     * @return This object.
     */
    IRemoteTriggerEvent log(String ... entries);

    /**
     * Get the event log.
     * @return Event log.
     */
    String getEventLog();

    /**
     * Convenience method for getting a string-based extra.
     * @param key Extra identifier.
     * @return String-based extra.
     */
    String getStringExtra(String key);

    /**
     * Get the ID/Barcode of the associated remote.
     * @return Remote Barcode/Serial Number.
     */
    String getRemoteId();

    /**
     * The remote this event was raised for; getRemoteId reads its barcode.
     */
    IRemote getRemote();

    /**
     * Number of retries for a particular event.
     * @param key Event identifier.
     * @return Count of retries.
     */
    int getAttemptedRetries(String key);

    /**
     * Increment retries counter of a an event.
     * @param key Event Identifier.
     */
    void recordRetry(String key);

    /**
     * Set the result flag of the operation.
     * @param result Result flag.
     */
    void setResult(EventResult result);

    /**
     * Get the overall result flag of the operation.
     * @return Result flag.
     */
    EventResult getResult();

    /**
     * Set an error to the event.
     * @param error Result error.
     * @return This object.
     */
    IRemoteTriggerEvent setError(Throwable error);

    /**
     * Result flags of the operation.
     */
    enum EventResult {
        /**
         * RESULT_FAIL is the starting value in RemoteTriggerEvent until setResult is called.
         */
        RESULT_OK, RESULT_FAIL
    }
}
