/*
 * Returns four fixed symptom strings, as a new array on each call.
 */
package com.galvanix.openitemsdk.helpers;

public class DeliveriesCollectionsManager
{
    public static String[] getSymptoms()
    {
        return new String[] { "pre-book-CollectionsDeliveries",
                "VerifyMemberAndCreatePinDelivery",
                "pre-book-Import-CollectionsDeliveries",
                "Collections & Deliveries"

        };
    }
}
