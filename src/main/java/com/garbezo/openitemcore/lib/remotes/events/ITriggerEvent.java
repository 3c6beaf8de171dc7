package com.garbezo.openitemcore.lib.remotes.events;

/**
 * Represents a trigger event.
 */

public interface ITriggerEvent {
    /**
     * Events use a low-level error object as external results.
     * @param error Low-level error object.
     */
    void setError(Throwable error);

    /**
     * Get error object set during causing problems.
     * @return Low-level error object.
     */
    Throwable getError();

    /**
     * Log information to event.
     * @param entries Log messages, appended in succession.
     * @return This object.
     */
    ITriggerEvent log(String... entries);

    /**
     * Set the duration during triggering a whole operation
     * @param duration Millisecond timespan.
     * @return This object.
     */
    ITriggerEvent setTriggerDuration(long duration);

    /**
     * Get duration during the event occured.
     * @return Millisecond timespan.
     */
    long getDuration();

    /**
     * Get the detailed event log.
     * @return Event log.
     */
    String getEventLog();
}
