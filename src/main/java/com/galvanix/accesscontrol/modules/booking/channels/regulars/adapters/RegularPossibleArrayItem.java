package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

/**
 * A visitor that may be made a regular, in the list to choose from.
 */
public class RegularPossibleArrayItem {
    public String VisitorName;
    public String PersonIdentifier;
    /**
     * Set by the row's check box and kept while the search filter hides the row.
     */
    public boolean Selected;
}
