package com.garbezo.openitemcore.lib.coms.events;

/**
 * Marker interface for trigger events
 */
public interface ITriggerEvent {
}
