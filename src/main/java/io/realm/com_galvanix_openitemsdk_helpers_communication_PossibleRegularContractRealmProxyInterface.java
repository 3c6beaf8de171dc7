/*
 * Declares the getter and setter pair through which Realm reads and writes each persisted field of
 * a possible-regular-visitor record. On a managed object each pair reaches the stored row, and on
 * an unmanaged object it reaches the plain field. All eight fields are Strings, identifiers
 * included, so this layer does no numeric or date conversion.
 */
package io.realm;

/** The accessors of com.galvanix.openitemsdk.helpers.communication.PossibleRegularContract, in the form that Realm generates. */
public interface com_galvanix_openitemsdk_helpers_communication_PossibleRegularContractRealmProxyInterface {
    public String realmGet$VisitorGuid();
    public void realmSet$VisitorGuid(String value);
    public String realmGet$VisitorName();
    public void realmSet$VisitorName(String value);
    public String realmGet$Company();
    public void realmSet$Company(String value);
    public String realmGet$PersonIdentifierType();
    public void realmSet$PersonIdentifierType(String value);
    public String realmGet$PersonIdentifier();
    public void realmSet$PersonIdentifier(String value);
    public String realmGet$VisitorTypeName();
    public void realmSet$VisitorTypeName(String value);
    public String realmGet$Gender();
    public void realmSet$Gender(String value);
    public String realmGet$ContactNumber();
    public void realmSet$ContactNumber(String value);
}
