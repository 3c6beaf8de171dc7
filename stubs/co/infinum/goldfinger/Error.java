/*
 * Stand-in for Goldfinger 1.x's error kinds (co.infinum:goldfinger, not served): the app only
 * passes them through, so these are the plain outcomes of a read.
 */
package co.infinum.goldfinger;

public enum Error {
    FAILURE, DIRTY, PARTIAL, TOO_FAST, TIMEOUT, CANCELED, LOCKOUT, UNAVAILABLE
}
