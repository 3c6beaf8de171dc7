package com.galvanix.accesscontrol.modules.support;

/**
 * The states a support ticket goes through, as TicketRepository.getStateType names them.
 */
public enum TicketState {
    /**
     * Declaration order sets ordinal() and compareTo. Reordering changes any code that compares or
     * indexes states by position.
     */
    Logged,
    Investigating,
    Resolved,
    Reopened,
    Closed,
    Unknown
}
