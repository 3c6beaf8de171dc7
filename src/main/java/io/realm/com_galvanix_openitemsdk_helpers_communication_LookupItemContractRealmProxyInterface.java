/*
 * Declares a getter and setter pair for each stored field of LookupItemContract, named realmGet$
 * or realmSet$ followed by the field name.
 */
package io.realm;

import java.util.Date;

/** The accessors of com.galvanix.openitemsdk.helpers.communication.LookupItemContract, in the form that Realm generates. */
public interface com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxyInterface {
    /**
     * Each getter returns its field's type, and the matching setter takes that same type.
     */
    public String realmGet$LookupItemID();
    public void realmSet$LookupItemID(String value);
    public String realmGet$Type();
    public void realmSet$Type(String value);
    public String realmGet$Category();
    public void realmSet$Category(String value);
    public String realmGet$Code();
    public void realmSet$Code(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    /**
     * Active and Sequence use the boxed types Boolean and Integer, so they can hold null.
     */
    public Boolean realmGet$Active();
    public void realmSet$Active(Boolean value);
    public String realmGet$GroupName();
    public void realmSet$GroupName(String value);
    public Date realmGet$LastEditDate();
    public void realmSet$LastEditDate(Date value);
    public String realmGet$Action();
    public void realmSet$Action(String value);
    public Integer realmGet$Sequence();
    public void realmSet$Sequence(Integer value);
}
