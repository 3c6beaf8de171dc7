package com.garbezo.openitem_facial_sdk.lib;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the wrapped executor until shut down; tasks that reach it after shutdown, even
 * ones handed over before, are dropped.
 */
public class ScopedExecutor implements Executor {

    private final Executor executor;
    /**
     * Volatile so a shutdown on one thread is seen by the thread running the tasks.
     */
    private volatile boolean shutdown;

    public ScopedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Skips the hand-off early; the second check catches a shutdown between hand-off and run.
        if (shutdown) {
            return;
        }
        executor.execute(() -> {
            if (!shutdown) {
                command.run();
            }
        });
    }

    public void shutdown() {
        shutdown = true;
    }
}
