/*
 * Declares an empty class with no fields or methods.
 */
package com.galvanix.openitemsdk.helpers.communication.deserializer;

public class CaseDeserializer
{
}
