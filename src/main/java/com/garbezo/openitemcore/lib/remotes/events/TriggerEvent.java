/*
 * Base for fragment events that holds a log, a duration and an error, and leaves getEventLog to
 * subclasses, so how the accumulated log is exposed is up to them.
 */
package com.garbezo.openitemcore.lib.remotes.events;

/**
 * Represents a lazy triggering event. This is a temporary object representing a fragment
 * of a whole remote triggering event.
 */

public abstract class TriggerEvent implements ITriggerEvent {

    private static final String TAG = "TriggerEvent";
    protected String EventLog = "";
    /**
     * Defaults to -1 until setTriggerDuration is called, unlike the 0 default of
     * RemoteTriggerEvent.
     */
    protected long Duration = -1;
    protected Throwable Error;

    @Override
    public ITriggerEvent setTriggerDuration(long durationms) {
        Duration = durationms;
        return this;
    }

    @Override
    public long getDuration() {
        return Duration;
    }

    @Override
    public void setError(Throwable error) {
        Error = error;
    }

    @Override
    public Throwable getError() {
        return Error;
    }

    @Override
    public abstract String getEventLog();

    /**
     * Entries are joined with no separator and no trailing newline, so log("a","b") appends just
     * "ab".
     */
    @Override
    public ITriggerEvent log(String... entries) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String entry : entries)
            stringBuilder.append(entry);

        EventLog += stringBuilder.toString();

        return this;
    }
}
