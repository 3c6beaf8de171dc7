package com.galvanix.openitemsdk.helpers.communication;

/**
 * A display item that belongs to a contact at a customer (a resident and their residence), in a
 * sequence, with the text that searches match.
 */
public interface IContactDisplayItem extends IDisplayItem {

    String _CustomerID();

    String _CustomerName();

    String _CustomerAddress();

    String _ContactGuid();

    String _ContactName();

    String _ContactNumber();

    int _Sequence();

    /**
     * The single string that a search query is matched against.
     */
    String _toSearchString();
}
