/*
 * Extends IDisplayItem with a flag for whether the item is vaccinated.
 */
package com.galvanix.openitemsdk.helpers.communication;

public interface IVaccinatedDisplayItem extends IDisplayItem
{
    boolean isVaccinated();
}
