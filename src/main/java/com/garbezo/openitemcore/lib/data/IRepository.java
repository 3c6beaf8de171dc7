package com.garbezo.openitemcore.lib.data;

/**
 * Interface for all repositories to implement.
 */
public interface IRepository {
    /**
     * Releases whatever the repository holds; callers should not use it afterwards.
     */
    void dispose();
}
