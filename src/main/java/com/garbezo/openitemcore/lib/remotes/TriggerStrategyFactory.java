/*
 * Holds a single static accessor declared to return an ITriggerStrategy.
 */
package com.garbezo.openitemcore.lib.remotes;

public class TriggerStrategyFactory
{
    public static ITriggerStrategy getTriggerStrategy()
    {
        return null;
    }
}
