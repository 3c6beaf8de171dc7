package com.galvanix.openitemsdk.helpers.communication;

/**
 * A display item that belongs to a contact of a customer (a case, a regular visitor): lists show
 * and search it by the contact and the customer.
 */
public interface IContactDisplayItem extends IDisplayItem {

    String _CustomerID();

    String _CustomerName();

    String _CustomerAddress();

    String _ContactName();

    String _ContactNumber();

    String _ContactGuid();

    String _toSearchString();

    int _Sequence();
}
