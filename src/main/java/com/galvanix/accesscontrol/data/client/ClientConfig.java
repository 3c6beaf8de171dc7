/*
 * Plain mutable holder for one client's configuration values; every field is public and starts as
 * null or zero until assigned.
 */
package com.galvanix.accesscontrol.data.client;

public class ClientConfig {
    public String ClientConfigKey;
    public String ContactName;
    public String CustomerAddress;
    public String CustomerID;
    public int CustomerTypeID;
    public String Location;
    public String PrincipalTelNo;
}
